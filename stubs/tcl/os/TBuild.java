// Stand-in for the T firmware build version (its presence and SDK_INT pick the code paths) (TV firmware, not on this host).
package tcl.os;

public class TBuild {
    public static class VERSION {
        /** The newer firmware generation. */
        public static int SDK_INT = 3;
    }
}
