package com.ralsadex.ui_mediaCenter.main.bean;

/**
 * A browser tab: its id is the media type it shows, its type the width class (3 large, 2 middle).
 */
public class HeaderItem {
    private final int id;
    private final int titleResId;
    /**
     * 0 until setType is called; only 3 and 2 are named widths.
     */
    private int type;

    public HeaderItem(int id, int titleResId) {
        this.id = id;
        this.titleResId = titleResId;
    }

    public int getId() {
        return id;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
