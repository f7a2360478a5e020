/*
 * Shows the play queue as a full-screen list of MediaBean rows. The row whose bean equals the one
 * at mCurPosition shows an animated playing icon, and show() focuses the list and scrolls to that
 * row. A row click finds the bean's index in mMediaBeans by equals and passes bean and index to
 * the caller's listener. The adapter is built in onCreate, so updateMediaBeanList and
 * setCurrentPosition check for null views and adapter when called earlier.
 */
package com.ralsadex.audioplayer.view.playlist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.ui_mediaCenter.view.MediaVerticalGridView;
import com.ralsadex.uicompat.TCLItemSmall;

import java.util.ArrayList;

public class PlayListDialog extends Dialog {

  private final String TAG = "AudioPlayer-" + PlayListDialog.class.getSimpleName();

  private MediaVerticalGridView mRecyclerView;
  private ArrayObjectAdapter mArrayObjectAdapter;
  private final OnItemClickListener mOnItemClickListener;
  private ArrayList<MediaBean> mMediaBeans;
  /**
   * Index into mMediaBeans of the playing track, read at bind time and on focus changes. The
   * constructor stores it unchecked; setCurrentPosition checks the range.
   */
  private int mCurPosition;

  /**
   * Constructor
   */
  public PlayListDialog(
      Context context,
      OnItemClickListener onItemClickListener,
      ArrayList<MediaBean> mediaBeans,
      int position) {
    super(context, R.style.a_play_list_dialog);
    mOnItemClickListener = onItemClickListener;
    mMediaBeans = mediaBeans;
    mCurPosition = position;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_dialog_play_list);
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
    initView();
  }

  private void initView() {
    ConstraintLayout contentView = findViewById(R.id.a_dialog_play_list_content);
    mRecyclerView = findViewById(R.id.a_dialog_play_list_recycler_view);
    mRecyclerView.setScrollBarStyle(R.style.ScrollBarStyle);
    // The mask drawable's side follows the layout direction.
    contentView.setBackground(
            ContextCompat.getDrawable(getContext(), Utils.isLanguageRTL()
            ? R.drawable.element_tcl_mask_right : R.drawable.element_tcl_mask_left));

    mArrayObjectAdapter = new ArrayObjectAdapter(new PlayListPresenter());
    final ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(mArrayObjectAdapter);
    mRecyclerView.setAdapter(itemBridgeAdapter);
    mRecyclerView.setVerticalSpacing(1);
    // The adapter holds mMediaBeans in order, so adapter positions equal list indices.
    mArrayObjectAdapter.addAll(0, mMediaBeans);
  }

  public void updateMediaBeanList(ArrayList<MediaBean> arrayList) {
    // The adapter items are replaced too, so the refresh binds rows from the new list.
    mMediaBeans = arrayList;
    if (mArrayObjectAdapter != null) {
      mArrayObjectAdapter.clear();
      mArrayObjectAdapter.addAll(0, mMediaBeans);
    }
    if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
      mRecyclerView.getAdapter().notifyDataSetChanged();
    }
  }

  /**
   * set current position.
   *
   * @param curPosition current position.
   */
  public void setCurrentPosition(int curPosition) {
    // Rejects an index outside the list or a null list; with five beans, 5 is rejected and 4
    // accepted.
    if (curPosition < 0
        || mMediaBeans == null
        || curPosition >= mMediaBeans.size()) {
      Log.d(TAG, "curPosition exception!!");
      return;
    }
    final int oldPosition = mCurPosition;
    if (mArrayObjectAdapter != null) {
      // Rebinds the previous row so its playing icon is recomputed from mCurPosition.
      mArrayObjectAdapter.notifyItemRangeChanged(oldPosition, 1);
    }

    mCurPosition = curPosition;
    // Scrolls only while showing; otherwise show() scrolls to mCurPosition.
    if (mRecyclerView != null && isShowing()) {
      mRecyclerView.setSelectedPositionSmooth(mCurPosition);
    }
  }

  @Override
  public void show() {
    super.show();
    Log.d(TAG, "show()");
    // Focus goes to the list first, then selection moves to the playing track.
    mRecyclerView.requestFocus();
    mRecyclerView.setSelectedPositionSmooth(mCurPosition);
  }

  @Override
  public void dismiss() {
    super.dismiss();
    Log.d(TAG, "dismiss()");
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // When the key code is KEYCODE_MEDIA_STOP, the dialog is exit
    if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
      // STOP closes the dialog on key up and consumes the event.
      this.dismiss();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  /**
   * OnItemClickListener
   */
  public interface OnItemClickListener {

    /**
     * onItemClick.
     *
     * @param mediaBean MediaBean
     * @param pos int
     */
    void onItemClick(MediaBean mediaBean, int pos);
  }

  /**
   * Inner class, so each bind reads the dialog's current mMediaBeans, mCurPosition and listener.
   */
  private class PlayListPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
      // Inflated with its parent but not attached, so the XML layout params apply.
      final View view =
          LayoutInflater.from(getContext())
              .inflate(R.layout.a_item_play_list, parent, false);
      return new PlayListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
        Presenter.ViewHolder viewHolder,
        Object item) {
      if (item instanceof MediaBean) {
        final MediaBean mediaBean = (MediaBean) item;
        viewHolder.view.setOnClickListener(
            v -> {
              // Reports the first index whose bean equals this one; if no bean in the list is
              // equal, nothing is reported.
              if (mOnItemClickListener == null) {
                return;
              }
              for (int i = 0; i < mMediaBeans.size(); i++) {
                if (mediaBean.equals(mMediaBeans.get(i))) {
                  mOnItemClickListener.onItemClick(mediaBean, i);
                  break;
                }
              }
            });
        final PlayListViewHolder playListViewHolder = (PlayListViewHolder) viewHolder;
        final TCLItemSmall itemSmall = playListViewHolder.itemSmall;
        itemSmall.getTitle().setSingleLine();
        itemSmall.getTitle().setMarqueeRepeatLimit(-1);
        itemSmall.getTitle().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        itemSmall.getTitle().getPaint().setSubpixelText(true);

        itemSmall.getDescInfo().setSingleLine();
        itemSmall.getDescInfo().setMarqueeRepeatLimit(-1);
        itemSmall.getDescInfo().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        itemSmall.getDescInfo().getPaint().setSubpixelText(true);

        // title text.
        if (mediaBean.mPath.startsWith("http")) {
          if (mediaBean.mName == null || "".equals(mediaBean.mName)) {
            itemSmall.setTitleText(mediaBean.mFileName);
          } else {
            itemSmall.setTitleText(mediaBean.mName);
          }
        } else {
          itemSmall.setTitleText(mediaBean.mFileName);
        }

        // desc info text.
        String singer = mediaBean.mSongsterName;
        // A null or whitespace-only singer is shown as the unknown-singer string.
        if (singer == null || "".equals(singer.trim())) {
          singer = getContext().getString(R.string.unknown_singer);
          itemSmall.setDescInfoText(singer + "");
        } else {
          itemSmall.setDescInfoText(singer);
        }
        itemSmall.setRightInfoText(mediaBean.mDuration);

        // left icon.
        itemSmall.setLeftIconDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.playing_focus));
        // Only the playing row shows the icon; the cast needs the drawable to be an
        // AnimationDrawable for the animation to start.
        if (mediaBean.equals(mMediaBeans.get(mCurPosition))) {
          itemSmall.getLeftIcon().setVisibility(View.VISIBLE);
          itemSmall.getLeftIcon().setAlpha(0.9f);
          ((AnimationDrawable) itemSmall.getLeftIcon().getDrawable()).start();
        } else {
          itemSmall.getLeftIcon().setVisibility(View.GONE);
        }

        // Focus swaps between the focused and plain icons; a new drawable is not running, so
        // visibility and start are applied again.
        itemSmall.setOnFocusChangeListener(
            (v, hasFocus) -> {
              if (hasFocus) {
                itemSmall.setLeftIconDrawable(
                        ContextCompat.getDrawable(getContext(),
                                R.drawable.playing_focus));
              } else {
                itemSmall.setLeftIconDrawable(
                        ContextCompat.getDrawable(getContext(),
                                R.drawable.playing));
              }

              if (mediaBean.equals(mMediaBeans.get(mCurPosition))) {
                itemSmall.getLeftIcon().setVisibility(View.VISIBLE);
                ((AnimationDrawable) itemSmall.getLeftIcon().getDrawable()).start();
              } else {
                itemSmall.getLeftIcon().setVisibility(View.GONE);
              }
            });

        // item position: 0 single, 1 first, 2 middle, 3 last
        if (mMediaBeans.size() == 1) {
          itemSmall.setItemPosition(0);
        } else if (mMediaBeans.size() == 2) {
          if (mediaBean.equals(mMediaBeans.get(0))) {
            itemSmall.setItemPosition(1);
          } else {
            itemSmall.setItemPosition(3);
          }
        } else {
          if (mediaBean.equals(mMediaBeans.get(0))) {
            itemSmall.setItemPosition(1);
          } else if (mediaBean.equals(mMediaBeans.get(mMediaBeans.size() - 1))) {
            itemSmall.setItemPosition(3);
          } else {
            itemSmall.setItemPosition(2);
          }
        }
      }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    private class PlayListViewHolder extends Presenter.ViewHolder {

      private final TCLItemSmall itemSmall;

      public PlayListViewHolder(View view) {
        super(view);
        // The layout's root view must be the row widget, or this cast fails.
        itemSmall = (TCLItemSmall) view;
      }

    }
  }

}
