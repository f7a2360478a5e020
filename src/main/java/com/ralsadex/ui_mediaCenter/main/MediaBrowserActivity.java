/*
 * Shows a browsing screen where a row of header items selects which media-type page of a ViewPager
 * is visible, and a file scan fills those pages with items. onInitUI builds the pager and its
 * adapter, onInitData builds header items from the customization lists and focuses the header for
 * the current type, and the scan callbacks pass items through the adapter to a
 * MediaFragmentManager. mCurrentMediaFileType is the shared state: header clicks, header focus,
 * page selection and voice scene commands set it, and key handling, focus switching and menu
 * visibility read it to find the current fragment. Key events move focus between the header grid,
 * the current page's grid and the menu button. Leaving through back or destroy cancels the pending
 * delayed scan and stops the data source.
 */
package com.ralsadex.ui_mediaCenter.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.ff.component.animer.utils.TCLSoundUtils;
import com.ralsadex.ui_mediaCenter.main.bean.HeaderItem;
import com.ralsadex.ui_mediaCenter.main.manager.MediaFragmentManager;
import com.ralsadex.ui_mediaCenter.main.presenter.HeaderPresenter;
import com.ralsadex.ui_mediaCenter.main.widget.MediaGridViewDecoration;
import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataSourceManager;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.TimeUtils;
import com.ralsadex.uicompat.TCLLoading;
import com.ralsadex.walleve.wallevehelperhot.WalleveApi;
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Works mostly through fields inherited from BaseActivity, such as mCurrentAction,
 * mCurrentMediaFileType, mFocusedChildView, mMainGridView, mMenuButton and mIsRTL, which several
 * methods here read and write.
 */
public class MediaBrowserActivity extends BaseActivity {

    private static final String TAG = "MediaBrowserActivity";
    /**
     * Compared with the launching action in onParseIntent; on a match, back press finishes without
     * opening MainActivity.
     */
    private static final String ACTION_MEDIA_BROWSER = "tcl.intent.action.mediaCenter.MediaBrowser";
    private ViewPager mBrowserViewPager;
    private TCLLoading mLoadingView;
    private BrowserFragmentAdapter mAdapter;
    /**
     * True only when the activity was started with ACTION_MEDIA_BROWSER; recomputed on every
     * parsed intent.
     */
    private boolean mActionMediaBrowser = false;

    /**
     * Set by onBackPressed after it has already stopped the data source, so onDestroy does not
     * stop it a second time; cleared on resume and on each new intent.
     */
    private boolean mIsBackPressed = false;

    @Override
    protected void onCreateUI() {
        // The layout id comes from the customization layer, so whichever layout it names needs the
        // browserViewPager, loadingView and headerGridView ids that are looked up later.
        setContentView(AppCustomer.getInstance().getUIOfMediaCenter().getBrowserActivityLayoutId());
    }

    @Override
    protected void onInitUI() {
        super.onInitUI();
        mBrowserViewPager = findViewById(R.id.browserViewPager);
        mLoadingView = findViewById(R.id.loadingView);
        // updateLoading reads mMenuButton, so it only moves the loading view if the menu button is
        // already set by this point.
        updateLoading();
        // The adapter constructor captures mCurrentDevicePath and mCurrentDeviceType, so those
        // need their values before this line runs.
        mAdapter = new BrowserFragmentAdapter();
        mBrowserViewPager.setAdapter(mAdapter);
        // The adapter is also the page-change listener, so both swipes and setCurrentItem calls
        // reach onPageSelected, which syncs the type and schedules the data display.
        mBrowserViewPager.addOnPageChangeListener(mAdapter);
        TimeUtils.onConfigChanged();
    }

    @Override
    protected void onParseIntent(Intent intent) {
        super.onParseIntent(intent);
        mActionMediaBrowser = ACTION_MEDIA_BROWSER.equals(mCurrentAction);
        mIsBackPressed = false;
    }

