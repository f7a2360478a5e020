/*
 * Static helpers for the audio player that format durations, byte sizes and file names, pick
 * random track indexes and find the current lyric line. They also decode and down-sample album
 * bitmaps, keep the play type in shared preferences, query packages, network and device state, and
 * launch an info screen for the playing track. There is no instance state. TAG is fixed once when
 * the class initializes, through getTag, and isHasMSITV is overwritten by each isAppInstalled
 * call. getAudioInfoFromLocal and saveAudioInfoToLocal share one preferences file and key.
 */
package com.ralsadex.audioplayer.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.ralsadex.audioplayer.control.AudioPlayerManager;
import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.aidl.Sentence;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;
import com.ralsadex.ui_mediaCenter.tcl.os.OsSystemProperties;
import com.ralsadex.ui_mediaCenter.tcl.os.TclSystemProperties;
import com.ralsadex.ui_mediaCenter.tcl.tvchannelapi.TTvChannelApi;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class Utils {
    public final static boolean DEBUG = true;
    /**
     * Computed by getTag during class initialization. SIMPLE_APP_NAME is declared below it, but as
     * a compile-time constant it is already usable at that point.
     */
    public static final String TAG = getTag();
    public static final String URL_FOR_VOD_TYPE = "VOD";
    public final static String AudioOprationType = "opt";
    public static final String StartPlayPosition = "position";
    public static int videoBacklight = -1;
    public static long currentTime = -1;
	private static final String SIMPLE_APP_NAME = "AudioPlayer";
    public static int SeekBarThumbLength = 46;
    public static int MENU_TIMEOUT = 10000;
    /**
     * Target height in pixels that loadPosterImage divides by to choose its sample size.
     */
    private static final int MAX_ALBUM_IMAGE_SIZE = 256;
    /**
     * Written by every isAppInstalled call, whichever package it checks, so it holds the result of
     * the most recent call.
     */
    public static boolean isHasMSITV = false;


    /**
     * @param time
     * input milliseconds time
     * @return time
     */
    public static String getTimeShort(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // GMT keeps the local offset out, so the milliseconds read as a plain duration instead of
        // a clock time.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        // round up to the next second when within 100 ms of it
        long mod = time % 1000;
        if (mod > 900) {
            time += 1000;
        }
        String timeText = formatter.format(new Date(time));
        // Under one hour the leading "00:" is cut off, so 65,950 ms rounds up to 66,950 and shows
        // as 01:06 rather than 00:01:06.
        if (time < 3600000L) {
            timeText = timeText.substring(3);
        }
        return timeText;
    }

    /**
     * Formats an absolute epoch time in the device's default time zone, unlike getTimeShort, and
     * logs the result.
     */
    public static String getTimeAll(long time) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeText = formatter.format(new Date(time));
        printLog(TAG, "userStateRecord getTimeAll = " + timeText);
        return timeText;

    }

    /**
     * Judge whether network is ok.
     * 
     * @return true if a network is available and connected
     */
    public static boolean isNetWorkUsable(Context context) {
        ConnectivityManager connect = (ConnectivityManager) context
                .getSystemService(context.CONNECTIVITY_SERVICE);
        if (connect == null) {
            return false;
        }
        // Returns true at the first network that is both available and connected; a null array or
        // no such network gives false.
        NetworkInfo[] info = connect.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++)
                if (info[i].isAvailable() && info[i].isConnected()) {
                    printLog(TAG, "isNetWorkUsable =true");
                    return true;
                }
        }
        printLog(TAG, "isNetWorkUsable =false");
        return false;
    }

    /**
     * Draws indexes from 0 to limitedSize - 1 until one differs from currentPosition, so with two
     * tracks and current 1 the result is always 0. Sizes of 0 or 1 return 0 without drawing, and a
     * currentPosition outside the range is accepted on the first draw.
     */
    public static int getRandomFromSize(int limitedSize, int currentPosition) {
        if (limitedSize <= 1) {
            return 0;
        }
        int position = 0;
        while (true) {
            position = new Random().nextInt(limitedSize);
            if (position != currentPosition) {
                return position;
            }
        }
    }

    /**
     * URL-decodes the path, then keeps the text between the last slash and the last dot, so
     * "/music/My%20Song.mp3" yields "My Song". When no dot follows the last slash, everything
     * after the slash is kept; a null path or a decoding failure gives an empty string.
     */
    public static String getRealName(String path) {
        printLog(TAG, "getRealName path =" + path);
        if (path != null) {
            try {
                path = URLDecoder.decode(path, "utf-8");
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }
            int start = path.lastIndexOf("/") + 1;
            int end = path.lastIndexOf(".");
            try {
                if (start < end) {
                    path = path.substring(start, end);
                } else {
                    path = path.substring(start);
                }
            } catch (Exception ex) {
                if (start < end) {
                    path = path.substring(start, end);
                } else {
                    path = path.substring(start);
                }
                ex.printStackTrace();
            }

            return path;
        }
        return "";
    }

    public static String getUriPath(Uri uri) {
        printLog(TAG, "getUriPath  =" + uri.toString());
        printLog(TAG, "uri.getPath()  =" + uri.getPath());
        if (uri.getScheme() == null) {
            return uri.toString();

        } else if (uri.getScheme().startsWith("file")) {
            try {
                return uri.toString().substring(7);
            } catch (Exception e) {
                e.printStackTrace();
                return uri.toString();
            }
        }
        return uri.toString();
    }

    /**
     * True only when the default display height is exactly 1080 pixels; any other height, larger
     * ones included, gives false.
     */
    public static boolean isWindow1080(Activity ac) {
        DisplayMetrics dm = new DisplayMetrics();
        ac.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels == 1080;
    }

    /**
     * Takes a byte count as a decimal string and reports it in MB, or in GB once above 1024 MB,
     * rounded to one decimal: "1610612736" is 1536 MB and prints as "1.5GB". Null or blank input
     * returns the fixed unknown label, and a non-numeric string makes Float.valueOf throw.
     */
    public static String caculateVideoSize(String size) {

        String video_size = "";
        if (size == null || size.trim().equals("")) {
            video_size = "未知";
            return video_size;
        }
        float video_size_long = Float.valueOf(size) / 1048576;

        if (video_size_long > 1024) {
            float gbSize = video_size_long / 1024;
            gbSize = Math.round(gbSize * 10) / 10f;
            video_size = String.valueOf(gbSize) + "GB";
        } else {
            video_size_long = Math.round(video_size_long * 10) / 10f;
            video_size = String.valueOf(video_size_long) + "MB";
        }
        return video_size;

    }

    /**
     * A first decode reads only the bounds. The file is then decoded with a sample size of the
     * height divided by MAX_ALBUM_IMAGE_SIZE, at least 1, so a 1024-pixel-tall image gives 4 and
     * one under 512 pixels gives 1.
     */
    public static Bitmap loadPosterImage(String path) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int hight = opts.outHeight / MAX_ALBUM_IMAGE_SIZE;
        int widthRatio = width / MAX_ALBUM_IMAGE_SIZE;
        int sampleSize = hight >= 1 ? hight : 1;
        // A fresh Options object clears inJustDecodeBounds, so the second decode returns pixels.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, opts);
    }

        /**
         * Returns the first sentence whose range includes its start time and excludes its end
         * time: for a line from 1000 to 3000, times 1000 through 2999 match and 3000 does not. A
         * null list or no match gives -1.
         */
        public static int getNowSentenceIndex(List<Sentence> sentenceList,long nowTime) {
            if (null==sentenceList) {
                return -1;
            }
            for (int i=0; i<sentenceList.size(); i++) {
                Sentence snt = sentenceList.get(i);
                if (nowTime < snt.getToTime() && (nowTime > snt.getFromTime() || nowTime == snt.getFromTime())) {
                    return i;
                }
            }

            return -1;
        }

    public static boolean checkIsFileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

	/**
     * print the log.
     * @param tag
     * @param msg
     */
    public static void printLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static String getClientType() {
        return  TDeviceInfo.getClientType();

    }
        /**
         * Reads the play type stored by saveAudioInfoToLocal from the same file and key, giving 0
         * when nothing was saved.
         */
        public static int getAudioInfoFromLocal(Context context) {
            SharedPreferences prefs = context.getSharedPreferences("AudioSettingFile", Context.MODE_PRIVATE);
            int playType = prefs.getInt("AudioPlayType", 0);
            printLog(TAG, "getAudioInfoFromLocal ---AUDIO_PLAY_TYPE =" + playType);
            return playType;
        }

        public static void saveAudioInfoToLocal(Context context,int AUDIO_PLAY_TYPE) {
            SharedPreferences.Editor editor = context.getSharedPreferences("AudioSettingFile", Context.MODE_PRIVATE).edit();
            editor.putInt("AudioPlayType", AUDIO_PLAY_TYPE);
            // commit writes synchronously before returning, so a following getAudioInfoFromLocal
            // sees the new value; its success flag is ignored.
            editor.commit();
            printLog(TAG, "Save play type =" + AUDIO_PLAY_TYPE);
        }

    /**
     * Joins versionName and versionCode with two spaces, for example "1.2  12"; any exception
     * during the package lookup yields an empty string.
     */
    public static String getVerName(Context context)
    {
        String verName = "";
        try
        {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            verName = verName + "  " + versionCode;
        }
        catch (Exception e)
        {
            verName = "";
        }
        return verName;
    }

    public static void openSetting(Context context) {
    }

    /**
     * Calls activeKeyByKeycodeCnPn on com.ralsadex.os.system.WindowManager through reflection for the
     * single keycode. If that class or method is absent, the exception is only printed and nothing
     * changes.
     */
    public static void setEnableKey(Context context,boolean b,int keycode) {
        Log.i(TAG, "setEnableKey bEnableHomeKey=" + b);
        Class mClass = null;
        Object[] paramLock = {context};
        Class[] paramTypeLock = {Context.class};
        Constructor mConstructor = null;
        Object  object = null;
        Method  mActiveKey = null;
        // The reflected method takes an array of keycodes, so the single code is wrapped; null
        // fills its ComponentName parameter.
        int[] keycodes = {keycode};
        try {
            mClass = Class.forName("com.ralsadex.os.system.WindowManager");
            Log.i(TAG, "mClass=" + mClass);
            if(mClass != null){
                mConstructor = mClass.getDeclaredConstructor(paramTypeLock);
                object = mConstructor.newInstance(paramLock);
                Log.i(TAG, "object=" + object);
                if(object != null){
                    mActiveKey = mClass.getDeclaredMethod("activeKeyByKeycodeCnPn", int.class,int[].class, boolean.class,ComponentName.class,String.class);
                    Log.i(TAG, "mActiveKey=" + mActiveKey);
                    if(mActiveKey != null){
                        mActiveKey.invoke(object, 1,keycodes, b, null, "com.ralsadex.audioplayer");
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {;
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-encodes the bitmap as JPEG, then decodes those bytes again, down-sampled so the longer
     * side comes near maxSize. A null input returns null.
     */
    public static Bitmap compressBitmap(Bitmap bitmap){
        Bitmap newBitmap = null;

        Log.i(TAG, "ALBUM_FOUND  album------ ");
        if(bitmap!=null){
            Log.i(TAG, "ALBUM_FOUND  album------!=null ");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            int sampleSize = 1;
            int maxSize = 450;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // recompress at lower quality when larger than 1 MB
            if ((baos.toByteArray().length / 1024) > 1024)
            {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            }

            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
            newOpts.inJustDecodeBounds = true;
            newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
            // With inJustDecodeBounds set, this call fills only outWidth and outHeight and returns
            // no pixels, so its result is not kept.
            newBitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
            newOpts.inJustDecodeBounds = false;
            int w = newOpts.outWidth;
            int h = newOpts.outHeight;

            // For a square image, w == h, so the width branch sets the sample size.
            if (w >= h && w > maxSize)
            {
                // Integer division of the longer side: a 1920 by 1080 image gives 1920 / 450 = 4.
                // Images with both sides at most 450 keep 1.
                sampleSize = newOpts.outWidth / maxSize;
            }
            else if (w < h && h > maxSize)
            {
                sampleSize = newOpts.outHeight / maxSize;
            }

            if (sampleSize <= 0)
            {
                sampleSize = 1;
            }
            newOpts.inSampleSize = sampleSize;
            // A new stream is needed because the first decode consumed isBm. The RGB_565 setting
            // in the options applies to this real decode.
            newBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()),
                    null, newOpts);

        }else{

            Log.i(TAG, "Bitmap null");

        }

        return newBitmap;
    }

    /**
     * Recycles only a non-null bitmap that is not yet recycled, so repeated calls on the same
     * bitmap do nothing more. Any exception is printed and swallowed.
     */
    public static void deleteBitmapSafe(Bitmap bitmap)
    {
        try
        {
            if (bitmap != null && !bitmap.isRecycled())
            {
                bitmap.recycle();
                Log.i(TAG, "Bitmap recycle");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	/**
	 * Scans the current stack for this method's own frame and names the tag after the class of the
	 * next frame, the caller: "AudioPlayer-" plus its simple name. For the TAG field that caller
	 * is this class's static initializer, which gives "AudioPlayer-Utils". If the frame is not
	 * found or the class cannot be loaded, plain "AudioPlayer" is returned.
	 */
	public static String getTag() {
		String returnTag = SIMPLE_APP_NAME;

		Thread currentThread = Thread.currentThread();
		if (null != currentThread) {
			StackTraceElement[] elements = currentThread.getStackTrace();
			if (null != elements) {
				try {
					for (int it = 0; it < elements.length; it++) {
						if (Utils.class.getName().equals(elements[it].getClassName())
								&& "getTag".equals(elements[it].getMethodName())) {
							if ((it < elements.length - 1)
									&& (null != elements[it + 1])) {
								Log.d(TAG, "Method:"
										+ elements[it + 1].getMethodName()
										+ ",Class:"
										+ elements[it + 1].getClassName());
								Class tmpCls = Class
										.forName(elements[it + 1].getClassName());
								String clsName = tmpCls.getSimpleName();
								returnTag = SIMPLE_APP_NAME + "-" + clsName;
								break;
							}
						}
					}
				} catch (ClassNotFoundException e) {
					Log.d(TAG, "get tag throws ClassNotFoundException return SIMPLE_APP_NAME"
                    + " " + SIMPLE_APP_NAME);
				}
			}
		}
		return returnTag;
	}

    public static boolean isListenAloneScreen() {
        return OsSystemProperties.isListenAloneScreen();
    }

    /**
     * isSupportC4p, powerStatus, screenStatus and BGMStatus forward to platform wrappers and log
     * the value they return.
     */
    public static boolean isSupportC4p() {
        boolean c4p = TclSystemProperties.isSupportC4p();
        Log.d(TAG, "isSupportC4p= "+c4p);

        return c4p;
    }   

	public static String powerStatus() {
	   String status = OsSystemProperties.getPowerStatus();
	   Log.d(TAG, "powerStatus= "+status);
	   return status;
	}
	
	public static String screenStatus() {
	   String status = OsSystemProperties.getScreenStatus();
	   Log.d(TAG, "screenStatus= "+status);
	   return status;
	}  

	public static boolean isSuportSound(){
	    return TTvManager.isSuportSound();
	}

	public static boolean BGMStatus(Context context) {
	    boolean success = TTvChannelApi.isBgmStatusOk(context);
	    Log.d(TAG, "BGMStatus: "+success);
	    return success;
	} 

    /**
     * Decides from the default locale, not from any view's configured direction.
     */
    public static boolean isLanguageRTL(){
           final int layoutDirection= TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
           return (layoutDirection==View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Returns the versionCode of pkgName, or 0 when the package is not found or the lookup throws.
     */
    public static int getAPPVersion(Context context, String pkgName) {
        PackageManager pk = context.getPackageManager();

        PackageInfo info = null;

        try {
            info = pk.getPackageInfo(pkgName, 1);
            return info.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "getAPPVersion  NameNotFoundException: "+e);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getAPPVersion  Exception: "+e);
        }

        return 0;
    }

    public static boolean isAppInstalled(Context context, String packagename) {
        Log.d(TAG, "isAppInstalled packageName=="+packagename);
        PackageInfo packageInfo;
        boolean installed = true;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 1);
        }
        catch (NameNotFoundException e) {
            installed = false;
        }

        isHasMSITV = installed;

        Log.d(TAG, "isAppInstalled packageName=="+packagename+" installed=="+installed);

        return installed;
    }


    /**
     * True only when com.ralsadex.ttvs is installed and its TclNetPlayerServer service is declared. A
     * missing service leaves serviceInfo null.
     */
    public static boolean supportTTvsCore(Context context) {

        ComponentName componentName = null;
        ServiceInfo serviceInfo = null;
        PackageManager pk = null;
        String msitvPkgName = "com.ralsadex.ttvs";
        String msitvSvcName = "com.ralsadex.ttvs.tcast.core.server.TclNetPlayerServer";



        boolean result = false;
        // Besides checking the package, this call sets isHasMSITV for the ttvs package.
        boolean install = isAppInstalled(context, msitvPkgName);
        if (install) {
            pk = context.getPackageManager();
            componentName = new ComponentName(msitvPkgName, msitvSvcName);
            try {
                serviceInfo = pk.getServiceInfo(componentName, 0);
            } catch (NameNotFoundException e) {
            }
            if (null != serviceInfo) {
                Log.d("Debug_TTVS", "Service in TTVS exists.");
                result = true;
            } else {
                Log.d("Debug_TTVS", "NO such service in TTVS.");
            }
        }
        if(result){
            return true;
        }else{
            Log.d("Debug_TTVS", "NO such service in TTVS.");
            return false;
        }
    }


    /**
     * Returns the base package of the top running task. An empty list falls back to "com.ralsadex.tv".
     */
    public static String getPackageNameBefore(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);


        // Asking for one task returns at most the most recent one, and its base activity supplies
        // the package name.
        List<ActivityManager.RunningTaskInfo> locals = manager
                .getRunningTasks(1);

        if (locals.size() == 0) {
            Log.d("huoph", "size is 0,return default tv");
            return "com.ralsadex.tv";
        }

        return locals.get(0).baseActivity.getPackageName();
    }

    /**
     * Takes the name of the track at the playing index in the background audio control's play
     * list, then starts the info settings activity with that name and the music file type.
     */
    public static void showInfo(Context context){
        Intent detail_info = new Intent("android.tcl.mdiaplayer.info.settingmenu");
        String name = "";
        try {
            BackGroundAudioCtrl audioCtrl = AudioPlayerManager.getInstance().getAudioControl();
            MediaBean bean = audioCtrl.getPlayList().get(audioCtrl.getPlayingAudioIndex());
            name = bean.mName;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        detail_info.putExtra(AudioConst.FILE_TYPE,AudioConst.TYPE_MUSIC);
        detail_info.putExtra(AudioConst.FILE_NAME,name);


        // A null context skips the launch, and a missing handler for the action is caught and
        // printed.
        if(null != context) {
            try {
                context.startActivity(detail_info);
            } catch (android.content.ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

}
