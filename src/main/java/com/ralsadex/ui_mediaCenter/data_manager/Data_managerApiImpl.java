/*
 * Implements the data manager component with empty attach and detach hooks, so registering it runs
 * no setup or teardown.
 */
package com.ralsadex.ui_mediaCenter.data_manager;

import android.app.Application;

import androidx.annotation.NonNull;

import java.util.Map;

public class Data_managerApiImpl implements Data_managerApi {

    @Override
    public void attach(@NonNull Application application, @NonNull Map<String, String> map) {
    }

    @Override
    public void detach() {

    }

}
