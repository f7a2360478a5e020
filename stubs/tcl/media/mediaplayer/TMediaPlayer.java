// Stand-in for the newer firmware's media player (tcl.media.mediaplayer.TMediaPlayer): android.media.MediaPlayer plus the track, subtitle and stream calls the media center makes; tracks and sizes come from the file's header, subtitles from the .srt files beside it (info 1000 and the subtitle listener).
package tcl.media.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TMediaPlayer extends MediaPlayer {
    /** Info code sent when the subtitle text changes (extra 1 shown, 0 cleared). */
    public static final int MEDIA_INFO_SUBTITLE_UPDATA = 1000;
    private static final int SUBTITLE_TICK_MS = 100;

    public interface onSubtitleDataListener {
        boolean onSubtitleUpdata(TMediaPlayer mp, String text);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnInfoListener mInfoListener;
    private OnErrorListener mErrorListener;
    private onSubtitleDataListener mSubtitleListener;
    private TMediaFileProbe mProbe;
    private boolean mLocalUnreadable;
    private int mAudioTrack = 1;
    private int mSubtitleTrack = 1;
    private boolean mSubtitleOn;
    private String mShownText = "";
    private boolean mFrameShown;

    private final Runnable mSubtitleTick = new Runnable() {
        @Override
        public void run() {
            updateSubtitle();
            if (isPlaying()) {
                mHandler.postDelayed(this, SUBTITLE_TICK_MS);
            }
        }
    };

    public TMediaPlayer(Context context) {
        super();
    }

    public void setOnSubtitleDataListener(onSubtitleDataListener listener) {
        mSubtitleListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mInfoListener = listener;
        super.setOnInfoListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mErrorListener = listener;
        super.setOnErrorListener(listener);
    }

    private void probe(String source) {
        String path = TMediaFileProbe.localPath(source);
        mProbe = path == null ? null : TMediaFileProbe.probe(path);
        mLocalUnreadable = path != null && mProbe == null;
        mAudioTrack = 1;
        mSubtitleTrack = 1;
        mSubtitleOn = false;
        mFrameShown = false;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        probe(path);
        super.setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        probe(uri.toString());
        super.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        probe(uri.toString());
        super.setDataSource(context, uri, headers);
    }

    /** A local file this player cannot read fails as an unsupported format. */
    @Override
    public void prepareAsync() {
        // A local file the probe cannot read never reaches the decoder: the error is posted at
        // once, where android.media.MediaPlayer would try to prepare it and report its own error.
        if (mLocalUnreadable) {
            mHandler.post(() -> {
                if (mErrorListener != null) {
                    mErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_UNSUPPORTED);
                }
            });
            return;
        }
        super.prepareAsync();
    }

    /** The first start after a new source shows the first frame (info 3). */
    @Override
    public void start() {
        super.start();
        // Info 3 is posted on the first start even when no frame has been drawn and even for
        // sources that were not probed; android.media.MediaPlayer sends it only when its first
        // video frame is rendered.
        if (!mFrameShown && (mProbe == null || !mProbe.videoCodecs.isEmpty())) {
            mFrameShown = true;
            mHandler.post(() -> {
                if (mInfoListener != null) {
                    mInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
        mHandler.removeCallbacks(mSubtitleTick);
        mHandler.post(mSubtitleTick);
    }

    @Override
    public void pause() {
        mHandler.removeCallbacks(mSubtitleTick);
        super.pause();
    }

    @Override
    public void stop() {
        mHandler.removeCallbacks(mSubtitleTick);
        super.stop();
    }

    @Override
    public void reset() {
        mHandler.removeCallbacks(mSubtitleTick);
        mShownText = "";
        super.reset();
    }

    @Override
    public void release() {
        mHandler.removeCallbacks(mSubtitleTick);
        super.release();
    }

    private void updateSubtitle() {
        if (mProbe == null || !isPlaying()) {
            return;
        }
        String text = mSubtitleOn ? mProbe.subtitleAt(mSubtitleTrack - 1, getCurrentPosition()) : "";
        if (text.equals(mShownText)) {
            return;
        }
        mShownText = text;
        if (mSubtitleListener != null) {
            mSubtitleListener.onSubtitleUpdata(this, text);
        }
        if (mInfoListener != null) {
            mInfoListener.onInfo(this, MEDIA_INFO_SUBTITLE_UPDATA, text.isEmpty() ? 0 : 1);
        }
    }

    @Override
    public int getVideoWidth() {
        // The size comes from the file's track header, where android.media.MediaPlayer reports the
        // decoded size.
        return mProbe != null && mProbe.width > 0 ? mProbe.width : super.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mProbe != null && mProbe.height > 0 ? mProbe.height : super.getVideoHeight();
    }

    public List<?> getAudioTrackInfo() {
        return mProbe != null ? new ArrayList<>(mProbe.audioCodecs) : Collections.emptyList();
    }

    /** Track ids count from 1. */
    public boolean setAudioTrackId(int id) {
        if (id < 1 || id > getAudioTrackInfo().size()) {
            return false;
        }
        mAudioTrack = id;
        return true;
    }

    public int getAudioTrackOutId() {
        return mAudioTrack;
    }

    public List<?> getSubtitleTrackInfo() {
        return mProbe != null ? new ArrayList<>(mProbe.subtitleNames) : Collections.emptyList();
    }

    /** Chooses a subtitle track (from 1) and shows it; a new source starts with subtitles off. */
    public boolean setSubtitleTrackId(int id) {
        if (id < 1 || id > getSubtitleTrackInfo().size()) {
            return false;
        }
        mSubtitleTrack = id;
        mSubtitleOn = true;
        resendSubtitle();
        return true;
    }

    public boolean enableSubtitleTrack(boolean enable) {
        mSubtitleOn = enable;
        resendSubtitle();
        return true;
    }

    /** After a track change the decoder sends the current line again, a moment later. */
    private void resendSubtitle() {
        mShownText = null;
        mHandler.removeCallbacks(mSubtitleTick);
        mHandler.postDelayed(mSubtitleTick, SUBTITLE_TICK_MS);
    }

    public void setSubtitleDisplay(SurfaceHolder holder) {
    }

    /** 1 AC3, 2 E-AC3, 3 DTS, 4 DTS-HD MA, 5 DTS Express, 0 none, for the chosen audio track. */
    public int checkCurrentStreamIsDolby() {
        List<?> tracks = getAudioTrackInfo();
        if (mAudioTrack < 1 || mAudioTrack > tracks.size()) {
            return 0;
        }
        switch (String.valueOf(tracks.get(mAudioTrack - 1))) {
            case "ac-3":
                return 1;
            case "ec-3":
                return 2;
            case "dtsc":
                return 3;
            case "dtsh":
            case "dtsl":
                return 4;
            case "dtse":
                return 5;
            default:
                return 0;
        }
    }

    public List<?> getVideoTrackInfo() {
        List<TVideoTrackInfo> list = new ArrayList<>();
        if (mProbe != null) {
            for (String codec : mProbe.videoCodecs) {
                list.add(new TVideoTrackInfo(codecName(codec), mProbe.width, mProbe.height));
            }
        }
        if (list.isEmpty()) {
            list.add(new TVideoTrackInfo("", getVideoWidth(), getVideoHeight()));
        }
        return list;
    }

    private static String codecName(String sampleEntry) {
        switch (sampleEntry) {
            case "avc1":
            case "avc3":
                return "H264";
            case "hvc1":
            case "hev1":
                return "HEVC";
            case "vp09":
                return "VP9";
            case "av01":
                return "AV01";
            case "mp4v":
                return "MPEG4DIVX";
            case "s263":
                return "H263";
            default:
                return sampleEntry;
        }
    }
}
