/*
 * Drives a picture slideshow. init builds a player through PicturePlayerFactory, loads play-mode
 * state and the saved slide interval, then adds a PictureView or SurfaceView to the parent.
 * Playback starts only when that view reports its size, by calling playPicture for the model's
 * current position. PlayModeManager holds the previous, current and next PictureInfoModel; this
 * class asks the player to play, preload and release them, and the player's callbacks
 * setPlayNextFinish and setPlayPreviousFinish advance the position and refresh the neighbours.
 * Auto-play and status events go to the player's handler as numbered messages. init must run
 * before any other method.
 */
package com.ralsadex.picture_player.player.manger;

import static com.ralsadex.picture_player.player.PicturePlayerType.M_MEDIA_PLAYER;
import static com.ralsadex.picture_player.player.base.IPicturePlayer.PreloadType.NEXT;
import static com.ralsadex.picture_player.player.base.IPicturePlayer.PreloadType.PREVIOUS;
import static com.ralsadex.picture_player.player.base.IPicturePlayer.SwitchType.PLAY_LIST;
import static com.ralsadex.picture_player.player.manger.PicturePlayerManager.AutoPlayState.PAUSE;
import static com.ralsadex.picture_player.player.manger.PicturePlayerManager.AutoPlayState.PLAY;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.bean.PictureModel;
import com.ralsadex.picture_player.player.MMediaPlayerImpl;
import com.ralsadex.picture_player.player.PicturePlayerFactory;
import com.ralsadex.picture_player.player.PicturePlayerType;
import com.ralsadex.picture_player.player.base.BasePicturePlayer;
import com.ralsadex.picture_player.player.base.IPicturePlayer.PreloadType;
import com.ralsadex.picture_player.player.base.IPicturePlayer.SwitchType;
import com.ralsadex.picture_player.player.base.OnInfoListener;
import com.ralsadex.picture_player.player.util.Utils;
import com.ralsadex.picture_player.view.PictureView;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.vo.PanelProperty;

public class PicturePlayerManager {

    private static final String TAG = "PicturePlayer-" + PicturePlayerManager.class.getSimpleName();

    /**
     * Default used by the one-argument playPicture; when false, a direct jump to a position plays
     * it without preloading its neighbours.
     */
    private boolean mIsPreloadPicture = true;
    private Context mContext;

    /**
     * 图片播放实际操作类
     */
    private BasePicturePlayer mPicturePlayer;
    private OnInfoListener mOnInfoListener;
    private View mDecorView;

    /**
     * 图片列表和基础播放配置
     */
    private PictureModel mPictureModel;
    /**
     * 播放模式管理
     */
    private PlayModeManager mPlayModeManager;
    private FrameLayout mParentView;
    protected SurfaceView mSurfaceView;
    protected PictureView mPictureView;
    protected SurfaceHolder mSurfaceHolder;
    /**
     * Placeholder size used until surfaceCreated or surfaceChanged records the real one; only the
     * SurfaceView path reads these fields.
     */
    protected int mSurfaceViewWidth = 1920;
    protected int mSurfaceViewHeight = 1080;
    protected boolean mSurfaceViewIsCreated = false; //SurfaceView是否已创建

    /**
     * 幻灯片播放状态
     */
    private AutoPlayState mAutoPlayState = PAUSE;
    /**
     * Seconds between auto-play steps; addAutoPlayTask multiplies it by 1000, so the default 5
     * gives a 5000 ms delay.
     */
    private int mSlideInterval = 5;
    private PicturePlayerType mPlayerType;
    protected int mPanelWidth;
    protected int mPanelHeight;

    /**
     * 创建图片播放对象
     */
    private BasePicturePlayer getPicturePlayer(Context context, PicturePlayerType playerType, PicturePlayerManager picturePlayerManager) {
        return PicturePlayerFactory
            .getInstance().getPicturePlayer(context, playerType, picturePlayerManager);
    }

