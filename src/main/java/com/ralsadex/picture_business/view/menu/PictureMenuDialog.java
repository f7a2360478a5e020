/*
 * Builds and drives a full-screen, two-level options menu for the picture player. The first list
 * offers play mode and slide interval (left out for screen-cast pictures), background music (only
 * for local pictures in landscape) and picture info. Choosing a row replaces the first list with a
 * second list of that row's options, a no-music panel or an info panel. Picking an option sends it
 * to the player or the music manager, and a handler brings the first list back 300 ms later. The
 * same handler closes the dialog 10 s after the last key event, and layout direction, read once in
 * onCreate, mirrors the arrow keys and visuals.
 */
package com.ralsadex.picture_business.view.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.picture_business.R;
import com.ralsadex.picture_business.bgmusic.PlayMusicManager;
import com.ralsadex.picture_business.manage.DataManager;
import com.ralsadex.picture_business.mvp.IPicturePresenter;
import com.ralsadex.picture_business.utils.Utils;
import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.bean.PictureModel;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;
import com.ralsadex.picture_player.player.manger.PlayModeManager;
import com.ralsadex.ui_mediaCenter.view.MediaVerticalGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选项菜单dialog.
 *
 */
public class PictureMenuDialog extends Dialog {

    /*
     * 修改背景音乐name操作索引
     */
    public static final int BACK_GROUND_MUSIC_ITEM_POSITION = 2;

    private static final String TAG = "PicturePlayer-" + PictureMenuDialog.class.getSimpleName();

    /**
     * Message code for the idle timer; DisMissHandler closes the dialog when it arrives.
     */
    private static final int AUTO_DISMISS = 256; //开启定时消失操作

    /**
     * Message code posted 300 ms after a second-level choice so that the first list comes back.
     */
    private static final int BACK_FIRST_VIEW = 257; //返回一级菜单

    private final Context mContext;

    /**
     * Plays the chosen background track and is asked for the current track when marking the
     * selected music option.
     */
    private final PlayMusicManager mPlayMusicManager;

    //信息展示View
    private ConstraintLayout mMenuContentView;
    /**
     * Picture info panel; while it is visible, dispatchKeyEvent consumes every key.
     */
    private RelativeLayout mMenuInfoView;
    /**
     * Shown in place of the second list when the opened row has no options.
     */
    private ConstraintLayout mNoMusicView;

    private TextView mTxtTitle;
    private MediaVerticalGridView mFirstListView;
    private MediaVerticalGridView mSecondListView;

    /**
     * Rows of the first list; their order matters because the second-level handler updates play
     * mode at index 0, interval at 1 and music at 2.
     */
    private List<MenuOptionEntity> mFirstMenuList;

    //图片信息View控件
    private TextView mPhotoName;
    private TextView mPhotoSize;
    private TextView mPhotoResolution;
    private TextView mPhotoCreateTime;
    private TextView mPhotoSourceFrom;

    //布局方式
    private boolean isRTL = false;

    /**
     * Source of the current play mode and slide interval, and target of changes to both.
     */
    private final PicturePlayerManager mPicturePlayerManager;
    /**
     * Adapter of the first list, kept so setMenuPlayType can replace row 0 in place.
     */
    private ArrayObjectAdapter mFirstListArrayObjectAdapter;
    private ArrayObjectAdapter mArrayObjectAdapter;
    /**
     * Music row; it stays null unless the menu is for a local picture in landscape, which
     * updateBGMusicName checks.
     */
    private MenuOptionEntity mBGMusicOptionEntity;
    /**
     * Tracks found under the picture root path; the position of a chosen music option is passed as
     * an index into this list.
     */
    private List<MediaBean> musicMediaBean;

    /**
     * Presenter of the list in the second level; a new one is built each time a row with options
     * is opened.
     */
    private SecondMenuPresenter mSecondMenuPresenter;
    /**
     * Row of the first list that regains focus; set by the constructor argument, by grid selection
     * and by clicks.
     */
    private int mFirstSelectPosition;
    /**
     * Root path of the picture model, searched for background music.
     */
    private final String mBGMusicPath;
    private final PictureModel mPictureModel;
    private onMenuDialogBackPressedListener mOnMenuDialogBackPressedListener;

