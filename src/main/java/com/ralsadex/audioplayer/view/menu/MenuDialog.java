/*
 * Shows a full-screen options menu for the audio player; only the file-info entry is added, and
 * choosing it shows file info and closes the menu. onCreate sizes the window, then initView sets
 * mIsRTL and the views, and initData builds the list, the adapter, the selection tracking and the
 * dismiss handler, in that order. The focused row index is kept in mSelectPosition, so the arrow
 * key pointing away from the menu's edge acts like a click on that row. A handler closes the
 * dialog 10 seconds after show or after the last key event that was not consumed, and dismiss
 * cancels that pending close.
 */
package com.ralsadex.audioplayer.view.menu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.ui_mediaCenter.view.MediaVerticalGridView;
import com.ralsadex.uicompat.TCLTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * MenuDialog.java description: 音频播放器的菜单弹窗，目前只有文件信息一个选项
 *
 */
public class MenuDialog extends Dialog {

  private final String TAG = "AudioPlayer-" + MenuDialog.class.getSimpleName();
  /**
   * Message code for the timed close; posting and cancelling both use it, so at most one close is
   * pending.
   */
  private static final int DISMISS_TASK_MESSAGE_ID = 1;
  private DismissDialogHandler mHandler;
  /**
   * Index of the focused row, kept by the grid's selection listener; it starts at 0, the first
   * row, and indexes mMenuOptionList when an arrow key activates a row.
   */
  private int mSelectPosition = 0;
  private TCLTextView mAudioMenuTitle;
  private MediaVerticalGridView mVerticalGridView;
  private ArrayList<MenuOptionEntity> mMenuOptionList;
  /**
   * Set from the default locale in initView; it chooses the mask side, the rebound edge, the
   * presenter's icon mirroring and which arrow key activates a row.
   */
  private boolean mIsRTL = false;

  /**
   * The Listener for the options.
   */
  private final MenuDialogPresenter.OnItemClickListener mOnItemClickListener = entity -> {
    // INFO and SETTING each run their action; any other type only closes the dialog. Row clicks
    // and the arrow-key path both come through here, so both end in dismiss.
    if (entity.getType() == MenuOptionEntity.MenuOptionType.INFO) {
      Log.d(TAG, "showInfo");
      Utils.showInfo(getContext());
    } else if (entity.getType() == MenuOptionEntity.MenuOptionType.SETTING) {
      Log.d(TAG, "openSetting");
      Utils.openSetting(getContext());
    }
    // This dismiss also removes any pending timed-close message.
    dismiss();
  };

