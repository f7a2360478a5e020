/*
 * No-op ICoreCallback that never disables the module, ignores system readiness and reports each
 * custom broadcast as unhandled.
 */
package org.ralsadex.ttvs.callback;

import android.content.Context;
import android.content.Intent;

public class DefaultCoreCallback implements ICoreCallback{

	@Override
	public boolean disableModuleByCondition() {
		return false;
	}

	@Override
	public void onSystemReady() {
	}

	@Override
	public boolean handleCustomBroadcast(Context context, Intent intent) {
		return false;
	}

}
