/*
 * Shows one picture at a time on the base class's surface through a TPicturePlayer. preloadFile
 * reads the size if needed and fits the picture to the surface with updatePictureParameter. It
 * then hands that rectangle and the surface holder to the player and stores the returned id on the
 * PictureInfoModel, and showPicture displays by that id. Rotate, zoom and release act on the
 * stored id, and the model's rotate count and zoom percent change only when the player call
 * succeeds.
 */
package com.ralsadex.picture_player.player;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.player.base.BasePicturePlayer;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;
import com.ralsadex.picture_player.player.util.Utils;

import tcl.media.pictureplayer.TPictureDisplayParameter;
import tcl.media.pictureplayer.TPicturePlayer;

public class TPicturePlayerV3Impl extends BasePicturePlayer {
    private final static String TAG = "PicturePlayer-" + TPicturePlayerV3Impl.class.getSimpleName();

    /**
     * Stays null until the executor task started in the constructor has run; every picture
     * operation dereferences it.
     */
    private TPicturePlayer mTPicturePlayer;

    public TPicturePlayerV3Impl(Context context, PicturePlayerManager playerManager) {
        super(context, playerManager);
        // Player creation runs on the base class executor, so the constructor returns before
        // mTPicturePlayer is set.
        mExecutorService.execute(this::initPicPlayer);
    }

    public void initPicPlayer() {
        final long startTime = System.currentTimeMillis();
        Log.d(TAG, "initPicPlayerFour() startTime=" + startTime);
        mTPicturePlayer = new TPicturePlayer(mContext);
        Log.d(TAG, "initPicPlayerFour() end!");
    }

    @Override
    protected boolean showFile(PictureInfoModel pictureInfoModel) {
        boolean result = false;
        if (pictureInfoModel != null) {
            Log.d(TAG, "showFile pictureInfoModel : " + pictureInfoModel);
            // Show runs only after a successful preload, so a failed size lookup or a preload id
            // of -1 leaves the result false.
            result = preloadFile(pictureInfoModel);
            if (result) {
                result = showPicture(pictureInfoModel);
            }
            Log.d(TAG, "showFile result:" + result);
        } else {
            Log.e(TAG, "pictureInfoModel is null");
        }

        return result;
    }

    @Override
    protected boolean preloadFile(PictureInfoModel pictureInfoModel) {
        boolean result = false;
        if (pictureInfoModel != null) {
            Log.d(TAG, "preloadFile pictureInfoModel : " + pictureInfoModel);
            // A width of 0 means the size is unknown; Utils.getPhotoInfo fills it into the model,
            // and if that fails preload returns false before touching the player.
            if (pictureInfoModel.getWidth() == 0) {
                Log.d(TAG, "preloadFile getPictureInfo");
                if (!Utils.getPhotoInfo(pictureInfoModel)) {
                    return result;
                }
            }

            // A newly preloaded picture starts at rotate count 0 and zoom 1, matching the
            // rectangle computed from its unrotated size.
            pictureInfoModel.setRotateCount(0);
            pictureInfoModel.setZoomPercent(1f);
            Rect rect = updatePictureParameter(pictureInfoModel.getWidth(), pictureInfoModel.getHeight());
            pictureInfoModel.setPictureParameter(rect);
            // The rectangle and surface holder are given to the player before each preload call.
            mTPicturePlayer.setPictureDisplayParameter(new TPictureDisplayParameter(1, rect, mSurfaceHolder));
            int pictureId = mTPicturePlayer.preload(pictureInfoModel.getUri());
            Log.d(TAG, "preloadFile pictureId : " + pictureId);
            // The id is stored even when it is -1; only -1 counts as failure here.
            pictureInfoModel.setPictureId(pictureId);
            if (pictureId != -1) {
                result = true;
            } else {
                Log.d(TAG, "预加载图片失败");
            }

        } else {
            Log.d(TAG, "preloadFile pictureInfoModel is null!");
        }

        return result;
    }

