/*
 * Shows a background-music indicator, an animated "playing" icon next to a track name, inflated
 * from a layout when the view is built. initView puts a frame animation on the icon's background
 * and keeps that AnimationDrawable, so every later start or stop acts on the same object.
 * setBgMusicPlayState hides the whole view for Default but only toggles the icon for Pause and
 * Play. setVisible shows or hides the whole view along with the animation and the name's selected
 * state, and stopAnimation halts both without changing visibility.
 */
package com.ralsadex.picture_business.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsadex.picture_business.R;

public class BGMusicView extends ConstraintLayout {

    private static final String TAG = "PicturePlayer-" + BGMusicView.class.getSimpleName();

    private ImageView mImgBgMusicPlayingIcon;

    private TextView mTxtBgMusicName;

    private AnimationDrawable mAnimationDrawable;

    public BGMusicView(@NonNull Context context) {
        this(context, null);
    }

    public BGMusicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so inflation and initView run exactly once on
     * every construction path.
     */
    public BGMusicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.p_layout_bg_music_view, this);
        initView();
    }

    private void initView() {
        mImgBgMusicPlayingIcon = findViewById(R.id.img_bg_music_playing);
        mTxtBgMusicName = findViewById(R.id.txt_music_name);
        // The background must be set before getBackground is read, and the cast on the next line
        // holds only if this resource inflates to an AnimationDrawable; otherwise it throws
        // ClassCastException.
        mImgBgMusicPlayingIcon.setBackgroundResource(R.drawable.playing_status);
        mAnimationDrawable = (AnimationDrawable) mImgBgMusicPlayingIcon.getBackground();
    }

    /**
     * 设置背景音乐播放状态
     *
     * @param playState 播放状态
     */
    public void setBgMusicPlayState(ControlView.PlayState playState) {
        Log.d(TAG, "playState" + ":" + playState);
        // Default hides the entire view, while Pause and Play change only the icon and never touch
        // this view's own visibility, so after Default a Play call alone leaves the view GONE
        // until setVisible(true).
        switch (playState) {
            case Default:
                setVisibility(View.GONE);
                break;
            case Pause:
                //停止播放动画
                mImgBgMusicPlayingIcon.setVisibility(View.GONE);
                mAnimationDrawable.stop();
                break;
            case Play:
                //启动动画
                mImgBgMusicPlayingIcon.setVisibility(View.VISIBLE);
                mAnimationDrawable.start();
                break;
            default:
                break;
        }
    }

    public void setBGMusicName(String name) {
        mTxtBgMusicName.setText(name);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
        //开启/停止动画
        if (visible) {
            mAnimationDrawable.start();
        } else {
            mAnimationDrawable.stop();
        }
        // The name's selected state follows visibility: true while shown, false while hidden.
        mTxtBgMusicName.setSelected(visible);
    }

    public void stopAnimation() {
        mAnimationDrawable.stop();
        mTxtBgMusicName.setSelected(false);
    }

}
