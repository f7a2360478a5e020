/*
 * Sorts media items into one page per supported media file type, building the fragments and the
 * in-memory item lists from the customer UI configuration when it is constructed. Items from
 * initData, addData and removeData are routed by file type. Directories go to every supported page
 * whose type they contain, while other files go to the page for their own type and also to type 46
 * when it is supported. A resumed fragment gets each change at once; otherwise the change is only
 * stored and the page's dirty flag is set, so onPageSelected can report that
 * showCurrentFragmentData must push the stored list.
 */
package com.ralsadex.ui_mediaCenter.main.manager;

import com.ralsadex.ui_mediaCenter.main.BaseFragment;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaFragmentManager {
    private static final String TAG = "MediaFragmentManager";
    private String mCurrentDevicePath;
    private int mCurrentDeviceType = 1;

    /**
     * One stored list per page, indexed like mSupportFragmentType; a fragment that was not resumed
     * when changes arrived is rebuilt from it.
     */
    private List<List<MediaFileItem>> mMediaItemData;
    /**
     * A true entry means the stored list holds changes that the fragment at that index has not
     * been given yet.
     */
    private List<Boolean> mDataChanged;
    /**
     * Entries may be null; getFragmentByIndex recreates a null entry and keeps the new fragment in
     * the list.
     */
    private List<BaseFragment> mSupportFragment;
    private List<Integer> mSupportFragmentType;
    /**
     * Set only by onPageSelected for an in-range index and 0 until then; showCurrentFragmentData
     * and isCurrentFragmentEmpty use it directly.
     */
    private int mCurrentFragmentIndex;

    /**
     * Path and type are stored before init because init passes them to every fragment it creates.
     */
    public MediaFragmentManager(String path, int type) {
        mCurrentDevicePath = path;
        mCurrentDeviceType = type;
        init();
    }

    /**
     * Each fragment gets the browser column count that the customer UI configuration gives for its
     * fragment type.
     */
    public static BaseFragment createFragment(String path, int type, int fragmentType) {
        return BaseFragment.newInstance(path, type, fragmentType,
                AppCustomer.getInstance().getUIOfMediaCenter()
                        .getBrowserColumnCount(fragmentType));
    }

    private void init() {
        LogUtils.d(TAG, "init");
        // This list sets how many pages exist and in what order; the loop below sizes every other
        // list to match it.
        mSupportFragmentType = AppCustomer.getInstance().getUIOfMediaCenter()
                .getBrowserMediaFileType(true, false);
        mMediaItemData = new ArrayList<>();
        mDataChanged = new ArrayList<>();
        mSupportFragment = new ArrayList<>(mSupportFragmentType.size());

        for (int i = 0; i < mSupportFragmentType.size(); ++i) {
            mMediaItemData.add(new ArrayList<>());
            mDataChanged.add(false);
            mSupportFragment.add(createFragment(mCurrentDevicePath, mCurrentDeviceType,
                    mSupportFragmentType.get(i)));
        }
    }

    public int getSupportCount() {
        return mSupportFragmentType.size();
    }

    /**
     * Type 1 always maps to page 0, even when it is not in the list. Other types map to their
     * position, or -1 if absent: with supported [1, 2, 46], type 46 gives 2 and type 7 gives -1.
     */
    public int getFragmentIndex(int mediaFileType) {
        if (mediaFileType == 1) {
            return 0;
        }
        return mSupportFragmentType.indexOf(mediaFileType);
    }

    public BaseFragment getFragmentByType(int mediaFileType) {
        int index = getFragmentIndex(mediaFileType);
        // An unsupported type is logged and falls back to page 0 rather than failing.
        if (index < 0 || index >= mSupportFragment.size()) {
            LogUtils.e(TAG, "getFragmentByType index: " + index);
            index = 0;
        }
        // If there are no pages at all, get(0) throws; the exception is caught and null is
        // returned.
        try {
            return mSupportFragment.get(index);
        } catch (Exception e) {
            LogUtils.e(TAG, "getFragmentByType : " + e + " fragmentType: " + mediaFileType);
        }
        return null;
    }

    /**
     * Any out-of-range index makes get throw, which is caught, so the result is -1.
     */
    public int getFragmentTypeByIndex(int index) {
        try {
            return mSupportFragmentType.get(index);
        } catch (Exception e) {
            LogUtils.e(TAG, "getFragmentTypeByIndex : " + e + " index: " + index);
            return -1;
        }
    }

    public BaseFragment getFragmentByIndex(int index) {
        if (index >= 0 && index < mSupportFragment.size()) {
            BaseFragment baseFragment = mSupportFragment.get(index);
            if (baseFragment == null) {
                baseFragment = createFragment(mCurrentDevicePath, mCurrentDeviceType,
                        mSupportFragmentType.get(index));
                mSupportFragment.set(index, baseFragment);
            }
            return baseFragment;
        }
        LogUtils.e(TAG, "getFragmentByIndex index: " + index);
        return null;
    }

    /**
     * The index becomes current only when it is in range. True means the fragment exists and has
     * unseen changes, so the caller should then call showCurrentFragmentData.
     */
    public boolean onPageSelected(int index) {
        if (index >= 0 && index < mSupportFragment.size()) {
            mCurrentFragmentIndex = index;
            BaseFragment baseFragment = mSupportFragment.get(index);
            boolean result = mDataChanged.get(index);
            return baseFragment != null && result;
        }
        LogUtils.e(TAG, "onPageSelected index: " + index);
        return false;
    }

    /**
     * Hands the whole stored list for the current page to its fragment and clears that page's
     * dirty flag.
     */
    public void showCurrentFragmentData() {
        mSupportFragment.get(mCurrentFragmentIndex).initData(
                mMediaItemData.get(mCurrentFragmentIndex));
        mDataChanged.set(mCurrentFragmentIndex, false);
    }

    /**
     * Clears everything first, then adds each item with no duplicate check and as not visible, so
     * directories are appended rather than put first.
     */
    public void initData(List<MediaFileItem> mediaItems, boolean isBatch) {
        clearData();
        for (MediaFileItem item : mediaItems) {
            addToFragment(item, false, false, isBatch);
        }
    }

    /**
     * With checkRealData set, an item equal to one already stored replaces it in place instead of
     * being added twice.
     */
    public void addData(MediaFileItem mediaItem, boolean visable) {
        addToFragment(mediaItem, true, visable, false);
    }

    /**
     * Always returns true; the item is taken out of every supported page.
     */
    public boolean removeData(MediaFileItem mediaItem, int mediaFileType) {
        removeToFragment(mediaItem, mediaFileType);
        return true;
    }

    public void clearData() {
        clearFragment();
    }

    /**
     * This reloads the fragment with its stored list as a side effect; a fragment that is not
     * resumed always reports non-empty.
     */
    public boolean isCurrentFragmentEmpty() {
        BaseFragment fragment = mSupportFragment.get(mCurrentFragmentIndex);
        fragment.initData(mMediaItemData.get(mCurrentFragmentIndex));
        return fragment.isResumed() && fragment.getDataSize() <= 0;
    }

    private void addToFragment(Object obj, boolean checkRealData, boolean visable, boolean isBatch) {
        if (obj instanceof MediaFileItem) {
            MediaFileItem mediaItem = (MediaFileItem) obj;
            // For example, a type-2 file with supported [1, 2, 46] goes to index 1 and to index 2.
            if (mediaItem.getFileType() != MediaFileItem.TYPE_DIR) {
                addData(mediaItem.getFileType(), mediaItem, checkRealData, visable, isBatch);
                if (mSupportFragmentType.contains(46)) {
                    addData(46, mediaItem, checkRealData, visable, isBatch);
                }
            } else {
                // a composite item goes to every supported fragment whose type it contains
                for (int i : mSupportFragmentType) {
                    // A directory that contains none of the supported types is not stored
                    // anywhere.
                    if (mediaItem.containSubFileType(i)) {
                        addData(i, mediaItem, checkRealData, visable, isBatch);
                    }
                }
            }
        }
    }

    private void addData(int fragmentType, MediaFileItem mediaFileItem, boolean checkRealData,
                         boolean visable, boolean isBatch) {
        boolean doAdd = true;
        int index = getFragmentIndex(fragmentType);
        if (index >= 0 && index < mSupportFragment.size()) {
            BaseFragment baseFragment = mSupportFragment.get(index);
            List<MediaFileItem> mediaFileItems = mMediaItemData.get(index);
            // Matching relies on MediaFileItem equality; remove then add at the same position
            // keeps the old item's place in the list.
            if (checkRealData && mediaFileItems.contains(mediaFileItem)) {
                int position = mediaFileItems.indexOf(mediaFileItem);
                LogUtils.w(TAG, "contains position: " + position +
                        " fragmentType: " + fragmentType +
                        " oldItem: " + mediaFileItems.get(position) +
                        " newItem: " + mediaFileItem);
                mediaFileItems.remove(position);
                mediaFileItems.add(position, mediaFileItem);
                doAdd = false;
            }
            if (doAdd) {
                // Only a directory added while visible goes to the head of the list; every other
                // item is appended.
                if (!visable || mediaFileItem.getFileType() != MediaFileItem.TYPE_DIR) {
                    mediaFileItems.add(mediaFileItem);
                } else {
                    mediaFileItems.add(0, mediaFileItem);
                }
            }
            // A fragment that is missing or not resumed only gets the dirty flag and picks up the
            // list later. A resumed fragment gets just this item, with !isBatch as the third
            // argument.
            if (baseFragment == null || !baseFragment.isResumed()) {
                mDataChanged.set(index, true);
            } else {
                baseFragment.addData(mediaFileItem, visable, !isBatch);
            }
        } else {
            LogUtils.e(TAG, "addData mediaFileItem: " + mediaFileItem +
                    " checkRealData: " + checkRealData +
                    " fragmentType: " + fragmentType +
                    " index: " + index);
        }
    }

    /**
     * Empties every stored list and asks each existing fragment to clear its own data.
     */
    private void clearFragment() {
        for (int i = 0; i < mSupportFragmentType.size(); i++) {
            List<MediaFileItem> mediaFileItems = mMediaItemData.get(i);
            if (mediaFileItems != null) {
                mediaFileItems.clear();
            }
            BaseFragment baseFragment = mSupportFragment.get(i);
            if (baseFragment != null) {
                baseFragment.clearData();
            } else {
                mDataChanged.set(mCurrentFragmentIndex, true);
            }
        }
    }

    private void removeToFragment(MediaFileItem mediaItem, int removeMediaFileType) {
        if (mediaItem != null) {
            LogUtils.d(TAG, "removeToFragment removeMediaFileType : " + removeMediaFileType +
                    " mediaFileType: " + mediaItem.getFileType() +
                    " removeInVideo: " + true +
                    " removeInPhoto: " + true +
                    " removeInAudio: " + true +
                    " removeInAll: " + true);
            for (int i : mSupportFragmentType) {
                removeData(i, mediaItem);
            }
        }
    }

    private void removeData(int fragmentType, MediaFileItem mediaItem) {
        int index = getFragmentIndex(fragmentType);
        if (index >= 0 && index < mSupportFragment.size()) {
            BaseFragment baseFragment = mSupportFragment.get(index);
            List<MediaFileItem> mediaFileItems = mMediaItemData.get(index);
            if (mediaFileItems != null) {
                // remove(Object) drops only the first item equal to mediaItem.
                mediaFileItems.remove(mediaItem);
            }
            // Unlike adding, an existing fragment is told about the removal whether or not it is
            // resumed; the dirty flag is set only when the fragment is null.
            if (baseFragment != null) {
                baseFragment.removeData(mediaItem);
            } else {
                LogUtils.d(TAG, "removeData baseFragment == null: " + fragmentType);
                mDataChanged.set(index, true);
            }
        } else {
            LogUtils.e(TAG, "removeData index: " + index);
        }
    }
}
