/*
 * A ScrollView subclass whose constructors pass through to the platform's, with the shorter ones
 * using the default scroll view style.
 */
package com.ralsadex.uicompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The four-argument super constructor exists only from API 21, so the new-API lint check is
 * suppressed here.
 */
@SuppressLint({ "NewApi", "Override" })
public class TCLScrollView extends ScrollView {

	public TCLScrollView(Context context) {
		this(context, null);
	}

	public TCLScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.scrollViewStyle);
	}

	public TCLScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public TCLScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	    super(context, attrs, defStyleAttr, defStyleRes);
	}
}
