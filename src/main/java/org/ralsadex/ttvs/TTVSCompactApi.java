/*
 * Process-wide singleton that sets up compact mode: init stores the service configs, switches the
 * broker to the in-process class, listens for the caller's broadcast actions and for connectivity
 * changes, and starts configured services. Services match in two ways: by boot scene
 * (BOOT_COMPLETE at init, NETWORK_CHANGE on each connectivity broadcast) or by a custom scene
 * equal to a received broadcast action, which also forwards that broadcast's extras. Component
 * starts and disables catch their exceptions and only log them.
 */
package org.ralsadex.ttvs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.ralsadex.ttvs.log.TLog;

/**
 * TTVS Compact API, This API used to initialize ttvs compact project.
 */

public final class TTVSCompactApi {

    /**
     * Private so getInstance is the only way to obtain the shared instance.
     */
    private TTVSCompactApi() {
    }

    //Default target package name
    private String mTargetPackageName = "com.ralsadex.ttvs";

    //Default use remote service
    private String mServiceBrokerName = BROKER_NAME_DEFAULT;


    /**
     * Reflection target BaseService uses until init replaces it with BROKER_NAME_LOCAL.
     */
    private static final String BROKER_NAME_DEFAULT = "org.ralsadex.ttvs.AbstractTTVServiceBroker";

    private static final String BROKER_NAME_LOCAL = "org.ralsadex.ttvs.LocalTTVServiceBroker";

    /**
     * Class name of LocalCompactReceiver, disabled by disableLocalComponent.
     */
    private static final String LOCAL_COMPACT_RECEIVER = "org.ralsadex.ttvs.LocalCompactReceiver";


    private static final String TAG = "TTVSCompactApi";

    /**
     * Broker choice does not depend on this flag; init always selects the local broker.
     */
    private boolean useLocalService;


    /**
     * Null until init runs; both start-by-scene methods return early while it is null or empty.
     */
    private List<TTVSCompactServiceConfig> mServiceConfigs;


    private static TTVSCompactApi sInstance;

    /**
     * Lazily creates the instance once, taking the lock only while it is still null.
     */
    public static TTVSCompactApi getInstance() {
        if (sInstance == null) {
            synchronized (TTVSCompactApi.class) {
                if (sInstance == null) {
                    sInstance = new TTVSCompactApi();
                }
            }
        }
        return sInstance;
    }


    /**
     * Use TTVSCompactApi to init compact environment.
     *
     * @param context application context
     */
    public void init(Context context, List<String> broadcastActionList, List<TTVSCompactServiceConfig> serviceConfigList) {
        // Configs and broker name are set before listeners register and the BOOT_COMPLETE start,
        // so services started here already construct with the local broker.
        this.mServiceConfigs = serviceConfigList;
        //We should use local service instead of remote service for compact.
        this.mServiceBrokerName = BROKER_NAME_LOCAL;
        // Replaces the default target package with the calling app's own package.
        setTargetPackageName(context.getPackageName());
        initBroadcastListener(context, broadcastActionList);
        // For example, a config with bootScene BOOT_COMPLETE is started now with extra
        // boot_scene=BOOT_COMPLETE.
        startServiceByBootScene(context, BootScene.BOOT_COMPLETE);
        registerAndroidBroadcast();
    }

    /**
     * Disables LocalCompactReceiver plus each configured component whose enableService is false
     * and whose name is non-empty; components marked enabled are skipped, not re-enabled.
     */
    public void disableLocalComponent(Context context, List<TTVSCompactServiceConfig> serviceConfigList) {
        if (serviceConfigList == null || context == null) {
            return;
        }
        disableComponent(context, LOCAL_COMPACT_RECEIVER);
        for (TTVSCompactServiceConfig config : serviceConfigList) {
            if (config.isEnableService()) {
                continue;
            }
            String name = config.getName();
            if (name == null || name.isEmpty()) {
                continue;
            }
            disableComponent(context, name);
        }
    }

