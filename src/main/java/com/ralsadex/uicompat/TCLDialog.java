/*
 * Modal dialog whose title, content, custom content view and up to two buttons are gathered by the
 * nested Builder. They are applied once, in the private constructor, before the dialog is shown.
 * The constructor copies the builder's values into fields, and then init inflates the base layout.
 * init picks a minimum content height and content margins based on whether a title and buttons are
 * present, swaps in any custom view and wires up the buttons. show() adds an entry animation on
 * the background layout and an optional sound. Getters expose the inflated views so callers can
 * adjust them after create().
 */
package com.ralsadex.uicompat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.animer.utils.AnimerUtils;
import com.ralsadex.uicompat.util.TCLThemeUtils;

/**
 * @描述: Dialog
 */
public class TCLDialog extends Dialog {
    private static final String TAG = TCLDialog.class.getSimpleName();
    private TCLButton mLeftButton = null;
    private TCLButton mRightButton = null;
    private FrameLayout mFrameLayout = null;
    private LinearLayout mBackgroundLinearLayout = null;
    private TCLTextView mTitle = null;
    private TCLTextView mContentTextView = null;
    /**
     * Read only by show(), so setNeedShowSound takes effect only when called before show.
     */
    private boolean mIsNeedShowSound = true;
    private View mCustomContentUI = null;
    private OnClickListener mLeftOnClickListener = null;
    private OnClickListener mRightOnClickListener = null;
    /**
     * Zero means no gravity was requested; init then centers the content and may later switch it
     * to left alignment.
     */
    private int mGravity = 0;
    private String mTitleContent = null;
    private String mContentString = null;
    private String mLeftButtonString = null;
    private String mRightButtonString = null;

    private TCLDialog(Context context, Builder builder) {
        super(context, R.style.DialogTheme);
        // The fields must be copied before init, because init reads them to decide which views
        // appear and how they are laid out.
        readBuilder(builder);
        init(context);
    }

