/*
 * Shows a device's media files in a leanback grid and starts playback, directory browsing or a
 * confirm dialog when an item is clicked. newInstance picks a concrete subclass and packs the
 * arguments, and onCreate reads them back. onCreateView inflates the subclass layout, wires the
 * grid, presenter, adapter and data observer in onInitUI, and then pushes any list it already
 * holds. mMediaFileList mirrors the adapter's contents, and the data methods update both together.
 * Clicks build a play list of same-type items, capped at 100 around the clicked one, for the
 * platform player. A thumbnail listener fills in captions and writes changes through DataManager.
 */
package com.ralsadex.ui_mediaCenter.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ui_mediaCenter.data_manager.data.DataManager;
import com.ralsadex.ui_mediaCenter.main.widget.MediaGridViewDecoration;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BaseArrayObjectAdapter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BaseItemBridgeAdapter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.OnItemStateChangedListener;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.ThumbUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.thumb.AudioThumbFetcher;
import com.ralsadex.ui_mediaCenter.view.MediaVerticalGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the layout, grid and empty-view ids, the presenter and the item decoration.
 * The presenter reports clicks and focus changes back here through OnItemStateChangedListener,
 * which is why onClick and onFocusChanged carry the fragment's behaviour.
 */
public abstract class BaseFragment extends Fragment implements OnItemStateChangedListener{

    /**
     * Bundle keys written by newInstance and read in onCreate; the two sides must use the same
     * constants.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_FILE_TYPE = "file-type";
    private static final String ARG_DEVICE_TYPE = "device-type";
    private static final String ARG_DEVICE_PATH = "device-path";

    private static final String TAG = "BaseFragment";

    private ImageView mEmptyImage;
    private TextView mEmptyText;

    protected Context mContext;
    private BaseGridView mMainGridView;
    protected BaseArrayObjectAdapter mMainObjectAdapter;
    private BasePresenter mPresenter;

    /**
     * Copy of the displayed items, kept in the same order as mMainObjectAdapter. It is null until
     * the first data call, and it is kept across onDestroyView so that refreshData can restore a
     * recreated view.
     */
    private ArrayList<MediaFileItem> mMediaFileList;
    protected String mDevicePath;

    /**
     * Adapter position of the last child that gained focus, or -1 when there is none. It is reset
     * by clearData, restored by requestGridViewFocus and passed along when entering a child
     * directory.
     */
    private int mFocusedChildPosition = -1;

    /**
     * These defaults stay in effect when the arguments bundle is missing or lacks the key.
     */
    private int mColumnCount = 6;
    protected int mMediaFileType = 1;
    protected int mDeviceType = 3;
    /**
     * When true, directory clicks open a confirm dialog and photo clicks go to
     * FileListActivity.playInBlueToothPlayer instead of the normal paths.
     */
    private boolean mBackgroundPhoto = false;
    private View mEmptyLayout;

    /**
     * Play-list buffers that are cleared and refilled on each click. mClickedIndex is the clicked
     * item's index inside the list built last, after cutList has shifted it.
     */
    private ArrayList<Uri> mMediaUriList = null;
    private ArrayList<String> mMediaPathList = null;
    private int mClickedIndex = -1;
    private ArrayList<MediaBean> mMediaBeanList = null;

    /**
     * Upper bound on the length of a play list handed to a player; cutList keeps a window of this
     * size around the clicked item.
     */
    private static final int PLAY_LIST_MAX_COUNT = 100;
    private int mStartIndex = 0;
    private int mEndIndex = 0;

    /**
     * The concrete class depends only on mediaFileType: the two special values choose
     * AllFileFragment or TChannelFragment, and any other value chooses MediaFileFragment. All four
     * values go into the arguments bundle, so the fragment keeps them when the system recreates
     * it.
     */
    public static BaseFragment newInstance(String devicePath, int deviceType, int mediaFileType, int columnCount) {
        BaseFragment fragment;
        if(mediaFileType == 46) {
            fragment = new AllFileFragment();
        } else if (mediaFileType == 128) {
            fragment = new TChannelFragment();
        } else {
            fragment = new MediaFileFragment();
        }
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_PATH, devicePath);
        args.putInt(ARG_DEVICE_TYPE, deviceType);
        args.putInt(ARG_FILE_TYPE, mediaFileType);
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    protected abstract int getMainGridViewId();

    protected abstract int getEmptyLayoutId();

    /**
     * May return null. In that case no adapter is created, and the data methods only update
     * mMediaFileList.
     */
    protected abstract BasePresenter getMainGridViewPresenter();