    /**
     * 初始化PicturePlayerManager
     */
    public void init(Context context, PicturePlayerType playerType,
        PictureModel pictureModel, FrameLayout parentView, View decorView) {
        mContext = context;
        mParentView = parentView;
        mDecorView = decorView;
        mPictureModel = pictureModel;
        mPlayerType = playerType;
        // The manager passes itself so the player can call back into setPlayNextFinish and
        // setPlayPreviousFinish.
        mPicturePlayer = getPicturePlayer(context, playerType, PicturePlayerManager.this);
        //初始化播放控制
        initPlayerParams();

        //初始化播放view，开始播放
        initPlayView();
    }

    public void setIsPreloadPicture(boolean isPreload) {
        Log.d(TAG, "setIsPreloadPicture isPreload:" + isPreload);
        mIsPreloadPicture = isPreload;
    }

    /**
     * 更新播放列表
     */
    public void updatePictureModel(PictureModel pictureModel) {
        mPictureModel = pictureModel;
        // Re-initialises the play-mode manager so its previous, current and next entries are taken
        // from the new list rather than the old one.
        mPlayModeManager.init(mContext, pictureModel);
    }

    /**
     * 初始化播放器控制默认参数：播放模式，幻灯片切换时间
     */
    private void initPlayerParams() {
        mPlayModeManager = PlayModeManager.getInstance();
        // Re-initialised with this model on every init, so any state the play-mode manager holds
        // from an earlier list is replaced here.
        mPlayModeManager.init(mContext, mPictureModel);

        //初始化幻灯片时间
        int spSlideInterval = Utils.getIntFromPref(mContext,
            "picture_player", "slideInterval");
        Log.d(TAG, "spSlideInterval:" + spSlideInterval);
        // A stored value of -1 is taken to mean no saved interval, so the default of 5 seconds
        // stays.
        if (spSlideInterval != -1) {
            mSlideInterval = spSlideInterval;
        }
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
        // Before init the player is null, and init does not forward the listener, so call this
        // after init if the player should also receive it.
        if (mPicturePlayer != null) {
            mPicturePlayer.setOnInfoListener(listener);
        }
    }

    /**
     * 创建图片播放需要承载的view
     */
    private void initPlayView() {
        Log.d(TAG, "initPlayView");
        // Prepares a Looper for the calling thread if it has none.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
        // COMMON_PLAYER draws into a PictureView; every other type renders through a SurfaceView,
        // and playback waits for the surface instead of the layout pass.
        if (mPlayerType == PicturePlayerType.COMMON_PLAYER) {
            mPictureView = new PictureView(mContext);
            mParentView.setBackgroundColor(Color.BLACK);
            mParentView.addView(mPictureView);
            mPictureView.setLayoutParams(params);

            //布局完成后获取大小
            ViewTreeObserver vto = mPictureView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Log.d(TAG, "onGlobalLayout");
                        // The layout pass is the first point where the parent has a real size, so
                        // the player is initialised here with no holder and the parent's width and
                        // height.
                        mPicturePlayer.init(null, mParentView.getWidth(), mParentView.getHeight(),
                            mPictureView);
                        playPicture(mPictureModel.getCurrentPosition());
                        // Removing the listener makes this run once; otherwise each later layout
                        // pass would re-initialise the player and restart the current picture.
                        mPictureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        } else {
            mSurfaceView = new SurfaceView(mContext);
            mParentView.addView(mSurfaceView);
            mSurfaceView.setLayoutParams(params);
            mSurfaceView.getHolder().addCallback(new HolderCallback());
            // A transparent surface and decor background let content behind the window show
            // through the SurfaceView.
            mSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            mDecorView.setBackgroundColor(Color.TRANSPARENT);
            mSurfaceHolder = mSurfaceView.getHolder();
        }
    }

    /**
     * Copies the panel size from TTvPictureManager into mPanelWidth and mPanelHeight; on a null
     * result the fields keep their previous values, which are 0 on first use.
     */
    private boolean getTCLPanelConfig() {
        PanelProperty panel = TTvPictureManager.getInstance(mContext).getPanelWidthHeight();
        if (panel != null) {
            mPanelWidth = panel.width;
            mPanelHeight = panel.height;
            Log.d(TAG, "getTCLPanelConfig() mPanelWidth===" + mPanelWidth + "mPanelHeight===" + mPanelHeight);
            return true;
        }
        return false;
    }

