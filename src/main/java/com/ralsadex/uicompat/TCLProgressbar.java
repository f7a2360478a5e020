/*
 * A ProgressBar subclass that only routes the shorter constructors to the full one, using the
 * platform's default progress bar style.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TCLProgressbar extends ProgressBar {
	
	public TCLProgressbar(Context context) {
		this(context, null);
	}

	public TCLProgressbar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.progressBarStyle);
	}

	public TCLProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
