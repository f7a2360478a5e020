package com.ralsadex.ttvs.common.internal;

import android.os.Bundle;

// The broker of the ttvs host answers a GetServiceRequest through this: the status code, the
// requested service's binder and extras (ttvs_version).
interface ITTVSCallbacks {
    void onPostInitComplete(int statusCode, IBinder service, in Bundle extras);
}
