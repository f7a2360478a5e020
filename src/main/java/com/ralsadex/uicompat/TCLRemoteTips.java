/*
 * A horizontal row made of a text, an icon and a second text, inflated from a layout and filled
 * from XML attributes. The accessors expose the three child views, and the setters change their
 * content after construction.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TCLRemoteTips extends LinearLayout {

    private TCLTextView mLeftTextView;
    private ImageView mImageView;
    private TCLTextView mRightTextView;

    public TCLRemoteTips(Context context) {
        this(context, null);
    }

    public TCLRemoteTips(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLRemoteTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initBase(context, attrs);
    }

    /**
     * Inflates the row into this view, sizes and centers the row, looks up the three children, and
     * then applies the styled attributes to them.
     */
    private void initBase(Context context, AttributeSet attrs) {
        //inflate layout
        View rootView = LayoutInflater.from(context).inflate(R.layout.element_layout_remote_tips, this, true);
        //set layout's attr
        int defaultHeight = (int) context.getResources().getDimension(R.dimen.element_tcl_remote_tips_icon_height);
        // Wraps its width to the content and takes its height from the icon height resource,
        // centered horizontally inside its parent.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, defaultHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(params);
        setOrientation(LinearLayout.HORIZONTAL);

        //init child widget
        mLeftTextView = (TCLTextView) rootView.findViewById(R.id.tv_element_tcl_remote_tips_left);
        mImageView = (ImageView) rootView.findViewById(R.id.iv_element_tcl_remote_tips);
        mRightTextView = (TCLTextView) rootView.findViewById(R.id.tv_element_tcl_remote_tips_right);

        //read styled attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLRemoteTips);
        String left = a.getString(R.styleable.TCLRemoteTips_ElementRemoteLeftContent);
        Drawable imageDrawable = a.getDrawable(R.styleable.TCLRemoteTips_ElementRemoteIcon);
        String right = a.getString(R.styleable.TCLRemoteTips_ElementRemoteRightContent);
        // A color of 0 means the attribute was not given; below, the texts then keep the color set
        // in the layout.
        int textColor = a.getColor(R.styleable.TCLRemoteTips_ElementRemoteTextColor, 0);
        a.recycle();

        //init child widget with a's content
        if (textColor != 0) {
            mLeftTextView.setTextColor(textColor);
            mRightTextView.setTextColor(textColor);
        }
        mLeftTextView.setText(left);
        mImageView.setImageDrawable(imageDrawable);
        mRightTextView.setText(right);
    }

    public TCLTextView getLeftTextView() {
        return mLeftTextView;
    }

    /**
     * The null check guards calls made before init has found the child view; the two setters below
     * do the same.
     */
    public void setLeftContent(CharSequence content){
        if (mLeftTextView != null){
            mLeftTextView.setText(content);
        }
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setImageDrawable(Drawable drawable){
        if (mImageView != null) {
            mImageView.setImageDrawable(drawable);
        }
    }

    public TCLTextView getRightTextView() {
        return mRightTextView;
    }

    /**
     * Despite its name, this sets the right-hand text rather than replacing the view.
     */
    public void setRightTextView(CharSequence content){
        if (mRightTextView != null){
            mRightTextView.setText(content);
        }
    }
}
