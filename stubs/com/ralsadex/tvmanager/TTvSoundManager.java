// Stand-in for the legacy firmware's sound manager (TV firmware, not on this host): keeps the sound settings; the stream is plain PCM.
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.DtsStreamInfo;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAudioFunctionType;
import com.ralsadex.tvmanager.vo.EnTCLDoblyMS12SettingType;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioStreamInfo;

import java.util.HashMap;
import java.util.Map;

public class TTvSoundManager {
    private static final TTvSoundManager INSTANCE = new TTvSoundManager();
    private final Map<Integer, Integer> mOptions = new HashMap<>();
    private final Map<EnTCLDoblyMS12SettingType, Integer> mMs12 = new HashMap<>();
    private int mBalance = 50;
    private boolean mAvc;
    private boolean mAtmos;
    private EnTCLSoundMode mSoundMode = EnTCLSoundMode.EN_TCL_STANDARD;
    private EnTCLSoundScene mSoundScene = EnTCLSoundScene.EN_TCL_DESKTOP;

    public static TTvSoundManager getInstance(Context context) {
        return INSTANCE;
    }

    public TCLAudioStreamInfo getAudioStreamInfo() {
        return new TCLAudioStreamInfo();
    }

    public DtsStreamInfo getDtsStreamInfo() {
        return new DtsStreamInfo();
    }

    public synchronized boolean getAtmosEnabled() {
        return mAtmos;
    }

    public synchronized int setAtmosEnabled(boolean on) {
        mAtmos = on;
        return 0;
    }

    public int getVolume() {
        return 30;
    }

    public boolean getAudioMuteEnabled() {
        return false;
    }

    public synchronized int getBalance() {
        return mBalance;
    }

    public synchronized boolean setBalance(int balance) {
        mBalance = balance;
        return true;
    }

    public synchronized boolean getAvcEnabled() {
        return mAvc;
    }

    public synchronized boolean setAvcEnabled(boolean on) {
        mAvc = on;
        return true;
    }

    public synchronized EnTCLSoundScene getSoundScene() {
        return mSoundScene;
    }

    public synchronized boolean setSoundScene(EnTCLSoundScene scene) {
        if (scene == null) {
            return false;
        }
        mSoundScene = scene;
        return true;
    }

    public synchronized EnTCLSoundMode getSoundMode() {
        return mSoundMode;
    }

    public synchronized boolean setSoundMode(EnTCLSoundMode mode) {
        if (mode == null) {
            return false;
        }
        mSoundMode = mode;
        return true;
    }

    public EnTCLSpdifType getSpdifOutMode() {
        return EnTCLSpdifType.EN_TCL_PCM;
    }

    public synchronized boolean setMS12Settings(EnTCLDoblyMS12SettingType type, int value, EnTCLActCtrl act) {
        if (type == null) {
            return false;
        }
        mMs12.put(type, value);
        return true;
    }

    public synchronized int getMS12Settings(EnTCLDoblyMS12SettingType type) {
        Integer value = mMs12.get(type);
        return value == null ? 0 : value;
    }

    public synchronized int setAudioSystemOption(int item, int value, EnTCLActCtrl act) {
        mOptions.put(item, value);
        return 0;
    }

    public synchronized int getAudioSystemOption(int item) {
        Integer value = mOptions.get(item);
        return value == null ? 0 : value;
    }

    public boolean isSupport(EnTCLAudioFunctionType function) {
        return false;
    }

    public boolean getExtSpeakerPluginFlag() {
        return false;
    }
}
