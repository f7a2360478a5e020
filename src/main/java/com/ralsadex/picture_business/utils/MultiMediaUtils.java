/*
 * Classifies files as video, audio or image from the MIME type that their file-name extension maps
 * to, and builds playlists from a file's sibling files. A playlist holds file URIs of the siblings
 * accepted by a filter, sorted by MediaFileNameComparator, with its index pointing at the anchor
 * file. Each filter skips dot-prefixed and hidden files before checking the type.
 */
package com.ralsadex.picture_business.utils;

import android.net.Uri;
import android.util.Log;

import com.ralsadex.picture_business.mediafile.MediaFileFilter;
import com.ralsadex.picture_business.mediafile.MediaFileNameComparator;
import com.ralsadex.picture_business.mediafile.MimeType;
import com.ralsadex.picture_business.mediafile.PlayList;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class MultiMediaUtils {
    private static final String TAG = "PicturePlayer-" + MultiMediaUtils.class.getSimpleName();

    /**
     * The MIME type comes only from the name's extension, so file contents are never read;
     * directories, unknown extensions and MIME types with no group all return false.
     */
    public static boolean checkMainType(File file, String type) {
        if (file.isDirectory()) {
            return false;
        }

        String mimeType = mimeType(file);
        if (mimeType == null) {
            return false;
        }

        String group = MimeType.getType(mimeType);
        if (group == null) {
            return false;
        }

        return group.equals(type);
    }

    public static boolean isVideoFile(File file) {
        if (file.isDirectory()) {
            return false;
        }

        String mimeType = mimeType(file);
        if (mimeType == null) {
            return false;
        }

        // Files whose extension maps to the generic binary type application/octet-stream are also
        // counted as video.
        return mimeType.equals("application/octet-stream") || checkMainType(file, "video");
    }

    public static boolean isAudioFile(File file) {
        return checkMainType(file, "audio");
    }

    public static boolean isImageFile(File file) {
        return checkMainType(file, "image");
    }

    /**
     * Returns null when anch has no parent; an unreadable or non-directory parent, whose listFiles
     * is null, gives an empty list.
     */
    static PlayList createPlayList(File anch, MediaFileFilter filter) {
        File parent = anch.getParentFile();
        PlayList list = new PlayList();

        if (parent == null) {
            return null;
        }
        Log.d(TAG, "parent: " + parent.getAbsolutePath());

        File[] files = parent.listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            if (filter.accept(file)) {
                if (file.equals(anch)) {
                    // This index refers to the unsorted order and is replaced after sorting below.
                    list.setIndex(list.getList().size());
                }
                list.getList().add(uri(file));
                Log.d(TAG, file.getAbsolutePath());
            }
        }

        // Sorting can move the anchor, so its index is found again by comparing URIs; for example,
        // if b.jpg and then a.jpg are listed with a.jpg as the anchor, the index is first 1 and
        // becomes 0 if the comparator puts a.jpg first. If the filter rejected the anchor, the
        // index is never set here.
        sort(list.getList());

        Uri anchUri = uri(anch);
        for (int i = 0; i < list.getList().size(); i++) {
            if (list.getList().get(i).equals(anchUri)) {
                list.index = i;
            }
        }

        return list;
    }

    static PlayList createVideoPlayList(File anch) {
        return createPlayList(anch, new VideoFileFilter());
    }

    static PlayList createAudioPlayList(File anch) {
        return createPlayList(anch, new AudioFileFilter());
    }

    public static PlayList createImagePlayList(File anch) {
        return createPlayList(anch, new ImageFileFilter());
    }

    public static String mimeType(File file) {
        String suffix = MimeType.getFileExtensionFromUrl(file.getName());
        return MimeType.getSingleton().getMimeTypeFromExtension(suffix);
    }

    public static void sort(List<Uri> list) {
        MediaFileNameComparator c = new MediaFileNameComparator();
        // If sorting throws, the failure is only printed and the list keeps whatever order it then
        // has.
        try {
            Collections.sort(list, c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri uri(File file) {
        // Playlist entries and the anchor URI are both built here, so the equals comparison in
        // createPlayList matches an entry exactly when the absolute paths are equal.
        return Uri.parse("file://" + file.getAbsolutePath());
    }

    public static class VideoFileFilter implements MediaFileFilter {

        @Override
        public boolean accept(File file) {
            if (file.getName().startsWith(".")
                    || file.isHidden()) {
                return false;
            }
            return isVideoFile(file);
        }
    }

    public static class ImageFileFilter implements MediaFileFilter {

        @Override
        public boolean accept(File file) {
            if (file.getName().startsWith(".")
                    || file.isHidden()) {
                return false;
            }

            return isImageFile(file);
        }
    }

    public static class AudioFileFilter implements MediaFileFilter {

        @Override
        public boolean accept(File file) {
            if (file.getName().startsWith(".")
                    || file.isHidden()) {
                return false;
            }

            return isAudioFile(file);
        }
    }
}
