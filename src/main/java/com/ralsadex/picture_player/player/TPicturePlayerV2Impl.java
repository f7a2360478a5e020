/*
 * Shows, preloads, rotates, zooms and releases pictures through a picture factory object that is
 * reached only through reflection, with each call routed through InvokeTPicturePlayerUtils. The
 * constructor queues initPicPlayer on the base class executor, which looks up the factory, the
 * parameter, rectangle and layer classes, the layer constant and the Method handles that every
 * later call reuses. Each display operation builds a display-parameter object with
 * updatePictureParameter, attaches the surface holder and stores the object on the
 * PictureInfoModel. Rotation and zoom then change fields of that stored object and call
 * showPicture again with the picture id the model holds. The display methods use
 * mInvokeTPicturePlayerUtils without a null check, so they rely on initPicPlayer having finished
 * with a non-null instance.
 */
package com.ralsadex.picture_player.player;

import android.content.Context;
import android.util.Log;

import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.player.base.BasePicturePlayer;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;
import com.ralsadex.picture_player.player.util.InvokeTPicturePlayerUtils;
import com.ralsadex.picture_player.player.util.Utils;

import java.lang.reflect.Method;

public class TPicturePlayerV2Impl extends BasePicturePlayer {

    private static final String TAG = "PicturePlayer-" + TPicturePlayerV3Impl.class.getSimpleName();
    /**
     * Fully qualified class names resolved at init; the display-parameter class is also the
     * argument type used when looking up each factory method.
     */
    private static final String ClassName_TPictureDisplayParameter = "tmedia.tcl.picture.TPictureDisplayParameter";
    private static final String ClassName_EnTPictureDisplayLayer = "tmedia.tcl.picture.EnTPictureDisplayLayer";
    private static final String ClassName_VideoWindowRect = "com.ralsadex.tvmanager.vo.VideoWindowRect";

    /**
     * Method names looked up on the factory object; getTPictureFactory is passed to obtain the
     * factory itself, and the rest become the Method fields below.
     */
    private static final String MethodName_getTPictureFactory = "getTPictureFactory";
    private static final String MethodName_setContext = "setContext";
    private static final String MethodName_showFile = "showFile";
    private static final String MethodName_preloadFile = "preloadFile";
    private static final String MethodName_showPicture = "showPicture";
    private static final String MethodName_release = "release";


    //反射mTPicturePlayer
    private InvokeTPicturePlayerUtils mInvokeTPicturePlayerUtils = null;

    //ITPictureFactory 所有功能接口集合
    private Object mITPictureFactory = null;
    /**
     * Class handles filled in on the executor thread by initPicPlayer; they stay null when
     * getInstance returns null, and updatePictureParameter passes them to every constructor
     * lookup.
     */
    private Class<?> VideoWindowRect = null;
    private Class<?> TPictureDisplayParameter = null;
    private Class<Enum> EnTPictureDisplayLayer = null;
    /**
     * The enum constant named by ObjectName_EN_TPICTURE_DISPLAY_VIDEO, written into m_layer of
     * every parameter that updatePictureParameter builds.
     */
    private Object mDisplayLayer = null;

    //图片播放、预播放、显示、释放
    private Method showFile = null;
    /**
     * Each handle is looked up once and reused for every picture, so a failed lookup stays null
     * for the player's whole life.
     */
    private Method showPicture = null;
    private Method release = null;
    private Method preloadFile = null;

    private static final String ObjectName_EN_TPICTURE_DISPLAY_VIDEO = "EN_TPICTURE_DISPLAY_VIDEO";

    /**
     * Initialization is handed to the executor, so the constructor returns before the factory and
     * method handles exist; calls made in that window see null fields.
     */
    public TPicturePlayerV2Impl(Context context, PicturePlayerManager mPictureManager) {
        super(context, mPictureManager);
        /*
         * 在后台线程初始化播放器
         * */
        mExecutorService.execute(this::initPicPlayer);
    }

