/*
 * Provides the shared base for the media-center screens: a final onCreate runs a fixed setup
 * sequence, and subclasses fill in the abstract hooks for layout, grid presenter, item decoration
 * and scene registration. A DataManager queries devices or files. Its listener callbacks are
 * forwarded to overridable onScan* hooks, and the results are shown in a leanback grid through a
 * BaseArrayObjectAdapter. The menu key or menu button opens a MenuDialog whose items depend on the
 * focused item's tag. Chosen items become FileOperator or DeviceOperator calls, and the inner
 * listener reports progress, errors and results back as dialogs, toasts and a persisted sort type.
 */
package com.ralsadex.ui_mediaCenter.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.BaseGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.component.arch.initiator.Initiator;
import com.ralsadex.ff.component.animer.utils.TCLSoundUtils;
import com.ralsadex.ui_mediaCenter.data_manager.data.DataManager;
import com.ralsadex.ui_mediaCenter.data_manager.data.DeviceOperator;
import com.ralsadex.ui_mediaCenter.data_manager.data.FileOperator;
import com.ralsadex.ui_mediaCenter.data_manager.data.OnOperateListener;
import com.ralsadex.ui_mediaCenter.main.bean.HeaderItem;
import com.ralsadex.ui_mediaCenter.main.bean.MenuItem;
import com.ralsadex.ui_mediaCenter.main.widget.BaseDialog;
import com.ralsadex.ui_mediaCenter.main.widget.MediaGridViewDecoration;
import com.ralsadex.ui_mediaCenter.main.widget.MenuDialog;
import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.data.OnDeviceChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.data.OnFileChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BaseArrayObjectAdapter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BaseItemBridgeAdapter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.OnItemStateChangedListener;
import com.ralsadex.ui_mediaCenter.middleware.utils.AppUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.SharedPreferencesUtils;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvCommonManager;
import com.ralsadex.ui_mediaCenter.view.MediaHorizontalGridView;
import com.ralsadex.uicompat.TCLButton;
import com.ralsadex.uicompat.TCLDialog;
import com.ralsadex.uicompat.TCLSeekBar;
import com.ralsadex.uicompat.TCLToast;
import com.ralsadex.walleve.wallevehelperhot.WalleveApi;
import com.ralsadex.walleve.wallevehelperhot.api.ISceneApi;

import java.util.List;

/**
 * 基类
 */
public abstract class BaseActivity extends FragmentActivity implements OnItemStateChangedListener {

    /**
     * Intent extra keys. onParseIntent reads the path, device path, media file type, device type,
     * title and background-photo keys.
     */
    public static final String EXTRA_MEDIA_FILE_TYPE = "extra_media_file_type";
    public static final String EXTRA_PATH = "extra_path";
    public static final String EXTRA_DEVICE_TYPE = "extra_device_type";
    public static final String EXTRA_DEVICE_PATH = "extra_device_path";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_ITEMS = "extra_items";
    public static final String EXTRA_BACKGROUND_PHOTO = "extra_background_photo";

    /**
     * Broadcast actions registered by registerHomeKeyReceiver. Receiving any of them can finish
     * the activity, subject to the checks in the receiver.
     */
    private final static String HOME_PRESS = "android.intent.action.ENTER_HOME";
    private final static String HOME_PRESS_TCL = "tcl.sys.intent.action.ENTER_HOME";
    private final static String CHANGE_SOURCE_RECEIVER = "com.ralsadex.tv.action.changesource";
    private static final String SCREEN_OFF = "android.intent.action.SCREEN_OFF";
    /**
     * SharedPreferences key under which onEnd stores the last sort type, read back in onCreate.
     */
    private static final String PRE_SORT_TYPE = "pre_sort_type";

    /**
     * Delay in milliseconds used by requestGridViewFocus when its delay flag is true; otherwise
     * the focus runnable is posted with 0.
     */
    private static final long DELAY_TIME_REQUEST_FOCUS = 150;
    private final static String TAG = "BaseActivity";

    protected Context mContext;
    private BasePresenter mPresenter;

    private BaseArrayObjectAdapter mMainObjectAdapter;
    protected BaseGridView mMainGridView;
    protected TCLButton mMenuButton;

    private MenuDialog mMenuDialog;
    private BroadcastReceiver mHomePressReceiver;
    private IntentFilter mHomePressFilter;
    private FileOperator mFileOperator;
    private DeviceOperator mDeviceOperator;
    /**
     * Created lazily by initFileOperator or onDeviceOperate, and shared by both operators so all
     * their callbacks reach the same dialogs.
     */
    private MyOperateListener mOperatorListener;

    /**
     * Current browsing state. The defaults (media type 1, device type 1, sort type 3) apply only
     * when the intent or stored preferences give no value, and startScan passes these fields
     * straight to the DataManager query.
     */
    protected String mCurrentAction;
    protected int mCurrentMediaFileType = 1;
    protected String mCurrentPath;
    protected int mCurrentDeviceType = 1;
    protected String mCurrentDevicePath;
    protected String mCurrentTitle;
    protected int mCurrentSortType = 3;

    /**
     * Adapter position of the last focused grid child, or -1 (RecyclerView.NO_POSITION) before any
     * child gains focus. Losing focus does not reset it.
     */
    private int mFocusedChildPosition = -1;
    protected View mFocusedChildView;

    /**
     * Set and cleared by the file-change listener. While true, onMenuClick refuses to open the
     * menu.
     */
    protected boolean mIsQueryingFile = false;
    protected boolean mBackgroundPhoto; // 是否为背景图
    protected boolean mIsScreenOff = false; // 是否锁屏
    protected boolean mIsRTL;

    protected ISceneApi mSceneApi;
    protected String mSceneId;
    protected String mSceneInfo;

