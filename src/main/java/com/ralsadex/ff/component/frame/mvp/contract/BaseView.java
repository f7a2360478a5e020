/*
 * Contract that views in this MVP layer offer their presenters: Rx lifecycle binding, permission
 * requests, load-state display and toasts.
 */
package com.ralsadex.ff.component.frame.mvp.contract;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.ralsadex.ff.component.tpermission.rx.RxPermissions;
import com.ralsadex.ff.componment.frame.common.ui.toast.builder.IFrameToastBuilder;

public interface BaseView {

    <T> LifecycleTransformer<T> bindUntilDestroy();

    RxPermissions getPermissions();

    /**
     * The four show methods switch the screen between loading, empty, success and failure states.
     */
    void showLoading();

    void showEmpty();

    void showLoadSuccess();

    void showLoadFailed();
    IFrameToastBuilder getToast();
    /**
     * The int overloads take a string resource id.
     */
    void toastShort(String msg);

    void toastShort(int stringRsId);

    void toastLong(int stringRsId);

    void toastLong(String msg);
}
