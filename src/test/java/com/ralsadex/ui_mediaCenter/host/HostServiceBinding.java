package com.ralsadex.ui_mediaCenter.host;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Host part: as on Android, a ServiceConnection bound to a service is connected once; binding it to
 * the same service again while bound answers true without connecting it again (the voice assistant's
 * connection binds on every scene it registers, also from onServiceConnected). The services the
 * program starts, stops, binds and unbinds are kept for the start (Robolectric records binds as
 * starts too).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostServiceBinding extends ShadowContextImpl {
    /** The intents of startService (which startForegroundService calls too), oldest first. */
    static final List<Intent> STARTED = new ArrayList<>();
    /** The intents of stopService and of the services unbound, oldest first. */
    static final List<Intent> STOPPED = new ArrayList<>();
    /**
     * The intents of the bindings unbindService ended, as they were bound, oldest first; unbinding
     * a connection not bound adds nothing.
     */
    static final List<Intent> UNBOUND = new ArrayList<>();
    /** The connections bound now and the service each is bound to. */
    static final Map<ServiceConnection, Intent.FilterComparison> BOUND = new IdentityHashMap<>();

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        STARTED.add(service);
        return super.startService(service);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent name) {
        STOPPED.add(name);
        return super.stopService(name);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // FilterComparison compares action, data, type, component, package and categories but not
        // extras, so a bind differing only in extras counts as the same service.
        Intent.FilterComparison key = new Intent.FilterComparison(service);
        // Answering without calling super means onServiceConnected is not called again, which also
        // stops a bind from inside onServiceConnected from repeating itself.
        if (key.equals(BOUND.get(conn))) {
            return true;
        }
        boolean result = super.bindService(service, conn, flags);
        // A refused bind is not recorded, so a later bind of the same connection tries again.
        if (result) {
            BOUND.put(conn, key);
        }
        return result;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection conn) {
        Intent.FilterComparison service = BOUND.remove(conn);
        if (service != null) {
            UNBOUND.add(service.getIntent());
        }
        // Passed on even for a connection not recorded here.
        super.unbindService(conn);
    }
}
