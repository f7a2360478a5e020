/*
 * A SeekBar subclass that, in every constructor, sets horizontal padding equal to half the thumb
 * size from resources and sets the vertical padding to zero.
 */
package com.ralsadex.uicompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

@SuppressLint("NewApi")
public class TCLSeekBar extends SeekBar {

	public TCLSeekBar(Context context) {
		super(context);
		init(null);
	}

	public TCLSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public TCLSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}
	
    private void init(AttributeSet attrs) {
    	// Half the thumb size on each side leaves room for the thumb at either end of the track;
    	// for example, a 40 px thumb gives 20 px of padding on each side.
    	int paddingHorizontal = (int) (getResources().getDimension(R.dimen.element_tcl_seekbar_thumb_height_width) / 2);
       	setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
    }
}