    protected abstract MediaGridViewDecoration getMainGridViewItemDecoration();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured here and later used to start activities and as the player
        // context.
        mContext = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each read falls back to the field's current value, so a missing key keeps the
            // default.
            mColumnCount = bundle.getInt(ARG_COLUMN_COUNT, mColumnCount);
            mMediaFileType = bundle.getInt(ARG_FILE_TYPE, mMediaFileType);
            mDeviceType = bundle.getInt(ARG_DEVICE_TYPE, mDeviceType);
            mDevicePath = bundle.getString(ARG_DEVICE_PATH, mDevicePath);
        }

        LogUtils.d(TAG + mMediaFileType, "onCreate mDeviceType: " + mDeviceType);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d(TAG + mMediaFileType, "onActivityCreated");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG + mMediaFileType, "onCreateView");

        View view = inflater.inflate(onCreateView(), container, false);
        onInitUI(view);
        refreshData();
        return view;
    }

    /**
     * Returns the layout resource that the final onCreateView inflates.
     */
    protected abstract int onCreateView();

    /**
     * The empty image and text stay null when the layout has no empty view, and
     * setupBrowserEmptyView is still called with them.
     */
    protected void onInitUI(View view) {
        mMainGridView = view.findViewById(getMainGridViewId());
        mEmptyLayout = view.findViewById(getEmptyLayoutId());
        if(mEmptyLayout != null) {
            mEmptyImage = mEmptyLayout.findViewById(R.id.emptyImage);
            mEmptyText = mEmptyLayout.findViewById(R.id.emptyText);
        }
        AppCustomer.getInstance().getUIOfMediaCenter().setupBrowserEmptyView(mEmptyImage, mEmptyText, mDeviceType, mMediaFileType);
        // The presenter gets its listener and grid before the adapter wraps it, so items bound
        // from the first layout already report clicks and focus.
        mPresenter = getMainGridViewPresenter();
        if (mPresenter != null) {
            mPresenter.setOnItemStateChangedListener(this);
            mPresenter.setBaseGridView(mMainGridView);
            mMainObjectAdapter = new BaseArrayObjectAdapter(mPresenter);
        }
        
        if (mMainGridView != null) {
            // Column count and long-click scrolling apply only to MediaVerticalGridView. A null
            // item animator makes adds, removes and replaces appear without animation.
            if(mMainGridView instanceof  MediaVerticalGridView) {
                MediaVerticalGridView mediaVerticalGridView = (MediaVerticalGridView) mMainGridView;
                mediaVerticalGridView.initLayoutManager(mColumnCount);
                mediaVerticalGridView.setListenLongClickScroll(true);//setting listen long click scroll
                mediaVerticalGridView.setItemAnimator(null);
            }

            if(mMainObjectAdapter != null) {
                // The bridge adapter exposes the leanback ObjectAdapter to the RecyclerView-based
                // grid.
                BaseItemBridgeAdapter mainGridBridgeAdapter = new BaseItemBridgeAdapter(mMainObjectAdapter);
                mMainGridView.setAdapter(mainGridBridgeAdapter);
            }

            // The listener is a field so that onDestroyView can remove the same instance.
            mMainGridView.addOnScrollListener(mOnScrollListener);

            MediaGridViewDecoration decoration = getMainGridViewItemDecoration();
            if(decoration != null) {
                mMainGridView.addItemDecoration(decoration);
            }
        }

        if(mMainObjectAdapter != null) {
            // From here on, every adapter change reaches mDataObserver, which keeps the empty
            // layout in step.
            registerDataChange(true);
        }
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    /**
     * Replaces the whole contents of mMediaFileList and then of the adapter. A null list leaves
     * the current items in place and only re-evaluates the empty layout without forcing.
     */
    public void initData(List<MediaFileItem> list) {
        if(list != null) {
            LogUtils.d(TAG + mMediaFileType, "initData isResumed(): " + isResumed());

            if (mMediaFileList == null) {
                mMediaFileList = new ArrayList<>();
            } else {
                mMediaFileList.clear();
            }
            mMediaFileList.addAll(list);
            if (mMainObjectAdapter != null) {
                mMainObjectAdapter.setItems(mMediaFileList, null);
            }
        } else {
            LogUtils.d(TAG + mMediaFileType, "null ");
            updateEmptyLayout(false);
        }
    }

    /**
     * Empties both the list and the adapter, and resets the focus position so the next
     * requestGridViewFocus() selects item 0.
     */
    public void clearData() {
        LogUtils.d(TAG + mMediaFileType, "clearData isResumed(): " + isResumed());
        if (mMediaFileList == null) {
            mMediaFileList = new ArrayList<>();
        }
        mMediaFileList.clear();
        if (mMainObjectAdapter != null) {
            mMainObjectAdapter.clear();
        }
        mFocusedChildPosition = -1;
    }

    /**
     * With delay set, the item is added about 85 ms later: the work thread sleeps, then posts back
     * to the UI thread. If the activity is not a BaseActivity, or the fragment is detached,
     * neither handler runs and the delayed item is never added. The list is created first so that
     * addDataOnUI can use it.
     */
    public void addData(final MediaFileItem item, final boolean checkItemPosition, final boolean delay) {
        if(item != null) {
            LogUtils.d(TAG + mMediaFileType, "addData isResumed(): " + isResumed());
            if (mMediaFileList == null) {
                mMediaFileList = new ArrayList<>();
            }
            if(delay) {
                runOnWorkHandler(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(85);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        runOnUiHandler(new Runnable() {
                            @Override
                            public void run() {
                                addDataOnUI(item, checkItemPosition);
                            }
                        });
                    }
                });
            } else {
                addDataOnUI(item, checkItemPosition);
            }
        }
    }

    /**
     * Membership uses MediaFileItem.equals. A directory added with checkItemPosition goes after
     * the last item if that item is a directory, otherwise at index 1 if the first item is one,
     * otherwise at index 0. Example: [dirA, f1] plus dirB gives [dirA, dirB, f1], and [f1, f2]
     * gives [dirB, f1, f2]. An empty list ends up with just the directory. A duplicate is replaced
     * in place, in the adapter at the adapter's own index.
     */
    private void addDataOnUI(MediaFileItem item, boolean checkItemPosition) {
        if(!mMediaFileList.contains(item)) {
            // 16: directory
            if(checkItemPosition && item.getFileType() == MediaFileItem.TYPE_DIR) {
                boolean firstItemIsDir = false;
                boolean lastItemIsDir = false;
                if(mMediaFileList.size() > 0) {
                    MediaFileItem firstItem = mMediaFileList.get(0);
                    MediaFileItem lastItem = mMediaFileList.get(mMediaFileList.size() - 1);
                    firstItemIsDir = firstItem != null && firstItem.getFileType() == MediaFileItem.TYPE_DIR;
                    lastItemIsDir = lastItem != null && lastItem.getFileType() == MediaFileItem.TYPE_DIR;
                }

                if(lastItemIsDir) {
                    mMediaFileList.add(item);
                    if(mMainObjectAdapter != null) {
                        mMainObjectAdapter.add(item);
                    }
                } else if(firstItemIsDir) {
                    mMediaFileList.add(1, item);
                    if(mMainObjectAdapter != null) {
                        mMainObjectAdapter.add(1, item);
                    }
                } else {
                    LogUtils.d(TAG + mMediaFileType, "addData !isLastItemDir && !isFirstItemDir");
                    // Index 0 is inserted into the list, and then the adapter is cleared and
                    // refilled from the list in order.
                    mMediaFileList.add(0, item);
                    if(mMainObjectAdapter != null) {
                        mMainObjectAdapter.clear();
                        for (MediaFileItem mediaFileItem : mMediaFileList) {
                            mMainObjectAdapter.add(mediaFileItem);
                        }
                    }
                }
            } else {
                mMediaFileList.add(item);
                if (mMainObjectAdapter != null) {
                    mMainObjectAdapter.add(item);
                }
            }
        } else {
            int position = mMediaFileList.indexOf(item);
            int adapterPosition = position;
            LogUtils.w(TAG + mMediaFileType, "addData contains item: " + item + " position: " + position);
            mMediaFileList.remove(position);
            mMediaFileList.add(position, item);
            if(mMainObjectAdapter != null) {
                adapterPosition = mMainObjectAdapter.indexOf(item);
                LogUtils.w(TAG + mMediaFileType, "addData contains adapterPosition: " + position);
                mMainObjectAdapter.replace(adapterPosition, item);
            }
        }
    }

    /**
     * Returns the adapter's result, so the value is false when no adapter exists, even if the item
     * was removed from mMediaFileList.
     */
    public boolean removeData(MediaFileItem item) {
        boolean remove = false;
        if(item != null) {
            LogUtils.d(TAG + mMediaFileType, "removeData isResumed(): " + isResumed());
            if (mMediaFileList == null) {
                mMediaFileList = new ArrayList<>();
            }
            mMediaFileList.remove(item);
            if (mMainObjectAdapter != null) {
                remove = mMainObjectAdapter.remove(item);
            }
        }
        return remove;
    }

    /**
     * Does nothing before the first data call or without a presenter. A relayout is requested only
     * while resumed.
     */
    private void refreshData() {
        if (mMainObjectAdapter != null && mMediaFileList != null) {
            mMainObjectAdapter.setItems(mMediaFileList, null);
            if(isResumed()) {
                mMainGridView.requestLayout();
            }
        }
    }

    /**
     * Counts what the adapter holds, not mMediaFileList; it is 0 without an adapter.
     */
    public final int getDataSize() {
        return mMainObjectAdapter != null ? mMainObjectAdapter.size() : 0;
    }

    public void setBackgroundPhoto(boolean b) {
        mBackgroundPhoto = b;
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(TAG + mMediaFileType, "onHiddenChanged hidden: " + hidden);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LogUtils.d(TAG + mMediaFileType, "onAttachFragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.d(TAG + mMediaFileType, "onAttach");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG + mMediaFileType, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG + mMediaFileType, "onResume");
        // A forced update reapplies visibility and refreshes the presenter's focus even when the
        // empty view already matches, covering adapter changes that mDataObserver skipped while
        // not resumed.
        updateEmptyLayout(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG + mMediaFileType, "onPause");
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void abandonFocus() {

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d(TAG + mMediaFileType, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG + mMediaFileType, "onDestroyView");

        // The observer is unregistered before the adapter is dropped; onInitUI builds a new
        // adapter and registers again on the next view. mMediaFileList is kept for that restore.
        if(mMainObjectAdapter != null) {
            registerDataChange(false);
            mMainObjectAdapter = null;
        }
        if(mMainGridView != null) {
            mMainGridView.removeOnScrollListener(mOnScrollListener);
            mMainGridView = null;
        }
        mEmptyLayout = null;
        mEmptyImage = null;
        mEmptyText = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG + mMediaFileType, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.d(TAG + mMediaFileType, "onDetach");
    }

    /**
     * Dispatches on the clicked item's file type. Directories are opened in place inside
     * FileListActivity, or in a new FileListActivity otherwise. The other types build a play list
     * first, which also sets mClickedIndex, and then call the platform player. With device type 5,
     * audio, photo and video use MediaBean lists, and otherwise Uri lists. PVR always uses a Uri
     * list.
     */
    @Override
    public void onClick(Object item) {
        if(item instanceof MediaFileItem) {
            MediaFileItem mediaFileItem = (MediaFileItem) item;
            switch (mediaFileItem.getFileType()) {
                case MediaFileItem.TYPE_DIR: {
                    if ((getActivity() instanceof FileListActivity)) {
                        if(mBackgroundPhoto) {
                            // Lists the directory's files through DataManager, filtered by media
                            // type 4, and offers them in a confirm dialog instead of entering the
                            // directory.
                            initMediaPathList(mediaFileItem.getPath(), 4);
                            ((FileListActivity) getActivity()).showConfirmDialog(mMediaPathList);
                        } else {
                            FileListActivity activity = (FileListActivity) getActivity();
                            // Passes the focused position along, presumably so the activity can
                            // restore it when coming back.
                            activity.enterInToChild(mediaFileItem, mFocusedChildPosition);
                        }
                    } else {
                        Intent intent = new Intent(mContext, FileListActivity.class);
                        intent.putExtra("extra_path", mediaFileItem.getPath());
                        intent.putExtra("extra_media_file_type", mMediaFileType);
                        intent.putExtra("extra_device_type", mDeviceType);
                        intent.putExtra("extra_device_path", mDevicePath);
                        // The parent item goes through a static field rather than the Intent, so
                        // the new activity reads it from FileListActivity.sParentMediaFileItem.
                        FileListActivity.sParentMediaFileItem = mediaFileItem;
                        mContext.startActivity(intent);
                    }
                }
                break;
                case MediaFileItem.TYPE_AUDIO: {
                    if(mDeviceType == 5) {
                        initMediaBeanList(mediaFileItem);
                        AppCustomer.getInstance().getPlatform().playAudioInMediaBean(mContext, mMediaBeanList, mClickedIndex);
                    } else {
                        initFileUriList(mediaFileItem);
                        AppCustomer.getInstance().getPlatform().playAudio(mContext, mMediaUriList, mClickedIndex, false);
                    }
                }
                break;
                case MediaFileItem.TYPE_PHOTO:
                    if(mDeviceType == 5) {
                        initMediaBeanList(mediaFileItem);
                        AppCustomer.getInstance().getPlatform().playPhotoInMediaBean(mContext, mMediaBeanList, mClickedIndex);
                    } else if(mBackgroundPhoto) {
                        if (getActivity() instanceof FileListActivity) {
                            FileListActivity activity = (FileListActivity) getActivity();
                            initMediaPathList(mediaFileItem);
                            activity.playInBlueToothPlayer(mMediaPathList);
                        }
                    } else {
                        initFileUriList(mediaFileItem);
                        AppCustomer.getInstance().getPlatform().playPhoto(mContext, mDevicePath, mMediaUriList, mClickedIndex);
                    }
                    break;
                case MediaFileItem.TYPE_VIDEO: {
                    if(mDeviceType == 5) {
                        initMediaBeanList(mediaFileItem);
                        AppCustomer.getInstance().getPlatform().playVideoInMediaBean(mContext, mMediaBeanList, mClickedIndex);
                    } else {
                        initFileUriList(mediaFileItem);
                        AppCustomer.getInstance().getPlatform().playVideo(mContext, mMediaUriList, mClickedIndex);
                    }
                }
                break;
                case MediaFileItem.TYPE_PVR: {
                    initFileUriList(mediaFileItem);
                    AppCustomer.getInstance().getPlatform().playPVR(mContext, mMediaUriList, mClickedIndex);
                }
            }
        }
    }

    /**
     * Keeps items of the target's type in display order, parses each path into a Uri and skips
     * duplicate Uris. The target's index is the list size at the moment it is added. Example:
     * [dir, v1, p1, v2] with target v2 gives [v1, v2] and index 1. If the target is not found,
     * mClickedIndex keeps its earlier value. Without mMediaFileList the list stays empty.
     */
    private void initFileUriList(MediaFileItem target) {
        if (mMediaUriList == null) {
            mMediaUriList = new ArrayList<>();
        }
        mMediaUriList.clear();
        if(mMediaFileList != null) {
            for (int i = 0; i < mMediaFileList.size(); i++) {
                MediaFileItem fileItem = mMediaFileList.get(i);
                if (fileItem.getFileType() == target.getFileType()) {
                    String path = fileItem.getPath();
                    Uri uri = Uri.parse(path);
                    if (!mMediaUriList.contains(uri)) {
                        if(path.equals(target.getPath())) {
                            mClickedIndex = mMediaUriList.size();
                        }
                        mMediaUriList.add(uri);
                    }
                }
            }
            mMediaUriList = cutList(mMediaUriList);
        }

        int totalSize = mMediaUriList.size();

        LogUtils.d(TAG + mMediaFileType, "initFileUriList mMediaUriList.size(): " + totalSize + " mClickedIndex: " + mClickedIndex + " target: " + target);
        // The full list is logged only when short, to keep logs small.
        if(totalSize <= 5) {
            LogUtils.d(TAG + mMediaFileType, "initFileUriList mMediaUriList: " + mMediaUriList);
        }
    }

    private void initMediaPathList(MediaFileItem target) {
        if (mMediaPathList == null) {
            mMediaPathList = new ArrayList<>();
        }
        mMediaPathList.clear();
        if(mMediaFileList != null) {
            for (int i = 0; i < mMediaFileList.size(); i++) {
                MediaFileItem fileItem = mMediaFileList.get(i);
                if (fileItem.getFileType() == target.getFileType()) {
                    String path = fileItem.getPath();
                    String uri = "file://" + path;
                    if (!mMediaPathList.contains(uri)) {
                        if(path.equals(target.getPath())) {
                            mClickedIndex = mMediaPathList.size();
                        }
                        mMediaPathList.add(uri);
                    }
                }
            }
            mMediaPathList = cutList(mMediaPathList);
        }
        LogUtils.d(TAG + mMediaFileType, "initMediaPathList mMediaPathList.size(): " + mMediaPathList.size() + " mClickedIndex: " + mClickedIndex);
    }

    /**
     * Lists another directory through DataManager, not the displayed items. It does not set
     * mClickedIndex, so a list over 100 is windowed by cutList around whatever index an earlier
     * click left.
     */
    private void initMediaPathList(String path, int mediaFileType) {
        if (mMediaPathList == null) {
            mMediaPathList = new ArrayList<>();
        }
        mMediaPathList.clear();
        ArrayList<MediaFileItem> itemList = DataManager.getMediaFileItemList(mDevicePath, path, mediaFileType);
        if(itemList != null) {
            LogUtils.d(TAG + mMediaFileType, "initMediaPathList itemList: " + itemList.size());
            for (int i = 0; i < itemList.size(); i++) {
                MediaFileItem fileItem = itemList.get(i);
                if (fileItem.getFileType() == mediaFileType) {
                    String fileUri = "file://" + fileItem.getPath();
                    if (!mMediaPathList.contains(fileUri)) {
                        mMediaPathList.add(fileUri);
                    }
                }
            }
            mMediaPathList = cutList(mMediaPathList);
        }
        LogUtils.d(TAG + mMediaFileType, "initMediaPathList mMediaPathList.size(): " + mMediaPathList.size());
    }

    /**
     * Unlike the Uri and path builders, the clicked index is recorded before the duplicate check,
     * as the bean count at that point. Equality between beans is decided by MediaBean.equals.
     */
    private void initMediaBeanList(MediaFileItem target) {
        if (mMediaBeanList == null) {
            mMediaBeanList = new ArrayList<>();
        }
        mMediaBeanList.clear();
        if(mMediaFileList != null) {
            for (int i = 0; i < mMediaFileList.size(); i++) {
                MediaFileItem fileItem = mMediaFileList.get(i);
                if (fileItem.getFileType() == target.getFileType()) {
                    String path = fileItem.getPath();
                    if(path.equals(target.getPath())) {
                        mClickedIndex = mMediaBeanList.size();
                    }
                    MediaBean bean = new MediaBean();
                    bean.mPath = path;
                    bean.mName = fileItem.getTitle();
                    bean.mMusicPosterImagePath = fileItem.getAlbumPath();
                    bean.mSongsterName = fileItem.getAuthor();

                    if (!mMediaBeanList.contains(bean)) {
                        mMediaBeanList.add(bean);
                    }
                }
            }
            mMediaBeanList = cutList(mMediaBeanList);
        }
    }

    /**
     * Returns lists of 100 or fewer unchanged. Otherwise it returns a new list of 100 and rewrites
     * mClickedIndex for it. With 250 items: a click at 30 keeps [0,100) and index 30; a click at
     * 220, with 29 items after it, keeps [150,250) and index 70; a click at 120 keeps [70,170) and
     * index 50.
     */
    private ArrayList cutList(ArrayList list) {
        if(list == null) {
            return null;
        }
        int totalSize = list.size();
        if(totalSize <= PLAY_LIST_MAX_COUNT) {
            return list;
        }

        LogUtils.d(TAG + mMediaFileType, "cutList start totalSize: " + totalSize + " mClickedIndex: " + mClickedIndex);

        int newStartIndex = 0;
        int newEndIndex = 0;
        int newClickedIndex = 0;
        // Clicks in the first 51 positions keep the head, so the clicked item keeps its index.
        if(mClickedIndex <= (PLAY_LIST_MAX_COUNT / 2)) {
            newStartIndex = 0;
            if(PLAY_LIST_MAX_COUNT <= totalSize) {
                newEndIndex = PLAY_LIST_MAX_COUNT;
            } else {
                newEndIndex = totalSize;
            }
            newClickedIndex = mClickedIndex;
        } else if(totalSize - mClickedIndex - 1 <= (PLAY_LIST_MAX_COUNT / 2) - 1) {
            newStartIndex = totalSize - PLAY_LIST_MAX_COUNT;
            if(newStartIndex < 0) {
                newStartIndex = 0;
            }
            newEndIndex = totalSize;
            newClickedIndex = mClickedIndex - newStartIndex;
        } else {
            // Centre window: the clicked item lands exactly at index 50.
            newStartIndex = mClickedIndex - (PLAY_LIST_MAX_COUNT / 2);
            if(newStartIndex < 0) {
                newStartIndex = 0;
            }
            newEndIndex = newStartIndex + PLAY_LIST_MAX_COUNT;
            if(newEndIndex > totalSize) {
                newEndIndex = totalSize;
            }
            newClickedIndex = PLAY_LIST_MAX_COUNT / 2;
        }

        mClickedIndex = newClickedIndex;

        LogUtils.d(TAG + mMediaFileType, "cutList end newStartIndex: " + newStartIndex + " newEndIndex: " + newEndIndex + " mClickedIndex: " + mClickedIndex);

        // subList is a view of the source list, so it is copied into a standalone list.
        list = Lists.newArrayList(list.subList(newStartIndex, newEndIndex));

        return list;
    }

    /**
     * Only focus gains are recorded, so after focus leaves the grid the last focused position
     * remains for requestGridViewFocus to restore.
     */
    @Override
    public void onFocusChanged(View child, Object item, boolean hasFocus) {
        if (hasFocus && mMainGridView != null) {
            mFocusedChildPosition = mMainGridView.getChildAdapterPosition(child);
            LogUtils.d(TAG + mMediaFileType, "onFocusChanged hasFocus " + hasFocus + " item: " + item);
        }
    }

    /**
     * Any adapter change re-checks the empty layout, but only while resumed; onResume then forces
     * an update to cover changes made while paused.
     */
    private final ObjectAdapter.DataObserver mDataObserver = new ObjectAdapter.DataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            LogUtils.d(TAG + mMediaFileType, "onChanged isResumed(): " + isResumed());
            if(isResumed()) {
                updateEmptyLayout(false);
            }
        }
    };

    /**
     * Any exception, including the NullPointerException when mMainObjectAdapter is null, is logged
     * rather than thrown.
     */
    public void registerDataChange(boolean register) {
        try {
            if(register) {
                mMainObjectAdapter.registerObserver(mDataObserver);
            } else {
                mMainObjectAdapter.unregisterObserver(mDataObserver);
            }
        } catch (Exception e) {
            LogUtils.e("BaseFragment", "registerDataChange register: " + register + " e: " + e);
        }
    }

    /**
     * Selects the last focused position, or 0 when none was recorded, and then moves focus to the
     * grid.
     */
    public void requestGridViewFocus() {
        if(mMainGridView != null) {
            int targetViewIndex = 0;
            if(mFocusedChildPosition >= 0) {
                targetViewIndex = mFocusedChildPosition;
            }
            mMainGridView.setSelectedPosition(targetViewIndex);
            mMainGridView.requestFocus();
            LogUtils.d(TAG + mMediaFileType, "requestFocus targetViewIndex : " + targetViewIndex);
        }
    }

    /**
     * A tab that never got data (mMediaFileList null) has no item, nor has a negative position.
     */
    protected final MediaFileItem getFocusedMediaFileItem(int position) {
        MediaFileItem mediaFileItem = null;
        // The position is range-checked against mMediaFileList but read from the adapter, which
        // relies on both holding the same items in the same order.
        if(mMainObjectAdapter != null && mMediaFileList != null && position >= 0 && position < mMediaFileList.size()) {
            mediaFileItem = (MediaFileItem) mMainObjectAdapter.get(position);
        }
        return mediaFileItem;
    }

    protected final void requestGridViewFocusSmooth(int position) {
        // Out-of-range positions and a list that was never loaded are ignored rather than passed
        // to the grid.
        if(mMainGridView != null && mMediaFileList != null && position >= 0 && position < mMediaFileList.size()) {
            mMainGridView.setSelectedPositionSmooth(position);
            mMainGridView.requestFocus();
        }
    }

    /**
     * Unlike the smooth variant, the position is passed through without a range check.
     */
    public final void requestGridViewFocus(int position) {
        if(mMainGridView != null) {
            mMainGridView.setSelectedPosition(position);
            mMainGridView.requestFocus();
        }
    }

    /**
     * True when a child of the grid holds focus or the grid itself does; false without a grid.
     */
    public boolean isFocused() {
        boolean isFocused = false;
        if(mMainGridView != null) {
            if (mMainGridView.getFocusedChild() != null) {
                LogUtils.d(TAG + mMediaFileType, "isFocused getFocusedChild");
                isFocused = true;
            } else {
                LogUtils.d(TAG + mMediaFileType, "isFocused mMainGridView");
                isFocused = mMainGridView.isFocused();
            }
        }
        return isFocused;
    }

    /**
     * Only MediaVerticalGridView can answer this; the focused child may be null and is passed on
     * as is.
     */
    public boolean isFocusedAtFirstLine() {
        if(mMainGridView != null && mMainGridView instanceof MediaVerticalGridView) {
            MediaVerticalGridView mediaVerticalGridView = (MediaVerticalGridView) mMainGridView;
            View childView = mediaVerticalGridView.getFocusedChild();
            return mediaVerticalGridView.isFirstLineChild(childView);
        }
        return false;
    }

    public boolean isEmpty() {
        // Counts attached child views rather than adapter items, so the result can differ from
        // getDataSize, for example before the first layout.
        boolean empty = mMainGridView == null || mMainGridView.getChildCount() == 0;
        LogUtils.d(TAG + mMediaFileType, "isEmpty " + empty);
        return empty;
    }

    public boolean interceptKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    /**
     * These four wrappers do nothing when the host is not a BaseActivity, including after detach,
     * when getActivity() returns null.
     */
    public void runOnWorkHandler(Runnable r) {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).runOnWorkHandler(r);
        }
    }

    public void runOnWorkHandler(Runnable r, long delayMillis) {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).runOnWorkHandler(r, delayMillis);
        }
    }

    public void runOnUiHandler(Runnable r) {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).runOnUiHandler(r);
        }
    }

    public void runOnUiHandler(Runnable r, long delayMillis) {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).runOnUiHandler(r, delayMillis);
        }
    }

    private void updateEmptyLayout(boolean force) {
        // Shows the empty view when there is no adapter or it holds no items.
        updateEmptyLayout(mMainObjectAdapter == null || mMainObjectAdapter.size() <= 0, mMediaFileType, force);
    }

    /**
     * isShown also depends on ancestor visibility, so hasShown can be false while the view itself
     * is VISIBLE. Without force, only a change of state acts.
     */
    protected void updateEmptyLayout(boolean show, int mediaFileType, boolean force) {
        if(mEmptyLayout == null) {
            LogUtils.e(TAG + mMediaFileType, "updateEmptyLayout mEmptyLayout == null");
            return;
        }
        boolean hasShown = mEmptyLayout.isShown();
        LogUtils.d(TAG + mMediaFileType, "updateEmptyLayout show: " + show + " mediaFileType: " + mediaFileType + " hasShown: " + hasShown);
        if(show && (!hasShown || force)) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            // Null arguments let the presenter clear its current focus state while nothing is
            // shown.
            updateFocus(null, null, force);
        } else if(!show && (hasShown || force)) {
            mEmptyLayout.setVisibility(View.GONE);
            View focusedChild = mMainGridView != null ? mMainGridView.getFocusedChild() : null;
            Object focusedObj = null;

            // The focused item is looked up only when a focus position was recorded and a child
            // still holds focus; lookup errors are logged and treated as no item.
            if(mFocusedChildPosition != -1 && focusedChild != null) {
                try {
                    if (mMainObjectAdapter != null && mMainGridView != null) {
                        int position = mMainGridView.getChildAdapterPosition(focusedChild);
                        focusedObj = mMainObjectAdapter.get(position);
                    }
                } catch (Exception ex) {
                    LogUtils.e("BaseFragment", "updateEmptyLayout e: " + ex);
                }
            }

            // Falls back to the first item. On the two-argument path, hiding happens only when the
            // adapter has items, so index 0 exists.
            if(focusedObj == null && mMainObjectAdapter != null) {
                LogUtils.d(TAG + mMediaFileType, "updateFocus focusedObj == null mFocusedChildPosition: " + mFocusedChildPosition);
                focusedObj = mMainObjectAdapter.get(0);
            }

            updateFocus(focusedChild, focusedObj, force);
        }
    }

    /**
     * Subclasses may override this; the base version forwards to the presenter's refreshCurrent.
     */
    protected void updateFocus(View focusedChild, Object focusedObj, boolean force) {
        LogUtils.d(TAG + mMediaFileType, "updateFocus item: " + focusedObj);
        if(mPresenter != null) {
            mPresenter.refreshCurrent(focusedChild, focusedObj, force);
        }
    }

    protected final boolean isEmptyLayoutShown() {
        return mEmptyLayout != null && mEmptyLayout.isShown();
    }

    public ThumbUtils.OnLoadListener getOnLoadListener() {
        return mOnLoadListener;
    }

    /**
     * Success and failure run the same update, because the item's metadata may already be known
     * either way.
     */
    private final ThumbUtils.OnLoadListener mOnLoadListener = new ThumbUtils.OnLoadListener() {

        @Override
        public void onLoadFailed(boolean updateDb, MediaFileItem mediaFileItem, ImageView imageView, TextView textView) {
            updateViewAndDB(updateDb, mediaFileItem, imageView, textView);
        }

        @Override
        public void onResourceReady(boolean updateDb, MediaFileItem mediaFileItem, ImageView imageView, TextView textView) {
            updateViewAndDB(updateDb, mediaFileItem, imageView, textView);
        }
    };

    /**
     * Info counts as visible when the image is selected, or when its parent (glow mask) or
     * grandparent (info mask) is a focused AllCellsGlowLayout. Videos with a positive duration
     * show their total time only while info is visible. Audio with a known author shows it at
     * once. Otherwise the author is fetched on the work thread and written to the database there.
     * Other types change nothing.
     */
    private void updateViewAndDB(boolean updateDb, MediaFileItem mediaFileItem, ImageView imageView, TextView contentTextView) {
        //更新数据库和View
        boolean isSelected = imageView != null && imageView.isSelected();
        boolean showInfoGlowMask = false;
        boolean showInfoMask = false;
        if(!isSelected && imageView != null) {
            ViewParent viewParent = imageView.getParent();
            if(viewParent instanceof AllCellsGlowLayout) {
                showInfoGlowMask = ((AllCellsGlowLayout) viewParent).isFocused();
            } else if(viewParent != null) {
                viewParent = viewParent.getParent();
                if(viewParent instanceof AllCellsGlowLayout) {
                    showInfoMask = ((AllCellsGlowLayout) viewParent).isFocused();
                }
            }
        }

        boolean updateViewAndDb = false;
        if(mediaFileItem != null) {
            switch (mediaFileItem.getFileType()) {
                case MediaFileItem.TYPE_VIDEO: {
                    if(mediaFileItem.getTotalDuration() > 0) {
                        updateViewAndDb = true;
                        LogUtils.d(TAG + mMediaFileType, "updateViewAndDB view TYPE_VIDEO 1: " + mediaFileItem);
                        if (contentTextView != null && (isSelected || showInfoGlowMask || showInfoMask)) {
                            contentTextView.setText(mediaFileItem.getTotalTime());
                            contentTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
                case MediaFileItem.TYPE_AUDIO: {
                    if(mediaFileItem.getAuthor() != null) {
                        updateViewAndDb = true;
                        LogUtils.d(TAG + mMediaFileType, "updateViewAndDB view TYPE_AUDIO 1: " + mediaFileItem);
                        if(contentTextView != null) {
                            contentTextView.setText(mediaFileItem.getAuthor());
                            contentTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        runOnWorkHandler(new Runnable() {
                            @Override
                            public void run() {
                                AudioThumbFetcher audioThumbFetcher = new AudioThumbFetcher(mediaFileItem);
                                audioThumbFetcher.loadAuthor();
                                audioThumbFetcher.cleanup();
                                final String author = mediaFileItem.getAuthor();
                                if(author != null) {
                                    if(contentTextView != null) {
                                        runOnUiHandler(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The grid recycles views while the fetch runs, so
                                                // the author is set only if this view still shows
                                                // the same item.
                                                if(!isViewShowingItem(contentTextView, mediaFileItem)) {
                                                    return;
                                                }
                                                contentTextView.setText(author);
                                                contentTextView.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                    LogUtils.d(TAG + mMediaFileType, "updateViewAndDB view TYPE_AUDIO 2: " + mediaFileItem);
                                    // Written here because updateViewAndDb stays false on this
                                    // path, which skips the write at the end of the method.
                                    DataManager.updateDataBase(mediaFileItem);
                                }
                            }
                        });
                    }
                }
                break;
            }
        }
        // The database is written only when the caller asks for it and the metadata was already
        // present.
        if(updateDb && updateViewAndDb) {
            LogUtils.d(TAG + mMediaFileType, "updateViewAndDB updateDB mediaFileItem: " + mediaFileItem);
            DataManager.updateDataBase(mediaFileItem);
        }
    }

    /**
     * Returns false after onDestroyView has cleared the grid or adapter, or when the view is no
     * longer bound to a valid adapter position holding an equal item.
     */
    private boolean isViewShowingItem(View view, MediaFileItem item) {
        if(mMainGridView == null || mMainObjectAdapter == null) {
            return false;
        }
        RecyclerView.ViewHolder holder = mMainGridView.findContainingViewHolder(view);
        int position = holder != null ? holder.getAdapterPosition() : RecyclerView.NO_POSITION;
        return position >= 0 && position < mMainObjectAdapter.size() && item.equals(mMainObjectAdapter.get(position));
    }
}
