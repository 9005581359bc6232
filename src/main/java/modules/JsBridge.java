package modules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands a web page's calls to the app's bridge classes. The page calls
 * {@code Ponto.request(className, methodName, params, callbackId)}; the class
 * {@code <package>.<className>} (for example modules.H5ToMobileRequest) is made once per bridge
 * with the web view's Context, and its public method of that name is run on the main thread with
 * params as a String, as a JSONObject, or with no argument, whichever it takes. When a callbackId
 * is given, the page then gets {@code window.PontoResponse(callbackId, ok, result)}: ok is true
 * with the method's result (a JSON object, a string, or null), or false with the error text.
 */
public class JsBridge {

    public static final String INTERFACE_NAME = "Ponto";
    public static final String RESPONSE_FUNCTION = "PontoResponse";

    private final WebView webView;
    private final String packageName;
    private final Map<String, Object> targets = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public JsBridge(WebView webView, String packageName) {
        this.webView = webView;
        this.packageName = packageName;
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(this, INTERFACE_NAME);
        }
    }

    @JavascriptInterface
    public void request(final String className, final String methodName, final String params, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Object result = invoke(className, methodName, params);
                    respond(callbackId, true, result);
                } catch (Exception e) {
                    Throwable cause = e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
                    respond(callbackId, false, String.valueOf(cause));
                }
            }
        });
    }

    /**
     * Runs methodName of the bridge class className on params and returns what it returns.
     */
    public Object invoke(String className, String methodName, String params) throws Exception {
        Object target = target(className);
        Method method = findMethod(target.getClass(), methodName);
        Class<?>[] types = method.getParameterTypes();
        if (types.length == 0) {
            return method.invoke(target);
        }
        if (types[0] == JSONObject.class) {
            return method.invoke(target, TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params));
        }
        return method.invoke(target, params);
    }

    private Object target(String className) throws Exception {
        if (TextUtils.isEmpty(className) || className.contains(".")) {
            throw new ClassNotFoundException(String.valueOf(className));
        }
        Object target = targets.get(className);
        if (target == null) {
            Class<?> type = Class.forName(packageName + "." + className);
            target = type.getConstructor(Context.class).newInstance(webView.getContext());
            targets.put(className, target);
        }
        return target;
    }

    private static Method findMethod(Class<?> type, String name) throws NoSuchMethodException {
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name) || method.getDeclaringClass() == Object.class
                    || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            if (types.length == 0 || (types.length == 1 && (types[0] == String.class || types[0] == JSONObject.class))) {
                return method;
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    public void respond(String callbackId, boolean ok, Object result) {
        if (TextUtils.isEmpty(callbackId) || webView == null) {
            return;
        }
        String value;
        if (result == null) {
            value = "null";
        } else if (result instanceof JSONObject) {
            value = result.toString();
        } else {
            value = JSONObject.quote(String.valueOf(result));
        }
        webView.loadUrl(("javascript:window." + RESPONSE_FUNCTION + "&&" + RESPONSE_FUNCTION + "("
                + JSONObject.quote(callbackId) + "," + ok + "," + value + ")").replace("%", "%25"));
    }
}
