/*
 * Callback reporting that the device with the given name disconnected.
 */
package com.ralsadex.multiscreen.controller;

public interface ControlListener {

	void onDeviceDisconnected(String name);
}
