/*
 * Presenter lifecycle: start begins its work and destroy ends it.
 */
package javaBean;

public interface BasePresenter {
    void start();
    void destroy();
}
