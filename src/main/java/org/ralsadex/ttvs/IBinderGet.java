/*
 * Supplies the IBinder that LocalTTVServiceBroker returns through its getService callback.
 */
package org.ralsadex.ttvs;

import android.os.IBinder;

public interface IBinderGet {
    IBinder getIBinder();
}
