/*
 * Runs a picture player's show, preload, navigate, zoom, rotate and release work on one background
 * thread, leaving the actual decoding and drawing to subclass hooks. Each public call runs on the
 * caller's thread: it checks and sets a bit in mPlayState, queues a Runnable on mExecutorService,
 * and returns at once. On the pool thread the Runnable calls an abstract hook and posts numbered
 * Messages to mPicturePlayerHandler with the outcome. Requests that arrive while the matching bit
 * is still set are refused with code 1005. The bits are cleared only through the public
 * set...Finish methods, so every started operation needs exactly one matching finish call.
 */
package com.ralsadex.picture_player.player.base;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;
import com.ralsadex.picture_player.player.util.Utils;
import com.ralsadex.picture_player.view.PictureView;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses provide the seven abstract hooks; each returns true on success, and this class calls
 * them only from Runnables on the pool thread.
 */
public abstract class BasePicturePlayer implements IPicturePlayer {

    private static final String TAG = "PicturePlayer-" + BasePicturePlayer.class.getSimpleName();
    public static final int ROTATE_COUNT_0 = 0;
    protected static final int ROTATE_COUNT_RATE = 2;
    /**
     * Works out to 2 * 3 = 6, with ROTATE_COUNT_RATE as the per-step unit.
     */
    public static final int ROTATE_COUNT_360 = ROTATE_COUNT_RATE * 3;
    public static final float ZOOM_PERCENT_RATE = 0.2f;
    /**
     * Read by the zoom Runnables each time they run; these two limits are not final, so changing
     * them at runtime moves the bounds for later zoom requests.
     */
    public static float ZOOM_PERCENT_MAX = 1.8f;
    public static float ZOOM_PERCENT_MIN = 0.4f;
    public static final float ZOOM_PERCENT_DEFAULT = 1.0f;
    protected final Context mContext;
    /**
     * Bit field built from the four *_STATE flags below, e.g. 1 | 4 = 5 means a file show and a
     * next-preload are both pending; 0 means idle.
     */
    private int mPlayState = 0;
    protected final PicturePlayerHandler mPicturePlayerHandler;
    protected SurfaceHolder mSurfaceHolder;
    protected OnInfoListener mOnInfoListener;
    /**
     * 1920x1080 is used only until init supplies the real surface size.
     */
    protected int mSurfaceViewWidth = 1920;
    protected int mSurfaceViewHeight = 1080;
    protected boolean mIsSupportMove = false;
    public static final int MOVE_DIRECTION_DEFAULT_VALUE = 0;
    /**
     * The four flags are distinct powers of two (1, 2, 4, 8), so each can be set, tested and
     * toggled in mPlayState without touching the others.
     */
    private final int SHOW_FILE_STATE = 1;
    private final int PRELOAD_PREVIOUS_PICTURE_STATE = 2;
    private final int PRELOAD_NEXT_PICTURE_STATE = 4;
    private final int SHOW_PICTURE_STATE = 8;
    protected PictureView mPictureView;
    /**
     * Single-threaded, so every queued show, preload, zoom, rotate and release Runnable runs one
     * at a time, in the order it was submitted.
     */
    protected final PictureThreadPool mExecutorService;

