/*
 * Component contract for NAS features: open the add screen by route path, report support, unmount
 * a device by address and name, and list devices. The annotation binds it to NasApiImpl.
 */
package com.ralsadex.ui_mediaCenter.nas;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

import java.util.ArrayList;

@Component(initiatorName = "com.ralsadex.ui_mediaCenter:nas",
        initiatorDependsOn = "com.ralsadex.ui_mediaCenter:middleware",
        impl = "com.ralsadex.ui_mediaCenter.nas.NasApiImpl")
public interface NasApi extends IComponent {

    String NAS_ADD_ACTIVITY = "/nas/activity/NASAddActivity;";
    void startNASAddActivity();

    boolean isSupportNAS();

    int unMountNasDevices(String ip, String name);

    ArrayList<String> getNasDevices();

}
