package com.ralsadex.common.mediaplayer.utils;

/** Back and Menu key presses of the video wait dialog (the same callback as the audio player's). */
public interface WaitDialogCallBackInterface extends com.ralsadex.audioplayer.util.WaitDialogCallBackInterface {
}
