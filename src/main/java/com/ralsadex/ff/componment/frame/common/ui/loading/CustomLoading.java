package com.ralsadex.ff.componment.frame.common.ui.loading;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.uicompat.R;

/**
 * Shows a loading, empty or failed state over an activity's content, made by an Adapter (by default
 * a spinner or a line of text; a failed state retries on click).
 */
public final class CustomLoading {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static volatile CustomLoading sDefault;
    private final Adapter adapter;

    /** Makes the view that shows a status; convertView is the view it made last time, or null. */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private CustomLoading(Adapter adapter) {
        this.adapter = adapter;
    }

    public static CustomLoading getDefault() {
        if (sDefault == null) {
            synchronized (CustomLoading.class) {
                if (sDefault == null) {
                    sDefault = new CustomLoading(new DefaultAdapter());
                }
            }
        }
        return sDefault;
    }

    public static CustomLoading from(Adapter adapter) {
        return new CustomLoading(adapter);
    }

    /** Covers the activity's content view. */
    public Holder wrap(Activity activity) {
        return new Holder(adapter, activity.findViewById(android.R.id.content));
    }

    public static class Holder {
        private final Adapter adapter;
        private final ViewGroup wrapper;
        private Runnable retryTask;
        private View statusView;

        Holder(Adapter adapter, ViewGroup wrapper) {
            this.adapter = adapter;
            this.wrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            retryTask = task;
            return this;
        }

        public Runnable getRetryTask() {
            return retryTask;
        }

        public void showLoading() {
            showStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showStatus(STATUS_EMPTY_DATA);
        }

        private void showStatus(int status) {
            if (wrapper == null) {
                return;
            }
            View view = adapter.getView(this, statusView, status);
            if (view != statusView && statusView != null) {
                wrapper.removeView(statusView);
            }
            if (view != null && view.getParent() == null) {
                wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            statusView = view;
            if (view != null) {
                view.setVisibility(status == STATUS_LOAD_SUCCESS ? View.GONE : View.VISIBLE);
                view.bringToFront();
            }
        }
    }

    private static final class DefaultAdapter implements Adapter {
        @Override
        public View getView(Holder holder, View convertView, int status) {
            FrameLayout view = new FrameLayout(holder.wrapper.getContext());
            view.setClickable(true);
            if (status == STATUS_LOADING) {
                view.addView(new ProgressBar(view.getContext()), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            } else if (status == STATUS_LOAD_FAILED || status == STATUS_EMPTY_DATA) {
                TextView text = new TextView(view.getContext());
                text.setText(status == STATUS_LOAD_FAILED ? R.string.frame_loading_failed : R.string.frame_loading_empty);
                view.addView(text, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                if (status == STATUS_LOAD_FAILED && holder.getRetryTask() != null) {
                    view.setFocusable(true);
                    view.setOnClickListener(v -> holder.getRetryTask().run());
                }
            }
            return view;
        }
    }
}
