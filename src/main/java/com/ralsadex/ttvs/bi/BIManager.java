/*
 * Lazily creates one shared report client on the application context, using double-checked locking
 * on the interface's class object.
 */
package com.ralsadex.ttvs.bi;

import android.content.Context;

import org.ralsadex.ttvs.bi.BIClientImpl;

public class BIManager {
  private static BIClient BIClient;

  private BIManager() {
  }

  public static BIClient getBIClient(Context context) {
    if(BIClient == null) {
      synchronized (BIClient.class) {
        if(BIClient == null) {
          BIClient = new BIClientImpl(context.getApplicationContext());
        }
      }
    }

    return BIClient;
  }
}
