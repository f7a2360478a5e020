// Stand-in for the older firmware's subtitle track summary (com.ralsadex.media): all and internal subtitle counts.
package com.ralsadex.media;

public class SubtitleTrackInfo {
    private final int mAll;
    private final int mInternal;

    public SubtitleTrackInfo(int all, int internal) {
        mAll = all;
        mInternal = internal;
    }

    public int getAllSubtitleCount() {
        return mAll;
    }

    public int getAllInternalSubtitleCount() {
        return mInternal;
    }
}
