package com.ralsadex.multiscreen.mediacontrol;

import org.cybergarage.upnp.Device;

/**
 * A device found by the control point, as MediaControl hands it out.
 */
public class MediaDevice {
	private final Device device;

	public MediaDevice(Device device) {
		this.device = device;
	}

	public Device getDevice() {
		return device;
	}

	/** The device type URN, e.g. urn:schemas-upnp-org:device:MediaServer:1. */
	public String getType() {
		return device.getDeviceType();
	}

	public String getName() {
		return device.getFriendlyName();
	}

	/**
	 * MediaControl's browse and isDeviceOnline look devices up by this UDN.
	 */
	public String getUdn() {
		return device.getUDN();
	}
}
