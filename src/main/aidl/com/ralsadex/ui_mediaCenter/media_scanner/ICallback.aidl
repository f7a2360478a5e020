// The scan results of one device root, one Message each (what, arg1, arg2 and its Bundle).
package com.ralsadex.ui_mediaCenter.media_scanner;

import android.os.Message;

interface ICallback {
    void onAppend(String path, in Message msg);
}
