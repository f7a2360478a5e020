/*
 * Describes the running device and launches external or in-app players for the media center.
 * Builder.create reads the client type, device id and a new-menu-keycode property into static
 * fields, falling back to the text "null" when reading throws. Because those fields are static,
 * every Platform instance reflects the most recent create call. Capability checks derive from
 * those statics or from other components; NAS support is fetched once and cached. The list-based
 * play methods build intents that carry a playlist and a start index, and they catch
 * ActivityNotFoundException so that a missing player only logs an error.
 */
package com.ralsadex.ui_mediaCenter.middleware.custom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ui_mediaCenter.bug_reporter_overseas.Bug_reporter_overseasApi;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.nas.NasApi;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;
import com.ralsadex.ui_mediaCenter.tcl.factory.FactoryManager;
import com.ralsadex.ui_mediaCenter.tcl.os.TclSystemProperties;

import java.util.ArrayList;

public class Platform {
    /**
     * Returned as-is by getUnTrustPaths. The cache list below holds the same folders except
     * Camera.
     */
    private final String[] DATA_PATH_UNTRUST = new String[]{
            "/storage/emulated/0/userdata/screenshot/",
            "/storage/emulated/0/userdata/multiscreen/",
            "/storage/emulated/0/userdata/游戏录屏/",
            "/storage/emulated/0/userdata/游戏模式/",
            "/storage/emulated/0/userdata/Camera/",
    };
    /**
     * Returned as-is by getCacheUnTrustPaths. Both getters hand out the same array instance, so a
     * caller that writes into it changes what later callers see.
     */
    private final String[] DATA_PATH_CACHE_UNTRUST = new String[]{
            "/storage/emulated/0/userdata/screenshot/",
            "/storage/emulated/0/userdata/multiscreen/",
            "/storage/emulated/0/userdata/游戏录屏/",
            "/storage/emulated/0/userdata/游戏模式/",
    };

    private final static String TAG = "Platform";
    public static final int MENU_TYPE_SORT = 1;
    public static final int MENU_TYPE_DELETE = 2;
    public static final int MENU_TYPE_COPY = 3;
    public static final int MENU_TYPE_SORT_NAME = 4;
    public static final int MENU_TYPE_SORT_TIME = 5;
    public static final String  PLATFORM_MT9652 = "MT9652";
    public static final String  PLATFORM_2851 = "2851";
    public static final String  PLATFORM_MT9615 = "MT9615";
    /**
     * Holds the text "null", not a null reference. create stores it when device info cannot be
     * read, and showDLNA tests for the same text.
     */
    public static final String  PLATFORM_OTHER = "null";
    public static final String ACTION_DURATION = "ACTION_DURATION";
    public static final String ACTION_TYPE = "ACTION_TYPE";
    public static final String ACTION_TYPE_PLAY = "PLAY";
    public static final String ACTION_TYPE_PAUSE = "PAUSE";
    public static final String ACTION_TYPE_EXIT = "EXIT";
    public static final String MEDIA_INDEX = "MEDIA_INDEX";
    public static final String MEDIA_TYPE = "MEDIA_TYPE";
    public static final String MEDIA_TYPE_VIDEO = "VIDEO";
    public static final String MEDIA_TYPE_AUDIO = "AUDIO";
    public static final String MEDIA_TYPE_PHOTO= "PHOTO";
    public static final String TCHANNEL_SOURCE_TYPE = "TCHANNLE_SOURCE";
    public static final String CLICK_TCHANNEL = "Click_TChannel";
    public static final String SOURCE_BROWSER_TAB = "SOURCE_BROWSER_TAB";
    public static final String SOURCE_EXIT_DIALOG = "SOURCE_EXIT_DIALOG";
    public final static int KEYCODE_EXIT = 4095;

    private static final boolean IS_OVERSEA = true;
    private static final String FLAVOR = "overseas";

