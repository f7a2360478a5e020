// Stand-in for the firmware HDMI source device info (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

public class HDMIDeviceInfo {
    public int sourceDeviceInfo;
    public String vendorName = "";
    public String productDescription = "";
}
