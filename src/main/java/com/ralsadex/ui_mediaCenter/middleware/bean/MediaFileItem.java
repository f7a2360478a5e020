/*
 * Describes one media file or folder as a Parcelable tree node: a path, display fields, playback
 * timing and a list of child items. Static factories build items from java.io.File, and
 * listMediaFile scans a directory through FileUtils filters. Each folder records which media kinds
 * it holds as bit flags in subFileType, which getSubItems and removeSubItems read to filter or
 * prune the tree. Identity rests only on path, so path must be set before an item is compared,
 * hashed or turned into a File.
 */
package com.ralsadex.ui_mediaCenter.middleware.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.ui_mediaCenter.middleware.utils.FileUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.TimeUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MediaFileItem implements Parcelable {
    private static final String TAG = "MediaFileItem";

    /**
     * Type constants are distinct powers of two so they can be combined with bitwise OR in
     * subFileType; for example, a folder holding video and audio stores 2 | 8 = 10.
     */
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_PHOTO = 4;
    public static final int TYPE_AUDIO = 8;
    public static final int TYPE_DIR = 16;
    public static final int TYPE_PVR = 32;
    public static final int TYPE_APK = 64;
    public static final int TYPE_CHANNEL = 128;


    /**
     * TYPE_VIDEO | TYPE_PHOTO | TYPE_AUDIO | TYPE_PVR = 46
     * 排除 其它文件
     */
    public static final int TYPE_ALL = TYPE_VIDEO | TYPE_PHOTO | TYPE_AUDIO | TYPE_PVR;

    private List<MediaFileItem> subItems;
    private String title;
    private String path;
    private String albumPath;
    private String content;
    /**
     * 标记item在TYPE_VIDEO、TYPE_PHOTO、TYPE_AUDIO、TYPE_DIR的唯一性
     * fileType无法判断内部条目，只能用作于唯一条目的特征值，无法用于更新Dir型数据的增减，
     * 内部条目可以用path作为特征值更新。
     */
    private int fileType;
    private String modifyTime;
    private String fileSize;
    private int totalDuration;
    private int currentDuration;
    private int currentProgress;
    private String currentTime;
    private String totalTime;
    private String author;
    private int subFileType;
    private int subCount;
    /**
     * Opaque attachment held only in memory; it is neither written to the parcel nor shown by
     * toString, so it is lost when the item crosses a Parcel.
     */
    private Object obj;

    /**
     * Starts with an empty child list so the setSubItems overloads can append without a null
     * check.
     */
    public MediaFileItem() {
        subItems = new ArrayList<>();
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String s) {
        title = s;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int type) {
        fileType = type;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String time) {
        this.modifyTime = time;
    }

    /**
     * Reads the date from the file at path; File.lastModified returns 0 for a missing file, which
     * yields the epoch date rather than an error.
     */
    public void setModifyTime() {
        setModifyTime(getCreatedTime(toFile().lastModified()));
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String s) {
        fileSize = s;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    /**
     * Also derives the display string and the percentage, so totalDuration must be set first;
     * while it is 0 or less, currentProgress keeps its old value. Example: current 30000 of total
     * 120000 gives 3000000 / 120000 = 25. The float cast keeps current * 100 from overflowing int.
     */
    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
        setCurrentTime(timeParse(currentDuration));
        if (this.totalDuration > 0) {
            setCurrentProgress((int) (((float) currentDuration * 100) / this.totalDuration));
        }
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Recomputes from totalDuration on every call, overwriting any string given to setTotalTime.
     */
    public String getTotalTime() {
        totalTime = timeParse(totalDuration);
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getSubFileType() {
        return subFileType;
    }

    public void setSubFileType(int subFileType) {
        this.subFileType = subFileType;
    }

    /**
     * Skips the OR when containSubFileType already reports a match; with TYPE_ALL that means
     * nothing is added once any one of the four media bits is set.
     */
    public void addSubFileType(int type) {
        if (!containSubFileType(type))
            this.subFileType |= type;
    }

    /**
     * Clears every bit of type when it matches; removeSubFileType(TYPE_ALL) on a folder holding
     * only video (2) clears all four media bits, leaving 0.
     */
    public void removeSubFileType(int type) {
        if (containSubFileType(type))
            this.subFileType &= ~type;
    }

    /**
     * TYPE_ALL matches when any one of its bits is present, while other values need all of their
     * bits: with subFileType 6, type 4 gives 6 & 4 = 4 and matches, but type 12 gives 4 and does
     * not. Type 0 always matches.
     */
    public boolean containSubFileType(int type) {
        if (type == TYPE_ALL) {
            return (subFileType & TYPE_VIDEO) == TYPE_VIDEO || (subFileType & TYPE_PHOTO) == TYPE_PHOTO || (subFileType & TYPE_AUDIO) == TYPE_AUDIO || (subFileType & TYPE_PVR) == TYPE_PVR;
        } else if (type == subFileType) {
            return true;
        } else if ((subFileType & type) == type) {
            return true;
        }
        return false;
    }

    public List<MediaFileItem> getSubItems() {
        return subItems;
    }

    /**
     * @param type TYPE_ALL则返回全部,其他则只返回对应类型.
     */
    public List<MediaFileItem> getSubItems(int type) {

        if (subItems == null) {
            return null;
        }

        List<MediaFileItem> subItems = null;
        // TYPE_ALL returns the live internal list, so changes to it alter this item; any other
        // type returns a new list of direct children whose fileType equals type or whose
        // subFileType contains it. Only one level is searched.
        if (type == TYPE_ALL) {
            subItems = this.subItems;
        } else {
            subItems = new ArrayList<>();
            for (MediaFileItem s : this.subItems) {
                if (type == s.getFileType()) {
                    subItems.add(s);
                } else if (s.containSubFileType(type)) {
                    subItems.add(s);
                }
            }
        }
        return subItems;

    }

    /**
     * Always returns true. TYPE_ALL only resets subFileType to TYPE_OTHER and leaves the children
     * in place; other types prune the tree through the static helper.
     */
    public boolean removeSubItems(int type) {
        return removeSubItems(this, type);
    }

    private static boolean removeSubItems(MediaFileItem mediaFileItem, int type) {
        if (mediaFileItem == null) {
            return true;
        }
        List<MediaFileItem> subList = mediaFileItem.getSubItems();
        if (subList == null) {
            return true;
        }

        if (type == TYPE_ALL) {
            mediaFileItem.setSubFileType(TYPE_OTHER);
        } else {
            // Matches are collected first and removed afterwards, since removing from subList
            // inside the for-each loop would throw ConcurrentModificationException. Children whose
            // own fileType equals type are dropped; folders that merely contain type are visited
            // recursively, and only then is the bit cleared from this item.
            List<MediaFileItem> removeSubs = new ArrayList<>();
            List<MediaFileItem> gotoSubs = new ArrayList<>(); // 后序遍历, 先删除子文件夹中的对应类型文件
            for (MediaFileItem s : subList) {
                if (type == s.getFileType()) {
                    removeSubs.add(s);
                } else if (s.containSubFileType(type)) {
                    gotoSubs.add(s);
                }
            }

            for (MediaFileItem s : removeSubs) {
                subList.remove(s);
            }
            for (MediaFileItem s : gotoSubs) {
                removeSubItems(s, type);
            }

            mediaFileItem.removeSubFileType(type);
        }

        return true;
    }

    /**
     * Appends to the existing children rather than replacing them.
     */
    public void setSubItems(List<MediaFileItem> subItems) {
        this.subItems.addAll(subItems);
    }

    public void setSubItems(MediaFileItem subItem) {
        subItems.add(subItem);
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        return "MediaFileItem{" +
                "title='" + title + '\'' +
                ", path='" + path + '\'' +
                ", albumPath='" + albumPath + '\'' +
                ", content='" + content + '\'' +
                ", fileType=" + fileType +
                ", modifyTime='" + modifyTime + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", totalDuration=" + totalDuration +
                ", currentDuration=" + currentDuration +
                ", currentProgress=" + currentProgress +
                ", currentTime=" + currentTime +
                ", totalTime='" + totalTime + '\'' +
                ", author='" + author + '\'' +
                ", subFileType=" + subFileType +
                ", subCount=" + subCount +
                ", subItems=" + subItems +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor and readFromParcel exactly, since Parcel
     * reads by position; subItems goes last through writeList, which writes each child with its
     * own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(albumPath);
        dest.writeString(content);
        dest.writeInt(fileType);
        dest.writeString(modifyTime);
        dest.writeString(fileSize);
        dest.writeInt(totalDuration);
        dest.writeInt(currentDuration);
        dest.writeInt(currentProgress);
        dest.writeString(currentTime);
        dest.writeString(totalTime);
        dest.writeString(author);
        dest.writeInt(subFileType);
        dest.writeInt(subCount);
        dest.writeList(subItems);
    }

    /**
     * Rebuilds children with this class's loader so readList can find CREATOR for each nested
     * item, restoring the whole tree; obj is not restored.
     */
    protected MediaFileItem(Parcel in) {
        title = in.readString();
        path = in.readString();
        albumPath = in.readString();
        content = in.readString();
        fileType = in.readInt();
        modifyTime = in.readString();
        fileSize = in.readString();
        totalDuration = in.readInt();
        currentDuration = in.readInt();
        currentProgress = in.readInt();
        currentTime = in.readString();
        totalTime = in.readString();
        author = in.readString();
        subFileType = in.readInt();
        subCount = in.readInt();
        subItems = new ArrayList<>();
        in.readList(subItems, MediaFileItem.class.getClassLoader());
    }

    /**
     * Repeats the constructor's reads on an existing instance, replacing the child list with a
     * fresh one.
     */
    public void readFromParcel(Parcel in) {
        title = in.readString();
        path = in.readString();
        albumPath = in.readString();
        content = in.readString();
        fileType = in.readInt();
        modifyTime = in.readString();
        fileSize = in.readString();
        totalDuration = in.readInt();
        currentDuration = in.readInt();
        currentProgress = in.readInt();
        currentTime = in.readString();
        totalTime = in.readString();
        author = in.readString();
        subFileType = in.readInt();
        subCount = in.readInt();
        subItems = new ArrayList<>();
        in.readList(subItems, MediaFileItem.class.getClassLoader());
    }

    public static final Creator<MediaFileItem> CREATOR = new Creator<MediaFileItem>() {
        @Override
        public MediaFileItem createFromParcel(Parcel in) {
            return new MediaFileItem(in);
        }

        @Override
        public MediaFileItem[] newArray(int size) {
            return new MediaFileItem[size];
        }
    };

    /**
     * Hash and equality use only path, so two items scanned separately for the same file are equal
     * regardless of other fields; hashCode throws NullPointerException when path is null.
     */
    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaFileItem)) {
            return false;
        }
        MediaFileItem mediaFileItem = (MediaFileItem) obj;

        if (this == mediaFileItem) {
            return true;
        }

        if (mediaFileItem.path.equals(path)) {
            return true;
        }
        return false;
    }

    public File toFile() {
        return new File(path);
    }

    /**
     * Returns null when parentFile fails FileUtils.isValidFile or cannot be listed; otherwise
     * returns an array, possibly empty, of the entries FileUtils.isFileType accepts for fileType.
     * Each item is built with createSimpleItem, so only title, path and fileType are filled.
     */
    public static MediaFileItem[] listMediaFile(final MediaFileErrorCallbacks callbacks, File parentFile, final int fileType) {
        if (FileUtils.isValidFile(parentFile)) {
            String[] fileNames = parentFile.list();
            if (fileNames != null) {

                List<MediaFileItem> mediaFileItems = new ArrayList<>();
                for (final String fileName : fileNames) {
                    // Checking the flag lets a scan on a worker thread stop early; the items found
                    // so far are still returned, and isInterrupted leaves the flag set for the
                    // caller.
                    if (Thread.currentThread().isInterrupted()) {
                        LogUtils.d(TAG, "listMediaFile isInterrupted");
                        break;
                    }
                    if (FileUtils.isFileType(parentFile.getPath(), fileName, fileType)) {
                        File file = new File(parentFile, fileName);
                        // An entry can vanish between list() and this check; each such entry
                        // triggers the callback once.
                        if (file.exists()) {
                            MediaFileItem mediaFileItem = createSimpleItem(file);
                            if (mediaFileItem != null) mediaFileItems.add(mediaFileItem);
                        } else {
                            LogUtils.w(TAG, "listMediaFile file not exists: " + file);
                            if (callbacks != null) callbacks.onMediaFileNotExists();
                        }
                    }
                }
                return mediaFileItems.toArray(new MediaFileItem[mediaFileItems.size()]);
            } else {
                LogUtils.w(TAG, "listMediaFile fileNames == null, parentFile: " + parentFile);
            }
        } else {
            LogUtils.w(TAG, "listMediaFile !FileUtils.isValidFile, parentFile: " + parentFile);
        }
        return null;
    }

    public static MediaFileItem[] listMediaFile(final MediaFileErrorCallbacks callbacks, MediaFileItem parentItem,
                                                final int fileType) {
        if (parentItem != null) {
            return listMediaFile(callbacks, parentItem.toFile(), fileType);
        }
        return null;
    }

    /**
     * Fills only name, path and type; createItem also reads the modification date and length.
     */
    public static MediaFileItem createSimpleItem(File file) {
        if (file != null && file.exists()) {
            MediaFileItem item = new MediaFileItem();
            item.setTitle(file.getName());
            item.setPath(file.getPath());
            item.setFileType(FileUtils.getFileType(file));
            return item;
        }
        return null;
    }

    public static MediaFileItem createItem(File file) {
        if (file != null && file.exists()) {
            MediaFileItem item = new MediaFileItem();
            item.setTitle(file.getName());
            item.setPath(file.getPath());
            item.setModifyTime(getCreatedTime(file.lastModified()));
            item.setFileType(FileUtils.getFileType(file));
            item.setFileSize(getFileByte(file.length()));
            return item;
        }
        return null;
    }

    /**
     * Joins the year, 1-based month and day with dots and no zero padding; Date.getYear counts
     * from 1900 and getMonth from 0, hence the offsets.
     */
    private static String getCreatedTime(long time) {
        try {
            Date date = new Date(time);
            return String.valueOf(date.getYear() + 1900) + "." +
                    String.valueOf(date.getMonth() + 1) + "." +
                    String.valueOf(date.getDate());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Chooses the unit whose range holds the size and formats with two decimals: 1536 bytes is
     * below 1048576, so 1536 / 1024 = 1.5 gives 1.50K. Sizes of 0 or less give 0.00B, and the
     * decimal separator follows the default locale.
     */
    private static String getFileByte(long bytes) {
        try {
            DecimalFormat df = new DecimalFormat("#.00");
            String fileSizeString;
            if (bytes <= 0) {
                fileSizeString = "0.00B";
            } else if (bytes < 1024) {
                fileSizeString = df.format((double) bytes) + "B";
            } else if (bytes < 1048576) {
                fileSizeString = df.format((double) bytes / 1024) + "K";
            } else if (bytes < 1073741824) {
                fileSizeString = df.format((double) bytes / 1048576) + "M";
            } else {
                fileSizeString = df.format((double) bytes / 1073741824) + "G";
            }
            return fileSizeString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String timeParse(long duration) {
        return TimeUtils.formatTime(duration);
    }

    public interface MediaFileErrorCallbacks {
        void onMediaFileNotExists();
    }
}
