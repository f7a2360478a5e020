/*
 * Supplies the Device that DeviceManager.addDevice attaches under its root device.
 */
package com.ralsadex.multiscreen.devicemanager;

import org.cybergarage.upnp.Device;

public interface DeviceMannagerInterface {
	public Device getDevice();
}
