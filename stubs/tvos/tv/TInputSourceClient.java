// Stand-in for the tvos input-source client (TV firmware, not on this host): switches the source of the TV stand-in.
package tvos.tv;

import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

public class TInputSourceClient {
    private boolean mRequested;

    public void request() {
        mRequested = true;
    }

    /** Switches only after request(), as the firmware's client must hold the source first. */
    public boolean setInputSource(EnTCLInputSource source, boolean save) {
        if (!mRequested || source == null) {
            return false;
        }
        TTvCommonManager.getInstance(null).setInputSource(source, save);
        return TTvCommonManager.getInstance(null).getCurrentInputSource() == source;
    }
}
