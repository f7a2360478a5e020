package com.ralsadex.multiscreen.mediacontrol;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.std.av.controller.MediaController;
import org.cybergarage.upnp.std.av.server.object.ContentNode;
import org.cybergarage.upnp.std.av.server.object.container.ContainerNode;
import org.cybergarage.upnp.std.av.server.object.container.RootNode;
import org.cybergarage.upnp.std.av.server.object.item.ItemNode;

/**
 * The UPnP control point of the multiscreen module: finds devices on the network and browses the
 * content of media servers. Device changes go to the ControlListener, if one is given.
 */
public class MediaControl extends MediaController {

	public enum DEVICE_GET_MODE {
		LIST
	}

	private final ControlListener mControlListener;

	private boolean mStarted = false;

	public MediaControl(ControlListener listener) {
		mControlListener = listener;
	}

	/** Starts the control point; a second call while started does nothing. */
	public synchronized void startController() {
		if (!mStarted) {
			// The result of start() is kept, so a failed start lets the next call try again.
			mStarted = start();
		}
	}

	/** Stops the control point; safe to call when it is stopped. */
	public synchronized void stopController() {
		if (mStarted) {
			stop();
			mStarted = false;
		}
	}

	@Override
	protected void deviceAdded(Device device) {
		if (mControlListener != null) {
			mControlListener.onDeviceAdded(device);
		}
	}

	@Override
	protected void deviceRemoved(Device device) {
		if (mControlListener != null) {
			mControlListener.onDeviceRemoved(device);
		}
	}

	/**
	 * True when the device's description answers within timeoutMs, trying up to tries times; false
	 * for a device that was never found.
	 */
	public boolean isDeviceOnline(String udn, int tries, int timeoutMs) {
		// Only devices this control point has already found can be checked.
		Device device = getDevice(udn);
		if (device == null) {
			return false;
		}
		// A tries of 0 or less gives false without any request. Connect and read each get
		// timeoutMs, so one try can take about twice that.
		for (int i = 0; i < tries; i++) {
			try {
				HttpURLConnection con = (HttpURLConnection) new URL(device.getLocation()).openConnection();
				con.setConnectTimeout(timeoutMs);
				con.setReadTimeout(timeoutMs);
				int code = con.getResponseCode();
				con.disconnect();
				// Any other code, a redirect included, counts as not answering and is retried at
				// once, with no pause.
				if (code == HttpURLConnection.HTTP_OK) {
					return true;
				}
			} catch (Exception e) {
				// not answering: try again
			}
		}
		return false;
	}

	/** The found devices, embedded ones included, of the given type (all types for null). */
	public ArrayList<MediaDevice> getAllDeviceByDeviceType(String deviceType, DEVICE_GET_MODE mode) {
		ArrayList<MediaDevice> result = new ArrayList<MediaDevice>();
		addDevices(getDeviceList(), deviceType, result);
		return result;
	}

	private static void addDevices(DeviceList list, String deviceType, List<MediaDevice> result) {
		for (int i = 0; i < list.size(); i++) {
			Device d = list.getDevice(i);
			if (deviceType == null || deviceType.equals(d.getDeviceType())) {
				result.add(new MediaDevice(d));
			}
			// Embedded devices are searched even when their parent's type does not match, and each
			// is added after its parent.
			addDevices(d.getDeviceList(), deviceType, result);
		}
	}

	/** The entries of the root folder of the media server udn. */
	public List<MediaServerItem> browse(String udn) {
		// "0" is the ID of a ContentDirectory's root container.
		return browse(udn, "0");
	}

	/** All entries of the folder id of the media server udn. */
	public List<MediaServerItem> browse(String udn, String id) {
		return browse(udn, id, 0, 0);
	}

	/** count entries from start of the folder id (count 0: all); null if the server is not found. */
	public List<MediaServerItem> browse(String udn, String id, int start, int count) {
		Device device = getDevice(udn);
		if (device == null) {
			return null;
		}
		// Serves only to hold the browse results.
		ContainerNode folder = new RootNode();
		browse(folder, device, id, false, start, count);
		List<MediaServerItem> items = new ArrayList<MediaServerItem>();
		for (int i = 0; i < folder.getNNodes(); i++) {
			ContentNode node = (ContentNode) folder.getNode(i);
			if (node.isContainerNode()) {
				items.add(new MediaServerItem(udn, node.getID(), node.getTitle(), MediaServerItem.FILE_TYPE.DIRECTORY));
			} else {
				items.add(new MediaServerItem(udn, node.getID(), node.getTitle(), MediaServerItem.FILE_TYPE.FILE,
						(ItemNode) node));
			}
		}
		return items;
	}

	/** The number of entries of the folder browsed last. */
	public int browseDirCount() {
		// Reflects the most recent browse on this controller, whichever caller made it.
		return getTotalMatches();
	}
}
