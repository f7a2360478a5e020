/*
 * Subtitle control for a player: init, select, count or switch off subtitle tracks, read the
 * current text, set an encoding and attach display surfaces.
 */
package com.ralsadex.mediacenter.interfaces;

import android.view.SurfaceHolder;

public interface ISubtitleManager {
    int DEFAULT_SUBTITLE = 255;

    void init();
    void setCurrentSubtitle(int subtitle);
    int getCurrentSubtitle();
    int getSubtitleCount();
    void offSubtitle();
    String getCurrentSubtitleText();
    // encoding
    void setEncoding(int encoding);
    void setSubtitleSurface(SurfaceHolder subtitleSurface);
    void setSubtitleDisplay(SurfaceHolder subtitleSurface);
}
