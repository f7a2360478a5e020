package com.ralsadex.ui_mediaCenter.host;

/** Settings the start and the tests share. */
final class Start {
    /** A 1920x1080 television screen. */
    static final String SCREEN = "w960dp-h540dp-land-television-xhdpi";

    /**
     * No instances are made; only the constant is used.
     */
    private Start() {
    }
}
