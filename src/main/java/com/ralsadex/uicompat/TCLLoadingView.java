/*
 * Starts and stops a frame animation set as this view's background, tying playback to visibility
 * and window attachment.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TCLLoadingView extends View {

    private AnimationDrawable mAnimationDrawable;

    public TCLLoadingView(Context context) {
        this(context, null);
    }

    public TCLLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Only the background present at construction is captured, so a background set later is
        // not animated. A background that is not an AnimationDrawable leaves the field null, and
        // the callbacks below then do nothing.
        Drawable drawable = getBackground();
        if (drawable instanceof AnimationDrawable) {
            mAnimationDrawable = (AnimationDrawable) drawable;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mAnimationDrawable != null) {
            // The visibility belongs to changedView, which may be this view or an ancestor, so
            // hiding a parent also stops playback.
            if (visibility == VISIBLE) {
                mAnimationDrawable.start();
            } else {
                mAnimationDrawable.stop();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }
}