    private void readBuilder(Builder builder) {
        this.mGravity = builder.mGravity;
        this.mTitleContent = builder.mTitleContent;
        this.mContentString = builder.mContentString;
        this.mLeftButtonString = builder.mLeftButtonString;
        this.mRightButtonString = builder.mRightButtonString;
        this.mLeftOnClickListener = builder.mLeftOnClickListener;
        this.mRightOnClickListener = builder.mRightOnClickListener;
        this.mCustomContentUI = builder.mCustomContentUI;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param : dialog dialog
     * @param : btn    button
     * @param : listener click listener
     * @作用 : 添加按钮的响应事件
     */
    private void setBtnOnClickListener(final Dialog dialog, Button btn, final OnClickListener listener) {
        // The wrapper forwards the click to the dialog-level listener with this dialog as the
        // argument. A null listener leaves the click without effect. Nothing here dismisses the
        // dialog, so a listener that wants it closed must do so itself.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });
    }

    /**
     * @param : content content
     * @作用 : 内容超过一行时，左对齐
     */
    private void setTextListener(final TextView content) {
        // One-shot check: the listener removes itself on the first pre-draw, when the text has
        // been laid out and getLineCount is known. If the content wraps to two or more lines, it
        // switches from centered to left alignment.
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                if (content.getLineCount() > 1) {
                    content.setGravity(Gravity.LEFT);
                }
                // Returning false cancels this draw pass, so the next pass draws the text with the
                // new gravity rather than showing one centered frame first.
                return false;
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The listener stays null until setOnWindowFocusChangedListener is called, so focus
        // changes are only passed on after that.
        if (mOnWindowFocusChangedListener != null) {
            mOnWindowFocusChangedListener.onWindowFocusChange(hasFocus);
        }
    }

    /**
     * @param : context context
     * @作用 : 对Dialog进行处理
     */
    private void init(Context context) {
        // Each listener set in init does nothing. The second show listener replaces this one, and
        // any listener a caller sets later replaces these.
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });

        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves every key event to the dialog's default handling.
                return false;
            }
        });

        setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        TCLThemeUtils.setTheme(getContext());
        setContentView(R.layout.element_layout_dialog_base);
        mFrameLayout = (FrameLayout) findViewById(R.id.rl_element_dialog_content);
        mContentTextView = (TCLTextView) findViewById(R.id.tv_element_dialog_content);
        LinearLayout btnViewGroup = (LinearLayout) findViewById(R.id.ll_element_dialog_btn_view_group);
        TCLButton btnLeft = (TCLButton) findViewById(R.id.btn_element_dialog_left);
        TCLButton btnRight = (TCLButton) findViewById(R.id.btn_element_dialog_right);
        mTitle = (TCLTextView) findViewById(R.id.tv_element_dialog_base_title);
        mBackgroundLinearLayout = (LinearLayout) findViewById(R.id.ll_element_dialog_base_background);

        // Buttons are counted by non-null text only, so a listener passed with null text does not
        // make a button appear.
        int visibleButtonCount = 0;
        if (mLeftButtonString != null) {
            visibleButtonCount++;
        }
        if (mRightButtonString != null) {
            visibleButtonCount++;
        }

        // Without a title string the title view keeps the visibility the layout gives it.
        if (mTitleContent != null) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mTitleContent);
        }

        int contentMinHeight;
        FrameLayout.LayoutParams contentTextViewLayoutParams;
        // Three cases follow: content only, buttons without a title, and a title present. A
        // requested gravity is applied only in the first two, so setContentGravity has no effect
        // once a title is set.
        if (mTitleContent == null && visibleButtonCount == 0) {
            //只有content的情况
            contentMinHeight = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_no_title_no_btn_min_height);
            contentTextViewLayoutParams = (FrameLayout.LayoutParams) mContentTextView.getLayoutParams();
            // With content only, the text is centered vertically in the frame and the frame gets
            // the no-title, no-button minimum height.
            contentTextViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            if (mGravity != 0) {
                mContentTextView.setGravity(mGravity);
            } else {
                mContentTextView.setGravity(Gravity.CENTER);
                setTextListener(mContentTextView);
            }
        } else if (mTitleContent == null) {
            //有按钮没标题情况
            contentMinHeight = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_no_title_min_height);
            contentTextViewLayoutParams = (FrameLayout.LayoutParams) mContentTextView.getLayoutParams();
            contentTextViewLayoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_text_margin_bottom);
            // The top margin reuses the bottom-margin dimension, so the text has equal space above
            // and below.
            contentTextViewLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_text_margin_bottom);
            contentTextViewLayoutParams.gravity = Gravity.CENTER;
            if (mGravity != 0) {
                mContentTextView.setGravity(mGravity);
            } else {
                mContentTextView.setGravity(Gravity.CENTER);
                setTextListener(mContentTextView);
            }
        } else {
            // Both title branches share the minimum height and the top margin; they differ only in
            // the bottom margin, which uses a separate resource when buttons follow.
            if (visibleButtonCount == 0) {
                contentMinHeight = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_default_min_height);
                contentTextViewLayoutParams = (FrameLayout.LayoutParams) mContentTextView.getLayoutParams();
                contentTextViewLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_title_margin_bottom);
                contentTextViewLayoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_tcl_dialog_padding_vertical);
            } else {
                contentMinHeight = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_default_min_height);
                contentTextViewLayoutParams = (FrameLayout.LayoutParams) mContentTextView.getLayoutParams();
                contentTextViewLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_title_margin_bottom);
                contentTextViewLayoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_text_have_title_margin_bottom);
            }
        }

        // The frame always gets the chosen minimum height, and a custom view gets the same value
        // so it fills at least that space.
        mFrameLayout.setMinimumHeight(contentMinHeight);
        if (mCustomContentUI != null) {
            mCustomContentUI.setMinimumHeight(contentMinHeight);
            // removeAllViews clears the frame's default children before the custom view is added.
            mFrameLayout.removeAllViews();
            mFrameLayout.addView(mCustomContentUI);
            // The params are read after addView, by which point the frame has given the view
            // FrameLayout params if it had none or a different type. The bottom margin is set on
            // them before the first layout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCustomContentUI.getLayoutParams();
            params.bottomMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.element_dialog_custom_view_vertical_offset);
        }

        if (mContentString != null) {
            mContentTextView.setText(mContentString);
        }

        if (visibleButtonCount != 0) {
            btnViewGroup.setVisibility(View.VISIBLE);

            //添加左右按钮响应事件
            if (visibleButtonCount == 1) {
                btnLeft.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btnLeft.getLayoutParams();
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                btnLeft.setLayoutParams(lp);
                btnLeft.setFocusBiggerFloat(1.04f);
                btnLeft.setText(mLeftButtonString == null ? mRightButtonString : mLeftButtonString);
                setBtnOnClickListener(this, btnLeft, mLeftOnClickListener == null ? mRightOnClickListener : mLeftOnClickListener);
                mLeftButton = btnLeft;
                // Both getters then return this same button.
                mRightButton = btnLeft;
            }
            // With two buttons, the left and right buttons each keep their own text and listener.
            if (visibleButtonCount == 2) {
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                btnLeft.setText(mLeftButtonString);
                btnRight.setText(mRightButtonString);
                setBtnOnClickListener(this, btnLeft, mLeftOnClickListener);
                setBtnOnClickListener(this, btnRight, mRightOnClickListener);
                mLeftButton = btnLeft;
                mRightButton = btnRight;
            }
        }
    }

    public interface OnClickListener {
        public void onClick(Dialog dialog);
    }

    public interface OnWindowFocusChangedListener {
        public void onWindowFocusChange(boolean hasFocus);
    }

    /**
     * Set only through setOnWindowFocusChangedListener and read only in onWindowFocusChanged.
     */
    private OnWindowFocusChangedListener mOnWindowFocusChangedListener;


    /**
     * Each setter stores a value and returns the builder for chaining, and nothing is validated.
     * Every create call builds a new dialog from the current values, so one builder can produce
     * several dialogs.
     */
    public static class Builder {

        private String mTitleContent = null;
        private View mCustomContentUI = null;
        private int mGravity = 0;
        private String mContentString = null;
        private String mLeftButtonString = null;
        private String mRightButtonString = null;
        private OnClickListener mLeftOnClickListener = null;
        private OnClickListener mRightOnClickListener = null;
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            this.mTitleContent = title;
            return this;
        }

        public Builder setCustomContent(View customUI) {
            this.mCustomContentUI = customUI;
            return this;
        }

        public Builder setContent(String content) {
            this.mContentString = content;
            return this;
        }

        /**
         * @desc : setting content Gravity
         */
        public Builder setContentGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        public Builder setLeftButton(String text, OnClickListener listener) {
            mLeftButtonString = text;
            this.mLeftOnClickListener = listener;
            return this;
        }

        public Builder setRightButton(String text, OnClickListener listener) {
            this.mRightButtonString = text;
            this.mRightOnClickListener = listener;
            return this;
        }

        /**
         * Same as create followed by show on the new dialog, which also runs the entry animation
         * and sound.
         */
        public TCLDialog show() {
            TCLDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public TCLDialog create() {
            return new TCLDialog(mContext, this);
        }
    }

    /**
     * @描述 ：左按钮
     */
    public TCLButton getLeftButton() {
        // Null when neither button text was set; equal to getRightButton when only one was set.
        return mLeftButton;
    }

    /**
     * @描述 ：右按钮
     */
    public TCLButton getRightButton() {
        return mRightButton;
    }

    /**
     * @描述 ：得到背景的布局
     */
    public LinearLayout getBackgroundLinearLayout() {
        return mBackgroundLinearLayout;
    }

    /**
     * @描述 ：得到标题TextView
     */
    public TCLTextView getTitle() {
        return mTitle;
    }

    /**
     * @描述 ：得到内容TextView
     */
    public TCLTextView getContentTextView() {
        return mContentTextView;
    }

    /**
     * @描述 ：得到内容区域的布局, 默认布局中包括一个TextView
     */
    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    /**
     * 是否需要显示气泡音，默认需要
     * @param flag false 不显示，true 显示
     */
    public void setNeedShowSound(boolean flag) {
        // Must be called before show, which reads the flag when the dialog appears.
        this.mIsNeedShowSound = flag;
    }

    /**
     * 监听dialog焦点的变化
     * @param listener
     */
    public void setOnWindowFocusChangedListener(OnWindowFocusChangedListener listener) {
        this.mOnWindowFocusChangedListener = listener;
    }

    @Override
    public void show() {
        // super.show runs first so the window and its views exist before the entry animation
        // starts on the background layout.
        super.show();
        AnimerUtils.dialogIn(mBackgroundLinearLayout);
        if (mIsNeedShowSound) {
            ElementSoundUtils.playSound(getContext(), 11);
        }
    }
}
