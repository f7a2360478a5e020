// Stand-in for the tvos hardware layer (TV firmware, not on this host): one tuner, no little panel.
package tvos.tv.thal;

import android.content.Context;

public class THalManager {
    private static final THalManager INSTANCE = new THalManager();

    public static THalManager getInstance(Context context) {
        return INSTANCE;
    }

    public int getTunerCount() {
        return 1;
    }

    public boolean sendMsgtoLittlePanel(int code, String content) {
        return false;
    }
}
