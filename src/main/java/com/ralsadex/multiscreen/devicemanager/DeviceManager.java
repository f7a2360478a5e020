package com.ralsadex.multiscreen.devicemanager;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.device.InvalidDescriptionException;

public class DeviceManager {

	private static DeviceManager mDeviceManager;
	private static Device mRootDevice;
	
	/**
	 * Built-in description loaded into the root device at construction; setFriendlyName, setUDN
	 * and setDeviceType overwrite parts of it afterwards.
	 */
	private final static String DESCRIPTION = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + 
		    "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n" + 
		    "   <specVersion>\n" + 
		    "      <major>1</major>\n" + 
		    "      <minor>0</minor>\n" + 
		    "   </specVersion>\n" + 
		    "   <device>\n" + 
		    "      <deviceType>urn:schemas-upnp-org:device:tcltv:1</deviceType>\n" + 
		    "      <friendlyName>Acme TV</friendlyName>\n" + 
		    "      <manufacturer>www.acme.example</manufacturer>\n" + 
		    "      <manufacturerURL>http://www.acme.example</manufacturerURL>\n" + 
		    "      <modelDescription>Acme TV</modelDescription>\n" + 
		    "      <modelName>test root device</modelName>\n" + 
		    "      <modelNumber>1.0</modelNumber>\n" + 
		    "      <modelURL>http://www.acme.example</modelURL>\n" + 
		    "      <UDN>uuid:162d9414-31a0-48b6-b684-2b4bd38391d0</UDN>\n" + 
		    "   </device>\n" + 
		    "</root>";
	
	/**
	 * Gets the singleton instance of DeviceManager.
	 * 
	 * @return singleton instance of DeviceManager.
	 */
	public static DeviceManager getInstance() {
		// Lazy creation with no synchronization, so two threads calling this at once can each
		// construct an instance.
		if (mDeviceManager == null) {
			mDeviceManager = new DeviceManager();
		}
		return mDeviceManager;
	}

	/**
	 * Private constructor.
	 */
	private DeviceManager() {
		// The root device is static, so every construction replaces the shared root device.
		mRootDevice = new Device();
		try {
			mRootDevice.loadDescription(DESCRIPTION);
		} catch (InvalidDescriptionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the root device.
	 */
	public void startDevice() {
		mRootDevice.start();
	}

	/**
	 * Stops the root device.
	 */
	public void stopDevice() {
		mRootDevice.stop();
	}

	/**
	 * Adds a device.
	 * 
	 * @param deviceMannager the interface for device manager.
	 */
	public void addDevice(DeviceMannagerInterface deviceMannager) {
		if (deviceMannager != null) {
			Device d = deviceMannager.getDevice();
			if (d != null) {
				// Children added here are what hasDevice searches by UDN.
				mRootDevice.addDevice(d);
			}
		}
	}
      
      public void setFriendlyName(String name) {
            if (name != null) {
                mRootDevice.setFriendlyName(name);
            }
      }
      
      public void setUDN(String udn) {
          if (udn != null) {
              // The caller passes the bare identifier; the prefix is added here, so a value
              // already starting with "uuid:" gets it twice.
              udn = "uuid:" + udn;
              mRootDevice.setUDN(udn);
          }
      }
      
      public void setDeviceType(String type) {
          if (type != null) {
              mRootDevice.setDeviceType(type);
          }
      }

	/**
	 * Checks the device is in the root device list by using the UDN as a key.
	 * 
	 * @param udn the UDN of the device.
	 * @return true if the device is in the root device list, false otherwise.
	 */
	public boolean hasDevice(String udn) {
		// Only direct children of the root device are searched, not the root itself.
		DeviceList list = mRootDevice.getDeviceList();
		boolean flag = false;
		if (udn != null && list != null) {
			Device tmpDevice = null;
			int size = list.size();
			for (int i = 0; i < size; i++) {
				tmpDevice = list.getDevice(i);
				// The comparison is exact and case-sensitive, so the caller's UDN must carry the
				// same "uuid:" prefix form the child device reports.
				if (tmpDevice != null && udn.equals(tmpDevice.getUDN())) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
}