    @Override
    protected int getMainGridViewId() {
        return R.id.headerGridView;
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        LogUtils.d(TAG, "onInitData mCurrentMediaFileType: " + mCurrentMediaFileType);
        // The pager index for the current type is reused below as the header grid position to
        // focus.
        int currentIndex = mAdapter.getCurrentFragmentIndex(mCurrentMediaFileType);
        List<HeaderItem> headerItems = new ArrayList<>();
        // The type list and the resource-id list are read with the same index i, so the
        // customization layer has to return them in matching order and the resource list at least
        // as long.
        List<Integer> browserMediaFileTypes = AppCustomer.getInstance().getUIOfMediaCenter().getBrowserMediaFileType(true, false);
        List<Integer> browserMediaFileTypeResIds = AppCustomer.getInstance().getUIOfMediaCenter().getBrowserMediaFileTypeResId(true);
        for (int i = 0; i < browserMediaFileTypes.size(); i++) {
            int type = browserMediaFileTypes.get(i);
            HeaderItem headerItem = new HeaderItem(type, browserMediaFileTypeResIds.get(i));
            // Two specific type ids get their own HeaderItem type, 3 or 2; every other id keeps
            // whatever type the HeaderItem constructor gave it.
            if (type == 128) {
                headerItem.setType(3);
            } else if (type == 46) {
                headerItem.setType(2);
            }
            headerItems.add(headerItem);
        }
        setData(headerItems);
        //默认打开
        LogUtils.d(TAG, "requestGridViewFocus currentIndex: " + currentIndex);
        requestGridViewFocus(false, currentIndex);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d(TAG, "onRestart mIsQueryingFile: " + mIsQueryingFile);
        // Rebuilds the data manager and schedules a fresh scan only while mIsQueryingFile is set;
        // otherwise the pages keep what they already hold.
        if (mIsQueryingFile) {
            initDataManager();
            checkAndStartScan();
        }
    }

    @Override
    protected void checkAndStartScan() {
        // The scan is posted with a 600 ms delay rather than started at once, so
        // removeOnUiHandler(mScanRunnable) in onBackPressed or onDestroy can still cancel it.
        runOnUiHandler(mScanRunnable, 600);
    }

    @Override
    protected void onScanFileAppend(MediaFileItem fileItem) {
        // A single appended item is added with isNotify true, so the page is notified per item.
        mAdapter.addData(fileItem, true);
    }

    @Override
    protected void onScanFileAppend(List<MediaFileItem> itemList) {
        if (itemList != null) {
            for (MediaFileItem item : itemList) {
                // Items from a batch are added with isNotify false, unlike the single-item
                // callback above.
                mAdapter.addData(item, false);
            }
        }
    }

    @Override
    protected void onScanFileResult(List<MediaFileItem> itemList, boolean isSortFile) {
        LogUtils.d(TAG, "onScanFileResult isSortFile: " + isSortFile);
        // A null or empty result leaves the pages untouched, so an empty scan does not clear data
        // shown earlier.
        if (itemList != null && itemList.size() > 0) {
            LogUtils.d(TAG, "onScanFileResult itemList size=" + itemList.size());
            mAdapter.initData(itemList, isSortFile);
        }
    }

    @Override
    public void onScanFileRemoved(MediaFileItem currentMediaFileItem, int size) {
        // The adapter also moves focus back to the header when this removal leaves the current
        // page empty.
        mAdapter.removeData(currentMediaFileItem, size);
    }

