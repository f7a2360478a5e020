/*
 * Publishes playback state, metadata and errors on a MediaSessionCompat so that outside
 * controllers can see and drive playback. The constructor stores the context and owner and then
 * calls init, which creates the session, advertises the supported actions, sets the state to
 * playing at position 0 and activates it. After that, updatePlaybackState, updateMetaData and
 * setErrorMsg all rebuild the shared mStateBuilder or metadata and push the result to the session.
 * setMediaSessionCallBack attaches the receiver for incoming commands, and release detaches it and
 * frees the session. Each publishing method does nothing while the session is null.
 */
package com.ralsadex.ui_mediaCenter.voiceHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

/**
 * <消息来源为MediaSession>
 */

public class MediaSessionHelperCompat implements IHelperCompat{
    public static final String TAG = MediaSessionHelperCompat.class.getSimpleName() ;

    /**
     * Created in init and used by every later call; release frees it but leaves the reference in
     * place.
     */
    protected MediaSessionCompat mMediaSession;
    private Context mContext ;

    /**
     * Kept across calls so that the actions and custom actions set in init stay in every later
     * state; each update changes this builder and builds a new state from it.
     */
    protected PlaybackStateCompat.Builder mStateBuilder;
    private String mOwner;


    /**
     * Bitmask of transport actions advertised to controllers. It is only read in init, so changing
     * it afterwards does not affect a session that already exists.
     */
    public long AVAILABLE_MEDIA_ACTIONS =   PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SEEK_TO
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
            | PlaybackStateCompat.ACTION_SET_REPEAT_MODE
            | PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE;

    public void init(Object...datas){
        Log.d(TAG, "initControl" );
        // The owner string becomes the session tag.
        mMediaSession = new MediaSessionCompat(mContext, mOwner);
        // These flags let the session receive media button and transport-control commands, which
        // are delivered to the callback set through setMediaSessionCallBack.
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mMediaSession.setMediaButtonReceiver(null);
        // The initial state reports playing at position 0 with speed 1.0. It persists until
        // updatePlaybackState replaces it.
        mStateBuilder =
                new PlaybackStateCompat.Builder().setActions(
                        AVAILABLE_MEDIA_ACTIONS).setState(PlaybackStateCompat.STATE_PLAYING, 0,

                        1.0f);

        // Custom actions let controllers request fast forward and rewind by the action strings in
        // VoiceHelperCommonConst; the same strings come back as fromAction in setErrorMsg.
        mStateBuilder.addCustomAction(
                new PlaybackStateCompat.CustomAction.Builder(VoiceHelperCommonConst.FROM_ACTION_ACTION_FAST_FORWARD,
                        VoiceHelperCommonConst.FROM_ACTION_ACTION_REWIND,
                        android.R.drawable.ic_menu_view).build());
        mStateBuilder.addCustomAction(
                new PlaybackStateCompat.CustomAction.Builder(VoiceHelperCommonConst.FROM_ACTION_ACTION_REWIND,
                        VoiceHelperCommonConst.FROM_ACTION_ACTION_REWIND,
                        android.R.drawable.ic_menu_view).build());
        // A failure here is only printed, and the session is still activated below.
        try {
            mMediaSession.setPlaybackState(mStateBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Controllers only see the session once it is active.
        mMediaSession.setActive(true);
    }
    public void release(){
        Log.d(TAG, "release()");
        if (mMediaSession != null) {
            // The callback is cleared before deactivation so that no command reaches the app while
            // the session is being torn down.
            mMediaSession.setCallback(null);
            mMediaSession.setActive(false);
            mMediaSession.release();
        }
    }

    public MediaSessionHelperCompat(Context context, String owner){
        mContext = context;
        mOwner = owner;
        init();
    }

    /**
     * 更新播放器的状态和进度
     *
     * @param state
     * @param position
     */
    public void updatePlaybackState(int state, long position) {
        // The playback speed is always 1.0. Setting the extras to null drops the from-action
        // bundle that setErrorMsg attached, so a normal update does not carry a stale source
        // action.
        if (mMediaSession != null && mStateBuilder != null) {
            mStateBuilder.setState(state, position, 1.0f);
            mStateBuilder.setExtras(null);
            try {
                mMediaSession.setPlaybackState(mStateBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新metadata
     */
    public void updateMetaData(String title, String artist, String album, String albumArtist,
                                Long duration, Bitmap bitmap) {
        // The metadata is built before the null check, so it is discarded when no session exists.
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, artist)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);

        if (mMediaSession != null) {
            mMediaSession.setMetadata(metadataBuilder.build());
        }
    }


    /**
     * 根据来源action设置错误码和错误信息，并在extras中附带来源action
     */
    public void setErrorMsg(String errorMsg, long queueId, String fromAction) {
        // Maps fromAction in two steps: first to an internal case number, then to an error code.
        // For example, FROM_ACTION_SKIP_TO_NEXT gives case 4 and then ERROR_CODE_END_OF_QUEUE,
        // while FROM_ACTION_SEEK_TO gives case 0 and then 7. An unrecognised action leaves the
        // case at -1, which matches no case, so errorCode stays 0.
        if (mMediaSession != null && mContext != null && mStateBuilder != null) {
            int c = -1;
            switch (fromAction) {
                case VoiceHelperCommonConst.FROM_ACTION_ACTION_FAST_FORWARD:
                    c = 0x1;
                    break;
                case VoiceHelperCommonConst.FROM_ACTION_SKIP_TO_PREVIOUS:
                    c = 0x3;
                    break;
                case VoiceHelperCommonConst.FROM_ACTION_SEEK_TO:
                    c = 0x0;
                    break;
                case VoiceHelperCommonConst.FROM_ACTION_SKIP_TO_QUEUE_ITEM:
                    c = 0x5;
                    break;
                case VoiceHelperCommonConst.FROM_ACTION_ACTION_REWIND:
                    c = 0x2;
                    break;
                case VoiceHelperCommonConst.FROM_ACTION_SKIP_TO_NEXT:
                    c = 0x4;
                    break;
                default:
                    break;
            }
            int errorCode = 0;
            switch(c) {
                case 0x0:
                case 0x1:
                case 0x2:
                    errorCode = 7;
                    break;
                case 0x3:
                case 0x4:
                    errorCode = PlaybackStateCompat.ERROR_CODE_END_OF_QUEUE;
                    break;
                case 0x5:
                    errorCode = 9;
                    break;
            }
            mStateBuilder.setErrorMessage(errorCode, errorMsg);
            // The source action is returned in the extras under TCL_AI_STATE_FROM_ACTION so that a
            // controller can tell which request failed. The bundle stays on the builder until
            // updatePlaybackState clears it.
            Bundle bundle = new Bundle();
            bundle.putString(VoiceHelperCommonConst.TCL_AI_STATE_FROM_ACTION, fromAction);
            mStateBuilder.setExtras(bundle);
            mMediaSession.setPlaybackState(mStateBuilder.build());
            Log.d(TAG, "setErrorCall: " + errorMsg);
        }
    }

    public void setMediaSessionCallBack(MediaSessionCompat.Callback sessionCallBack){
        // The callback is attached only when a session exists; calling this after release still
        // reaches the released session.
        if(mMediaSession!=null){
            mMediaSession.setCallback(sessionCallBack);
        }
    }

}
