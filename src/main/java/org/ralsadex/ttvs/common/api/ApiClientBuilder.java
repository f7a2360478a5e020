/*
 * Factory contract that creates an ApiClient from options, context, looper, settings, and
 * listeners for connection success and failure.
 */
package org.ralsadex.ttvs.common.api;

import android.content.Context;
import android.os.Looper;

import com.ralsadex.ttvs.common.api.Api;

public interface ApiClientBuilder<O extends Api.ApiOptions> {
    ApiClient build(O o, Context context, Looper looper, ApiClientSettings apiClientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener);
}
