// Stand-in for the firmware panel size (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

public class PanelProperty {
    public int width = 1920;
    public int height = 1080;
}
