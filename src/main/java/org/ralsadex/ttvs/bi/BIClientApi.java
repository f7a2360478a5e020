/*
 * Binds to the BI service through the shared TTVSClient base, naming the target service class and
 * turning the raw binder into the IBIService proxy that the base client exposes.
 */
package org.ralsadex.ttvs.bi;

import android.content.Context;
import android.os.IBinder;

import com.ralsadex.ttvs.bi.IBIService;

import org.ralsadex.ttvs.common.TTVSClient;
import org.ralsadex.ttvs.common.api.ConnectionCallbacks;
import org.ralsadex.ttvs.common.api.OnConnectionFailedListener;

class BIClientApi extends TTVSClient<IBIService>{

	public BIClientApi(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener,
			String tag) {
		super(context, callbacks, failedListener, tag);
		// Assigned after super() returns, so the base constructor itself still sees the earlier
		// value.
		mServiceName = "com.ralsadex.ttvs.bi.core.BIService";
	}

	@Override
	protected IBIService interfaceFromBinder(IBinder binder) {		
		return IBIService.Stub.asInterface(binder);
	}

}
