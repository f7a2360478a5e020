/*
 * Contract for sending a report string, returning a task that completes with a status.
 */
package com.ralsadex.ttvs.bi;

import com.ralsadex.ttvs.common.api.Api;
import com.ralsadex.ttvs.common.api.HasApiKey;
import com.ralsadex.ttvs.common.api.Status;
import com.ralsadex.ttvs.tasks.Task;

public interface BIClient extends HasApiKey<Api.ApiOptions.NoOptions> {
  Task<Status> reportData(String infos);
}
