package com.ralsadex.ui_mediaCenter.main.bean;

import java.util.List;

/**
 * A dialog tile: its type, title and icon; a tile with sub items opens them in place.
 */
public class IconItem {
    private final int type;
    private final int titleResId;
    private final int imageResId;
    /**
     * Null unless set, so a tile without sub items has null rather than an empty list.
     */
    private List<IconItem> subItems;

    public IconItem(int type, int titleResId, int imageResId) {
        this.type = type;
        this.titleResId = titleResId;
        this.imageResId = imageResId;
    }

    public int getType() {
        return type;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public List<IconItem> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<IconItem> subItems) {
        this.subItems = subItems;
    }
}
