package api.callback;

/**
 * 继承此接口用于获取解析好的结果
 *
 */
public interface ResultCallback<T> {

    /**
     * 完成回调
     */
    void onComplete();

    /**
     * 异常回调
     *
     * @param throwable 异常
     */
    void onError(Throwable throwable);

    /**
     * 成功回调
     * <br/>接口请求数据及解析成功后执行此方法
     *
     * @param result 请求返回接口数据
     */
    void onNext(T result);
}
