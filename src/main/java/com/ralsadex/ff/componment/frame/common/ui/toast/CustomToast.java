/*
 * Keeps one process-wide toast factory, which callers get through getDefault or replace through
 * initDefault. Each factory build returns a new builder. The default builder collects a text or
 * resource message plus a duration, then shows it through ToastUtils.
 */
package com.ralsadex.ff.componment.frame.common.ui.toast;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralsadex.ff.componment.frame.common.ui.toast.builder.IFrameToastBuilder;
import com.ralsadex.ff.componment.frame.common.ui.toast.builder.IFrameToastFactory;

/**
 * @description 框架吐司类
 */
public class CustomToast {
    /**
     * Shared factory, volatile so that a factory set by initDefault is seen by other threads.
     */
    private static volatile IFrameToastFactory sFactory;

    private CustomToast() {

    }

    /**
     * Creates the default factory lazily while holding the class lock, so concurrent first calls
     * create only one; a factory already set by initDefault is returned as is.
     */
    public static IFrameToastFactory getDefault() {
        synchronized (CustomToast.class) {
            if (sFactory == null) {
                sFactory = new IFrameToastFactory() {
                    @Override
                    public IFrameToastBuilder build() {
                        return new IFrameToastBuilder() {
                            // Fields start at zero or null, so an unset duration gives a short
                            // toast.
                            int duration;

                            String message;

                            int messageId;

                            @Override
                            public IFrameToastBuilder setMessage(String message) {
                                this.message = message;
                                return this;
                            }

                            @Override
                            public IFrameToastBuilder setMessage(int resId) {
                                this.messageId = resId;
                                return this;
                            }

                            @Override
                            public IFrameToastBuilder setDuration(int duration) {
                                this.duration = duration;
                                return this;
                            }

                            @Override
                            public IFrameToastBuilder setIcon(int resId) {
                                return this;
                            }

                            @Override
                            public IFrameToastBuilder setIcon(Drawable icon) {
                                return this;
                            }

                            @Override
                            public void show() {
                                // Only 1 selects a long toast; any other value, such as 0 or 2,
                                // goes to showShort. A non-empty text message wins over a resource
                                // id, and with neither set only an error is logged.
                                if (duration == 1) {
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showLong(message);
                                    } else if (messageId != 0) {
                                        ToastUtils.showLong(messageId);
                                    } else {
                                        LogUtils.e("Toast must set message");
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showShort(message);
                                    } else if (messageId != 0) {
                                        ToastUtils.showShort(messageId);
                                    } else {
                                        LogUtils.e("Toast must set message");
                                    }
                                }
                            }
                        };
                    }
                };
            }
            return sFactory;
        }
    }

    /**
     * Replaces the shared factory without taking the lock; passing null makes the next getDefault
     * create the default again.
     */
    public static void initDefault(IFrameToastFactory factory) {
        CustomToast.sFactory = factory;
    }

    /**
     * Reads sFactory directly rather than through getDefault, so getDefault or initDefault must
     * have set a factory beforehand.
     */
    public IFrameToastBuilder getToast() {
        return sFactory.build();
    }

}
