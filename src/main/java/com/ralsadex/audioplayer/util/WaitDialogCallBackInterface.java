/*
 * Declares two no-argument callbacks, for dialog back and menu presses.
 */
package com.ralsadex.audioplayer.util;

public interface WaitDialogCallBackInterface {
    public void onDialogBackPressed();

    public void onDialogMenuPressed();
}
