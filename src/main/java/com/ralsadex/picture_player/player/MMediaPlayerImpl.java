/*
 * Displays still and GIF pictures on a SurfaceHolder through an MMediaPlayer, as the picture
 * player behind BasePicturePlayer. showFile builds a fresh player for a picture, decodes it and
 * waits. preloadFile then decodes a neighbouring picture into the same player's previous or next
 * slot, and showPicture switches to that slot by its picture id. Each decode blocks the calling
 * thread on a one-shot CountDownLatch, which the info or error listener releases after recording
 * the outcome in mPlayerState. Rotation and zoom are sent to the player as an absolute angle and
 * scale, rebuilt from the rotate count and zoom percent kept in each PictureInfoModel.
 */
package com.ralsadex.picture_player.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import com.mstar.android.media.MMediaPlayer;
import com.ralsadex.picture_player.bean.MMediaInitParameter;
import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.player.base.BasePicturePlayer;
import com.ralsadex.picture_player.player.base.IPicturePlayer;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;
import com.ralsadex.picture_player.player.util.Utils;
import com.ralsadex.picture_player.view.PictureView;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public class MMediaPlayerImpl extends BasePicturePlayer {

    private final String TAG = "PicturePlayer-" + MMediaPlayerImpl.class.getSimpleName();


    /**
     * Player for the current picture; setDataSource replaces it on each showFile, and it is null
     * after releaseMediaPlayer, which the show, zoom and rotate methods check for.
     */
    private MMediaPlayer mMMediaPlayer;
    /**
     * Outcome of the last decode, written by the listeners and by failed calls; PLAYER_ERROR makes
     * preloadFile refuse until releaseMediaPlayer resets the state to IDLE.
     */
    private PlayerState mPlayerState = PlayerState.IDLE;
    /**
     * Latch for the decode in progress; a new one with count 1 is made before each start or decode
     * so that the listeners can release the waiting thread.
     */
    private CountDownLatch mCountDownLatch;

    /**
     * Only the constants themselves are compared in this class; the int code is stored but never
     * read here.
     */
    private enum PlayerState {
        IDLE(0),
        SUCCESS(1),
        DECODE_ERROR(2),
        PLAYER_ERROR(3),
        ;

        int state;

        PlayerState(int state) {
            this.state = state;
        }
    }
    /**
     * Info code that onInfo records as a decode failure.
     */
    private static final int PREPARED_ERROR = 1004;
    /**
     * Error extra that, like extra 1, onError treats as a failure of the player itself rather than
     * of the picture.
     */
    private static final int CHANGE_SOURCE_ERROR = -5006;

    public MMediaPlayerImpl(Context context, PicturePlayerManager picturePlayerManager) {
        super(context, picturePlayerManager);
    }

    @Override
    public void init(SurfaceHolder surfaceHolder, int surfaceViewWidth, int surfaceViewHeight,
                     PictureView pictureView) {
        super.init(surfaceHolder, surfaceViewWidth, surfaceViewHeight, pictureView);
    }

    /**
     * Loads a picture into a newly built player and blocks until it renders or fails. Zoom and
     * rotation restart at 1 and 0, and the decode parameters are stored on the model for
     * rotatePicture to use later. The sample size and scale are set after prepare and before
     * start. On success the picture id becomes 1000, otherwise -1; any exception marks the player
     * as failed.
     */
    @Override
    protected boolean showFile(PictureInfoModel pictureInfoModel) {
        if (!setDataSource(pictureInfoModel)) {
            pictureInfoModel.setPictureId(-1);
            return false;
        }
        pictureInfoModel.setZoomPercent(1);
        pictureInfoModel.setRotateCount(0);

        try {
            Log.d(TAG, "mMMediaPlayer.setDisplay()");
            mMMediaPlayer.setDisplay(mSurfaceHolder);

            Log.d(TAG, "mMMediaPlayer.prepareAsync()");
            mMMediaPlayer.prepare();

            MMediaInitParameter pictureParameter = getParameter(pictureInfoModel);
            pictureInfoModel.setPictureParameter(pictureParameter);
            mMMediaPlayer.SetImageSampleSize(pictureParameter.getSampleSize(), mSurfaceViewWidth, mSurfaceViewHeight, pictureParameter.getInitParameter());

            // Created before start, so a callback fired right after start still finds this latch
            // to release.
            mCountDownLatch = new CountDownLatch(1);


            mMMediaPlayer.start();


            Log.d(TAG, "showFile await start");
            // Waits with no timeout; only onInfo or onError counts the latch down.
            mCountDownLatch.await();
            Log.d(TAG, "showFile await end");

            Log.d(TAG, "mPlayerState: " + mPlayerState);
            if (mPlayerState == PlayerState.SUCCESS) {
                // 1000 marks a picture shown by a full load, apart from the preload slot ids 0 and
                // 1.
                pictureInfoModel.setPictureId(1000);
            } else {
                pictureInfoModel.setPictureId(-1);
            }
            return mPlayerState == PlayerState.SUCCESS;

        } catch (Exception e) {
            Log.e(TAG, "showFile Exception=" + e);
            mPlayerState = PlayerState.PLAYER_ERROR;
            return false;
        }
    }

    /**
     * Decodes a neighbouring picture into the current player without showing it. A width of 0
     * means the size is not yet known, so Utils.getPhotoInfo is called first and the preload stops
     * if it returns false, since getParameter needs the size. After a player failure the id -1001
     * is set so that showPicture later falls back to a full showFile.
     */
    @Override
    protected boolean preloadFile(PictureInfoModel pictureInfoModel) {
        if (pictureInfoModel == null) {
            Log.d(TAG, "preloadFile pictureInfoModel is null!");
            return false;
        }
        if (pictureInfoModel.getWidth() == 0) {
            Log.d(TAG, "preloadFile getPictureInfo");
            if (!Utils.getPhotoInfo(pictureInfoModel)) {
                return false;
            }
        }
        pictureInfoModel.setZoomPercent(1);
        pictureInfoModel.setRotateCount(0);
        if (mPlayerState == PlayerState.PLAYER_ERROR) {
            Log.d(TAG, "player exception,no preload!!");
            pictureInfoModel.setPictureId(-1001);
            return false;
        }
        return decodeNext(pictureInfoModel);
    }

    /**
     * Shows a preloaded picture by passing its slot id, 0 or 1, to ImageShowNext; a picture whose
     * preload was refused with -1001 is loaded from scratch instead.
     */
    @Override
    protected boolean showPicture(PictureInfoModel pictureInfoModel) {
        if (pictureInfoModel.getPictureId() == -1001) {
            Log.d(TAG, "preload error,play picture!");
            return showFile(pictureInfoModel);
        }
        if (mMMediaPlayer != null) {
            return mMMediaPlayer.ImageShowNext(pictureInfoModel.getPictureId());
        } else {
            return false;
        }
    }

    /**
     * Only clears the preload type; nothing is freed in the player here.
     */
    @Override
    protected boolean releasePicture(PictureInfoModel pictureInfoModel) {
        pictureInfoModel.setPreloadType(null);
        return true;
    }

    /**
     * The base cleanup runs first, then the MMediaPlayer is stopped and released.
     */
    @Override
    public void releasePlayer() {
        Log.d(TAG, "releasePlayer");
        super.releasePlayer();
        releaseMediaPlayer();
    }

    /**
     * Turns the picture a further 90 degrees and picks a zoom that keeps the turned picture in
     * view. Example: a picture decoded at 1620x1080 on a 1920x1080 surface, turned to 90 degrees,
     * gives tmpHeight 1622 and tmpWidth 1082; 1082 exceeds 1080, so the zoom is min(1080/1620,
     * 1920/1080) = 0.667. At 0 and 180 degrees, and for square pictures, the zoom returns to 1, so
     * any earlier zoom is dropped.
     */
    @Override
    protected boolean rotatePicture(PictureInfoModel pictureInfoModel) {
        // each step is 45 degrees, one rotation turns by 90 degrees
        int rotateCount = pictureInfoModel.getRotateCount() + 2;
        // The count steps 0, 2, 4, 6 and wraps back to 0, giving 0, 90, 180 and 270 degrees.
        if (rotateCount > 6) {
            rotateCount = 0;
        }
        int degrees = 45 * rotateCount;
        float zoomPercent = 1;
        MMediaInitParameter pictureParameter = (MMediaInitParameter) pictureInfoModel.getPictureParameter();

        // Only at 90 and 270 degrees do width and height swap on screen; the decoded sizes are
        // swapped, with 2 added, before they are compared to the surface height.
        if (degrees == 90 || degrees == 270) {
            int tmpHeight = pictureParameter.getDecodedWidth() + 2;
            int tmpWidth = pictureParameter.getDecodedHeight() + 2;
            if (pictureParameter.getDecodedWidth() > pictureParameter.getDecodedHeight()) {
                if (tmpWidth > mSurfaceViewHeight || tmpHeight > mSurfaceViewHeight) {
                    Log.d(TAG, "rotateImage tmpHeight > mSurfaceViewHeight");
                    zoomPercent = Math.min((float) mSurfaceViewHeight / pictureParameter.getDecodedWidth(), (float) mSurfaceViewWidth / pictureParameter.getDecodedHeight());
                }
            } else if (pictureParameter.getDecodedWidth() < pictureParameter.getDecodedHeight()) {
                if (tmpHeight > mSurfaceViewHeight || tmpWidth > mSurfaceViewHeight) {
                    Log.d(TAG, "pictureParameter.getDecodedWidth()");
                    zoomPercent = Math.min((float) mSurfaceViewHeight / pictureParameter.getDecodedWidth(), (float) mSurfaceViewWidth / pictureParameter.getDecodedHeight());
                }
            }
        }

        if (mMMediaPlayer == null) {
            return false;
        }
        boolean result;

        // The last argument is true only when both scaled sizes exceed 3840 by 2160; the zoom
        // methods always pass true.
        if(pictureParameter.getWidthAfterScale()>3840 && pictureParameter.getHeightAfterScale()>2160){
            result = mMMediaPlayer.ImageRotateAndScale(degrees, zoomPercent, zoomPercent, true);
        }else{
            result = mMMediaPlayer.ImageRotateAndScale(degrees, zoomPercent, zoomPercent, false);
        }
        Log.d(TAG, "rotatePicture result :" + result);
        // The model keeps the new angle and zoom only if the player accepted them, so later zoom
        // steps start from the values the player last took.
        if (result) {
            pictureInfoModel.setRotateCount(rotateCount);
            pictureInfoModel.setZoomPercent(zoomPercent);
        }
        return result;
    }

    /**
     * Adds 0.2 to the zoom, caps it at ZOOM_PERCENT_MAX and keeps the current angle taken as
     * rotateCount × 45, e.g. 1.0 becomes 1.2 at the same angle.
     */
    @Override
    protected boolean zoomInPicture(PictureInfoModel pictureInfoModel) {
        float zoomPercent = pictureInfoModel.getZoomPercent();
        int degrees = pictureInfoModel.getRotateCount() * 45;
        zoomPercent += 0.2f;
        if (zoomPercent >= ZOOM_PERCENT_MAX) {
            zoomPercent = ZOOM_PERCENT_MAX;
        }
        // Rounding to tenths removes float drift from repeated 0.2 steps, so 1.2 + 0.2 is stored
        // as 1.4.
        zoomPercent = Math.round(zoomPercent * 10) / 10.0f;
        Log.i(TAG, "zoomInPicture() zoomPercent=" + zoomPercent);
        if (mMMediaPlayer == null) {
            return false;
        }
        boolean result =        mMMediaPlayer.ImageRotateAndScale(degrees, zoomPercent, zoomPercent, true);

        Log.d(TAG, "zoomInPicture result :" + result);
        if (result) {
            pictureInfoModel.setZoomPercent(zoomPercent);
        }
        return result;
    }

    /**
     * Takes 0.2 off the zoom and rounds it to tenths, e.g. 1.2 becomes 1.0, while keeping the
     * current angle; the model is updated only when the player accepts the new scale.
     */
    @Override
    protected boolean zoomOutPicture(PictureInfoModel pictureInfoModel) {
        float zoomPercent = pictureInfoModel.getZoomPercent();
        if (zoomPercent <= ZOOM_PERCENT_MIN) {
            zoomPercent = ZOOM_PERCENT_MIN;
        }
        zoomPercent -= 0.2f;
        zoomPercent = Math.round(zoomPercent * 10) / 10f;
        int degrees = pictureInfoModel.getRotateCount() * 45;
        Log.i(TAG, "zoomOutPicture() zoomPercent=" + zoomPercent);
        if (mMMediaPlayer == null) {
            return false;
        }
        boolean result = mMMediaPlayer.ImageRotateAndScale(degrees, zoomPercent, zoomPercent, true);
        Log.d(TAG, "zoomOutPicture result :" + result);
        if (result) {
            pictureInfoModel.setZoomPercent(zoomPercent);
        }
        return result;
    }

    /**
     * Releases any previous player and builds a new one with the three listeners attached, so each
     * showFile starts from a fresh player in state IDLE. Uris starting with http are given an
     * extra header map, and all others go through the Context and Uri. Both Exception and Error
     * are caught; either one sets PLAYER_ERROR and makes the method return false.
     */
    private boolean setDataSource(PictureInfoModel pictureInfoModel) {
        Log.d(TAG, "setDataSource");
        releaseMediaPlayer();
        String uriStr = pictureInfoModel.getUri();
        Uri uri = Uri.parse(uriStr);
        boolean result = false;
        try {
            mMMediaPlayer = new MMediaPlayer();
            mMMediaPlayer.setOnErrorListener(mErrorListener);
            mMMediaPlayer.setOnVideoSizeChangedListener(mVideoSizeChangedListener);
            mMMediaPlayer.setOnInfoListener(mOnInfoListener);
            if (uriStr.startsWith("http")) {
                Map<String, String> headers = new HashMap<>();
                headers.put("IMAGE.FEATURE", "1");
                Log.i(TAG, "setDataSource.http start");
                mMMediaPlayer.setDataSource(mContext, uri, headers);
                Log.i(TAG, "setDataSource.http end");
            } else {
                Log.i(TAG, "setDataSource.local start");
                mMMediaPlayer.setDataSource(mContext, uri);
                Log.i(TAG, "setDataSource.local end");
            }
            result = true;
        } catch (Exception e) {
            Log.e(TAG, "setDataSource Exception=" + e);
            mPlayerState = PlayerState.PLAYER_ERROR;
        } catch (Error e) {
            Log.e(TAG, "setDataSource error=" + e);
            mPlayerState = PlayerState.PLAYER_ERROR;
        }
        Log.d(TAG, "setDataSource result: " + result);
        return result;
    }

    /**
     * Decodes a picture into slot 0 when preloading the previous picture and into slot 1
     * otherwise, then waits for the listeners if the player accepted the request. The model gets
     * the slot id only when the decode reaches SUCCESS, otherwise -1, while the return value
     * follows the player's acceptance alone. A missing player or a failing getParameter ends in
     * the outer catch, with id -1 and false.
     */
    private boolean decodeNext(PictureInfoModel pictureInfoModel) {
        boolean result = false;
        try {
            boolean isPrevious = pictureInfoModel.getPreloadType() == IPicturePlayer.PreloadType.PREVIOUS;
            int preId = isPrevious ? 0 : 1;
            String uriStr = pictureInfoModel.getUri();
            MMediaInitParameter mediaInitParameter = getParameter(pictureInfoModel);
            pictureInfoModel.setPictureParameter(mediaInitParameter);

            // Made before the decode call so that a callback during or right after that call still
            // finds this latch.
            mCountDownLatch = new CountDownLatch(1);
            boolean isContinue;

            if (uriStr.startsWith("http://") || uriStr.startsWith("https://")) {
                Log.d(TAG, "decode net picture start uri : " + uriStr);
                isContinue = mMMediaPlayer.ImageDecodeNext(uriStr, mediaInitParameter.getSampleSize(), mSurfaceViewWidth, mSurfaceViewHeight, mediaInitParameter.getInitParameter(), preId);
                Log.d(TAG, "decode net picture end! result :" + isContinue);
            } else {
                FileInputStream fileInputStream = null;
                try {
                    // A local uri is opened by its plain file path, without a "file://" prefix.
                    // The stream is closed in finally once ImageDecodeNext returns.
                    fileInputStream = new FileInputStream(uriStr.startsWith("file://") ? uriStr.substring(7) : uriStr);
                    FileDescriptor fileDescriptor = fileInputStream.getFD();
                    Log.i(TAG, "getFileDescriptor() fd=" + fileDescriptor);
                    if (fileDescriptor != null) {
                        Log.d(TAG, "decode local picture start uri : " + uriStr);
                        isContinue = mMMediaPlayer.ImageDecodeNext(fileDescriptor, mediaInitParameter.getSampleSize(), mSurfaceViewWidth, mSurfaceViewHeight, mediaInitParameter.getInitParameter(), preId);
                        Log.d(TAG, "decode local picture end! result :" + isContinue);
                    } else {
                        isContinue = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isContinue = false;
                    Log.i(TAG, "getFileDescriptor failed! Exception=" + e);
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // The thread waits only when the player accepted the decode; otherwise the state is
            // read as it stands.
            if (isContinue) {
                Log.d(TAG, "decode await start");
                mCountDownLatch.await();
                Log.d(TAG, "decode await end");
            }

            Log.d(TAG, "playerState:" + mPlayerState);
            if (isContinue && mPlayerState == PlayerState.SUCCESS) {
                Log.d(TAG, "set pictureId : " + preId + "---" + "pictureInfoModel:" + pictureInfoModel);
                pictureInfoModel.setPictureId(preId);
                Log.d(TAG, "---" + "pictureInfoModel:" + pictureInfoModel);
            } else {
                Log.d(TAG, "set pictureId : -1");
                pictureInfoModel.setPictureId(-1);
            }

            result = isContinue;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "decode exception message:" + e.getMessage());
            pictureInfoModel.setPictureId(-1);
        }

        return result;
    }

    /**
     * Stops the player only if it is playing, then releases it, drops the reference and resets the
     * state to IDLE; with no player it does nothing.
     */
    private void releaseMediaPlayer() {
        if (mMMediaPlayer == null) {
            return;
        }
        Log.i(TAG, "isPlaying start");
        boolean isPlaying = mMMediaPlayer.isPlaying();
        Log.i(TAG, "isPlaying end isPlaying:" + isPlaying);
        if (isPlaying) {
            Log.i(TAG, "stop start");
            mMMediaPlayer.stop();
            Log.i(TAG, "stop end");
        }
        Log.i(TAG, "release start");
        mMMediaPlayer.release();
        Log.i(TAG, "release end");
        mMMediaPlayer = null;
        mPlayerState = PlayerState.IDLE;
    }


    /**
     * Records a failure and releases any waiting decode. An extra of CHANGE_SOURCE_ERROR or 1 sets
     * PLAYER_ERROR, which blocks later preloads, and any other extra sets only DECODE_ERROR.
     * Returning true reports the error to the player as handled.
     */
    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e(TAG, "OnErrorListener.onError() what:" + what + ", extra:" + extra);
            if (extra == MMediaPlayerImpl.CHANGE_SOURCE_ERROR || extra == 1) {
                Log.d(TAG, "OnErrorListener.onError() now impl_error is -5006, please deal with it");
                mPlayerState = PlayerState.PLAYER_ERROR;
            } else {
                mPlayerState = PlayerState.DECODE_ERROR;
            }

            if (mCountDownLatch != null) {
                mCountDownLatch.countDown();
            }
            return true;
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener mVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Log.d(TAG, "onVideoSizeChanged width:" + width + ",height:" + height);
        }
    };

    /**
     * Any info event releases the waiting decode, but only rendering start sets SUCCESS and only
     * PREPARED_ERROR sets DECODE_ERROR; for other events the state stays as it was. Counting down
     * a latch that is already at zero has no effect.
     */
    private final MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Log.d(TAG, "onInfo what:" + what + ", extra:" + extra);
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mPlayerState = PlayerState.SUCCESS;
            } else if (what == PREPARED_ERROR) {
                mPlayerState = PlayerState.DECODE_ERROR;
            }
            if (mCountDownLatch != null) {
                mCountDownLatch.countDown();
            }
            return false;
        }
    };

    /**
     * Picks a power-of-two sample size and a scale factor so that the picture fits the surface.
     * initialSize is the larger of the width and height ratios to the surface; ratios of exactly
     * 1, 2, 4 or 8 decode at that sample size with no scaling. Example: 3000x2000 on 1920x1080
     * gives 1.852, sample size 2 and scale 2/1.852 = 1.08, so the decoded size is 1620x1080.
     */
    private MMediaInitParameter getParameter(PictureInfoModel pictureInfoModel) {
        String uriStr = pictureInfoModel.getUri();
        // Needs an existing player: requireNonNull throws NullPointerException when there is none,
        // and the callers' catch blocks turn that into a failure.
        MMediaPlayer.InitParameter initParameter = new MMediaPlayer.InitParameter(Objects.requireNonNull(mMMediaPlayer));
        int sampleSize;
        double scale;
        // The text after the last dot decides GIF handling; GIFs always decode at sample size 1
        // and rely on the scale alone.
        boolean isGIF = uriStr.substring(uriStr.lastIndexOf(".") + 1).equalsIgnoreCase("gif");
        double initialSize = Math.max((double) pictureInfoModel.getWidth() / mSurfaceViewWidth, (double) pictureInfoModel.getHeight() / mSurfaceViewHeight);
        Log.d(TAG, "initialSize:" + initialSize);
        if (initialSize == 1.0 || initialSize == 2.0 || initialSize == 4.0 || initialSize == 8.0) {
            sampleSize = (int) initialSize;
            scale = 1;
            if (isGIF) {
                Log.d(TAG, "prepareNextPhotoThread() pic is gif format");
                sampleSize = 1;
                scale = 1 / initialSize;
            }
        } else if (!(initialSize < 1.0)) {
            // Ratios between 1 and 2 get sample size 2 through ceil, while higher ratios take the
            // largest power of two not above them, up to 8, with scale making up the rest.
            if (initialSize < 2.0) {
                sampleSize = (int) Math.ceil(initialSize);
            } else if (initialSize < 4.0) {
                sampleSize = 2;
            } else if (initialSize < 8.0) {
                sampleSize = 4;
            } else {
                sampleSize = 8;
            }
            if (isGIF) {
                Log.d(TAG, "prepareNextPhotoThread() pic is gif format");
                sampleSize = 1;
            }
            scale = sampleSize / initialSize;
        } else {
            // Pictures smaller than the surface are enlarged by 1/initialSize, but by at most 4
            // times, so a ratio of 0.1 still gives a scale of 4.
            sampleSize = 1;
            if (initialSize >= 0.25) {
                scale = 1 / initialSize;
            } else {
                scale = 1 / 0.25;
            }
        }

        // No crop or rotation is applied at decode time; rotatePicture sends angles later.
        initParameter.degrees = 0;
        initParameter.scaleY = initParameter.scaleX = (float) scale;
        initParameter.cropX = 0;
        initParameter.cropY = 0;
        initParameter.cropWidth = 0;
        initParameter.cropHeight = 0;

        Log.d(TAG, "sampleSize:"+sampleSize +",scaleFactor:"+scale);

        MMediaInitParameter mMediaInitParameter = new MMediaInitParameter(sampleSize, initParameter);
        // The decoded sizes and the after-scale sizes are equal here, and rotatePicture reads both
        // of them.
        mMediaInitParameter.setDecodedWidth((int) ((pictureInfoModel.getWidth() / sampleSize) * scale));
        mMediaInitParameter.setDecodedHeight((int) ((pictureInfoModel.getHeight() / sampleSize) * scale));
        mMediaInitParameter.setWidthAfterScale((int)((pictureInfoModel.getWidth() / sampleSize) * scale));
        mMediaInitParameter.setHeightAfterScale((int)((pictureInfoModel.getHeight() / sampleSize) * scale));


        return mMediaInitParameter;
    }
}
