/*
 * Browses one device's files by media type, hosting a fragment that shows the grid while the base
 * activity scans. Intent parsing can switch to two preset modes: a PVR listing or a fixed
 * screenshot folder. Folder navigation keeps two paired stacks, one of parent items and one of
 * focus positions; enterInToChild pushes onto them, backToParent pops them, and both rescan
 * through startScan, which resets the data manager and the fragment. Scan callbacks forward items
 * into the fragment. In background-photo mode it returns a result to its caller and finishes when
 * stopped from outside. Scene commands are registered that map "moreOptions" and numbered
 * positions onto menu and item clicks.
 */
package com.ralsadex.ui_mediaCenter.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralsadex.ui_mediaCenter.main.manager.MediaFragmentManager;
import com.ralsadex.ui_mediaCenter.main.widget.MediaGridViewDecoration;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.TimeUtils;
import com.ralsadex.uicompat.TCLDialog;
import com.ralsadex.uicompat.TCLRemoteTips;
import com.ralsadex.walleve.wallevehelperhot.WalleveApi;
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class FileListActivity extends BaseActivity {
    private static final String TAG = "FileListActivity";
    private static final int REQUEST_CODE = 101;
    /**
     * When set before launch, initDataManager takes it as the starting parent and nulls it so a
     * later launch does not reuse it.
     */
    public static MediaFileItem sParentMediaFileItem;

    private FragmentManager mFragmentManager;
    private BaseFragment mMainFragment;

    private TCLDialog mConfirmDialog = null;
    /**
     * Grid position to focus when the next full scan result arrives.
     */
    private int mCurrentFocusPos = 0;
    /**
     * The top of the item stack is the folder shown. Each focus entry pushed with a child holds
     * that child's position in its parent, so returning refocuses the clicked item.
     */
    private Stack<MediaFileItem> mAllParentItemStack = new Stack<MediaFileItem>();
    private Stack<Integer> mAllFocusPositionStack = new Stack<Integer>();

    private MediaFileItem mCurrentParentFileItem;

    /**
     * True when the activity is finishing by its own call, or when back is pressed at the root in
     * background-photo mode. onStop reads it to tell those cases from an outside stop.
     */
    private boolean isStopByMySelf = false;

    /**
     * Set by onParseIntent for the two preset actions.
     */
    private boolean mPVRBrowser = false;
    private boolean mNScreenBrowser = false;

    @Override
    protected void onCreateUI() {
        setContentView(AppCustomer.getInstance().getUIOfMediaCenter().getFileActivityLayoutId());
    }

    @Override
    protected void onInitUI() {
        super.onInitUI();
        mFragmentManager = getSupportFragmentManager();
        // The fragment is chosen from device path, device type and media type. commitNow attaches
        // it synchronously, so mMainFragment is ready before updateTitle and the scan callbacks.
        mMainFragment = MediaFragmentManager.createFragment(mCurrentDevicePath, mCurrentDeviceType, mCurrentMediaFileType);
        mMainFragment.setBackgroundPhoto(mBackgroundPhoto);
        mFragmentManager.beginTransaction().add(R.id.content, mMainFragment).commitNow();

        updateTitle();

        // Background-photo mode turns the top tip into an OK/play-all hint, and device type 5
        // hides the tip.
        if (mBackgroundPhoto) {
            TCLRemoteTips tipsView = (TCLRemoteTips) findViewById(R.id.top_tips);
            tipsView.getImageView().setImageResource(R.drawable.top_icon_ok);
            tipsView.getRightTextView().setText(R.string.play_all_photo);
        } else if (mCurrentDeviceType == 5) {
            findViewById(R.id.top_tips).setVisibility(View.GONE);
        }

        TimeUtils.onConfigChanged();
    }

    @Override
    protected void onParseIntent(Intent intent) {
        // The base class parses the common fields first; the two recognised actions then overwrite
        // title, path, device type and media type.
        super.onParseIntent(intent);

        if ("com.ralsadex.ui_mediaCenter.action.PVRBrowserActivity".equals(mCurrentAction)) {
            mPVRBrowser = true;
            mCurrentTitle = "PVR";
            mCurrentPath = null;
            mCurrentDeviceType = 4;
            mCurrentMediaFileType = 2;
        } else if ("android.intent.action.nScreenBrowserActivity".equals(mCurrentAction)) {
            mNScreenBrowser = true;
            mCurrentTitle = "screenshot";
            mCurrentPath = "/storage/emulated/0/userdata/screenshot/";
            mCurrentDevicePath = "/storage/emulated/0/userdata/";
            mCurrentDeviceType = 2;
            mCurrentMediaFileType = 4;
        }
    }

    @Override
    protected void initDataManager() {
        super.initDataManager();
        // Consumes the static handoff once.
        if (sParentMediaFileItem != null) {
            mCurrentParentFileItem = sParentMediaFileItem;
            sParentMediaFileItem = null;
        }

        // With no handoff, the root parent is built from the intent's title, path and media type.
        if (mCurrentParentFileItem == null) {
            LogUtils.d(TAG, "initDataManager init mCurrentParentFileItem");
            mCurrentParentFileItem = new MediaFileItem();
            mCurrentParentFileItem.setTitle(mCurrentTitle);
            mCurrentParentFileItem.setPath(mCurrentPath);
            mCurrentParentFileItem.setFileType(mCurrentMediaFileType);
        }
        LogUtils.d(TAG, "initDataManager mCurrentParentFileItem: " + mCurrentParentFileItem);
        // The root is pushed with focus 0 so the two stacks start paired.
        mAllParentItemStack.push(mCurrentParentFileItem);
        mAllFocusPositionStack.push(mCurrentFocusPos);
        mDataManager.setParentFileItem(mCurrentParentFileItem);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Only in background-photo mode, and only for a stop the activity did not cause, it
        // broadcasts the stop action, returns an empty result, closes any open confirm dialog and
        // finishes.
        if (mBackgroundPhoto && !isStopByMySelf) {
            LogUtils.d(TAG, "onStop stop bluetooth");
            Intent intent = new Intent();
            intent.setAction("com.ralsadex.bluetooth.stop");
            sendBroadcast(intent);
            setResult(REQUEST_CODE, null);
            if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                mConfirmDialog.dismiss();
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.d(TAG, "onKeyDown KEYCODE_BACK mBackgroundPhoto: " + mBackgroundPhoto);
            // At the root (stack size 1 or less) back will finish the activity, so the stop that
            // follows is marked as self-caused. Deeper, back only goes up a folder, and a later
            // stop still counts as external.
            if (mBackgroundPhoto) {
                setResult(REQUEST_CODE, null);
                isStopByMySelf = mAllParentItemStack.size() <= 1;
            }
        } else if (keyCode == 4095) {
            LogUtils.d(TAG, "onKeyDown KEYCODE_EXIT");
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        LogUtils.d(TAG, "onBackPressed");
        // Back first walks up the folder stack; the default back runs only when no parent remains.
        if (backToParent()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Marked before super.finish() so the onStop that follows does not broadcast and finish a
        // second time.
        isStopByMySelf = true;
        super.finish();
    }

    /**
     * Ignored with a null item or no data manager. The clicked position is saved for the return
     * trip, and the child opens with focus 0.
     */
    public final void enterInToChild(final MediaFileItem mediaFileItem, int clickedPosition) {
        if (mediaFileItem == null || mDataManager == null) {
            return;
        }

        LogUtils.d(TAG, "enterInToChild mediaFileItem: " + mediaFileItem + " clickedPosition: " + clickedPosition);

        mAllParentItemStack.push(mediaFileItem);
        mAllFocusPositionStack.push(clickedPosition);

        startScan(mediaFileItem, 0);
    }

    /**
     * Example: opening the item at 7 from the root gives stacks [root, child] and [0, 7]; back
     * pops the child and 7, rescans root with focus 7 and leaves [root] and [0]. At the root it
     * pops the root and returns false, so onBackPressed falls through to the default.
     */
    public final boolean backToParent() {
        if (mAllParentItemStack.size() > 0) {
            mAllParentItemStack.pop();
            if (!mAllParentItemStack.empty()) {
                MediaFileItem mediaFileItem = mAllParentItemStack.peek();
                int focusPostion = mAllFocusPositionStack.pop().intValue();
                if (mediaFileItem != null) {
                    LogUtils.d(TAG, "backToParent mediaFileItem: " + mediaFileItem);
                    startScan(mediaFileItem, focusPostion);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The current fields are updated first because updateTitle and the scan read them. The data
     * manager is pointed at the new parent and emptied, and the fragment's data-change
     * registration is off while it is cleared and the scan starts, then turned back on.
     */
    private void startScan(MediaFileItem mediaFileItem, int focusPostion) {
        mCurrentPath = mediaFileItem.getPath();
        mCurrentTitle = mediaFileItem.getTitle();
        mCurrentParentFileItem = mediaFileItem;
        mCurrentFocusPos = focusPostion;

        mDataManager.setParentFileItem(mCurrentParentFileItem);
        mDataManager.clearFileList();

        mMainFragment.registerDataChange(false);
        mMainFragment.clearData();

        updateTitle();
        startScan();
        mMainFragment.registerDataChange(true);
    }

    @Override
    protected void onScanFileAppend(MediaFileItem mediaFileItem) {
        LogUtils.d(TAG, "onScanFileAppend");
        // Single appended items pass true as the second addData argument; batch appends below pass
        // false. Both pass false as the third argument.
        mMainFragment.addData(mediaFileItem, true, false);
    }

    @Override
    protected void onScanFileAppend(List<MediaFileItem> itemList) {
        LogUtils.d(TAG, "onScanFileAppend");
        if (itemList != null) {
            for (MediaFileItem item : itemList) {
                mMainFragment.addData(item, false, false);
            }
        }
    }

    @Override
    protected void onScanFileResult(List<MediaFileItem> itemList, boolean isDBsource) {
        LogUtils.d(TAG, "onScanFileResult mCurrentFocusPos: " + mCurrentFocusPos);
        // initData replaces the grid content; focus then goes to mCurrentFocusPos, which is 0 in a
        // newly opened folder or the remembered position after going back.
        mMainFragment.initData(itemList);
        mMainFragment.requestGridViewFocus(mCurrentFocusPos);

        // add the subCount of folder
        if (mCurrentMediaFileType == 46 && itemList != null && mCurrentParentFileItem != null) {
            LogUtils.d(TAG, "onScanFileResult itemList.size(): " + itemList.size());
            mCurrentParentFileItem.setSubCount(itemList.size());
        }
    }

    @Override
    public void onScanFileRemoved(MediaFileItem mediaFileItem, int deviceType) {
        mMainFragment.removeData(mediaFileItem);
    }

    /**
     * Empty body with no super call, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    /**
     * The activity has no grid of its own; the hosted fragment owns it, hence 0 and null here.
     */
    @Override
    protected int getMainGridViewId() {
        return 0;
    }

    @Override
    protected BasePresenter getMainGridViewPresenter() {
        return null;
    }

    @Override
    protected MediaGridViewDecoration getMainGridViewItemDecoration() {
        return null;
    }

    @Override
    protected void initSceneId() {
        // The simple class name equals TAG, which the scene callbacks compare against the "_scene"
        // extra.
        mSceneId = FileListActivity.class.getSimpleName();
    }

    @Override
    protected void initSceneInfo() {
        LogUtils.d(TAG, "initSceneInfo enter");
        // Keys are the command names; the values are the phrases registered for each.
        HashMap<String, String[]> map = new HashMap<>();
        map.put("select", new String[]{"$P(SELECT)"});
        map.put("moreOptions",
                new String[]{getResources().getString(R.string.a_voice_morelist),
                        getResources().getString(R.string.app_voice_view_more_options),
                        getResources().getString(R.string.a_voice_view_more),
                        getResources().getString(R.string.app_voice_view_more_options_by_menu)});
        mSceneInfo = WalleveApi.sceneInfoBuilder(mSceneId, WalleveApi.WindowType.ACTIVITY, map);
    }

    @Override
    protected void registerSceneInfo() {
        Log.d(TAG, "registerSceneInfo enter");
        mSceneApi.registerScene(new ISceneApiListener() {
            @Override
            public String onQuery() {
                Log.d(TAG, "registerSceneInfo onQuery mSceneInfo = " + mSceneInfo);
                return mSceneInfo;
            }

            @Override
            public void onExecuteScene(Intent intent) {
                // Only the "moreOptions" command is acted on, opening the menu. The URL decoding
                // is for logging only, and the catch exists because decode declares a checked
                // exception.
                if (intent == null) {
                    Log.d(TAG, "executeScene intent is null");
                    return;
                }
                try {
                    Log.d(TAG, "executeScene " + URLDecoder.decode(intent.toUri(0), "utf-8"));
                    if (intent.hasExtra("_scene") && intent.getStringExtra("_scene").equals(TAG)) {
                        String command = intent.getExtras().getString("_command");
                        if (!TextUtils.isEmpty(command) && "moreOptions".equals(command)) {
                            onMenuClick();
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onExecutePosition(Intent intent) {
                if (intent != null) {
                    try {
                        Log.d(TAG, "registerSceneInfo onExecutePosition " + URLDecoder.decode(intent.toUri(0), "utf-8"));
                        if (intent.hasExtra("_scene") && intent.getStringExtra("_scene").equals(TAG)) {
                            // A positive "num" is 1-based from the start; zero or negative counts
                            // back from the end. Examples with 10 items: num 3 gives index 2, and
                            // num -1 (also the value when the extra is missing) gives 9. The grid
                            // scrolls there and the item, if found, is clicked.
                            int targetPos = intent.getIntExtra("num", -1);
                            int scrollRange = mMainFragment.getDataSize();
                            if (targetPos > 0) {
                                targetPos -= 1;
                            } else {
                                targetPos = scrollRange - Math.abs(targetPos);
                            }
                            mMainFragment.requestGridViewFocusSmooth(targetPos);
                            MediaFileItem mediaFileItem = mMainFragment.getFocusedMediaFileItem(targetPos);
                            if (mediaFileItem != null) {
                                mMainFragment.onClick(mediaFileItem);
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

    /**
     * Any earlier dialog is dismissed first so only one is open. OK plays the paths; cancel only
     * closes the dialog.
     */
    public void showConfirmDialog(final ArrayList<String> pathList) {
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }

        mConfirmDialog = new TCLDialog.Builder(mContext)
                .setContent(getString(R.string.play_confirm))
                .setLeftButton(getString(android.R.string.ok), new TCLDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        playInBlueToothPlayer(pathList);
                    }
                })
                .setRightButton(mContext.getString(android.R.string.cancel), new TCLDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();

        mConfirmDialog.show();
    }

    /**
     * The paths go back under "pathlist" with REQUEST_CODE as the result code, and finish marks
     * the stop as self-caused.
     */
    public void playInBlueToothPlayer(ArrayList<String> pathList) {
        LogUtils.d(TAG, "setResult : " + pathList);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("pathlist", pathList);
        setResult(REQUEST_CODE, intent);
        finish();
    }


    /**
     * Prefers the title; otherwise it uses the text after the last "/" of the path, so
     * "/storage/a/Music" gives "Music" and a trailing slash gives an empty string. With neither
     * set, the view is left unchanged.
     */
    private void updateTitle() {
        TextView titleView = (TextView) findViewById(R.id.folder_name);
        if (mCurrentTitle != null && !"".equals(mCurrentTitle)) {
            titleView.setText(mCurrentTitle);
            titleView.setVisibility(View.VISIBLE);
        } else if (mCurrentPath != null && !"".equals(mCurrentPath)) {
            try {
                String path = mCurrentPath.substring(mCurrentPath.lastIndexOf("/") + 1);
                titleView.setText(path);
                titleView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                LogUtils.e(TAG, "updateTitle e: " + e);
            }
        }
    }
}
