package network;

/**
 * 请求结果分发器
 */
public interface ResultDispatcher {
    /**
     * Only tryDispatch returns a result, so only it can report an outcome.
     */
    boolean tryDispatch(String respose, int actionType, ApiCallback callback, int category, int brand, int versionCode, Object obj, int flags);
    void dispatch(int flags, ApiCallback callback, int category, int brand, int page, Object obj, int extra);
}