    /**
     * Runs the lookups in dependency order: the factory first, then the classes, then the enum
     * constant from its class, then the methods on the factory; the elapsed time is logged at the
     * end.
     */
    public void initPicPlayer() {
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "initPicPlayerFour() startTime=" + startTime);

        /*
         * 获取图片播放器实例
         * */
        mInvokeTPicturePlayerUtils = InvokeTPicturePlayerUtils.getInstance();
        Log.i(TAG, "initPicPlayerFour() mTPicturePlayer=" + mInvokeTPicturePlayerUtils);

        // When getInstance returns null, every field stays null and mIsSupportMove keeps whatever
        // value the base class holds.
        if (mInvokeTPicturePlayerUtils != null) {// 初始化成功
            //获取到ITPictureFactory方法集合方法对象
            mITPictureFactory = mInvokeTPicturePlayerUtils.getTPictureFactory(mContext, MethodName_getTPictureFactory);
            //获取到VideoWindowRect对象
            VideoWindowRect = mInvokeTPicturePlayerUtils.getMyClass(ClassName_VideoWindowRect);
            //获取到TPictureDisplayParameter对象
            TPictureDisplayParameter = mInvokeTPicturePlayerUtils.getMyClass(ClassName_TPictureDisplayParameter);
            //获取到EnTPictureDisplayLayer对象
            EnTPictureDisplayLayer = mInvokeTPicturePlayerUtils.getEnTPictureDisplayLayerClass(ClassName_EnTPictureDisplayLayer);
            //获取到EN_TPICTURE_DISPLAY_VIDEO对象
            mDisplayLayer = mInvokeTPicturePlayerUtils.getEnTPictureDisplayLayerObject(EnTPictureDisplayLayer, ObjectName_EN_TPICTURE_DISPLAY_VIDEO);
            //获取到功能接口方法对象
            showFile = mInvokeTPicturePlayerUtils.getMyMethod(mITPictureFactory, MethodName_showFile, TPictureDisplayParameter);
            // Looked up in the same way as showFile, against the factory object with the
            // display-parameter class as argument type.
            preloadFile = mInvokeTPicturePlayerUtils.getMyMethod(mITPictureFactory, MethodName_preloadFile, TPictureDisplayParameter);
            showPicture = mInvokeTPicturePlayerUtils.getMyMethod(mITPictureFactory, MethodName_showPicture, TPictureDisplayParameter);
            release = mInvokeTPicturePlayerUtils.getMyMethod(mITPictureFactory, MethodName_release, TPictureDisplayParameter);
            // setContext is kept in a local because it is called only once, right here during
            // init.
            Method setContext = mInvokeTPicturePlayerUtils.getMyMethod(mITPictureFactory, MethodName_setContext, TPictureDisplayParameter);
            /*
             * 调用setContext方法，传入app context
             * */
            if (setContext != null) {
                Log.d(TAG, "initPicPlayerFour() setContext start");
                // The returned code is only logged; init carries on whatever setContext reports.
                int result = mInvokeTPicturePlayerUtils.invokeSetContext(mContext, mITPictureFactory, setContext);
                Log.d(TAG, "initPicPlayerFour() setContext end, result=" + result);
            }
        }

        Log.d(TAG, "initPicPlayerFour() initHandler " + "duringTime=" + (System.currentTimeMillis() - startTime));