    protected DataManager mDataManager;

    private OnDeviceChangeListener mOnDeviceChangeListener;
    private OnFileChangeListener mOnFileChangeListener;

    /**
     * Kept as a field so onQueryFileEnd can remove a copy that is still pending on the UI handler
     * before hiding the loading view.
     */
    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            updateLoadingView(true);
        }
    };

    /**
     * Delegates to MediaHorizontalGridView for the currently focused child. Any other grid type,
     * or no grid, yields false.
     */
    protected boolean isFocusedAtLastChild() {
        if (mMainGridView != null && mMainGridView instanceof MediaHorizontalGridView) {
            View focusedChild = mMainGridView.getFocusedChild();
            return ((MediaHorizontalGridView) mMainGridView).isFocusedAtLastChild(focusedChild);
        }
        return false;
    }

    /**
     * The method is final, so subclasses customise only through the hooks it calls. The order
     * matters: the intent is parsed before onInitUI because mCurrentDeviceType decides whether the
     * menu button is added; initGridView needs the grid found by onInitUI; onInitData builds the
     * DataManager and starts the scan only after the adapter exists.
     */
    @CallSuper
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Announces entry with reason "enter". onDestroy sends the matching "exit".
        sendMediaCenterBroadcast("enter");
        mContext = this;
        mSceneApi = WalleveApi.getInstance().getSceneApi();
        onParseIntent(getIntent());
        // A previously saved sort type overrides the default 3, so a sort chosen in an earlier
        // session is reused by the first queryAllFile.
        mCurrentSortType = SharedPreferencesUtils.get(mContext, PRE_SORT_TYPE, mCurrentSortType);
        LogUtils.d(TAG, "onCreate mCurrentMediaFileType: " + mCurrentMediaFileType
                + " mCurrentPath: " + mCurrentPath + " mCurrentDevicePath: "
                + mCurrentDevicePath + " mCurrentDeviceType: " + mCurrentDeviceType
                + " mCurrentSortType: " + mCurrentSortType);
        onCreateUI();
        onInitUI();
        initGridView();
        onInitData();
        initSceneId();
        initSceneInfo();
        registerHomeKeyReceiver();
    }

    /**
     * Looks up the grid and initialises AppCustomer, then adds a top-right menu button when the
     * platform shows an option button. The grid's context is preferred for AppCustomer, with the
     * activity as fallback when no grid was found.
     */
    @CallSuper
    protected void onInitUI() {
        mMainGridView = (BaseGridView) findViewById(getMainGridViewId());
        AppCustomer.getInstance().init(mMainGridView != null ? mMainGridView.getContext() : mContext);
        if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
            // With an option button shown, the top tips view is hidden, if the layout has one.
            View view = findViewById(R.id.top_tips);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            // No menu button for device types 1 and 5. onMenuDialogShow also never opens the menu
            // for device items of type 5 or for files on device type 5.
            if (mCurrentDeviceType != 1 && mCurrentDeviceType != 5) {
                mMenuButton = (TCLButton) getLayoutInflater().inflate(R.layout.menu_button_layout, null);
                mMenuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuClick();
                    }
                });
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The button is added to the first child of the content frame, with RelativeLayout
                // parameters. This assumes the subclass layout root is a RelativeLayout.
                ViewGroup rootLayout = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_END);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.setMarginEnd((int) getResources().getDimension(R.dimen.dp_24));
                lp.topMargin = (int) getResources().getDimension(R.dimen.top_menu_parent_marginTop);
                rootLayout.addView(mMenuButton, lp);
            }
        }
        // Recorded for subclasses that need to mirror layout-dependent behaviour.
        mIsRTL = getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Creates or reconfigures the DataManager, forwards onCreate to it, and schedules the first
     * scan.
     */
    protected void onInitData() {
        LogUtils.d(TAG, "onInitData " + mContext);
        initDataManager();
        if (mDataManager != null) {
            mDataManager.onCreate();
        }
        checkAndStartScan();
    }

    /**
     * Connects the presenter to the grid through BaseArrayObjectAdapter and BaseItemBridgeAdapter,
     * and registers this activity for item focus and click events. If the subclass returns no
     * presenter, mMainObjectAdapter stays null and every data helper below becomes a no-op.
     */
    private void initGridView() {
        if (mMainGridView != null) {
            mPresenter = getMainGridViewPresenter();
            if (mPresenter != null) {
                mPresenter.setOnItemStateChangedListener(this);
                mMainObjectAdapter = new BaseArrayObjectAdapter(mPresenter);
                BaseItemBridgeAdapter bridgeAdapter = new BaseItemBridgeAdapter(mMainObjectAdapter);
                mMainGridView.setAdapter(bridgeAdapter);
            }

            MediaGridViewDecoration decoration = getMainGridViewItemDecoration();
            if (decoration != null) {
                mMainGridView.addItemDecoration(decoration);
            }
        }
    }

    /**
     * Also used by onNewIntent. A missing string extra sets the field to null, while missing
     * numeric extras keep the current value.
     */
    @CallSuper
    protected void onParseIntent(Intent intent) {
        if (intent != null) {
            mCurrentPath = intent.getStringExtra(EXTRA_PATH);
            mCurrentDevicePath = intent.getStringExtra(EXTRA_DEVICE_PATH);
            mCurrentMediaFileType = intent.getIntExtra(EXTRA_MEDIA_FILE_TYPE, mCurrentMediaFileType);
            mCurrentDeviceType = intent.getIntExtra(EXTRA_DEVICE_TYPE, mCurrentDeviceType);
            mCurrentTitle = intent.getStringExtra(EXTRA_TITLE);
            mBackgroundPhoto = intent.getBooleanExtra(EXTRA_BACKGROUND_PHOTO, false);
            mCurrentAction = intent.getAction();
            // Background-photo mode is on when either the boolean extra is true or the intent
            // action equals the given action string.
            mBackgroundPhoto = mBackgroundPhoto
                    || TextUtils.equals("tcl.intent.action.backgroundphoto", mCurrentAction);
        }
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart " + mContext);
    }

    @CallSuper
    @Override
    protected void onNewIntent(Intent intent) {
        // Only the fields are updated here; no rescan or UI rebuild is triggered.
        super.onNewIntent(intent);
        LogUtils.d(TAG, "onNewIntent: " + intent + ", " + mContext);
        onParseIntent(intent);
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume " + mContext);
        // The screen is kept on only while this activity is in the foreground; onPause clears the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mDataManager != null) {
            mDataManager.onResume();
        }
        registerSceneInfo();
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause " + mContext);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mDataManager != null) {
            mDataManager.onPause();
        }
        // Undoes the scene registration done in onResume; skipped when the subclass has not set
        // mSceneId.
        if(null != mSceneId) {
            mSceneApi.unregisterScene(mSceneId);
            Log.d(TAG, "unregisterVoiceScene mSceneId = " + mSceneId);
        }

    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop " + mContext);
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // Cleanup sends the exit broadcast and unregisters the receiver, then destroys the
        // DataManager. Nulling mDataManager afterwards makes the run/remove handler helpers
        // silently drop later calls.
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy " + mContext);
        sendMediaCenterBroadcast("exit");
        unregisterHomeKeyReceiver();
        if (mDataManager != null) {
            mDataManager.onDestroy();
        }
        mDataManager = null;
        mFocusedChildView = null;
        mMenuDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unhandled menu presses fall through to the default key handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            if (onMenuClick()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by the presenter as the focus listener. Only gaining focus updates the remembered
     * view and adapter position, which refreshCurrent and requestGridViewFocus use later.
     */
    @Override
    public void onFocusChanged(View child, Object item, boolean hasFocus) {
        if (hasFocus) {
            mFocusedChildView = child;
            if (mMainGridView != null) {
                mFocusedChildPosition = mMainGridView.getChildAdapterPosition(child);
            }
        }
    }

    @Override
    public void onClick(Object item) {

    }

    /**
     * The handler helpers below all delegate to the DataManager. Before onInitData or after
     * onDestroy, the runnable is dropped without being run.
     */
    public void runOnWorkHandler(Runnable runnable) {
        if (mDataManager != null) {
            mDataManager.runOnWorkHandler(runnable);
        }
    }

    public void runOnWorkHandler(Runnable runnable, long delayMillis) {
        if (mDataManager != null) {
            mDataManager.runOnWorkHandler(runnable, delayMillis);
        }
    }

    public void removeOnWorkHandler(Runnable runnable) {
        if (mDataManager != null) {
            mDataManager.removeOnWorkHandler(runnable);
        }
    }

    public void runOnUiHandler(Runnable runnable) {
        if (mDataManager != null) {
            mDataManager.runOnUiHandler(runnable);
        }
    }

    public void runOnUiHandler(Runnable runnable, long delayMillis) {
        if (mDataManager != null) {
            mDataManager.runOnUiHandler(runnable, delayMillis);
        }
    }

    public void removeOnUiHandler(Runnable runnable) {
        if (mDataManager != null) {
            mDataManager.removeOnUiHandler(runnable);
        }
    }

    public String getCurrentDevicePath() {
        return mCurrentDevicePath;
    }

    /**
     * Replaces the adapter contents. A null list leaves the current items in place rather than
     * clearing them.
     */
    protected final void setData(List items) {
        if (items != null && mMainObjectAdapter != null) {
            mMainObjectAdapter.setItems(items, null);
        }
    }

    /**
     * Inserts at the front of the adapter. Clearing mFocusedChildView makes the delayed focus
     * request fall back to the first attached child instead of the old focused view.
     */
    protected final void addData(List items) {
        if (items != null) {
            if (mMainObjectAdapter != null) {
                mMainObjectAdapter.addAll(0, items);
            }
            mFocusedChildView = null;
            requestGridViewFocus(true);
        }
    }

    protected final void addData(Object data) {
        if (data != null) {
            if (mMainObjectAdapter != null) {
                mMainObjectAdapter.add(0, data);
            }
            mFocusedChildView = null;
            requestGridViewFocus(true);
        }
    }

    /**
     * False when there is no adapter or the adapter did not remove the object.
     */
    protected final boolean removeData(Object data) {
        return mMainObjectAdapter != null && mMainObjectAdapter.remove(data);
    }

    protected final boolean containData(Object data) {
        return mMainObjectAdapter != null && mMainObjectAdapter.indexOf(data) >= 0;
    }

    protected final void clearData() {
        if (mMainObjectAdapter != null) {
            mMainObjectAdapter.clear();
        }
    }

    protected final int getDataSize() {
        return mMainObjectAdapter != null ? mMainObjectAdapter.size() : 0;
    }

    /**
     * Acts as a toggle: a showing menu is dismissed, otherwise the menu opens only when no file
     * query is running and onMenuDialogShow accepts the focused view's tag. The dismiss listener
     * nulls mMenuDialog, so each opening builds a fresh dialog for the item focused at that
     * moment.
     */
    protected boolean onMenuClick() {
        View focusedChild = getCurrentFocus();
        Object focusedObject = focusedChild != null ? focusedChild.getTag() : null;
        LogUtils.d(TAG, "KEYCODE_MENU mIsQueryingFile: " + mIsQueryingFile + " focusedObject: " + focusedObject);
        if (mMenuDialog != null && mMenuDialog.isShowing()) {
            mMenuDialog.dismiss();
            LogUtils.d(TAG, "mMenuDialog.dismiss");
            return true;
        }
        if (!mIsQueryingFile && onMenuDialogShow(focusedChild, focusedObject)) {
            if (mMenuDialog == null) {
                onMenuDialogCreate(focusedObject);
            }
            mMenuDialog.show();
            return true;
        }
        return false;
    }

    /**
     * Builds the dialog and fills it via onMenuDialogSetup. Only MenuItem clicks are forwarded,
     * and dismissal drops the reference so the next opening rebuilds.
     */
    protected void onMenuDialogCreate(Object focusObject) {
        mMenuDialog = new MenuDialog(mContext);
        onMenuDialogSetup(focusObject);
        mMenuDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj) {
                if (obj instanceof MenuItem) {
                    MenuItem menuItem = (MenuItem) obj;
                    onMenuItemClick(menuItem);
                }
            }
        });
        mMenuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.d(TAG, "onDismiss mMenuDialog = null");
                mMenuDialog = null;
            }
        });
    }

    /**
     * Each menu type needs both platform support and isSupportMenu approval; type 3 is also hidden
     * on device type 2. Example: a focused HeaderItem without an option button and all types
     * supported gives main item 1 with sub-items 5 and 4, while 2 and 3 are rejected by
     * isSupportMenu.
     */
    protected void onMenuDialogSetup(Object focusObject) {
        boolean hideMenuThree = (mCurrentDeviceType == 2);
        if (AppCustomer.getInstance().getPlatform().isSupportMenu(1)
                && isSupportMenu(1, focusObject)) {
            // With an option button, types 5 and 4 appear directly as main items. Otherwise they
            // are nested as sub-items under main item 1.
            if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
                mMenuDialog.addMainItems(5);
                mMenuDialog.addMainItems(4);
            }else {
                mMenuDialog.addMainItems(1);
                mMenuDialog.setSubItems(1,
                        5, 4);
            }

        }
        if (AppCustomer.getInstance().getPlatform().isSupportMenu(2)
                && isSupportMenu(2, focusObject)) {
            mMenuDialog.addMainItems(2);
        }
        if (!hideMenuThree && AppCustomer.getInstance().getPlatform().isSupportMenu(3)
                && isSupportMenu(3, focusObject)) {
            mMenuDialog.addMainItems(3);
        }
    }

    /**
     * Header items allow only menu type 1; every other focused object allows all types. Subclasses
     * may override this.
     */
    protected boolean isSupportMenu(int menuType, Object focusObject) {
        if (focusObject instanceof HeaderItem && menuType != 1) {
            return false;
        }
        return true;
    }

    /**
     * Decides from the focused tag whether a menu can open. Device items of type 6 allow it; type
     * 5 and any other device type do not. Headers always allow it. Files allow it unless the
     * current device type is 5. With no tag, it is allowed only when the focused view is the
     * option menu button.
     */
    protected boolean onMenuDialogShow(View focusedChild, Object focusedObject) {
        if (focusedObject instanceof DeviceItem) {
            DeviceItem deviceItem = (DeviceItem) focusedObject;
            int deviceType = deviceItem.getType();
            if (6 == deviceType) {
                return true;
            } else if (5 == deviceType) {
                return false;
            }
        } else if (focusedObject instanceof HeaderItem) {
            return true;
        } else if (focusedObject instanceof MediaFileItem) {
            return 5 != mCurrentDeviceType;
        }else if(focusedObject == null
                && AppCustomer.getInstance().getPlatform().showOptionButton()
                && mMenuButton == focusedChild) {
            return true;
        }
        return false;
    }

    /**
     * Reads the focus again at click time and dismisses the menu before acting. Headers and the
     * menu button both map to file operations with a null item, and the menu button only passes
     * types 5 and 4 through.
     */
    protected void onMenuItemClick(MenuItem menuItem) {
        View focusedChild = getCurrentFocus();
        Object focusedObject = focusedChild != null ? focusedChild.getTag() : null;
        int menuType = menuItem.getType();
        LogUtils.d(TAG, "onMenuItemClick menuType: " + menuType + " focusedObject: " + focusedObject);
        if (mMenuDialog != null) {
            mMenuDialog.dismiss();
        }
        if (focusedObject instanceof DeviceItem) {
            onDeviceOperate(menuType, (DeviceItem) focusedObject);
        } else if (focusedObject instanceof HeaderItem) {
            onFileOperate(menuType, null);
        } else if (focusedObject instanceof MediaFileItem) {
            onFileOperate(menuType, (MediaFileItem) focusedObject);
        } else if(focusedObject == null
                && AppCustomer.getInstance().getPlatform().showOptionButton()
                && (menuType == 5  || menuType == 4)
                && mMenuButton == focusedChild) {
            onFileOperate(menuType, null);
        }
    }

    /**
     * Lazily creates the file operator and reports whether the clicked file still exists, so
     * callers can skip opening a missing file.
     */
    protected boolean onMediaFileItemClick(MediaFileItem mediaFileItem) {
        initFileOperator();
        return mFileOperator.isExist(mediaFileItem);
    }

    /**
     * Only operation type 2 does anything for devices. Unlike initFileOperator, the device
     * operator is not handed to the listener.
     */
    protected void onDeviceOperate(int optType, DeviceItem deviceItem) {
        if (mOperatorListener == null) {
            mOperatorListener = new MyOperateListener(this);
        }

        if (mDeviceOperator == null) {
            mDeviceOperator = new DeviceOperator(mDataManager, mOperatorListener, this);
        }

        switch (optType) {
            case 2:
                mDeviceOperator.delete(false, true, deviceItem);
                break;
        }
    }

    /**
     * Types 5 and 4 sort with keys 3 and 2, the same values onEnd later stores as
     * mCurrentSortType. Type 3 copies and type 2 deletes with the first argument true; the
     * confirmation dialog later calls delete again with false.
     */
    protected void onFileOperate(int optType, MediaFileItem mediaFileItem) {
        initFileOperator();
        switch (optType) {
            case 5:
                mFileOperator.sort(false, 3);
                break;
            case 4:
                mFileOperator.sort(false, 2);
                break;
            case 3:
                mFileOperator.copy(false, mediaFileItem, mCurrentMediaFileType);
                break;
            case 2:
                mFileOperator.delete(true, mediaFileItem, mCurrentMediaFileType);
                break;
        }
    }

    /**
     * The listener gets a reference to the file operator so its confirm and progress dialogs can
     * call delete and cancel on it.
     */
    private void initFileOperator() {
        if (mOperatorListener == null) {
            mOperatorListener = new MyOperateListener(this);
        }

        if (mFileOperator == null) {
            mFileOperator = new FileOperator(mDataManager, mOperatorListener, this);
            mOperatorListener.setFileOperator(mFileOperator);
        }
    }

    /**
     * The receiver and filter are built once and registered in onCreate, then unregistered in
     * onDestroy.
     */
    private void registerHomeKeyReceiver() {
        if (mHomePressReceiver == null) {
            mHomePressReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    LogUtils.d(TAG, "mHomePressReceiver intent=" + intent + ", " + mContext);
                    // A source-change broadcast is ignored only when this app is on top and the
                    // current source is storage. In every other case it reaches the final else
                    // branch below and finishes the activity.
                    if (CHANGE_SOURCE_RECEIVER.equals(action)) {
                        String topPkgName = AppUtils.getTopPackageName();
                        LogUtils.d(TAG, "mHomePressReceiver topPackageName: " + topPkgName);
                        // 本应用在最前且当前信源为存储时不退出
                        if (getPackageName().equals(topPkgName)) {
                            if(TTvCommonManager.isCurrentSourceStorage(mContext)) {
                                LogUtils.d(TAG, "mHomePressReceiver isCurrentSourceStorage");
                                return ;
                            }
                        }
                    }
                    // Any action other than screen-off resets the flag to false.
                    mIsScreenOff = SCREEN_OFF.equals(action);
                    View focusedChild = getCurrentFocus();
                    if (focusedChild != null) {
                        // The soft keyboard is hidden for every handled broadcast, before deciding
                        // whether to finish.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focusedChild.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // Screen-off never finishes MainActivity. For other screens it finishes unless
                    // a sound-box screen-off or a last sleep reason of sound-box mode is reported.
                    if (mIsScreenOff) {
                        if (!(mContext instanceof MainActivity)) {
                            // 音箱模式熄屏时不退出
                            if (!(AppUtils.isInSoundBoxScreenOff(mContext) || AppUtils.isLastSleepReasonModeIsSoundBox(mContext))) {
                                finish();
                            }
                        }
                    } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equalsIgnoreCase(action)) {
                        String reason = intent.getStringExtra("reason");
                        Log.d(TAG, "onReceive: reason = " + reason);
                        if (reason != null && reason.equals("homekey")) {
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    } else {
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                }
            };
        }

        if (mHomePressFilter == null) {
            mHomePressFilter = new IntentFilter();
            mHomePressFilter.addAction(HOME_PRESS);
            mHomePressFilter.addAction(HOME_PRESS_TCL);
            mHomePressFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            mHomePressFilter.addAction(CHANGE_SOURCE_RECEIVER);
            mHomePressFilter.addAction(SCREEN_OFF);
        }

        registerReceiver(mHomePressReceiver, mHomePressFilter);
    }

    private void unregisterHomeKeyReceiver() {
        if (mHomePressReceiver != null) {
            unregisterReceiver(mHomePressReceiver);
            mHomePressReceiver = null;
        }
    }

    /**
     * Scheduling goes through Initiator's delayLoad rather than calling startScan directly.
     */
    protected void checkAndStartScan() {
        Initiator.getImpl().delayLoad(this, new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        });
    }

    /**
     * With no path and device type 1, the device list is queried. Otherwise all files are queried
     * for the current device, path, media type and sort type. With the base isLoadingViewShown
     * returning true, the loading view is only requested when a subclass overrides it.
     */
    protected final void startScan() {
        LogUtils.d(TAG, "startScan mCurrentPath: " + mCurrentPath
                + " mCurrentDeviceType: " + mCurrentDeviceType + " mCurrentMediaFileType: " + mCurrentMediaFileType);
        if (mCurrentPath == null && mCurrentDeviceType == 1) {
            if (mDataManager != null) {
                mDataManager.queryDevice();
            } else {
                LogUtils.d(TAG, "startScan mDataManager is null ");
            }
        } else {
            if (mDataManager != null) {
                mDataManager.queryAllFile(mCurrentDevicePath, mCurrentDeviceType, mCurrentPath,
                        mCurrentMediaFileType, mCurrentSortType);
            }

            if (!isLoadingViewShown()) {
                updateLoadingView(true);
            }
        }
    }

    /**
     * Falls back to the grid's focused child when the remembered view is gone or hidden. The data
     * is fetched by the remembered adapter position; an out-of-range position or a missing adapter
     * throws, which is caught and leaves data null, and that null is still passed to the
     * presenter.
     */
    protected void refreshCurrent(boolean forceRefresh) {
        LogUtils.d(TAG, "refreshCurrent forceRefresh: " + forceRefresh);
        View focusedChild = mFocusedChildView;
        if ((focusedChild == null || !focusedChild.isShown()) && mMainGridView != null) {
            focusedChild = mMainGridView.getFocusedChild();
        }

        Object data = null;
        if (mFocusedChildPosition != RecyclerView.NO_POSITION) {
            try {
                data = mMainObjectAdapter.get(mFocusedChildPosition);
            } catch (Exception e) {
                LogUtils.e(TAG, "refreshCurrent e: " + e);
            }
        }

        if (mPresenter != null) {
            mPresenter.refreshCurrent(focusedChild, data, forceRefresh);
        }
    }

    protected final BaseArrayObjectAdapter getMainObjectAdapter() {
        return mMainObjectAdapter;
    }

    /**
     * Position is an adapter index, checked against the adapter size before smooth selection.
     */
    protected final void requestGridViewFocusSmooth(int position) {
        // Positions outside the adapter are ignored.
        if (mMainGridView != null && mMainObjectAdapter != null && position >= 0 && position < mMainObjectAdapter.size()) {
            mMainGridView.setSelectedPositionSmooth(position);
            mMainGridView.requestFocus();
        }
    }

    /**
     * requestLayout runs first so the children are laid out when the posted runnable looks them
     * up. The remembered focused view wins if it is still shown; otherwise focus goes to the
     * grid's first attached child view. With an empty grid nothing is focused.
     */
    protected final void requestGridViewFocus(boolean delay) {
        if(null == mMainGridView) return;
        mMainGridView.requestLayout();
        mMainGridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFocusedChildView != null && mFocusedChildView.isShown()) {
                    LogUtils.d(TAG, "requestGridViewFocus mFocusedChildView delay: " + delay);
                    mFocusedChildView.requestFocusFromTouch();
                    mFocusedChildView.requestFocus();
                } else if (mMainGridView.getChildAt(0) != null) {
                    LogUtils.d(TAG, "requestGridViewFocus 0 delay: " + delay);
                    mMainGridView.getChildAt(0).requestFocusFromTouch();
                    mMainGridView.getChildAt(0).requestFocus();
                }
            }
        }, delay ? DELAY_TIME_REQUEST_FOCUS : 0);
    }

    /**
     * Here the index counts attached child views, not adapter positions, so a nonzero index may
     * refer to a different item after scrolling. Nothing happens if no child exists at that index.
     */
    protected final void requestGridViewFocus(boolean delay, final int index) {
        if(null == mMainGridView) return;
        mMainGridView.requestLayout();
        mMainGridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMainGridView.getChildAt(index) != null) {
                    LogUtils.d(TAG, "requestGridViewFocus index: " + index + " delay: " + delay);
                    mMainGridView.getChildAt(index).requestFocus();
                }
            }
        }, delay ? DELAY_TIME_REQUEST_FOCUS : 0);
    }

    protected final View getChildView(int index) {
        return mMainGridView != null ? mMainGridView.getChildAt(index) : null;
    }

    protected int getFocusedChildPosition() {
        return mFocusedChildPosition;
    }

    /**
     * True when either the remembered child or the grid itself holds focus.
     */
    protected final boolean isFocused() {
        return (mFocusedChildView != null && mFocusedChildView.isFocused())
                || (mMainGridView != null && mMainGridView.isFocused());
    }

    /**
     * Subclass hooks: the grid view id, the content view setup called first in onCreate, the
     * presenter that initGridView binds, and an optional item decoration.
     */
    protected abstract int getMainGridViewId();

    protected abstract void onCreateUI();

    protected abstract BasePresenter getMainGridViewPresenter();

    protected abstract MediaGridViewDecoration getMainGridViewItemDecoration();

    /**
     * Empty hooks filled by the listeners in initDataManager; subclasses override the ones their
     * screen uses.
     */
    protected void onScanDeviceAppend(DeviceItem DeviceItem) {

    }

    protected void onScanDeviceAppend(List<DeviceItem> deviceItems, boolean isClear) {

    }

    protected void onScanDeviceRemoved(DeviceItem deviceItem) {

    }

    protected void onScanDeviceRemoved(List<DeviceItem> deviceItems) {

    }

    protected void onScanFileResult(List<MediaFileItem> mediaFileItems, boolean isSort) {

    }

    protected void onScanFileAppend(MediaFileItem mediaFileItem) {

    }

    protected void onScanFileAppend(List<MediaFileItem> mediaFileItems) {

    }

    protected void onScanFileRemoved(MediaFileItem mediaFileItem, int dataSize) {

    }

    /**
     * The base loading view does nothing and reports itself as shown, so the base class never
     * shows it and always posts a hide at query end.
     */
    protected void updateLoadingView(boolean show) {

    }
    protected boolean isLoadingViewShown() {
        return true;
    }

    /**
     * Builds the device listener always, and the file listener only when the device type is not 1;
     * for type 1 a null file listener is set. The DataManager is created once and re-initialised
     * with the current device type and background-photo flag on every call.
     */
    protected void initDataManager() {
        if (mOnDeviceChangeListener == null) {
            mOnDeviceChangeListener = new OnDeviceChangeListener() {
                @Override
                public void onQueryDeviceResult(List<DeviceItem> deviceItems) {
                    // A full query result replaces the list (isClear true), while added batches
                    // append (isClear false).
                    onScanDeviceAppend(deviceItems, true);
                }

                @Override
                public void onDeviceAdded(DeviceItem deviceItem) {
                    onScanDeviceAppend(deviceItem);
                }

                @Override
                public void onDeviceAdded(List<DeviceItem> deviceItems) {
                    onScanDeviceAppend(deviceItems, false);
                }

                @Override
                public void onDeviceRemoved(DeviceItem deviceItem) {
                    onScanDeviceRemoved(deviceItem);
                }

                @Override
                public void onQueryDeviceStart() {

                }

                @Override
                public void onQueryDeviceEnd() {

                }

                // A removed device whose path is a substring of mCurrentPath closes this screen.
                // For example, path "/storage/usb1/Movies" with device "/storage/usb1" finishes.
                // Device type 4 also finishes when the DataManager holds data from that device.
                @Override
                public void onDeviceRemoved(String deviceName, String devicePath) {
                    boolean currentPathMounted = false;
                    if (mCurrentPath != null && devicePath != null && mCurrentPath.contains(devicePath)) {
                        currentPathMounted = true;
                    }
                    if (currentPathMounted) {
                        LogUtils.d(TAG, "onDeviceRemoved finish");
                        finish();
                    } else {
                        if (mCurrentDeviceType == 4) {
                            if (mDataManager.hasDataFrom(devicePath)) {
                                LogUtils.d(TAG, "onDeviceRemoved TYPE_PVR finish");
                                finish();
                            }
                        }
                    }
                }
            };
        }

        if (mOnFileChangeListener == null && mCurrentDeviceType != 1) {
            mOnFileChangeListener = new OnFileChangeListener() {
                @Override
                public void onQueryFileStart(String area) {
                    mIsQueryingFile = true;
                }

                // The first appended file shows the loading view through the UI handler if it is
                // not shown yet, and marks the query as running.
                @Override
                public void onQueryFileAppend(MediaFileItem mediaFileItem) {
                    mIsQueryingFile = true;
                    if (!isLoadingViewShown()) {
                        runOnUiHandler(mLoadingRunnable);
                    }
                    onScanFileAppend(mediaFileItem);
                }

                @Override
                public void onQueryFileAppend(List<MediaFileItem> mediaFileItems) {
                    onScanFileAppend(mediaFileItems);
                }

                @Override
                public void onQueryFileResult(List<MediaFileItem> mediaFileItems) {
                    onScanFileResult(mediaFileItems, false);
                }

                // Clears the querying flag, removes a loading runnable that may still be pending,
                // and posts the hide through the UI handler rather than calling it directly.
                @Override
                public void onQueryFileEnd(String area) {
                    LogUtils.d(TAG, "onQueryFileEnd path：" + area + ", " + mContext);
                    mIsQueryingFile = false;
                    if(mDataManager != null){
                        mDataManager.removeOnUiHandler(mLoadingRunnable);
                    }
                    if (isLoadingViewShown()) {
                        runOnUiHandler(new Runnable() {
                            @Override
                            public void run() {
                                updateLoadingView(false);
                            }
                        });
                    }
                }

                @Override
                public void onFileRemoved(MediaFileItem mediaFileItem, int dataSize) {
                    onScanFileRemoved(mediaFileItem, dataSize);
                }

                @Override
                public void onError(Exception e) {

                }
            };
        }

        if (mDataManager == null) {
            mDataManager = new DataManager(this);
        }

        // init runs before setListener so the manager is configured for the current device type
        // before callbacks are attached.
        mDataManager.init(mCurrentDeviceType);
        mDataManager.setListener(mOnDeviceChangeListener, mOnFileChangeListener);
        mDataManager.setBackgroundPhoto(mBackgroundPhoto);
    }

    /**
     * Broadcasts the fixed media-center action with the given reason; onCreate passes "enter" and
     * onDestroy passes "exit".
     */
    protected void sendMediaCenterBroadcast(String s){
        Intent intent = new Intent();
        intent.setAction("com.ralsadex.ui_mediaCenter");
        intent.putExtra("reason", s);
        sendBroadcast(intent);
        LogUtils.d(TAG, "sendBroadcast action = com.ralsadex.ui_mediaCenter,reason = " + s);
    }

    /**
     * Scene hooks: onCreate calls the id and info initialisers once, and onResume calls
     * registerSceneInfo each time, paired with the unregister in onPause.
     */
    protected abstract void initSceneId();
    protected abstract void initSceneInfo();
    protected abstract  void registerSceneInfo();

    /**
     * Receives operator callbacks and turns them into dialogs, toasts, sounds, re-sorted results
     * and the persisted sort type. Its own mContext shadows the outer field and holds the same
     * activity.
     */
    private class MyOperateListener implements OnOperateListener {

        /**
         * Created on the first progress update and reused, so later progress calls only update its
         * views.
         */
        private TCLDialog mProgressDialog;
        private TextView mProgressMsg;
        private TCLSeekBar mProgressBar;
        private TextView mProgressPercent;
        private Context mContext;
        /**
         * Set only by initFileOperator; the confirm and cancel buttons check it for null before
         * use.
         */
        private FileOperator mFileOperator;

        public MyOperateListener(Context context) {
            mContext = context;
        }

        public void setFileOperator(FileOperator fileOperator) {
            mFileOperator = fileOperator;
        }

        @Override
        public void onStart(int optType, Object item) {
            LogUtils.d(TAG, "onStart operatorType: " + optType);
        }

        /**
         * Only operation type 4 with a file item asks for confirmation; device items get no dialog
         * here.
         */
        @Override
        public void onConfirm(int optType, Object item, int filterMediaFileType) {
            if (optType == 4) {
                if (item instanceof MediaFileItem) {
                    showConfirmDelete((MediaFileItem) item, filterMediaFileType);
                }
            }
        }

        @Override
        public void onProcessing(int optType, Object item, int progress, String name) {
            LogUtils.d(TAG, "onProcessing operatorType: " + optType + " progress: " + progress);
            if (item instanceof MediaFileItem) {
                showProgress(optType, (MediaFileItem) item, progress, name);
            }
        }

        /**
         * Type 4 shows the delete success toast and sound only for device or file items. Type 1
         * closes the progress dialog and reports copy success. Type 5 reports a cancel. Types 2
         * and 3 carry a sorted list that is pushed to onScanFileResult with isSort true.
         */
        @Override
        public void onEnd(int optType, Object item) {
            LogUtils.d(TAG, "onEnd operatorType: " + optType);
            switch (optType) {
                case 4:
                    if (item instanceof DeviceItem || item instanceof MediaFileItem) {
                        TCLToast.makeText(mContext, mContext.getResources().getString(
                                R.string.del_success), 1).show();
                        TCLSoundUtils.playSound(mContext, 14);
                    }
                    break;
                case 1:
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    TCLToast.makeText(mContext, mContext.getResources().getString(
                            R.string.copy_success), 1).show();
                    TCLSoundUtils.playSound(mContext, 13);
                    break;
                case 5:
                    TCLToast.makeText(mContext, mContext.getResources().getString(
                            R.string.cancel_success), 1).show();
                    break;
                case 2:
                case 3:
                    if (item instanceof List && mOnFileChangeListener != null) {
                        List mediaFileItems = (List) item;
                        if (mediaFileItems != null) {
                            LogUtils.d(TAG, "sort onQuery mediaFileItems: " + mediaFileItems);
                            onScanFileResult(mediaFileItems, true);
                        }
                        // The stored value, 2 or 3, matches the sort keys onFileOperate passes,
                        // and onCreate reads it back for the next queryAllFile. It is stored only
                        // when the item is a list and a file listener exists, so device-type-1
                        // screens never persist a sort.
                        mCurrentSortType = optType;
                        SharedPreferencesUtils.save(mContext, PRE_SORT_TYPE, optType);
                    }
                    break;
            }
        }

        @Override
        public void onError(int optType, Object item, int errorCode, String errorMsg) {
            LogUtils.d(TAG, "onError operatorType: " + optType + " errorCode: " + errorCode);
            // A failed type 1 operation closes its progress dialog before the error is shown.
            if (optType == 1 && mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            // Maps the error code to a message. For example, code 4 shows the no-space text, and
            // code 1 prefixes errorMsg, with null treated as an empty string, to the read-only
            // text. Unknown codes use the delete-failure text for operation type 4 and the
            // copy-failure text otherwise.
            String errorString = null;
            switch (errorCode) {
                case 3:
                    errorString = mContext.getString(R.string.error_no_file);
                    break;
                case 4:
                    errorString = mContext.getString(R.string.error_no_space);
                    break;
                case 2:
                    errorString = mContext.getString(R.string.error_repeat);
                    break;
                case 1:
                    if (errorMsg == null) {
                        errorMsg = "";
                    }
                    errorString = errorMsg + mContext.getString(R.string.error_read_only);
                    break;
                default:
                    if (optType == 4) {
                        errorString = mContext.getString(R.string.del_fail);
                    } else {
                        errorString = mContext.getString(R.string.copy_fail);
                    }
                    break;
            }
            showError(errorString);
        }

        /**
         * Shows the file title with OK and cancel. OK dismisses first, then calls delete with
         * false for the same item and media filter.
         */
        private void showConfirmDelete(final MediaFileItem mediaFileItem, final int filterMediaFileType) {
            TCLDialog deleteDialog = new TCLDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.del_confirm_title))
                    .setContent(mediaFileItem.getTitle())
                    .setLeftButton(mContext.getString(android.R.string.ok), new TCLDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (mFileOperator != null) {
                                mFileOperator.delete(false, mediaFileItem, filterMediaFileType);
                            }
                        }
                    })
                    .setRightButton(mContext.getString(android.R.string.cancel), new TCLDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }).create();
            deleteDialog.setNeedShowSound(false);

            deleteDialog.getLeftButton().setSoundType(16);
            deleteDialog.show();
        }

        /**
         * Single-button dialog that shows the message and only dismisses itself.
         */
        private void showError(String errorString) {
            TCLDialog errorDialog = new TCLDialog.Builder(mContext)
                    .setContent(errorString)
                    .setLeftButton(mContext.getString(android.R.string.ok), new TCLDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }).create();

            errorDialog.setNeedShowSound(false);

            errorDialog.getLeftButton().setSoundType(16);
            errorDialog.show();
        }

        /**
         * Builds the progress dialog once, with a max of 100 so progress is read as a percentage.
         * It is not cancelable, so only the cancel button closes it, and that button also asks the
         * file operator to cancel. Each call updates the message, bar and percent, so progress 42
         * shows "42%", and it reshows the dialog if it is hidden.
         */
        private void showProgress(final int optType, final MediaFileItem mediaFileItem,
                                  int progress, String name) {
            if (mProgressDialog == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.dialog_progress, null);

                mProgressDialog = new TCLDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.menu_copy))
                        .setCustomContent(view)
                        .setLeftButton(mContext.getString(R.string.copy_cancel), new TCLDialog.OnClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                if (mFileOperator != null) {
                                    mFileOperator.cancel(optType, mediaFileItem);
                                }
                                dialog.dismiss();
                            }
                        }).create();

                mProgressDialog.setNeedShowSound(false);
                mProgressDialog.setCancelable(false);

                mProgressDialog.getLeftButton().setSoundType(16);

                mProgressMsg = (TextView) view.findViewById(R.id.progressmsg);
                mProgressMsg.setText(R.string.copying);

                mProgressPercent = (TextView) view.findViewById(R.id.progress_percent);
                mProgressPercent.setText("0%");

                mProgressBar = (TCLSeekBar) view.findViewById(R.id.myView_ProgressBar);
                mProgressBar.setIndeterminate(false);
                mProgressBar.setMax(100);
            }

            if (mProgressDialog != null) {
                mProgressMsg.setText(mContext.getResources().getString(R.string.copying) + name);
                mProgressBar.setProgress(progress);
                mProgressPercent.setText(String.valueOf(progress) + "%");
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        }
    }
}