    /**
     * Only collects dependencies from the presenter; views and the handler exist only after
     * onCreate, so methods that touch them need the dialog to have been created.
     */
    public PictureMenuDialog(Context context, int firstSelectPosition,
        IPicturePresenter picturePresenter) {
        super(context, R.style.menu_dialog);
        mContext = context;
        mFirstSelectPosition = firstSelectPosition;

        //获取依赖的实例
        mPictureModel = picturePresenter.getPictureModel();
        mBGMusicPath = mPictureModel.getRootPath();
        mPicturePlayerManager = picturePresenter.getPicturePlayerManager();
        mPlayMusicManager = picturePresenter.getPlayMusicManger();
    }

    /**
     * The listener is called after the dialog's own back handling in onBackPressed.
     */
    public void setOnMenuDialogBackPressedListener(onMenuDialogBackPressedListener listener) {
        this.mOnMenuDialogBackPressedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1、加载布局
        setContentView(R.layout.p_dialog_menu);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //2、判断系统设置中app的布局方向是否为RTL(阿拉伯)
        int direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        Log.d(TAG, "onCreate() direction===" + direction);
        // The flag must be set before initView and initData, which use it to choose the mask
        // drawable, the rebound sides and the presenter layout.
        isRTL = direction == View.LAYOUT_DIRECTION_RTL;
        Log.d(TAG, "isRTL: " + isRTL);

        // 3、对节点初始化及数据初始化
        initView();

        // initData needs the views looked up by initView.
        initData();
    }

    /**
     * Builds the first-level rows, creates the handler for the idle timer and for the return to
     * the first list, binds the rows through a leanback ItemBridgeAdapter and restores focus to
     * mFirstSelectPosition.
     */
    private void initData() {
        initFirstMenuList();

        // Created here, so show can post the idle timer: Dialog.show runs onCreate on its first
        // call before it returns.
        mHandler = new DisMissHandler(this);

        mFirstListArrayObjectAdapter = new ArrayObjectAdapter(
            new FirstMenuPresenter(getContext(), mFirstMenuList, mFirstItemClickListener, isRTL));
        ItemBridgeAdapter adapter = new ItemBridgeAdapter(mFirstListArrayObjectAdapter);
        mFirstListView.setAdapter(adapter);
        mFirstListArrayObjectAdapter.addAll(0, mFirstMenuList);

        mFirstListView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position,
                int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);

