/*
 * Supplies no-op onComplete and onError, so a subclass only implements onNext; errors are ignored
 * unless these are overridden.
 */
package api.callback;

/**
 * 使用该类可以只实现 {@link ResultCallback#onNext(Object)} 接口
 *
 */
public abstract class SimpleResultCallback<T> implements ResultCallback<T> {
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
