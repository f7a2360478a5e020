/*
 * Listener told when a connection attempt fails, with a ConnectionResult describing it.
 */
package org.ralsadex.ttvs.common.api;

import com.ralsadex.ttvs.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed( ConnectionResult connectionResult);
}
