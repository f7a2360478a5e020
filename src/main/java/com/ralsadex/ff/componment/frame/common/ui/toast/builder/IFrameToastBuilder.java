/*
 * Fluent toast builder: each setter returns the builder, so message, icon and duration can be
 * chained before a final show() call.
 */
package com.ralsadex.ff.componment.frame.common.ui.toast.builder;

import android.graphics.drawable.Drawable;

public interface IFrameToastBuilder {

    IFrameToastBuilder setMessage(String message);

    IFrameToastBuilder setMessage(int resId);

    IFrameToastBuilder setIcon(Drawable drawable);

    IFrameToastBuilder setIcon(int resId);
    IFrameToastBuilder setDuration(int duration);

    void show();
}
