/*
 * Shows a strip of thumbnails along the bottom of the screen, one for each picture in a
 * PictureModel. A leanback HorizontalGridView displays them, fed by an ArrayObjectAdapter and the
 * inner PlayListPresenter. A label shows the 1-based index of the selected thumbnail over the list
 * size, refreshed when the grid selection changes and when the rewind and fast-forward keys move
 * it. Clicking a thumbnail passes its PictureInfoModel to the OnItemClickListener given at
 * construction. The views exist only after onCreate, which the first show triggers; show then
 * focuses the grid and scrolls it to the model's current position.
 */
package com.ralsadex.picture_business.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.picture_business.R;
import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.bean.PictureModel;

import java.util.ArrayList;
import java.util.Locale;

public class PlayListDialog extends Dialog {
    private static final String TAG = "PicturePlayer-" +
            PlayListDialog.class.getSimpleName();
    private PictureModel mPictureModel;
    private TextView mPicturePlayListTitle;
    private ArrayObjectAdapter mArrayObjectAdapter;
    private HorizontalGridView mHorizontalGridView;
    private TextView mTxtPlayIndex;
    /**
     * May be null; the presenter's click handler checks it before calling.
     */
    private final OnItemClickListener mOnItemClickListener;
    private final Context mContext;

    public PlayListDialog(@NonNull Context context, OnItemClickListener onItemClickListener,
                          PictureModel pictureModel) {
        super(context, R.style.play_list_dialog);
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mPictureModel = pictureModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_dialog_play_list);
        // Anchors the window to the bottom of the screen at full width, with its height wrapping
        // the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        mPicturePlayListTitle = findViewById(R.id.picture_play_list_title);
        mPicturePlayListTitle.setSelected(true);
        mHorizontalGridView = findViewById(R.id.picture_play_list_recycler_view);
        mTxtPlayIndex = findViewById(R.id.picture_play_list_index);
        // Converts a 20 dp gap between thumbnails to pixels for the current screen density.
        mHorizontalGridView.setHorizontalSpacing(dp2px(mContext, 20));

        mArrayObjectAdapter = new ArrayObjectAdapter(new PlayListPresenter());
        ItemBridgeAdapter mItemBridgeAdapter = new ItemBridgeAdapter(mArrayObjectAdapter);
        mHorizontalGridView.setAdapter(mItemBridgeAdapter);
        // Fills the freshly created, empty adapter with every picture of the model, starting at
        // index 0.
        mArrayObjectAdapter.addAll(0, mPictureModel.getPictureInfoList());

        // Keeps the index label in step whenever the grid's selected child changes, whether by
        // focus, scrolling or key moves.
        mHorizontalGridView.setOnChildViewHolderSelectedListener(
                new OnChildViewHolderSelectedListener() {
                    @Override
                    public void onChildViewHolderSelected(
                            @NonNull RecyclerView parent,
                            @Nullable RecyclerView.ViewHolder child,
                            int position, int subposition) {
                        super.onChildViewHolderSelected(
                                parent, child, position, subposition);
                        Log.d(TAG, "onChildViewHolderSelected child:" + child +
                                ",position:" + position);
                        notifyPlayPosition(position);
                    }
                });
        // Sets the label for the model's current position before any selection event has fired.
        notifyPlayPosition(mPictureModel.getCurrentPosition());
    }

    /**
     * Rounds to the nearest pixel for positive values: 20 dp at density 1.5 gives 30 + 0.5 = 30.5,
     * which the int cast cuts to 30.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    @Override
    public void show() {
        // super.show() comes first, because the grid is bound in onCreate, which the first show
        // triggers.
        super.show();
        Log.d(TAG, "show()");
        mHorizontalGridView.requestFocus();
        Log.d(TAG, "mPictureModel.getCurrentPosition():" +
                mPictureModel.getCurrentPosition());
        // Moving the selection this way also fires the selection listener, which updates the index
        // label again.
        mHorizontalGridView.setSelectedPositionSmooth(mPictureModel.getCurrentPosition());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.d(TAG, "dismiss()");
    }

    /**
     * Shows position + 1 over the list size: position 0 in a 12-picture list reads "1/12".
     */
    private void notifyPlayPosition(int position) {
        Log.d(TAG, "notifyPlayPosition position:" + position);
        ArrayList<PictureInfoModel> pictureInfoModelList =
                mPictureModel.getPictureInfoList();
        mTxtPlayIndex.setText(
                String.format(Locale.getDefault(), "%d%s%d",
                        position + 1, "/", pictureInfoModelList.size()));
    }

    public interface OnItemClickListener {
        void onItemClick(PictureInfoModel pictureInfoModel);
    }

    /**
     * Replaces the model and, once the views exist, the adapter contents; before onCreate the
     * adapter is null, so only the model is stored and initView loads from it later. The index
     * label is left unchanged.
     */
    public void notifyData(PictureModel pictureModel) {
        mPictureModel = pictureModel;
        if (mArrayObjectAdapter != null) {
            mArrayObjectAdapter.clear();
            mArrayObjectAdapter.addAll(0,
                    mPictureModel.getPictureInfoList());
        }
    }

    /**
     * Rewind moves the selection one item to the left and fast forward one to the right, updating
     * the label directly; the event is still passed on to super in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown: keyCode = " + keyCode);
        int position = mHorizontalGridView.getSelectedPosition();
        if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            position = position - 1;
            mHorizontalGridView.setSelectedPositionSmooth(position);
            notifyPlayPosition(position);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            position = position + 1 ;
            mHorizontalGridView.setSelectedPositionSmooth(position);
            notifyPlayPosition(position);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            dismiss();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Creates and binds the thumbnail cells; an inner class, so it can reach the dialog's click
     * listener and context.
     */
    private class PlayListPresenter extends Presenter {
        PlayListPresenter() {
        }

        @Override
        public PlayListViewHolder onCreateViewHolder(ViewGroup parent) {
            Context context = PlayListDialog.this.getContext();
            View mPlayListView = LayoutInflater.from(context).inflate(
                    R.layout.p_item_play_list, parent, false);
            return new PlayListViewHolder(mPlayListView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            if (item instanceof PictureInfoModel) {
                PictureInfoModel mPictureInfoModel = (PictureInfoModel) item;
                // A new click listener is set on every bind and holds the bound item, replacing
                // any earlier one when a holder is reused.
                viewHolder.view.setOnClickListener((v) -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mPictureInfoModel);
                    }
                });

                PlayListViewHolder mPlayListViewHolder = (PlayListViewHolder) viewHolder;
                // A URI ending in "tif" gets the placeholder drawable without a Glide load; one
                // ending in ".tiff" does not match and goes to Glide.
                if (mPictureInfoModel.getUri().endsWith("tif")) {
                    mPlayListViewHolder.mImgIcon.setImageResource(R.drawable.img_no_pic);
                } else {
                    // Glide shows the placeholder while the image loads; calling into on the same
                    // ImageView replaces that view's earlier request.
                    Glide.with(PlayListDialog.this.getContext())
                            .load(mPictureInfoModel.getUri())
                            .placeholder(R.drawable.img_no_pic)
                            .into(mPlayListViewHolder.mImgIcon);
                }
            }
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }

        /**
         * Caches the thumbnail ImageView lookup once per inflated cell.
         */
        private class PlayListViewHolder extends ViewHolder {
            private final ImageView mImgIcon;

            public PlayListViewHolder(View view) {
                super(view);
                mImgIcon = view.findViewById(R.id.picture_item_img_play_list_icon);
            }
        }
    }
}
