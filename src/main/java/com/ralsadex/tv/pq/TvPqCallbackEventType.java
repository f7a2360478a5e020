/*
 * Lists two event kinds, an error and a change, followed by EN_MAX, whose ordinal (2) equals the
 * number of kinds before it.
 */
package com.ralsadex.tv.pq;

public enum TvPqCallbackEventType {
    EN_UPDATE_PQ_PARAM_ERROR,
    EN_UPDATE_PQ_PARAM_CHANGE,
    EN_MAX
};
