/*
 * Provides a focusable list cell that shows one playback operation as an icon and a label, taking
 * its look from an ItemOperationEntity. The cell switches between the entity's selected and
 * default icon and text colour depending on whether it holds focus. updateUI works this out again
 * each time an entity is set or focus changes. A click goes to the listener stored in the entity,
 * together with the entity itself. An optional one-argument focus listener is told of every focus
 * change before the cell redraws. updateUI and updateName read the entity without a null check, so
 * an entity must have been set before they run.
 */
package com.ralsadex.picture_business.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ff.component.animer.glow.view.GlowParam;
import com.ralsadex.picture_business.R;

public class OperationView extends AllCellsGlowLayout {
    private static final String TAG = "PicturePlayer-" +
            OperationView.class.getSimpleName();
    /**
     * Null until setItemOperationEntity is called; while it is null, the click and focus handlers
     * only log and return.
     */
    private ItemOperationEntity mItemOperationEntity;
    private ImageView mImgOperationIcon;
    private TextView mTxtOperationName;
    /**
     * Kept apart from View's own focus listener and set through the one-argument overload of
     * setOnFocusChangeListener, so the internal redraw listener stays in place.
     */
    private onFocusChangeListener mOnFocusChangeListener;

    public OperationView(Context context) {
        this(context, null);
    }

