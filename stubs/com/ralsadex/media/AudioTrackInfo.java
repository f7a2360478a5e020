// Stand-in for the older firmware's audio track summary (com.ralsadex.media): the number of audio tracks.
package com.ralsadex.media;

public class AudioTrackInfo {
    private final int mCount;

    public AudioTrackInfo(int count) {
        mCount = count;
    }

    public int getAllAudioTrackCount() {
        return mCount;
    }
}
