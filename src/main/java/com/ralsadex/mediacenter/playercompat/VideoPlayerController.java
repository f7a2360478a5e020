package com.ralsadex.mediacenter.playercompat;

import android.util.Log;

import com.ralsadex.mediacenter.interfaces.BaseMediaController;
import com.ralsadex.mediacenter.interfaces.IVideoPlayCallback;

/**
 * for in aid TV play VOD resource or URL
 * 
 * 
 */
public abstract class VideoPlayerController extends BaseMediaController {
    private static final String TAG = VideoPlayerController.class.getSimpleName();

    /**
     * Callback used by subclasses to report playback events; stays null until setCallback is
     * called, so subclasses must check before use.
     */
    protected IVideoPlayCallback mCallback;
    
    /**
     * Replaces any earlier callback; passing null detaches it.
     */
    public void setCallback(IVideoPlayCallback callback){
        Log.d(TAG, "setCallback");
        this.mCallback = callback;
    }
    
    /**
     * @return true if VOD is playing
     */
    public abstract boolean isVOD();
    
    /**
     * stop player
     */
    public abstract void stop();
    
    /**
     * Sets the video display by hardware or by software.
     * @param videoDisplayByHardware the video display by hardware or by software.
     */
    public abstract void setVideoDisplayByHardware(boolean videoDisplayByHardware);
    
    /**
     * @return true if video is decoded by hardware
     */
    public abstract boolean isVideoDisplayByHardware();
    
    /**
     * @return whether player is finished initializing
     */
    public abstract boolean isFinishInit();
    
    /**
     * Subclasses set this once the player is ready so isFinishInit reflects it.
     */
    public abstract void  setFinishInit(boolean isFinishInit);


}
