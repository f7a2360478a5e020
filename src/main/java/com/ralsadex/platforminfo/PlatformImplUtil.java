/*
 * Picks one platform backend once and forwards every interface call to it unchanged. The singleton
 * is built on the first getInstance call through a holder class. Its constructor checks whether
 * the TBuild class can be loaded and reports an SDK level of at least 3, choosing PlatformImplV3
 * if so and PlatformImplV2 otherwise. The choice is fixed for the life of the process, so callers
 * never see the backend change.
 */
package com.ralsadex.platforminfo;

import android.content.Context;

import tcl.os.TBuild;

public class PlatformImplUtil implements IPlatformInfo {
    private final String TAG =  "TPlayer-" + PlatformImplUtil.class.getSimpleName();
    /**
     * Backend chosen in the constructor; every overridden method below passes its arguments to it
     * and returns its result.
     */
    private final IPlatformInfo platformImpl;
    private static final String TBUILD_CLASS = "tcl.os.TBuild";

    /**
     * The holder class is initialized only when this runs, and JVM class initialization ensures
     * the instance is created once even with concurrent callers.
     */
    public static PlatformImplUtil getInstance() {
        return Instance.PLATFORM_IMPL_UTIL;
    }

    private static class Instance {
        private static final PlatformImplUtil PLATFORM_IMPL_UTIL = new PlatformImplUtil();
    }

    private PlatformImplUtil() {
        if (isV3()) {
            platformImpl = new PlatformImplV3();
        } else {
            platformImpl = new PlatformImplV2();
        }
    }

    /**
     * The && short-circuits, so TBuild.VERSION is read only after the class was found. For
     * example, TBuild present with SDK_INT 2 yields false and the V2 backend.
     */
    public boolean isV3() {
        return isSupportTBuild() && TBuild.VERSION.SDK_INT >= 3;
    }

    /**
     * Probes for the class by name; any Exception from the lookup, such as ClassNotFoundException,
     * means unsupported.
     */
    private static boolean isSupportTBuild() {
        boolean isSupportTBuild = false;
        try {
            Class.forName(TBUILD_CLASS);
            isSupportTBuild = true;
        } catch (Exception e) {
            isSupportTBuild = false;
        }
        return isSupportTBuild;
    }

    @Override
    public boolean getBackLightState(Context context) {
        return platformImpl.getBackLightState(context);
    }

    @Override
    public boolean getSystemPropertiesBoolean(String key, boolean def) {
        return platformImpl.getSystemPropertiesBoolean(key,def);
    }

    @Override
    public void setSystemPropertiesBoolean(String key, boolean value) {
        platformImpl.setSystemPropertiesBoolean(key,value);
    }

    @Override
    public String getSystemProperties(String key, String def) {
        return platformImpl.getSystemProperties(key,def);
    }

    @Override
    public void setSystemProperties(String key, String val) {
        platformImpl.setSystemProperties(key,val);
    }

    @Override
    public int isDolbyVersion(Context context) {
        return platformImpl.isDolbyVersion(context);
    }

    @Override
    public boolean switchSource(Context context) {
        return platformImpl.switchSource(context);
    }

    @Override
    public int getProjectID() {
        return platformImpl.getProjectID();
    }

    @Override
    public String getClientType() {
        return platformImpl.getClientType();
    }

    @Override
    public void addSourceChangeEndCallBack(Context context, EventCallBack eventCallBack) {
        platformImpl.addSourceChangeEndCallBack(context,eventCallBack);
    }

    @Override
    public void removeEventCallBack(Context context, EventCallBack eventCallBack) {
        platformImpl.removeEventCallBack(context,eventCallBack);
    }

    @Override
    public void addTvStatusCallBack(Context context, EventCallBack eventCallBack) {
        platformImpl.addTvStatusCallBack(context,eventCallBack);
    }
    @Override
    public void removeTvStatusCallBack(Context context, EventCallBack eventCallBack) {
        platformImpl.removeTvStatusCallBack(context,eventCallBack);
    }

    @Override
    public void sendMsgToDBC(Context context,boolean b) {
        platformImpl.sendMsgToDBC(context,b);
    }

    @Override
    public void refreshPicMode(Context context) {
        platformImpl.refreshPicMode(context);
    }
}
