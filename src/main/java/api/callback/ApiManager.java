/*
 * Holds one lazily created, process-wide instance whose ServiceProxyFactory is built from the
 * static base URL and timeout. initialize or configure must run before the first getInstance,
 * because the constructor copies those statics only once. Later configure calls change the statics
 * but not the factory that already exists.
 */
package api.callback;

public class ApiManager {

    private static volatile ApiManager instance;
    private static String baseUrl;
    /**
     * Stays at 30 seconds when configure is never called with another value.
     */
    private static int timeoutSeconds = 30;

    private ServiceProxyFactory serviceFactory;

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public static void initialize(String baseUrl) {
        ApiManager.configure(baseUrl, 30);
    }

    public static void configure(String baseUrl, int timeoutSeconds) {
        ApiManager.baseUrl = baseUrl;
        ApiManager.timeoutSeconds = timeoutSeconds;
    }

    private ApiManager() {
        this.serviceFactory = new ServiceProxyFactory(baseUrl, timeoutSeconds);
    }

    public ServiceProxyFactory getServiceFactory() {
        return serviceFactory;
    }

    public <T> T createService(final Class<T> service) {
        return serviceFactory.createService(service);
    }
}
