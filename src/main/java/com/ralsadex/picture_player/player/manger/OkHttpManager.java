package com.ralsadex.picture_player.player.manger;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One OkHttp client for the network pictures: a blocking GET whose response is never null.
 */
public class OkHttpManager {
    private static final String TAG = "PicturePlayer-" + OkHttpManager.class.getSimpleName();

    private final OkHttpClient mClient;

    private OkHttpManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    private static class Instance {
        /**
         * Built on the first getInstance; class initialisation makes this happen once across
         * threads.
         */
        private static final OkHttpManager OK_HTTP_MANAGER = new OkHttpManager();
    }

    public static OkHttpManager getInstance() {
        return Instance.OK_HTTP_MANAGER;
    }

    /**
     * Synchronous GET. A request that cannot be made or answered gives an unsuccessful response
     * (code 503, empty body) instead of null or an exception.
     */
    public Response getBySync(String url) {
        Request.Builder builder = new Request.Builder();
        try {
            Request request = builder.url(url).get().build();
            // The caller must close the response to free the connection.
            return mClient.newCall(request).execute();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "getBySync " + url + " : " + e);
            // Response.Builder needs a request, and the original URL may be what failed to parse.
            Request request = builder.url("http://localhost/").build();
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(503)
                    .message(String.valueOf(e.getMessage()))
                    .body(ResponseBody.create(MediaType.parse("text/plain"), "")).build();
        }
    }
}
