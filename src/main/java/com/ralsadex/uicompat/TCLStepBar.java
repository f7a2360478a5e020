/*
 * A row of step icons drawn directly on the canvas: steps before the current one use the finished
 * icon, the current step uses the in-progress icon, and later steps use the unfinished icon. The
 * count, start step, spacing, icon size and icons come from XML attributes. The size is fixed by
 * the step count and icon size, and backward(), forward() and moveTo() change the current step and
 * schedule a redraw.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TCLStepBar extends View {

	private int stepCount; //number of cell

	private int inProgressStep; //current step, first step is 0

	private int space; // space between two cell

	private int iconSize; //cell's size

	private Drawable unfinishedIcon;
	private Drawable finishedIcon;
	private Drawable inProgressIcon;

	public TCLStepBar(Context context) {
		this(context, null);
	}

	public TCLStepBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TCLStepBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLStepBar);
		stepCount = ta.getInt(R.styleable.TCLStepBar_StepBarStepCount, 0);
		inProgressStep = ta.getInt(R.styleable.TCLStepBar_StepBarStartPosition, 0);
		space = ta.getDimensionPixelSize(R.styleable.TCLStepBar_StepBarSpace, 0);
		iconSize = ta.getDimensionPixelSize(R.styleable.TCLStepBar_StepBarIconSize, 0);
		unfinishedIcon = ta.getDrawable(R.styleable.TCLStepBar_StepBarUnfinishedIcon);
		finishedIcon = ta.getDrawable(R.styleable.TCLStepBar_StepBarFinishedIcon);
		inProgressIcon = ta.getDrawable(R.styleable.TCLStepBar_StepBarInProgressIcon);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs; for example, 4 steps of 40 px with 10 px gaps
		// measure 4 * 40 + 3 * 10 = 190 by 40.
		setMeasuredDimension(iconSize * stepCount + space * (stepCount - 1), iconSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int curLeft = 0;
		for (int i = 0; i < stepCount; i++) {
			Drawable d;
			if (i < inProgressStep) {
				d = finishedIcon;
			} else if (i > inProgressStep) {
				d = unfinishedIcon;
			} else {
				d = inProgressIcon;
			}
			if (d != null) {
				// One drawable object is used for every step in the same state, so its bounds are
				// set again just before each draw.
				d.setBounds(curLeft, 0, curLeft + iconSize, iconSize);
				d.draw(canvas);
			}
			curLeft = curLeft + iconSize + space;
		}
	}

	/**
	 * 后退一格
	 */
	public void backward() {
		if (inProgressStep == 0) {
			return;
		}
		inProgressStep --;
		postInvalidate();
	}

	/**
	 * 前进一格
	 */
	public void forward() {
		// The step may reach stepCount, which means every step is finished and no in-progress icon
		// is drawn.
		if (inProgressStep == stepCount) {
			return;
		}
		inProgressStep ++;
		postInvalidate();
	}

	/**
	 * 从0开始
	 */
	public void moveTo(int number) {
		// Clamps the value to the range 0 to stepCount; for example, with 5 steps, moveTo(9) gives
		// 5 and moveTo(-2) gives 0.
		if (number < 0) {
			inProgressStep = 0;
		} else if (number > stepCount) {
			inProgressStep = stepCount;
		} else {
			inProgressStep = number;
		}
		postInvalidate();
	}

	/**
	 * 获取当前步
	 */
	public int current() {
		return  inProgressStep;
	}

	/**
	 * Only stores the count; it is used the next time the view is measured and drawn.
	 */
	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}
}
