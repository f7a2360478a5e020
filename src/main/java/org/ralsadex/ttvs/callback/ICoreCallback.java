/*
 * Hooks for deciding whether to disable the module, reacting to system readiness and handling
 * custom broadcasts.
 */
package org.ralsadex.ttvs.callback;

import android.content.Context;
import android.content.Intent;

public interface ICoreCallback {
	boolean disableModuleByCondition();
	void onSystemReady();
	boolean handleCustomBroadcast(Context context, Intent intent);
}