    @Override
    protected boolean showPicture(PictureInfoModel pictureInfoModel) {
        boolean result = false;
        if (pictureInfoModel != null) {
            Log.d(TAG, "showPicture pictureInfoModel : " + pictureInfoModel);
            // Showing resets rotation and zoom on the model even if this id was rotated or zoomed
            // before.
            pictureInfoModel.setRotateCount(0);
            pictureInfoModel.setZoomPercent(1f);
            result = mTPicturePlayer.show(pictureInfoModel.getPictureId());
            Log.d(TAG, "getDecodeResult() showPicture end , showPictureResult=" + result);
        } else {
            Log.d(TAG, "showPicture pictureInfoModel is null!");
        }

        return result;
    }

    @Override
    protected boolean releasePicture(PictureInfoModel pictureInfoModel) {
        boolean result = false;
        if (pictureInfoModel != null) {
            Log.d(TAG, "releasePicture pictureInfoModel : " + pictureInfoModel);
            int pictureId = pictureInfoModel.getPictureId();
            result = mTPicturePlayer.release(pictureId);
            Log.d(TAG, "releasePicture result :" + result);
        }

        return result;
    }

    @Override
    protected boolean rotatePicture(PictureInfoModel pictureInfoModel) {
        boolean result = false;
        if (pictureInfoModel != null) {
            Log.d(TAG, "rotatePicture pictureInfoModel : " + pictureInfoModel);
            // The counter steps by 2 and wraps after 6 (0, 2, 4, 6, 0), while the player is always
            // asked for 90 degrees.
            int rotateCount = pictureInfoModel.getRotateCount() + 2;
            if (rotateCount > 6) {
                rotateCount = 0;
            }

            result = mTPicturePlayer.rotate(pictureInfoModel.getPictureId(), 90);
            // Rotate count and zoom reset are written only after the player accepts the rotation.
            if (result) {
                pictureInfoModel.setRotateCount(rotateCount);
                pictureInfoModel.setZoomPercent(1f);
            }

            Log.d(TAG, "rotatePicture result :" + result);
        } else {
            Log.d(TAG, "rotatePicture pictureInfoModel is null!!");
        }

        return result;
    }

    @Override
    protected boolean zoomInPicture(PictureInfoModel pictureInfoModel) {
        boolean result = false;
        if (pictureInfoModel != null) {
            Log.d(TAG, "zoomInPicture pictureInfoModel : " + pictureInfoModel);
            int pictureId = pictureInfoModel.getPictureId();
            float zoomPercent = pictureInfoModel.getZoomPercent();
            // Example: 1.0 becomes 1.2; once the cap is reached the value stays at
            // ZOOM_PERCENT_MAX.
            zoomPercent += 0.2f;
            if (zoomPercent >= ZOOM_PERCENT_MAX) {
                zoomPercent = ZOOM_PERCENT_MAX;
            }
            // Rounding to one decimal stops repeated 0.2 steps from drifting, e.g. 1.4000001
            // becomes 1.4.
            zoomPercent = Math.round(zoomPercent * 10) / 10f;
            Log.i(TAG, "zoomIn zoomPercent=" + zoomPercent);
            result = mTPicturePlayer.zoom(pictureId, zoomPercent);
            // A rejected zoom keeps the old percent, so the next step starts from it.
            if (result) {
                pictureInfoModel.setZoomPercent(zoomPercent);
            }
            Log.d(TAG, "zoomInPicture result :" + result);
        } else {
            Log.d(TAG, "zoomInPicture pictureInfoModel is null!!");
        }

        return result;
    }

    @Override
    protected boolean zoomOutPicture(PictureInfoModel pictureInfoModel) {
        boolean result = false;
        if (pictureInfoModel != null) {
            Log.d(TAG, "zoomOutPicture pictureInfoModel : " + pictureInfoModel);
            int pictureId = pictureInfoModel.getPictureId();
            float zoomPercent = pictureInfoModel.getZoomPercent();
            if (zoomPercent <= ZOOM_PERCENT_MIN) {
                zoomPercent = ZOOM_PERCENT_MIN;
            }
            // Example: 1.0 becomes 0.8, then the same one-decimal rounding as zoom in.
            zoomPercent -= 0.2f;
            zoomPercent = Math.round(zoomPercent * 10) / 10f;
            Log.i(TAG, "zoomOut() zoomPercent=" + zoomPercent);
            result = mTPicturePlayer.zoom(pictureId, zoomPercent);
            if (result) {
                pictureInfoModel.setZoomPercent(zoomPercent);
            }
            Log.d(TAG, "zoomOutPicture result :" + result);
        } else {
            Log.d(TAG, "zoomOutPicture pictureInfoModel is null!!");
        }

        return result;
    }

