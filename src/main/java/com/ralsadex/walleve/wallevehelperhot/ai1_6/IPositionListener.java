/*
 * Listener that acts on an Intent and returns a string when queried.
 */
package com.ralsadex.walleve.wallevehelperhot.ai1_6;

import android.content.Intent;

public interface IPositionListener {
    void onExecutePosition(Intent intent);
    String onQueryPosition();
}
