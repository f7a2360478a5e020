/*
 * Draws lyric lines centred horizontally, one line step apart, with the current line at the
 * vertical centre and the other lines above and below it. setSentenceList replaces the lines and
 * resets the highlight, and setCurrentTime picks the current index through
 * Utils.getNowSentenceIndex. Neither setter redraws the view, so a caller must invalidate it for a
 * change to show.
 */
package com.ralsadex.audioplayer.view.lyricview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.common.mediaplayer.aidl.Sentence;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the lyric lines around the current one, which is drawn highlighted in the middle; the
 * lines move up as the position passes their times.
 */
public class LyricView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Sentence> mSentences = new ArrayList<>();
    private int mCurrentIndex = -1;

    public LyricView(Context context) {
        this(context, null);
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 26 scaled pixels, so the text size follows the user's font scale.
        float size = 26 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(size);
        // The other lines are white at about 60% opacity; the current line is solid white and
        // bold.
        mPaint.setColor(0x99FFFFFF);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentPaint.setTextSize(size);
        mCurrentPaint.setColor(Color.WHITE);
        mCurrentPaint.setFakeBoldText(true);
        mCurrentPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSentenceList(List<Sentence> sentences) {
        // A null list becomes an empty one, so onDraw's isEmpty check never meets null.
        mSentences = sentences == null ? new ArrayList<>() : sentences;
        mCurrentIndex = -1;
    }

    public void setCurrentTime(int ms) {
        mCurrentIndex = Utils.getNowSentenceIndex(mSentences, ms);
    }

    /** The index of the highlighted line, -1 before the first one. */
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSentences.isEmpty()) {
            return;
        }
        float lineHeight = mPaint.getTextSize() * 1.8f;
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int current = Math.max(mCurrentIndex, 0);
        // The number of lines that fit in half the height, plus one so a partly visible line at
        // each edge is still drawn. Example: with a 26 px text the step is 46.8 px; in a 480 px
        // view, 480/46.8/2 = 5.1, so 6 lines are drawn on each side.
        int visible = (int) (getHeight() / lineHeight / 2) + 1;
        for (int i = Math.max(0, current - visible); i < mSentences.size() && i <= current + visible; i++) {
            // y is the text baseline, so the current line's baseline sits on the centre.
            float y = centerY + (i - current) * lineHeight;
            String text = mSentences.get(i).getContent();
            canvas.drawText(text == null ? "" : text, x, y, i == mCurrentIndex ? mCurrentPaint : mPaint);
        }
    }
}