    public OperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate adds the layout's children directly to this view, so the findViewById lookups in
        // initView only work after this call.
        inflate(context, R.layout.p_operation_view, this);
        initView();
    }

    private void initView() {
        setGlowTypeParam(GlowParam.List_Item);
        setNeedFocus(true);
        setNeedGlowAnim(true);
        setNeedShimmerView(true);
        // Turning off child clipping lets children draw past this view's bounds; focusable in
        // touch mode lets the focus-driven look apply under touch input as well.
        setClipChildren(false);
        setFocusable(true);
        setFocusableInTouchMode(true);

        mImgOperationIcon = findViewById(R.id.img_operation_icon);
        mTxtOperationName = findViewById(R.id.txt_operation_name);

        // The entity itself is passed back to its listener, so one shared listener can tell which
        // operation was pressed; the private fields of the nested entity class are readable here
        // because Java allows that within the enclosing class.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOperationEntity == null) {
                    Log.e(TAG, "mItemOperationEntity is null !!");
                    return;
                }
                Log.d(TAG, "onClick mItemOperationEntity: " +
                        mItemOperationEntity.toString());
                if (mItemOperationEntity.mOnClickListener == null) {
                    Log.e(TAG, "mItemOperationEntity.mOnClickListener is null !!");
                    return;
                }
                mItemOperationEntity.mOnClickListener.onClick(v, mItemOperationEntity);
            }
        });

        // This two-argument lambda resolves to View.setOnFocusChangeListener, not to the
        // one-argument overload below; the outside listener is notified even when no entity is set
        // yet.
        setOnFocusChangeListener((v, hasFocus) -> {
            if (mOnFocusChangeListener != null) {
                mOnFocusChangeListener.onFocusChange(hasFocus);
            }
            if (mItemOperationEntity == null) {
                Log.e(TAG, "mItemOperationEntity is null !!");
                return;
            }
            Log.d(TAG, "onFocusChange hasFocus: " + hasFocus +
                    "--mItemOperationEntity :" + mItemOperationEntity.toString());
            updateUI();
        });
    }

    public void setItemOperationEntity(ItemOperationEntity itemOperationEntity) {
        mItemOperationEntity = itemOperationEntity;
        updateUI();
    }

    /**
     * Focus is the only input to the selected state: a focused cell gets the select icon, the
     * select colour and a selected label, and an unfocused cell gets the defaults.
     */
    public void updateUI() {
        boolean selected = isFocused();
        mImgOperationIcon.setImageDrawable(
                selected ? mItemOperationEntity.getOperationSelectIcon() :
                        mItemOperationEntity.getOperationDefaultIcon());
        // The colour fields hold resource ids, not colour values, so they are resolved through the
        // resources on every call.
        int selectColor = getResources().getColor(
                mItemOperationEntity.mOperationNameSelectColor);
        int defaultColor = getResources().getColor(
                mItemOperationEntity.mOperationNameDefaultColor);
        mTxtOperationName.setText(mItemOperationEntity.mOperationName);
        mTxtOperationName.setTextColor(
                selected ? selectColor : defaultColor);
        mTxtOperationName.setSelected(selected);
    }

    /**
     * An overload, not an override: it only stores the outside listener and leaves the View
     * listener from initView in place, so the cell keeps redrawing on focus.
     */
    public void setOnFocusChangeListener(onFocusChangeListener listener) {
        mOnFocusChangeListener = listener;
    }

    /**
     * Changes the entity's name and the label text only; the icon and colours stay as they are,
     * and an entity must already be set.
     */
    public void updateName(String key) {
        mItemOperationEntity.mOperationName = key;
        mTxtOperationName.setText(key);
    }

    public interface onFocusChangeListener {
        void onFocusChange(boolean hasFocus);
    }

    /**
     * Describes one operation: its id, its two icons, its name and its click listener;
     * OperationView reads the private name, colour and listener fields directly.
     */
    public static class ItemOperationEntity {
        /**
         * Ids 0 to 8, returned by getOperationId; OperationView itself never branches on them.
         */
        public static final int OPERATION_PREVIOUS = 0;
        public static final int OPERATION_NEXT = 1;
        public static final int OPERATION_AUTO_PLAY = 2;
        public static final int OPERATION_ROTATE = 3;
        public static final int OPERATION_ZOOM_IN = 4;
        public static final int OPERATION_ZOOM_OUT = 5;
        public static final int OPERATION_SHARE = 6;
        public static final int OPERATION_BG_MUSIC = 7;
        public static final int OPERATION_OPTION = 8;

        private final int mOperationId;
        private Drawable mOperationSelectIcon;
        private Drawable mOperationDefaultIcon;
        private String mOperationName;
        private OperationOnClickListener mOnClickListener;
        /**
         * The same two colour resource ids are used by every entity, and there are no setters for
         * them.
         */
        private final int mOperationNameSelectColor = R.color.operation_name_select_color;
        private final int mOperationNameDefaultColor = R.color.operation_name_default_color;

        /**
         * The click listener is not part of the constructor; until setOnClickListener is called it
         * is null, and clicks on the cell are logged and ignored.
         */
        public ItemOperationEntity(int operationId, Drawable operationSelectIcon,
                                   Drawable operationDefaultIcon, String operationName) {
            mOperationId = operationId;
            mOperationSelectIcon = operationSelectIcon;
            mOperationDefaultIcon = operationDefaultIcon;
            mOperationName = operationName;
        }

        public Drawable getOperationSelectIcon() {
            return mOperationSelectIcon;
        }

        public Drawable getOperationDefaultIcon() {
            return mOperationDefaultIcon;
        }

        public void setOperationSelectIcon(Drawable operationSelectIcon) {
            mOperationSelectIcon = operationSelectIcon;
        }

        public void setOperationDefaultIcon(Drawable operationDefaultIcon) {
            mOperationDefaultIcon = operationDefaultIcon;
        }

        public void setOnClickListener(OperationOnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        public String getOperationName() {
            return mOperationName;
        }

        public OperationOnClickListener getOnClickListener() {
            return mOnClickListener;
        }

        public int getOperationId() {
            return mOperationId;
        }

        /**
         * Used in the view's debug logs; the drawables and the listener appear through their own
         * toString output.
         */
        @Override
        public String toString() {
            return "ItemOperationEntity{" +
                    "mOperationId=" + mOperationId +
                    ", mOperationSelectIcon=" + mOperationSelectIcon +
                    ", mOperationDefaultIcon=" + mOperationDefaultIcon +
                    ", mOperationName='" + mOperationName + '\'' +
                    ", mOnClickListener=" + mOnClickListener +
                    ", mOperationNameSelectColor=" + mOperationNameSelectColor +
                    ", mOperationNameDefaultColor=" + mOperationNameDefaultColor +
                    '}';
        }
    }

    public interface OperationOnClickListener {
        void onClick(View v, ItemOperationEntity itemOperationEntity);
    }
}
