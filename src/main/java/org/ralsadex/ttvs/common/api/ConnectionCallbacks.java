/*
 * Callbacks for a connection being established, with extras, or being suspended.
 */
package org.ralsadex.ttvs.common.api;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected( Bundle extras);

    void onConnectionSuspended(int i);
}
