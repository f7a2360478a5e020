/*
 * Shared constants for the bookmark provider. The content URI is built from AUTHORITY plus the
 * bookmark path.
 */
package com.ralsadex.ui_mediaCenter.video_player.bookmark;

public interface BookMarkConst {
    String AUTHORITY = "com.ralsadex.provider.BookMark";
    String BOOKMARK_CONTENT_URI = "content://" + AUTHORITY + "/" + "bookmark";
    int MAX_BOOKMARK_COUNT = 50;

    /**
     * The two start-play codes are distinct int values, so callers can tell resume from
     * start-over.
     */
    public final static int START_PLAY_FROM_BREAK = 12;
    public final static int START_PLAY_FROM_BEGIN = 13;
}
