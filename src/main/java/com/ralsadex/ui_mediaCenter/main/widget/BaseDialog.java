/*
 * Base for dialogs that show a grid of IconItems, where clicking an item with sub-items swaps the
 * grid to them and Back returns to the main list. onCreate is final and fixes the order: subclass
 * layout, grid lookup, presenter and adapter setup, then loading the main items, so items must be
 * set before the dialog is first created for them to appear. Clicks arrive through
 * OnItemStateChangedListener; those that do not open a sub-list go to the OnItemClickListener. The
 * last focused card is made focusable again on attach and unfocusable on detach.
 */
package com.ralsadex.ui_mediaCenter.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.BaseGridView;

import com.ralsadex.ui_mediaCenter.main.bean.IconItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BaseArrayObjectAdapter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BaseItemBridgeAdapter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.OnItemStateChangedListener;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.view.MediaHorizontalGridView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog extends Dialog implements OnItemStateChangedListener {

    private static final String TAG = "BaseDialog";
    /**
     * Delay in milliseconds for requestGridViewFocus(true); false posts with no delay.
     */
    private static final long DELAY_TIME_REQUEST_FOCUS = 150;

    protected Context mContext;
    private OnItemClickListener mItemClickListener;
    private BaseGridView mMainGridView;
    private BaseArrayObjectAdapter mMainObjectAdapter;
    private List<IconItem> mDialogItemList;
    private View mFocusedChildView;
    /**
     * True while the grid shows a main item's sub-items instead of mDialogItemList.
     */
    private boolean mIsShownSub = false;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * AppCustomer is set up before any subclass hook. initGridView must follow onInitUI, which
     * finds the grid, and precede onInitData, which fills the adapter initGridView creates.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCustomer.getInstance().init(getContext());
        onCreateUI();
        onInitUI();
        initGridView();
        onInitData();
    }


    protected abstract void onCreateUI();

    /**
     * Overrides should call super, or the grid stays null and initGridView does nothing.
     */
    protected void onInitUI() {
        mMainGridView = findViewById(getMainGridViewId());
    }

    protected abstract int getMainGridViewId();

    protected abstract BasePresenter getMainGridViewPresenter();

    /**
     * Inserts the main items at index 0 in the order they were added.
     */
    protected void onInitData() {
        if (mDialogItemList != null) {
            mMainObjectAdapter.addAll(0, mDialogItemList);
        }
    }

    protected abstract IconItem onCreateDialogItem(int type);

    /**
     * Appends to earlier items rather than replacing them; types for which onCreateDialogItem
     * returns null are dropped, and a null array changes nothing.
     */
    public void setMainItems(Integer... types) {
        if (types != null) {
            if (mDialogItemList == null) {
                mDialogItemList = new ArrayList<>();
            }
            for (int type : types) {
                IconItem dialogItem = onCreateDialogItem(type);
                if (dialogItem != null) {
                    mDialogItemList.add(dialogItem);
                }
            }
        }
    }

    public void setMainItems(List<Integer> types) {
        if (types != null) {
            if (mDialogItemList == null) {
                mDialogItemList = new ArrayList<>();
            }
            for (int type : types) {
                IconItem dialogItem = onCreateDialogItem(type);
                if (dialogItem != null) {
                    mDialogItemList.add(dialogItem);
                }
            }
        }
    }

    public void addMainItems(int type) {
        if (mDialogItemList == null) {
            mDialogItemList = new ArrayList<>();
        }
        IconItem dialogItem = onCreateDialogItem(type);
        if (dialogItem != null) {
            mDialogItemList.add(dialogItem);
        }
    }

    /**
     * Attaches sub-items to the first main item whose type equals typeMain, and does nothing
     * before main items exist. If no type yields an item the main item's sub-items become null, so
     * clicking it reaches the click listener instead of opening a sub-list; if typeMain matches
     * nothing the built list is dropped.
     */
    public void setSubItems(Integer typeMain, Integer... types) {
        if (types != null && mDialogItemList != null) {
            IconItem mainItem = null;
            for (IconItem iconItem : mDialogItemList) {
                if (iconItem.getType() == typeMain) {
                    mainItem = iconItem;
                    break;
                }
            }
            List<IconItem> subItems = null;
            for (int i : types) {
                if (onCreateDialogItem(i) != null) {
                    if (subItems == null) {
                        subItems = new ArrayList<>();
                    }
                    subItems.add(onCreateDialogItem(i));
                }
            }
            if (mainItem != null) {
                mainItem.setSubItems(subItems);
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void show() {
        super.show();
        LogUtils.d(TAG, "show");
    }

    @Override
    public void onBackPressed() {
        // Back first leaves a shown sub-list; only on the main list does it close the dialog.
        if (!backToMainItem()) {
            super.onBackPressed();
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach the last focused card is made focusable again, the main list is restored and
        // the grid's first child is focused.
        if (mFocusedChildView != null) {
            mFocusedChildView.setFocusable(true);
        }
        backToMainItem();
        requestGridViewFocus(false);
        LogUtils.d(TAG, "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        if (mFocusedChildView != null) {
            mFocusedChildView.setFocusable(false);
        }
        super.onDetachedFromWindow();
        LogUtils.d(TAG, "onDetachedFromWindow");
    }

    private void initGridView() {
        if (mMainGridView != null) {
            if (mMainGridView instanceof MediaHorizontalGridView) {
                ((MediaHorizontalGridView) mMainGridView).initLayoutManager();
            }
            BasePresenter mainPresenter = getMainGridViewPresenter();
            if (mainPresenter != null) {
                // Registering the dialog routes the presenter's click and focus events to onClick
                // and onFocusChanged.
                mainPresenter.setOnItemStateChangedListener(this);
                mMainObjectAdapter = new BaseArrayObjectAdapter(mainPresenter);
                BaseItemBridgeAdapter mainObjectAdapter = new BaseItemBridgeAdapter(mMainObjectAdapter);
                mMainGridView.setAdapter(mainObjectAdapter);
            }
        }
    }


    @Override
    public void onClick(Object obj) {
        boolean entered = false;
        // An IconItem with sub-items is consumed by opening them; every other object, including an
        // IconItem without sub-items, goes to the click listener if one is set.
        if (obj instanceof IconItem) {
            entered = enterSubItem((IconItem) obj);
        }
        if (!entered) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(obj);
            }
        }
    }

    @Override
    public void onFocusChanged(View view, Object mediaFileItem, boolean hasFocus) {
        if (hasFocus) {
            mFocusedChildView = view;
        }
    }


    /**
     * Focus goes to child 0, the first attached child view rather than adapter position 0; with no
     * children nothing is focused.
     */
    protected final void requestGridViewFocus(boolean delay) {
        if (mMainGridView != null) {
            mMainGridView.requestLayout();
            mMainGridView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMainGridView.getChildAt(0) != null) {
                        mMainGridView.getChildAt(0).requestFocus();
                    }
                }
            }, delay ? DELAY_TIME_REQUEST_FOCUS : 0);
        }
    }


    /**
     * Returns true only when a sub-list was showing and the main list has been restored, which
     * tells onBackPressed that Back was consumed.
     */
    private boolean backToMainItem() {
        if (mIsShownSub && mDialogItemList != null) {
            mMainObjectAdapter.setItems(mDialogItemList, null);
            requestGridViewFocus(false);
            mIsShownSub = false;
            return true;
        }
        return false;
    }

    private boolean enterSubItem(IconItem mainItem) {
        if (mainItem != null && mainItem.getSubItems() != null) {
            mMainObjectAdapter.setItems(mainItem.getSubItems(), null);
            requestGridViewFocus(false);
            mIsShownSub = true;
            return true;
        }
        return false;
    }


}
