/*
 * Answers whether the current audio stream is Dolby or Dolby Atmos. Stream info comes from the
 * TAudioManager singleton on T builds and from TTvSoundManager otherwise. Each method fetches
 * fresh info on every call and treats a null result as false.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnTCLAudioType;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

import tcl.media.TAudioManager;
import tcl.media.TAudioStreamInfo;

public class TCLAudioStreamInfo {

    /**
     * 判断Dolby
     */
    public static boolean isDolby(Context context) {
        boolean isDoloby = false;
        if (TDeviceInfo.isSupportTBuild()) {
            TAudioStreamInfo tclAudioStreamInfo = TAudioManager.getInstance().getTAudioStreamInfo();
            // On the T-build path the type is compared with the literal 0 rather than an enum, so
            // only audioType 0 counts as Dolby; a null info object also yields false.
            if(tclAudioStreamInfo == null || tclAudioStreamInfo.audioType != 0){
                isDoloby = false;
            }else{
                isDoloby = true;
            }

        } else {
            com.ralsadex.tvmanager.vo.TCLAudioStreamInfo soundStreamInfo = com.ralsadex.tvmanager.TTvSoundManager.getInstance(context).getAudioStreamInfo();
            // Only the EN_TCL_AUDIO_TYPE_DOBLY constant yields true; any other type, or a null
            // info object, yields false.
            if(soundStreamInfo == null || soundStreamInfo.audioType != EnTCLAudioType.EN_TCL_AUDIO_TYPE_DOBLY){
                 isDoloby = false;
            }else {
                isDoloby = true;
            }
        }
        return isDoloby;
    }


    /**
     * 判断Doloby atmos 源
     */
    public static boolean isDolbyAtmos(Context context) {
        boolean isDoloby = false;
        if (TDeviceInfo.isSupportTBuild()) {
            TAudioStreamInfo tclAudioStreamInfo = TAudioManager.getInstance().getTAudioStreamInfo();
            // The result depends only on isAtmos and audioType is not consulted, so isDolbyAtmos
            // and isDolby are evaluated independently of each other.
            if(tclAudioStreamInfo == null || tclAudioStreamInfo.isAtmos == false){
                isDoloby = false;
            }else{
                isDoloby = true;
            }

        } else {
            com.ralsadex.tvmanager.vo.TCLAudioStreamInfo soundStreamInfo = com.ralsadex.tvmanager.TTvSoundManager.getInstance(context).getAudioStreamInfo();
            if(soundStreamInfo == null || soundStreamInfo.isAtmos == false){
                isDoloby = false;
            }else {
                isDoloby = true;
            }
        }
        return isDoloby;
    }

}
