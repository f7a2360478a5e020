// Stand-in for the tvos TV manager (TV firmware, not on this host).
package tvos.tv;

import android.content.Context;

import com.ralsadex.factory.FactoryManager;

import tvos.tv.impl.TManagerInner;

public class TManager {
    private static TManagerInner sInstance;

    protected TManager() {
    }

    public static synchronized TManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TManagerInner();
        }
        return sInstance;
    }

    public FactoryManager getFactoryManager() {
        return FactoryManager.getInstance(null);
    }
}