                Log.d(TAG, "onChildViewHolderSelected child:" + child + ",position:" + position);
                // Remembers the focused row so showFirstMenuList can put focus back after the
                // second level closes.
                mFirstSelectPosition = position;
            }
        });

        mFirstListView.setVerticalSpacing(1);
        mSecondListView.setVerticalSpacing(1);

        //init title info
        setTitle(mContext.getString(R.string.options));

        //初始化焦点
        if (mFirstMenuList.size() > mFirstSelectPosition) {
            // Skipped when the given position is past the last row, for example position 2 on a
            // screen-cast menu, which has only the info row.
            mFirstListView.setSelectedPosition(mFirstSelectPosition);
        }
    }

    /**
     * Rows always keep the order play mode, interval, music, info, and some rows are dropped by
     * picture type and orientation. A local picture in landscape gets four rows with music at 2, a
     * local picture in portrait gets three rows with info at 2, and a screen-cast picture gets
     * only the info row.
     */
    private void initFirstMenuList() {
        mFirstMenuList = new ArrayList<>();

        // DLNA投屏不用展示播放模式、间隔时间
        if (mPictureModel.getType() != PictureModel.PictureType.DLNA_SCREEN_SRV) {
            mFirstMenuList.add(getPlayModeEntity());
            mFirstMenuList.add(getIntervalTimeEntity());
        }

        //只支持横屏模式
        Configuration configuration = getContext().getResources().getConfiguration();
        if ((mPictureModel.getType() == PictureModel.PictureType.LOCAL)
            && (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            String label = mContext.getResources().getString(R.string.menu_img_bg_music);
            // Starts with an empty option list and no current option; getBGMusicList fills both
            // later.
            mBGMusicOptionEntity = new MenuOptionEntity(MenuOptionEntity.OptionType.BG_MUSIC, label, null,
                new ArrayList<>());
            mFirstMenuList.add(mBGMusicOptionEntity);

            //load music list
            DataManager.getInstance().executeAsync(() -> {
                getBGMusicList();
            });
        }

        mFirstMenuList.add(getPictureInfoEntity());
    }

    private void setTitle(String title) {
        mTxtTitle.setText(title);
    }

    /**
     * 图片信息选项.
     */
    private MenuOptionEntity getPictureInfoEntity() {
        // The info row has no options; clicking it opens the info panel instead of a second list.
        String label = mContext.getResources().getString(R.string.menu_img_file_info_text);
        return new MenuOptionEntity(MenuOptionEntity.OptionType.INFO, label, null,
            null);
    }

    /**
     * 获取背景音乐列表.
     */
    private void getBGMusicList() {
        // Runs in the task started by initFirstMenuList, and a null result counts as no tracks.
        // Each track becomes an option keyed -1 with its name, and the track whose path equals the
        // playing track's path is marked current; with no match the current option stays null. The
        // first list adapter is then refreshed through DataManager.executeSync.
        musicMediaBean = Utils.getBGMusicMediaBean(mContext, mBGMusicPath);
        Log.d(TAG, "mMusicList : " + musicMediaBean);

        if (musicMediaBean == null) {
            musicMediaBean = new ArrayList<>();
        }

        if (!musicMediaBean.isEmpty()) {
            List<MenuOptionEntity.Option> optionList = new ArrayList<>();
            MenuOptionEntity.Option currentOption = null;
            for (MediaBean mediaBean : musicMediaBean) {
                MenuOptionEntity.Option optionBean = new MenuOptionEntity.Option(-1, mediaBean.mName);
                optionList.add(optionBean);
                if (mPlayMusicManager.getCurrentPlayMusic() != null
                    && mediaBean.mPath.equals(mPlayMusicManager.getCurrentPlayMusic().mPath)) {
                    Log.d(TAG, "currentOption.path : " + optionBean.getName());
                    currentOption = optionBean;
                }
            }
            mBGMusicOptionEntity.setCurrentOption(currentOption);
            mBGMusicOptionEntity.setOptionList(optionList);
        } else {
            mBGMusicOptionEntity.setCurrentOption(null);
            mBGMusicOptionEntity.setOptionList(new ArrayList<>());
        }

        DataManager.getInstance().executeSync(() -> {
            // Redraws the first list so the music row shows the current track name.
            mFirstListView.getAdapter().notifyDataSetChanged();
        });
    }

    /**
     * 获取播放速度.
     */
    private MenuOptionEntity getIntervalTimeEntity() {
        // Offers 3, 5, 8 and 15 seconds, each option keyed by its seconds and labelled with the
        // number followed by the seconds string. Any interval other than 3, 8 or 15 marks 5 as
        // current, so a stored interval of 10 shows as 5 seconds.
        MenuOptionEntity.Option three = new MenuOptionEntity.Option(3, 3 + mContext.getResources().getString(R.string.seconds));
        MenuOptionEntity.Option five = new MenuOptionEntity.Option(5, 5 + mContext.getResources().getString(R.string.seconds));
        MenuOptionEntity.Option eight = new MenuOptionEntity.Option(8, 8 + mContext.getResources().getString(R.string.seconds));
        MenuOptionEntity.Option fifteen = new MenuOptionEntity.Option(15, 15 + mContext.getResources().getString(R.string.seconds));

        List<MenuOptionEntity.Option> optionList = new ArrayList<>();
        optionList.add(three);
        optionList.add(five);
        optionList.add(eight);
        optionList.add(fifteen);

        MenuOptionEntity.Option currentOption;

        switch (mPicturePlayerManager.getSlideInterval()) {
            case 3:
                currentOption = three;
                break;
            case 8:
                currentOption = eight;
                break;
            case 15:
                currentOption = fifteen;
                break;
            default:
                currentOption = five;
                break;
        }

        String label = mContext.getResources().getString(R.string.menu_img_speed);
        return new MenuOptionEntity(MenuOptionEntity.OptionType.INTERVAL_TIME, label, currentOption, optionList);
    }

    /**
     * 获取播放模式.
     */
    private MenuOptionEntity getPlayModeEntity() {
        // Keys are 0 for sequence, 1 for random and 2 for loop, and the list is ordered sequence,
        // random, loop, so each option's index equals its key; setMenuPlayType relies on this to
        // use one value for both. An unknown mode marks sequence as current.
        MenuOptionEntity.Option random = new MenuOptionEntity.Option(1,
            mContext.getResources().getString(R.string.playmode_randomplayLabel));
        MenuOptionEntity.Option loop = new MenuOptionEntity.Option(2,
            mContext.getResources().getString(R.string.playmode_cycleLabel));
        MenuOptionEntity.Option sequence = new MenuOptionEntity.Option(0,
            mContext.getResources().getString(R.string.playmode_asorderLabel));

        List<MenuOptionEntity.Option> optionList = new ArrayList<>();
        optionList.add(sequence);
        optionList.add(random);
        optionList.add(loop);

        MenuOptionEntity.Option currentOption;

        int curPlayOrder = mPicturePlayerManager.getPlayMode();
        Log.d(TAG, "getPlayOrder() curPlayOrder=" + curPlayOrder);
        switch (curPlayOrder) {
            case 1:
                currentOption = random;
                break;
            case 2:
                currentOption = loop;
                break;
            default:
                currentOption = sequence;
                break;
        }

        String label = mContext.getResources().getString(R.string.menu_img_repeat_mode);
        return new MenuOptionEntity(MenuOptionEntity.OptionType.PLAY_MODE, label, currentOption, optionList);
    }

    /**
     * Looks up every view used later and applies the layout direction: the end mask drawable and
     * the side on which each list has rebound turned off are mirrored under RTL.
     */
    private void initView() {
        mMenuContentView = findViewById(R.id.menu_content_view);
        View maskViewEnd = findViewById(R.id.picture_menu_mask_view_end);
        maskViewEnd.setBackground(ContextCompat.getDrawable(getContext(),
            isRTL ? R.drawable.element_tcl_mask_right : R.drawable.element_tcl_mask_left));
        mMenuInfoView = findViewById(R.id.menu_info_view);
        mNoMusicView = findViewById(R.id.menu_no_music);

        mTxtTitle = findViewById(R.id.picture_menu_title);
        mTxtTitle.setSingleLine();
        mTxtTitle.setSelected(true);
        mFirstListView = findViewById(R.id.picture_first_menu_list);
        mSecondListView = findViewById(R.id.picture_second_menu_list);

        TextView photoInfoTitle = findViewById(R.id.photo_info_title);
        if (photoInfoTitle != null) {
            photoInfoTitle.setSelected(true);
        }

        TextView info_name_label = findViewById(R.id.info_name_label);
        TextView info_size_label = findViewById(R.id.info_size_label);
        TextView info_resolution_label = findViewById(R.id.info_resolution_label);
        TextView info_time_label = findViewById(R.id.info_time_label);
        TextView info_local_label = findViewById(R.id.info_local_label);
        // Marks the labels selected, the same step used on the title and on the photo name to
        // start their text scrolling.
        info_name_label.setSelected(true);
        info_size_label.setSelected(true);
        info_resolution_label.setSelected(true);
        info_time_label.setSelected(true);
        info_local_label.setSelected(true);

        mPhotoName = findViewById(R.id.info_name);
        mPhotoSize = findViewById(R.id.info_size);
        mPhotoResolution = findViewById(R.id.info_resolution);
        mPhotoCreateTime = findViewById(R.id.info_time);
        mPhotoSourceFrom = findViewById(R.id.info_local);

        // The disabled rebound sides swap under RTL, just as the arrow keys swap roles in
        // onKeyDown.
        if (isRTL) {
            mFirstListView.setReboundLeft(false);
            mSecondListView.setReboundRight(false);
        } else {
            mFirstListView.setReboundRight(false);
            mSecondListView.setReboundLeft(false);
        }
    }

    /**
     * dispatch click first menu option.
     */
    private void dispatchFirstItemClick(int position) {
        // Opens the level for the row at position: the three option rows set their own title and
        // open the second list, and the info row opens the info panel. The position comes from the
        // click listener or from the grid's selected position on an arrow key; the null check
        // covers a null entry only.
        mFirstSelectPosition = position;
        MenuOptionEntity optionEntity = mFirstMenuList.get(position);
        if (optionEntity != null) {
            Log.d(TAG, "dispatchFirstItemClick optionEntity : " + optionEntity.toString());
            final MenuOptionEntity.OptionType optionType = optionEntity.getOptionType();
            switch (optionType) {
                case PLAY_MODE:
                    mSecondListView.requestFocus();
                    setTitle(mContext.getResources().getString(R.string.menu_img_repeat_mode));
                    showSecondMenuList(optionEntity);
                    break;
                case INTERVAL_TIME:
                    mSecondListView.requestFocus();
                    setTitle(mContext.getResources().getString(R.string.menu_img_speed));
                    showSecondMenuList(optionEntity);
                    break;
                case BG_MUSIC:
                    mSecondListView.requestFocus();
                    setTitle(mContext.getResources().getString(R.string.menu_img_bg_music));
                    showSecondMenuList(optionEntity);
                    break;
                case INFO:
                    showInfoView();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示图片详情View.
     */
    private void showInfoView() {
        // Dims the menu behind the panel, then fills in name, size in KB, resolution, creation
        // time and source for PlayModeManager's current picture. With no current picture the menu
        // stays dimmed but the panel stays hidden, so keys still reach the lists.
        mMenuContentView.setAlpha(0.6f);
        PictureInfoModel pictureInfoModel = PlayModeManager.getInstance().getCurrentPictureInfoModel();
        if (pictureInfoModel == null) {
            Log.e(TAG, "pictureInfoModel is null");
            return;
        }
        mPhotoName.setText(pictureInfoModel.getName());
        mPhotoSize.setText(Utils.byteToKB(pictureInfoModel.getSize()));
        // Under RTL the height is passed first: a 1920 by 1080 picture shows 1080*1920 under RTL
        // and 1920*1080 otherwise.
        if (isRTL) {
            mPhotoResolution.setText(String.format(Locale.getDefault(), "%d*%d", pictureInfoModel.getHeight(), pictureInfoModel.getWidth()));
        } else {
            mPhotoResolution.setText(String.format(Locale.getDefault(), "%d*%d", pictureInfoModel.getWidth(), pictureInfoModel.getHeight()));
        }
        mPhotoCreateTime.setText(pictureInfoModel.getCreateTime());

        PictureModel.PictureType currentLoadType = mPictureModel.getType();
        // Starts with the local label, so a type not covered by the switch shows as local.
        String dataFromInfo = getContext().getResources().getString(R.string.from_local);

        switch (currentLoadType) {
            case LOCAL:
                dataFromInfo = getContext().getResources().getString(R.string.from_local);
                break;
            case NET_IGRS:
                dataFromInfo = getContext().getResources().getString(R.string.from_net);
                break;
            case DLNA_MEDIA_CENTER:
                dataFromInfo = getContext().getResources().getString(R.string.sourcefromDlna);
                break;
            case DLNA_SCREEN_SRV:
                dataFromInfo = getContext().getResources().getString(R.string.sourcefromDMR);
                break;
        }

        mPhotoSourceFrom.setText(dataFromInfo);
        mMenuInfoView.setVisibility(View.VISIBLE);

        //title 开启文字滚动
        mHandler.postDelayed(() -> {
            mPhotoName.setSelected(true);
        }, 200);
    }

    /**
     * 隐藏图片详情View.
     */
    private void dismissInfoView() {
        // Undoes showInfoView: hides the panel and restores full opacity.
        mMenuInfoView.setVisibility(View.GONE);
        mMenuContentView.setAlpha(1f);
    }

    /**
     * Finds the clicked entity by identity, not by equals, and ignores entities that are not in
     * mFirstMenuList.
     */
    private final FirstMenuPresenter.OnItemClickListener mFirstItemClickListener = new FirstMenuPresenter.OnItemClickListener() {
        @Override
        public void onItemClick(MenuOptionEntity optionEntity) {
            int position = -1;
            for (int i = 0; i < mFirstMenuList.size(); ++i) {
                if (mFirstMenuList.get(i) == optionEntity) {
                    position = i;
                    break;
                }
            }
            Log.d(TAG, "mFirstItemClickListener onItemClick position: " + position);
            if (position != -1) {
                dispatchFirstItemClick(position);
            }
        }
    };
    /**
     * Finds the option by identity in the open entity's list and stops if it is not there.
     * Otherwise it marks the option selected, redraws the list, updates the matching first-level
     * row and the player or music manager, and posts the return to the first list 300 ms later.
     */
    private final SecondMenuPresenter.OnItemClickListener mSecondItemClickListener = new SecondMenuPresenter.OnItemClickListener() {
        @Override
        public void onItemClick(MenuOptionEntity.Option option) {
            int position = -1;
            List<MenuOptionEntity.Option> optionList = mSecondMenuPresenter.getMenuOptionEntity().getOptionList();
            for (int i = 0; i < optionList.size(); ++i) {
                if (optionList.get(i) == option) {
                    position = i;
                    break;
                }
            }
            Log.d(TAG, "SecondMenuPresenter.OnItemClickListener position : " + position);
            if (position == -1) {
                return;
            }

            MenuOptionEntity.OptionType optionType = mSecondMenuPresenter.getOptionType();
            Log.d(TAG, "mSecondItemClickListener optionType : " + optionType.getDes());
            Log.d(TAG, "mSecondItemClickListener option : " + option.toString());
            mSecondMenuPresenter.setSelectedOption(option);

            //更新adapter
            if (mSecondListView.getAdapter() != null) {
                mSecondListView.getAdapter().notifyDataSetChanged();
            }

            switch (optionType) {
                case PLAY_MODE:
                    // Play mode is always row 0 here, because it is missing only for screen-cast
                    // pictures, and those never open a play mode list.
                    mFirstMenuList.get(0).setCurrentOption(option);
                    if(mPicturePlayerManager != null) {
                        mPicturePlayerManager.setPlayMode(option.getKey());
                    }else{
                        Log.e(TAG, "mControlService is null");
                    }
                    break;
                case INTERVAL_TIME:
                    mFirstMenuList.get(1).setCurrentOption(option);
                    mPicturePlayerManager.setSlideInterval(option.getKey());
                    break;
                case BG_MUSIC:
                    // Music is at index 2 because it is added only for local pictures, which also
                    // get play mode and interval at 0 and 1. The option position is also the track
                    // index, since getBGMusicList built one option per track in the same order.
                    mFirstMenuList.get(BACK_GROUND_MUSIC_ITEM_POSITION).setCurrentOption(option);
                    updatePlayBGMusic(position);
                    break;
            }

            mHandler.sendEmptyMessageDelayed(BACK_FIRST_VIEW, 300);
        }
    };

    //播放选中的背景音乐
    private void updatePlayBGMusic(int mBGMusicIndex) {
        // Nothing plays when no music manager was supplied by the presenter.
        if (mPlayMusicManager != null) {
            mPlayMusicManager.play(mBGMusicIndex, musicMediaBean);
        }
    }

    /**
     * Back, Escape and key 4095 close the second level when it is open and consume the key; with
     * the first list showing they go on to Dialog handling, which ends in onBackPressed. The arrow
     * pointing toward the second level opens the selected row and the opposite arrow comes back;
     * left and right swap roles under RTL. Arrow keys always go on to super as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_ESCAPE
            || keyCode == 4095
            || keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFirstListView.getVisibility() == View.GONE) {
                //展示firstMenuList
                Log.d(TAG, "mSecondRecyclerView is VISIBLE");
                showFirstMenuList();
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (isRTL) {
                if (mFirstListView.getVisibility() == View.GONE) {
                    //展示firstMenuList
                    showFirstMenuList();
                }
            } else {
                if (mFirstListView.getVisibility() == View.VISIBLE) {
                    dispatchFirstItemClick(mFirstListView.getSelectedPosition());
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (isRTL) {
                if (mFirstListView.getVisibility() == View.VISIBLE) {
                    dispatchFirstItemClick(mFirstListView.getSelectedPosition());
                }
            } else {
                if (mFirstListView.getVisibility() == View.GONE) {
                    //展示firstMenuList
                    showFirstMenuList();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * An entity with no options, in practice the music row without tracks, gets the no-music panel
     * and keeps the old presenter. Otherwise a new presenter and adapter are built with the
     * entity's current option marked, and the first list slides out while the second slides in and
     * takes focus.
     */
    private void showSecondMenuList(MenuOptionEntity optionEntity) {
        if (optionEntity.getOptionList().isEmpty()) {
            mFirstListView.startAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.picture_fristlist_animation_out));
            mFirstListView.setVisibility(View.GONE);
            mNoMusicView.setVisibility(View.VISIBLE);
            mNoMusicView.startAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.picture_secondview_animation_in));
        } else {
            mSecondMenuPresenter = new SecondMenuPresenter(mContext,
                optionEntity.getOptionType(), optionEntity, optionEntity.getCurrentOption(), mSecondItemClickListener);
            ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(mSecondMenuPresenter);
            ItemBridgeAdapter adapter = new ItemBridgeAdapter(arrayObjectAdapter);
            mSecondListView.setAdapter(adapter);
            arrayObjectAdapter.addAll(0, optionEntity.getOptionList());
            mFirstListView.startAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.picture_fristlist_animation_out));
            mFirstListView.setVisibility(View.GONE);
            mSecondListView.setVisibility(View.VISIBLE);
            mSecondListView.startAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.picture_secondview_animation_in));
            mSecondListView.requestFocus();
        }
    }

    /**
     * Reverses whichever of the second list or the no-music panel is showing. The remembered row
     * regains selection and focus and is redrawn so it shows the option just chosen, and the title
     * goes back to the options heading.
     */
    private void showFirstMenuList() {
        mFirstListView.startAnimation(
            AnimationUtils.loadAnimation(mContext, R.anim.picture_fristlist_animation_in));
        if (mSecondListView.getVisibility() == View.VISIBLE) {
            Animation outAnimation =
                AnimationUtils.loadAnimation(mContext, R.anim.picture_secondview_animation_out);
            mSecondListView.startAnimation(outAnimation);
            mSecondListView.setVisibility(View.GONE);
        } else {
            mNoMusicView.startAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.picture_secondview_animation_out));
            mNoMusicView.setVisibility(View.GONE);
        }
        mFirstListView.setVisibility(View.VISIBLE);
        mFirstListView.setSelectedPosition(mFirstSelectPosition);
        mFirstListView.getAdapter().notifyItemChanged(mFirstSelectPosition);
        mFirstListView.requestFocus();

        setTitle(mContext.getString(R.string.options));
    }

    /**
     * Sees every key before onKeyDown. Releasing media stop closes the dialog at once. Any other
     * key restarts the 10 s idle timer, so the menu closes 10 s after the last key. While the info
     * panel is visible every key is consumed, and only Back or 4095 on press closes the panel,
     * leaving the menu open.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "keyCode : " + event.getKeyCode() + "-- action : " + event.getAction());
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP && event.getAction() == KeyEvent.ACTION_UP) {
            //stop key handle
            dismiss();
            return true;
        }

        //无操作关闭任务clear
        if (mHandler.hasMessages(AUTO_DISMISS)) {
            mHandler.removeMessages(AUTO_DISMISS);
        }

        mHandler.sendEmptyMessageDelayed(AUTO_DISMISS, 10000);

        if (mMenuInfoView.getVisibility() == View.VISIBLE) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == 4095) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    dismissInfoView();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        // The idle timer is cancelled after closing so it cannot fire later.
        super.dismiss();
        //停止定时器
        mHandler.removeMessages(AUTO_DISMISS);
    }

    /**
     * Created in initData; it carries both the idle timer and the return to the first list.
     */
    private DisMissHandler mHandler;

    /**
     * 定时消失，重置Menu为一级菜单
     */
    private static class DisMissHandler extends Handler {
        /**
         * Runs on the looper of the thread that builds it, the one running onCreate, and holds the
         * dialog weakly so queued messages do not keep the dialog reachable.
         */
        private final WeakReference<PictureMenuDialog> mContext;

        public DisMissHandler(PictureMenuDialog context) {
            super(Looper.myLooper());
            mContext = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AUTO_DISMISS) {
                if (mContext.get() != null) {
                    mContext.get().dismiss();
                }

            } else if (BACK_FIRST_VIEW == msg.what) {
                mContext.get().showFirstMenuList();
            }
        }
    }

    /**
     * 更新背景音乐选项显示的名称 (only when the menu has the music row).
     */
    public void updateBGMusicName(String musicName) {
        // Shows musicName as the music row's current option through a new option keyed -1, like
        // the options built in getBGMusicList, then redraws the row at the remembered selection.
        if (mBGMusicOptionEntity == null) {
            return;
        }
        MenuOptionEntity.Option option = new MenuOptionEntity.Option(-1, musicName);
        mBGMusicOptionEntity.setCurrentOption(option);
        mFirstListView.getAdapter().notifyItemChanged(mFirstSelectPosition);
    }

    /**
     * Callback that onBackPressed calls once the dialog has done its own back handling.
     */
    public interface onMenuDialogBackPressedListener {
        void onMenuDialogBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super closes the dialog first when it is cancelable, and only then is the listener told.
        super.onBackPressed();
        if (mOnMenuDialogBackPressedListener != null) {
            mOnMenuDialogBackPressedListener.onMenuDialogBackPressed();
        }
    }

    @Override
    public void show() {
        super.show();
        // Starts the 10 s idle timer each time the dialog is shown; dispatchKeyEvent restarts it
        // on every key.
        mHandler.sendEmptyMessageDelayed(AUTO_DISMISS, 10000);
    }

    /**
     * playTypeIndex is used both as a play mode key and as an index into the play mode options; a
     * value outside 0..2 throws IndexOutOfBoundsException. Only the visible list is updated: the
     * first list is redrawn in place, while the second list also applies the mode and returns to
     * the first list after 300 ms. A menu without the play mode row (screen-cast pictures) is left
     * as it is.
     */
    public void setMenuPlayType(int playTypeIndex) {
        // Screen-cast menus have no play mode row, so row 0 would be the info row.
        if (mPictureModel.getType() == PictureModel.PictureType.DLNA_SCREEN_SRV) {
            return;
        }
        if (mFirstListView != null && mFirstListView.getVisibility() == View.VISIBLE) {
            Log.d(TAG, "setMenuPlayType: mFirstListView");
            mFirstMenuList.get(0).setCurrentOption(mFirstMenuList.get(0).getOptionList().get(playTypeIndex));
            mFirstListArrayObjectAdapter.replace(0, mFirstMenuList.get(0));
            mFirstListArrayObjectAdapter.notifyArrayItemRangeChanged(0, 1);

        } else if (mSecondListView != null && mSecondListView.getVisibility() == View.VISIBLE) {
            Log.d(TAG, "setMenuPlayType: mSecondListView");
            if (mPicturePlayerManager != null) {
                mPicturePlayerManager.setPlayMode(playTypeIndex);
            }
            mFirstMenuList.get(0).setCurrentOption(mFirstMenuList.get(0).getOptionList().get(playTypeIndex));
            mSecondListView.setSelectedPositionSmooth(playTypeIndex);
            mHandler.sendEmptyMessageDelayed(BACK_FIRST_VIEW, 300);
        }
    }

}
