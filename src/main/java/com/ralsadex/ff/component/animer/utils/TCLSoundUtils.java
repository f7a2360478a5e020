/*
 * Maps app-level cue ids and standard view sound ids to AudioManager effect codes and plays them.
 * On first use, playSound fetches the audio service and reads a numeric offset from a read-only
 * system property. It then asks hadNewSound, which reads a settings flag once and caches it,
 * whether the extended cues exist. When they do, cue ids 10 to 16 become the offset plus the same
 * number; otherwise each falls back to the key click. playKeyEventSound and playDpadDirectionSound
 * turn key presses and focus directions into those ids, so every route ends in playSound.
 */
package com.ralsadex.ff.component.animer.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;

/** 播放声音的工具类 */
public class TCLSoundUtils {
  /**
   * Public cue ids passed to playSound; their values 10 to 16 lie outside the SoundEffectConstants
   * values it also accepts, so both sets share one switch without clashing.
   */
  public static final int ERROR_TIPS = 10; // 报错提示音
  public static final int DIALOG_TIPS = 11; // 弹窗出现提示音
  public static final int EDGE_BOUND_TIPS = 12; // 已经是第一个或者最后一个时a返回的提示音
  public static final int FINISH_TIPS = 13; // 布置完成 之后播放的提示音

  public static final int DELETE_TIPS = 14; // 删除之后播放的提示音
  public static final int SWITCH_TIPS = 15; // 选择器切换的时候播放的提示音
  public static final int CONFIRM_TIPS = 16; //确认点击之后的提示音
  /**报错提示音*/
  private static final int TCL_FX_KEYPRESS_ERROR = 10;
  /**弹窗出现提示音*/
  private static final int TCL_FX_KEYPRESS_MSG_WIN_POP = 11;
  /**已经是第一个或者最后一个时a返回的提示音*/
  private static final int TCL_FX_KEYPRESS_EDGE_BOUND = 12;
  /**布置完成之后播放的声音*/
  private static final int TCL_FX_KEYPRESS_SUCCEED = 13;

  /**
   * Each private constant equals its public cue id, and playSound adds mOffset to it, so with an
   * offset of 100 the delete cue plays effect 114.
   */
  private static final int TCL_FX_KEYPRESS_DELETE = 14;
  /**确认键点击的时候的声音*/
  private static final int TCL_FX_KEYPRESS_CONFIRM = 16;

  private static final int TCL_FX_KEYPRESS_SWITCH = 15;

  /**
   * Shared by all calls and set on the first playSound together with mOffset; if the service comes
   * back null, both are fetched again on the next call.
   */
  private static AudioManager mAudioManager;
  private static int mOffset;
  /**
   * -1 means the settings flag has not been read yet; after the first read it holds the stored
   * value, 0 when the key is absent, for the rest of the process.
   */
  private static int mSoundVersion = -1;
  private static final String TAG = TCLSoundUtils.class.getSimpleName();
  private static final String ADD_SOUND_KEY =  "tcl_keypress_sound_support";

