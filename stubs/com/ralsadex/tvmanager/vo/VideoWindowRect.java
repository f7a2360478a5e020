// Stand-in for the firmware video window rectangle (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

public class VideoWindowRect {
    public int x;
    public int y;
    public int width;
    public int height;

    public VideoWindowRect() {
    }

    public VideoWindowRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
