// Stand-in for the older firmware's picture display parameter (TV firmware, tmedia.tcl.picture, not on this host).
package tmedia.tcl.picture;

import android.view.SurfaceHolder;

/**
 * How a picture is shown: the layer, its rectangle (a com.ralsadex.tvmanager.vo.VideoWindowRect),
 * the rotation in steps of 45 degrees (2 is a quarter turn, clockwise), the zoom (1 = fitted) and
 * the surface to draw on. The app sets the fields by name after it builds the parameter.
 */
public class TPictureDisplayParameter {
    public EnTPictureDisplayLayer m_layer;
    public Object m_rect;
    public int m_degreeRotate;
    public float m_zoomPercent = 1f;
    public SurfaceHolder surfaceHolder;

    public TPictureDisplayParameter(int type, EnTPictureDisplayLayer layer, Object rect, float aspectRatio) {
        m_layer = layer;
        m_rect = rect;
    }
}
