/*
 * Delivers a JSONObject result, or an error message with its numeric code.
 */
package callback;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonCallback {

    void onJsonResult(JSONObject jsonObject) throws JSONException;

    void onCodeResult(String errorMsg, int errorCode);


}
