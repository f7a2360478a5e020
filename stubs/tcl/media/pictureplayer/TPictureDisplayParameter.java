// Stand-in for the TV firmware's picture display parameter (newer firmware, tcl.media.pictureplayer).
package tcl.media.pictureplayer;

import android.graphics.Rect;
import android.view.SurfaceHolder;

/** Where a picture is shown: the display layer, the picture's rectangle and the surface to draw on. */
public class TPictureDisplayParameter {
    public final int layer;
    public final Rect rect;
    public final SurfaceHolder surfaceHolder;

    public TPictureDisplayParameter(int layer, Rect rect, SurfaceHolder surfaceHolder) {
        this.layer = layer;
        this.rect = rect;
        this.surfaceHolder = surfaceHolder;
    }
}
