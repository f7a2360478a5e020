/*
 * Implements the player API with attach and detach methods that do nothing with their arguments.
 */
package com.ralsadex.picture_player;

import android.app.Application;

import java.util.Map;

public class PicturePlayerImpl implements PicturePlayerApi {

    @Override
    public void attach(Application application, Map<String, String> map) { }

    @Override
    public void detach() { }
}
