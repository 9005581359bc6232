/*
 * Turns an update-check JSON reply into an UpdateInfo: the public parse(String) unwraps an
 * optional "result" object, then the private overload reads flags and download details only when
 * hasUpdate is true. title, status, version, versionName and maxTimes are never set by parsing,
 * only by setters or direct assignment.
 */
package javaBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {
    public boolean hasUpdate = false;
    public boolean isSilent = false;// 静默升级
    public boolean isAutoInstall = true;
    public boolean isIgnorable = true;// 忽略更新
    public long size;// apk大小
    public int maxTimes = 0;
    public String versionName;// 版本名称
    public String md5 = "app";// 更新包的md5码
    public boolean isForce = false;
    private String content;// 文本信息
    private String url;// 下载链接
    private String title;
    private int status;
    private int version;

    /**
     * Throws JSONException when the text is not a JSON object, or when "result" is present but is
     * not an object.
     */
    public static UpdateInfo parse(String json) throws JSONException {
        JSONObject jsonroot = new JSONObject(json);
        if (jsonroot.has("result")) {
            jsonroot = jsonroot.getJSONObject("result");
        }
        return parse(jsonroot);
    }

    private static UpdateInfo parse(JSONObject jsonroot) {
        UpdateInfo updateInfo = new UpdateInfo();
        if (jsonroot == null) {
            return updateInfo;
        }
        updateInfo.hasUpdate = jsonroot.optBoolean("hasUpdate", false);
        // Without an update, every other field keeps its declared default, e.g. md5 stays "app"
        // and isAutoInstall stays true.
        if (!updateInfo.hasUpdate) {
            return updateInfo;
        }

        updateInfo.isSilent = jsonroot.optBoolean("isSilent", false);
        updateInfo.isForce = jsonroot.optBoolean("isForce", false);
        // isAutoInstall falls back to the opposite of isSilent: {"hasUpdate":true,"isSilent":true}
        // yields isAutoInstall false.
        updateInfo.isAutoInstall = jsonroot.optBoolean("isAutoInstall", !updateInfo.isSilent);
        updateInfo.isIgnorable = jsonroot.optBoolean("isIgnorable", true);
        updateInfo.content = jsonroot.optString("content");
        updateInfo.url = jsonroot.optString("url");
        // A missing md5 key gives an empty string from optString, replacing the "app" default; a
        // missing size gives 0.
        updateInfo.md5 = jsonroot.optString("md5");
        updateInfo.size = jsonroot.optLong("size", 0);

        return updateInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
