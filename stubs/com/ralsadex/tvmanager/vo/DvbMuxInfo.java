// Stand-in for the firmware DVB multiplex info (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

public class DvbMuxInfo {
    public int antennaType;
    public int mod;
    public int symRate;
    public int freq;
    public int networkId;
    public int originalNetworkId;
    public int transportStreamId;
    public String networkName = "";
}
