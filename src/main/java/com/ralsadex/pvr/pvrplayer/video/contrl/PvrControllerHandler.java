/*
 * Turns messages posted to this handler into player actions on the handler's looper thread. Finish
 * requests close the activity through the view, and the navigation codes step the playlist through
 * the controller. Player error codes each show a long toast with the matching string. PVR playback
 * notifications are matched through TDtvPvrManager. Playback end goes through playPvrNext, which
 * either finishes the activity or posts the next-video code back to this same handler, so the
 * actual step runs on a later pass through pvrPlayNext.
 */
package com.ralsadex.pvr.pvrplayer.video.contrl;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralsadex.pvr.pvrplayer.video.bean.CommonConst;
import com.ralsadex.pvr.pvrplayer.video.presenter.IPvrView;
import com.ralsadex.ui_mediaCenter.pvr_player.R;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TDtvPvrManager;
import com.ralsadex.uicompat.TCLToast;

import java.util.List;

public class PvrControllerHandler extends Handler {
    private static final String TAG = "PvrControllerHandler";
    private PvrPlayerController mVideoContrl;
    private IPvrView mIPvrView;
    private Context mContext;
    private Resources mResources;

    public PvrControllerHandler(PvrPlayerController ctrl, Context context, IPvrView iPvrView) {
        mVideoContrl = ctrl;
        mContext = context;
        mIPvrView = iPvrView;
        mResources = mContext.getResources();
    }

    /**
     * Stops at the last list entry only when the play type is 0. Any other play type, or an empty
     * list, goes on to playNext, which lets the player pick the next position. Example: with three
     * entries, index 2 and type 0, the method returns without playing anything.
     */
    private void pvrPlayNext() {
        List<String> mListItems = mVideoContrl.getPvrList();
        int nVideoNOindex =  mVideoContrl.getPlayIndex();
        Log.d(TAG, "pvrPlayNext list.size() = " + mListItems.size() + " position = " + nVideoNOindex);
        if(mVideoContrl.getPlayType() == 0 && mListItems != null && mListItems.size()>0) {
            if (nVideoNOindex == mListItems.size() - 1 ) {
                Log.d(TAG, "THE last pvr");
                return ;
            }
        }
        if(null != mVideoContrl) {
            mVideoContrl.playNext();
        }
    }

    /**
     * Works like pvrPlayNext in reverse: with play type 0, index 0 is the first entry and stepping
     * back is refused. Other play types hand the step to playPrevious.
     */
    private void pvrPlayPrevious() {
        List<String> mListItems = mVideoContrl.getPvrList();
        int nVideoNOindex =  mVideoContrl.getPlayIndex();
        Log.d(TAG, "pvrPlayPrevious list.size() = " +mListItems.size()  + " position = " + nVideoNOindex);
        if(mVideoContrl.getPlayType() == 0 && mListItems != null && mListItems.size()>0) {
            if (nVideoNOindex == 0 ) {

                Log.d(TAG, "THE first pvr");
                return ;
            }
        }
        if(null != mVideoContrl) {
            mVideoContrl.playPrevious();
        }

    }