    /**
     * Lazy-cache pair for showNAS: the first call asks NasApi and sets HAS_INIT_NAS, and later
     * calls return the stored IS_SUPPORT_NAS. Both fields are static and shared by all instances.
     */
    private static boolean HAS_INIT_NAS = false;
    private static boolean IS_SUPPORT_NAS = false;
    /**
     * Written only by Builder.create. It keeps its earlier value when reading device info throws
     * before the property is checked.
     */
    private static boolean IS_SUPPORT_NEW_MENU_KEYCODE = false;

    private static final String DEFAULT_HOTEL = "1968";
    private static final String DEFAULT_SUPER = "2013";

    /**
     * Static so that Builder.create can fill them for every instance. Both start as, and fall back
     * to, the text "null", so before create runs showDLNA is false.
     */
    private static String sClientType = "null";
    private static String sDeviceId = "null";

    public Platform () {
    }

    public String getFlavor() {
        return FLAVOR;
    }

    public String getClientType() {
        return sClientType;
    }

    public String getDeviceId() {
        return sDeviceId;
    }

    public String[] getUnTrustPaths() {
        return DATA_PATH_UNTRUST;
    }

    public String[] getCacheUnTrustPaths() {
        return DATA_PATH_CACHE_UNTRUST;
    }

    /**
     * A substring test on the upper-cased client type. For example, "mt9652" becomes "MT9652" and
     * matches, while the fallback "null" becomes "NULL" and matches neither MT nor RT. A type
     * containing both substrings makes both isMTK and isRTK true.
     */
    public boolean isMTK() {
        return sClientType != null && sClientType.toUpperCase().contains("MT");
    }
    public boolean isRTK() {
        return sClientType != null && sClientType.toUpperCase().contains("RT");
    }

    /**
     * Uses the same upper-cased substring rule as isMTK, looking for "JP" anywhere in the client
     * type.
     */
    public boolean isCountryJP() {
        return sClientType != null && sClientType.toUpperCase().contains("JP");
    }

    public boolean showNAS() {
        if (!HAS_INIT_NAS) {
            IS_SUPPORT_NAS = CA.of(NasApi.class).isSupportNAS();
            HAS_INIT_NAS = true;
        }
        return IS_SUPPORT_NAS;
    }

    public boolean showMoreNAS() {
        return showNAS();
    }

    /**
     * True whenever create read a real client type. It is false after a failed read or before
     * create runs, since both leave the text "null".
     */
    public boolean showDLNA() {
        return !"null".equals(getClientType());
    }

    public boolean showMoreDLNA() {
        return showDLNA();
    }

    public boolean showPVR() {
        return !TDeviceInfo.isSupportTBuild();
    }

    public boolean hideLocalStorage() {
        return true;
    }

    public boolean isHotelUsbLock(Context context) {
        return FactoryManager.isHotelUsbLock(context);
    }

    public boolean isHotelPwdCorrect(Context context, String pwd) {
        return FactoryManager.isHotelPwdCorrect(context, pwd);
    }

    public boolean isOverSea() {
        return IS_OVERSEA;
    }

    public boolean isAnimRebound() {
        return true;
    }

    public boolean showOptionButton() {
        return IS_SUPPORT_NEW_MENU_KEYCODE;
    }

    /**
     * Delete and copy menus are refused. Every other value, including the sort types and unknown
     * numbers, is accepted.
     */
    public boolean isSupportMenu(int menuType) {
        if (menuType == MENU_TYPE_DELETE || menuType == MENU_TYPE_COPY) {
            return false;
        }
        return true;
    }

    public void playVideo(Context context, String path) {
        LogUtils.d(TAG, "playVideo");
    }

