/*
 * Factory handed to the BI Api descriptor: each build call creates a new BIClientApi, passing the
 * context and both connection listeners through and ignoring the options, looper and client
 * settings.
 */
package org.ralsadex.ttvs.bi;

import android.content.Context;
import android.os.Looper;

import com.ralsadex.ttvs.common.api.Api;

import org.ralsadex.ttvs.common.api.ApiClient;
import org.ralsadex.ttvs.common.api.ApiClientBuilder;
import org.ralsadex.ttvs.common.api.ApiClientSettings;
import org.ralsadex.ttvs.common.api.ConnectionCallbacks;
import org.ralsadex.ttvs.common.api.OnConnectionFailedListener;

public class BIClientApiBuilder implements ApiClientBuilder<Api.ApiOptions.NoOptions>{

	@Override
	public ApiClient build(Api.ApiOptions.NoOptions apiOptions, Context context, Looper looper, ApiClientSettings clientSettings,
			ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		// Every client built here gets this same fixed tag string.
		return new BIClientApi(context, callbacks, failedListener, "com.ralsadex.ttvs.bi.services.START");
	}

}
