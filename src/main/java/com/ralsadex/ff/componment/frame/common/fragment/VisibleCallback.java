/*
 * Callbacks through which a fragment reacts to its first visible creation and later visibility
 * changes, and reports whether it is currently visible.
 */
package com.ralsadex.ff.componment.frame.common.fragment;

import android.os.Bundle;

public interface VisibleCallback {

    /**
     * 页面第一次创建可见
     */
    void onLazyInitView(Bundle savedInstanceState);

    /**
     * 页面可见
     */
    void onFragmentVisible();

    /**
     * 页面不可见
     */
    void onFragmentInvisible();

    /**
     * 判断Fragment的可见性
     */
    boolean isFragmentVisible();
}
