/*
 * Lists storage devices in a grid and routes a click on any entry, by the entry's type, to a
 * browsing screen, a PVR screen, or the DLNA or NAS add flows. Scan callbacks from the base class
 * feed addData and removeData. checkAndShowDevice also appends two reusable "add shared device"
 * entries, and checkLocalStorage toggles an insert-USB hint after each change. The isStopByMySelf
 * flag is shared by the lifecycle methods: navigation and finish() set it, onStart clears it, and
 * onStop reads it to close the background-photo mode when something else takes the screen. The
 * activity also registers a voice scene that focuses and clicks grid entries by position, and it
 * can require a hotel lock password.
 */
package com.ralsadex.ui_mediaCenter.main;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ui_mediaCenter.main.dlna.NetShareIntroduceActivity;
import com.ralsadex.ui_mediaCenter.main.presenter.DevicePresenter;
import com.ralsadex.ui_mediaCenter.main.widget.MediaGridViewDecoration;
import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataSourceManager;
import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BaseArrayObjectAdapter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.nas.NasApi;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvCommonManager;
import com.ralsadex.uicompat.TCLDialog;
import com.ralsadex.uicompat.TCLEditText;
import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.uicompat.TCLToast;
import com.ralsadex.walleve.wallevehelperhot.WalleveApi;
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Used twice: as the request code for the background-photo file list, and as the result code
     * handed back through setResult in finishSelf and onActivityResult.
     */
    private static final int REQUEST_CODE = 101;

    private View mInsertUsbLayout;
    private TCLDialog mAddMoreDialog;
    private DeviceItem mMoreDLNAItem;
    private DeviceItem mMoreNASItem;
    private TCLDialog mExitDialog;
    private View mRemoteTips;

    /**
     * True once this activity has started another screen or is finishing itself; onStop uses it to
     * tell its own navigation apart from being pushed to the background.
     */
    private boolean isStopByMySelf = false;

    @Override
    protected void onCreateUI() {
        // onDestroy schedules killProcessDelay when the screen is on, and creating the UI again
        // calls cancelKillProcess first.
        AppCustomer.getInstance().cancelKillProcess();
        setContentView(AppCustomer.getInstance().getUIOfMediaCenter().getMainActivityLayoutId());
        LogUtils.d(TAG, "onCreateUI versionCode: " + AppUtils.getAppVersionCode()
                + " versionName: " + AppUtils.getAppVersionName());
    }

    @Override
    protected void onInitUI() {
        super.onInitUI();
        mInsertUsbLayout = findViewById(R.id.layout_insert_usb);
        mRemoteTips = findViewById(R.id.top_tips);
        // The remote tips stay hidden until onFocusChanged sees a focused item of type 6.
        if (mRemoteTips != null) {
            mRemoteTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInitData() {
        // Passes a null list, which becomes an empty one, and false so nothing is cleared; this
        // seeds only the add-DLNA and add-NAS entries before the base class loads its data.
        checkAndShowDevice(null, false);
        AppCustomer.getInstance().getUIOfMediaCenter().updateBrowserMediaFileType();
        super.onInitData();
        // On hotel-locked platforms the password dialog opens right away, and its cancel button
        // finishes the activity.
        if (AppCustomer.getInstance().getPlatform().isHotelUsbLock(mContext)) {
            showLockPasswordDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopByMySelf = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This compares against the literal word "null", not a null reference; for any other
        // client type the source switch runs on the work handler rather than on the UI thread.
        if (!"null".equals(AppCustomer.getInstance().getPlatform().getClientType())) {
            runOnWorkHandler(mSourceChangeRunnable);
        }
        refreshCurrent(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only in background-photo mode, and only when the stop did not come from this activity's
        // own navigation or finish(): it broadcasts the bluetooth stop action and closes itself.
        // Because finish() sets the flag again, a later onStop does not repeat this.
        if (!isStopByMySelf && mBackgroundPhoto) {
            Intent bluetooth = new Intent();
            bluetooth.setAction("com.ralsadex.bluetooth.stop");
            sendBroadcast(bluetooth);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy mIsScreenOff: " + mIsScreenOff);
        // The second argument is true only when the screen is on. Clearing the async UI config and
        // scheduling the process kill are also skipped when the screen is off.
        DataSourceManager.getInstance().stop(false, !mIsScreenOff);
        if (!mIsScreenOff) {
            AppCustomer.getInstance().clearAsyncUIConfig();
            AppCustomer.getInstance().killProcessDelay();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the T-channel option is shown, BACK opens the exit dialog and the key is consumed.
        // Otherwise finishSelf runs and the key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (AppCustomer.getInstance().getUIOfMediaCenter().showTChannel()) {
                showExitDialog();
                return true;
            } else {
                finishSelf();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishSelf() {
        LogUtils.d(TAG, "onKeyDown(KEYCODE_BACK)");
        // Returns REQUEST_CODE with no data, then sends the SHOW_SAVE_VIEW broadcast before
        // finishing.
        setResult(REQUEST_CODE, null);
        Intent bluetooth = new Intent();
        bluetooth.setAction("com.android.tcl.SHOW_SAVE_VIEW");
        sendBroadcast(bluetooth);
        finish();
        LogUtils.d(TAG, "onKeyDown(KEYCODE_BACK) " + "sendBroadcast " + "com.android.tcl.SHOW_SAVE_VIEW");
    }

    @Override
    public void onFocusChanged(View view, Object data, boolean gainFocus) {
        super.onFocusChanged(view, data, gainFocus);
        // Only a DeviceItem that gains focus changes the tips, so losing focus leaves them as they
        // were until another device item is focused.
        if (data instanceof DeviceItem && gainFocus) {
            if (mRemoteTips != null) {
                if (((DeviceItem)data).getType() == 6) {
                    mRemoteTips.setVisibility(View.VISIBLE);
                } else {
                    mRemoteTips.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onScanDeviceAppend(DeviceItem deviceItem) {
        LogUtils.d(TAG, "onScanDeviceAppend deviceItem: " + deviceItem);
        // Every append or removal recomputes the insert-USB hint, because it depends on the grid
        // size.
        addData(deviceItem);
        checkLocalStorage();
    }

    @Override
    protected void onScanDeviceAppend(List<DeviceItem> itemList, final boolean fromUsbStatusChange) {
        LogUtils.d(TAG, "onScanDeviceAppend itemList: " + itemList);
        // The method does not return after finish() here, so the empty list still goes through
        // checkAndShowDevice and checkLocalStorage below.
        if (mBackgroundPhoto && itemList != null && itemList.size() <= 0) {
            LogUtils.d(TAG, "mBackgroundPhoto, devices size <= 0");
            TCLToast.makeText(this, R.string.no_usb, Toast.LENGTH_SHORT).show();
            finish();
        }
        checkAndShowDevice(itemList, fromUsbStatusChange);
        checkLocalStorage();
    }

    @Override
    protected void onScanDeviceRemoved(DeviceItem deviceItem) {
        // The removal result is only logged; the hint is recomputed either way.
        boolean remove = removeData(deviceItem);
        LogUtils.d(TAG, "onScanDeviceRemoved deviceItem: " + deviceItem + " result: " + remove);
        checkLocalStorage();
    }

    @Override
    protected void onScanDeviceRemoved(List<DeviceItem> deviceItems) {
        // The bulk removal is only logged here; it does not remove anything from the grid.
        LogUtils.d(TAG, "onScanDeviceRemoved deviceItems: " + deviceItems);
    }
    
    private void checkAndShowDevice(List<DeviceItem> itemList, boolean fromUsbStatusChange) {
        // A null list is replaced so the add entries can still be appended to it.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // Clearing has to come before the two checks. If it came after, containData would still
        // find the old add entries and skip them, and the clear would then drop them from the
        // grid.
        if (fromUsbStatusChange) {
            clearData();
        }
        checkMoreDLNA(itemList);  
        checkMoreNAS(itemList);
        addData(itemList);
    }

    private void checkMoreDLNA(List<DeviceItem> itemList) {
        // Skipped in background-photo mode. The entry is created once and the same object is
        // reused on every call, so containData finds it and it is never appended twice. Its type 7
        // is what onClick matches.
        if (!mBackgroundPhoto && AppCustomer.getInstance().getPlatform().showMoreDLNA()) {
            if (mMoreDLNAItem == null) {
                mMoreDLNAItem = new DeviceItem();
                mMoreDLNAItem.setType(7);
                mMoreDLNAItem.setTitle(getString(R.string.dlna_add_shared_device));
            }
            if (!containData(mMoreDLNAItem)) {
                LogUtils.d(TAG, "mMoreDLNAItem");
                itemList.add(mMoreDLNAItem);
            }
        }
    }

    private void checkMoreNAS(List<DeviceItem> itemList) {
        // Same pattern as the DLNA entry, with type 8, which onClick routes to the NAS add screen.
        if (!mBackgroundPhoto && AppCustomer.getInstance().getPlatform().showMoreNAS()) {
            if (mMoreNASItem == null) {
                mMoreNASItem = new DeviceItem();
                mMoreNASItem.setType(8);
                mMoreNASItem.setTitle(getString(R.string.nas_add_shared_device));
            }
            if (!containData(mMoreNASItem)) {
                LogUtils.d(TAG, "mMoreNASItem");
                itemList.add(mMoreNASItem);
            }
        }
    }

    private void checkLocalStorage() {
        // The hint is shown only on platforms that hide local storage, and only while the grid has
        // at most one entry. For example, with just the add-DLNA entry the size is 1 and the hint
        // shows; one drive makes the size 2 and hides it. With both add entries present the size
        // is already 2, so the hint stays hidden.
        if (AppCustomer.getInstance().getPlatform().hideLocalStorage()) {
            boolean showInsertLayout = getDataSize() <= 1;
            LogUtils.d(TAG, "checkLocalStorage showInsertLayout: " + showInsertLayout);
            if (mInsertUsbLayout != null) {
                mInsertUsbLayout.setVisibility(showInsertLayout ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onClick(Object data) {
        super.onClick(data);
        if (data instanceof DeviceItem) {
            // This is set before any screen starts, so the onStop that follows is treated as this
            // activity's own navigation and not as leaving background-photo mode.
            isStopByMySelf = true;
            final DeviceItem deviceItem = ((DeviceItem)data);

            switch (deviceItem.getType()) {
                case 4:
                    // Type 4 passes the device path to the PVR launcher.
                    startPVRInJP(deviceItem.getPath());
                    break;
                case 5:
                    // For type 5 the title is sent as both the path and the device path, with
                    // media file type 2.
                    Intent dlnaIntent = new Intent(mContext, FileListActivity.class);
                    dlnaIntent.putExtra("extra_path", deviceItem.getTitle());
                    dlnaIntent.putExtra("extra_device_path", deviceItem.getTitle());
                    dlnaIntent.putExtra("extra_device_type", deviceItem.getType());
                    dlnaIntent.putExtra("extra_media_file_type", 2);
                    startActivity(dlnaIntent);
                    AppCustomer.getInstance().getPlatform().reportClickEvent("DLNA", deviceItem.getTitle());
                    break;
                case 6:
                    Intent videoIntent = new Intent();
                    videoIntent.setClass(mContext, MediaBrowserActivity.class);
                    videoIntent.putExtra("extra_path", deviceItem.getPath());
                    videoIntent.putExtra("extra_device_path", deviceItem.getPath());
                    videoIntent.putExtra("extra_device_type", deviceItem.getType());
                    startActivity(videoIntent);
                    break;
                case 7:
                    AppCustomer.getInstance().getPlatform().reportClickEvent("DLNA_EXPLAIN", deviceItem.getTitle());
                    startDLNAIntroduceActivity();
                    break;
                case 8:
                    startNAS();
                    break;
                default:
                    Intent intent = new Intent();
                    intent.putExtra("extra_path", deviceItem.getPath());
                    intent.putExtra("extra_device_path", deviceItem.getPath());
                    intent.putExtra("extra_device_type", deviceItem.getType());
                    // Background-photo mode opens the file list for a result with media file type
                    // 4. Whatever it returns finishes this activity in onActivityResult.
                    if (mBackgroundPhoto) {
                        intent.setClass(mContext, FileListActivity.class);
                        intent.putExtra("extra_title", deviceItem.getTitle());
                        intent.putExtra("extra_background_photo", true);
                        intent.putExtra("extra_media_file_type", 4);
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        AppCustomer.getInstance().getPlatform().reportClickEvent("USB", deviceItem.getTitle());
                        intent.setClass(mContext, MediaBrowserActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    private void startPVRInJP(String path) {
        // First tries the global key service, and only if it resolves. On success it returns; if
        // the service does not resolve or starting it throws, it falls back to the PVR_LIST
        // activity with the mount path. An exception there is only printed.
        Intent intentt = new Intent();
        intentt.setComponent(new ComponentName("com.ralsadex.tv", "com.ralsadex.tv.service.GlobalKeyService"));
        intentt.putExtra("keyCode", 0x101e);
        if (null != getResolveInfo(mContext,intentt,"service")) {
            try {
                LogUtils.d(TAG, "startPVRInJP GlobalKeyService");
                mContext.startService(intentt);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.setAction("com.ralsadex.tv.action.PVR_LIST");
        intent.putExtra("mountPath", path);
        try {
            LogUtils.d(TAG, "startPVRInJP PVR_LIST");
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null context or intent, or when the lookup throws. A state of "service"
     * (ignoring case) resolves a service; any other value, including "activity", resolves an
     * activity.
     */
    public static ResolveInfo getResolveInfo(Context context, Intent intent, String state) {
        if (intent == null || context == null) {
            return null;
        }
        try {
            if ("service".equalsIgnoreCase(state)) {
                return context.getPackageManager().resolveService(intent, 0);
            } else if ("activity".equalsIgnoreCase(state)) {
                return context.getPackageManager().resolveActivity(intent, 0);
            } else {
                return context.getPackageManager().resolveActivity(intent, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are not checked. Any result is handed on as this activity's
        // result with REQUEST_CODE, and then this activity finishes.
        isStopByMySelf = true;
        setResult(REQUEST_CODE, data);
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Every finish path, including the lock dialog's cancel and the empty-device toast, marks
        // the stop as self-caused before onStop runs.
        isStopByMySelf = true;
        super.finish();
    }

    @Override
    protected boolean isSupportMenu(int itemType, Object data) {
        // A menu is offered only for items of type 2, and only when the platform shows NAS.
        return AppCustomer.getInstance().getPlatform().showNAS() && 2 == itemType;
    }

    @Override
    protected int getMainGridViewId() {
        return R.id.mainGridView;
    }

    @Override
    protected BasePresenter getMainGridViewPresenter() {
        return new DevicePresenter(this);
    }

    @Override
    protected MediaGridViewDecoration getMainGridViewItemDecoration() {
        // The branches are checked in order, so portrait layout wins over the overseas one. Only
        // the overseas decoration is given the screen width in pixels.
        if (AppCustomer.getInstance().isPort()) {
            return new MediaGridViewDecoration(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.device_grid_view_decoration_marginTopBottom),
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (AppCustomer.getInstance().getPlatform().isOverSea()) {
            MediaGridViewDecoration decoration = new MediaGridViewDecoration(
                    getResources().getDimensionPixelSize(R.dimen.device_grid_view_decoration_width),
                    2, getResources().getDimensionPixelSize(R.dimen.device_grid_view_decoration_marginStartEnd),
                    0);
            decoration.setParentWidth(getResources().getDisplayMetrics().widthPixels);
            return decoration;
        }
        return new MediaGridViewDecoration(
                getResources().getDimensionPixelSize(R.dimen.device_grid_view_decoration_width),
                5, getResources().getDimensionPixelSize(R.dimen.device_grid_view_decoration_marginStartEnd),
                0);
    }

    @Override
    protected void initSceneId() {
        // The simple class name is "MainActivity". onExecutePosition compares the "_scene" extra
        // against that same text.
        mSceneId = MainActivity.class.getSimpleName();
    }

    @Override
    protected void initSceneInfo() {
        LogUtils.d(TAG, "initSceneInfo enter");
        //构建语音命令查询
        HashMap<String, String[]> query = new HashMap<>();
        query.put("select", new String[]{"$P(SELECT)"});
        // Builds the scene description for this activity window, mapping the "select" query to its
        // parameter placeholder.
        mSceneInfo = WalleveApi.sceneInfoBuilder(mSceneId, WalleveApi.WindowType.ACTIVITY, query);
    }

    @Override
    protected void registerSceneInfo() {
        Log.d(TAG, "registerSceneInfo enter");
        // onQuery returns the prebuilt scene info. Of the callbacks, only onExecutePosition acts;
        // the others only log.
        mSceneApi.registerScene(new ISceneApiListener() {
            @Override
            public String onQuery() {
                Log.d(TAG, "registerSceneInfo onQuery mSceneInfo = " + mSceneInfo);
                return mSceneInfo;
            }

            @Override
            public void onExecuteScene(Intent intent) {
                Log.d(TAG, "registerSceneInfo onExecuteScene");
            }

            @Override
            public void onExecutePosition(Intent intent) {
                if (intent != null) {
                    try {
                        // The URI is decoded only for the log. The UnsupportedEncodingException
                        // this can throw is caught below.
                        Log.d(TAG, "onExecutePosition " + URLDecoder.decode(intent.toUri(0), "utf-8"));
                        if (intent.hasExtra("_scene")
                                && intent.getStringExtra("_scene").equals("MainActivity")) {
                            // A positive num is 1-based. Zero, negative, or a missing num (default
                            // -1) counts back from the end. With 4 entries: num 2 gives index 1,
                            // num -1 gives 3, and num 0 gives 4, which is out of range, so nothing
                            // is clicked.
                            int pos = intent.getIntExtra("num", -1);
                            int gridViewSize = getDataSize();
                            if (pos > 0) {
                                pos = pos - 1;
                            } else {
                                pos = gridViewSize - Math.abs(pos);
                            }
                            requestGridViewFocusSmooth(pos);
                            BaseArrayObjectAdapter adapter = getMainObjectAdapter();
                            // Clicks only when the index falls inside the adapter, as the focus
                            // request above only moves then.
                            if (adapter != null && pos >= 0 && pos < adapter.size()) {
                                DeviceItem deviceItem = (DeviceItem) adapter.get(pos);
                                if (deviceItem != null) {
                                    onClick(deviceItem);
                                }
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onShowIcon() {
                Log.d(TAG, "registerSceneInfo onShowIcon");
            }

            @Override
            public void onHideIcon() {
                Log.d(TAG, "registerSceneInfo onHideIcon");
            }

        }, WalleveApi.WindowType.ACTIVITY, mSceneId);
    }

    private void showExitDialog() {
        // Built once and reused on every BACK. The left button runs finishSelf; the right button
        // opens the T channel with the SOURCE_EXIT_DIALOG source tag.
        if (mExitDialog == null) {
            mExitDialog = new TCLDialog.Builder(mContext)
                    .setContent(getString(R.string.exit_dialog_content))
                    .setLeftButton(getString(R.string.exit_dialog_ok), new TCLDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            finishSelf();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setRightButton(getString(R.string.exit_dialog_tchannel), new TCLDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            AppCustomer.getInstance().getPlatform().startTChannel(mContext, "SOURCE_EXIT_DIALOG");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();
            mExitDialog.getRightButton().setAllCaps(false);
            mExitDialog.getRightButton().setSoundType(16);
        }
        mExitDialog.show();
    }

    private void startDLNAIntroduceActivity() {
        startActivity(new Intent(this, NetShareIntroduceActivity.class));
    }

    private void startNAS() {
        // The NAS add screen is reached through the NasApi component lookup.
        CA.of(NasApi.class).startNASAddActivity();
    }

    private TCLDialog mLockDialog;
    private TCLEditText mLockEditText;
    private TCLTextView mLockIncorrectText;
    /**
     * The dialog and its two views are inflated once and reused. Each show hides the error text,
     * sets numeric password input, and focuses the field.
     */
    private void showLockPasswordDialog() {
        LogUtils.d(TAG, "showLockPasswordDialog");
        if (mLockDialog == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_lock, null);
            mLockDialog = new TCLDialog.Builder(mContext)
                    .setCustomContent(view)
                    .setLeftButton(getString(android.R.string.ok), new TCLDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            if (mLockEditText != null) {
                                String password = mLockEditText.getText().toString();
                                // An empty entry shows the empty-password message and keeps the
                                // dialog open.
                                if (password == null || "".equals(password)) {
                                    if (mLockIncorrectText != null) {
                                        mLockIncorrectText.setText(R.string.pwd_empty);
                                        mLockIncorrectText.setVisibility(View.VISIBLE);
                                    }
                                    return;
                                }
                                // A wrong password shows the incorrect message and refocuses the
                                // field. Only a correct password hides the error and dismisses the
                                // dialog.
                                if (!AppCustomer.getInstance().getPlatform().isHotelPwdCorrect(mContext, password)) {
                                    mLockEditText.requestFocus();
                                    if (mLockIncorrectText != null) {
                                        mLockIncorrectText.setText(R.string.system_lock_incorrect_pwd);
                                        mLockIncorrectText.setVisibility(View.VISIBLE);
                                    }
                                    return;
                                }
                                if (mLockIncorrectText != null) {
                                    mLockIncorrectText.setVisibility(View.INVISIBLE);
                                }
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    })
                    .setRightButton(getString(android.R.string.cancel), new TCLDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // Cancel closes the whole activity, so the device grid is unreachable
                            // without the password.
                            finish();

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();
            mLockDialog.getLeftButton().setSoundType(16);
            // The dialog cannot be dismissed with BACK or by touching outside it, so only its two
            // buttons can close it.
            mLockDialog.setCancelable(false);
            mLockEditText = (TCLEditText) view.findViewById(R.id.pwdEditText);
            mLockIncorrectText = (TCLTextView) view.findViewById(R.id.pwdIncorrectText);
        }
        mLockDialog.show();
        if (mLockIncorrectText != null) {
            mLockIncorrectText.setVisibility(View.INVISIBLE);
        }
        if (mLockEditText != null) {
            mLockEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            mLockEditText.requestFocus();
        }
    }

    /**
     * Posted to the work handler from onResume. It switches the TV input source to storage only
     * when storage is not already the current source, and any exception is printed and ignored.
     */
    private final Runnable mSourceChangeRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(TAG, "mSourceChangeRunnable");
            try {
                LogUtils.d(TAG, "mSourceChangeRunnable() " + "START " + "currentInputSource");
                if (!TTvCommonManager.isCurrentSourceStorage(mContext)) {
                    LogUtils.d(TAG, "mSourceChangeRunnable() " + "setCurrentSourceStorage");
                    TTvCommonManager.setCurrentSourceStorage(mContext);
                }
                LogUtils.d(TAG, "mSourceChangeRunnable() " + "END");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
