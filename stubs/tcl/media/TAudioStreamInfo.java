// Stand-in for the T firmware audio stream info (TV firmware, not on this host).
package tcl.media;

public class TAudioStreamInfo {
    /** 0 Dolby, 1 DTS, 2 other (the order of the audio type enums). */
    public int audioType = 2;
    public int audioFormat;
    public int dtsLogoType;
    public boolean isAtmos;
}
