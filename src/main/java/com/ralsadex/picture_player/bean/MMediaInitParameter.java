/*
 * Keeps the sample size chosen for decoding one picture together with its
 * MMediaPlayer.InitParameter. It also records the decoded and scaled width and height. The
 * constructor sets only the sample size and parameter, so all four dimensions read 0 until their
 * setters run.
 */
package com.ralsadex.picture_player.bean;

import com.mstar.android.media.MMediaPlayer;

/**
 * 压缩选项
 **/
@SuppressWarnings("unused")
public class MMediaInitParameter {
    /**
     * Stored as given with no range check, so zero or negative values pass through unchanged.
     */
    private int mSampleSize;
    /**
     * Held by reference, so the getter returns the same object and changes made through it are
     * seen here too.
     */
    private MMediaPlayer.InitParameter mInitParameter;
    private int mDecodedWidth; // InitParameter获取的解码宽
    private int mDecodedHeight; // InitParameter获取的解码高
    private int mWidthAfterScale; // 压缩之后的宽
    private int mHeightAfterScale; // 压缩之后的高

    public MMediaInitParameter(int sampleSize, MMediaPlayer.InitParameter initParameter) {
        this.mSampleSize = sampleSize;
        this.mInitParameter = initParameter;
    }

    public int getSampleSize() {
        return mSampleSize;
    }

    public void setSampleSize(int sampleSize) {
        this.mSampleSize = sampleSize;
    }

    public MMediaPlayer.InitParameter getInitParameter() {
        return mInitParameter;
    }

    public void setInitParameter(MMediaPlayer.InitParameter initParameter) {
        this.mInitParameter = initParameter;
    }

    public int getDecodedWidth() {
        return mDecodedWidth;
    }

    public void setDecodedWidth(int decodedWidth) {
        mDecodedWidth = decodedWidth;
    }

    public int getDecodedHeight() {
        return mDecodedHeight;
    }

    public void setDecodedHeight(int decodedHeight) {
        mDecodedHeight = decodedHeight;
    }

    public int getWidthAfterScale() {
        return mWidthAfterScale;
    }

    public void setWidthAfterScale(int widthAfterScale) {
        mWidthAfterScale = widthAfterScale;
    }

    public int getHeightAfterScale() {
        return mHeightAfterScale;
    }

    public void setHeightAfterScale(int heightAfterScale) {
        mHeightAfterScale = heightAfterScale;
    }

    @Override
    public String toString() {
        // Prints every field for logging; the init parameter is printed through its own toString,
        // or as null when unset.
        return "MMediaInitParameter{" +
                "mSampleSize=" + mSampleSize +
                ", mInitParameter=" + mInitParameter +
                ", mDecodedWidth=" + mDecodedWidth +
                ", mDecodedHeight=" + mDecodedHeight +
                ", mWidthAfterScale=" + mWidthAfterScale +
                ", mHeightAfterScale=" + mHeightAfterScale +
                '}';
    }
}
