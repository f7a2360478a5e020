/*
 * Presenter contract with two lifecycle hooks, init and destroy.
 */
package com.ralsadex.ff.component.frame.mvp.contract;

public interface  BasePresenter {
    void init();
    void destroy();
}
