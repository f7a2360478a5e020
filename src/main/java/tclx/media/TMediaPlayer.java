/*
 * Wraps one of two vendor media players behind a single MediaPlayer-like API. The constructor
 * picks between the tcl SDK player and the com.ralsadex player by testing Utils.IS_SUPPORT_TBUILD
 * together with TBuild.VERSION.SDK_INT above 2, and creates only the chosen one. Every method
 * repeats the same test and forwards to that player, so the test must give the same answer for the
 * object's whole life, or a call would reach the field left null. Where the two players differ,
 * the wrapper adapts: it caches subtitle text and the selected audio track itself, turns boolean
 * results into 0/1 codes for the ...New methods, maps its own integer encoding codes to the kit
 * enum, and rebuilds the video info array from SDK track objects.
 */
package tclx.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tcl.media.mediaplayer.TVideoTrackInfo;
import tcl.os.TBuild;

public class TMediaPlayer {
    /**
     * Set only when the constructor's SDK test fails; otherwise it stays null for the object's
     * life.
     */
    private com.ralsadex.media.TMediaPlayer mKitPlayer = null;//兼容低版本调用原逻辑
    /**
     * Set only when the constructor's SDK test passes; its subtitle listener is the sole writer of
     * mCurSubtitle.
     */
    private tcl.media.mediaplayer.TMediaPlayer mSdkPlayer = null;

    /**
     * Latest subtitle text pushed by the SDK player's listener. It is null until the first update,
     * and only getSubtitleData reads it, on the SDK path.
     */
    private String mCurSubtitle;
    /**
     * Audio track index remembered for the kit path, where getAudioOutId returns it instead of
     * asking the player. It starts at 1, and only setAudioTrack changes it.
     */
    private int mCurAudioTrack = 1;

    private static final String TAG = "tclx_media";


    /**
     * Wrapper-level subtitle encoding codes 1 to 23. setSubtitleAttr translates each one to the
     * kit SbtlFontEnc value of the same name; any other value is not applied.
     */
    public static final int SBTL_FONT_ENC_AUTO          = 1;
    public static final int SBTL_FONT_ENC_UTF8          = 2;
    public static final int SBTL_FONT_ENC_UTF16         = 3;
    public static final int SBTL_FONT_ENC_BIG5          = 4;
    public static final int SBTL_FONT_ENC_GB            = 5;
    public static final int SBTL_FONT_ENC_GB18030       = 6;
    public static final int SBTL_FONT_ENC_CODEPAGE1250  = 7;
    public static final int SBTL_FONT_ENC_CODEPAGE1251  = 8;
    public static final int SBTL_FONT_ENC_CODEPAGE1252  = 9;
    public static final int SBTL_FONT_ENC_CODEPAGE1253  = 10;
    public static final int SBTL_FONT_ENC_CODEPAGE1254  = 11;
    public static final int SBTL_FONT_ENC_CODEPAGE1255  = 12;
    public static final int SBTL_FONT_ENC_CODEPAGE1256  = 13;
    public static final int SBTL_FONT_ENC_CODEPAGE1257  = 14;
    public static final int SBTL_FONT_ENC_CODEPAGE1258  = 15;
    public static final int SBTL_FONT_ENC_ISO8859_2     = 16;
    public static final int SBTL_FONT_ENC_ISO8859_5     = 17;
    public static final int SBTL_FONT_ENC_ISO8859_7     = 18;
    public static final int SBTL_FONT_ENC_ISO8859_8     = 19;
    public static final int SBTL_FONT_ENC_ISO8859_9     = 20;
    public static final int SBTL_FONT_ENC_ISO8859_16    = 21;
    public static final int SBTL_FONT_ENC_KOI8_R        = 22;
    public static final int SBTL_FONT_ENC_ASCI          = 23;

    public static final int STREAM_AC3                      = 1;
    public static final int STREAM_EAC3                     = 2;
    public static final int STREAM_DTS                      = 3;
    public static final int STREAM_DTSHD_MASTER_AUDIO       = 4;
    public static final int STREAM_DTS_EXPRESS              = 5;

