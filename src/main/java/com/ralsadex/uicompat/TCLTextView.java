package com.ralsadex.uicompat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The TV text view of the widget set; callers use it as a plain TextView.
 */
public class TCLTextView extends AppCompatTextView {

    /**
     * Adds nothing to AppCompatTextView. All three constructors pass straight through, so XML
     * inflation and styles apply.
     */
    public TCLTextView(Context context) {
        super(context);
    }

    public TCLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
