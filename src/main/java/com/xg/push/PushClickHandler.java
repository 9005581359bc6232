/*
 * Handles taps on push notifications through the Umeng click-handler hooks. For an app launch or a
 * custom action it takes a value from the message's extra map and, if that value is non-empty,
 * starts MainActivity with it under the "push_msg" extra. The URL and activity hooks only log the
 * extra map after the default handling runs.
 */
package com.xg.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import common.CommonUtils;

import java.util.Map;

import ui.main.MainActivity;

public class PushClickHandler extends UmengNotificationClickHandler{

	@Override
	public void launchApp(Context context, UMessage msg) {
		// The default launch runs first, and MainActivity is started after it; CLEAR_TOP removes
		// any activities stacked above an existing MainActivity.
		super.launchApp(context, msg);
		String extraPushData = null;
		// Only the last value visited is kept, so with several extra entries the chosen one
		// depends on the map's iteration order; an empty map leaves it null.
		for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
			extraPushData = entry.getValue();
		}
		// With null or empty data there is nothing app-specific to deliver, so only the default
		// launch happens.
		if(TextUtils.isEmpty(extraPushData)){
			return;
		}
		
		Intent mIntent = new Intent(context, MainActivity.class);
		// NEW_TASK is needed because the context passed to this hook is not guaranteed to be an
		// Activity.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.putExtra("push_msg", extraPushData);
		context.startActivity(mIntent);
	}

	@Override
	public void openUrl(Context context, UMessage msg) {
		super.openUrl(context, msg);
		CommonUtils.log('i', "ym--openUrl--" + msg.extra);
	}

	@Override
	public void openActivity(Context context, UMessage msg) {
		super.openActivity(context, msg);
		CommonUtils.log('i', "ym--openActivity--" + msg.extra);
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		// Unlike launchApp, no super call is made, so this MainActivity launch is the only thing
		// done for a custom action.
		String extraPushData = null;
		for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
			extraPushData = entry.getValue();
		}
		if(TextUtils.isEmpty(extraPushData)){
			return;
		}
		
		Intent mIntent = new Intent(context, MainActivity.class);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.putExtra("push_msg", extraPushData);
		context.startActivity(mIntent);
	}
}
