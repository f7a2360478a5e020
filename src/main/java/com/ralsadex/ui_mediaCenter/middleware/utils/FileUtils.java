/*
 * Sorts file names into bit-flag types by lower-cased extension. Video, photo and audio extension
 * lists come from app string-array resources and are cached in a static map, and .pvr and .apk are
 * checked directly. Hidden, empty or system-folder names count as invalid and fall back to the
 * plain-file flag 1. listFile and the mask checks use this typing to filter directory entries, and
 * the class also offers an http(s) test, an existence check and a recursive size sum.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.ui_mediaCenter.middleware.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Extension lists keyed by type flag; getExtensionArray fills an entry on the first lookup of
     * 2, 4 or 8 and reuses it afterwards.
     */
    private static final HashMap<Integer, String[]> sFileExtensionMap = new HashMap<>();
    private static final Pattern sHttpPattern = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)([A-Za-z0-9-~]+)((?![A-Za-z0-9-~]).[A-Za-z0-9-~]+)*.([A-Za-z0-9-~\\/])+$");

    /**
     * Returns null when the directory is invalid or list() fails, and otherwise a possibly empty
     * array. Hidden names are typed as 1, so they are kept whenever the mask includes bit 1.
     */
    public static File[] listFile(File file, int type) {
        if (FileUtils.isValidFile(file)) {
            final String[] files = file.list();
            if (files != null) {
                ArrayList<File> fileList = new ArrayList<>();
                for (String fileName : files) {
                    if (isFileType(file.getPath(), fileName, type)) {
                        fileList.add(new File(file, fileName));
                    }
                }
                return fileList.toArray(new File[fileList.size()]);
            }
        }
        return null;
    }

    public static boolean isUSBExist(String usbPath) {
        boolean result = false;
        try {
            result = new File(usbPath).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "isUSBExist usbPath: " + usbPath + " result: " + result);
        return result;
    }

    /**
     * True when every bit of the file's type is in the mask. With mask 6, a video gives 6 & 2 ==
     * 2, which is true; an audio file gives 6 & 8 == 0, which is false.
     */
    public static boolean isFileType(File file, int type) {
        int fileType = FileUtils.getFileType(file);
        return (type & fileType) == fileType;
    }

    public static boolean isFileType(String path, String fileName, int type) {
        int fileType = FileUtils.getFileType(path, fileName);
        return (fileType & type) == fileType;
    }

    public static int getFileType(String path) {
        // A null or dot-prefixed path returns 1 without touching the file system.
        return (path == null || path.startsWith(".")) ? 1 : getFileType(new File(path));
    }

    // Type flags: 1 file, 2 video, 4 image, 8 audio, 16 directory, 32 pvr, 64 apk
    public static int getFileType(String path, String fileName) {
        if (!isValidFile(fileName)) return 1;

        int type = 1;
        // Extension checks come first, and the directory test runs only if none matched, so a
        // directory named like a media file is typed by its name.
        if (fileName.contains(".")) {
            // The extension keeps its dot and is lower-cased, so "Clip.MP4" gives ".mp4"; resource
            // entries must have that form to match.
            String extension = fileName.substring(fileName.lastIndexOf(".")).toLowerCase();
            if (FileUtils.isFileType(extension, 2)) {
                type = 2;
            } else if (FileUtils.isFileType(extension, 4)) {
                type = 4;
            } else if (FileUtils.isFileType(extension, 8)) {
                type = 8;
            } else if (FileUtils.isPVR(extension)) {
                type = 32;
            } else if (FileUtils.isAPK(extension)) {
                type = 64;
            }
        }

        if (type == 1) {
            final File file = new File(path, fileName);
            if (file.exists() && file.isDirectory()) {
                return 16;
            }
        }

        return type;
    }

    public static int getFileType(File file) {
        if (!isValidFile(file)) return 1;

        String fileName = file.getName();
        // Unlike the name-based overload, the directory test runs before any extension check, so a
        // valid directory always yields 16.
        if (file.isDirectory()) {
            return 16;
        }

        if (!fileName.contains(".")) return 1;

        String extension = fileName.substring(fileName.lastIndexOf(".")).toLowerCase();
        if (FileUtils.isFileType(extension, 2)) {
            return 2;
        } else if (FileUtils.isFileType(extension, 4)) {
            return 4;
        } else if (FileUtils.isFileType(extension, 8)) {
            return 8;
        } else if (FileUtils.isPVR(extension)) {
            return 32;
        } else if (FileUtils.isAPK(extension)) {
            return 64;
        }

        return 1;

    }

    public static boolean isValidFile(File file) {
        return file != null && file.exists() && isValidFile(file.getName());
    }

    /**
     * Rejects null, empty and dot-prefixed names plus the two named system folders.
     */
    public static boolean isValidFile(String name) {
        return name != null && !"".equals(name)
                && !name.startsWith(".") && !"$RECYCLE.BIN".equals(name)
                && !"System Volume Information".equals(name);
    }

    private static boolean isFileType(String fileName, int type) {
        boolean result = false;
        if (fileName != null) {
            String[] array = getExtensionArray(type);
            if (array != null) {
                for (String suffix : array) {
                    if (fileName.equals(suffix)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public static boolean isHttp(String path) {
        return sHttpPattern.matcher(path).matches();
    }

    private static boolean isPVR(String fileName) {
        return ".pvr".equals(fileName);
    }

    private static boolean isAPK(String fileName) {
        return ".apk".equals(fileName);
    }

    /**
     * Only types 2, 4 and 8 read a resource array. Any other type stores and returns null, which
     * the caller treats as no match.
     */
    private static String[] getExtensionArray(int type) {
        String[] array = sFileExtensionMap.get(type);
        if (array != null) {
            return array;
        }

        if (type == 2) {
            array = Utils.getApp().getResources().getStringArray(R.array.extension_video);
        } else if (type == 4) {
            array = Utils.getApp().getResources().getStringArray(R.array.extension_photo);
        } else if (type == 8) {
            array = Utils.getApp().getResources().getStringArray(R.array.extension_audio);
        }

        sFileExtensionMap.put(type, array);
        return array;
    }

    /**
     * A null or missing file gives 0, and a directory whose listFiles returns null adds nothing.
     */
    public static long getSize(File file) {
        long s = 0;

        if (file == null || !file.exists()) {
            return s;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isDirectory()) {
                    s += getSize(files[i]);
                } else {
                    s += files[i].length();
                }
            }
        } else {
            s = file.length();
        }

        return s;
    }
}