  /**
   * Constructor
   *
   * @param context The context.
   */
  public MenuDialog(Context context) {
    super(context, R.style.a_menu_dialog);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_menu_dialog);
    // Stretches the window to fill the screen and picks the enter/exit animation style by layout
    // direction.
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    if (Utils.isLanguageRTL()) {
      lp.windowAnimations = R.style.mydialoganimation; // 动画
    } else {
      lp.windowAnimations = R.style.settingmenuanimation; // 动画
    }
    window.setAttributes(lp);
    // initView must run first: initData passes mIsRTL to the presenter and fills
    // mVerticalGridView.
    initView();
    initData();
  }

  /**
   * Initialize View.
   */
  private void initView() {
    mAudioMenuTitle = findViewById(R.id.audio_menu_title);
    mAudioMenuTitle.setSingleLine();
    mAudioMenuTitle.setSelected(true);// 需要设置true
    mVerticalGridView = findViewById(R.id.audio_menu_list);

    View maskView = findViewById(R.id.a_audio_menu_mask_view);

    int direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
    Log.d(TAG, "onCreate() direction===" + direction);
    // Right-to-left when the default locale lays out right-to-left, e.g. Arabic.
    mIsRTL = direction == View.LAYOUT_DIRECTION_RTL;
    // set the mask view
    maskView.setBackground(
            ContextCompat.getDrawable(getContext(),
                    mIsRTL ? R.drawable.element_tcl_mask_right
                            : R.drawable.element_tcl_mask_left));

    // Turns off the rebound on the left edge in RTL and on the right edge otherwise.
    if (mIsRTL) {
      mVerticalGridView.setReboundLeft(false);
    } else {
      mVerticalGridView.setReboundRight(false);
    }
  }

  /**
   * Initialize data.
   */
  private void initData() {
    // One list feeds the adapter, the presenter's first/last/single styling and the arrow-key
    // lookup by mSelectPosition. With one entry here, that row is styled as a single item.
    mMenuOptionList = new ArrayList<>();
    mMenuOptionList.add(
            new MenuOptionEntity(MenuOptionEntity.MenuOptionType.INFO,
                    getContext().getString(R.string.audio_item_file_info_text)));
    final MenuDialogPresenter presenter =
        new MenuDialogPresenter(
            getContext(),
            mMenuOptionList,
            mOnItemClickListener,
            mIsRTL);
    ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
    ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(adapter);
    mVerticalGridView.setAdapter(itemBridgeAdapter);
    adapter.addAll(0, mMenuOptionList);
    mVerticalGridView.setOnChildViewHolderSelectedListener(
        new OnChildViewHolderSelectedListener() {
          @Override
          public void onChildViewHolderSelected(
              RecyclerView parent,
              RecyclerView.ViewHolder child,
              int position,
              int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);
            // The adapter was filled from mMenuOptionList in order, so this position is also an
            // index into that list.
            mSelectPosition = position;
          }

        });
    // Bound to the looper of the thread running onCreate, so the timed dismiss runs on that
    // thread.
    mHandler = new DismissDialogHandler(Looper.myLooper(), this);
  }

  @Override
  public void show() {
    super.show();
    // Dialog.show runs onCreate first when needed, so mHandler exists before the countdown
    // restarts.
    restartTimedDismissTask();
  }

  @Override
  public void dismiss() {
    // mHandler is null if dismiss runs before onCreate, hence the check.
    if (mHandler != null && mHandler.hasMessages(DISMISS_TASK_MESSAGE_ID)) {
      mHandler.removeMessages(DISMISS_TASK_MESSAGE_ID);
    }
    super.dismiss();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // On key down, RIGHT in LTR or LEFT in RTL activates the focused row and consumes the event,
    // so the countdown is not restarted.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
        if (!mIsRTL) {
          mOnItemClickListener.onItemClick(mMenuOptionList.get(mSelectPosition));
          dismiss();
          return true;
        }
      } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
        if (mIsRTL) {
          mOnItemClickListener.onItemClick(mMenuOptionList.get(mSelectPosition));
          dismiss();
          return true;
        }
      }
    }
    // Any other event, key down or key up, restarts the 10-second countdown, so the dialog closes
    // after inactivity.
    restartTimedDismissTask();
    return super.dispatchKeyEvent(event);
  }

  private void restartTimedDismissTask() {
        // Removing first keeps one pending message; the new one fires 10000 ms after this call.
        if (mHandler.hasMessages(DISMISS_TASK_MESSAGE_ID)) {
            mHandler.removeMessages(DISMISS_TASK_MESSAGE_ID);
        }
        mHandler.sendEmptyMessageDelayed(DISMISS_TASK_MESSAGE_ID, 10000);
    }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // When the key code is KEYCODE_MEDIA_STOP, the dialog is exit
    if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
      this.dismiss();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  /**
   * Use to dismiss dialog after some times.
   */
  private static class DismissDialogHandler extends Handler {

    /**
     * Weak so a pending message does not keep a closed dialog reachable.
     */
    private final WeakReference<MenuDialog> mMenuDialog;

    public DismissDialogHandler(Looper looper, MenuDialog menuDialog) {
      super(looper);
      mMenuDialog = new WeakReference<>(menuDialog);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == DISMISS_TASK_MESSAGE_ID) {
        // Only closes a dialog that is still reachable and showing.
        if (mMenuDialog != null && mMenuDialog.get() != null && mMenuDialog.get().isShowing()) {
          mMenuDialog.get().dismiss();
        }
      }
    }
  }
}
