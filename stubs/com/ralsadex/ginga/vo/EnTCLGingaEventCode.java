// Stand-in for the Ginga middleware enum EnTCLGingaEventCode (TV firmware, not on this host).
package com.ralsadex.ginga.vo;

public enum EnTCLGingaEventCode {
    EN_TCL_GINGA_NW_EVT_TS_SELECTED,
    EN_TCL_GINGA_NW_EVT_TS_UNSELECTED
}
