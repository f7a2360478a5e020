package com.ralsadex.tv;

import com.ralsadex.impl.TVSdkManager;
import com.ralsadex.tv.display.TvDisplayManager;
import com.ralsadex.tv.display.TvSDKDisplayManager;
import com.ralsadex.tvinput.TTvInputMgr;

import java.lang.reflect.Field;

/** Test helper: forgets the TV backends the client libraries chose, so the next call chooses again. */
public final class TvBackends {
    private TvBackends() {
    }

    public static void forget() {
        clear(TVSdkManager.class, "mTvSdkMgrInst");
        clear(TTvInputMgr.class, "mTvinputInst");
        clear(TvSDKDisplayManager.class, "mInstance");
        clear(TvDisplayManager.class, "mInstance");
    }

    static void clear(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