    public final static int TMEDIA_ERROR_NO_AUDIO = 5000;
    public final static int TMEDIA_ERROR_FILE_DESTROY = 5001;
    public final static int TMEDIA_ERROR_CODEC_NOT_SUPPORT = 5002;
    public final static int TAUDIO_NOT_SUPPORT = 5003;
    public final static int TVIDEO_NOT_SUPPORT = 5004;
    public final static int TAUDIO_VIDEO_NOT_SUPPORT = 5005;


    public final static int TMEDIA_INFO_SUBTITLE_UPDATA = 1000;

    /**
     * Builds only one backing player. On the SDK path it also installs a listener that stores each
     * subtitle string in mCurSubtitle and returns false, so that getSubtitleData can hand back the
     * latest text later.
     */
    public TMediaPlayer(Context context) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer = new tcl.media.mediaplayer.TMediaPlayer(context);
            mSdkPlayer.setOnSubtitleDataListener(new tcl.media.mediaplayer.TMediaPlayer.onSubtitleDataListener() {
                public boolean onSubtitleUpdata(tcl.media.mediaplayer.TMediaPlayer mp, String text) {
                    mCurSubtitle = text;
                    return false;
                }
            });
        } else {
            mKitPlayer = new com.ralsadex.media.TMediaPlayer(context);
        }
    }
    
	@Deprecated
    public void setAudioStreamType(int streamtype) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {

        } else {
            mKitPlayer.setAudioStreamType(streamtype);
        }
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setDataSource(path);
        } else {
            mKitPlayer.setDataSource(path);
        }
    }

    
    /**
     * The headers map is passed unchanged to whichever player is active.
     */
    public void setDataSource(String path, Map<String, String> headers)
			throws IOException, IllegalArgumentException,
			SecurityException, IllegalStateException {
		if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setDataSource(path, headers);
		} else {
            mKitPlayer.setDataSource(path, headers);
		}
	}

    /**
     * Reports only the number of audio tracks. The SDK path counts the list entries, giving 0 when
     * the list is null; the kit path copies the kit player's total count into a new
     * AudioTrackInfo.
     */
    public AudioTrackInfo getAudioTrackInfo() {
        AudioTrackInfo mAudioTrack = null;

        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            List<?> mList = mSdkPlayer.getAudioTrackInfo();
            mAudioTrack = new AudioTrackInfo(mList != null ? mList.size() : 0);
        } else {
            mAudioTrack = new AudioTrackInfo(mKitPlayer.getAudioTrackInfo().getAllAudioTrackCount());
        }

        return mAudioTrack;
    }

    /**
     * Returns the SDK player's boolean directly. The kit path also records the chosen index for
     * getAudioOutId.
     */
    public boolean setAudioTrack(int audioTrack) {
        boolean value = false;
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            value = mSdkPlayer.setAudioTrackId(audioTrack);
        } else {
            mKitPlayer.setAudioTrackNew(audioTrack);
            //DTS1.0老函数没法判断成功与失败，这里要根据最大的音轨数来判断是否合法的参数
            int maxTrackNum = mKitPlayer.getAudioTrackInfo().getAllAudioTrackCount();
            // The index is stored only if it lies in 1..track count. For example, with 3 tracks, a
            // request for 2 stores 2, while 0 or 5 leave the previous value in place.
            if (audioTrack > 0 && audioTrack <= maxTrackNum){
                mCurAudioTrack = audioTrack;
            }
            // Reports success whatever the index was, since the kit call's result is not read.
            value = true;
        }

        return value;
    }

    /**
     * Integer variant: 0 means the SDK accepted the track and 1 that it refused; on the kit path
     * the kit player's own code is returned as is. Unlike setAudioTrack, it never updates
     * mCurAudioTrack, so getAudioOutId on the kit path keeps reporting the earlier index.
     */
    public int setAudioTrackNew(int audioTrack) {
        int value = 1;
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            if (mSdkPlayer.setAudioTrackId(audioTrack)){
                value = 0;
            }else {
                value = 1;
            }
        } else {
            value = mKitPlayer.setAudioTrackNew(audioTrack);
        }

        return value;
    }

    @Deprecated
    public int[] getAudioTrackInfo(int itemNum) {
        int[] audiotype;
        int num = 0;

        // Only slot 1 is filled, with the audio track count (0 for a null SDK list); slots 0, 2
        // and 3 stay 0.
        audiotype = new int[4];
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            List<?> trackInfoList = mSdkPlayer.getAudioTrackInfo();
            num = trackInfoList != null ? trackInfoList.size() : 0;
            audiotype[1] = num;
        }else {
            audiotype[1] = mKitPlayer.getAudioTrackInfo().getAllAudioTrackCount();
        }
        return audiotype;
    }

    /**
     * The SDK path asks the player for its output track id. The kit path returns the cached
     * mCurAudioTrack, which is 1 until setAudioTrack stores a valid index. The initial -1 is
     * overwritten on both paths.
     */
    public int getAudioOutId() {
        int trackId = -1;
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            trackId = mSdkPlayer.getAudioTrackOutId();
        }else {
            trackId = mCurAudioTrack;
        }
        return trackId;
    }

    /**
     * Count of subtitle tracks, 0 for a null SDK list. On the kit path only internal subtitles are
     * counted, through getAllInternalSubtitleCount.
     */
    public SubtitleTrackInfo getAllSubtitleTrackInfo() {
        SubtitleTrackInfo mSubtitleTrackInfo = null;

        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            List<?> mList = mSdkPlayer.getSubtitleTrackInfo();
            mSubtitleTrackInfo = new SubtitleTrackInfo(mList != null ? mList.size() : 0);
        } else {
            mSubtitleTrackInfo = new SubtitleTrackInfo(mKitPlayer.getAllSubtitleTrackInfo().getAllInternalSubtitleCount());
        }

        return mSubtitleTrackInfo;
    }

    public boolean setSubtitleTrack(int subTrack) {
        boolean value = false;
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            value = mSdkPlayer.setSubtitleTrackId(subTrack);
        } else {
            value = mKitPlayer.setSubtitleTrack(subTrack);
        }

        return value;
    }

    /**
     * 0 when the SDK accepts the subtitle track and 1 when it refuses; the kit player's integer is
     * passed through unchanged.
     */
    public int setSubtitleTrackNew(int subTrack) {
        int value = 1;
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            if (mSdkPlayer.setSubtitleTrackId(subTrack)){
                value = 0;
            }else {
                value = 1;
            }
        } else {
            value = mKitPlayer.setSubtitleTrackNew(subTrack);
        }

        return value;

    }

    /**
     * Turns subtitles on. The SDK player receives enableSubtitleTrack(true), and its boolean is
     * returned directly.
     */
    public boolean onSubtitleTrack() {
        boolean value = false;
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            value = mSdkPlayer.enableSubtitleTrack(true);
        } else {
            value = mKitPlayer.onSubtitleTrack();
        }

        return value;
    }

    /**
     * Same switch as onSubtitleTrack, with the SDK boolean turned into 0 for success and 1 for
     * failure.
     */
    public int onSubtitleTrackNew() {
        int value = 1;
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            if (mSdkPlayer.enableSubtitleTrack(true)){
                value = 0;
            }else{
                value = 1;
            }
        } else {
            value = mKitPlayer.onSubtitleTrackNew();
        }

        return value;
    }

    /**
     * Turns subtitles off through enableSubtitleTrack(false) on the SDK path.
     */
    public boolean offSubtitleTrack() {
        boolean value = false;
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            value = mSdkPlayer.enableSubtitleTrack(false);
        } else {
            value = mKitPlayer.offSubtitleTrack();
        }

        return value;
    }

    /**
     * 0/1 form of offSubtitleTrack on the SDK path; the kit code is returned as is.
     */
    public int offSubtitleTrackNew() {
        int value = 1;
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            if (mSdkPlayer.enableSubtitleTrack(false)){
                value = 0;
            }else{
                value = 1;
            }
        } else {
            value = mKitPlayer.offSubtitleTrackNew();
        }

        return value;
    }

    /**
     * Subtitle settings plus a bit mask recording which of them were set. setFontEncode fills
     * mFontEnc and marks FLAG_FONT_ENC.
     */
    public static class SubtitleAttr {
        public final static int FLAG_FONT_ENC = 0x100;

        /**
         * Bit set of filled-in fields; the constructor starts it at 0.
         */
        public int mMask;

        public int mFontEnc;
        
        public SubtitleAttr() {
            this.mMask = 0;
        }
        
        /**
         * Stores the code and ORs in FLAG_FONT_ENC, so one call on a fresh object makes mMask
         * 0x100, which the log prints as 256. A value of 0 is only logged: it is still stored, and
         * the flag is still set.
         */
        public void setFontEncode(int fontEnc) {
            Log.i(TAG, "setFontEncode(): Enter");
            if (0 == fontEnc) {
                Log.i(TAG, "setFontEncode() parameter null");
            }
            
            mFontEnc = fontEnc;
            mMask |= FLAG_FONT_ENC;
            Log.i(TAG, "setFontEncode(): mMask=" + mMask);
            
            Log.i(TAG, "setFontEncode(): Leave");   
        }
    }
    
    /**
     * On the kit path, attr.mFontEnc is translated into the kit SbtlFontEnc enum and applied
     * through a fresh kit SubtitleAttr; mMask is not consulted. Returns the kit player's result,
     * or false when no encoding was applied.
     */
    public boolean setSubtitleAttr(SubtitleAttr attr) {
        boolean value = false;

        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
        } else {

            com.ralsadex.media.TMediaPlayer.SubtitleAttr subtitleAttrNew = new com.ralsadex.media.TMediaPlayer.SubtitleAttr();
            com.ralsadex.media.TMediaPlayer.SbtlFontEnc sbtlFontEnc = null;

            // Each case pairs a wrapper constant with the kit enum of the same name. For example,
            // 5 (SBTL_FONT_ENC_GB) becomes SbtlFontEnc.SBTL_FONT_ENC_GB.
            switch (attr.mFontEnc){
                case SBTL_FONT_ENC_AUTO:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_AUTO;
                    break;
                case SBTL_FONT_ENC_UTF8:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_UTF8;
                    break;
                case SBTL_FONT_ENC_UTF16:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_UTF16;
                    break;
                case SBTL_FONT_ENC_BIG5:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_BIG5;
                    break;
                case SBTL_FONT_ENC_GB18030:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_GB18030;
                    break;
                case SBTL_FONT_ENC_GB:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_GB;
                    break;
                case SBTL_FONT_ENC_CODEPAGE1250:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_CODEPAGE1250;
                    break;
                case SBTL_FONT_ENC_CODEPAGE1251:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_CODEPAGE1251;
                    break;
                case SBTL_FONT_ENC_CODEPAGE1252:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_CODEPAGE1252;
                    break;
                case SBTL_FONT_ENC_CODEPAGE1253:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_CODEPAGE1253;
                    break;
                case SBTL_FONT_ENC_CODEPAGE1254:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_CODEPAGE1254;
                    break;
                case SBTL_FONT_ENC_CODEPAGE1255:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_CODEPAGE1255;
                    break;
                case SBTL_FONT_ENC_CODEPAGE1256:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_CODEPAGE1256;
                    break;
                case SBTL_FONT_ENC_CODEPAGE1257:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_CODEPAGE1257;
                    break;
                case SBTL_FONT_ENC_CODEPAGE1258:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_CODEPAGE1258;
                    break;
                case SBTL_FONT_ENC_ISO8859_2:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_ISO8859_2;
                    break;
                case SBTL_FONT_ENC_ISO8859_5:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_ISO8859_5;
                    break;
                case SBTL_FONT_ENC_ISO8859_7:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_ISO8859_7;
                    break;
                case SBTL_FONT_ENC_ISO8859_8:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_ISO8859_8;
                    break;
                case SBTL_FONT_ENC_ISO8859_9:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_ISO8859_9;
                    break;
                case SBTL_FONT_ENC_ISO8859_16:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_ISO8859_16;
                    break;
                case SBTL_FONT_ENC_KOI8_R:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_KOI8_R;
                    break;
                case SBTL_FONT_ENC_ASCI:
                    sbtlFontEnc = com.ralsadex.media.TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_ASCI;
                    break;
                // Codes outside 1..23, including 0 from a SubtitleAttr whose setFontEncode was
                // never called, leave sbtlFontEnc null.
                default:
                    break;
            }

            // Only a recognised encoding reaches the kit player; otherwise value stays false.
            if (sbtlFontEnc != null){
                subtitleAttrNew.setFontEncode(sbtlFontEnc);
                value = mKitPlayer.setSubtitleAttr(subtitleAttrNew);
            }
        }

        return value;

    }

    /**
     * Returns whichever player's integer as is; 0 is only the starting value before the call.
     */
    public int checkCurrentStreamIsDolby() {

        int dolbyType = 0;

        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            dolbyType = mSdkPlayer.checkCurrentStreamIsDolby();
        } else {
            dolbyType = mKitPlayer.checkCurrentStreamIsDolby();
        }

        return dolbyType;

    }

    public void setSubtitleDisplay(SurfaceHolder sh) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setSubtitleDisplay(sh);
        } else {
            mKitPlayer.setSubtitleDisplay(sh);
        }
    }

    /**
     * On the SDK path, a nine-slot array is built from the first video track only. Slot 2 holds
     * the codec number from transformCodecCode, slots 5 and 6 hold width and height, and every
     * other slot stays 0. On the kit path the kit player's own array is returned unchanged.
     */
    public int[] tclGetVideoInfo() {
        int[] info = null;

        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {

            info = new int[9];

            List<?> mVideoTrackInfoList = mSdkPlayer.getVideoTrackInfo();
            // With no video tracks (a null or empty list), nine zeros are returned rather than
            // null.
            if (mVideoTrackInfoList == null || mVideoTrackInfoList.isEmpty()) {
                return info;
            }
            // The cast requires the SDK list to hold TVideoTrackInfo entries; any other element
            // type throws ClassCastException here.
            TVideoTrackInfo mVideoTrackInfo = (TVideoTrackInfo) mVideoTrackInfoList.get(0);
            String codecName = mVideoTrackInfo.getCodecType();

            info[2] = transformCodecCode(codecName);
            info[5] = mVideoTrackInfo.getWidth();
            info[6] = mVideoTrackInfo.getHeight();

        } else {
            info = mKitPlayer.tclGetVideoInfo();
        }

        return info;
    }

    /**
     * The SDK path returns the last text pushed to the constructor's listener rather than querying
     * the player, so it is null before any subtitle arrives. The kit path asks the player
     * directly.
     */
    public String getSubtitleData() {
        String text;
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            text = mCurSubtitle;
        } else {
            text = mKitPlayer.getSubtitleData();
        }

        return text;
    }

    public int getCurrentPosition() {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            return mSdkPlayer.getCurrentPosition();
        } else {
            return mKitPlayer.getCurrentPosition();
        }
    }

    public int getDuration() {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            return mSdkPlayer.getDuration();
        } else {
            return mKitPlayer.getDuration();
        }
    }

    public int getVideoHeight() {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            return mSdkPlayer.getVideoHeight();
        } else {
            return mKitPlayer.getVideoHeight();
        }
    }

    public int getVideoWidth() {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            return mSdkPlayer.getVideoWidth();
        } else {
            return mKitPlayer.getVideoWidth();
        }
    }

    public boolean isPlaying() {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            return mSdkPlayer.isPlaying();
        } else {
            return mKitPlayer.isPlaying();
        }
    }

    public void pause() {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.pause();
        } else {
            mKitPlayer.pause();
        }
    }

    /**
     * Synchronous prepare; an IOException from either player propagates to the caller.
     */
    public void prepare() throws IOException {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.prepare();
        } else {
            mKitPlayer.prepare();
        }
    }

    public void prepareAsync() {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.prepareAsync();
        } else {
            mKitPlayer.prepareAsync();
        }
    }

    /**
     * Resets only the backing player. mCurSubtitle and mCurAudioTrack keep their values, so
     * getSubtitleData and getAudioOutId can still report state from the earlier source.
     */
    public void reset() {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.reset();
        } else {
            mKitPlayer.reset();
        }
    }

    public void seekTo(int msec) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.seekTo(msec);
        } else {
            mKitPlayer.seekTo(msec);
        }
    }

    /**
     * With the kit player on a system older than Android O, this overload does nothing and throws
     * nothing; the int-millisecond seekTo forwards on every version.
     */
    public void seekTo(long timeUs,int mode) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.seekTo(timeUs, mode);
        } else {
            //此api最低为继VER_O
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                mKitPlayer.seekTo(timeUs, mode);
            }
        }
    }

    /**
     * With the kit player below Android N, the descriptor is dropped: no source is set, and no
     * exception is raised.
     */
    public void setDataSource(AssetFileDescriptor afd) throws IOException {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setDataSource(afd);
        } else {
            //此API限制为VER_N继承
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                mKitPlayer.setDataSource(afd);
            }
        }
    }

    public void setDataSource(FileDescriptor fd) throws IOException {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setDataSource(fd);
        } else {
            mKitPlayer.setDataSource(fd);
        }
    }

    /**
     * Offset and length are passed unchanged to the active player.
     */
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setDataSource(fd, offset, length);
        } else {
            mKitPlayer.setDataSource(fd, offset, length);
        }
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setDataSource(context, uri, headers);
        } else {
            mKitPlayer.setDataSource(context, uri, headers);
        }
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setDataSource(context, uri);
        } else {
            mKitPlayer.setDataSource(context, uri);
        }
    }

    public void setDisplay(SurfaceHolder sh) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setDisplay(sh);
        } else {
            mKitPlayer.setDisplay(sh);
        }
    }

    public void setLooping(boolean looping) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setLooping(looping);
        } else {
            mKitPlayer.setLooping(looping);
        }
    }

    /**
     * Listeners are the platform MediaPlayer interfaces and are handed to the active player as
     * given; the wrapper keeps no copy.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setOnCompletionListener(listener);
        } else {
            mKitPlayer.setOnCompletionListener(listener);
        }
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener mOnBuffListener) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setOnBufferingUpdateListener(mOnBuffListener);
        } else {
            mKitPlayer.setOnBufferingUpdateListener(mOnBuffListener);
        }
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener mOnErrorListener) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setOnErrorListener(mOnErrorListener);
        } else {
            mKitPlayer.setOnErrorListener(mOnErrorListener);
        }
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener mOnInfoListener) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setOnInfoListener(mOnInfoListener);
        } else {
            mKitPlayer.setOnInfoListener(mOnInfoListener);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setOnPreparedListener(listener);
        } else {
            mKitPlayer.setOnPreparedListener(listener);
        }
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setOnSeekCompleteListener(listener);
        } else {
            mKitPlayer.setOnSeekCompleteListener(listener);
        }
    }

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setOnVideoSizeChangedListener(listener);
        } else {
            mKitPlayer.setOnVideoSizeChangedListener(listener);
        }
    }

    public void setSurface(Surface surface) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.setSurface(surface);
        } else {
            mKitPlayer.setSurface(surface);
        }
    }

    public void start() {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.start();
        } else {
            mKitPlayer.start();
        }
    }

    public void stop() {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.stop();
        } else {
            mKitPlayer.stop();
        }
    }

    /**
     * Releases the backing player, but the field still holds the reference afterwards.
     */
    public void release() {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {
            mSdkPlayer.release();
        } else {
            mKitPlayer.release();
        }
    }

    public void setPlaybackParams(PlaybackParams params) {
        if (Utils.IS_SUPPORT_TBUILD && TBuild.VERSION.SDK_INT > 2) {

        } else {
            // The kit player applies the parameters only from Android M onward; below that the
            // call does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                mKitPlayer.setPlaybackParams(params);
            }
        }
    }

    /**
     * Maps an SDK codec name to the number stored in slot 2 of tclGetVideoInfo. The lookup is
     * exact and case-sensitive: "HEVC" gives 17, while "hevc", an unlisted name or null gives -1,
     * because no null key is ever put. The map is rebuilt on every call.
     */
    private int transformCodecCode(String codecCode) {
        Map<String, Integer> map = new HashMap<>();
        map.put("MPEG1MPEG2",1);
        map.put("MPEG4DIVX", 2);
        map.put("MotionJPEG", 3);
        map.put("DIVX3", 4);
        map.put("RealVideo", 5);
        map.put("H264", 6);
        map.put("H263", 7);
        map.put("VC1VC1", 8);
        map.put("VP6",9);
        map.put("VP8",10);
        map.put("AVS",11);
        map.put("WMV7",12);
        map.put("WMV8",13);
        map.put("DV",14);
        map.put("FLV",15);
        map.put("MVC",16);
        map.put("HEVC",17);
        map.put("WMV",18);
        map.put("WMV3",19);
        map.put("VP9",21);
        map.put("AV01",22);
        // Checking containsKey first keeps map.get from returning null, which would throw
        // NullPointerException when unboxed to int.
        if (map.containsKey(codecCode)) {
            return map.get(codecCode);
        } else {
            return -1;
        }
    }

}
