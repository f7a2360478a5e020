/*
 * Abstract audio controller that adds a replaceable IAudioPlayCallback to the base controller's
 * player, play type and list state, held in a protected field for subclasses; the callback may be
 * null until set.
 */
package com.ralsadex.mediacenter.playercompat;

import android.util.Log;

import com.ralsadex.mediacenter.interfaces.BaseMediaController;
import com.ralsadex.mediacenter.interfaces.IAudioPlayCallback;

public abstract class AudioPlayerController extends BaseMediaController {
    private static final String TAG = AudioPlayerController.class.getSimpleName();

    protected IAudioPlayCallback mAudioPlayCallback;

    /**
     * 设置Audio Play回调监听
     * @param audioPlayCallbackListener
     */
    public void setAudioPlayCallback(IAudioPlayCallback audioPlayCallbackListener) {
        Log.d(TAG, "setAudioPlayCallback::audioPlayCallback->" + audioPlayCallbackListener);
        mAudioPlayCallback = audioPlayCallbackListener;
    }
}