    @Override
    public void releasePlayer() {
        // Base cleanup runs first; the field is then cleared so a second call skips the release,
        // and any exception from the player is printed and swallowed.
        super.releasePlayer();
        if (mTPicturePlayer != null) {
            try {
                Log.v(TAG, "releaseMPlayer() release -1 start");
                boolean releaseResult = mTPicturePlayer.release(-1);
                mTPicturePlayer = null;
                Log.v(TAG, "releaseMPlayer() release -1 end , releaseResult=" + releaseResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fits the image to the surface: initialSize is the larger of the width and height ratios, a
     * power-of-two sample is picked for large images, and scaleValue brings the sampled size to
     * the surface; the Rect holds the centering offsets as left and top and the original image
     * size as right and bottom.
     */
    private Rect updatePictureParameter(int imgOriginalWidth, int imgOriginalHeight) {
        Log.d(TAG, "updateRect() imgOriginalWidth=" + imgOriginalWidth + " imgOriginalHeight=" + imgOriginalHeight);

        float scaleValue = 1f;
        int sample = 1;
        float initialSize = Math.max(
                imgOriginalWidth / (float) mSurfaceViewWidth, imgOriginalHeight / (float) mSurfaceViewHeight);
        Log.d(TAG, "updateRect() initialSize=" + initialSize);
        // Ratios of exactly 1, 2, 4 or 8 keep scaleValue at 1 with sample equal to the ratio, e.g.
        // 3840x2160 on 1920x1080 gives 2 and a 1920x1080 result.
        if (initialSize != 1f && initialSize != 2f && initialSize != 4f && initialSize != 8) {

            // Smaller than the surface: no sampling, enlarged by 1/initialSize, capped at 4x below
            // 0.25.
            if (initialSize < 1) {
                sample = 1;
                if (initialSize < 0.25f) {
                    scaleValue = 4f;
                } else {
                    scaleValue /= initialSize;
                }
            } else {
                // Sample is the largest of 1, 2, 4, 8 not above initialSize, e.g. 3000x1000 on
                // 1920x1080 gives 1.5625, sample 1, scale 0.64, about 1920x640.
                if (initialSize < 2) {
                    sample = 1;
                } else if (initialSize < 4) {
                    sample = 2;
                } else if (initialSize < 8) {
                    sample = 4;
                } else {
                    sample = 8;
                }

                scaleValue = sample;
                scaleValue /= initialSize;
            }
        } else {
            sample = (int) initialSize;
        }
        Log.d(TAG, "updateRect() sampleSize=" + sample + " , scaleFactor=" + scaleValue);

        // 等比缩放计算
        int dstWidthAfterScale = (int) (imgOriginalWidth / sample * scaleValue);
        int dstHeightAfterScale = (int) (imgOriginalHeight / sample * scaleValue);

        Log.d(TAG, "updateRect() dstWidthAfterScale=" + dstWidthAfterScale
                + " dstHeightAfterScale=" + dstHeightAfterScale);

        int x = 0, y = 0;
        int width = imgOriginalWidth;
        int height = imgOriginalHeight;
        // An axis is centered only when its scaled size is smaller than the surface; in the
        // 3000x1000 example y is about 220 and x stays 0.
        if (mSurfaceViewWidth - dstWidthAfterScale > 0) {
            x = (mSurfaceViewWidth - dstWidthAfterScale) / 2;
        }

        if (mSurfaceViewHeight - dstHeightAfterScale > 0) {
            y = (mSurfaceViewHeight - dstHeightAfterScale) / 2;
        }

        Log.d(TAG, "updateRect: x=" + x + " y=" + y + " width=" + width + " height=" + height);
        return new Rect(x, y, width, height);
    }
}
