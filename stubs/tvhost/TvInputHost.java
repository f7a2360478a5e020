// Stand-in for the TV's input service "tcl_tvinput" (a TV system service, not on this host): hands out its sub-services by name.
package tvhost;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.ralsadex.dtv.ITService;

import java.util.HashMap;
import java.util.Map;

public class TvInputHost extends ITService.Stub {
    private final TvInputSubService mTvInput = new TvInputSubService();
    private final TvEventHost mEvents = new TvEventHost();
    private final Map<String, DefaultSubService> mOthers = new HashMap<>();

    public TvInputHost() {
        mTvInput.setEvents(mEvents);
    }

    public TvInputSubService tvInput() {
        return mTvInput;
    }

    /**
     * The input and event sub-services keep their state; every other sub-service answers each call
     * with no data, which the clients' proxies read as the type's default (0, false, null, empty list).
     */
    @Override
    public synchronized IBinder getService(String name) {
        if ("com.ralsadex.ttvinput".equals(name)) {
            return mTvInput;
        }
        if ("com.ralsadex.dtv.EventManager".equals(name)) {
            return mEvents;
        }
        if (name == null) {
            return null;
        }
        DefaultSubService binder = mOthers.get(name);
        if (binder == null) {
            binder = new DefaultSubService();
            mOthers.put(name, binder);
        }
        return binder;
    }

    /** How many calls the named sub-service has answered. */
    public synchronized int calls(String name) {
        DefaultSubService binder = mOthers.get(name);
        return binder == null ? 0 : binder.mCalls;
    }

    @Override
    public String getInputVersion() {
        return "TVINPUT-3.0";
    }

    @Override
    public String getVersion(int type) {
        return "3.0";
    }

    private static final class DefaultSubService extends Binder {
        private volatile int mCalls;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            synchronized (this) {
                mCalls++;
            }
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
