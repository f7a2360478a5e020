// Stand-in for the older firmware's picture factory (TV firmware, tmedia.tcl.picture, not on this host): decodes and draws through the newer firmware's stand-in (tcl.media.pictureplayer.TPicturePlayer).
package tmedia.tcl.picture;

import android.content.Context;
import android.graphics.Rect;

import com.ralsadex.tvmanager.vo.VideoWindowRect;

/**
 * Pictures are loaded under an id (showFile also shows it), shown by id with the rotation and zoom
 * of the display parameter, and released by id (-1 releases all). Ids, decoding and drawing on the
 * parameter's surface are those of the newer firmware's picture player.
 */
public class TPictureFactory {
    private final tcl.media.pictureplayer.TPicturePlayer mPlayer;

    TPictureFactory(Context context) {
        mPlayer = new tcl.media.pictureplayer.TPicturePlayer(context);
    }

    /** The player keeps the context it was made with; 0 = accepted. */
    public int setContext(Context context) {
        return 0;
    }

    /** Loads the picture; its id, or -1 when it cannot be decoded. */
    public int preloadFile(String path, TPictureDisplayParameter parameter) {
        mPlayer.setPictureDisplayParameter(new tcl.media.pictureplayer.TPictureDisplayParameter(
                parameter.m_layer.ordinal(), rect(parameter.m_rect), parameter.surfaceHolder));
        return mPlayer.preload(path);
    }

    /** Loads and shows the picture; its id, or -1 when it cannot be decoded. */
    public int showFile(String path, TPictureDisplayParameter parameter) {
        int id = preloadFile(path, parameter);
        if (id != -1) {
            showPicture(id, parameter);
        }
        return id;
    }

    public boolean showPicture(int id, TPictureDisplayParameter parameter) {
        if (!mPlayer.show(id)) {
            return false;
        }
        int degrees = parameter.m_degreeRotate * 45 % 360;
        if (degrees != 0 && !mPlayer.rotate(id, degrees)) {
            return false;
        }
        return parameter.m_zoomPercent == 1f || mPlayer.zoom(id, parameter.m_zoomPercent);
    }

    /** 0 when released, -1 when no picture has that id. */
    public int release(int id) {
        return mPlayer.release(id) ? 0 : -1;
    }

    private static Rect rect(Object rect) {
        if (!(rect instanceof VideoWindowRect)) {
            return null;
        }
        VideoWindowRect window = (VideoWindowRect) rect;
        return new Rect(window.x, window.y, window.x + window.width, window.y + window.height);
    }
}
