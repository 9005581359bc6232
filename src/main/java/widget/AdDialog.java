package widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.ConfigPrefs;
import common.ItemJumper;

import javaBean.AdInfo;

import manage.AppNetworkManager;

/**
 * The pop-up advert shown over a screen: the advert's picture, with a round close button under
 * it. A tap on the picture opens the advert as handleAd does for the saved pop-up ad (position
 * 6); "ad_click" is set first so that an advert that needs a login is opened again after it.
 */
public class AdDialog extends Dialog {

    private static final int AD_POSITION = 6;

    private final Activity activity;
    private AdInfo adInfo;

    public AdDialog(Context context, int themeResId, Drawable picture, AdInfo info) {
        super(context, themeResId);
        this.adInfo = info;
        this.activity = context instanceof Activity ? (Activity) context : null;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(picture);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
        root.addView(imageView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd();
            }
        });

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        close.setGravity(Gravity.CENTER);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke((int) (1.5f * density), Color.WHITE);
        ring.setColor(0x99000000);
        close.setBackgroundDrawable(ring);
        int size = (int) (32 * density);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(size, size);
        closeParams.topMargin = (int) (20 * density);
        root.addView(close, closeParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setAdInfo(AdInfo info) {
        this.adInfo = info;
    }

    private void openAd() {
        dismiss();
        if (adInfo == null || activity == null) {
            return;
        }
        ConfigPrefs.setInt(AppNetworkManager.appContext, "ad_click", 1);
        ItemJumper.handleAd(activity, adInfo, AD_POSITION, null);
    }
}
