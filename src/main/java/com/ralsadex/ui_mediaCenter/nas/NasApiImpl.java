/*
 * Implements the NAS component by forwarding each call elsewhere. Opening the add screen navigates
 * to the route path declared in NasApi, support comes from NASDataManager, and unmounting and
 * listing go to the NASWrapper singleton.
 */
package com.ralsadex.ui_mediaCenter.nas;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ui_mediaCenter.nas.data.NASDataManager;
import com.ralsadex.ui_mediaCenter.nas.data.NASWrapper;

import java.util.ArrayList;
import java.util.Map;

public class NasApiImpl implements NasApi {
    @Override
    public void startNASAddActivity() {
        ARouter.getInstance().build(NasApi.NAS_ADD_ACTIVITY).navigation();
    }

    /**
     * The attach and detach hooks do nothing, and the class keeps no state of its own.
     */
    @Override
    public void attach(Application application, Map<String, String> map) {

    }

    @Override
    public boolean isSupportNAS() {
        return NASDataManager.isSupportNAS();
    }

    @Override
    public int unMountNasDevices(String ip, String name) {
        return NASWrapper.getInstance().unMountNasDevices(ip, name);
    }

    @Override
    public ArrayList<String> getNasDevices() {
        return NASWrapper.getInstance().listNasDevices();
    }

    @Override
    public void detach() {

    }
}
