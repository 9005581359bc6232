/*
 * Handles the client side of a wake-up: deciding from an Intent whether the app was opened through
 * a sharing or store entry, and sending the decode request through DataStore and RequestSender
 * with a DecodeCallback. Static helpers post form-encoded queries over HTTPS and map the JSON
 * reply to an ApiResponse. Other helpers read and write strings in a private preference file and
 * collect the signing-certificate fingerprint, the version code, device identifiers, build fields
 * and local IP addresses. Only the Context field is instance state; the static helpers share none.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import com.fm.openinstall.core.DataStore;
import com.fm.openinstall.core.RequestSender;
import com.fm.openinstall.data.WakeUpParams;
import com.fm.openinstall.listener.WakeUpListener;
import com.fm.openinstall.model.WakeUpError;
import com.fm.openinstall.net.ApiResponse;
import com.fm.openinstall.net.ResponseStatus;
import com.fm.openinstall.util.IntentKeys;
import com.fm.openinstall.util.Logger;

public final class OpenInstallClient {


    /**
     * Receives the application context when created through WakeUpHelper.
     */
    private Context context;

    public OpenInstallClient(Context context) {
        this.context = context;
    }

    /**
     * Decodes with the wake-up parameters DataStore holds and no URI, so the report DecodeCallback
     * sends later carries a null URI.
     */
    public final void decodeWakeUp(WakeUpListener listener) {
        Logger.debug("decodeWakeUpYYB");
        WakeUpParams params = DataStore.getInstance(context).getWakeUpParams();
        requestWakeUp(null, params, listener);
    }


    /**
     * DataStore's prepareRequest runs before the request is handed to RequestSender; the callback
     * keeps the same URI for the follow-up report.
     */
    private void requestWakeUp(Uri clipboardUri, WakeUpParams params, WakeUpListener listener) {
        DataStore dataStore = DataStore.getInstance(context);
        dataStore.prepareRequest();
        RequestSender.getInstance().decodeWakeUp(clipboardUri, params, new DecodeCallback(listener, clipboardUri));
    }


    /**
     * Returns true when the intent carries one of the two IntentKeys platform values or, failing
     * that, when DataStore's checkYyb passes. Intents marked as created internally and plain
     * launcher starts return false.
     */
    public final boolean checkIntent(Intent intent) {
        if (intent == null) {
            Logger.debug("intent is null");
            return false;
        }
        Bundle args = intent.getExtras();
        if (args != null) {
            //如果是内部创建的intent
            boolean isInner = args.getBoolean("openinstall_intent", false);
            if (isInner) {
                Logger.debug("intent is inner");
                return false;
            } else {
                String platform = args.getString(IntentKeys.PLATFORM);
                // Platform values are compared ignoring case; a missing or unmatched value falls
                // through to the launcher and DataStore checks rather than returning false.
                if (platform != null && (IntentKeys.Q_APP.equalsIgnoreCase(platform) || IntentKeys.Q_FLAG.equalsIgnoreCase(platform))) {
                    Logger.debug("check platform ok");
                    return true;
                }
            }
        }
        Set<String> categories = intent.getCategories();
        String action = intent.getAction();
        //app直接用应用图标打开，而不是分享入口
        if (action != null && categories != null && action.equals(Intent.ACTION_MAIN) && categories.contains(Intent.CATEGORY_LAUNCHER)) {
            Logger.debug("launcher from other app");
            return false;
        }
        DataStore dataStore = DataStore.getInstance(context);
        if (dataStore.checkYyb()) {
            Logger.debug("check yyb true");
            return true;
        }
        Logger.debug("check yyb false");
        return false;
    }

    /**
     * Posts to path over HTTPS and never throws: every outcome, including I/O and JSON errors,
     * becomes an ApiResponse with status SUCCESS, SERVER_ERROR or REQUEST_ERROR. Both maps go
     * through buildQuery, so they should map strings to strings.
     */
    public static ApiResponse postRequest(String path, Map params, Map content) {
        ApiResponse apiResponse = new ApiResponse();
        HttpsURLConnection conn = null;
        OutputStream out;
        try {
            // The timestamp is added to the caller's own params map and travels in the URL query,
            // not in the body.
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            String uri = path + "?" + buildQuery(params);

            conn = openPostConnection(uri);
            // connect runs before getOutputStream; writing still works because doOutput was set
            // when the connection was opened.
            conn.connect();
            String body = buildQuery(content);
            // A null or empty content map sends no body at all.
            if (!TextUtils.isEmpty(body)) {
                out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }

            // Only HTTP 200 is parsed as JSON; any other status reads the error stream for the
            // message.
            if (conn.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                String result = readStream(conn.getInputStream());
                JSONObject responseObject = new JSONObject(result);
                // "config" is copied whatever the code, so it is kept on server errors too.
                if (responseObject.has("config") && !responseObject.isNull("config")) {
                    apiResponse.setConfig(responseObject.optString("config"));
                }
                // A reply without "code" counts as a server error, and only code 0 counts as
                // success; e.g. {"code":3,"msg":"bad"} gives SERVER_ERROR with the message "3 :
                // bad".
                int code = responseObject.optInt("code", WakeUpError.SERVER_ERROR);
                if (code == 0) {
                    apiResponse.setStatus(ResponseStatus.SUCCESS);
                    apiResponse.setCode(0);
                    if (responseObject.has("body") && !responseObject.isNull("body")) {
                        apiResponse.setBody(responseObject.optString("body"));
                    }
                    if (responseObject.has("msg") && !responseObject.isNull("msg")) {
                        apiResponse.setMessage(responseObject.optString("msg"));
                    }
                } else {
                    apiResponse.setStatus(ResponseStatus.SERVER_ERROR);
                    apiResponse.setCode(WakeUpError.SERVER_ERROR);
                    // optString gives "" for a missing msg, so the message is then just "3 : ".
                    apiResponse.setMessage(code + " : " + responseObject.optString("msg"));
                }
            } else {
                // the log message is built but never emitted
                new StringBuilder("request error ：").append(conn.getResponseCode());
                int code = conn.getResponseCode();
                InputStream errorStream = conn.getErrorStream();
                // Without an error stream the message holds only the status code, e.g. "404 : ".
                String msg = errorStream == null ? "" : readStream(errorStream);
                apiResponse.setStatus(ResponseStatus.REQUEST_ERROR);
                apiResponse.setCode(WakeUpError.REQUEST_ERROR);
                apiResponse.setMessage(code + " : " + msg);
            }
        } catch (Exception e) {
            // the log message is built but never emitted
            new StringBuilder("request exception ：").append(e.toString());
            // Any exception, including a failed cast for a non-HTTPS URL or malformed JSON, ends
            // here as REQUEST_ERROR with the exception text.
            apiResponse.setStatus(ResponseStatus.REQUEST_ERROR);
            apiResponse.setCode(WakeUpError.REQUEST_ERROR);
            apiResponse.setMessage(e.toString());
        } finally {
            // The connection is released on every path, including after an exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return apiResponse;
    }

    /**
     * Sets a 10-second connect timeout; the read timeout keeps the connection's default.
     */
    private static HttpsURLConnection openPostConnection(String uri) throws IOException {
        URL url = new URL(uri);
        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(10000);
        return conn;
    }

    /**
     * Returns the SHA-1 digest of the first signing certificate as upper-case hex bytes joined by
     * colons, e.g. bytes 0x0A and 0xFF become "0A:FF". Returns null if the package or the
     * algorithm is not found.
     */
    public static String getAppSignature(Context context) {
        try {
            Signature[] signature = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] sigBytes = signature[0].toByteArray();
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] bytes = digest.digest(sigBytes);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(0xFF & bytes[i]).toUpperCase(Locale.US);
                // toHexString drops a leading zero, so single-digit values are padded to keep two
                // characters per byte.
                if (hex.length() == 1) {
                    builder.append("0");
                }
                builder.append(hex);
                builder.append(":");
            }
            String str = builder.toString();
            // Strips the colon appended after the last byte.
            str = str.substring(0, str.length() - 1);
            return str;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }


    /**
     * Maps the telephony device id, the Wi-Fi MAC address, Build.SERIAL and the secure Android id.
     * A SecurityException stores null for the first two instead of propagating.
     */
    public static Map collectDeviceIds(Context mContext) {
        Map ids = new HashMap();
        //imei
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            ids.put("deviceId", tm.getDeviceId());
        } catch (SecurityException e) {
            ids.put("deviceId", null);
        }
        //mac
        WifiManager wifi = (WifiManager) mContext
                .getSystemService(Context.WIFI_SERVICE);
        try {
            ids.put("macAddress", wifi.getConnectionInfo().getMacAddress());
        } catch (SecurityException e) {
            ids.put("macAddress", null);
        }
        //serial
        ids.put("serialNumber", Build.SERIAL);
        //android_id
        ids.put("androidId", Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));

        return ids;
    }

    /**
     * Returns the app's versionCode as a string, or "0" if the package cannot be found.
     */
    public static String getVersionCode(Context c) {
        String versionCode = "0";
        try {
            PackageInfo pInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }


    /**
     * A null context is reported as available; otherwise the result is true only when there is an
     * active network that is connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            return activeNetwork.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * An IdentityHashMap lets several entries share the key "localIP". Each of the four build
     * fields falls back to "" if reading it throws.
     */
    public static Map collectBuildInfo() {
        IdentityHashMap buildInfo = new IdentityHashMap();

        try {
            buildInfo.put("model", Build.MODEL);
        } catch (Exception e) {
            buildInfo.put("model", "");
        }
        try {
            buildInfo.put("buildId", Build.ID);
        } catch (Exception e) {
            buildInfo.put("buildId", "");
        }
        try {
            buildInfo.put("buildDisplay", Build.DISPLAY);
        } catch (Exception e) {
            buildInfo.put("buildDisplay", "");
        }
        try {
            buildInfo.put("brand", Build.BRAND);
        } catch (Exception e) {
            buildInfo.put("brand", "");
        }

        addLocalIps(buildInfo);
        return buildInfo;
    }

    /**
     * Adds one "localIP" entry per non-loopback address of every interface, IPv4 and IPv6 alike. A
     * SocketException stops the enumeration and keeps what was already added.
     */
    private static void addLocalIps(IdentityHashMap buildInfo) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            //枚举所有网卡
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        // a new key instance per address, since the map compares keys by identity
                        buildInfo.put(new String("localIP"), address.getHostAddress());
                    }
                }
            }
        } catch (SocketException ex) {
        }

    }

    /**
     * Reads from the private "FM_config" preference file and returns null when the key is absent.
     * The thread policy is relaxed to permit disk reads and writes for the read, so it does not
     * trip StrictMode, and is then restored to the caller's policy.
     */
    public static String getStoredString(Context context, String key) {
        StrictMode.ThreadPolicy originalThreadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalThreadPolicy)
                .permitDiskWrites()
                .permitDiskReads()
                .build());
        String value = context.getSharedPreferences("FM_config", Context.MODE_PRIVATE).getString(key, null);
        StrictMode.setThreadPolicy(originalThreadPolicy);
        return value;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following getStoredString sees the value.
     */
    public static void putStoredString(Context context, String key, String value) {
        context.getSharedPreferences("FM_config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * readLine strips line breaks, so a multi-line reply is joined without separators; bytes are
     * decoded with the platform default charset.
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuffer text = new StringBuffer();
        String line;
        while ((line = reader.readLine()) != null) {
            text.append(line);
        }
        reader.close();
        return text.toString();
    }

    /**
     * Decodes URL-safe Base64 ('-' and '_') to UTF-8 text; invalid input yields "" instead of
     * throwing.
     */
    public static String decodeBase64(String origin) {
        String result = "";
        try {
            byte[] tgtResult = Base64.decode(origin, Base64.URL_SAFE);
            result = new String(tgtResult, Charset.forName("UTF-8"));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Joins name=value pairs with '&', URL-encoded as UTF-8, with null values written as empty;
     * e.g. {a=1, b=null} gives "a=1&b=" in the map's iteration order. A null map gives "".
     */
    private static String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        Set<Map.Entry<String, String>> entries = params.entrySet();

        for (Map.Entry<String, String> entry : entries) {
            String name = entry.getKey();
            String value = entry.getValue();

            query.append(URLEncoder.encode(name, "utf-8"))
                .append("=")
                .append(URLEncoder.encode(value == null ? "" : value, "utf-8"))
                .append("&");
        }
        String result = query.toString();
        if (result.length() > 0) {
            // Drops the final '&'; an empty map leaves "" as it is.
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
