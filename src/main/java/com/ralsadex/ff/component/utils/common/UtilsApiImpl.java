package com.ralsadex.ff.component.utils.common;

import android.app.Application;

import java.util.Map;

public class UtilsApiImpl implements UtilsApi {

    @Override
    public void attach(Application app, Map<String, String> config) {
        Utils.init(app);
        // CA registers isLogEnabled=true for this component.
        com.blankj.utilcode.util.LogUtils.getConfig().setLogSwitch(Boolean.parseBoolean(config.get("isLogEnabled")));
    }

    @Override
    public void detach() {
    }
}
