/*
 * Checks once, when the class loads, whether tcl.os.TBuild can be found, and exposes the answer as
 * IS_SUPPORT_TBUILD, which the picture and sound wrappers test before each call.
 */
package tclx.media;

public class Utils {
    private static final String TAG = "tclx_media_utils";
    public static final int UNKNOWN = 0;
    public static boolean IS_SUPPORT_TBUILD = isSupportTBuild();

    private static final String TBuild_Class = "tcl.os.TBuild";

    private static boolean isSupportClass(String str) {
        boolean result = true;
        try {
            Class.forName(str);
        } catch (ClassNotFoundException cnfe) {
            result = false;
        }
        return result;
    }

    public static boolean isSupportTBuild() {
        return isSupportClass(TBuild_Class);
    }
}
