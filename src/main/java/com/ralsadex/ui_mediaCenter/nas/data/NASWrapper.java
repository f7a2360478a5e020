/*
 * Lazily creates one process-wide instance around a single NASDataManager and forwards unmount and
 * mount-listing calls to it. The first getInstance call builds that manager, which triggers the
 * binder lookup and possibly the key exchange.
 */
package com.ralsadex.ui_mediaCenter.nas.data;

import java.util.ArrayList;

public class NASWrapper {

    private static NASWrapper sNASWrapper;
    private final NASDataManager mNASDataManager;

    public static NASWrapper getInstance() {
        if (sNASWrapper == null) {
            sNASWrapper = new NASWrapper();
        }
        return sNASWrapper;
    }

    private NASWrapper(){
        mNASDataManager = new NASDataManager();
    }

    public int unMountNasDevices(String device,String address){
        return mNASDataManager.doUnMount(device,address);
    }

    public ArrayList<String> listNasDevices(){
        return mNASDataManager.doListMount();
    }

}
