/*
 * Holds a subtitle track count set once in the constructor and returned unchanged afterwards.
 */
package tclx.media;

public class SubtitleTrackInfo {
    private final int mSubtitleTrackNum;

    public SubtitleTrackInfo(int subtitleTrackNum){
        this.mSubtitleTrackNum = subtitleTrackNum;
    }  
    public int getAllSubtitleCount(){
        return this.mSubtitleTrackNum;
    }
}
