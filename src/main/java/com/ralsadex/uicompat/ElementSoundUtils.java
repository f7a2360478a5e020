/*
 * Plays UI key-press sound effects through AudioManager. On its first call, playSound fetches the
 * AudioManager and a system-property offset. It then maps soundId to an effect: ids 0 to 4 map to
 * standard navigation effects, and ids 10 to 16 (the ELEMENT constants) map to offset plus id when
 * the device setting read by hadNewSound equals 1, and to 0 otherwise. The manager, the offset and
 * the setting are cached in static fields, shared across the process and never refreshed.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.ralsadex.uicompat.util.SystemPropertiesUtils;

/**
 * 提供播放按键音的方法
 * 
 */
class ElementSoundUtils {
    private final static String TAG = ElementSoundUtils.class.getSimpleName();

    private static final String ADD_SOUND_KEY = "tcl_keypress_sound_support";
    /**
     * A value of -1 means the setting has not been read yet; after the first read it holds the
     * stored value, and only 1 enables the extended sounds.
     */
    private static int mSoundVersion = -1;
    /**
     * Added to the extended sound ids. It is read once, with 0 as the default when the property is
     * absent.
     */
    private static int mOffset;

    /**
     * These values serve both as the ids that callers pass and as the base added to mOffset.
     */
    private static final int TCL_FX_KEYPRESS_SWITCH = 15;
    private static final int TCL_FX_KEYPRESS_CONFIRM = 16;
    private static final int TCL_FX_KEYPRESS_ERROR = 10;
    private static final int TCL_FX_KEYPRESS_DELETE = 14;
    private static final int TCL_FX_KEYPRESS_EDGE_BOUND = 12;
    private static final int TCL_FX_KEYPRESS_SUCCEED = 13;
    private static final int TCL_FX_KEYPRESS_MSG_WIN_POP = 11;

    // 按键音播放类型
    /** 切换音效 */
    public static final int ELEMENT_SWITCH_TIPS = TCL_FX_KEYPRESS_SWITCH;
    /** 确认音效 */
    public static final int ELEMENT_CONFIRM_TIPS = TCL_FX_KEYPRESS_CONFIRM;
    /** 弹出对话框音效 */
    public static final int ELEMENT_DIALOG_TIPS = TCL_FX_KEYPRESS_MSG_WIN_POP;
    /** 报错音效 */
    public static final int ELEMENT_ERROR_TIPS = TCL_FX_KEYPRESS_ERROR;
    /** 删除音效 */
    public static final int ELEMENT_DELETE_TIPS = TCL_FX_KEYPRESS_DELETE;
    /** 边界音效 */
    public static final int ELEMENT_EDGE_BOUND_TIPS = TCL_FX_KEYPRESS_EDGE_BOUND;
    /** 完成音效 */
    public static final int ELEMENT_FINISH_TIPS = TCL_FX_KEYPRESS_SUCCEED;

    private static AudioManager mAudioManager ;


    /**
     * The setting is read only on the first call and cached, so later changes to it are not seen.
     * From API 17 it comes from Settings.Global, otherwise from Settings.System, and a missing
     * setting counts as 0.
     */
    public static boolean hadNewSound(Context context) {
        boolean isShow = false;

        if (mSoundVersion != -1) {
            isShow = mSoundVersion == 1;
            return isShow;
        }

        if (Build.VERSION.SDK_INT >= 17) {
            mSoundVersion = Settings.Global.getInt(context.getContentResolver(), ADD_SOUND_KEY, 0);
        } else {
            mSoundVersion = Settings.System.getInt(context.getContentResolver(), ADD_SOUND_KEY, 0);
        }

        isShow = mSoundVersion == 1;

        return isShow;
    }

    /**
     * Synchronized on the class, so the lazy initialisation of mAudioManager and mOffset runs
     * under one lock.
     */
    public static synchronized boolean playSound(Context context, int soundId) {
        // If getSystemService returns null, the manager stays null, so the next call repeats this
        // block, including rereading the offset.
        if(mAudioManager ==null){
            mOffset = SystemPropertiesUtils.getInt("ro.tcl.keypress_sound_offset", 0);
            Log.d(TAG, "playSound mOffset: "+mOffset);
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        if (mAudioManager != null) {
            int effectType = 0;
            boolean hadNewSound = hadNewSound(context);

            switch (soundId) {
                case 0:
                    effectType = AudioManager.FX_KEY_CLICK;
                    break;
                case 1:
                    effectType = AudioManager.FX_FOCUS_NAVIGATION_LEFT;
                    break;
                case 2:
                    effectType = AudioManager.FX_FOCUS_NAVIGATION_UP;
                    break;
                case 3:
                    effectType = AudioManager.FX_FOCUS_NAVIGATION_RIGHT;
                    break;
                case 4:
                    effectType = AudioManager.FX_FOCUS_NAVIGATION_DOWN;
                    break;
                case TCL_FX_KEYPRESS_ERROR:
                    // Example with an offset of 100: ELEMENT_ERROR_TIPS (10) plays effect 110.
                    // Without extended sound support it plays 0, which is FX_KEY_CLICK.
                    effectType = hadNewSound ? mOffset + TCL_FX_KEYPRESS_ERROR : 0;
                    break;
                case TCL_FX_KEYPRESS_MSG_WIN_POP:
                    effectType = hadNewSound ? mOffset + TCL_FX_KEYPRESS_MSG_WIN_POP : 0;
                    break;
                case TCL_FX_KEYPRESS_EDGE_BOUND:
                    effectType = hadNewSound ? mOffset + TCL_FX_KEYPRESS_EDGE_BOUND : 0;
                    break;
                case TCL_FX_KEYPRESS_SUCCEED:
                    effectType = hadNewSound ? mOffset + TCL_FX_KEYPRESS_SUCCEED : 0;
                    break;
                case TCL_FX_KEYPRESS_DELETE:
                    effectType = hadNewSound ? mOffset + TCL_FX_KEYPRESS_DELETE : 0;
                    break;
                case TCL_FX_KEYPRESS_SWITCH:
                    effectType = hadNewSound ? mOffset + TCL_FX_KEYPRESS_SWITCH : 0;
                    break;
                case TCL_FX_KEYPRESS_CONFIRM:
                    effectType = hadNewSound ? mOffset + TCL_FX_KEYPRESS_CONFIRM : 0;
                    break;
                default:
                    // An unknown id plays nothing and returns false.
                    Log.e(TAG, "playSound not find id" + soundId);
                    return false;
            }

            try {
                mAudioManager.playSoundEffect(effectType);
                return true;
            } catch (Exception e) {
                Log.e(TAG, "playSound error: " + e.toString());
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "playSound error mAudioManager is null");
        }

        return false;
    }
}
