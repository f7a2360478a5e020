package com.ralsadex.ui_mediaCenter.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Host part: Robolectric has no display compositor, so no SurfaceView ever gets its surface. As the
 * display system does, this creates the surface of each SurfaceView of a resumed activity once it is
 * laid out (surfaceCreated, then surfaceChanged with its size). The surface gives no canvas: what a
 * player draws on it does not reach the screenshot.
 */
final class HostSurfaces {
    /**
     * Weak keys let the views of destroyed activities be collected. The set makes each view get
     * its callbacks only once, however many layout passes follow.
     */
    private static final Set<SurfaceView> CREATED = Collections.newSetFromMap(new WeakHashMap<>());

    private HostSurfaces() {
    }

    /** Runs once the application exists (the first pass of the main looper). */
    static void install() {
        // Posted so that the body runs on the main looper's first pass, once
        // RuntimeEnvironment.getApplication() has the application.
        new Handler(Looper.getMainLooper()).post(() -> {
            Application app = RuntimeEnvironment.getApplication();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    watch(activity.getWindow().getDecorView());
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
            // Windows attached before the callback was registered would otherwise never be
            // watched.
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            for (String name : windows.getViewRootNames()) {
                watch(windows.getRootView(name));
            }
        });
    }

    private static void watch(View root) {
        if (root != null) {
            // The listener catches views that are added or laid out later. The direct call covers
            // a tree that is already laid out.
            root.getViewTreeObserver().addOnGlobalLayoutListener(() -> createSurfaces(root));
            createSurfaces(root);
        }
    }

    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView) view;
            // A width of 0 means the view is not laid out yet. CREATED.add comes last, so a view
            // that is not ready is tried again on the next layout.
            if (surfaceView.getWidth() > 0 && surfaceView.isAttachedToWindow() && CREATED.add(surfaceView)) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
                // Iterates over a copy, since a callback may add or remove callbacks while they
                // are being called.
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
                // Sent after every surfaceCreated, in the display system's order, with the view's
                // laid-out size.
                holder.emitSurfaceChanged(holder.getRequestedFormat(), surfaceView.getWidth(), surfaceView.getHeight());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                createSurfaces(group.getChildAt(i));
            }
        }
    }
}
