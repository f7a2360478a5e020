// Stand-in for the newer firmware's video track description (tcl.media.mediaplayer): codec name and picture size.
package tcl.media.mediaplayer;

public class TVideoTrackInfo {
    private final String mCodecType;
    private final int mWidth;
    private final int mHeight;

    public TVideoTrackInfo(String codecType, int width, int height) {
        mCodecType = codecType;
        mWidth = width;
        mHeight = height;
    }

    public String getCodecType() {
        return mCodecType;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
