/*
 * Listener that executes with an Intent and answers a query with a string.
 */
package com.ralsadex.walleve.wallevehelperhot.ai1_6;

import android.content.Intent;

public interface ITSceneListener {
    void onExecute(Intent intent);
    String onQuery();
}
