/*
 * Picks a UI theme version and applies the matching style to a Context's theme. The version comes
 * from an explicit initialize or setTheme call, or else from the TCL_UI_Version meta-data of the
 * launcher packages, or else from the persist.theme.type system property. The result is cached in
 * static fields shared by the whole process. initialize registers a callback so each later
 * activity gets the same style when it is created, and an optional ThemeStore adds extra styles
 * per version ahead of the base style. Before Lollipop, both lookup and applying always use UI 4
 * pro.
 */
package com.ralsadex.uicompat.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;

import com.ralsadex.uicompat.R;

public class TCLThemeUtils {

    private static final String TAG = TCLThemeUtils.class.getSimpleName();

    /**
     * UI theme 4
     */
    public static final int THEME_4 = 40;
    /**
     * UI theme 4 pro
     */
    public static final int THEME_4_PRO = 41;

    /**
     * UI theme 5
     */
    public static final int THEME_5 = 50;

    /**
     * Zero marks "not resolved yet" in both cached fields, so a resolved value of 0 would be
     * looked up again on the next call.
     */
    public static final int THEME_NOT_SET = 0;

    @IntDef({THEME_NOT_SET, THEME_4, THEME_4_PRO, THEME_5})
    public @interface ThemeType { }

    private static final String PERSIST_KEY = "persist.theme.type";

    private static final String LAUNCHER_PACKAGE = "com.ralsadex.cyberui";
    private static final String LAUNCHER_RES_PACKAGE = "com.ralsadex.waterfall.resource";
    private static final String META_DATA_KEY = "TCL_UI_Version";
    private static final String META_DATA_ANIM_KEY = "animer_glow_switch";

    private static final int THEME_DEFAULT = THEME_4;

    //theme custom path
    public interface ThemeStore {

        /**
         * Each method returns style resource ids that are applied, in array order, before the base
         * style of its version; null adds nothing.
         */
        int[] ui4();

        int[] ui4pro();

        int[] ui5();

    }

    /**
     * Set by the first initialize call so the lifecycle callback is registered only once per
     * process.
     */
    private static boolean mIsInit = false;
    /**
     * Theme type used for applying; once it is non-zero, getThemeType returns it without further
     * lookups, and setTheme(context, theme) or initialize with a theme overwrites it.
     */
    private static int mThemeType = THEME_NOT_SET;
    /**
     * Cached launcher result, kept apart from mThemeType so that an explicit theme does not
     * replace it.
     */
    private static int mLauncherType = THEME_NOT_SET;

    //theme custom path store
    private static ThemeStore themeStore;

