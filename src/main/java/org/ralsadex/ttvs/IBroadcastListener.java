/*
 * Callback TTVSCompactApi registers with AndroidBroadcastManager to react to received broadcasts.
 */
package org.ralsadex.ttvs;

import android.content.Context;
import android.content.Intent;

public interface IBroadcastListener {

    void onReceive(Context context, Intent intent);
}
