/*
 * Public BI client that sends report strings to the bound service as scheduled tasks. reportData
 * wraps the service call in a pending call that scheduleTask runs against a BIClientApi, and the
 * task completes with a Status.
 */
package org.ralsadex.ttvs.bi;

import android.content.Context;

import com.ralsadex.ttvs.bi.BIClient;
import com.ralsadex.ttvs.common.api.Api;
import com.ralsadex.ttvs.common.api.Status;
import com.ralsadex.ttvs.common.api.TCLApi;
import com.ralsadex.ttvs.tasks.Task;
import com.ralsadex.ttvs.tasks.TaskCompletionSource;

import org.ralsadex.ttvs.common.api.PendingTCLApiCall;

public class BIClientImpl extends TCLApi<Api.ApiOptions.NoOptions> implements BIClient{
	/**
	 * Static, so every BIClientImpl shares one Api descriptor built from the same builder.
	 */
	private static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>(new BIClientApiBuilder());
	public BIClientImpl(Context context) {
		super(context, API);
	}

	@Override
	public Task<Status> reportData(final String data) {
		return scheduleTask(new PendingTCLApiCall<Status, BIClientApi>() {
            @Override
            public void execute(final BIClientApi apiImpl, TaskCompletionSource<Status> completionSource) {
                try {
                	apiImpl.getmServiceInterface().reportData(data);
                	completionSource.setResult(Status.SUCCESS);
                } catch (Exception e) {
					completionSource.setResult(Status.INTERNAL_ERROR);
					e.printStackTrace();
				}
            }
        });
	}
	
}
