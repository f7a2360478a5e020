/*
 * Gives app code one shared entry point to a remote caption service. getInstance keeps a single
 * static manager, and every instance method first calls createCaptionRemoteIns, which reuses the
 * cached binder interface or looks the service up by ServiceName and caches it. A death callback
 * clears that cache, so the next call looks the service up again. Each remote call turns a missing
 * service or a RemoteException into a fallback result (false or 0) plus a log line. The int
 * constants are the values and bit masks the service methods take, grouped by the source-only
 * annotations at the end.
 */
package com.ralsadex.dtv.caption;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
* TCaptionManager gives access to the caption service.
 */

public class TCaptionManager {

    private static final String TAG = "TCaptionManager";

    /**
     * Cached remote interface shared by all callers. It is null until a lookup succeeds and is set
     * back to null when the service process dies.
     */
    public static ITCaptionManager captionInterface;
    private Context mContext;
    /**
     * Single instance handed out by getInstance; it is created once and never replaced.
     */
    private static TCaptionManager tCaptionManager;
    private static boolean isBound = false;
    public final static String CaptionVersion = "1.0";
    public static final String ServiceName = "com.ralsadex.dtv.caption";

    public static final int ANALOG_CC_CC1 = 1;
    public static final int ANALOG_CC_CC2 = 2;
    public static final int ANALOG_CC_CC3 = 3;
    public static final int ANALOG_CC_CC4 = 4;
    public static final int ANALOG_CC_OFF = 0;
    public static final int ANALOG_CC_TEXT1 = 5;
    public static final int ANALOG_CC_TEXT2 = 6;
    public static final int ANALOG_CC_TEXT3 = 7;
    public static final int ANALOG_CC_TEXT4 = 8;
    public static final int ANALOG_CC_XDS = 9;
    public static final int COLOR_BLACK = 1;
    public static final int COLOR_BLUE = 4;
    public static final int COLOR_CRAN = 6;
    public static final int COLOR_DEFAULT = 0;
    public static final int COLOR_GREEN = 3;
    public static final int COLOR_MAGENTA = 8;
    public static final int COLOR_RED = 5;
    public static final int COLOR_WHITE = 2;
    public static final int COLOR_YELLOW = 7;
    public static final int COMMON_WORKING_MODE_OFF = 0;
    public static final int COMMON_WORKING_MODE_ON = 1;
    public static final int COMMON_WORKING_MODE_ON_WHEN_MUTE = 2;
    public static final int DIGITAL_CC_OFF = 0;
    public static final int DIGITAL_CC_S1 = 1;
    public static final int DIGITAL_CC_S2 = 2;
    public static final int DIGITAL_CC_S3 = 3;
    public static final int DIGITAL_CC_S4 = 4;
    public static final int DIGITAL_CC_S5 = 5;
    public static final int DIGITAL_CC_S6 = 6;
    public static final int DIGITAL_CC_S7 = 7;
    public static final int DIGITAL_CC_S8 = 8;
    public static final int EDGE_STYLE_DEFAULT = 0;
    public static final int EDGE_STYLE_DEPRESSED = 3;
    public static final int EDGE_STYLE_LEFT_SHADOW = 5;
    public static final int EDGE_STYLE_NONE = 1;
    public static final int EDGE_STYLE_RAISED = 2;
    public static final int EDGE_STYLE_RIGHT_SHADOW = 6;
    public static final int EDGE_STYLE_UNIFORM = 4;
    public static final int FONT_SIZE_DEFAULT = 0;
    public static final int FONT_SIZE_LARGE = 3;
    public static final int FONT_SIZE_SMALL = 1;
    public static final int FONT_SIZE_STANDARD = 2;
    public static final int FONT_STYLE_DEFAULT = 0;
    public static final int FONT_STYLE_FONT1 = 1;
    public static final int FONT_STYLE_FONT2 = 2;
    public static final int FONT_STYLE_FONT3 = 3;
    public static final int FONT_STYLE_FONT4 = 4;
    public static final int FONT_STYLE_FONT5 = 5;
    public static final int FONT_STYLE_FONT6 = 6;
    public static final int FONT_STYLE_FONT7 = 7;
    public static final int OPACITY_DEFAULT = 0;
    public static final int OPACITY_FLASHING = 4;
    public static final int OPACITY_SOLID = 1;
    public static final int OPACITY_TRANSLUCENT = 2;
    public static final int OPACITY_TRANSPARENT = 3;
    public static final int PRESET_CUSTOM = 1;
    public static final int PRESET_DEFAULT = 0;
    /**
     * STYLE_ values are single bits (1 through 512) meant to be OR-ed into one mask; for example
     * STYLE_FONT_COLOR | STYLE_BG_COLOR is 4 | 256 = 260. STYLE_ALL is 65535, with all sixteen low
     * bits set, so it covers every flag defined here.
     */
    public static final int STYLE_ALL = 65535;
    public static final int STYLE_BG_COLOR = 256;
    public static final int STYLE_BG_OPACITY = 512;
    public static final int STYLE_FG_COLOR = 64;
    public static final int STYLE_FG_OPACITY = 128;
    public static final int STYLE_FONT_COLOR = 4;
    public static final int STYLE_FONT_EDGE_COLOR = 32;
    public static final int STYLE_FONT_EDGE_STYLE = 16;
    public static final int STYLE_FONT_OPACITY = 8;
    public static final int STYLE_FONT_SIZE = 2;
    public static final int STYLE_FONT_STYLE = 1;
    public static final int SUPERIMPOSE_WORKING_MODE_OFF = 0;
    public static final int SUPERIMPOSE_WORKING_MODE_ON = 1;
    /**
     * VISIBLE_ values are bits too (UI 1, APP 2, SMALL_WINDOW 4); VISIBLE_MAX sets all sixteen low
     * bits, so it covers all three.
     */
    public static final int VISIBLE_APP = 2;
    public static final int VISIBLE_MAX = 65535;
    public static final int VISIBLE_SMALL_WINDOW = 4;
    public static final int VISIBLE_UI = 1;

