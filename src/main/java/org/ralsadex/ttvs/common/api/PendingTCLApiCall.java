/*
 * Asynchronous call contract that runs against a client and completes the given
 * TaskCompletionSource.
 */
package org.ralsadex.ttvs.common.api;

import com.ralsadex.ttvs.tasks.TaskCompletionSource;

public interface PendingTCLApiCall<R, A extends ApiClient> {
    void execute(A client,TaskCompletionSource<R> source);
}
