/*
 * Adapts an RxJava Observer onto a ResultCallback, passing each event through when a callback is
 * set, and also reports every non-null error to a statistics endpoint. The static subscribe helper
 * runs the source on the io scheduler and delivers events on the Android main thread. An error
 * report shows a debug tip, packs the error text and errorContext into a signed form, and posts it
 * asynchronously on its own OkHttp client. The outcome of that post is only shown as another debug
 * tip.
 */
package api.callback;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import util.log.Logger;
import manage.AppNetworkManager;
import api2.ShopApi;
import ui.util.AppNavigator;

public class ErrorReportObserver<T> implements Observer<T> {
    private ResultCallback<T> callback;
    /**
     * Request description attached to error reports; a value starting with "{" is nested as a JSON
     * object, anything else as a plain string.
     */
    private String errorContext;

    public ErrorReportObserver(ResultCallback<T> callback, String errorContext) {
        this.callback = callback;
        this.errorContext = errorContext;
    }

    /**
     * The Disposable is not kept, so this observer offers no way to cancel the subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {

        // The callback hears about the error before the report is built, so a failure while
        // reporting cannot stop its delivery.
        if (callback != null) {
            callback.onError(e);
        }

        if (e != null) {
            uploadError(e.toString());
        }

    }

    @Override
    public void onNext(T t) {

        if (callback != null) {
            callback.onNext(t);
        }

    }

    @Override
    public void onComplete() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static <T> ErrorReportObserver<T> forCallback(ResultCallback<T> callback, String errorContext) {
        return new ErrorReportObserver<>(callback, errorContext);
    }

    public static <T> void subscribe(Observable<T> ob, ResultCallback<T> callback, String errorContext) {
        ob.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(forCallback(callback, errorContext));
    }

    private void uploadError(String errorMessage) {
        AppNavigator.showDebugTip(AppNetworkManager.appContext, errorMessage);

        JsonObject errorJson = new JsonObject();
        errorJson.addProperty("error", errorMessage);
        // For example, errorContext {"id":1} yields "request":{"id":1}, whereas id=1 yields
        // "request":"id=1". Text starting with "{" must be a valid JSON object, or the parse
        // throws.
        if (!TextUtils.isEmpty(errorContext) && errorContext.startsWith("{")) {
            errorJson.add("request", new JsonParser().parse(errorContext).getAsJsonObject());
        } else {
            errorJson.addProperty("request", errorContext);
        }

        JsonObject entry = new JsonObject();
        entry.addProperty("key", "app_server_error");
        // The value is the whole error object serialised to a string, so the server receives JSON
        // inside a JSON string field.
        entry.addProperty("value", errorJson.toString());
        entry.addProperty("url", "");
        entry.addProperty("date", System.currentTimeMillis());

        JsonArray array = new JsonArray();
        array.add(entry);

        HashMap<String, String> params = ShopApi.buildCommonParams();
        params.put("data", array.toString());
        // The sign is computed after "data" is added and before "sign" itself is put, so it covers
        // the payload but not itself.
        params.put("sign", ShopApi.buildSign(params));

        FormBody.Builder builder = new FormBody.Builder();
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            String value = params.get(key);
            if (value != null) {
                builder.add(key, value);
            } else {
                // Null parameter values are sent as the literal text "null" rather than being left
                // out.
                builder.add(key, "null");
            }
        }
        // A fresh client, not the factory's, so the report goes without RequestInterceptor and the
        // configured SSL socket factory.
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody formBody = builder.build();

        Request request = new Request.Builder()
                .url("https://api.example/stat/create")
                .post(formBody)
                .build();

        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.error(e);
                        AppNavigator.showDebugTip(AppNetworkManager.appContext, "upload api error log error:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //返回成功
                        response.close();
                        AppNavigator.showDebugTip(AppNetworkManager.appContext, "upload api error log ok...");
                    }
                });
    }
}
