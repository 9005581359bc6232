package common;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.AppSettings;
import app.SettingsStore;
import manage.NineApplication;
import network.ApiUrls;

/**
 * Menu bookkeeping: when each menu's list was last loaded, the group-buy switch and the group-buy
 * menu fetch.
 */
public class MainMenuHelper {
    /** Message sent with the menu JSON text as obj. */
    public static final int MSG_MENU_LOADED = 70;
    /** Message sent when the menu request fails. */
    public static final int MSG_MENU_ERROR = 71;

    /** 0 when the menu was never loaded. */
    public static long getUpdateTime(Context context, String menuId) {
        return ConfigPrefs.getLong(context, "menu_update_time_" + menuId, 0L);
    }

    public static void setUpdateTime(Context context, String menuId, long time) {
        ConfigPrefs.setLong(context, "menu_update_time_" + menuId, time);
    }

    /** The personal-centre group-buy switch from the last update check; 0 before any. */
    public static int getGroupPersonalSwitch(Context context) {
        AppSettings settings = SettingsStore.settings;
        return settings == null ? 0 : settings.userGroupPersonalSwitchValue;
    }

    /**
     * Loads the group-buy menu ({status, result:[{id,name}]}) and posts it to the handler as
     * MSG_MENU_LOADED, or MSG_MENU_ERROR on failure.
     */
    public static void fetchMenu(final Handler handler) {
        String url = "http://api.mall.example/api/getMenu" + ApiUrls.getQuery();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (handler != null) {
                    handler.obtainMessage(MSG_MENU_LOADED, response).sendToTarget();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_MENU_ERROR);
                }
            }
        });
        NineApplication.getInstance().getRequestQueue().add(request);
    }
}
