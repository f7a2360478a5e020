/*
 * Shows the current track's album picture, name, singer, album name and lyrics, and exposes
 * setters that forward to those child views. All three constructors lead to the three-argument
 * one, which inflates the layout into this view and then caches the child references, so every
 * setter relies on construction having finished. Lyrics take two steps: setLyricContent hands the
 * sentence list to the lyric view, then repeated setLyricCurrentTime calls push the playback
 * position and force a redraw. setIsShowLyric switches between the lyric view and the no-lyric
 * prompt.
 */
package com.ralsadex.audioplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsadex.audioplayer.view.lyricview.LyricView;
import com.ralsadex.common.mediaplayer.aidl.Sentence;
import com.ralsadex.ui_mediaCenter.audio_player.R;

import java.util.List;

/**
 * 音频信息界面：专辑名称、歌手、歌词等
 */
public class AudioInfoView extends ConstraintLayout {
    /**
     * The shared "AudioPlayer-" prefix lets one log filter catch all player views.
     */
    private final String TAG = "AudioPlayer-" + AudioInfoView.class.getSimpleName();

    private ImageView mImgAlbumPicture;
    private TextView mTxtAudioName;
    private TextView mTxtAudioSinger;
    private TextView mTxtAlbumName;
    private TextView mTxtNoLyric;
    private LyricView mLyricView;

    public AudioInfoView(Context context) {
        this(context, null);
    }

    public AudioInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout, and it must run before initView because findViewById searches those
        // children.
        inflate(context, R.layout.a_layout_audio_info, this);
        initView();
    }

    private void initView(){
        mImgAlbumPicture = findViewById(R.id.a_audio_album_picture);
        mTxtAudioName = findViewById(R.id.a_txt_audio_name);
        // A TextView runs marquee scrolling only while selected, so if the layout uses marquee
        // ellipsizing, long names keep scrolling without needing focus.
        mTxtAudioName.setSelected(true);
        mTxtAudioSinger = findViewById(R.id.a_txt_signer_name);
        mTxtAudioSinger.setSelected(true);
        mTxtAlbumName = findViewById(R.id.a_txt_album_name);

        mTxtNoLyric = findViewById(R.id.tv_no_lyric);
        mLyricView = findViewById(R.id.lyric_view);
    }

    public void setAudioAlbumPicture(Bitmap bitmap){
        mImgAlbumPicture.setImageBitmap(bitmap);
    }

    public void setAudioAlbumPicture(int resid){
        mImgAlbumPicture.setImageResource(resid);
    }

    public void setAudioName(String audioName){
        Log.d(TAG, "audioName:"+audioName);
        mTxtAudioName.setText(audioName);
    }

    public void setAudioSingerName(String singerName){
        Log.d(TAG, "singerName:"+singerName);
        mTxtAudioSinger.setText(singerName);
    }

    public void setAudioAlbumName(String albumName){
        Log.d(TAG, "albumName:"+albumName);
        mTxtAlbumName.setText(albumName);
    }

    /**
     * 设置歌词内容
      */
    public void setLyricContent(List<Sentence> sentenceList) {
        // A null list is ignored, so the previously set lyrics stay, while an empty list is still
        // passed through.
        if (sentenceList != null) {
            mLyricView.setSentenceList(sentenceList);
        }
    }

    /**
     * 设置歌词当前时间，用于显示当前的歌词在当前时间是否需要高亮
     */
    public void setLyricCurrentTime(int currentPosition){
        // Negative positions are skipped, and invalidate schedules a redraw so the highlighted
        // line follows the new time.
        if (currentPosition >= 0) {
            mLyricView.setCurrentTime(currentPosition);
            mLyricView.invalidate();
        }
    }

    /**
     * 设置没有歌词时的提示文案
     */
    public void setNoLyricPrompt(String str){
        mTxtNoLyric.setText(str);
    }

    /**
     * The two views are mutually exclusive: true shows only the lyric view, false shows only the
     * no-lyric prompt.
     */
    public void setIsShowLyric(boolean isLyric) {
        Log.d(TAG, "setIsShowLyric isLyric:" + isLyric);
        if (isLyric) {
            mLyricView.setVisibility(View.VISIBLE);
            mTxtNoLyric.setVisibility(View.GONE);
        } else {
            mLyricView.setVisibility(View.GONE);
            mTxtNoLyric.setVisibility(View.VISIBLE);
        }
    }

}