    private class HolderCallback implements Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d(TAG, "SurfaceView is Created");
            mSurfaceViewWidth = mSurfaceView.getWidth();
            mSurfaceViewHeight = mSurfaceView.getHeight();
            Log.d(TAG,
                "mSurfaceViewWidth:" + mSurfaceViewWidth + ",mSurfaceViewHeight:"
                    + mSurfaceViewHeight);
            if (mPlayerType == M_MEDIA_PLAYER) {
                if (getTCLPanelConfig()) {
                    Log.i(TAG, "getDisplayParameter true");
                } else {
                    Log.i(TAG, "getDisplayParameter false");
                }
                // The surface size is raised to the panel size when the panel is larger in either
                // dimension: a 1280x720 surface on a 1920x1080 panel becomes 1920x1080. If the
                // panel query failed, both panel fields are 0 and the surface size is kept.
                if (mPanelHeight > mSurfaceViewHeight || mPanelWidth > mSurfaceViewWidth) {
                    mSurfaceViewWidth = mPanelWidth;
                    mSurfaceViewHeight = mPanelHeight;
                }
            }

            Log.d(TAG,
                "mSurfaceViewWidth:" + mSurfaceViewWidth + ",mSurfaceViewHeight:"
                    + mSurfaceViewHeight);
            mSurfaceViewIsCreated = true;
            // Player init and the first playPicture wait for this callback, because the surface
            // cannot be drawn to before it exists.
            mPicturePlayer.init(mSurfaceHolder, mSurfaceViewWidth, mSurfaceViewHeight, null);
            playPicture(mPictureModel.getCurrentPosition());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(TAG, "SurfaceView is Changed");
            Log.d(TAG, "width:" + width + ",height:" + height);
            mSurfaceViewWidth = width;
            mSurfaceViewHeight = height;
            // Only a panel larger than the new size triggers a player re-init; in every other case
            // the new size is stored and the player is left as it was.
            if ((mPlayerType == M_MEDIA_PLAYER)
                && ((mPanelHeight > mSurfaceViewHeight) || (mPanelWidth > mSurfaceViewWidth))) {
                mSurfaceViewWidth = mPanelWidth;
                mSurfaceViewHeight = mPanelHeight;
                mPicturePlayer.init(mSurfaceHolder, mSurfaceViewWidth, mSurfaceViewHeight, null);
            }