    public BasePicturePlayer(Context context, PicturePlayerManager picturePlayerManager) {
        mContext = context;
        mPicturePlayerHandler = new PicturePlayerHandler(picturePlayerManager, this);
        // Core and max size are both 1 and the LinkedBlockingQueue has no bound, so extra tasks
        // wait in the queue instead of being rejected; with the default settings the core thread
        // does not time out, so keepAliveTime has no effect here.
        mExecutorService = new PictureThreadPool(1, 1, 60000L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), r -> new Thread(r, "pictureThread"));
    }

    public static class PictureThreadPool extends ThreadPoolExecutor {

        public PictureThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        }

        /**
         * After releasePlayer has shut the pool down, a plain ThreadPoolExecutor would throw
         * RejectedExecutionException; here the submission is logged and dropped, so late calls
         * from the UI do nothing.
         */
        @Override
        public void execute(Runnable command) {
            if (!isShutdown()) {
                super.execute(command);
            } else {
                Log.d(TAG, "PictureThreadPool execute is shut down!!");
            }
        }
    }


    @Override
    public void init(SurfaceHolder surfaceHolder, int surfaceViewWidth, int surfaceViewHeight, PictureView pictureView) {
        Log.d(TAG, "init");
        mSurfaceHolder = surfaceHolder;
        mSurfaceViewWidth = surfaceViewWidth;
        mSurfaceViewHeight = surfaceViewHeight;
        mPictureView = pictureView;
    }

    public PicturePlayerHandler getPicturePlayerHandler() {
        return mPicturePlayerHandler;
    }


    @Override
    public void playPicture(PictureInfoModel pictureInfoModel) {
        Log.d(TAG, "playPicture pictureInfoMode : " + pictureInfoModel.toString());
        // Only sets the bit without testing it first, so repeated calls queue one ShowFileRunnable
        // each while the bit simply stays set.
        mPlayState |= SHOW_FILE_STATE;
        mExecutorService.execute(new ShowFileRunnable(pictureInfoModel));
    }

    private class ShowFileRunnable implements Runnable {
        private final PictureInfoModel pictureInfoModel;

        public ShowFileRunnable(PictureInfoModel pictureInfoModel) {
            this.pictureInfoModel = pictureInfoModel;
        }

        @Override
        public void run() {
            Log.d(TAG, "ShowFileRunnable pictureInfoModel :" + pictureInfoModel);
            try {
                Log.d(TAG, "showFile start");
                String url = pictureInfoModel.getUri();

                boolean isNet = pictureInfoModel.isNet();
                // 网络分享图片分享链接存在中文字符进行替换
                boolean isContinue = true;
                // For network pictures the URI is rewritten by Utils.replaceChinese; a null result
                // marks the model with picture id -1 and skips both the info fetch and showFile,
                // which ends in message 1002.
                if (isNet) {
                    String replaceChinese = Utils.replaceChinese(url);
                    if (replaceChinese != null) {
                        pictureInfoModel.setUri(replaceChinese);
                    } else {
                        Log.e(TAG, "替换中文字符失败");
                        isContinue = false;
                        pictureInfoModel.setPictureId(-1);
                    }
                }
                // Starts true only when the model already carries a width; for a width of 0 the
                // value is replaced by the result of Utils.getPhotoInfo below.
                boolean isGetPictureInfo = isContinue && pictureInfoModel.getWidth() != 0;
                boolean showFileResult = false;
                // A picture info fetch happens only while the width is still 0. If a width is
                // already known, the existing info is used and the model goes on to showFile.
                if (isContinue && pictureInfoModel.getWidth() == 0) {
                    Log.d(TAG, "showFile getPictureInfo");
                    isGetPictureInfo = Utils.getPhotoInfo(pictureInfoModel);
                }
                if (isGetPictureInfo) {
                    // Width times height as an int; for example 7680 * 4320 = 33,177,600, which
                    // exactly reaches the threshold below.
                    int displayPixels = pictureInfoModel.getWidth() * pictureInfoModel.getHeight();
                    // 7680 x 4320 pixels or more
                    if (displayPixels >= 33177600) {
                        // Message 1023 is posted in addition to, and before, the 1001 or 1002
                        // outcome, so the handler sees it first for very large pictures.
                        Message message = mPicturePlayerHandler.obtainMessage();
                        message.what = 1023;
                        mPicturePlayerHandler.sendMessage(message);
                    }
                    // showFile is reached only when picture info is available; any false along the
                    // way leaves showFileResult false.
                    showFileResult = showFile(pictureInfoModel);
                }
                // Each run posts one outcome message, 1001 or 1002, on the normal path.
                if (showFileResult) {
                    Log.d(TAG, "showFile success!");
                    Message message = mPicturePlayerHandler.obtainMessage();
                    message.what = 1001;
                    mPicturePlayerHandler.sendMessage(message);
                } else {
                    Log.d(TAG, "showFile fail!");
                    Message message = mPicturePlayerHandler.obtainMessage();
                    message.what = 1002;
                    mPicturePlayerHandler.sendMessage(message);
                }
            } catch (Exception e) {
                // Any exception from URI rewriting, info lookup or showFile is turned into the
                // same 1002 failure message as a false result.
                Log.e(TAG, "showFile exception : " + e.getMessage());
                Message message = mPicturePlayerHandler.obtainMessage();
                message.what = 1002;
                mPicturePlayerHandler.sendMessage(message);
            }
            Log.d(TAG, "showFile End");
        }
    }

    protected abstract boolean showFile(PictureInfoModel pictureInfoModel);


    /**
     * Queues at most one preload per direction: if that direction's bit is already set, no new
     * task is queued and message 1005 is posted instead. The model is tagged with preloadType
     * before it is queued.
     */
    @Override
    public void preloadPicture(PictureInfoModel pictureInfoModel, PreloadType preloadType) {
        Log.d(TAG, "preloadPicture pictureInfoModel: " + pictureInfoModel + ",preloadType:" + preloadType);
        Log.d(TAG, "preloadPicture start mPlayState :" + mPlayState);
        int preloadFlag;
        if (preloadType == PreloadType.PREVIOUS) {
            preloadFlag = PRELOAD_PREVIOUS_PICTURE_STATE;
        } else {
            preloadFlag = PRELOAD_NEXT_PICTURE_STATE;
        }
        // True when the bit is clear. Example: mPlayState 8 with NEXT gives 8 | 4 = 12, which
        // differs from 8, so the preload starts and the state becomes 12; a second NEXT request
        // then gives 12 | 4 = 12, which is equal, so it goes to the else branch.
        if ((mPlayState | preloadFlag) != mPlayState) {

            mPlayState |= preloadFlag;
            Log.d(TAG, "preloadPicture end mPlayState :" + mPlayState);
            pictureInfoModel.setPreloadType(preloadType);
            mExecutorService.execute(new PreloadPictureRunnable(pictureInfoModel, preloadType));
        } else {
            // The refused request is reported through the handler as 1005, whereas the play and
            // zoom methods report a busy state straight to mOnInfoListener.
            Message message = mPicturePlayerHandler.obtainMessage();
            message.what = 1005;
            mPicturePlayerHandler.sendMessage(message);
        }
    }

    private class PreloadPictureRunnable implements Runnable {
        private final PictureInfoModel pictureInfoModel;
        private final PreloadType preloadType;

        public PreloadPictureRunnable(PictureInfoModel pictureInfoModel, PreloadType preloadType) {
            this.pictureInfoModel = pictureInfoModel;
            this.preloadType = preloadType;
        }

        @Override
        public void run() {
            Log.d(TAG, "preload start pictureInfoMode:" + pictureInfoModel);
            // No exception handling: if preloadFile throws, neither the id change nor the 1003 or
            // 1004 message below happens.
            boolean preloadResult = preloadFile(pictureInfoModel);
            Log.d(TAG, "preloadResult:" + preloadResult);
            // A picture whose info could not be read keeps -1000 ("released, load again"); it is
            // marked failed instead, so showing it reports the failure rather than busy for ever.
            if (!preloadResult && pictureInfoModel.getPictureId() == PictureInfoModel.PID_DEFAULT) {
                pictureInfoModel.setPictureId(PictureInfoModel.PID_ERROR_FAIL);
            }
            Log.d(TAG, "preload finish preloadType:" + preloadType);
            Message message = mPicturePlayerHandler.obtainMessage();
            // The finish message carries no result; the outcome is read from the model's picture
            // id, which the branch above may have changed.
            if (preloadType == PreloadType.PREVIOUS) {
                message.what = 1003;
            } else {
                message.what = 1004;
            }
            mPicturePlayerHandler.sendMessage(message);
        }
    }

    protected abstract boolean preloadFile(PictureInfoModel pictureInfoModel);


    /**
     * Refuses to show while a previous-direction preload is still pending. A model with id -1000
     * is preloaded first, and the caller is told 1005 and must ask again. A model with id -1 gets
     * the previous-side failure code 1009 straight away. Only a loaded model starts
     * ShowPictureRunnable, and only when SHOW_PICTURE_STATE is clear.
     */
    @Override
    public void playPreviousPicture(PictureInfoModel pictureInfoModel) {
        Log.d(TAG, "playPreviousPicture mPlayState :" + mPlayState);
        if ((mPlayState | PRELOAD_PREVIOUS_PICTURE_STATE) == mPlayState) {
            Log.e(TAG, "前一张图片预加载未完成");
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(1005);
            }
            return;
        }
        // The preload called here sets PRELOAD_PREVIOUS_PICTURE_STATE, so a retry before
        // setPreloadPreviousFinish is refused by the first check above.
        if (pictureInfoModel.getPictureId() == -1000) {
            Log.i(TAG, "playPreviousPicture 异常兼容播放图片：" + pictureInfoModel);
            preloadPicture(pictureInfoModel, PreloadType.PREVIOUS);
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(1005);
            }
            return;
        } else if (pictureInfoModel.getPictureId() == -1) {
            mPicturePlayerHandler.sendEmptyMessage(1009);
            return;
        }
        // SHOW_PICTURE_STATE is shared with zoomIn, zoomOut and rotate, so only one show, zoom or
        // rotate can be pending at a time.
        if ((mPlayState | SHOW_PICTURE_STATE) != mPlayState) {
            mPlayState |= SHOW_PICTURE_STATE;
            pictureInfoModel.setPreloadType(PreloadType.PREVIOUS);
            mExecutorService.execute(new ShowPictureRunnable(pictureInfoModel, PreloadType.PREVIOUS));
        } else {
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(1005);
            }
        }
    }

    /**
     * Same sequence as playPreviousPicture, but checks PRELOAD_NEXT_PICTURE_STATE, preloads with
     * NEXT, and uses 1011 for an id of -1.
     */
    @Override
    public void playNextPicture(PictureInfoModel pictureInfoModel) {
        Log.d(TAG, "playNextPicture mPlayState :" + mPlayState);
        if ((mPlayState | PRELOAD_NEXT_PICTURE_STATE) == mPlayState) {
            Log.e(TAG, "下一张图片未预加载完成");
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(1005);
            }
            return;
        }
        if (pictureInfoModel.getPictureId() == -1000) {
            Log.i(TAG, "playNextPicture 异常兼容播放图片：" + pictureInfoModel);
            preloadPicture(pictureInfoModel, PreloadType.NEXT);
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(1005);
            }
            return;
        } else if (pictureInfoModel.getPictureId() == -1) {
            mPicturePlayerHandler.sendEmptyMessage(1011);
            return;
        }

        if ((mPlayState | SHOW_PICTURE_STATE) != mPlayState) {
            mPlayState |= SHOW_PICTURE_STATE;
            pictureInfoModel.setPreloadType(PreloadType.NEXT);
            mExecutorService.execute(new ShowPictureRunnable(pictureInfoModel, PreloadType.NEXT));
        } else {
            Log.d(TAG, "图片正在显示中");
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(1005);
            }
        }
    }


    private class ShowPictureRunnable implements Runnable {
        private final PictureInfoModel pictureInfoModel;
        private final PreloadType preloadType;

        public ShowPictureRunnable(PictureInfoModel pictureInfoModel, PreloadType preloadType) {
            this.pictureInfoModel = pictureInfoModel;
            this.preloadType = preloadType;
        }

        @Override
        public void run() {
            // Called with no try/catch, so an exception here skips both messages below.
            boolean showPictureResult = showPicture(pictureInfoModel);
            Message message = mPicturePlayerHandler.obtainMessage();
            if (showPictureResult) {
                Log.d(TAG, "showPicture success!");
                if (preloadType == PreloadType.PREVIOUS) {
                    message.what = 1008;
                } else {
                    message.what = 1010;
                }
            } else {
                Log.e(TAG, "showPicture fail!");
                if (preloadType == PreloadType.PREVIOUS) {
                    message.what = 1009;
                } else {
                    message.what = 1011;
                }
            }
            // The result code comes first: 1008 or 1009 for previous and 1010 or 1011 for next,
            // each pair meaning success or failure.
            mPicturePlayerHandler.sendMessage(message); // send current picture
            Log.d(TAG, "ShowPictureRunnable send show picture finish!");
            // 1012 is posted after every showPicture, whatever its result, and always after the
            // result message.
            Message showPictureMessage = mPicturePlayerHandler.obtainMessage();
            showPictureMessage.what = 1012;
            mPicturePlayerHandler.sendMessage(showPictureMessage);  //send show picture finish
        }
    }

    protected abstract boolean showPicture(PictureInfoModel pictureInfoModel);


    /**
     * Ids -1000 and -1 are skipped here; they mean already released or failed, so there is nothing
     * to release.
     */
    public void releasePictureInfo(PictureInfoModel pictureInfoModel) {
        if (pictureInfoModel != null) {
            Log.d(TAG, "releasePictureInfo pictureInfoModel :" + pictureInfoModel);
            if (pictureInfoModel.getPictureId() != -1000 &&
                    pictureInfoModel.getPictureId() != -1) {
                mExecutorService.execute(new ReleasePictureRunnable(pictureInfoModel));
            }
        } else {
            Log.d(TAG, "releasePictureInfo pictureInfoModel is null!");
        }
    }

    private class ReleasePictureRunnable implements Runnable {
        private final PictureInfoModel pictureInfoModel;

        public ReleasePictureRunnable(PictureInfoModel pictureInfoModel) {
            this.pictureInfoModel = pictureInfoModel;
        }

        @Override
        public void run() {
            if (pictureInfoModel != null) {
                Log.d(TAG, "pictureInfoModel: " + pictureInfoModel);
                // Checked again on the pool thread because two release calls for one model can
                // both pass the caller-side check before either task has run; the first task sets
                // -1000, so the second does nothing.
                if (pictureInfoModel.getPictureId() != -1000) {
                    boolean releasePictureResult = releasePicture(pictureInfoModel);
                    // The id becomes -1000 even when releasePicture returns false, so the next
                    // play of this model goes through the preload path again.
                    pictureInfoModel.setPictureId(-1000);
                    Log.d(TAG, "releasePictureResult: " + releasePictureResult);
                }
            } else {
                Log.e(TAG, "ReleasePictureRunnable pictureInfoModel is null!");
            }
        }
    }

    protected abstract boolean releasePicture(PictureInfoModel pictureInfoModel);

    /**
     * Blocked while any show, zoom or rotate holds SHOW_PICTURE_STATE, and answered with
     * onInfo(1005) in that case; a null model is only logged and leaves the state unchanged.
     */
    @Override
    public void zoomOut(PictureInfoModel pictureInfoModel) {
        if (pictureInfoModel != null) {
            Log.d(TAG, "zoomOut pictureInfoModel :" + pictureInfoModel);
            Log.d(TAG, "zoomOut current mPlayState :" + mPlayState);
            if ((mPlayState | SHOW_PICTURE_STATE) != mPlayState) {
                mPlayState |= SHOW_PICTURE_STATE;
                Log.d(TAG, "zoomOut change mPlayState :" + mPlayState);
                mExecutorService.execute(new ZoomOutPictureRunnable(pictureInfoModel));
            } else {
                Log.d(TAG, "zoomOut operation is invalid!");
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(1005);
                }
            }
        } else {
            Log.e(TAG, "zoomOut pictureInfoModel is null!");
        }
    }

    private class ZoomOutPictureRunnable implements Runnable {

        private final PictureInfoModel pictureInfoModel;

        public ZoomOutPictureRunnable(PictureInfoModel pictureInfoModel) {
            this.pictureInfoModel = pictureInfoModel;
        }

        @Override
        public void run() {
            Log.d(TAG, "ZoomOutPictureRunnable pictureInfoModel: " + pictureInfoModel);
            // A model that was released or failed (id -1000 or -1) skips the zoom but still posts
            // 1012 below.
            if (checkParams(pictureInfoModel)) {
                // Refused at or below ZOOM_PERCENT_MIN with 1013, without calling the hook; a
                // failed hook call is reported as 1022.
                if (pictureInfoModel.getZoomPercent() <= ZOOM_PERCENT_MIN) {
                    Log.d(TAG, "图片已缩小至最小");
                    mPicturePlayerHandler.sendEmptyMessage(1013);
                } else {
                    boolean zoomOutPictureResult = zoomOutPicture(pictureInfoModel);
                    Log.d(TAG, "zoomOutPictureResult: " + zoomOutPictureResult);
                    if (!zoomOutPictureResult) {
                        Message message = mPicturePlayerHandler.obtainMessage();
                        message.what = 1022;
                        mPicturePlayerHandler.sendMessage(message);
                    }
                }
            } else {
                Log.e(TAG, "图片播放状态异常，无法执行缩小操作");
            }
            // Posted on every path through run so the pending SHOW_PICTURE_STATE can be finished
            // even when no zoom happened.
            Log.d(TAG, "ZoomOutPictureRunnable send show picture finish!");
            Message showPictureMessage = mPicturePlayerHandler.obtainMessage();
            showPictureMessage.what = 1012;
            mPicturePlayerHandler.sendMessage(showPictureMessage); //send show picture finish
        }
    }

    protected abstract boolean zoomOutPicture(PictureInfoModel pictureInfoModel);

    @Override
    public void zoomIn(PictureInfoModel pictureInfoModel) {
        if (pictureInfoModel != null) {
            Log.d(TAG, "zoomIn pictureInfoModel :" + pictureInfoModel);
            Log.d(TAG, "zoomIn current mPlayState :" + mPlayState);
            if ((mPlayState | SHOW_PICTURE_STATE) != mPlayState) {
                mPlayState |= SHOW_PICTURE_STATE;
                Log.d(TAG, "zoomIn change mPlayState :" + mPlayState);
                mExecutorService.execute(new ZoomInPictureRunnable(pictureInfoModel));
            } else {
                Log.d(TAG, "zoomIn operation is invalid!");
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(1005);
                }
            }
        } else {
            Log.e(TAG, "zoomIn pictureInfoModel is null!");
        }
    }

    private class ZoomInPictureRunnable implements Runnable {
        private final PictureInfoModel pictureInfoModel;

        public ZoomInPictureRunnable(PictureInfoModel pictureInfoModel) {
            this.pictureInfoModel = pictureInfoModel;
        }

        @Override
        public void run() {
            Log.d(TAG, "ZoomInPictureRunnable pictureInfoModel: " + pictureInfoModel);
            if (checkParams(pictureInfoModel)) {
                // Refused at or above ZOOM_PERCENT_MAX (1.8 by default) with 1014; a failed hook
                // call is reported as 1021, and 1012 follows on every path.
                if (pictureInfoModel.getZoomPercent() >= ZOOM_PERCENT_MAX) {
                    Log.d(TAG, "图片已放大至最大");
                    mPicturePlayerHandler.sendEmptyMessage(1014);
                } else {
                    boolean zoomInPictureResult = zoomInPicture(pictureInfoModel);
                    Log.d(TAG, "zoomInPictureResult: " + zoomInPictureResult);
                    if (!zoomInPictureResult) {
                        Message message = mPicturePlayerHandler.obtainMessage();
                        message.what = 1021;
                        mPicturePlayerHandler.sendMessage(message);
                    }
                }
            } else {
                Log.e(TAG, "图片播放状态异常，无法执行放大操作");
            }
            Log.d(TAG, "ZoomInPictureRunnable send show picture finish!");
            Message showPictureMessage = mPicturePlayerHandler.obtainMessage();
            showPictureMessage.what = 1012;
            mPicturePlayerHandler.sendMessage(showPictureMessage); //send show picture finish
        }
    }

    protected abstract boolean zoomInPicture(PictureInfoModel pictureInfoModel);

    @Override
    public void rotate(PictureInfoModel pictureInfoModel) {
        if (pictureInfoModel != null) {
            Log.d(TAG, "rotate pictureInfoModel :" + pictureInfoModel);
            Log.d(TAG, "rotate current mPlayState :" + mPlayState);
            if ((mPlayState | SHOW_PICTURE_STATE) != mPlayState) {
                mPlayState |= SHOW_PICTURE_STATE;
                Log.d(TAG, "rotate change mPlayState :" + mPlayState);
                mExecutorService.execute(new RotatePictureRunnable(pictureInfoModel));
            } else {
                Log.d(TAG, "rotate operation is invalid!");
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(1005);
                }
            }
        } else {
            Log.e(TAG, "rotate pictureInfoModel is null!");
        }
    }

    private class RotatePictureRunnable implements Runnable {
        private final PictureInfoModel pictureInfoModel;

        public RotatePictureRunnable(PictureInfoModel pictureInfoModel) {
            this.pictureInfoModel = pictureInfoModel;
        }

        @Override
        public void run() {
            Log.d(TAG, "RotatePictureRunnable pictureInfoModel: " + pictureInfoModel);
            // No limit check is made here; any bound on rotation is up to rotatePicture, whose
            // failure is posted as 1020 before the 1012 finish message.
            if (checkParams(pictureInfoModel)) {
                boolean rotatePictureResult = rotatePicture(pictureInfoModel);
                Log.d(TAG, "rotatePictureResult: " + rotatePictureResult);
                if (!rotatePictureResult) {
                    Message message = mPicturePlayerHandler.obtainMessage();
                    message.what = 1020;
                    mPicturePlayerHandler.sendMessage(message);
                }
            } else {
                Log.e(TAG, "图片播放状态异常，无法旋转");
            }
            Log.d(TAG, "RotatePictureRunnable send show picture finish!");
            Message showPictureMessage = mPicturePlayerHandler.obtainMessage();
            showPictureMessage.what = 1012;
            mPicturePlayerHandler.sendMessage(showPictureMessage); //send show picture finish
        }
    }

    protected abstract boolean rotatePicture(PictureInfoModel pictureInfoModel);

    @Override
    public void releasePlayer() {
        setOnInfoListener(null);
        mExecutorService.shutdownNow();
    }

    @Override
    public void setOnInfoListener(OnInfoListener onInfoListener) {
        mOnInfoListener = onInfoListener;
    }

    @Override
    public boolean isSupportMove() {
        return mIsSupportMove;
    }

    /**
     * XOR toggles the bit instead of clearing it: state 5 (1 | 4) becomes 4, but a call with the
     * bit already clear turns 4 into 5 and sets it, so each call must match exactly one earlier
     * playPicture.
     */
    public void setPlayPictureFinish() {
        Log.d(TAG, "setPlayPictureFinish mPlayState : " + mPlayState);
        mPlayState ^= SHOW_FILE_STATE;
        Log.d(TAG, "setPlayPictureFinish mPlayState : " + mPlayState);
    }

    /**
     * Same toggle rule for PRELOAD_PREVIOUS_PICTURE_STATE, matched to one queued
     * previous-direction preload.
     */
    public void setPreloadPreviousFinish() {
        Log.d(TAG, "setPreloadPreviousFinish mPlayState : " + mPlayState);
        mPlayState ^= PRELOAD_PREVIOUS_PICTURE_STATE;
        Log.d(TAG, "setPreloadPreviousFinish mPlayState : " + mPlayState);
    }

    /**
     * Same toggle rule for PRELOAD_NEXT_PICTURE_STATE, matched to one queued next-direction
     * preload.
     */
    public void setPreloadNextFinish() {
        Log.d(TAG, "setPreloadNextFinish mPlayState : " + mPlayState);
        mPlayState ^= PRELOAD_NEXT_PICTURE_STATE;
        Log.d(TAG, "setPreloadNextFinish mPlayState : " + mPlayState);
    }

    /**
     * Must be called exactly once per 1012 finish message, because show, zoom and rotate all share
     * this one bit.
     */
    public void setShowPictureFinish() {
        Log.d(TAG, "setShowPictureFinish mPlayState : " + mPlayState);
        mPlayState ^= SHOW_PICTURE_STATE;
        Log.d(TAG, "setShowPictureFinish mPlayState : " + mPlayState);
    }

    /**
     * A model passes only if it is non-null and its id is neither -1000 (released) nor -1
     * (failed).
     */
    private boolean checkParams(PictureInfoModel pictureInfoModel) {
        return pictureInfoModel != null && pictureInfoModel.getPictureId() != -1000 &&
                pictureInfoModel.getPictureId() != -1;
    }

    /**
     * True while SHOW_FILE_STATE is set, from playPicture until the matching setPlayPictureFinish.
     */
    public boolean isShowFileState() {
        return ((mPlayState | SHOW_FILE_STATE) == mPlayState);
    }
}
