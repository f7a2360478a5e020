// Stand-in for the T firmware's sub-screen (little panel) manager (TV firmware, not on this host): no sub-screen here.
package tcl.hardware;

import android.content.Context;

public class TSubScreenManager {
    private static final TSubScreenManager INSTANCE = new TSubScreenManager();

    public static TSubScreenManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean sendMessage(int code, String content) {
        return false;
    }
}
