package com.ralsadex.ttvs.common.api;

/**
 * A client object of an API opened with options of type O.
 */
public interface HasApiKey<O extends Api.ApiOptions> {
}
