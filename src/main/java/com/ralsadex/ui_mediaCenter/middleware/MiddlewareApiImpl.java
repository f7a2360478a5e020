/*
 * Implementation registered by MiddlewareApi; attach and detach are empty, so the component holds
 * no state.
 */
package com.ralsadex.ui_mediaCenter.middleware;

import android.app.Application;

import java.util.Map;

public class MiddlewareApiImpl implements MiddlewareApi {
    @Override
    public void attach(Application app, Map<String, String> args) {

    }

    @Override
    public void detach() {

    }
}