    public TCaptionManager(Context context) {
        mContext = context;
    }

    /**
    *  Returns the shared TCaptionManager object, creating it on first use.
    *  Please call this method instead of creating the object yourself.
    *  @param context  the context
    *  @return TCaptionManager
    */
    public static TCaptionManager getInstance(Context context) throws RemoteException {
        Log.d(TAG,"getInstance");
        // Only on the first call is the instance built and a service lookup tried. A failed lookup
        // is only logged and the object is still returned, because each method repeats the lookup
        // when it runs.
        if (tCaptionManager == null) {
            tCaptionManager = new TCaptionManager(context);
            if (createCaptionRemoteIns() == null) {
                Log.e(TAG,"captionInterface is null");
            }
            return tCaptionManager;
        }
        // Later calls keep the same object but replace its context with the latest caller's.
        tCaptionManager.mContext = context;
        return tCaptionManager;
    }
    /**
     * Returns the cached interface when there is one; otherwise it fetches the binder, registers a
     * death callback and converts the binder to the interface. Returns null when the service is
     * not found. A RemoteException from linkToDeath, which is thrown when the binder is already
     * dead, reaches the caller.
     */
    private static ITCaptionManager createCaptionRemoteIns() throws RemoteException {
        if (captionInterface != null) {
            return captionInterface;
        }
        /* Get the caption interface from the service manager */
        IBinder b = TService.getService(ServiceName);
        if (b == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        // The callback clears the cache, so after the service dies the next call does a fresh
        // lookup instead of using a dead interface.
        b.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                captionInterface = null;
            }
        }, 0);
        captionInterface = ITCaptionManager.Stub.asInterface(b);
        if (captionInterface != null) {
            return captionInterface;
        } else {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }

    }

    /* Whether or not Caption SetGet func can be used.
 * @return boolean
 */
    public boolean isAvailable() {
        // Returns false both when the service cannot be reached and when a RemoteException occurs,
        // so false alone does not tell the caller which case happened.
        try {
            if (createCaptionRemoteIns() != null) {
                return captionInterface.isAvailable();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return false;
    }


 /* Set the caption window visible in a certain scene.
  * @param level  @CaptionVisibalMask Visible window
  * @return boolean
  */
    public boolean setVisibility(@CaptionVisibalMask int level, boolean show) {
        // level and show are passed through unchanged and the service's answer is returned as is;
        // false also stands for an unreachable service or a failed call.
        try {
            if (createCaptionRemoteIns() != null) {
                return captionInterface.setVisibility(level, show);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return false;
    }


   /**
     * Get the number of caption language
     * @return int  the number of caption language.
     */
    public int getCCLanguageNum() {
        // 0 is returned when the service is missing or the call fails, the same value a service
        // with no caption languages would give.
        try {
            if (createCaptionRemoteIns() != null) {
                return captionInterface.getCCLanguageNum();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * Returns the fixed CaptionVersion string without touching the service.
     */
    public static String getCaptionVersion() {
        return CaptionVersion;
    }

    /**
     * Source-only marker annotations. They are gone after compiling and carry no value list of
     * their own; they only label which constant group an int parameter expects, as setVisibility
     * does with CaptionVisibalMask.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionOpacityType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionEdgeStyleType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionColorType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionFontSizeType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionFontStyleType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionStyleTypeMask {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionPresetMode {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionAnalogCCType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionDigitalCCType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionVisibalMask {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionSuperimposeWorkingMode {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptionCommonWorkingMode {}
}
