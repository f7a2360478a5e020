package com.ralsadex.picture_business.mediafile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps file extensions to MIME types for the media the center plays, and MIME types to their group
 * ("image", "audio" or "video").
 */
public class MimeType {

    private static final MimeType SINGLETON = new MimeType();

    private final Map<String, String> mExtensionToMime = new HashMap<>();

    private MimeType() {
        // Keys are lower case because lookups lower-case the extension; adding an extension a
        // second time replaces its earlier type.
        add("image/jpeg", "jpg", "jpeg", "jpe");
        add("image/png", "png");
        add("image/gif", "gif");
        add("image/bmp", "bmp");
        add("image/webp", "webp");
        add("image/tiff", "tif", "tiff");
        add("image/heif", "heic", "heif");
        add("audio/mpeg", "mp3");
        add("audio/x-wav", "wav");
        add("audio/aac", "aac");
        add("audio/mp4", "m4a");
        add("audio/flac", "flac");
        add("audio/ogg", "ogg");
        add("audio/x-ms-wma", "wma");
        add("audio/ape", "ape");
        add("audio/amr", "amr");
        add("audio/midi", "mid", "midi");
        add("audio/ac3", "ac3");
        add("video/mp4", "mp4", "m4v");
        add("video/x-matroska", "mkv");
        add("video/x-msvideo", "avi");
        add("video/mp2ts", "ts", "m2ts", "mts", "tp");
        add("video/quicktime", "mov");
        add("video/x-ms-wmv", "wmv");
        add("video/x-flv", "flv");
        add("video/3gpp", "3gp");
        add("video/mpeg", "mpg", "mpeg", "vob", "dat");
        add("video/webm", "webm");
        // These are in group "application", so getType gives null for them.
        add("application/octet-stream", "rm", "rmvb");
    }

    private void add(String mime, String... extensions) {
        for (String extension : extensions) {
            mExtensionToMime.put(extension, mime);
        }
    }

    public static MimeType getSingleton() {
        return SINGLETON;
    }

    /** The extension of the last path segment (without query or fragment), or "" when it has none. */
    public static String getFileExtensionFromUrl(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int fragment = url.indexOf('#');
        if (fragment >= 0) {
            end = fragment;
        }
        // A '?' after the '#' is part of the fragment and is ignored: "a/b.mp4?x#y?z" gives "mp4".
        int query = url.indexOf('?');
        if (query >= 0 && query < end) {
            end = query;
        }
        // With end 0 (empty or leading '?' or '#'), lastIndexOf gets -1 and the name is "".
        String name = url.substring(url.lastIndexOf('/', end - 1) + 1, end);
        int dot = name.lastIndexOf('.');
        // "clip.tar.gz" gives "gz"; "dir/" and "clip." give "".
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /** The MIME type of an extension (any case), or null when it is not a known media type. */
    public String getMimeTypeFromExtension(String extension) {
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        // Locale.ROOT keeps "GIF" mapping to "gif" under locales with other case rules, such as
        // Turkish.
        return mExtensionToMime.get(extension.toLowerCase(Locale.ROOT));
    }

    /** "image", "audio" or "video" for a MIME type of that group, else null. */
    public static String getType(String mime) {
        if (mime == null) {
            return null;
        }
        int slash = mime.indexOf('/');
        // Without a slash, or with one at index 0, the whole string is compared, so "video" alone
        // counts.
        String group = slash > 0 ? mime.substring(0, slash) : mime;
        if ("image".equals(group) || "audio".equals(group) || "video".equals(group)) {
            return group;
        }
        return null;
    }
}