    /**
     * Looks the text up in resources on each call, so id must be a string resource id.
     */
    private void displayToast(int id){
        TCLToast.makeText(mContext, mResources.getString(id), Toast.LENGTH_LONG).show();
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d(TAG, "handleMessage msg.what = " + msg.what);
        Log.d(TAG, "msg.what = " + msg.what);
        // Codes are tested in order and the first match wins, so a CommonConst value equal to a
        // later PVR notification code would hide that notification.
        if(msg.what == 4544){
            mIPvrView.finshPvrActivity();

        }else if (msg.what == 34534) { // next video
            Log.d(TAG, "Handler msg :NEXT_VIDEO");
            pvrPlayNext();
        }else if (msg.what == 345) { // previous video
            Log.d(TAG, "Handler msg :PRE_VIDEO");
            pvrPlayPrevious();
        }else if (msg.what == CommonConst.PLAY_DEVICE_UNMOUTED) {
            displayToast(R.string.media_source_not_found);
        } else if (msg.what == CommonConst.media_player_exception) {
            displayToast(R.string.media_player_exception);
        } else if (msg.what == CommonConst.media_player_unknown_exception) {
            displayToast(R.string.media_player_unknown_exception);
        } else if (msg.what == CommonConst.media_player_init_error) {
            displayToast(R.string.media_player_init_error);
        }  else if (msg.what == CommonConst.media_source_not_found) {
            displayToast(R.string.media_source_not_found);
        } else if (msg.what == CommonConst.unknown_media_format) {
            Log.d(TAG, "unknown_media_format");
            displayToast(R.string.pvr_unknown_media_format);
        } else if (msg.what == CommonConst.media_interrupt) {
            displayToast(R.string.media_interrupt);
        } else if (msg.what == CommonConst.unknown_video_format) {
            displayToast(R.string.pvr_unknown_video_format);
        } else if (msg.what == CommonConst.unknown_audio_format) {
            displayToast(R.string.pvr_unknown_audio_format);
        } else if (msg.what == CommonConst.media_player_network_slow) {
            displayToast(R.string.media_player_network_slow);
        } else if (msg.what == CommonConst.media_player_not_seekable) {
            displayToast(R.string.media_player_not_seekable);
        } else if (msg.what == CommonConst.media_player_no_audio) {
            displayToast(R.string.audiotrack_iszero);
        }else if (TDtvPvrManager.isMsgEquals_NOTIFY_PVR_PLAYBACK_END(msg.what)) {
            Log.d(TAG, "PvrNotify.NOTIFY_PVR_PLAYBACK_END ");
            playPvrNext();
        } else if (TDtvPvrManager.isMsgEquals_NOTIFY_PVR_PLAYBACK_ERR(msg.what)) {
            Log.d(TAG, "PvrNotify.NOTIFY_PVR_PLAYBACK_ERR ");

            displayToast(R.string.media_player_unknown_exception);
            // Posts 1202 two seconds after the error toast; 1202 is the loop exit below, which
            // finishes the player.
            sendEmptyMessageDelayed(1202, 2000);
        } else if (TDtvPvrManager.isMsgEquals_NOTIFY_PVR_PLAYBACK_LOOP_EXIT(msg.what)) {
            Log.d(TAG, "PvrNotify.NOTIFY_PVR_PLAYBACK_LOOP_EXIT ");
            mIPvrView.finshPvrActivity();
        } else if (TDtvPvrManager.isMsgEquals_NOTIFY_PVR_PLAYBACK_START(msg.what)) {
            Log.d(TAG, "PvrNotify.NOTIFY_PVR_PLAYBACK_START ");
        }

        // Every message is passed on to the base Handler after dispatch, including messages that
        // no branch matched.
        super.handleMessage(msg);
    }

    /**
     * Finishes the activity when there is nothing to continue with: an empty list, or the last
     * entry under play type 0. Otherwise it queues 34534 instead of calling pvrPlayNext directly,
     * so the step runs after the current message returns. Example: with two entries and index 1,
     * type 0 finishes the activity, while any other type posts the message.
     */
    private void playPvrNext() {
        List<String> mListItems = mVideoContrl.getPvrList();
        int nVideoNOindex =  mVideoContrl.getPlayIndex();
        Log.d(TAG, "playPvrNext  position = " + nVideoNOindex);

        if (mListItems == null || mListItems.size() == 0 || mVideoContrl == null) {
            Log.d(TAG, "playList is null");
            mIPvrView.finshPvrActivity();
            return;
        }

        if(mVideoContrl.getPlayType() == 0
                && nVideoNOindex == mListItems.size() - 1) {
                Log.d(TAG, "THE last pvr exit");
                mIPvrView.finshPvrActivity();
        } else {
            sendEmptyMessage(34534);
        }
    }
}
