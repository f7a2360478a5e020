/*
 * Shows the current video playlist as a one-row strip at the bottom of the screen and lets the
 * user switch to another entry. The list is loaded once, when the dialog is created, from the play
 * control handler. Each show() then asks that handler for the playing index, marks that entry in
 * the presenter, scrolls to it and rebinds every item. A click on a different entry runs the
 * bookmark callback, asks the handler to play the list from that index and closes the dialog. A
 * handler message closes the dialog after six seconds without key input, and every key event
 * restarts that countdown.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.playlist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.video.contrl.IVideoPlayControlHandler;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BaseItemBridgeAdapter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.OnItemStateChangedListener;
import com.ralsadex.ui_mediaCenter.video_player.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoPlayListDialog extends Dialog implements OnItemStateChangedListener {
    private static final String TAG = "VideoPlayListDialog";
    private static final int MSG_AUTO_DISMISS = 0;
    private HorizontalGridView mPlayListGridView;
    private ArrayObjectAdapter mAOAdapter;
    /**
     * Posts the delayed auto-close message; it holds the dialog only through a weak reference, so
     * a pending message does not by itself keep the dialog reachable.
     */
    private DialogDisMissHandler mDialogDisMissHandler;
    private TextView mPlayIndex;
    private TextView mVideoPlayList;
    private VideoPlayListChangeCallBack mCallback = null;
    private IVideoPlayControlHandler mVideoControl;
    private Context mContext;
    /**
     * Whatever the handler's getPlayList returned in initData; it stays null until onCreate has
     * run.
     */
    private List<MediaBean> mPlayList = null;
    /**
     * Index of the playing entry, refreshed by getInfo on each show; while it is -1, onClick
     * ignores clicks.
     */
    private int mCurrentPosition = -1;
    private VideoPlayListPresenter mVideoPlayListPresenter = null;

    public VideoPlayListDialog(Context context, IVideoPlayControlHandler videoControl) {
        super(context, R.style.StatusbarToast);
        mContext = context;
        this.mVideoControl = videoControl;
        mDialogDisMissHandler = new DialogDisMissHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_playlist_dialog);
        // Docks the window at the bottom, full screen width and only as tall as its content, with
        // the dialog's own window animation.
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.GalleyDialogAnimation;
        win.setAttributes(lp);
        // initUI must run before initData, because initData fills the adapter that initUI creates
        // and attaches.
        initUI();
        initData();
    }

    private void initUI() {
        mPlayListGridView = findViewById(R.id.playlistGridView);
        mPlayListGridView.setNumRows(1);
        mPlayListGridView.setHorizontalSpacing(0);
        mPlayIndex = findViewById(R.id.video_play_list_index);

        mVideoPlayList = findViewById(R.id.picture_play_list_title);
        if (mVideoPlayList != null) {
            mVideoPlayList.setSelected(true);
        }
        mVideoPlayListPresenter = new VideoPlayListPresenter();
        mAOAdapter = new ArrayObjectAdapter(mVideoPlayListPresenter);
        BaseItemBridgeAdapter adapter = new BaseItemBridgeAdapter(mAOAdapter);
        if (mVideoPlayListPresenter instanceof BasePresenter) {
            // The presenter reports item clicks and focus changes back to this dialog through
            // onClick and onFocusChanged.
            mVideoPlayListPresenter.setOnItemStateChangedListener(this);
        }
        mPlayListGridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent,
                                                               RecyclerView.ViewHolder child, int position, int subPosition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subPosition);
                if (mPlayIndex == null) {
                    return;
                }
                // Shows a one-based counter: selecting position 2 in a list of 5 entries shows
                // "3/5". On an empty list the text is left unchanged.
                if (mPlayList.size() > 0) {
                    mPlayIndex.setText((position + 1) + "/" + mPlayList.size());
                }
            }
        });
        mPlayListGridView.setAdapter(adapter);
    }

    private void initData() {
        mPlayList = mVideoControl.getPlayList();
        if (mPlayList != null && mPlayList.size() > 0) {
            // A null or empty list leaves the adapter empty.
            mAOAdapter.addAll(0, mPlayList);
        }
    }

    @Override
    public void show() {
        super.show();
        // On the first show, super.show() triggers onCreate, so getInfo runs after it to find the
        // views and the adapter already in place.
        getInfo();
        // Clears any pending close first, so only one six-second countdown is active at a time.
        if (mDialogDisMissHandler.hasMessages(MSG_AUTO_DISMISS)) {
            mDialogDisMissHandler.removeMessages(MSG_AUTO_DISMISS);
        }
        mDialogDisMissHandler.sendEmptyMessageDelayed(MSG_AUTO_DISMISS, 6 * 1000);
    }

    public void getInfo() {
        mCurrentPosition = mVideoControl.getPlayingVideoIndex();
        // Both bounds are checked here, so an index of -1 never reaches get().
        if (mCurrentPosition >= 0 && mCurrentPosition < mVideoControl.getPlayList().size()) {
            mVideoPlayListPresenter.setCurrentUrl(mVideoControl.getPlayList().get(mCurrentPosition).mPath);
        }
        // Rebinding every item lets the presenter redraw the indicator on both the previously
        // playing entry and the new one.
        mPlayListGridView.setSelectedPositionSmooth(mCurrentPosition);
        mPlayListGridView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(Object obj) {
        MediaBean mediaBean = (MediaBean) obj;
        Log.d(TAG, "mCurrentPosition=" + mCurrentPosition);
        if (mCurrentPosition != -1) {
            Log.d(TAG, "mPlayList.get(mCurrentPosition).mPath=" + mPlayList.get(mCurrentPosition).mPath);
        }
        Log.d(TAG, "mediaBean.mPath=" + mediaBean.mPath);
        // Only an entry other than the playing one starts playback, so clicking the current video
        // leaves the dialog open. The target index comes from indexOf on the list loaded in
        // initData.
        if (mCurrentPosition != -1 && mPlayList.get(mCurrentPosition).mPath != mediaBean.mPath) {
            int selectedIndex = mPlayList.indexOf(mediaBean);
            playVideo(selectedIndex);
            dismiss();
        }
    }

    @Override
    public void onFocusChanged(View v, Object obj, boolean hasFocus) {
        Log.d(TAG, "onFocusChanged=" + hasFocus);
    }

    private void playVideo(int position) {
        // The callback runs before playUrl, while the old video is still the current one.
        mCallback.doBookMarkAction();
        if (mVideoControl != null && mPlayList.size() > 0) {
            Log.d(TAG, "mVideoControl.playUrl(mPlayList position==" + position);
            mVideoControl.playUrl(mPlayList, position);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key, on both down and up, restarts the six-second idle countdown before the key is
        // handled.
        mDialogDisMissHandler.removeMessages(MSG_AUTO_DISMISS);
        mDialogDisMissHandler.sendEmptyMessageDelayed(MSG_AUTO_DISMISS, 6 * 1000);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4095 is a vendor-specific key code
        if (keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == 4095) {
            this.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Stop closes the dialog on key release, while Escape closes it on key press.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            this.dismiss();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Must be set before any entry is clicked, because playVideo calls the callback directly.
     */
    public void setCallback(VideoPlayListChangeCallBack callBack) {
        mCallback = callBack;
    }

    private static class DialogDisMissHandler extends Handler {
        private WeakReference<VideoPlayListDialog> mContext = null;

        public DialogDisMissHandler(VideoPlayListDialog context) {
            mContext = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUTO_DISMISS:
                    // Closes only if the dialog object still exists and is showing, so a message
                    // that arrives after a manual dismiss does nothing.
                    if (mContext != null && mContext.get() != null && mContext.get().isShowing()) {
                        mContext.get().dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called once, just before the dialog asks the handler to play a different entry.
     */
    public interface VideoPlayListChangeCallBack {
        void doBookMarkAction();
    }
}