    /**
     * Returns the explicit or cached theme if one is set; otherwise it resolves the launcher theme
     * and caches it.
     */
    public static int getThemeType(Context context) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //UI4 pro
            return THEME_4_PRO;
        }

        if (mThemeType != THEME_NOT_SET) {
            return mThemeType;
        }

        mThemeType = getLauncherThemeType(context);
        return mThemeType;
    }

    public static int getLauncherThemeType(Context context) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //UI4 pro
            return THEME_4_PRO;
        }

        if (mLauncherType != THEME_NOT_SET) {
            return mLauncherType;
        }

        String theme = getLauncherMetaData(context);
        // Starts at THEME_4 so an unparseable value keeps 40; for example, meta-data "50" gives
        // THEME_5, while "5.0" fails to parse and leaves THEME_4.
        mLauncherType = THEME_4;
        if (!TextUtils.isEmpty(theme)) {
            try {
                mLauncherType = Integer.parseInt(theme);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only consulted when no launcher package provides a version; the empty default lets
            // TextUtils.isEmpty detect an unset property.
            String systemTheme = SystemPropertiesUtils.get(PERSIST_KEY, "");
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, String.format("Theme from launcher meta data is empty, try to read from system property, {%s: %s}",
                        PERSIST_KEY, systemTheme));
            }
            if (!TextUtils.isEmpty(systemTheme)) {
                try {
                    mLauncherType = Integer.parseInt(systemTheme);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
        }
        return mLauncherType;
    }

    public static void setTheme(Context context) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //UI4 pro
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, String.format("call setTheme(), current SDK version: %s, lower than Android Lollipop, directly use ui4 pro",
                        Build.VERSION.SDK_INT));
            }

            applyThemeInternal(context, THEME_4_PRO);
            return;
        }

        applyThemeInternal(context, getThemeType(context));
    }

    /**
     * Applies the given theme type and keeps it for later theme lookups.
     * @param context context whose theme is changed
     * @param theme theme type to apply
     */
    public static void setTheme(Context context, @ThemeType int theme) {
        // Before Lollipop, the requested theme is ignored and not stored.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            applyThemeInternal(context, THEME_4_PRO);
            return;
        }

        mThemeType = theme;
        applyThemeInternal(context, theme);
    }

    /**
     * When the launcher package declares the animer_glow_switch meta-data, its own version wins;
     * otherwise the resource package's version is preferred, with the launcher's version as the
     * fallback. Returns null if none of these exist.
     */
    private static String getLauncherMetaData(Context context) {

        if (!TextUtils.isEmpty(getMetaData(context, LAUNCHER_PACKAGE, META_DATA_ANIM_KEY))) {

            return getMetaData(context, LAUNCHER_PACKAGE, META_DATA_KEY);

        }

        String perhapsWaterFall = getMetaData(context, LAUNCHER_RES_PACKAGE, META_DATA_KEY);
        if (TextUtils.isEmpty(perhapsWaterFall)) {
            return getMetaData(context, LAUNCHER_PACKAGE, META_DATA_KEY);
        }
        return perhapsWaterFall;
    }

    private static String getMetaData(Context context, String packageName, String metaDataKey) {
        try {
            // A package that is not installed throws and is caught below, giving null just like a
            // missing bundle or key.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            if ( info.metaData == null )
                return null;

            Object value = info.metaData.get(metaDataKey);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, String.format("Read meta data from %s, %s, {%s: %s}", context, packageName, metaDataKey, value));
            }
            // toString turns a numeric meta-data value such as 50 into "50", which
            // getLauncherThemeType then parses.
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Registers once a callback that applies the theme to every created activity.
     * @param application application to register the callback on
     */
    private static void initRegisterActivity(Application application) {
        if(mIsInit) return;
        mIsInit = true;

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, String.format("onActivityCreated: %s", activity));
                }
                // Uses the one-argument setTheme, so each activity reuses the cached theme type
                // instead of repeating the meta-data lookup.
                if (activity != null) {
                    setTheme(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void initialize(Application application) {
        initialize(application, null);
    }

    /**
     * The callback is registered before the style is applied to the application; passing a null
     * store clears any store set earlier.
     */
    public static void initialize(Application application, ThemeStore themeStore) {
        initRegisterActivity(application);
        TCLThemeUtils.themeStore = themeStore;
        setTheme(application);
    }

    public static void initialize(Application application, @ThemeType int theme) {
        initialize(application, theme, null);
    }

    public static void initialize(Application application, @ThemeType int theme, ThemeStore themeStore) {
        initRegisterActivity(application);
        TCLThemeUtils.themeStore = themeStore;
        // Storing the theme before setTheme makes getThemeType return it; passing THEME_NOT_SET
        // instead leaves the choice to the launcher lookup.
        mThemeType = theme;
        setTheme(application);
    }

    private static void applyThemeInternal(Context context, int theme) {
        Resources.Theme _theme = context.getTheme();
        if (_theme == null) {
            Log.w("TCLThemeUtils", "No theme configured in "+ context);
            return;
        }
        int styleId;
        int[] customIds = null;
        // THEME_NOT_SET shares the THEME_4 branch, and every other value, such as 50 or 99,
        // selects the UI 5 style.
        switch (theme) {
            case THEME_NOT_SET:
            case THEME_4:
                styleId = R.style.UI_4_AppTheme;
                if (themeStore != null) {
                    customIds = themeStore.ui4();
                }
                break;

            case THEME_4_PRO:
                styleId = R.style.UI_4_Pro_AppTheme;
                if (themeStore != null) {
                    customIds = themeStore.ui4pro();
                }
                break;

            default:
                styleId = R.style.UI_5_AppTheme;
                if (themeStore != null) {
                    customIds = themeStore.ui5();
                }
                break;
        }

        // applyStyle with force false only sets attributes the theme does not yet define. The
        // custom styles applied first therefore take precedence over the base style, and
        // attributes already in the context's theme keep their values.
        if (customIds != null) {
            for(int cid: customIds) {
                _theme.applyStyle(cid, false);
            }
        }
        _theme.applyStyle(styleId, false);
    }

}
