package com.ralsadex.tv.pq;

import com.ralsadex.tv.pq.TvPqCallbackParameter;

// For imports only: the Java of this callback is hand-written (src/main/java), so the build generates none.
interface ITvPqCallback {
    boolean onEvent(int windowID, int eventType, in TvPqCallbackParameter para);
}