    protected final Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable fires 600 ms after it is posted, by which time the activity may already
            // be closing.
            if (isFinishing() || isDestroyed()) {
                LogUtils.d(TAG, "mScanRunnable isFinishing() || isDestroyed()");
                return;
            }
            startScan();
        }
    };

    @Override
    protected boolean onMenuDialogShow(View v, Object item) {
        // For type 128 the menu dialog never opens; every other type falls through to the base
        // behaviour.
        return mCurrentMediaFileType == 128 ? false : super.onMenuDialogShow(v, item);
    }

    @Override
    public void onClick(Object item) {
        if (item instanceof HeaderItem) {
            // Clears the old header highlight before switching, so only one header cell stays
            // activated.
            if (mFocusedChildView != null) {
                mFocusedChildView.setActivated(false);
            }
            mCurrentMediaFileType = ((HeaderItem) item).getId();
            mBrowserViewPager.setCurrentItem(mAdapter.getCurrentFragmentIndex(mCurrentMediaFileType));
            // The new highlight target is the header child at the page index; getChildAt gives
            // null when that index is outside the grid's current children.
            mFocusedChildView = mMainGridView.getChildAt(mAdapter.getCurrentFragmentIndex(mCurrentMediaFileType));
            LogUtils.d(TAG, "onClick item: " + item + " mCurrentMediaFileType: " + mCurrentMediaFileType);
        }
    }

    @Override
    public void onFocusChanged(View v, Object item, boolean hasFocus) {
        super.onFocusChanged(v, item, hasFocus);

        // Menu button visibility follows header focus only when both the platform option-button
        // flag and showTChannel are on: hidden while type 128 has focus, shown again for any other
        // header.
        if (AppCustomer.getInstance().getPlatform().showOptionButton() && AppCustomer.getInstance().getUIOfMediaCenter().showTChannel()) {
            if (item instanceof HeaderItem) {
                HeaderItem headerItem = (HeaderItem) item;
                if (headerItem.getId() == 128) {
                    if (mMenuButton != null) {
                        mMenuButton.setVisibility(View.GONE);
                    }

                } else {
                    if (mMenuButton != null && mMenuButton.getVisibility() == View.GONE) {
                        mMenuButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        LogUtils.d(TAG, "onFocusChanged item: " + item + " hasFocus: " + hasFocus);
        // Only gaining focus switches the page; losing focus leaves mCurrentMediaFileType
        // unchanged. Unlike onClick, mFocusedChildView is not reassigned here; onPageSelected does
        // that when the type changes.
        if (item instanceof HeaderItem && hasFocus) {
            if (mFocusedChildView != null) {
                mFocusedChildView.setActivated(false);
            }
            mCurrentMediaFileType = ((HeaderItem) item).getId();
            mBrowserViewPager.setCurrentItem(mAdapter.getCurrentFragmentIndex(mCurrentMediaFileType));
            LogUtils.d(TAG, "onFocusChanged item: " + item + " mCurrentMediaFileType: " + mCurrentMediaFileType);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The current page sees every key event first; if it consumes the event, none of the
        // navigation below runs.
        BaseFragment fragment = mAdapter.getFragment(mCurrentMediaFileType);
        if (fragment.interceptKeyEvent(event)) {
            return true;
        }
        // Left and right move between the last header cell and the menu button, mirrored for RTL:
        // in LTR, right from the last cell goes to the menu and left from the menu returns; in RTL
        // the two keys swap roles.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (AppCustomer.getInstance().getPlatform().showOptionButton() && mMenuButton != null && mMenuButton.isShown()) {
                        if (!mIsRTL && mMenuButton.isFocused()) {
                            requestGridViewFocus(false);
                            return true;
                        } else if (mIsRTL && isFocusedAtLastChild()) {
                            mMenuButton.requestFocus();
                            if (mFocusedChildView != null) {
                                // The header cell stays activated while the menu button holds
                                // focus, marking which page is shown.
                                mFocusedChildView.setActivated(true);
                            }
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (AppCustomer.getInstance().getPlatform().showOptionButton() && mMenuButton != null && mMenuButton.isShown()) {
                        if (!mIsRTL && isFocusedAtLastChild()) {
                            mMenuButton.requestFocus();
                            if (mFocusedChildView != null) {
                                mFocusedChildView.setActivated(true);
                            }
                            return true;
                        } else if (mIsRTL && mMenuButton.isFocused()) {
                            requestGridViewFocus(false);
                            return true;
                        }
                    }

                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown during touch dispatch is logged and the touch is reported as
        // consumed instead of propagating.
        boolean result;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            LogUtils.e(TAG, "dispatchTouchEvent e: " + e);
            e.printStackTrace();
            result = true;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up from the page's first line returns focus to the header; up while isFocused() reports
        // true goes to the menu button. Down from the menu button returns to the header; otherwise
        // down tries switchFocus(false) to enter the page.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    LogUtils.d(TAG, "KEYCODE_DPAD_UP mCurrentMediaFileType: " + mCurrentMediaFileType);
                    BaseFragment baseFragment = mAdapter.getFragment(mCurrentMediaFileType);
                    if (baseFragment != null && baseFragment.isFocusedAtFirstLine()) {
                        LogUtils.d(TAG, "KEYCODE_DPAD_UP isFocusedAtFirstLine mCurrentMediaFileType: " + mCurrentMediaFileType);
                        if (switchFocus(true, event)) {
                            return true;
                        }
                    } else if (AppCustomer.getInstance().getPlatform().showOptionButton() && mMenuButton != null && isFocused() && mMenuButton.isShown()) {
                        mMenuButton.requestFocus();
                        mFocusedChildView.setActivated(true);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (AppCustomer.getInstance().getPlatform().showOptionButton() && mMenuButton != null && mMenuButton.isFocused()) {
                        requestGridViewFocus(false);
                        return true;
                    }
                    if (switchFocus(false, event)) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // While isFocused() is false, left and right are consumed here and never reach
                    // the base handling.
                    if (!isFocused()) {
                        return true;
                    }
                    break;
                // KEYCODE_EXIT
                case 4095:
                    LogUtils.d(TAG, "onKeyDown KEYCODE_EXIT");
                    onBackPressed();
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so that a later destroy not caused by back press still stops the data source in
        // onDestroy.
        mIsBackPressed = false;
    }

    @Override
    public void onBackPressed() {
        LogUtils.d(TAG, "onBackPressed");

        // While focus is inside a page, back only returns focus to the header; the screen closes
        // on a back press when the page does not hold focus.
        if (switchFocus(true, null)) {
            return;
        }

        mIsBackPressed = true;
        // Cancels a pending scan and stops the data source before finishing; mIsBackPressed
        // records that the stop already happened.
        removeOnUiHandler(mScanRunnable);
        DataSourceManager.getInstance().stop();
        super.onBackPressed();

        // Not opened through the media browser action: go back to the media center home page.
        if (!mActionMediaBrowser) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy stop scan mIsBackPressed: " + mIsBackPressed);
        removeOnUiHandler(mScanRunnable);
        // Stops the data source only for exits that did not go through onBackPressed, which has
        // already stopped it.
        if (!mIsBackPressed) {
            DataSourceManager.getInstance().stop();
        }
    }

    @Override
    protected BasePresenter getMainGridViewPresenter() {
        return new HeaderPresenter();
    }

    @Override
    protected MediaGridViewDecoration getMainGridViewItemDecoration() {
        // Both decorations share the width and parent margin; only the oversea platform gets a
        // nonzero margin between items.
        if (AppCustomer.getInstance().getPlatform().isOverSea()) {
            return new MediaGridViewDecoration(getResources().getDimensionPixelSize(R.dimen.item_navigation_width),
                    2,
                    getResources().getDimensionPixelSize(R.dimen.item_navigation_decoration_margin_parent),
                    getResources().getDimensionPixelSize(R.dimen.item_navigation_decoration_margin_item));
        } else {
            return new MediaGridViewDecoration(getResources().getDimensionPixelSize(R.dimen.item_navigation_width),
                    2,
                    getResources().getDimensionPixelSize(R.dimen.item_navigation_decoration_margin_parent),
                    0);
        }
    }

    /**
     * Bridges the pager to MediaFragmentManager: fragments, page count and index-to-type mapping
     * all come from the manager, and the adapter also reacts to page changes and forwards scan
     * data.
     */
    private class BrowserFragmentAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private final MediaFragmentManager mMediaFragmentManager;
        /**
         * Posted 600 ms after a page selection and removed before each new post, so quick page
         * changes show data only for the page that ends up selected.
         */
        private final Runnable mShowDataRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "mShowDataRunnable");
                mMediaFragmentManager.showCurrentFragmentData();
            }
        };

        public BrowserFragmentAdapter() {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page's fragment is
            // resumed; the others are capped at STARTED.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mMediaFragmentManager = new MediaFragmentManager(mCurrentDevicePath, mCurrentDeviceType);
        }

        public BaseFragment getFragment(int requestType) {
            return mMediaFragmentManager.getFragmentByType(requestType);
        }

        @Override
        public Fragment getItem(int position) {
            LogUtils.d(TAG, "getItem position：" + position);
            return mMediaFragmentManager.getFragmentByIndex(position);
        }

        @Override
        public int getCount() {
            return mMediaFragmentManager.getSupportCount();
        }

        private int getCurrentFragmentIndex(int currentMediaFileType) {
            return mMediaFragmentManager.getFragmentIndex(currentMediaFileType);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            int realType = mMediaFragmentManager.getFragmentTypeByIndex(position);
            LogUtils.d(TAG, "onPageSelected position: " + position
                    + " mCurrentMediaFileType: " + mCurrentMediaFileType + " realType: " + realType);
            // The highlight moves only when the selected page maps to a different positive type.
            // For example, header focus sets the type first, so the resulting onPageSelected sees
            // an equal realType and leaves the highlight alone; a swipe to another page moves the
            // highlight to that page's header cell.
            if (mCurrentMediaFileType != realType && realType > 0) {
                mCurrentMediaFileType = realType;
                if (mFocusedChildView != null) {
                    mFocusedChildView.setActivated(false);
                }
                View childView = getChildView(position);
                if(childView != null) {
                    childView.setActivated(true);
                    mFocusedChildView = childView;
                }
            }
            removeOnUiHandler(mShowDataRunnable);
            // The delayed display is scheduled only when the manager's onPageSelected returns
            // true.
            if (mMediaFragmentManager.onPageSelected(position)) {
                runOnUiHandler(mShowDataRunnable, 600);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        public void initData(List<MediaFileItem> itemList, boolean isSortFile) {
            mMediaFragmentManager.initData(itemList, isSortFile);
        }

        public void addData(MediaFileItem item, boolean isNotify) {
            mMediaFragmentManager.addData(item, isNotify);
        }

        // Moves focus back to the navigation when the current page has become empty.
        public boolean removeData(MediaFileItem currentMediaFileItem, int size) {
            boolean remove = mMediaFragmentManager.removeData(currentMediaFileItem, size);
            if (mMediaFragmentManager.isCurrentFragmentEmpty()) {
                switchFocus(true, null);
            }
            return remove;
        }

    }

    @Override
    protected void initSceneId() {
        // The simple class name also matches the literal that executeScene and
        // executePositionScene compare the _scene extra against.
        mSceneId = MediaBrowserActivity.class.getSimpleName();
    }

    @Override
    protected void initSceneInfo() {
        LogUtils.d(TAG, "initSceneInfo enter");
        // Maps each voice command key to its phrases; "moreOptions", "page" and the four button
        // keys are the command names that executeScene switches on.
        HashMap<String, String[]> arrayMap = new HashMap<>();
        arrayMap.put("select", new String[]{"$P(SELECT)"});
        arrayMap.put("page", new String[]{"$P(PAGE)"});
        arrayMap.put("videoButton", new String[]{getResources().getString(R.string.app_voice_video)});
        arrayMap.put("pictureButton", new String[]{getResources().getString(R.string.app_voice_picture)});
        arrayMap.put("audioButton", new String[]{getResources().getString(R.string.app_voice_audio)});
        arrayMap.put("allButton", new String[]{getResources().getString(R.string.app_voice_all)});
        arrayMap.put("moreOptions", new String[]{
                getResources().getString(R.string.a_voice_view_more),
                getResources().getString(R.string.app_voice_view_more_options),
                getResources().getString(R.string.a_voice_morelist),
                getResources().getString(R.string.app_voice_view_more_options_by_menu)});
        // The resulting mSceneInfo is what the listener's onQuery returns, so this needs to run
        // before registerSceneInfo is queried.
        mSceneInfo = WalleveApi.sceneInfoBuilder(mSceneId, WalleveApi.WindowType.ACTIVITY, arrayMap);
    }

    @Override
    protected void registerSceneInfo() {
        Log.d(TAG, "registerSceneInfo enter");
        // Query returns the built scene info, the two execute callbacks route to executeScene and
        // executePositionScene, and showing or hiding the icon only logs.
        mSceneApi.registerScene(new ISceneApiListener() {
            @Override
            public String onQuery() {
                Log.d(TAG, "registerSceneInfo onQuery mSceneInfo = " + mSceneInfo);
                return mSceneInfo;
            }

            @Override
            public void onExecuteScene(Intent intent) {
                executeScene(intent);
            }

            @Override
            public void onExecutePosition(Intent intent) {
                executePositionScene(intent);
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

    private void executeScene(Intent intent) {
        if (intent == null) {
            Log.d(TAG, "executeScene intent is null");
            return;
        }
        try {
            // Decoding the intent URI serves only the log line; an unsupported charset lands in
            // the catch below.
            Log.d(TAG, "executeScene " + URLDecoder.decode(intent.toUri(0), "utf-8"));
            // Only commands addressed to this scene are handled; an intent for any other scene is
            // ignored.
            if (intent.hasExtra("_scene") && intent.getStringExtra("_scene").equals("MediaBrowserActivity")) {
                Bundle bundle = intent.getExtras();
                String _command = bundle.getString("_command");
                String _action = bundle.getString("_action");
                // A missing or empty command is ignored.
                if (TextUtils.isEmpty(_command)) {
                    return;
                }
                switch (_command) {
                    case "moreOptions":
                        onMenuClick();
                        break;
                    case "page":
                        // Paging moves the header focus one position forward or back. A missing
                        // action or any action other than NEXT or PREV is logged and ignored.
                        if (_action == null) {
                            Log.d(TAG, "executeScene page action is null");
                            break;
                        }
                        switch (_action) {
                            case "NEXT":
                                // For example, with header position 1 focused, NEXT requests focus
                                // at 2 and PREV at 0.
                                int nextPosi = getFocusedChildPosition() + 1;
                                requestGridViewFocus(false, nextPosi);
                                mFocusedChildView.setActivated(false);
                                break;
                            case "PREV":
                                int prevPosi = getFocusedChildPosition() - 1;
                                requestGridViewFocus(false, prevPosi);
                                mFocusedChildView.setActivated(false);
                                break;
                            default:
                                Log.d(TAG, "executeScene unexpected page action: " + _action);
                                break;
                        }
                        break;
                    case "videoButton":
                        // Each button command focuses a fixed header position, 0 to 3, then clears
                        // the activated state on mFocusedChildView.
                        requestGridViewFocus(false, 0);
                        mFocusedChildView.setActivated(false);
                        break;
                    case "pictureButton":
                        requestGridViewFocus(false, 1);
                        mFocusedChildView.setActivated(false);
                        break;
                    case "audioButton":
                        requestGridViewFocus(false, 2);
                        mFocusedChildView.setActivated(false);
                        break;
                    case "allButton":
                        requestGridViewFocus(false, 3);
                        mFocusedChildView.setActivated(false);
                        break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void executePositionScene(Intent intent) {
        if (intent == null) {
            Log.d(TAG, "executePositionScene intent is null");
            return;
        }
        try {
            Log.d(TAG, "executePositionScene " + URLDecoder.decode(intent.toUri(0), "utf-8"));
            if (intent.hasExtra("_scene") && intent.getStringExtra("_scene").equals("MediaBrowserActivity")) {
                // When "num" is absent it reads as -1, which selects the last item.
                int num = intent.getIntExtra("num", -1);
                BaseFragment baseFragment = mAdapter.getFragment(mCurrentMediaFileType);
                if (baseFragment != null) {
                    int size = baseFragment.getDataSize();
                    // Positive numbers count from the start, others from the end.
                    int posi = num > 0 ? num - 1 : size - Math.abs(num);
                    // Focus scrolls to the position, the item there, if any, is clicked as if
                    // chosen, and the header cell is marked activated since focus is now in the
                    // page.
                    baseFragment.requestGridViewFocusSmooth(posi);
                    MediaFileItem item = baseFragment.getFocusedMediaFileItem(posi);
                    if (item != null) {
                        baseFragment.onClick(item);
                    }
                    mFocusedChildView.setActivated(true);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toward the header: acts only when the page holds focus, then abandons it and focuses the
     * header. Into the page: acts only when isFocused() is true, moving focus into the page grid
     * if it has items and playing the key sound for real key events; returns true even for an
     * empty page so the key is consumed. A null fragment always yields false.
     */
    private boolean switchFocus(boolean toNavigation, KeyEvent event) {
        boolean result = false;
        BaseFragment baseFragment = mAdapter.getFragment(mCurrentMediaFileType);
        if (baseFragment != null) {
            if (toNavigation) {
                if (!baseFragment.isFocused()) {
                    LogUtils.w(TAG, "switchFocus toNavigation !baseFragment.isFocused()");
                } else {
                    baseFragment.abandonFocus();
                    requestGridViewFocus(false);
                    result = true;
                }
            } else {

                if (isFocused()) {
                    if (!baseFragment.isEmpty()) {
                        baseFragment.requestGridViewFocus();
                        mFocusedChildView.setActivated(true);
                        if (event != null) {
                            TCLSoundUtils.playKeyEventSound(mContext, event);
                        }
                    }
                    result = true;
                }
            }
        }
        LogUtils.d(TAG, "switchFocus toNavigation: " + toNavigation + " mCurrentMediaFileType: " + mCurrentMediaFileType
                + " result: " + result);
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is not saved.
    }

    @Override
    protected boolean isLoadingViewShown() {
        // Counts as shown only when the view exists and it and all its ancestors are visible.
        return mLoadingView != null && mLoadingView.isShown();
    }

    @Override
    protected void updateLoadingView(boolean isShow) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    protected void updateLoading() {
        if (AppCustomer.getInstance().getPlatform().showOptionButton() && mMenuButton != null) {
            // The cast requires the loading view's parent to be a RelativeLayout; the view is
            // aligned to the end edge with a dp_160 end margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLoadingView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMarginEnd((int) getResources().getDimension(R.dimen.dp_160));
            mLoadingView.setLayoutParams(layoutParams);
        }
    }
}
