/*
 * Holds one device tile's identity and display data as plain mutable fields. Equality and hash use
 * only type, path and title. An item re-read with new sizes, state, category or removable flag
 * therefore still matches the old one in lists and hash sets. toString prints the identity plus
 * state and category, but no sizes or removable flag.
 */
package com.ralsadex.ui_mediaCenter.middleware.bean;

import java.util.Objects;

/**
 * A device tile: internal storage (2), USB (3), PVR disk (4), DLNA server (5), NAS share (6) and
 * the add-DLNA (7) and add-NAS (8) entries. Two items are the same device when type, path and
 * title agree; the sizes and the size text may change between queries.
 */
public class DeviceItem {
    private String title;
    private String path;
    private int type;
    private String state;
    private boolean removable;
    private String category;
    private long totalSize;
    private long availableSize;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getAvailableSize() {
        return availableSize;
    }

    public void setAvailableSize(long availableSize) {
        this.availableSize = availableSize;
    }

    /**
     * Fields are compared with Objects.equals, so two null paths or titles count as equal.
     * Example: two type-3 items at /mnt/usb/a titled "A" are equal even when their availableSize
     * values differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceItem)) {
            return false;
        }
        DeviceItem other = (DeviceItem) o;
        return type == other.type && Objects.equals(path, other.path) && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, which keeps the hash contract. Changing
        // type, path or title on an item held in a HashSet, or used as a HashMap key, leaves it
        // under its old hash.
        return Objects.hash(type, path, title);
    }

    @Override
    public String toString() {
        return "DeviceItem{title='" + title + "', path='" + path + "', type=" + type + ", state='" + state
                + "', category='" + category + "'}";
    }
}
