// Stand-in for the T firmware DTS stream info (TV firmware, not on this host).
package tcl.media;

public class TDtsStreamInfo {
    public int logoType;
    public int streamType;
}
