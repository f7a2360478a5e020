/*
 * Holds constants only, with no behaviour: intent action strings for Dolby and DTS logo
 * broadcasts, plus integer codes that classify an audio stream and a video's dynamic range, for
 * other code to compare against.
 */
package com.ralsadex.common.mediaplayer.video.UI;

public class LogoMsgUtil {
    public static final String INTENT_DOLBY_LOGO_AUDIO = "mtk.intent.action.dolby.audio";
    public static final String INTENT_DOLBY_LOGO_ATMOS = "mtk.intent.action.dolby.atmos";
    public static final String INTENT_DOLBY_LOGO_VISION_AUDIO = "mtk.intent.action.dolby.vision_audio";
    public static final String INTENT_DOLBY_LOGO_VISION = "mtk.intent.action.dolby.version";
    public static final String INTENT_DOLBY_LOGO_VISION_ATMOS = "mtk.intent.action.dolby.vision_atmos";

    /**
     * Audio stream codes run from 1 to 5, and none of them is 0, so a value of 0 matches no stream
     * kind here.
     */
    public static final int STREAM_DOLBY = 1;
    public static final int STREAM_DOLBY_PLUS = 2;
    public static final int STREAM_DTS = 3;
    public static final int STREAM_DTSHD_MASTER_AUDIO = 4;
    public static final int STREAM_DTS_EXPRESS = 5;
    /**
     * Video range codes cover 0 to 5 but are declared out of numeric order: HDHDR10_VISION is 5,
     * while the two HLG codes take 3 and 4.
     */
    public static final int VIDEO_SDR = 0;
    public static final int VIDEO_HDHDR10 = 1;
    public static final int VIDEO_DOBBY_VISION = 2;
    public static final int HDHDR10_VISION = 5;
    public static final int VIDEO_HLG_ONE = 3;
    public static final int VIDEO_HLG_TWO = 4;

    public static final String INTENT_LOGO_DTS = "mtk.intent.action.mm.logo.dts";
    public static final String INTENT_LOGO_DTS_X = "mtk.intent.action.mm.logo.dts_x";
    public static final String INTENT_LOGO_DTS_EXPRESS = "mtk.intent.action.mm.logo.dts_express";
    public static final String INTENT_LOGO_DTS_HD_MASTER_AUDIO = "mtk.intent.action.mm.logo.dts_hd_master";
    public static final String INTENT_LOGO_DTS_HD = "mtk.intent.action.mm.logo.dts_hd";

}
