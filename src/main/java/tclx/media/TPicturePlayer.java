/*
 * Wraps a vendor picture player so a caller can load pictures by path, show them by id and adjust
 * the picture on screen. Every method, including the constructor, throws
 * UnsupportedOperationException unless the tcl.os.TBuild class is present and its SDK level is
 * above 2. The instance keeps the id last shown and the zoom percent last applied. showPicture
 * compares against both, so a picture must first be shown before rotation, move and zoom in its
 * display parameters take effect. Whichever of showFile or preloadFile runs first binds the
 * surface.
 */
package tclx.media;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import tcl.os.TBuild;

/**
 * @ingroup MEDIA
 * @defgroup PICTUREPLAY 图片播放模块
 * @{
 */
public class TPicturePlayer {

    private static final String TAG = "Tclx_TPicturePlayer";

    /**
     * Created only in the constructor and never replaced. Every later call goes through it.
     */
    private tcl.media.pictureplayer.TPicturePlayer mSdkPlayer = null;
    //记录最后一次的窗口显示 参数
    private int mLastRotation;
    private int mLastMoveDirection;
    /**
     * Zoom percent last applied to the current picture. It is reset to 1.0 whenever a new picture
     * is shown, so the next zoom direction is judged against the unzoomed state.
     */
    private float mLastZoomPercent;

    /**
     * Stays -1 until a show succeeds. showPicture uses it to choose between switching pictures and
     * adjusting the one already shown.
     */
    private int mCurrentPicId;
    /**
     * Set by the first showFile or preloadFile, and nothing in this class clears it.
     */
    private boolean mHasSurface;

    public TPicturePlayer(Context context) {
       if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
           mSdkPlayer = new tcl.media.pictureplayer.TPicturePlayer(context);
       } else {
           throw new UnsupportedOperationException();
       }
       mLastRotation = 0;
       mLastMoveDirection = 0;
       mLastZoomPercent = 1.0f;
       mCurrentPicId = -1;
       mHasSurface = false;
    }
    /**
     * 显示图片文件
     * <p>根据图片文件的路径将图片显示到 <b>surface</b> 中。
     *
     * @param filePath 图片文件的播放地址。
     * @param displayParameter  窗口属性（旋转和缩放等）。
     * @return 返回图片Id，若打开图片文件失败，返回<code>-1</code>。
     */
    public int showFile(String filePath, TPictureDisplayParameter displayParameter) {
        int result = -1;
        // The surface is bound only on the first call for this instance. Later calls ignore the
        // layer and surface holder in displayParameter. The returned id comes from preload, and
        // the picture is then shown.
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            if (!mHasSurface) {
                tcl.media.pictureplayer.TPictureDisplayParameter param = new tcl.media.pictureplayer.TPictureDisplayParameter(displayParameter.mLayer, new Rect(), displayParameter.mSurfaceHolder);
                mSdkPlayer.setPictureDisplayParameter(param);
                mHasSurface= true;
            }
            result  = mSdkPlayer.preload(filePath);
            // The preload id is returned even when show fails, but in that case the current id and
            // the zoom stay unchanged.
            if (result != -1 && mSdkPlayer.show(result)) {
                mCurrentPicId = result;
                mLastZoomPercent = 1.0f;
            }
        } else {
            throw new UnsupportedOperationException();
        }
        return result;
    }

    /**
     * 预加载图片文件
     * <p>根据图片文件的路径将图片预加载到 <b>surface</b> 中。
     *
     * @param filePath 图片文件的播放地址。
     * @param displayParameter  窗口属性（旋转和缩放等）。
     * @return 返回图片Id，若打开图片文件失败，返回<code>-1</code>。
     */
    public int preloadFile(String filePath, TPictureDisplayParameter displayParameter) {
        int result = -1;
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            if (!mHasSurface) {
                tcl.media.pictureplayer.TPictureDisplayParameter param = new tcl.media.pictureplayer.TPictureDisplayParameter(displayParameter.mLayer, new Rect(), displayParameter.mSurfaceHolder);
                mSdkPlayer.setPictureDisplayParameter(param);
                mHasSurface= true;
            }
            // Loads without showing and leaves the current id and zoom untouched. Pass the
            // returned id to showPicture to display it.
            result = mSdkPlayer.preload(filePath);
        } else {
            throw new UnsupportedOperationException();
        }
        return result;
    }

    /**
     * 显示图片
     * <p>显示由 <code>picId</code> 标记的图片。参考 {@link #showFile}。
     *
     * @param displayParameter 描述图片显示窗口的属性。参考 {@link TPictureDisplayParameter} 。
     * @return 返回显示是否成功。
     */
    public boolean showPicture(int picId, TPictureDisplayParameter displayParameter) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            // Switching to another id only shows it, and the rotation, move and zoom in
            // displayParameter are not applied on this call. A second call with the same id
            // applies them.
            if (picId != mCurrentPicId) {
                boolean result = mSdkPlayer.show(picId);
                if (result) {
                    mCurrentPicId = picId;
                    mLastZoomPercent = 1.0f;
                }
                return result;
            }
            float zoomPercent = displayParameter.mZoomPercent;
            boolean result;
            // 2/4/6 对应旋转 90/180/270 度，其他值不旋转
            switch( displayParameter.mDegreeRotate) {
                case 2:
                    result = mSdkPlayer.rotate(picId, 90);
                    break;
                case 4:
                    result = mSdkPlayer.rotate(picId, 180);
                    break;
                case 6:
                    result = mSdkPlayer.rotate(picId, 270);
                    break;
                default:
                    result = true;
            }
            if (!result) {
                Log.e(TAG, "rotate fail degree = " + displayParameter.mDegreeRotate);
                return result;
            }
            // Directions 1 to 4 are passed through unchanged. Any other value skips the move and
            // keeps the true left by the rotate step.
            switch(displayParameter.mMoveDirection) {
                case 1:
                    result = mSdkPlayer.move(picId, 1);
                    break;
                case 2:
                    result = mSdkPlayer.move(picId, 2);
                    break;
                case 3:
                    result = mSdkPlayer.move(picId, 3);
                    break;
                case 4:
                    result = mSdkPlayer.move(picId, 4);
                    break;
            }
            if (!result) {
                Log.e(TAG, "move fail move direction = " + displayParameter.mMoveDirection);
                return result;
            }
            // Zoom steps only one way per call, by a fixed value that does not depend on how far
            // the percent changed. With a last percent of 1.0, a request of 1.5 sends 128.0F and a
            // later 1.2 sends 0.0078125F. An equal value, or one outside (0, 2], sends nothing.
            if (zoomPercent > 0 && zoomPercent <= 2) {
                if (zoomPercent > mLastZoomPercent) {
                    result  = mSdkPlayer.zoom(picId, 128.0F);
                } else if (zoomPercent < mLastZoomPercent) {
                    result  = mSdkPlayer.zoom(picId, 0.0078125F);
                }
                // Recorded even when zoom returned false, so the next call compares against the
                // requested value.
                mLastZoomPercent = zoomPercent;
            }
            if (!result) {
                Log.e(TAG, "zoom fail zoom percent = " + zoomPercent);
            }
            return result;
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * 释放图片id
     * @param picId 图片返回的id。
     * @return 返回释放是否成功。
     */
    public int release(int picId) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
           boolean result = mSdkPlayer.release(picId);
           // Maps the boolean to 0 for success and -1 for failure. mCurrentPicId is not cleared
           // here.
           return (result == true) ? 0 : -1;
       } else {
           throw new UnsupportedOperationException();
       }
    }

}
/** @}*/ // end of PICTUREPLAY
