// Stand-in for the older firmware's picture display layer enum (TV firmware, tmedia.tcl.picture, not on this host).
package tmedia.tcl.picture;

/** The layer a picture is shown on; the app asks for the video layer by name. */
public enum EnTPictureDisplayLayer {
    EN_TPICTURE_DISPLAY_VIDEO
}
