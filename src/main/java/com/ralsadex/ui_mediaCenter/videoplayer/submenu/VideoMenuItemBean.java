/*
 * Holds one row of the video menu: a display name, its current value text and a type code naming
 * the kind of setting the row stands for. An item can be built empty and filled later through its
 * setters.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.submenu;

/**
 * JavaBean for a video menu item including name, values and type.
 */
public class VideoMenuItemBean {
    public static final int TYPE_CYCLE_MODE = 0;
    public static final int TYPE_SUB_TITLE = 1;
    public static final int TYPE_AUDIO_TRACK = 2;
    public static final int TYPE_INFO = 3;
    public static final int TYPE_SUB_TITLE_ENCODE = 4;

    private String itemName;
    private String itemValues;
    /**
     * The value -1 matches no TYPE_ constant, so an item made with the no-argument constructor has
     * no type until setItemType is called.
     */
    private int itemType = -1;

    public VideoMenuItemBean() {
    }

    public VideoMenuItemBean(String itemName, String itemValues, int itemType) {
        this.itemName = itemName;
        this.itemValues = itemValues;
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValues() {
        return itemValues;
    }

    public void setItemValues(String itemValues) {
        this.itemValues = itemValues;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