        // This runs only when getInstance returned an instance. mIsSupportMove is only set after
        // this call, so updatePictureParameter chooses the constructor form based on it.
        if (mInvokeTPicturePlayerUtils != null) {
            boolean isSupportMove = mInvokeTPicturePlayerUtils.isSupportMove(TPictureDisplayParameter, EnTPictureDisplayLayer, VideoWindowRect);
            Log.d(TAG, "isSupportMove: " + isSupportMove);
            // Written last, after all handles exist, so updatePictureParameter reads it once init
            // is done.
            mIsSupportMove = isSupportMove;
        }
    }

    /**
     * 播放图片
     *
     * @param pictureInfo
     */
    @Override
    protected boolean showFile(PictureInfoModel pictureInfo) {
        // Rotation and zoom are reset on the model because the freshly built parameter always
        // starts at rotation 0 and zoom 1, keeping model and parameter in step.
        if (pictureInfo != null) {
            Log.d(TAG, "showFile pictureInfoModel : " + pictureInfo);
            pictureInfo.setRotateCount(0);
            pictureInfo.setZoomPercent(1f);
            // 构建图片参数
            Object parameter = updatePictureParameter(pictureInfo.getWidth(), pictureInfo.getHeight());
            // Null means neither constructor form of the parameter class could be used, so nothing
            // is shown.
            if (parameter == null) {
                return false;
            }
            // The surface holder from the base class is set on each new parameter, because
            // updatePictureParameter does not set it.
            mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(parameter, "surfaceHolder", mSurfaceHolder);
            // Stored on the model so that rotatePicture and the zoom methods later change this
            // same object.
            pictureInfo.setPictureParameter(parameter);

            // 播放图片
            int pictureId = mInvokeTPicturePlayerUtils.invokeShowFile(pictureInfo.getUri(), mITPictureFactory, showFile, pictureInfo.getPictureParameter());
            Log.d(TAG, "showFile pictureId : " + pictureId);
            // An id of -1 is treated as a failed load, and showPicture is not called.
            if (pictureId == -1) {
                return false;
            }
            // The id is saved so that rotation, zoom and releasePicture can refer to the loaded
            // picture.
            pictureInfo.setPictureId(pictureId);
            // 显示图片
            boolean result = mInvokeTPicturePlayerUtils.invokeShowPicture(pictureId, mITPictureFactory, showPicture, pictureInfo.getPictureParameter());
            Log.d(TAG, "showFile showPicture:" + result);
            return result;
        }
        Log.e(TAG, "pictureInfoModel is null");
        return false;
    }

    /**
     * 预加载图片
     *
     * @param pictureInfo
     */
    @Override
    protected boolean preloadFile(final PictureInfoModel pictureInfo) {
        if (pictureInfo != null) {
            Log.d(TAG, "preloadFile pictureInfoModel : " + pictureInfo);
            // A width of 0 is read as missing size data; Utils.getPhotoInfo is asked to fill the
            // model, and the preload is abandoned when it returns false.
            if (pictureInfo.getWidth() == 0) {
                Log.d(TAG, "preloadFile getPictureInfo");
                boolean update = Utils.getPhotoInfo(pictureInfo);
                if (!update) {
                    return false;
                }
            }
            pictureInfo.setRotateCount(0);
            pictureInfo.setZoomPercent(1f);

            // 构建图片参数
            Object parameter = updatePictureParameter(pictureInfo.getWidth(), pictureInfo.getHeight());
            if (parameter == null) {
                Log.d(TAG, "pictureParameter is null!");
                return false;
            }
            mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(parameter, "surfaceHolder", mSurfaceHolder);
            pictureInfo.setPictureParameter(parameter);
            //预播放图片
            int pictureId = mInvokeTPicturePlayerUtils.invokePreloadFile(pictureInfo.getUri(), mITPictureFactory, preloadFile, pictureInfo.getPictureParameter());
            Log.d(TAG, "preloadFile pictureId : " + pictureId);
            // The id is stored before the -1 check, so a failed preload leaves -1 on the model.
            pictureInfo.setPictureId(pictureId);
            if (pictureId == -1) {
                Log.d(TAG, "预加载图片失败");
                return false;
            }
            return true;
        } else {
            Log.d(TAG, "preloadFile pictureInfoModel is null!");
        }
        return false;
    }

    /**
     * 显示预加载的图片
     *
     * @param pictureInfo
     */
    @Override
    protected boolean showPicture(final PictureInfoModel pictureInfo) {
        // Shows a picture that preloadFile loaded earlier, using the id kept on the model; the
        // parameter is rebuilt, so any earlier rotation or zoom is dropped.
        if (pictureInfo != null) {
            Log.d(TAG, "showPicture pictureInfoModel : " + pictureInfo);
            pictureInfo.setRotateCount(0);
            pictureInfo.setZoomPercent(1f);

            // 构建图片参数
            Object parameter = updatePictureParameter(pictureInfo.getWidth(), pictureInfo.getHeight());
            if (parameter == null) {
                Log.d(TAG, "pictureParameter is null!");
                return false;
            }

            mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(parameter, "surfaceHolder", mSurfaceHolder);
            pictureInfo.setPictureParameter(parameter);

            //显示预加载执行
            boolean showPictureResult = mInvokeTPicturePlayerUtils.invokeShowPicture(pictureInfo.getPictureId(), mITPictureFactory, showPicture, pictureInfo.getPictureParameter());
            Log.d(TAG, "getDecodeResult() showPicture end , showPictureResult=" + showPictureResult);
            return showPictureResult;
        } else {
            Log.d(TAG, "showPicture pictureInfoModel is null!");
        }
        return false;
    }

    /**
     * 释放图片资源
     *
     * @param pictureInfo
     */
    @Override
    protected boolean releasePicture(final PictureInfoModel pictureInfo) {
        boolean releasePicture = false;
        if (pictureInfo != null) {
            Log.d(TAG, "releasePicture pictureInfoModel : " + pictureInfo);
            // The id set by showFile or preloadFile; it is -1 when the preload failed.
            int pictureId = pictureInfo.getPictureId();
            int result = mInvokeTPicturePlayerUtils.invokeRelease(pictureId, mITPictureFactory, release);
            Log.d(TAG, "releasePicture result :" + result);
            // The method returns true only when the release call gives -1.
            releasePicture = (result == -1) ? true : false;
        }
        return releasePicture;
    }

    /**
     * 旋转图片，旋转值每次加2，超过6时回到0
     *
     * @param pictureInfo
     */
    @Override
    protected boolean rotatePicture(PictureInfoModel pictureInfo) {
        boolean rotateResult = false;
        if (pictureInfo != null) {
            Log.d(TAG, "rotatePicture pictureInfoModel : " + pictureInfo);
            int pictureId = pictureInfo.getPictureId();

            // The count steps by 2 and wraps past 6: 0 to 2, 2 to 4, 4 to 6, then 6 gives 8, which
            // is over 6 and becomes 0, so only 0, 2, 4 and 6 ever occur.
            int rotateCount = pictureInfo.getRotateCount();
            rotateCount = rotateCount + 2;
            if (rotateCount > 6) {
                rotateCount = 0;
            }

            // Zoom is reset to 1 in the parameter together with the new rotation, so rotating
            // always drops any zoom.
            mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(pictureInfo.getPictureParameter(), "m_zoomPercent", 1f);
            mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(pictureInfo.getPictureParameter(), "m_degreeRotate", rotateCount);
            rotateResult = mInvokeTPicturePlayerUtils.invokeShowPicture(pictureId, mITPictureFactory, showPicture, pictureInfo.getPictureParameter());
            // The model changes only on success, yet the parameter fields were already written, so
            // after a failure the two can differ.
            if (rotateResult) {
                pictureInfo.setRotateCount(rotateCount);
                pictureInfo.setZoomPercent(1f);
            }
            Log.d(TAG, "rotatePicture result :" + rotateResult);
        } else {
            Log.d(TAG, "rotatePicture pictureInfoModel is null!!");
        }
        return rotateResult;
    }

    /**
     * 放大
     *
     * @param pictureInfo
     * @return
     */
    @Override
    protected boolean zoomInPicture(PictureInfoModel pictureInfo) {
        boolean zoomInResult = false;
        if (pictureInfo != null) {
            Log.d(TAG, "zoomInPicture pictureInfoModel : " + pictureInfo);
            int pictureId = pictureInfo.getPictureId();
            // Steps up by 0.2, clamps at ZOOM_PERCENT_MAX from the base class, then rounds to one
            // decimal; for example 1.2 + 0.2 may not be exactly 1.4 as a float, but round(14.0...)
            // / 10 gives 1.4.
            float zoomPercent = pictureInfo.getZoomPercent() + 0.2f;
            float zoomCount = (float) Math.round((zoomPercent >= ZOOM_PERCENT_MAX ? ZOOM_PERCENT_MAX : zoomPercent) * 10f) / (float) 10;
            Log.i(TAG, "zoomIn zoomPercent=" + zoomCount);

            mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(pictureInfo.getPictureParameter(), "m_zoomPercent", zoomCount);

            // The value is read back only to log it; nothing checks it.
            Object zoomPercentTemp = mInvokeTPicturePlayerUtils.getTPictureDisplayParameter(pictureInfo.getPictureParameter(), "m_zoomPercent");
            Log.d(TAG, "zoomInPicture m_zoomPercent:" + zoomPercentTemp);
            zoomInResult = mInvokeTPicturePlayerUtils.invokeShowPicture(pictureId, mITPictureFactory, showPicture, pictureInfo.getPictureParameter());
            if (zoomInResult) {
                pictureInfo.setZoomPercent(zoomCount);
            }
            Log.d(TAG, "zoomInPicture result :" + zoomInResult);
        } else {
            Log.d(TAG, "zoomInPicture pictureInfoModel is null!!");
        }
        return zoomInResult;
    }

    /**
     * 缩小
     *
     * @param pictureInfo
     * @return
     */
    @Override
    protected boolean zoomOutPicture(PictureInfoModel pictureInfo) {
        boolean zoomOutResult = false;
        if (pictureInfo != null) {
            Log.d(TAG, "zoomOutPicture pictureInfoModel : " + pictureInfo);
            int pictureId = pictureInfo.getPictureId();
            float zoomPercent = pictureInfo.getZoomPercent();
            // The clamp to ZOOM_PERCENT_MIN comes before the 0.2 subtraction, so the result is 0.2
            // below the clamped value; from 1.0 this gives round(8.0) / 10 = 0.8.
            float zoomCount = (float) Math.round(((zoomPercent <= ZOOM_PERCENT_MIN ? ZOOM_PERCENT_MIN : zoomPercent) - 0.2f) * 10f) / (float) 10;
            Log.i(TAG, "zoomOut() zoomPercent=" + zoomCount);

            mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(pictureInfo.getPictureParameter(), "m_zoomPercent", zoomCount);

            Object zoomPercentTemp = mInvokeTPicturePlayerUtils.getTPictureDisplayParameter(pictureInfo.getPictureParameter(), "m_zoomPercent");
            Log.d(TAG, "zoomOutPicture m_zoomPercent:" + zoomPercentTemp);
            // Redraws the same picture id with the changed zoom; as with zoom in, the model keeps
            // its old value if the call fails.
            zoomOutResult = mInvokeTPicturePlayerUtils.invokeShowPicture(pictureId, mITPictureFactory, showPicture, pictureInfo.getPictureParameter());
            if (zoomOutResult) {
                pictureInfo.setZoomPercent(zoomCount);
            }
            Log.d(TAG, "zoomOutPicture result :" + zoomOutResult);
        } else {
            Log.d(TAG, "zoomOutPicture pictureInfoModel is null!!");
        }
        return zoomOutResult;
    }

    /**
     * 释放播放器
     */
    @Override
    public void releasePlayer() {
        // The base class release runs first, before the factory-wide release.
        super.releasePlayer();
        if (mITPictureFactory != null) {
            try {
                Log.v(TAG, "releaseMPlayer() release -1 start");
                // The id -1 is passed here rather than the id of any one picture.
                int releaseResult = mInvokeTPicturePlayerUtils.invokeRelease(-1, mITPictureFactory, release);
                // Clearing the factory makes a second releasePlayer call skip this block; the
                // catch logs any exception thrown by the reflective call.
                mITPictureFactory = null;
                Log.v(TAG, "releaseMPlayer() release -1 end , releaseResult=" + releaseResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ----------------------------------------------------------------------------

    /**
     * 构建图片显示参数，图片在surfaceView窗口中居中显示
     * 图片原始宽高大于surfaceView尺寸的，按采样率和缩放率相应缩小
     * 图片原始宽高小于surfaceView尺寸的，相应放大（最多放大4倍）
     *
     * @param imgOriginalWidth  图片原始宽
     * @param imgOriginalHeight 图片原始高
     */
    private Object updatePictureParameter(int imgOriginalWidth, int imgOriginalHeight) {
        Log.d(TAG, "updateRect() imgOriginalWidth=" + imgOriginalWidth + " imgOriginalHeight=" + imgOriginalHeight);

        //如果不设置VideoWindowRect属性值时，可以设置为0，即：int x=0;int y=0;int width=0;int height=0;
        Object videoWindowRectParameter = mInvokeTPicturePlayerUtils.getVideoWindowRectObject(VideoWindowRect, 0, 0, 0, 0);
        // The parameter is built fresh on every call, so no state carries over from the picture
        // shown before.
        Object tPictureDisplayParameter = null;
        // The move-capable constructor takes an extra trailing 0; for each form, the Ori variant
        // is tried when the first attempt returns null.
        if (mIsSupportMove) {
            tPictureDisplayParameter = mInvokeTPicturePlayerUtils.getTPictureDisplayParameterObjectHasMove(TPictureDisplayParameter, EnTPictureDisplayLayer, VideoWindowRect, 0, mDisplayLayer, videoWindowRectParameter, 1f, 0);
            if (tPictureDisplayParameter == null) {
                tPictureDisplayParameter = mInvokeTPicturePlayerUtils.getTPictureDisplayParameterObjectHasMoveOri(TPictureDisplayParameter, EnTPictureDisplayLayer, VideoWindowRect, 0, mDisplayLayer, videoWindowRectParameter, 1f, 0);
            }
            Log.d(TAG, "updateRect() parameter=" + tPictureDisplayParameter);
        } else {
            tPictureDisplayParameter = mInvokeTPicturePlayerUtils.getTPictureDisplayParameterObject(TPictureDisplayParameter, EnTPictureDisplayLayer, VideoWindowRect, 0, mDisplayLayer, videoWindowRectParameter, 1f);
            if (tPictureDisplayParameter == null) {
                tPictureDisplayParameter = mInvokeTPicturePlayerUtils.getTPictureDisplayParameterObjectOri(TPictureDisplayParameter, EnTPictureDisplayLayer, VideoWindowRect, 0, mDisplayLayer, videoWindowRectParameter, 1f);
            }
        }
        // Callers treat a null result as failure and return false.
        if(tPictureDisplayParameter == null){
            Log.d(TAG,"parameter == null");
            return tPictureDisplayParameter;
        }
        Log.d(TAG,"parameter != null");
        //图片原始尺寸与surfaceView尺寸比例
        float initialSize = Math.max((float) imgOriginalWidth / mSurfaceViewWidth,
                (float) imgOriginalHeight / mSurfaceViewHeight);
        // initialSize is the larger of the width and height ratios to the surface, so the side
        // that overflows most decides the scaling.
        Log.d(TAG, "updateRect() initialSize=" + initialSize);

        int sampleSize = 1;// 整数倍缩小的采样率
        float scaleFactor = 1f;// 最终图片缩放率（图片经过采样后）

        // Exact ratios of 1, 2, 4 or 8 are handled by sampling alone, with no extra scaling.
        if (initialSize == 1 || initialSize == 2) {
            scaleFactor = 1;
            sampleSize = (int) (initialSize);
        } else if (initialSize == 4 || initialSize == 8) {
            scaleFactor = 1;
            sampleSize = (int) (initialSize);
        } else {
            // Small images are enlarged to fit, but by at most 4 times: a ratio of 0.5 gives 2,
            // and a ratio of 0.1 gives 4 rather than 10.
            if (initialSize < 1) {
                scaleFactor = 4;// 最多放大4倍
                if (initialSize >= 0.25f) {
                    scaleFactor = 1f / initialSize;
                }
            } else {
                // Large images use the power-of-two sample size just below the ratio, and
                // scaleFactor makes up the rest; a 5760x3240 image on a 1920x1080 surface has
                // ratio 3, so sample 2 and scale 2/3.
                if (initialSize < 2) {
                    sampleSize = 1;
                } else if (initialSize < 4) {
                    sampleSize = 2;
                } else if (initialSize < 8) {
                    sampleSize = 4;
                } else { // initialSize >= 8
                    sampleSize = 8;
                }
                scaleFactor = (float) sampleSize / initialSize;
            }
        }
        Log.d(TAG, "updateRect() sampleSize=" + sampleSize + " , scaleFactor="
                + scaleFactor);

        // Integer division by sampleSize happens before the float scaling; for the example above,
        // 5760 / 2 = 2880 and 2880 * 0.667 gives 1920, with the height giving 1080.
        int dstWidthAfterScale = (int) ((imgOriginalWidth / sampleSize) * scaleFactor);
        int dstHeightAfterScale = (int) ((imgOriginalHeight / sampleSize) * scaleFactor);
        Log.d(TAG, "updateRect() dstWidthAfterScale=" + dstWidthAfterScale + " dstHeightAfterScale=" + dstHeightAfterScale);

        int left = 0;
        int top = 0;
        // Each margin is set only when the scaled side is smaller than the surface; a 1000x1080
        // image on 1920x1080 gets left 460 and top 0.
        if (mSurfaceViewWidth - dstWidthAfterScale > 0) {
            left = (mSurfaceViewWidth - dstWidthAfterScale) / 2;
        }
        if (mSurfaceViewHeight - dstHeightAfterScale > 0) {
            top = (mSurfaceViewHeight - dstHeightAfterScale) / 2;
        }

        mInvokeTPicturePlayerUtils.setVideoRectParameter(videoWindowRectParameter, "x", left);
        mInvokeTPicturePlayerUtils.setVideoRectParameter(videoWindowRectParameter, "y", top);
        // Width and height take the original image size, not the scaled size worked out above;
        // only x and y use the computed values.
        mInvokeTPicturePlayerUtils.setVideoRectParameter(videoWindowRectParameter, "width", imgOriginalWidth);
        mInvokeTPicturePlayerUtils.setVideoRectParameter(videoWindowRectParameter, "height", imgOriginalHeight);

        // The filled rectangle is attached, and rotation, layer and zoom are reset to their
        // defaults so the picture starts unrotated at zoom 1.
        mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(tPictureDisplayParameter, "m_rect", videoWindowRectParameter);
        mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(tPictureDisplayParameter, "m_degreeRotate", 0);
        mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(tPictureDisplayParameter, "m_layer", mDisplayLayer);
        mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(tPictureDisplayParameter, "m_zoomPercent", 1f);
        // m_moveD is set only on the move-capable form, the one built when mIsSupportMove is true.
        if (mIsSupportMove) {
            mInvokeTPicturePlayerUtils.setTPictureDisplayParameter(tPictureDisplayParameter, "m_moveD", 0);
        }

        Log.d(TAG, "updateRect: x=" + mInvokeTPicturePlayerUtils.getVideoRectParameter("x", videoWindowRectParameter) + " y=" + mInvokeTPicturePlayerUtils.getVideoRectParameter("y", videoWindowRectParameter) +
                " width=" + mInvokeTPicturePlayerUtils.getVideoRectParameter("width", videoWindowRectParameter) + " height=" + mInvokeTPicturePlayerUtils.getVideoRectParameter("height", videoWindowRectParameter));

        return tPictureDisplayParameter;
    }
}
