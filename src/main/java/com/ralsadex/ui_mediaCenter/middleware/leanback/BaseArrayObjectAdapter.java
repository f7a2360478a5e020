/*
 * ArrayObjectAdapter subclass whose only constructor takes a BasePresenter, so every item is
 * presented by that one presenter.
 */
package com.ralsadex.ui_mediaCenter.middleware.leanback;

import androidx.leanback.widget.ArrayObjectAdapter;

/**
 * @ClassName BaseArrayObjectAdapter
 * @Description 继承扩展一层
 */
public class BaseArrayObjectAdapter extends ArrayObjectAdapter {

    public BaseArrayObjectAdapter(BasePresenter presenter) {
        super(presenter);
    }
}
