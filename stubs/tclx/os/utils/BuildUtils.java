// Stand-in for the firmware compat library's build check (TV firmware, not on this host).
package tclx.os.utils;

public class BuildUtils {
    /** True when the T firmware's build class is present. */
    public static boolean isSupportTBuild() {
        try {
            Class.forName("tcl.os.TBuild");
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
