/*
 * Exposes TV audio settings through one singleton that, on each call, picks TAudioManager or the
 * com.ralsadex.tvmanager sound manager using the same TBuild test. On the TAudioManager path most
 * settings are integer option items read and written by number. Enums become option values either
 * through explicit switches or by ordinal. On the other path each enum is converted to its twin in
 * com.ralsadex.tvmanager.vo by ordinal, so both sides rely on matching enum order. An int outside
 * an enum's range makes values()[...] throw ArrayIndexOutOfBoundsException.
 */
package tclx.media;

import android.content.Context;

import tcl.media.TAudioManager;
import tcl.media.TAudioStreamInfo;
import tcl.media.TDtsStreamInfo;
import tcl.os.TBuild;

/**
 * Audio settings facade. When TBuild is present with SDK level above 2, calls go to TAudioManager
 * option items. Otherwise they go to the com.ralsadex.tvmanager sound manager.
 */
public class TTvSoundManager {
  /**
   * volatile so the double-checked locking in getInstance publishes a fully constructed instance
   * to other threads.
   */
  private static volatile TTvSoundManager sInstance;
  /**
   * Read only on the fallback path, to reach the com.ralsadex.tvmanager manager.
   */
  private final Context mContext;

  private TTvSoundManager(Context context) {
    mContext = context;
  }

  /**
   * The context from the first call is kept, and contexts passed on later calls are ignored.
   */
  public static TTvSoundManager getInstance(Context context) {
    if (sInstance == null) {
      synchronized (TTvSoundManager.class) {
        if (sInstance == null) {
          sInstance = new TTvSoundManager(context);
        }
      }
    }
    return sInstance;
  }

