/*
 * Thin static wrappers over the gingaManager singleton that read its switch state and push fixed
 * sequences of events to it. setStartGingaStatus sends deactivate, stream-unselected, clean app
 * list and close in that order, while setStopGingaStatus sends open, active and stream-selected.
 */
package com.ralsadex.ui_mediaCenter.tcl.ginga;

import android.content.Context;

import com.ralsadex.ginga.gingaManager;
import com.ralsadex.ginga.vo.EnTCLGingaEventCode;
import com.ralsadex.ginga.vo.EnTCLGingaState;

public class TGingamanager {
    public static int getSwitchState(Context context){
        return gingaManager.getInstance(context).getSwitchState();

    }

    public static void setStartGingaStatus(Context context){
        gingaManager instance = gingaManager.getInstance(context);
        instance.sendState(EnTCLGingaState.EN_TCL_GINGA_DEACTIVE);
        instance.sendNetworkEvent(EnTCLGingaEventCode.EN_TCL_GINGA_NW_EVT_TS_UNSELECTED);
        instance.sendState(EnTCLGingaState.EN_TCL_GINGA_CLEAN_APP_LIST);
        instance.sendState(EnTCLGingaState.EN_TCL_GINGA_CLOSE);
    }

    public static void setStopGingaStatus(Context context){
        gingaManager instance = gingaManager.getInstance(context);
        instance.sendState(EnTCLGingaState.EN_TCL_GINGA_OPEN);
        instance.sendState(EnTCLGingaState.EN_TCL_GINGA_ACTIVE);
        instance.sendNetworkEvent(EnTCLGingaEventCode.EN_TCL_GINGA_NW_EVT_TS_SELECTED);
    }
}
