package ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.fm.openinstall.WakeUpHelper;
import com.xg.jx9k9.R;

import api.HomeApi;
import api.callback.SimpleResultCallback;
import api.model.Data;
import api.model.Response;
import app.ConfigCache;
import common.CommonUtils;
import common.ConfigPrefs;
import manage.AppNetworkManager;
import entryView.GuideIntroduceActivity;
import ui.main.MainActivity;
import ui.util.IpGeoFetcher;

/**
 * The launcher: writes first_enter_time on the first start, fetches the app config (bottom tabs,
 * switches, share texts) and then opens the guide on a first run, else the main screen. A push
 * payload (pushData) is handed on to the main screen as push_msg, on a first run too.
 */
public class SplashActivity extends AppCompatActivity {
    /** The longest the splash waits for the config before it moves on with what is stored. */
    private static final long CONFIG_WAIT_MS = 3000;

    private final Handler handler = new Handler();
    private boolean moved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppNetworkManager.startInit(getApplicationContext());
        if (ConfigPrefs.getLong(this, "first_enter_time", 0L) == 0L) {
            ConfigPrefs.setLong(this, "first_enter_time", System.currentTimeMillis());
        }
        CommonUtils.log('i', "SplashActivity -- KEY_NOTIFICATION=" + getIntent().getStringExtra("KEY_NOTIFICATION"));
        // an open from a shared link or an app store (not the launcher icon) is decoded and reported for attribution
        WakeUpHelper.wakeUp(getIntent(), null);
        handler.postDelayed(this::moveOn, CONFIG_WAIT_MS);
        IpGeoFetcher.fetchIpGeo(this, geoText -> runOnUiThread(() -> fetchConfig(geoText)));
    }

    private void fetchConfig(String geoText) {
        HomeApi.getInstance().fetchAppConfig("", geoText, new SimpleResultCallback<Response<Data>>() {
            @Override
            public void onNext(Response<Data> result) {
                if (result != null && "success".equals(result.getStatus()) && result.getResult() != null
                        && result.getResult().getConfig() != null) {
                    ConfigCache.saveConfig(SplashActivity.this, result.getResult().getConfig());
                    AppNetworkManager.getInstance().setConfigInfo(result.getResult().getConfig());
                }
                moveOn();
            }

            @Override
            public void onError(Throwable throwable) {
                moveOn();
            }
        });
    }

    private void moveOn() {
        if (moved || isFinishing()) {
            return;
        }
        moved = true;
        handler.removeCallbacksAndMessages(null);
        Intent intent;
        String pushData = getIntent().getStringExtra("pushData");
        // a tapped push opens the page it names, before the first-run guide too
        if (!ConfigPrefs.getBoolean(this, "has_show_introduce_activity", false) && TextUtils.isEmpty(pushData)) {
            intent = new Intent(this, GuideIntroduceActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
            if (!TextUtils.isEmpty(pushData)) {
                intent.putExtra("push_msg", pushData);
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
