package api.parser;

import com.google.gson.JsonElement;

import manage.AppNetworkManager;

/**
 * Reads one home template object into its bean with the app's Gson reader and hands the bean
 * on; nothing is handed on when the object does not parse.
 */
public class ResultParser<T> {

    public interface Callback<T> {
        void onResult(T bean);
    }

    public void parse(JsonElement element, Class<T> type, Callback<T> callback) {
        if (element == null || callback == null)
            return;
        T bean;
        try {
            bean = AppNetworkManager.getInstance().getGsonReader().fromJson(element, type);
        } catch (RuntimeException e) {
            return;
        }
        if (bean != null)
            callback.onResult(bean);
    }
}
