/*
 * Receives notification clicks through Umeng's click activity and starts SplashActivity, passing
 * the "PUSH" value from the body's extra object as "pushData", then finishes itself.
 */
package com.xg.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotifyClickActivity;

import common.CommonUtils;

import ui.splash.SplashActivity;

public class PushNotifyClickActivity extends UmengNotifyClickActivity{

	private static String activityName = "com.xg.push.PushNotifyClickActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reports an app start to the push agent each time this activity is created.
		PushAgent.getInstance(this).onAppStart();
	}
	
	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		String body = intent.getStringExtra("body");
		CommonUtils.log('i', "--onMessage--" + body);
		Intent myIntent = new Intent(this, SplashActivity.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A body that fails to parse or has no extra object throws inside this block; the
		// exception is caught, so SplashActivity still starts, just without pushData.
		try {
			JSONObject jsonobj = JSON.parseObject(body);
			//PUSH推送消息
			String msg = jsonobj.getJSONObject("extra").getString("PUSH");
			if(!TextUtils.isEmpty(msg)){
				myIntent.putExtra("pushData", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		startActivity(myIntent);
		// Finishing removes this pass-through activity from the back stack.
		finish();
	}
}
