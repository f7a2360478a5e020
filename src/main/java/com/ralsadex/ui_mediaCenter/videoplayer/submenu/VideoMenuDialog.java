/*
 * Shows the video player's settings menu as a dialog with two stacked lists: a first-level list of
 * settings (cycle mode, optional subtitle encoding, subtitle, audio track, file info) and a
 * second-level list of choices for one setting. show() picks the start level from the dialog mode,
 * and clicks in the second list are applied through IVideoPlayControlHandler and, for some
 * settings, saved to preferences. A disMissHandler closes the dialog after 10 seconds without key
 * input and returns to the first level 300 ms after a choice. Key handling mirrors left and right
 * for right-to-left layouts, and a broadcast receiver closes the menu on an exit-subtitle action.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.submenu;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.ralsadex.common.mediaplayer.utils.SingleDateUtils;
import com.ralsadex.common.mediaplayer.video.UI.ReceiverIntentConst;
import com.ralsadex.common.mediaplayer.video.contrl.IVideoPlayControlHandler;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BaseItemBridgeAdapter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.OnItemStateChangedListener;
import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.ui_mediaCenter.view.MediaVerticalGridView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 设置菜单Dialog 显示外观一级目录或者二级目录
 */
public class VideoMenuDialog extends Dialog implements
        OnItemStateChangedListener {
    // 弹出dialog中包含的一级目录的所有条目的列表
    private ArrayObjectAdapter mFirstGridViewAOAdapter = null;
    // 弹出dialog中包含的二级目录的所有条目的列表
    private ArrayObjectAdapter mSecondGridViewAOAdapter = null;
    /** 支持的一级菜单目录 **/
    private ArrayList<VideoMenuItemBean> mSupportMenuList = new ArrayList<VideoMenuItemBean>();

    /**
     * Second-level items for the setting now open; an item's index in this list is the value
     * secondViewClick applies, so the list order must match the player's numbering.
     */
    private ArrayList<VideoMenuItemBean> functionMenuList = new ArrayList<VideoMenuItemBean>();
    /** 外设回调接口 */
    private SettingMenuCallBack mCallback = null;
    /**
     * One of the DIALOG_MODE_* values; only DIALOG_MODE_ALL gives a first level, and the other
     * modes open one second-level list and dismiss instead of going back.
     */
    private int mCurrentDialogMode = DIALOG_MODE_ALL;
    private MediaVerticalGridView mFirstGirdView = null;
    private MediaVerticalGridView mSecondGridView = null;
    /** 背景 标题控件 */
    private TextView mTitleTextView;

    private Context mContext;
    /** 倒计时消失控件 */
    private disMissHandler mMenuHandler;
    /** 播放器控制接口类 */
    private IVideoPlayControlHandler mVideoControl;
    /** 菜单显示模式 */
    public static final int DIALOG_MODE_ALL = 1;
    /**
     * The subtitle and audio-track modes open straight into that setting's choices, with no first
     * level to go back to.
     */
    public static final int DIALOG_MODE_SUB_TITLE = 2;
    public static final int DIALOG_MODE_AUDIO_TRACK = 3;
    /** 消息定义 */
    private static final int MSG_AUTO_DISMISS = 0;
    /**
     * Sent 300 ms after a second-level choice so the change is visible before the menu leaves the
     * second list.
     */
    private static final int MSG_BACK_FIRST_VIEW = 1;

    /**
     * These counts are set only in obtainTrackSubtitleNum and stay 0 if the player was not
     * prepared, which makes both lists show just a default entry.
     */
    private int mMediaTrackAudioNum; // 可以选择的音频总的轨道数
    private int mMediaSubTitleNum; // 可以选择的字幕总的包数
    /**
     * Saved encoding index, refreshed each time the encoding menu item is built; the encoding list
     * uses it to preselect its row.
     */
    private int mMediaSubEncodeNum; // 可以选择的字幕编码总的包数
    private SubtitleEncodeHelper mSubtitleEncodeHelper;

    private View mEndView;

    // 标签
    private static final String TAG = "VideoPlayer-" + VideoMenuDialog.class.getSimpleName();
    // 第一次点击的POSITION
    private int mFirstClickedPosition;

    /** 播放模式字符串资源数组 */
    public int[] mPlayerTypeText = {R.string.Video_Info_RepeatMode_Normal,
            R.string.Video_Info_RepeatMode_Re_one,
            R.string.Video_Info_RepeatMode_Random,
            R.string.Video_Info_RepeatMode_Re_all,
            R.string.Video_Info_RepeatMode_Single};
    /**
     * Computed in onCreate before initUi so the mask and rebound settings can depend on it.
     */
    private boolean mIsRTL = false;

    /**
     * Only stores its arguments; views, data and the handler are created later in onCreate.
     */
    public VideoMenuDialog(Context context,
            IVideoPlayControlHandler videoControl, int dialogmode) {
        super(context, R.style.StatusbarToast);
        this.mContext = context;
        this.mVideoControl = videoControl;
        this.mCurrentDialogMode = dialogmode;
        mSubtitleEncodeHelper = new SubtitleEncodeHelper();
    }

    public int getCurrentDialogMode() {
        return mCurrentDialogMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_menu_dialog);
        // Must be known before initUi, which mirrors the layout on it.
        mIsRTL = getContext().getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
        initUi();
        // Runs after initUi, so the window and data setup can rely on the views already being
        // found.
        initDate();

    }

    /**
     * 初始化界面
     */
    private void initUi() {
        mFirstGirdView = (MediaVerticalGridView) this.findViewById(R.id.video_first_menu_list);
        mSecondGridView = (MediaVerticalGridView) this.findViewById(R.id.video_second_menu_list);
        mTitleTextView = (TextView) this.findViewById(R.id.video_menu_title);
        mTitleTextView.setText(R.string.menu_title);
        mTitleTextView.setSingleLine();
        mTitleTextView.setSelected(true);
        mFirstGirdView.setVerticalSpacing(1);
        mSecondGridView.setVerticalSpacing(1);
        this.mEndView = findViewById(R.id.endView);
        // The rebound calls swap sides with the layout direction, so the two lists get mirrored
        // settings in right-to-left layouts.
        if (mIsRTL) {
            mEndView.setBackgroundResource(R.drawable.element_tcl_mask_right);
            mFirstGirdView.setReboundLeft(false);
            mSecondGridView.setReboundRight(false);
        } else {
            mFirstGirdView.setReboundRight(false);
            mSecondGridView.setReboundLeft(false);
        }
    }

    /**
     * Refreshes whichever list is showing and then stores curType through setPlayMode. With the
     * first list visible only row 0 is replaced, which relies on makeUPFirstViewData always
     * putting the cycle-mode item first. With the second list visible the selection moves to the
     * player's play type and the menu returns to the first level after 300 ms.
     */
    public void setPlayType(int curType) {
        if (mFirstGirdView != null
                && mFirstGirdView.getVisibility() == View.VISIBLE) {
            if (mFirstGridViewAOAdapter != null) {
                // Row 0 is always the cycle-mode item, so replacing only it and notifying a
                // one-item range updates just that row.
                mFirstGridViewAOAdapter.replace(0,
                        makeUpCycleModeItemData());
                mFirstGridViewAOAdapter.notifyArrayItemRangeChanged(0,
                        1);
            }
        } else if (mSecondGridView != null
                && mSecondGridView.getVisibility() == View.VISIBLE) {
            // Uses the play type as a row index, which matches because the cycle-mode list is
            // built in mPlayerTypeText order.
            mSecondGridView.setSelectedPositionSmooth(mVideoControl.getPlayType());
            if (mMenuHandler != null) {
                mMenuHandler.sendEmptyMessageDelayed(MSG_BACK_FIRST_VIEW, 300);
            }
        }
        setPlayMode(curType);
    }

    private void initDate() {
        setWindowDisplay();
        registerAudioTrackReceiver();
        obtainTrackSubtitleNum();
        // 分享配置信息
        shareConfigMessage();
    }

    /**
     * 获取音轨字幕编号
     */
    public void obtainTrackSubtitleNum() {
        // Counts are only read from a prepared player; otherwise the fields keep their earlier
        // values.
        if (mVideoControl != null && mVideoControl.isMediaPlayerPrepared()) {
            // 获取可以选择的音频总的轨数
            mMediaTrackAudioNum = mVideoControl.getAudioTrackNms();
            // 获取可以选择的字幕总的包数
            mMediaSubTitleNum = mVideoControl.getSubtitleNms();
        }
        // The handler is created here in onCreate, and showFirstView, onClick and dispatchKeyEvent
        // all use it, so those paths need onCreate to have run.
        mMenuHandler = new disMissHandler(this);
    }

    /**
     * 设置窗体在屏幕上面的位置和动画
     */
    private void setWindowDisplay() {
        // Places the dialog at the top-left and picks the enter and exit animation style from the
        // RTL language setting.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        if(SingleDateUtils.getInstance(mContext).isLanguageEnvRtl()) {
            lp.windowAnimations = R.style.mydialoganimation;
        }else {
            lp.windowAnimations = R.style.settingmenuanimation;
        }
        dialogWindow.setAttributes(lp);
    }

    /**
     * Registers the exit-subtitle and audio-track actions and sets mReceiverRegistered so onStart
     * and onStop do not register or unregister twice.
     */
    private void registerAudioTrackReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralsadex.mediaplayer.exit.subtitle");
        filter.addAction(ReceiverIntentConst.VIDEO_SETTING_AUDIOTRACK);
        // The receiver is registered while the dialog is shown. It is only needed to close the menu
        // on the exit-subtitle action; other actions in the filter are received and ignored.
        mContext.registerReceiver(mVideoPlayerReceiver, filter);
        mReceiverRegistered = true;
    }

    /**
     * Tracks whether mVideoPlayerReceiver is registered; onCreate and onStart both register and
     * onStop unregisters, so this flag keeps the calls paired.
     */
    private boolean mReceiverRegistered = false;

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show onCreate has already registered, so only a restart after onStop
        // registers again.
        if (!mReceiverRegistered) {
            registerAudioTrackReceiver();
        }
    }

    @Override
    protected void onStop() {
        // Unregistering only when registered avoids the exception an unregister of an unknown
        // receiver throws.
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mVideoPlayerReceiver);
            mReceiverRegistered = false;
        }
        super.onStop();
    }


    private void shareConfigMessage() {
    }

    public void show() {
        // super.show() runs onCreate on the first show, so the views and handler exist before the
        // lists below are built.
        super.show();
        switch (getCurrentDialogMode()) {
        case DIALOG_MODE_ALL:
            // A full menu always opens on the first row, not on the row used last time.
            mFirstClickedPosition = 0;
            displayFristView();
            break;
        // Single-setting modes skip the first list and open the matching second list directly.
        case DIALOG_MODE_SUB_TITLE:
            openVideoSecondList(TYPE_SUB_TITLE);
            break;
        case DIALOG_MODE_AUDIO_TRACK:
            openVideoSecondList(TYPE_AUDIO_TRACK);
            break;
        default:
            mFirstClickedPosition = 0;
            displayFristView();
            break;
        }
    }

    /**
     * 设置回调接口
     */
    public void setCallback(SettingMenuCallBack callback) {
        this.mCallback = callback;
    }
    /**
     * Item types stored in each VideoMenuItemBean; they choose the second list to build and the
     * setter a click calls, and TYPE_FILE_INFO has no second list.
     */
    private final static int TYPE_CYCLE_MODE = 0;
    private final static int TYPE_SUB_TITLE = 1;
    private final static int TYPE_AUDIO_TRACK = 2;
    private final static int TYPE_FILE_INFO = 3;
    private final static int TYPE_SUB_TITLE_ENCODE = 4;

    /**
     * 显示一级页面
     */
    private void displayFristView() {
        // The data is rebuilt on every display so the values shown reflect the player's current
        // settings.
        makeUPFirstViewData();
        showFirstView();
    }

    /**
     * 获取播放模式名称
     * 
     * @return 播放模式名称
     */
    private String getCycleMode() {
        // The play type is used directly as an index into mPlayerTypeText, so it has to be one of
        // the five positions 0 to 4.
        int curPlayType = mVideoControl.getPlayType();
        String curPlayTypeText = mContext.getResources().getString(
                mPlayerTypeText[curPlayType]);
        Log.d(TAG, "getCycleMode curPlayType =" + curPlayType
                + ", curPlayTypeText = " + curPlayTypeText);
        return curPlayTypeText;
    }

    /**
     * 显示一级页面
     */

    private void showFirstView() {
        // Builds a new presenter and adapter on each display, fills them from mSupportMenuList,
        // restores the last clicked row and starts the 10-second auto-dismiss timer.
        FirstMenuItemPresenter presenter = new FirstMenuItemPresenter(mSupportMenuList, mIsRTL);
        mFirstGridViewAOAdapter = new ArrayObjectAdapter(presenter);
        BaseItemBridgeAdapter adapter = new BaseItemBridgeAdapter(
                mFirstGridViewAOAdapter);
        presenter.setOnItemStateChangedListener(this);
        mFirstGirdView.setAdapter(adapter);
        mFirstGridViewAOAdapter.addAll(0, mSupportMenuList);
        mFirstGirdView.setVisibility(View.VISIBLE);
        mSecondGridView.setVisibility(View.GONE);
        mFirstGirdView.requestFocus();
        mFirstGirdView.setSelectedPosition(mFirstClickedPosition);
        Log.d(TAG, "showFirstView mFirstClickedPosition =" + mFirstClickedPosition);
        mMenuHandler.sendEmptyMessageDelayed(MSG_AUTO_DISMISS, 10000);
    }

    /**
     * 播放模式菜单项数据
     * 
     * @return 播放模式菜单项数据
     */
    private VideoMenuItemBean makeUpCycleModeItemData() {
        // Value text is the name of the current play mode, for example play type 1 shows the
        // string at mPlayerTypeText[1].
        VideoMenuItemBean bean = new VideoMenuItemBean();
        bean.setItemName(mContext.getResources().getString(
                R.string.cycle_modetext_text));
        bean.setItemType(VideoMenuDialog.TYPE_CYCLE_MODE);
        bean.setItemValues(getCycleMode());
        return bean;
    }

    private VideoMenuItemBean makeUpSubtitleEncodeMenuItem() {
        VideoMenuItemBean bean = new VideoMenuItemBean();
        bean.setItemName(mContext.getString(R.string.subtitle_encode));
        bean.setItemType(TYPE_SUB_TITLE_ENCODE);
        String curSubtitleText = getContext().getString(
                R.string.subtitle_encode);
        if (mSubtitleEncodeHelper != null) {
            // Stores the saved encoding in mMediaSubEncodeNum as a side effect; the encoding list
            // later preselects this index.
            mMediaSubEncodeNum = mSubtitleEncodeHelper
                    .getSavedEncoding(getContext());
            Log.d(TAG, "makeUpSubtitleEncodeMenuItem: mMediaSubEncodeNum = "
                    + mMediaSubEncodeNum);
            curSubtitleText = mSubtitleEncodeHelper.getEncodingString(
                    getContext(), mMediaSubEncodeNum);
        }
        bean.setItemValues(curSubtitleText);
        return bean;
    }

    /**
     * 字幕菜单项数据
     * 
     * @return 字幕菜单项数据
     */
    private VideoMenuItemBean makeUpSubTitleItemData() {
        VideoMenuItemBean bean = new VideoMenuItemBean();
        bean.setItemName(mContext.getResources().getString(
                R.string.subtitle_text));
        bean.setItemType(VideoMenuDialog.TYPE_SUB_TITLE);
        // 0xFF is the value the code treats as the default subtitle; with no controller the item
        // also shows the default text.
        int currSubTitle = mVideoControl != null ? mVideoControl.getCurrentSubtitleNms()
                : 0xFF;
        Log.d(TAG, "makeUpSubTitleItemData currSubTitle==" + currSubTitle);
        // Any other number is shown after the subtitle prefix, for example 2 gives the prefix
        // followed by 2.
        String curSubTitleValue = currSubTitle == 0xFF ? (String) mContext
                .getResources().getText(R.string.default_sub) : mContext
                .getResources().getString(R.string.subtitle_begin)
                + currSubTitle;
        bean.setItemValues(curSubTitleValue);
        return bean;
    }

    /**
     * 音轨菜单项数据
     * 
     * @return 音轨菜单项数据
     */
    private VideoMenuItemBean makeUpAudioTrackItemData() {
        VideoMenuItemBean bean = new VideoMenuItemBean();
        bean.setItemName(mContext.getResources().getString(
                R.string.audio_track_text));
        bean.setItemType(VideoMenuDialog.TYPE_AUDIO_TRACK);
        int currTrackAudio = mVideoControl.getCurrentAudioTrackNms();
        Log.d(TAG, "makeUpAudioTrackItemData currTrackAudio==" + currTrackAudio);
        // The player counts tracks from 0 while the menu shows them from 1. With 3 tracks and
        // current track 2 the item shows 3; if current+1 would exceed the count, the number is
        // shown unchanged.
        if (mMediaTrackAudioNum > 0) {
            // 音轨序号从 0 开始，显示时从 1 开始
            if (currTrackAudio + 1 <= mMediaTrackAudioNum) {
                currTrackAudio++;
            }
        }
        Log.d(TAG, "makeUpAudioTrackItemData after currTrackAudio==" + currTrackAudio);
        // With no tracks the item shows the default text instead of a number.
        String currTrackAudioText = mVideoControl != null && mMediaTrackAudioNum > 0 ? mContext
                .getResources().getString(R.string.audioTrack_begin)
                + currTrackAudio
                : (String) mContext.getResources().getText(
                        R.string.default_sub);
        bean.setItemValues(currTrackAudioText);
        return bean;
    }

    /**
     * 文件信息菜单项数据
     * 
     * @return 文件信息菜单项数据
     */
    private VideoMenuItemBean makeUpInfoItemData() {
        VideoMenuItemBean bean = new VideoMenuItemBean();
        bean.setItemName(mContext.getResources()
                .getString(R.string.fileinfo_text));
        bean.setItemType(VideoMenuDialog.TYPE_FILE_INFO);
        // File info has no value; clicking it opens a separate screen.
        bean.setItemValues("");
        return bean;
    }

    /**
     * 列表数据初始化
     */
    private void makeUPFirstViewData() {
        // Order matters: cycle mode is always index 0, the encoding item is added only when the
        // helper says it is needed, and the rest follow, so positions shift by one when encoding
        // is shown.
        mSupportMenuList.clear();

        mSupportMenuList.add(makeUpCycleModeItemData());
        if (mSubtitleEncodeHelper != null &&
                mSubtitleEncodeHelper.isNeedSubtitleEncode(mMediaSubTitleNum, getContext())) {
            mSupportMenuList.add(makeUpSubtitleEncodeMenuItem());
        }
        mSupportMenuList.add(makeUpSubTitleItemData());
        mSupportMenuList.add(makeUpAudioTrackItemData());
        mSupportMenuList.add(makeUpInfoItemData());
    }

    @Override
    public void onClick(Object item) {
        VideoMenuItemBean menuItem = null;
        // The same listener serves both lists, so the visible list decides whether the click opens
        // a second level or applies a choice.
        if (item instanceof VideoMenuItemBean) {
            menuItem = (VideoMenuItemBean) item;
            if (mFirstGirdView.getVisibility() == View.VISIBLE) {
                handleFirstMenuClick(menuItem);
            } else {
                secondViewClick(menuItem);
                // Only a second-level click schedules the return, giving 300 ms before going back
                // or, in single-setting modes, dismissing.
                mMenuHandler.sendEmptyMessageDelayed(MSG_BACK_FIRST_VIEW, 300);
            }
        }
    }

    @Override
    public void onFocusChanged(View selectView, Object item, boolean hasFocus) {
    }

    private void handleFirstMenuClick(VideoMenuItemBean menuItem) {
        // Remembered so showFirstView can put the focus back on this row when the user returns.
        mFirstClickedPosition = mFirstGirdView.getSelectedPosition();
        Log.d(TAG, "handleFirstMenuClick mFirstClickedPosition==" + mFirstClickedPosition);
        // Every type except file info opens a second list; file info launches an activity.
        if (TYPE_FILE_INFO != menuItem.getItemType()) {
            openVideoSecondList(menuItem.getItemType());
        } else {
            openVideoInfo();
        }
    }

    /**
     * Fills menuList with the choices for type and returns the row index that matches the player's
     * current value; the caller reads that row, so the index must be inside the list.
     */
    private int obtainSecondViewText(int type, ArrayList<VideoMenuItemBean> menuList) {
        int positionType = 0;
        int curTranckAudio = 0;
        int currSubTitle = 0;
        switch (type) {
            case TYPE_CYCLE_MODE:
                for (int i = 0; i < mPlayerTypeText.length; i++) {
                    VideoMenuItemBean menuItem = new VideoMenuItemBean(mContext
                            .getResources().getString(
                                    R.string.cycle_modetext_text), mContext
                            .getResources().getString(mPlayerTypeText[i]),
                            TYPE_CYCLE_MODE);
                    menuList.add(menuItem);
                }
                // Rows are in mPlayerTypeText order, so the play type is also the row to select.
                positionType = mVideoControl.getPlayType();
                Log.d(TAG, "obtainSecondViewText positionType==" + positionType);
                break;
            case TYPE_SUB_TITLE:

                VideoMenuItemBean defaultsubItem = new VideoMenuItemBean(
                        mContext.getResources().getString(
                                R.string.subtitle_text), mContext
                        .getResources().getString(R.string.default_sub),
                        TYPE_SUB_TITLE);
                menuList.add(defaultsubItem);
                // Row 0 is the default entry and rows 1..N are the subtitles, so row i maps to
                // subtitle i; for example 2 subtitles give 3 rows.
                for (int i = 1; i < (mMediaSubTitleNum + 1); i++) {
                    VideoMenuItemBean menuItem = new VideoMenuItemBean(
                            mContext.getResources().getString(
                                    R.string.subtitle_text),
                            mContext.getResources().getString(
                                    R.string.subtitle_begin)
                                    + i, TYPE_SUB_TITLE);
                    menuList.add(menuItem);
                }
                currSubTitle = mVideoControl.getCurrentSubtitleNms();
                Log.d(TAG, "obtainSecondViewText currSubTitle==" + currSubTitle);
                // The default value 0xFF maps to row 0; any other current subtitle number is used
                // as the row directly.
                positionType = currSubTitle != 0xFF ? currSubTitle : 0;
                break;
            case TYPE_AUDIO_TRACK:
                // One row per track numbered from 1, or a single default row when there are no
                // tracks, so the list is never empty.
                if (mMediaTrackAudioNum > 0) {
                    for (int i = 1; i < (mMediaTrackAudioNum + 1); i++) {
                        VideoMenuItemBean menuItem = new VideoMenuItemBean(
                                mContext.getResources().getString(
                                        R.string.audio_track_text),
                                mContext.getResources().getString(
                                        R.string.audioTrack_begin)
                                        + i, TYPE_AUDIO_TRACK);
                        menuList.add(menuItem);
                    }
                } else {
                    VideoMenuItemBean defaultTrackItem = new VideoMenuItemBean(
                            mContext.getResources().getString(
                                    R.string.audio_track_text),
                            mContext.getResources().getString(
                                    R.string.default_sub), TYPE_AUDIO_TRACK);
                    menuList.add(defaultTrackItem);
                }

                curTranckAudio = mVideoControl.getCurrentAudioTrackNms();
                Log.d(TAG, "obtainSecondViewText currTrackAudio==" + curTranckAudio);
                // Tracks count from 0, so current track equals its row; an out-of-range track or
                // no tracks selects row 0. For example 3 tracks and current 1 selects row 1.
                positionType = mMediaTrackAudioNum > 0  &&
                        curTranckAudio + 1 <= mMediaTrackAudioNum ? curTranckAudio : 0;
                Log.d(TAG, "obtainSecondViewText after currTrackAudio==" + positionType);

                break;
            case TYPE_SUB_TITLE_ENCODE:
                if (mSubtitleEncodeHelper != null) {
                    for (int i = 0; i < mSubtitleEncodeHelper
                            .getEncodingStringsLength(); ++i) {
                        VideoMenuItemBean menuItem = new VideoMenuItemBean(
                                getContext().getString(
                                        R.string.subtitle_encode),
                                mSubtitleEncodeHelper.getEncodingString(
                                        getContext(), i), TYPE_SUB_TITLE_ENCODE);
                        menuList.add(menuItem);
                    }
                    // Preselects the saved encoding read when the first-level item was built; any
                    // value not above 0 selects row 0.
                    positionType = mMediaSubEncodeNum > 0 ? mMediaSubEncodeNum : 0;
                    Log.d(TAG, "obtainSecondViewText: TYPE_SUB_TITLE_ENCODE"
                            + positionType);
                }
                break;
        }

        return positionType;
    }

    /**
     * 打开二级菜单
     * 
     * @param type
     *            菜单类型
     */
    private void openVideoSecondList(int type) {
        functionMenuList.clear();
        // The returned index selects both the highlighted value passed to the presenter and the
        // initial selection below.
        int positionType = obtainSecondViewText(type, functionMenuList);
        SecondMenuItemPresenter presenter = new SecondMenuItemPresenter(
                functionMenuList.get(positionType).getItemValues(),
                functionMenuList);
        mSecondGridViewAOAdapter = new ArrayObjectAdapter(presenter);
        BaseItemBridgeAdapter adapter = new BaseItemBridgeAdapter(
                mSecondGridViewAOAdapter);
        presenter.setOnItemStateChangedListener(this);
        mSecondGridView.setAdapter(adapter);
        mSecondGridViewAOAdapter.addAll(0, functionMenuList);
        // Selection is set after the items are added so the position exists in the adapter.
        mSecondGridView.setSelectedPosition(positionType);
        if (mFirstGirdView != null
                && mFirstGirdView.getVisibility() == View.VISIBLE) {
            mFirstGirdView.startAnimation(AnimationUtils.loadAnimation(
                    mContext, R.anim.fristlist_animation_out));
            mFirstGirdView.setVisibility(View.GONE);
        }
        mSecondGridView.setVisibility(View.VISIBLE);
        // The slide-in animation is only used when coming from the first level; single-setting
        // modes appear without it.
        if (getCurrentDialogMode() == DIALOG_MODE_ALL) {
            mSecondGridView.startAnimation(AnimationUtils.loadAnimation(
                    mContext, R.anim.secondview_animation_in));
        }
        mSecondGridView.requestFocus();
        // Every row of a list shares the same item name, so row 0 gives the title for the whole
        // list.
        mTitleTextView.setText(functionMenuList.get(0).getItemName());
    }

    /**
     * 从二级目录返回到一级目录
     */
    private void displayScendViewToFirstView() {
        Log.d(TAG, "mSecondListView.getVisibility() = "
                + mSecondGridView.getVisibility()
                + "  mFristListView.getVisibility()= "
                + mFirstGirdView.getVisibility());

        // Going back only makes sense from the second level; if the first list is already showing,
        // this is a request to close.
        if (mSecondGridView.getVisibility() == View.VISIBLE
                && mFirstGirdView.getVisibility() == View.GONE) {
            // In a full menu the first list is rebuilt through displayFristView so values changed
            // in the second list are shown.
            if (getCurrentDialogMode() == DIALOG_MODE_ALL) {

                Log.d("devtrace", "displayScendViewToFirstView");

                mFirstGirdView.startAnimation(AnimationUtils.loadAnimation(
                        mContext, R.anim.fristlist_animation_in));
                mSecondGridView.startAnimation(AnimationUtils.loadAnimation(
                        mContext, R.anim.secondview_animation_out));
                mSecondGridView.setVisibility(View.GONE);
                mFirstGirdView.setVisibility(View.VISIBLE);
                mTitleTextView.setText(R.string.menu_title);
                displayFristView();
            } else {
                // 只有SubTitle或者只有AudioTrack的时候，按左键返回则直接退出菜单
                dismiss();
            }
        } else {
            // Back or escape from the first level closes the dialog.
            dismiss();
        }
    }

    /**
     * 在一级页面时，向右进入二级页面。
     */
    private void enterSecondListView() {
        // Keyboard path into the second list; it only acts while the first list is showing and the
        // second is hidden.
        if (mFirstGirdView.getVisibility() == View.VISIBLE &&
                mSecondGridView.getVisibility() == View.GONE) {
            int position = mFirstGirdView.getSelectedPosition();
            Log.d(TAG, "enterSecondListView position = " + position);
            // Guards against no selection (a negative position) and an empty list before reading
            // the selected item.
            if (position >= 0 &&
                    mSupportMenuList != null &&
                    mSupportMenuList.size() > 0) {
                handleFirstMenuClick(mSupportMenuList.get(position));
            }
        }
    }

    /**
     * 在二级页面时，向左返回到一级页面。
     */
    private void enterFristListView() {
        displayScendViewToFirstView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown keyCode : " + keyCode);
        if (getCurrentDialogMode() == DIALOG_MODE_ALL) {
            // Escape and key code 4095 act like back, but only in a full menu; other modes reach
            // this through onBackPressed and onKeyUp.
            if ((keyCode == KeyEvent.KEYCODE_ESCAPE) || (keyCode == 4095)) {
                displayScendViewToFirstView();
                return true;
            }
            // Right goes deeper in left-to-right layouts and back in right-to-left ones; left does
            // the opposite.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mIsRTL) {
                    if (mFirstGirdView.getVisibility() == View.GONE) {
                        enterFristListView();
                    }
                } else {
                    enterSecondListView();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mIsRTL) {
                    enterSecondListView();
                } else {
                    enterFristListView();
                }
            }
        }

        // Returns the parent result even after handling arrows, so the grid views still get normal
        // key processing.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onBackPressed() {
        Log.d("devtrace", "onBackPressed");
        // Back steps from the second level to the first, and from the first level closes the
        // dialog.
        displayScendViewToFirstView();
    }

    private void openVideoInfo() {
        // Passes the playing video's name and formatted size as extras for the info screen.
        Intent intent = new Intent("android.tcl.videoinfo.notpvr.show");
        String name = mVideoControl.getPlayingVideoName();
        String size = getFileByte(mVideoControl.getPlayingVideoPath());
        intent.putExtra("video_name", name);
        intent.putExtra("video_size", size);
        try {
            // The dialog is only dismissed when the activity starts; if none handles the action,
            // the stack trace is printed and the menu stays open.
            mContext.startActivity(intent);
            dismiss();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** 设置播放模式 */
    private void setPlayMode(int playMode) {
        // Applies the mode to the player and saves it under VideoPlayType in the private
        // VideoSettingFile preferences.
        mVideoControl.setPlayType(playMode);
        SharedPreferences sp = mContext.getSharedPreferences("VideoSettingFile",
                Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor edit = sp.edit();
        edit.putInt("VideoPlayType", playMode);
        // apply() writes in the background, so the call does not block the UI thread.
        edit.apply();

    }

    /** 设置字幕 */
    private void setSubTitle(int position) {
        // 设置当前播放所使用的字幕的包序号
        int sub = position == 0 ? 0xFF : position;
        // Row 0 is the default entry, sent as 0xFF; rows 1..N are sent as the subtitle number.
        mVideoControl.setSubtitleNms((short) sub);
        // 设置新的字幕编码后
        if (mSubtitleEncodeHelper != null
                && mSubtitleEncodeHelper.isNeedSubtitleEncode(
                mMediaSubTitleNum, getContext())) {
            // After a subtitle change the saved encoding is applied again when the helper says
            // encoding applies.
            setSubEncode(mSubtitleEncodeHelper.getSavedEncoding(getContext()));
        }
        if (null != mCallback) {
            mCallback.onSubtitleChanged();
        }
    }

    /** 设置音轨 */
    private void setTrackAudio(int audioTrack) {
        // With no tracks the single default row changes nothing; otherwise the row index is the
        // track number counted from 0.
        if (mMediaTrackAudioNum > 0) {
            mVideoControl.setAudioTrackNms((short) audioTrack);
        }
    }

    /** 获取文件大小 */
    private String getFileByte(String pathName) {
        // Formats the file length with two decimals using 1024-based units: 1536 bytes gives
        // 1.50K. A file that does not exist has length 0.
        File file = new File(pathName);
        long filelength;
        String size = "";
        try {
            filelength = file.length();
            Log.d(TAG, "file length is " + filelength);
            DecimalFormat dfm = new DecimalFormat("#.00");
            // Each step divides by the unit below its limit: 1024 for K, 1048576 for M and
            // 1073741824 for G.
            if (filelength < 1024) {
                size = dfm.format((double) filelength) + "B";
            } else if (filelength < 1048576) {
                size = dfm.format(((double) filelength / 1024)) + "K";
            } else if (filelength < 1073741824) {
                size = dfm.format(((double) filelength / 1048576)) + "M";
            } else {
                size = dfm.format(((double) filelength / 1073741824))
                        + "G";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /** 停止键处理函数 */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The media stop key closes the menu in every mode.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            dismiss();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /** 按键时重置自动消失计时 */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        Log.d(TAG, "dispatchKeyEvent: keyCode" + event.getKeyCode());
        // Every key event cancels the pending auto-dismiss so key input keeps the menu open.
        if (mMenuHandler.hasMessages(MSG_AUTO_DISMISS)) {
            mMenuHandler.removeMessages(MSG_AUTO_DISMISS);
        }
        // The captions key closes the menu; any other key restarts the 10-second timer.
        if (keyCode == KeyEvent.KEYCODE_CAPTIONS) {
            dismiss();
        } else {
            mMenuHandler.sendEmptyMessageDelayed(MSG_AUTO_DISMISS, 10000);
        }
        Log.e(TAG, "onKeyDown keyCode : dispatchKeyEvent");
        return super.dispatchKeyEvent(event);
    }

    /**
     * 
     * 鼠标点击二级菜单的响应 （点击设置里面的内容）
     * 
     * @param menuItem
     */
    private void secondViewClick(VideoMenuItemBean menuItem) {
        // The clicked item's index in functionMenuList is the value applied, so it depends on the
        // order obtainSecondViewText built.
        int position = functionMenuList != null && functionMenuList.size() > 0 ?
                functionMenuList.indexOf(menuItem) : 0;
        switch (menuItem.getItemType()) {
        // 设置播放模式
            case TYPE_CYCLE_MODE:
                Log.d(TAG, "setPlayMode position==" + position);
                // The row index is the play type, since rows follow mPlayerTypeText order.
                setPlayMode(position);
                break;
            // 设置字幕
            case TYPE_SUB_TITLE:
                Log.d(TAG, "setSubTitle position==" + position);
                // setSubTitle maps row 0 to the default value 0xFF.
                setSubTitle(position);
                break;
            // 设置音轨
            case TYPE_AUDIO_TRACK:
                Log.d(TAG, "setTrackAudio position==" + position);
                // Row index is the track number counted from 0.
                setTrackAudio(position);
                break;
            case TYPE_SUB_TITLE_ENCODE:
                Log.d(TAG, "setSubTitleEncode position = " + position);
                setSubEncode(position);
                break;
            default:
                break;
        }
    }

    private void setSubEncode(int position) {
        if (mVideoControl != null) {
            // The encoding is applied to the player and saved through the helper, so the next menu
            // build and later subtitle changes use it.
            mVideoControl.setSubEncode(position);
        }
        if (mSubtitleEncodeHelper != null) {
            mSubtitleEncodeHelper.setSavedEncoding(getContext(), position);
        }
    }

    private void openSettings() {
    }

    /**
     * Runs the auto-dismiss and return-to-first-level messages for one dialog.
     */
    private static class disMissHandler extends Handler
    {
        /**
         * Holds the dialog weakly so pending delayed messages do not keep it in memory after it is
         * gone.
         */
        private WeakReference<VideoMenuDialog> mContext = null;

        public disMissHandler (VideoMenuDialog ctx)
        {
            mContext = new WeakReference<VideoMenuDialog>(ctx);
        }

        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // Each message first checks the dialog is still reachable before acting on it.
            if (msg.what == MSG_AUTO_DISMISS)
            {
                if (mContext == null || mContext.get() == null)
                    return;
                mContext.get().dismiss();
            }
            else if(MSG_BACK_FIRST_VIEW == msg.what)
            {
                // Goes back a level in full mode or closes the dialog in single-setting modes.
                if (mContext == null || mContext.get() == null)
                    return;
                mContext.get().displayScendViewToFirstView();
            }
        }
    }

    /**
     * 验证广播回调 mVideoPlayerReceiver
     */
    private BroadcastReceiver mVideoPlayerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v(TAG, "Received broadCast mVideoPlayerReceiver");
            // Only the exit-subtitle action closes the menu; the audio-track action is received
            // but causes nothing here.
            if (intent.getAction().equals("com.ralsadex.mediaplayer.exit.subtitle")) {
                dismiss();
            }
        }

    };

    /** 设置弹出dialog回调接口 */
    public interface SettingMenuCallBack {
        /**
         * 字幕改变
         */
        public abstract void onSubtitleChanged();
    }

}
