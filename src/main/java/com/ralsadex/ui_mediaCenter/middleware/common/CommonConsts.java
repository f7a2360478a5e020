/*
 * Shared integer key codes for the back (exit), left and right virtual keys.
 */
package com.ralsadex.ui_mediaCenter.middleware.common;

public class CommonConsts {
    //back
    public static final int VIRTUAL_KEYCODE_EXIT = 86;
    //left
    public static final int VIRTUAL_KEYCODE_LEFT = 89;
    //right
    public static final int VIRTUAL_KEYCODE_RIGHT = 90;
}
