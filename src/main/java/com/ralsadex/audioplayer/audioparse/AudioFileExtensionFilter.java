package com.ralsadex.audioplayer.audioparse;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the audio files of a folder by their extension (case ignored); folders are refused.
 */
public class AudioFileExtensionFilter implements FileFilter {
    private static final String[] EXTENSIONS = {".mp3", ".wma", ".wav", ".mid", ".midi", ".amr",
            ".ra", ".ogg", ".aac", ".m4a", ".flac", ".ape"};

    @Override
    public boolean accept(File file) {
        // isFile is false for folders and missing paths, so a folder named "x.mp3" is refused.
        if (file == null || !file.isFile()) {
            return false;
        }
        // Locale.ROOT keeps the lowering the same whatever the device language, so ".MIDI" still
        // matches ".midi".
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String ext : EXTENSIONS) {
            if (name.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
