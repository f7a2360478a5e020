package com.ralsadex.ui_mediaCenter.host;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Host part: as on Android, an activity's current focus is its window's focused view from the moment
 * the window shows (Robolectric's activity reports only a focus set by hand).
 */
@Implements(Activity.class)
public class HostActivity extends ShadowActivity {
    @Implementation
    @Override
    protected View getCurrentFocus() {
        // Before the activity is attached it has no window; then no view has focus and this
        // answers null.
        return realActivity.getWindow() == null ? null : realActivity.getWindow().getCurrentFocus();
    }
}
