// Stand-in for the iFlytek Xiri SDK's scene listener interface (vendor jar of the voice service on older TVs).
package com.iflytek.xiri.scene;

import android.content.Intent;

public interface ISceneListener {
    void onExecute(Intent intent);

    String onQuery();
}
