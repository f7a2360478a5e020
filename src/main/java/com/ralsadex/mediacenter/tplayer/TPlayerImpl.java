/*
 * Implements TPlayerApi with empty attach and detach, so neither the application nor the client
 * map is used.
 */
package com.ralsadex.mediacenter.tplayer;

import android.app.Application;

import com.ralsadex.ff.component.tplayer.TPlayerApi;

import java.util.Map;

public class TPlayerImpl implements TPlayerApi {
    @Override
    public void attach(Application application, Map<String, String> client) {

    }

    @Override
    public void detach() {

    }
}
