/*
 * Builds, on first use, an OkHttpClient with equal connect, read and write timeouts,
 * RequestInterceptor and the AppConfig SSL settings, then a Retrofit with Gson conversion and
 * RxJava 2 call adapters on top of it. createService hands out a JDK dynamic proxy for the
 * interface. Each call on that proxy looks up the Retrofit implementation from a cache keyed by
 * canonical class name and invokes the method of the same name. For methods returning Observable
 * or Single, the lookup and call are deferred until subscription. setOkHttpClient must run before
 * the Retrofit is built, or the already-built objects stay in use.
 */
package api.callback;

import api.http.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 接口生成代理
 *
 */
public class ServiceProxyFactory {

    private String baseUrl;
    private int timeoutSeconds;
    /**
     * Maps an interface's canonical name to its Retrofit-created implementation; the map is
     * created lazily on the first getService.
     */
    private Map<String, Object> instanceCache;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    public ServiceProxyFactory(String baseUrl, int timeoutSeconds) {
        this.baseUrl = baseUrl;
        this.timeoutSeconds = timeoutSeconds;
    }

    public Retrofit getRetrofit() {
        // Neither lazy getter is synchronized; the only locking is in getService, which calls
        // getRetrofit while holding the factory's lock.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient())
                    .build();
        }
        return retrofit;

    }

    public OkHttpClient getOkHttpClient() {

        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .addInterceptor(new RequestInterceptor())
                    .sslSocketFactory(AppConfig.getSslSocketFactory(), AppConfig.getTrustManager())
                    .build();
        }

        return okHttpClient;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T createService(final Class<T> service) {
        return createProxy(service);
    }

    private synchronized <T> T getService(Class<T> service) {
        if (instanceCache == null) {
            instanceCache = new HashMap<>();
        }
        // Each interface's implementation is created by Retrofit once and then reused from the
        // cache.
        T o = (T) instanceCache.get(service.getCanonicalName());
        if (o == null) {
            synchronized (instanceCache) {
                if (o == null) {
                    o = getRetrofit().create(service);
                    instanceCache.put(service.getCanonicalName(), o);
                }
            }
        }
        return o;
    }

    private <T> T createProxy(Class<T> service) {

        return (T) Proxy.newProxyInstance(
                service.getClassLoader(),
                new Class[]{service},
                (proxy, method, args) -> invokeService(service, proxy, method, args));
    }

    /**
     * For Observable and Single return types, the real service call is placed inside a lambda
     * handed to Observable.defer or Single.defer rather than made here. Any other return type calls the
     * real service at once.
     */
    private Object invokeService(Class service, Object proxy, Method method, Object[] args) throws Throwable {
        Object target;

        // Only an exact Observable or Single return type is deferred; any other type, including a
        // subclass, is invoked immediately.
        if (method.getReturnType() == Observable.class) {
            // Deferral means the cache lookup and the Retrofit method call run on the subscribing
            // thread, once per subscription, so resubscribing builds a fresh call.
            target = Observable.defer(() -> invokeObservable(service, method, args));
        } else if (method.getReturnType() == Single.class) {
            target = Single.defer(() -> invokeSingle(service, method, args));
        } else {
            target = getService(service);
            final Method realMethod = findMethod(target, method);
            target = realMethod.invoke(target, args);
        }
        return target;
    }

    private ObservableSource invokeObservable(Class service, Method method, Object[] args) throws Exception {
        Object apiService = getService(service);
        final Method realMethod = findMethod(apiService, method);

        Observable target;
        target = (Observable) realMethod.invoke(apiService, args);

        return target;
    }

    private SingleSource invokeSingle(Class service, Method method, Object[] args) throws Exception {
        Object apiService = getService(service);
        final Method realMethod = findMethod(apiService, method);

        Single target;
        target = (Single) realMethod.invoke(apiService, args);

        return target;
    }

    private <T> Method findMethod(T service, Method method) throws NoSuchMethodException {
        // The lookup goes by name and parameter types on the Retrofit implementation's class,
        // which, being a proxy that implements the interface, exposes the same public method.
        return service.getClass().getMethod(method.getName(), method.getParameterTypes());
    }
}
