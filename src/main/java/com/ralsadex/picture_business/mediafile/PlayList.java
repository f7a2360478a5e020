package com.ralsadex.picture_business.mediafile;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of media uris and the index of the one to start with.
 */
public class PlayList {
    private final List<Uri> mList = new ArrayList<>();
    /**
     * Neither the field nor setIndex checks the index against the list's size, and the list may be
     * empty.
     */
    public int index = 0;

    public PlayList() {
    }

    /** The list itself, not a copy: callers add to it and sort it. */
    public List<Uri> getList() {
        return mList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
