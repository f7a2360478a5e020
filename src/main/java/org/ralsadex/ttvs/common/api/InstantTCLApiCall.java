/*
 * Adapts a synchronous call to the completion-source form: the default method runs execute(client)
 * and passes its result, or any thrown exception, to the source.
 */
package org.ralsadex.ttvs.common.api;

import com.ralsadex.ttvs.tasks.TaskCompletionSource;

public interface InstantTCLApiCall<R, A extends ApiClient> extends PendingTCLApiCall<R, A> {

    public default void execute(A client,TaskCompletionSource<R> source){
        try {
           R result= execute(client);
           source.setResult(result);
        }catch (Exception e){
            source.setException(e);
        }
    }

    R execute(A client) throws Exception;
}
