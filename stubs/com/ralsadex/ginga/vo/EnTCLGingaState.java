// Stand-in for the Ginga middleware enum EnTCLGingaState (TV firmware, not on this host).
package com.ralsadex.ginga.vo;

public enum EnTCLGingaState {
    EN_TCL_GINGA_OPEN,
    EN_TCL_GINGA_ACTIVE,
    EN_TCL_GINGA_DEACTIVE,
    EN_TCL_GINGA_CLOSE,
    EN_TCL_GINGA_CLEAN_APP_LIST
}
