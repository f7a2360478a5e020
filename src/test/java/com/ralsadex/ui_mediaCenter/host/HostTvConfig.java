package com.ralsadex.ui_mediaCenter.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host part: the TV's overlay of the framework settings. A TV has no touch screen, so its framework
 * starts a window, and a view not yet in a window, out of touch mode (config_defaultInTouchMode is
 * false), as the windows are (Host.boot): a list that a dialog selects before it shows keeps the
 * selection and its row takes the focus.
 */
@Implements(Resources.class)
public class HostTvConfig extends ShadowResources {
    @RealObject
    private Resources realResources;

    @Implementation
    protected boolean getBoolean(int id) {
        // Only this flag is overridden. Every other boolean comes from the real Resources.
        if (id == com.android.internal.R.bool.config_defaultInTouchMode) {
            return false;
        }
        // @Direct reaches the framework's own getBoolean rather than this shadow, so the call does
        // not recurse.
        return reflector(ResourcesReflector.class, realResources).getBoolean(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
