/*
 * Runs an API's calls against one lazily built client, on the main thread. scheduleTask posts each
 * call to the main handler and returns its task at once. run builds the client on first use,
 * executes the call directly when it is connected, or else queues the call and starts a connection
 * if none is under way. The connection callbacks then either run every queued call or fail every
 * queued task, emptying both queues either way, so a later call starts a fresh connection.
 */
package com.ralsadex.ttvs.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.ttvs.common.ConnectionResult;
import com.ralsadex.ttvs.tasks.Task;
import com.ralsadex.ttvs.tasks.TaskCompletionSource;

import org.ralsadex.ttvs.common.api.ApiClient;
import org.ralsadex.ttvs.common.api.ApiClientSettings;
import org.ralsadex.ttvs.common.api.ConnectionCallbacks;
import org.ralsadex.ttvs.common.api.OnConnectionFailedListener;
import org.ralsadex.ttvs.common.api.PendingTCLApiCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of an API's client object: builds the API's client once, connects it on the main thread
 * when a call is scheduled, and runs the calls once it is connected. When it cannot connect, the
 * waiting calls' tasks fail and the next call connects again.
 */
public abstract class TCLApi<O extends Api.ApiOptions> implements HasApiKey<O> {

    private final Context context;
    private final Api<O> api;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Calls waiting for the connection, in scheduling order; waitingSources holds their tasks in
     * the same order so they can be failed.
     */
    private final List<Runnable> waiting = new ArrayList<>();
    private final List<TaskCompletionSource<?>> waitingSources = new ArrayList<>();
    /**
     * Built on first use by client() and kept for the object's lifetime.
     */
    private ApiClient client;

    protected TCLApi(Context context, Api<O> api) {
        this.context = context;
        this.api = api;
    }

    protected <R, A extends ApiClient> Task<R> scheduleTask(PendingTCLApiCall<R, A> call) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        mainHandler.post(() -> run(call, source));
        return source.getTask();
    }

    @SuppressWarnings("unchecked")
    private <R, A extends ApiClient> void run(PendingTCLApiCall<R, A> call, TaskCompletionSource<R> source) {
        ApiClient apiClient = client();
        if (apiClient.isConnected()) {
            call.execute((A) apiClient, source);
            return;
        }
        waiting.add(() -> call.execute((A) apiClient, source));
        waitingSources.add(source);
        // A call that arrives while a connection is still under way only queues, so connect is
        // asked for once per attempt.
        if (!apiClient.isConnecting()) {
            apiClient.connect();
        }
    }

    private ApiClient client() {
        if (client == null) {
            client = api.getClientBuilder().build(null, context, Looper.getMainLooper(), new ApiClientSettings(),
                    new ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle extras) {
                            // Copied and cleared before running, so the queues are already empty
                            // while the calls execute.
                            List<Runnable> calls = new ArrayList<>(waiting);
                            waiting.clear();
                            waitingSources.clear();
                            for (Runnable call : calls) {
                                call.run();
                            }
                        }

                        @Override
                        public void onConnectionSuspended(int cause) {
                        }
                    },
                    new OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult result) {
                            // Each waiting task fails with an IllegalStateException naming the
                            // result; with the queues emptied, the next scheduled call triggers
                            // connect again.
                            List<TaskCompletionSource<?>> sources = new ArrayList<>(waitingSources);
                            waiting.clear();
                            waitingSources.clear();
                            for (TaskCompletionSource<?> source : sources) {
                                source.setException(new IllegalStateException("ttvs connection failed: " + result));
                            }
                        }
                    });
        }
        return client;
    }
}
