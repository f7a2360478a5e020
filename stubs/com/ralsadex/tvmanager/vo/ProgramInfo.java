// Stand-in for the firmware program info (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

public class ProgramInfo {
    public int channelId;
}