    /**
     * Skips the write when already disabled; DONT_KILL_APP keeps the app process running after the
     * change, and any failure is only logged.
     */
    private void disableComponent(Context context, String name) {
        try {
            if (isComponentDisabled(context, name)) {
                // it has disabled
                return;
            }
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, name), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        } catch (Exception e) {
            TLog.w(TAG, "disableService failed :" + e);
        }
    }

    /**
     * Returns false both for other states and when the lookup throws, so a failed check leads on
     * to a disable attempt.
     */
    private boolean isComponentDisabled(Context context, String name) {
        try {
            int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
            return componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        } catch (Exception e) {
            TLog.w(TAG, "getComponentEnabledSetting failed :" + e);
        }

        return false;
    }


    /**
     * This method use to set ttvs package name.
     *
     * @param packageName same like com.ralsadex.ttvs.
     */
    public void setTargetPackageName(String packageName) {
        mTargetPackageName = packageName;
    }

    public String getTargetPackageName() {
        return mTargetPackageName;
    }

    /**
     * Used in BaseService, reflect create broker.
     *
     * @return broker name
     */
    public String getServiceBrokerName() {
        return this.mServiceBrokerName;
    }

    public void setUseLocalService(boolean useLocalService) {
        this.useLocalService = useLocalService;
    }

    public boolean isUseLocalService() {
        return useLocalService;
    }


    /**
     * Each platform connectivity broadcast starts every service configured with boot scene
     * NETWORK_CHANGE again.
     */
    private void registerAndroidBroadcast() {
        List<String> broadcastActionList = new ArrayList<>();
        broadcastActionList.add(ConnectivityManager.CONNECTIVITY_ACTION);
        AndroidBroadcastManager.getInstance().register(broadcastActionList, new IBroadcastListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    startServiceByBootScene(context, BootScene.NETWORK_CHANGE);
                }
            }
        });
    }

    /**
     * Compares with getBootScene only, so a matching config starts even if it also has a custom
     * scene.
     */
    private void startServiceByBootScene(Context context, String bootScene) {
        if (mServiceConfigs == null || mServiceConfigs.isEmpty()) {
            return;
        }
        for (TTVSCompactServiceConfig item : mServiceConfigs) {
            if (bootScene.equals(item.getBootScene())) {
                startService(context, item.getName(), item.getBootScene(), false, null);
            }
        }
    }

    /**
     * Matches the received action against each config's custom scene; the extra stored under
     * broadcast_boot is the config's boot scene, not the matched action.
     */
    private void startServiceByCustomScene(Context context, String servicePath, Bundle bundle) {
        if (mServiceConfigs == null || mServiceConfigs.isEmpty()) {
            return;
        }
        for (TTVSCompactServiceConfig item : mServiceConfigs) {
            if (servicePath.equals(item.getCustomBootScene())) {
                startService(context, item.getName(), item.getBootScene(), true, bundle);
            }
        }
    }


    /**
     * Hands the caller's action list to AndroidBroadcastManager and registers one listener that
     * sends any non-null action, with the broadcast's extras, to startServiceByCustomScene.
     */
    private void initBroadcastListener(Context context, final List<String> broadcastActionList) {
        AndroidBroadcastManager.getInstance().init(context, broadcastActionList);
        AndroidBroadcastManager.getInstance().register(broadcastActionList, new IBroadcastListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null) {
                    startServiceByCustomScene(context, action, intent.getExtras());
                }
            }
        });
    }

    private void startService(Context context, String compName, String scene, boolean isCustom, Bundle bundle) {
        try {
            // compName must be a fully qualified class loadable in this process; a missing class
            // or a failed start falls into the catch and is only logged.
            Intent intent = new Intent(context, Class.forName(compName));
            // Limits the intent to this app's own package.
            intent.setPackage(context.getPackageName());
            // Caller extras go in first, so the scene extra put below overwrites the same key if
            // the bundle carries it.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Boot-scene starts use key boot_scene; broadcast-triggered starts use broadcast_boot.
            if (!isCustom) {
                intent.putExtra(BootScene.EXTRA_BOOT_SCENE, scene);
            } else {
                intent.putExtra(BootScene.EXTRA_BROADCAST_BOOT, scene);
            }

            context.startService(intent);
            TLog.i(TAG, "startService success :" + compName);
        } catch (Exception e) {
            TLog.w(TAG, "startService failed :" + compName);
        }
    }


}