    /**
     * The VIEW action plus the custom video MIME type lets the system pick the player. The Uri
     * playlist and the index travel as separate extras, and a missing handler is only logged.
     */
    public void playVideo(Context context, ArrayList<Uri> list, int position) {
        LogUtils.d(TAG, "playVideo");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setType("application/vnd.tcl.playlist-video");
        intent.putParcelableArrayListExtra("playlist", list);
        intent.putExtra("index", position);
        try {
            reportPlayEvent(MEDIA_TYPE_VIDEO);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "playVideo e: " + e);
        }
    }

    public void playPhoto(Context context, String path) {
        LogUtils.d(TAG, "playPhoto");
    }

    /**
     * Unlike the video and audio launchers, this packs its extras into a Bundle and also passes
     * devicePath as root_path.
     */
    public void playPhoto(Context context, String devicePath, ArrayList<Uri> list , int position) {
        LogUtils.d(TAG, "playPhoto");
        LogUtils.d(TAG, "devicePath:" + devicePath);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setType("application/vnd.tcl.playlist-image");

        Bundle playData = new Bundle();
        playData.putParcelableArrayList("playlist", list);
        playData.putInt("index", position);
        playData.putString("root_path", devicePath);
        intent.putExtras(playData);

        try {
            reportPlayEvent(MEDIA_TYPE_PHOTO);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "playPhoto e: " + e);
        }
    }

    public void playAudio(Context context, String path) {
        LogUtils.d(TAG, "playAudio");
    }

    /**
     * isRandom is passed as the IsPlayAllMusicByRandom extra alongside playlist and index.
     */
    public void playAudio(Context context, ArrayList<Uri> list, int position ,boolean isRandom) {
        LogUtils.d(TAG, "playAudio");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setType("application/vnd.tcl.playlist-audio");
        intent.putParcelableArrayListExtra("playlist", list);
        intent.putExtra("index", position);
        intent.putExtra("IsPlayAllMusicByRandom", isRandom);
        try {
            reportPlayEvent(MEDIA_TYPE_AUDIO);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "playAudio e: " + e);
        }
    }


    public void playPVR(Context context, String uri) {
        LogUtils.d(TAG, "playPVR");
    }

    /**
     * Uses a custom action instead of VIEW and does not call reportPlayEvent. Uris are converted
     * to strings and sent with putStringArrayList. A null or empty list launches the intent with
     * no extras at all.
     */
    public void playPVR(Context context, ArrayList<Uri> list , int position) {
        LogUtils.d(TAG, "playPVR");
        ArrayList pathList = new ArrayList();
        Intent playPVR = new Intent("application.vnd.tcl.playlist.pvr");
        playPVR.setType("application/vnd.tcl.playlist-pvr");
        Bundle playData = new Bundle();
        if(list != null && list.size() > 0) {
            for(int i = 0; i < list.size(); ++i) {
                pathList.add(list.get(i).toString());
            }
            playData.putStringArrayList("playlist", pathList);
            playData.putInt("index", position);
            playPVR.putExtras(playData);
        }

        // The bounds check guards only the debug log, and position is forwarded unchecked. For
        // example, position 3 with two items logs nothing but still sends index 3.
        if (position >= 0 && position < pathList.size()) {
            LogUtils.d(TAG, "pathList--->" + (String)pathList.get(position));
        }

        try {
            context.startActivity(playPVR);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "playPVR e: " + e);
        }
    }

    /**
     * Targets an explicit activity class in this app's own package, so the MediaBean list goes
     * only to that player, together with playApp set to 2 and IsMediaBean set to true.
     */
    public void playPhotoInMediaBean(Context context, ArrayList<MediaBean> list, int position) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.ralsadex.picture_business.PictureActivity");
        intent.setAction("android.intent.action.VIEW");
        intent.setType("application/vnd.tcl.playlist-image");

        Bundle playData = new Bundle();
        playData.putParcelableArrayList("playlist", list);
        playData.putInt("index", position);
        intent.putExtra("playApp", 2);
        intent.putExtra("IsMediaBean", true);
        intent.putExtras(playData);

        try {
            // list.get(position) runs inside the try, but only ActivityNotFoundException is
            // caught. A null list or an out-of-range position therefore throws to the caller
            // before anything is launched.
            LogUtils.v(TAG, "playPhotoInMediaBean newindex = " + position + " path = " + list.get(position).mPath
                    +" name = " + list.get(position).mName);
            reportPlayEvent(MEDIA_TYPE_PHOTO);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "playPhotoInMediaBean e: " + e);
        }
    }

    /**
     * Same pattern as playPhotoInMediaBean, aimed at the in-package video player and using direct
     * extras instead of a Bundle. A bad position throws from the log call in the same way.
     */
    public void playVideoInMediaBean(Context context, ArrayList<MediaBean> list , int position) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.ralsadex.common.mediaplayer.video.UI.VideoPlayerActivity");
        intent.setAction("android.intent.action.VIEW");
        intent.setType("application/vnd.tcl.playlist-video");
        intent.putExtra("IsMediaBean", true);
        intent.putParcelableArrayListExtra("playlist", list);
        intent.putExtra("index", position);
        intent.putExtra("playApp", 2);

        try {
            LogUtils.v(TAG, "playVideoInMediaBean index = " + position + " path = " + list.get(position).mPath
                    + " name = " + list.get(position).mName);
            reportPlayEvent(MEDIA_TYPE_VIDEO);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "playVideoInMediaBean e: " + e);
        }
    }

    /**
     * Same pattern as playVideoInMediaBean, aimed at the in-package audio player with the audio
     * playlist MIME type.
     */
    public void playAudioInMediaBean(Context context, ArrayList<MediaBean> list, int position) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.ralsadex.audioplayer.ui.AudioPlayerActivity");
        intent.setAction("android.intent.action.VIEW");
        intent.setType("application/vnd.tcl.playlist-audio");
        intent.putExtra("IsMediaBean", true);
        intent.putParcelableArrayListExtra("playlist", list);
        intent.putExtra("index", position);
        intent.putExtra("playApp", 2);

        try {
            LogUtils.v(TAG, "playAudioInMediaBean index = " + position + " path = " + list.get(position).mPath
                    + " name = " + list.get(position).mName);
            reportPlayEvent(MEDIA_TYPE_AUDIO);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "playAudioInMediaBean e: " + e);
        }
    }

    /**
     * The click event is reported only after startActivity returns normally. Any exception, not
     * just a missing activity, is logged and swallowed.
     */
    public void startTChannel(Context context, String source_type) {
        try {
            Intent intent = new Intent("com.ralsadex.partnercustomizer.tkey");
            intent.setPackage("com.ralsadex.partnercustomizer");
            context.startActivity(intent);
            reportClickEvent(CLICK_TCHANNEL, source_type);
        } catch (Exception e) {
            LogUtils.e(TAG, "startTChannel e: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Wraps the reporter component so that failures from CA.of or from the report call itself are
     * logged instead of propagating to the caller.
     */
    public void reportClickEvent(String event_type, String source_type) {
        try {
            CA.of(Bug_reporter_overseasApi.class).reportClickEvent(event_type , source_type);
        } catch (Exception e) {
            LogUtils.e(TAG, "reportClickEvent : " + e);
            e.printStackTrace();
        }
    }

    public void reportPlayerEvent(String action_type, String media_type, int media_index, long action_duration) {
        try {
            CA.of(Bug_reporter_overseasApi.class).reportPlayerEvent(action_type, media_type, media_index, action_duration);
        } catch (Exception e) {
            LogUtils.e(TAG, "reportPlayerEvent : " + e);
            e.printStackTrace();
        }
    }

    public void reportPlayEvent(String type) {

    }

    /**
     * Fills the shared static device fields and returns a new Platform. The context is used only
     * to read the menu keycode property.
     */
    public static class Builder {
        public static Platform create(Context context) {
            // Always a base Platform, whatever the client type turns out to be.
            Platform platform = new Platform();
            try {
                sClientType = TDeviceInfo.getClientType();
                sDeviceId = TDeviceInfo.getDeviceID();

                // The match ignores case, so "TRUE" or "True" enables the flag; any other value,
                // including null, disables it.
                if ("true".equalsIgnoreCase(TclSystemProperties.getSupportNewMenuKeycode(context))) {
                    IS_SUPPORT_NEW_MENU_KEYCODE = true;
                } else {
                    IS_SUPPORT_NEW_MENU_KEYCODE = false;
                }
            } catch (Exception exception) {
                    // Both fields are reset together, even when the client type had already been
                    // read before the device id call threw.
                    sClientType = PLATFORM_OTHER;
                    sDeviceId = PLATFORM_OTHER;
                LogUtils.e(TAG, "getClientType e: " + exception);
            }

            LogUtils.d(TAG, "clientType: " + sClientType);

            return platform;
        }
    }
}
