/*
 * Plays a looping Lottie loading animation whose resource path TCLLoadingUtils supplies for an
 * integer type. The type comes from the ElementLoadingType attribute at construction (3 when
 * absent). setElementType can replace it later; it cancels the current animation before loading
 * and playing the new one.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.uicompat.util.TCLLoadingUtils;

/**
 * 加载组件
 */
public class TCLLoading extends LottieAnimationView {

    public TCLLoading(Context context) {
        super(context);
        init(null);
    }

    public TCLLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TCLLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 改变加载的类型
     *
     * @param mLoadingType 类型
     */
    public void setElementType(int mLoadingType) {
        this.cancelAnimation();
        initLottie(mLoadingType);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TCLLoading);
        int mLoadingType = typedArray.getInt(R.styleable.TCLLoading_ElementLoadingType, 3);
        typedArray.recycle();
        initLottie(mLoadingType);
    }

    /**
     * 初始化动画基本属性
     */
    private void initLottie(int mLoadingType) {
        // Load failures are only logged as warnings, not thrown.
        this.setFailureListener(error ->
                Log.w("TCLLoading", "Something wrong: " + error));
        // Image assets used by the animation are looked up in this assets folder.
        this.setImageAssetsFolder("animation/loading");
        this.setAnimation(TCLLoadingUtils.getResourcePath(mLoadingType));
        // -1: repeat forever
        this.setRepeatCount(-1);
        this.playAnimation();
    }
}