  public int getBalance() {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      return TAudioManager.getInstance().getAudioBalance();
    } else {
      return com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).getBalance();
    }
  }

  public void setBalance(int balanceValue) {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      TAudioManager.getInstance().setAudioBalance(balanceValue);
    } else {
      com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).setBalance(balanceValue);
    }
  }

  public void setAvcEnabled(boolean enabled) {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      // Item 12294 is the same one setMS12Settings writes for
      // EN_TCL_DOLBY_MS12_AUTO_VOLUME_CONTROL, so either call changes what the other reads back.
      TAudioManager.getInstance().setAudioOption(12294, enabled ? 1: 0);
    } else {
      com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).setAvcEnabled(enabled);
    }
  }

  public boolean getAvcEnabled() {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      // Any nonzero option value counts as enabled.
      return TAudioManager.getInstance().getAudioOption(12294) != 0;
    } else {
      return com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).getAvcEnabled();
    }
  }

  public boolean setSoundScene(EnTCLSoundScene soundScene) {
    // The ordinal is used directly as the option value and as the index into the vendor enum, so
    // both enum orders must match this one.
    int value = soundScene.ordinal();
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      TAudioManager.getInstance().setAudioOption(12296,  value);
      // Any result of setAudioOption is not used, and this path reports true regardless.
      return true;
    } else {
      com.ralsadex.tvmanager.vo.EnTCLSoundScene enTCLSoundScene =  com.ralsadex.tvmanager.vo.EnTCLSoundScene.values()[value];
      return com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).setSoundScene(enTCLSoundScene);
    }
  }

  public EnTCLSoundScene getSoundScene() {
    int soundScene;
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      soundScene = TAudioManager.getInstance().getAudioOption(12296);
    } else {
      soundScene = com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).getSoundScene().ordinal();
    }
    // A stored value at or beyond the enum size throws ArrayIndexOutOfBoundsException.
    return EnTCLSoundScene.values()[soundScene];
  }

  public void setSoundMode(EnTCLSoundMode soundMode) {
    int value;
	if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
        // Option values do not follow enum order. EN_TCL_MUSIC is written as 2, EN_TCL_MOVIE as 1
        // and EN_TCL_SMART as 7, and any unlisted mode is written as 0. The inverse table in
        // getSoundMode must be kept in step.
        switch (soundMode) {
          case EN_TCL_STANDARD:
            value = 0;
            break;
          case EN_TCL_MUSIC:
            value = 2;
            break;
          case EN_TCL_MOVIE:
            value = 1;
            break;
          case EN_TCL_NEWS:
            value = 3;
            break;
          case EN_TCL_GAME:
            value = 4;
            break;
          case EN_TCL_SPORT:
            value = 5;
            break;
          case EN_TCL_SMART:
            value = 7;
            break;
          default:
            value = 0;
            break;
        }
      TAudioManager.getInstance().setAudioOption(12289, value);
	} else {
    // The fallback path uses plain ordinals instead of the table above.
    value = soundMode.ordinal();
    com.ralsadex.tvmanager.vo.EnTCLSoundMode enTCLSoundMode = com.ralsadex.tvmanager.vo.EnTCLSoundMode.values()[value];
    com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).setSoundMode(enTCLSoundMode);
  }}

  public EnTCLSoundMode getSoundMode() {
    // Stays EN_TCL_STANDARD if the option holds a value the switch below does not list, such as 6.
    EnTCLSoundMode soundMode = EnTCLSoundMode.EN_TCL_STANDARD;
	if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
       int value = TAudioManager.getInstance().getAudioOption(12289);
       switch (value) {
        case 0:
          soundMode = EnTCLSoundMode.EN_TCL_STANDARD;
          break;
        case 2:
          soundMode = EnTCLSoundMode.EN_TCL_MUSIC;
          break;
        case 1:
          soundMode = EnTCLSoundMode.EN_TCL_MOVIE;
          break;
        case 3:
          soundMode = EnTCLSoundMode.EN_TCL_NEWS;
          break;
        case 4:
          soundMode = EnTCLSoundMode.EN_TCL_GAME;
          break;
        case 5:
          soundMode = EnTCLSoundMode.EN_TCL_SPORT;
          break;
        case 7:
          soundMode = EnTCLSoundMode.EN_TCL_SMART;
          break;
      }
        } else {
      int i = com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).getSoundMode().ordinal();
      soundMode = EnTCLSoundMode.values()[i];
    }
    return soundMode;
  }

  public boolean getAtmosEnabled() {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      return TAudioManager.getInstance().getAudioOption(12295) != 0;
    } else {
      return com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).getAtmosEnabled();
    }
  }

  public int setAtmosEnabled(boolean enabled) {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      TAudioManager.getInstance().setAudioOption(12295, enabled ? 1 : 0);
      // Returns 0 without checking the option write. The fallback returns whatever the vendor
      // manager reports.
      return 0;
    } else {
      return com.ralsadex.tvmanager.TTvSoundManager
          .getInstance(mContext)
          .setAtmosEnabled(enabled);
    }
  }

  public TCLAudioStreamInfo getAudioStreamInfo() {
    TCLAudioStreamInfo tclAudioStreamInfo = new TCLAudioStreamInfo();
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      TAudioStreamInfo tAudioStreamInfo = TAudioManager.getInstance().getTAudioStreamInfo();
      tclAudioStreamInfo.audioFormat = tAudioStreamInfo.audioFormat;
      // Raw ints from TAudioStreamInfo serve as enum indexes, while audioFormat and isAtmos are
      // copied as they are.
      tclAudioStreamInfo.audioType = EnTCLAudioType.values()[tAudioStreamInfo.audioType];
      tclAudioStreamInfo.isAtmos = tAudioStreamInfo.isAtmos;
      tclAudioStreamInfo.dtsLogoType = EnTCLDtsLogoType.values()[tAudioStreamInfo.dtsLogoType];
    } else {
      com.ralsadex.tvmanager.vo.TCLAudioStreamInfo audioStreamInfo
              = com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).getAudioStreamInfo();
      tclAudioStreamInfo.audioFormat = audioStreamInfo.audioFormat;
      tclAudioStreamInfo.audioType = EnTCLAudioType.values()[audioStreamInfo.audioType.ordinal()];
      tclAudioStreamInfo.isAtmos = audioStreamInfo.isAtmos;
      tclAudioStreamInfo.dtsLogoType
              = EnTCLDtsLogoType.values()[audioStreamInfo.dtsLogoType.ordinal()];
    }
    return tclAudioStreamInfo;
  }

  public EnTCLSpdifType getSpdifOutMode() {
    int spdifMode;
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      spdifMode = TAudioManager.getInstance().getSpdifMode();
    } else {
      // Converted to an ordinal so both paths yield an index into EnTCLSpdifType.
      spdifMode = com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).getSpdifOutMode().ordinal();
    }
    // The mode number from either path must be below the size of EnTCLSpdifType.
    return EnTCLSpdifType.values()[spdifMode];
  }

  public DtsStreamInfo getDtsStreamInfo() {
    DtsStreamInfo dtsStreamInfo = new DtsStreamInfo();
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      TDtsStreamInfo tDtsStreamInfo = TAudioManager.getInstance().getTDtsStreamInfo();
      // Both raw ints index the local enums directly, so their numbering must match the enum
      // order.
      dtsStreamInfo.logoType = EnTCLDtsLogoType.values()[tDtsStreamInfo.logoType];
      dtsStreamInfo.streamType = EnTCLDtsStreamType.values()[tDtsStreamInfo.streamType];
    } else {
      com.ralsadex.tvmanager.vo.DtsStreamInfo dtsStreamInfoFromSdk
              = com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).getDtsStreamInfo();
      dtsStreamInfo.logoType = EnTCLDtsLogoType.values()[dtsStreamInfoFromSdk.logoType.ordinal()];
      dtsStreamInfo.streamType = EnTCLDtsStreamType.values()[dtsStreamInfoFromSdk.streamType.ordinal()];
    }
    return dtsStreamInfo;
  }

  public boolean setMS12Settings(
      EnTCLDoblyMS12SettingType enTCLDoblyMS12SettingType, int value, EnTCLActCtrl enTCLActCtrl) {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      int itemId;
      // AUTO_VOLUME_CONTROL maps to 12294, the AVC item. Any type not listed falls to 12289, the
      // same item setSoundMode and getSoundMode use.
      switch (enTCLDoblyMS12SettingType) {
        case EN_TCL_DOLBY_MS12_AUTO_VOLUME_CONTROL:
          itemId = 12294;
          break;
        case EN_TCL_DOLBY_MS12_BASS_ENHANCER:
          itemId = 12291;
          break;
        case EN_TCL_DOLBY_MS12_DIALOG_ENHANCER:
          itemId = 12292;
          break;
        case EN_TCL_DOLBY_MS12_SURROUND_VIRTUALIZER:
          itemId = 12290;
          break;
        default:
          itemId = 12289;
          break;
      }
      // enTCLActCtrl is ignored on this path, and true is returned regardless.
      TAudioManager.getInstance().setAudioOption(itemId, value);
      return true;
    } else {
      return com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).setMS12Settings(
              com.ralsadex.tvmanager.vo.EnTCLDoblyMS12SettingType.values()[enTCLDoblyMS12SettingType.ordinal()],
              value,
              com.ralsadex.tvmanager.vo.EnTCLActCtrl.values()[enTCLActCtrl.ordinal()]);
  }}

  public int getMS12Settings(EnTCLDoblyMS12SettingType enTCLDoblyMS12SettingType) {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      int itemId;
      // Same table as setMS12Settings. Change both together so that a value written under one type
      // is read back under that type.
      switch (enTCLDoblyMS12SettingType) {
        case EN_TCL_DOLBY_MS12_AUTO_VOLUME_CONTROL:
          itemId = 12294;
          break;
        case EN_TCL_DOLBY_MS12_BASS_ENHANCER:
          itemId = 12291;
          break;
        case EN_TCL_DOLBY_MS12_DIALOG_ENHANCER:
          itemId = 12292;
          break;
        case EN_TCL_DOLBY_MS12_SURROUND_VIRTUALIZER:
          itemId = 12290;
          break;
        default:
          itemId = 12289;
          break;
      }
      return TAudioManager.getInstance().getAudioOption(itemId);
    } else {
     return com.ralsadex.tvmanager.TTvSoundManager
          .getInstance(mContext)
          .getMS12Settings(
              com.ralsadex.tvmanager.vo.EnTCLDoblyMS12SettingType.values()[enTCLDoblyMS12SettingType.ordinal()]);
  }}

  public int setAudioSystemOption(int itemID, int value, EnTCLActCtrl enTCLActCtrl) {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      // itemID is passed through unchecked and enTCLActCtrl is unused here. Returns 0 regardless.
      TAudioManager.getInstance().setAudioOption(itemID, value);
      return 0;
    } else {
      return com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).setAudioSystemOption(
              itemID, value, com.ralsadex.tvmanager.vo.EnTCLActCtrl.values()[enTCLActCtrl.ordinal()]);
  }}

  public int getAudioSystemOption(int itemID) {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      return TAudioManager.getInstance().getAudioOption(itemID);
    } else {
      return com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).getAudioSystemOption(itemID);
  }}

  public boolean isSupport(EnTCLAudioFunctionType enTCLAudioFunctionType) {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      // The function type's ordinal is sent as the function number.
      return TAudioManager.getInstance().isAudioFunctionSupport(enTCLAudioFunctionType.ordinal());
    } else {
      return com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).isSupport(
              com.ralsadex.tvmanager.vo.EnTCLAudioFunctionType.values()[enTCLAudioFunctionType.ordinal()]);
  }}

  public boolean getExtSpeakerPluginFlag() {
    if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
      return TAudioManager.getInstance().isExtSpeakerOn();
    } else {
      return com.ralsadex.tvmanager.TTvSoundManager.getInstance(mContext).getExtSpeakerPluginFlag();
    }
  }
}