  /**
   * Only a stored value of exactly 1 enables the extended cues; any other value keeps the click
   * fallback. The flag is never re-read, so a settings change after the first call is not seen.
   */
  public static boolean hadNewSound(Context context){
    if (mSoundVersion != -1){
      return mSoundVersion == 1;
    }else {
      // Settings.Global exists from API 17, so older systems read the same key from
      // Settings.System.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
        mSoundVersion = Settings.Global.getInt(context.getContentResolver(), ADD_SOUND_KEY,0);
      }else{
        mSoundVersion = Settings.System.getInt(context.getContentResolver(),ADD_SOUND_KEY,0);
      }
    }
    return mSoundVersion == 1;
  }

  /**
   * Returns true only when an effect was handed to AudioManager; an unknown id or an exception
   * from playSoundEffect logs and returns false. Synchronized so the lazy set-up below runs once
   * even when several threads call it.
   */
  public static synchronized boolean playSound(Context context, int id) {
    int soundEffect;

    if (mAudioManager == null) {
      mOffset = SystemPropertiesUtils.getInt("ro.tcl.keypress_sound_offset", 0);

      Log.d(TAG, "playSound mOffset: " + mOffset);
      // The application context is used so the cached static service does not keep the caller's
      // activity alive.
      mAudioManager = (AudioManager) context.getApplicationContext()
          .getSystemService(Context.AUDIO_SERVICE);
    }

    if (mAudioManager != null) {
      boolean hadNewSound=hadNewSound(context);
      switch (id) {
        case ERROR_TIPS:
          if (hadNewSound) {
            // Example: with the flag set and an offset of 0, ERROR_TIPS plays effect 10; without
            // the flag it plays FX_KEY_CLICK, as do the other six cues.
            soundEffect = mOffset + TCL_FX_KEYPRESS_ERROR;
          } else {
            soundEffect =  AudioManager.FX_KEY_CLICK;
          }
          break;
        case DIALOG_TIPS:
          if (hadNewSound) {
            soundEffect = mOffset + TCL_FX_KEYPRESS_MSG_WIN_POP;
          } else {
            soundEffect =  AudioManager.FX_KEY_CLICK;
          }
          break;
        case EDGE_BOUND_TIPS:
          if (hadNewSound) {
            soundEffect = mOffset + TCL_FX_KEYPRESS_EDGE_BOUND;
          } else {
            soundEffect =  AudioManager.FX_KEY_CLICK;
          }
          break;
        case FINISH_TIPS:
          if (hadNewSound) {
            soundEffect = mOffset + TCL_FX_KEYPRESS_SUCCEED;
          } else {
            soundEffect =  AudioManager.FX_KEY_CLICK;
          }
          break;
        case DELETE_TIPS:
          if (hadNewSound) {
            soundEffect = mOffset + TCL_FX_KEYPRESS_DELETE;
          } else {
            soundEffect =  AudioManager.FX_KEY_CLICK;
          }
          break;
        case SWITCH_TIPS:
          if (hadNewSound) {
            soundEffect = mOffset + TCL_FX_KEYPRESS_SWITCH;
          } else {
            soundEffect =  AudioManager.FX_KEY_CLICK;
          }
          break;
        case CONFIRM_TIPS:
          if (hadNewSound) {
            soundEffect = mOffset + TCL_FX_KEYPRESS_CONFIRM;
          } else {
            soundEffect =  AudioManager.FX_KEY_CLICK;
          }
          break;

        // Standard view sound ids map straight to the matching focus-navigation or click effects
        // and ignore both the flag and mOffset.
        case SoundEffectConstants.NAVIGATION_UP:
          soundEffect =  AudioManager.FX_FOCUS_NAVIGATION_UP;
          break;
        case SoundEffectConstants.NAVIGATION_DOWN:
          soundEffect =  AudioManager.FX_FOCUS_NAVIGATION_DOWN;
          break;
        case SoundEffectConstants.NAVIGATION_LEFT:
          soundEffect =  AudioManager.FX_FOCUS_NAVIGATION_LEFT;
          break;
        case SoundEffectConstants.NAVIGATION_RIGHT:
          soundEffect = AudioManager.FX_FOCUS_NAVIGATION_RIGHT;
          break;
        case SoundEffectConstants.CLICK:
          soundEffect =  AudioManager.FX_KEY_CLICK;
          break;
        default:
          // An id outside both sets reaches here and nothing is played.
          Log.e(TAG, "playSound not find id" + id);
          return false;
      }
      try {
        mAudioManager.playSoundEffect(soundEffect);
      } catch (Exception e) {
        Log.e(TAG, "playSound error: " + e.toString());
        e.printStackTrace();
        return false;
      }

      return true;
    } else {
      Log.e(TAG, "playSound error mAudioManager is null");
      return false;
    }
  }

  /**
   * Only the six listed focus directions are passed on, because getContantForFocusDirection
   * rejects other values; any other direction plays nothing, and playSound's result is dropped.
   */
  public static void playDpadDirectionSound(Context context, int direction) {
    if (View.FOCUS_BACKWARD == direction || View.FOCUS_FORWARD == direction
        || View.FOCUS_DOWN == direction || View.FOCUS_UP == direction
        || View.FOCUS_LEFT == direction || View.FOCUS_RIGHT == direction) {
      playSound(context, SoundEffectConstants.getContantForFocusDirection(direction));
    }
  }

  public static void playKeyEventSound(Context context, KeyEvent event) {
    // Only key-down events play, so a press and its release give one sound; auto-repeat while a
    // key is held also arrives as key-down and plays each time.
    if (event.getAction() != KeyEvent.ACTION_DOWN) {
      return;
    }

    // Center and Enter map to the click effect and the four arrows to their focus directions;
    // every other key code plays nothing.
    switch (event.getKeyCode()) {
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_ENTER:
        playSound(context, SoundEffectConstants.CLICK);
        break;
      case KeyEvent.KEYCODE_DPAD_UP:
        playDpadDirectionSound(context, View.FOCUS_UP);
        break;
      case KeyEvent.KEYCODE_DPAD_DOWN:
        playDpadDirectionSound(context, View.FOCUS_DOWN);
        break;
      case KeyEvent.KEYCODE_DPAD_LEFT:
        playDpadDirectionSound(context, View.FOCUS_LEFT);
        break;
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        playDpadDirectionSound(context, View.FOCUS_RIGHT);
        break;
    }
  }
}
