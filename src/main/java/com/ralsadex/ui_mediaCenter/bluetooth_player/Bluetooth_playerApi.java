/*
 * Declares the Bluetooth player component interface with no methods; the annotation names its
 * implementation class and makes it depend on the middleware component.
 */
package com.ralsadex.ui_mediaCenter.bluetooth_player;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

@Component(initiatorName = "com.ralsadex.ui_mediaCenter:bluetooth_player", impl = "com.ralsadex.ui_mediaCenter.bluetooth_player.Bluetooth_playerApiImpl", initiatorDependsOn = "com.ralsadex.ui_mediaCenter:middleware")
public interface Bluetooth_playerApi extends IComponent {
}
