/*
 * Receives the parsed lyric sentences together with the path of their source file.
 */
package com.ralsadex.mediacenter.interfaces;

import com.ralsadex.common.mediaplayer.aidl.Sentence;

import java.util.List;

public interface ILyricParseListener {
    void onParseFinished(List<Sentence> parseResult, String path);
}