            Log.i(TAG, "surfaceCreated() mSurfaceWidth=" + mSurfaceViewWidth
                + " mSurfaceHeight=" + mSurfaceViewHeight);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "SurfaceView is Destroyed");
            // Clearing the flag is the only action here; the player itself is not released.
            mSurfaceViewIsCreated = false;
        }
    }

    /**
     * 设置播放模式
     */
    public void setPlayMode(int playMode) {
        Log.d(TAG, "setPlayMode playMode: " + playMode);
        // Returning early keeps a same-mode call from dropping preloaded neighbours that would
        // only be loaded again.
        if (getPlayMode() == playMode) {
            return;
        }

        // The old previous and next entries are released before the mode changes, because the new
        // mode can pick different neighbours and the old ones would stay cached.
        mPicturePlayer
            .releasePictureInfo(mPlayModeManager.getPreviousPictureInfoModel()); //重置缓存播放上一份图片
        mPicturePlayer.releasePictureInfo(mPlayModeManager.getNextPictureInfoModel());//重置缓存播放下一份图片
        mPlayModeManager.setPlayMode(mContext, playMode);
        preloadNextPicture();
        preloadPreviousPicture();
    }

    /**
     * 当前播放模式
     */
    public int getPlayMode() {
        return mPlayModeManager.getPlayMode();
    }

    /**
     * 播放图片
     */
    public void playPicture(int position) {
        playPicture(position, mIsPreloadPicture);
    }

    public void playPicture(int position, boolean isPreload) {
        // While the player is in its file-showing state, a 1005 message is sent to its handler
        // instead of changing the picture.
        if (!mPicturePlayer.isShowFileState()) {
            mPictureModel.setCurrentPosition(position);
            // All three cached entries are released before the position moves, since every one of
            // them may change after the jump.
            mPicturePlayer.releasePictureInfo(mPlayModeManager.getCurrentPictureInfoModel());
            mPicturePlayer.releasePictureInfo(mPlayModeManager.getNextPictureInfoModel());
            mPicturePlayer.releasePictureInfo(mPlayModeManager.getPreviousPictureInfoModel());
            // PLAY_LIST recomputes the current, next and previous entries from the model position
            // set just above.
            mPlayModeManager.updatePosition(PLAY_LIST);
            mPicturePlayer.playPicture(mPlayModeManager.getCurrentPictureInfoModel());
            if (isPreload) {
                preloadNextPicture();
                preloadPreviousPicture();
            }
            if (mOnInfoListener != null) {
                // Sent after each picture change, here and in updatePictureInfo.
                mOnInfoListener.onInfo(1017);
            }
        } else {
            //正在显示文件管理状态
            if (null != mPicturePlayer && null != mPicturePlayer.getPicturePlayerHandler()) {
                Message msg = mPicturePlayer.getPicturePlayerHandler().obtainMessage();
                msg.what = 1005;
                mPicturePlayer.getPicturePlayerHandler().sendMessage(msg);
            }
        }
    }

    /**
     * 预加载上一张图片
     */
    public void preloadPreviousPicture() {
        PictureInfoModel pictureInfoModel = mPlayModeManager.getPreviousPictureInfoModel();
        if (pictureInfoModel == null) {
            Log.d(TAG, "无上一张图片，不需要预加载");
            return;
        }
        // Skips the load when the previous entry is the same object as one already held, so one
        // picture is not loaded twice.
        if (isPreloadedPicture(PREVIOUS)) {
            Log.d(TAG, "上一张已经预加载，不需要预加载");
            return;
        }
        Log.d(TAG, "预加载上一张图片 pictureInfoModel：" + pictureInfoModel);
        mPicturePlayer.preloadPicture(pictureInfoModel, PREVIOUS);

    }

    /**
     * 预加载下一张图片
     */
    public void preloadNextPicture() {
        PictureInfoModel pictureInfoModel = mPlayModeManager.getNextPictureInfoModel();
        if (pictureInfoModel == null) {
            Log.d(TAG, "无下一张图片，不需要预加载");
            return;
        }
        if (isPreloadedPicture(NEXT)) {
            Log.d(TAG, "下一张已经预加载，不需要预加载");
            if (mPicturePlayer instanceof MMediaPlayerImpl) {
                pictureInfoModel.setPictureId(1);
            }
            return;
        }
        Log.d(TAG, "预加载下一张图片 pictureInfoModel：" + pictureInfoModel);
        mPicturePlayer.preloadPicture(pictureInfoModel, NEXT);

    }

    /**
     * 要预加载的图片是否已与相邻位置的图片为同一个实例
     */
    private boolean isPreloadedPicture(PreloadType preloadType) {
        // With MMediaPlayerImpl this always returns false, so neighbours are always sent to
        // preloadPicture.
        if (mPicturePlayer instanceof MMediaPlayerImpl) {
            return false;
        }
        PictureInfoModel previousJson = mPlayModeManager.getPreviousPictureInfoModel();
        PictureInfoModel currentJson = mPlayModeManager.getCurrentPictureInfoModel();
        PictureInfoModel nextJson = mPlayModeManager.getNextPictureInfoModel();
        boolean result = false;
        boolean isPrevious = false;
        if (PREVIOUS == preloadType) {
            PictureInfoModel lastNextJson = mPlayModeManager.getLastNextInfoModel();
            // Uses reference equality: with a two-picture looping list the previous entry can be
            // the same object as next or as the last-next entry still loaded, and then nothing new
            // is loaded.
            isPrevious = (previousJson == currentJson) ||
                (previousJson == nextJson) ||
                (previousJson == lastNextJson);
        } else {
            PictureInfoModel lastPreviousJson = mPlayModeManager.getLastPreviousInfoModel();
            // A previous entry with id -1000 is left out of the comparison, and the check falls
            // back to the last-previous entry and then to current only.
            if (previousJson != null && previousJson.getPictureId() != -1000) {
                isPrevious = (nextJson == currentJson) ||
                    (nextJson == previousJson) ||
                    (nextJson == lastPreviousJson);
            } else {
                if (lastPreviousJson != null && lastPreviousJson.getPictureId() != -1000) {
                    isPrevious = (nextJson == currentJson) || (nextJson == lastPreviousJson);
                } else {
                    isPrevious = (nextJson == currentJson);
                }
            }
        }
        result = isPrevious;
        Log.d(TAG, "isPreload result:" + result);
        return result;
    }

    /**
     * 播放上一张
     */
    public void playPreviousPicture() {
        PictureInfoModel pictureInfoModel = mPlayModeManager.getPreviousPictureInfoModel();

        if (pictureInfoModel != null) {
            Log.d(TAG, "播放上一张图片 pictureInfoModel：" + pictureInfoModel);
            mPicturePlayer.playPreviousPicture(pictureInfoModel);
        } else {
            Log.d(TAG, "无上一张图片");
            // Running off the start of the list also stops auto-play before 1018 is sent.
            if (mAutoPlayState == PLAY) {
                pauseAutoPlay();
            }
            mPicturePlayer.getPicturePlayerHandler().sendEmptyMessage(1018);
        }
    }

    /**
     * 播放下一张
     */
    public void playNextPicture() {
        PictureInfoModel pictureInfoModel = mPlayModeManager.getNextPictureInfoModel();
        if (pictureInfoModel != null) {
            Log.d(TAG, "播放下一张图片 pictureInfoModel：" + pictureInfoModel);
            mPicturePlayer.playNextPicture(pictureInfoModel);
        } else {
            Log.d(TAG, "无下一张图片");
            // Auto-play is paused when no next picture exists, so the delayed 1015 message does
            // not keep firing at the end of the list.
            if (mAutoPlayState == PLAY) {
                pauseAutoPlay();
            }
            mPicturePlayer.getPicturePlayerHandler().sendEmptyMessage(1019);
        }

    }

    /**
     * 旋转图片
     */
    public void rotatePicture() {
        PictureInfoModel pictureInfoModel = mPlayModeManager.getCurrentPictureInfoModel();
        if (pictureInfoModel != null) {
            Log.d(TAG, "旋转图片 pictureInfoModel：" + pictureInfoModel);
            mPicturePlayer.rotate(pictureInfoModel);
        }
    }

    /**
     * 放大
     */
    public void zoomIn() {
        PictureInfoModel pictureInfoModel = mPlayModeManager.getCurrentPictureInfoModel();
        if (pictureInfoModel != null) {
            Log.d(TAG, "放大 pictureInfoModel：" + pictureInfoModel);
            mPicturePlayer.zoomIn(pictureInfoModel);
        }
    }

    /**
     * 缩小
     */
    public void zoomOut() {
        PictureInfoModel pictureInfoModel = mPlayModeManager.getCurrentPictureInfoModel();
        if (pictureInfoModel != null) {
            Log.d(TAG, "缩小 pictureInfoModel：" + pictureInfoModel);
            mPicturePlayer.zoomOut(pictureInfoModel);
        }
    }

    /**
     * 自动播放与暂停
     */
    public void autoPlayOrPause() {
        // With one picture or none there is nothing to cycle through, so 1006 is sent and the
        // auto-play state is left unchanged.
        if (mPictureModel.getPictureInfoList().size() <= 1) {
            mPicturePlayer.getPicturePlayerHandler().sendEmptyMessage(1006);
            return;
        }
        if (mAutoPlayState == PLAY) {
            pauseAutoPlay();
        } else {
            // Starting sets PLAY and posts only the first delayed step; each later step is
            // scheduled again by setPlayNextFinish after a switch completes.
            mAutoPlayState = PLAY;
            addAutoPlayTask();
        }
        mPicturePlayer.getPicturePlayerHandler().sendEmptyMessage(1016);
    }

    /**
     * 自动播放
     */
    public void addAutoPlayTask() {
        // Posts 1015 after mSlideInterval seconds, for example 5 s gives 5000 ms; cancelAutoPlay
        // removes the same message code.
        mPicturePlayer.getPicturePlayerHandler()
            .sendEmptyMessageDelayed(1015, mSlideInterval * 1000);
    }

    /**
     * 取消自动播放
     */
    private void cancelAutoPlay() {
        mPicturePlayer.getPicturePlayerHandler().removeMessages(1015);
    }

    /**
     * 暂停自动播放
     */
    public void pauseAutoPlay() {
        // Setting PAUSE before removing the pending message also keeps setPlayNextFinish from
        // scheduling a new step.
        mAutoPlayState = PAUSE;
        cancelAutoPlay();
        mPicturePlayer.getPicturePlayerHandler().sendEmptyMessage(1016);
    }

    /***
     * 设置图片播放时间
     */
    public void setSlideInterval(int slideInterval) {
        // The value is saved under the same preference file and key that initPlayerParams reads,
        // so it is used again on the next init; the in-memory value changes even if saving fails.
        boolean result = Utils
            .saveIntInPref(mContext, "picture_player",
                "slideInterval", slideInterval);
        Log.d(TAG, "setSlideInterval slideInterval :" + slideInterval + " --,result:" + result);
        mSlideInterval = slideInterval;
    }

    public int getSlideInterval() {
        return mSlideInterval;
    }

    /**
     * 更新当前播放位置
     */
    public void updatePictureInfo(SwitchType switchType) {
        //图片切换,更新当前index
        mPlayModeManager.updatePosition(switchType);
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(1017);
        }
    }

    public void setPlayNextFinish() {
        updatePictureInfo(SwitchType.NEXT);
        //释放上一张
        PictureInfoModel infoModel = mPlayModeManager.getLastPreviousInfoModel();
        // The entry that just dropped out as last-previous is freed only when it is not the same
        // object as the new previous, current or next entry, as happens in short looping lists.
        if (isUsePicture(infoModel)) {
            Log.d(TAG, "需回收的前一张正在使用，不需要回收！");
        } else {
            mPicturePlayer.releasePictureInfo(infoModel);
        }
        preloadNextPicture();
        // For MMediaPlayerImpl the previous neighbour is also preloaded after each forward switch.
        if (mPicturePlayer instanceof MMediaPlayerImpl) {
            preloadPreviousPicture();
        }
        if (mAutoPlayState == PLAY) {
            // Cancelling first keeps only one 1015 message pending, so the next auto step gets a
            // full interval counted from this switch.
            cancelAutoPlay();
            addAutoPlayTask();
        }
    }

    public void setPlayPreviousFinish() {
        // Mirror of setPlayNextFinish for a backward switch, except that the auto-play timer is
        // not restarted here.
        updatePictureInfo(SwitchType.PREVIOUS);
        //释放下一张
        PictureInfoModel infoModel = mPlayModeManager.getLastNextInfoModel();
        if (isUsePicture(infoModel)) {
            Log.d(TAG, "需回收的下一张正在使用，不需要回收！");
        } else {
            mPicturePlayer.releasePictureInfo(infoModel);
        }
        if (mPicturePlayer instanceof MMediaPlayerImpl) {
            preloadNextPicture();
        }
        preloadPreviousPicture();
    }

    /**
     * 是否在使用（与上一张、当前或下一张为同一个实例）
     */
    private boolean isUsePicture(PictureInfoModel pictureInfoModel) {
        // With MMediaPlayerImpl this always returns false, so the dropped neighbour is always
        // released.
        if (mPicturePlayer instanceof MMediaPlayerImpl) {
            return false;
        }
        PictureInfoModel previousJson = mPlayModeManager.getPreviousPictureInfoModel();
        PictureInfoModel currentJson = mPlayModeManager.getCurrentPictureInfoModel();
        PictureInfoModel nextJson = mPlayModeManager.getNextPictureInfoModel();
        boolean result = false;
        if ((pictureInfoModel == previousJson) ||
            (pictureInfoModel == currentJson) ||
            (pictureInfoModel == nextJson)) {
            result = true;
        }
        Log.d(TAG, "isUsePicture result: " + result);
        return result;
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        // Views are removed from the parent before the player is released.
        mParentView.removeAllViews();
        mPicturePlayer.releasePlayer();
    }

    /**
     * 自动播放状态
     */
    public enum AutoPlayState {
        PLAY, PAUSE
    }

    public AutoPlayState getAutoPlayState() {
        Log.d(TAG, "getAutoPlayState mAutoPlayState: " + mAutoPlayState);
        return mAutoPlayState;
    }
}
