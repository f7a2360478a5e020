package com.ralsadex.multiscreen.mediacontrol;

import org.cybergarage.upnp.Device;

/*
 * This is an interface used to mediate between the upnp module and the controller.
 */
public interface ControlListener {
	/**
	 * The method is called when a device is added.
     *
	 * @param device the device added to the upnp.
	 */
	public void onDeviceAdded(Device device);

    /**
     * This method is called when a device is removed.
     *
     * @param device the device removed from the upnp module.
     */
    public void onDeviceRemoved(Device device);

    /**
     * This method is called when UPnp receive an event notify
     */
    public void onEventNotifyReceived(String uuid, long seq, String varName, String value);

}
