/*
 * Fills a picture's model by decoding only its bounds, from either an HTTP response or a local
 * file. Name, byte size and date are filled only where the model lacks them, and width and height
 * are set only when both are positive. The other helpers percent-encode the Chinese characters of
 * a link, and read or write single int and string values in a private preference file named by the
 * caller.
 */
package com.ralsadex.picture_player.player.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.player.manger.OkHttpManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * Helpers of the picture player: picture info read from the file or URL, the Chinese-text helpers
 * for network links, and the preference helpers.
 */
public class Utils {
    private static final String TAG = "PicturePlayer-" + Utils.class.getSimpleName();
    private static final String LOCAL_FILE_URI_PREFIX = "file://";
    /**
     * Matches one character in the range U+4E00 to U+9FA5, the basic CJK Unified Ideographs block.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * Reads the pixel size of the picture (bounds only) and fills name, size and date where they
     * are still empty. Returns false when the picture cannot be read.
     */
    public static boolean getPhotoInfo(PictureInfoModel info) {
        String uri = info.getUri();
        if (uri == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream allocates no bitmap and only reports outWidth
        // and outHeight, which the check below requires to be positive.
        options.inJustDecodeBounds = true;
        try {
            if (info.isNet()) {
                Response response = OkHttpManager.getInstance().getBySync(uri);
                try {
                    // A return inside this try still runs the finally, so the response is closed
                    // on every path.
                    if (!response.isSuccessful() || response.body() == null) {
                        return false;
                    }
                    try (InputStream input = response.body().byteStream()) {
                        BitmapFactory.decodeStream(input, null, options);
                    }
                    if (info.getSize() <= 0) {
                        // OkHttp gives a contentLength of -1 when the length is unknown, so the
                        // size can stay not positive.
                        info.setSize(response.body().contentLength());
                    }
                    if (info.getCreateTime() == null) {
                        Date date = response.headers().getDate("Last-Modified");
                        // Without a Last-Modified header the current time is used. Either way only
                        // the day is kept, as "yyyy-MM-dd".
                        info.setCreateTime(dateToString(date != null ? date.getTime() : System.currentTimeMillis()));
                    }
                } finally {
                    response.close();
                }
                if (info.getName() == null) {
                    info.setName(Uri.parse(uri).getLastPathSegment());
                }
            } else {
                String path = uri.startsWith(LOCAL_FILE_URI_PREFIX) ? uri.substring(LOCAL_FILE_URI_PREFIX.length()) : uri;
                File file = new File(path);
                try (InputStream input = new BufferedInputStream(new FileInputStream(file))) {
                    BitmapFactory.decodeStream(input, null, options);
                }
                if (info.getName() == null) {
                    info.setName(file.getName());
                }
                if (info.getSize() <= 0) {
                    info.setSize(file.length());
                }
                if (info.getCreateTime() == null) {
                    info.setCreateTime(dateToString(file.lastModified()));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getPhotoInfo exception: " + e);
            return false;
        }
        Log.d(TAG, "getPhotoInfo " + uri + " " + options.outWidth + "x" + options.outHeight);
        // Bounds that were not decoded fail here, even though name, size and date may already be
        // filled.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        info.setWidth(options.outWidth);
        info.setHeight(options.outHeight);
        return true;
    }

    private static String dateToString(long time) {
        // A new formatter is made per call, because SimpleDateFormat instances are not meant to be
        // shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static boolean isContainsChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * Encodes the Chinese characters of a link, keeping the rest as is and spaces as %20; null when
     * encoding fails.
     */
    public static String replaceChinese(String url) {
        // A link without Chinese comes back unchanged; null also takes this path, so a null link
        // gives null.
        if (!isContainsChinese(url)) {
            return url;
        }
        try {
            Matcher matcher = CHINESE.matcher(url);
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                // Each ideograph becomes its UTF-8 percent-escapes, for example 中 becomes
                // %E4%B8%AD. The escapes hold no $ or backslash, so appendReplacement needs no
                // quoting.
                matcher.appendReplacement(sb, URLEncoder.encode(matcher.group(), "UTF-8"));
            }
            matcher.appendTail(sb);
            // Spaces become %20 only on this path: "a b中" gives "a%20b%E4%B8%AD", while a link
            // without Chinese keeps its spaces.
            return sb.toString().replaceAll(" ", "%20");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "replaceChinese: " + e);
            return null;
        }
    }

    /** The stored int, or -1 when none is stored. */
    public static int getIntFromPref(Context context, String fileName, String key) {
        // A stored -1 can't be told apart from a missing key.
        return prefs(context, fileName).getInt(key, -1);
    }

    public static boolean saveIntInPref(Context context, String fileName, String key, int value) {
        // commit writes synchronously and returns whether the write succeeded.
        return prefs(context, fileName).edit().putInt(key, value).commit();
    }

    /** The stored string, or null when none is stored. */
    public static String getStrFromPref(Context context, String fileName, String key) {
        return prefs(context, fileName).getString(key, null);
    }

    public static boolean saveStrInPref(Context context, String fileName, String key, String value) {
        return prefs(context, fileName).edit().putString(key, value).commit();
    }

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
