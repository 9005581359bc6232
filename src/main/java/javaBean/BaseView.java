/*
 * View side of an MVP pair; T is the presenter type it receives.
 */
package javaBean;

/**
 * 定义一个MVP架构View
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

}
