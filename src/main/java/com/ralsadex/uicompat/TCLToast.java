/*
 * makeText creates the toast and styles a TextView that carries the message id. It installs that
 * view as the toast's custom view and only then sets the duration and text. setText writes to both
 * the framework toast and the kept view.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * The TV toast: a rounded dark box with one text view, which callers may reach through getTextView.
 */
public class TCLToast extends Toast {

    private TextView mTextView;

    public TCLToast(Context context) {
        super(context);
    }

    public static TCLToast makeText(Context context, CharSequence text, int duration) {
        TCLToast toast = new TCLToast(context);
        TextView textView = new TextView(context);
        // The framework's message id lets Toast.setText reach this view.
        textView.setId(android.R.id.message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setGravity(Gravity.CENTER);
        // All sizes derive from 16dp in pixels. At density 2 this is 32px, which gives 64px side
        // padding, 32px top and bottom padding, and a 16px corner radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6222222);
        background.setCornerRadius(padding / 2f);
        textView.setBackground(background);
        // mTextView must be set before setText, because the override dereferences it. Only
        // makeText sets it, so setText is meant for toasts built by makeText.
        toast.mTextView = textView;
        toast.setView(textView);
        toast.setDuration(duration);
        toast.setText(text);
        return toast;
    }

    public static TCLToast makeText(Context context, @StringRes int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    @Override
    public void setText(CharSequence s) {
        super.setText(s);
        mTextView.setText(s);
    }

    public TextView getTextView() {
        return mTextView;
    }
}
