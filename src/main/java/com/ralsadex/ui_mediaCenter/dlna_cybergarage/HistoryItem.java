/*
 * Serializable record of one visited folder: its name, a saved position and the content items
 * shown there.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryItem implements Serializable {
    private String FolderName;
    private ArrayList<BaseContentItem> baseContentItemList = new ArrayList<>();

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    private int pos;

    public String getFolderName() {
        return FolderName;
    }

    public void setFolderName(String folderName) {
        FolderName = folderName;
    }

    public ArrayList<BaseContentItem> getBaseContentItemList() {

        return baseContentItemList;
    }

    /**
     * Appends to the existing list instead of replacing it, so calling this twice keeps both
     * batches.
     */
    public void setBaseContentItemList(ArrayList<BaseContentItem> contentItems) {
        baseContentItemList.addAll(contentItems);
    }
}
