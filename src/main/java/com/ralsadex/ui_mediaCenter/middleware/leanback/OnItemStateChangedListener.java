/*
 * Callback for list item clicks and focus changes; the item is passed as an untyped Object for the
 * receiver to cast.
 */
package com.ralsadex.ui_mediaCenter.middleware.leanback;

import android.view.View;

/**
 * @ClassName OnItemStateChangedListener
 * @Description 对列表Item视图的状态、点击事件监听
 */
public interface OnItemStateChangedListener {
    void onClick(Object obj);

    // 焦点变化事件
    void onFocusChanged(View view, Object obj, boolean hasFocus);
}
