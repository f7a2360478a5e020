/*
 * Runs a singleton remote-control endpoint that advertises itself as a UPnP device and serves TCP
 * clients on port 4123 through QuickServer. Text messages passed to threadStart are queued in
 * msgList, and one background thread takes them in arrival order and parses each one as XML.
 * ParseXML copies the attributes into static fields and then calls the method on the stored
 * listener that the name attribute selects. getInstance must run before threadStart, because the
 * constructor creates the queue and the consumer thread; start and stop control only the TCP
 * service.
 */
package com.ralsadex.multiscreen.controlledserver;

import com.ralsadex.multiscreen.devicemanager.DeviceMannagerInterface;
import android.util.Base64;
import com.ralsadex.multiscreen.util.Constant;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.UUID;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.cybergarage.net.HostInterface;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;
import org.cybergarage.upnp.device.InvalidDescriptionException;
import org.quickserver.net.server.DataMode;
import org.quickserver.net.server.DataType;
import org.quickserver.net.server.QuickServer;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The RemoteControlledServer creates a UPnP-RemoteControlled device.
 * RemoteControlledServer用于创建UPnP平台的远程控制设备
 *
 */
public class RemoteControlledServer implements DeviceMannagerInterface {
	/**
	 * Holds the one instance built by getInstance; the listener, device, server and queue are
	 * static, so every caller shares them.
	 */
	private static RemoteControlledServer mRemoteControlledServer = null;
	private static RemoteControlledListener mRemoteControlledListener;
	/**
	 * Passed to the QuickServer constructor as the fully qualified class name of its command
	 * handler.
	 */
	private String mCmd = "com.ralsadex.multiscreen.controlledserver.RemoteCommandHandler";
	private static QuickServer myServer;
	private String mServerName = "TCLSocketServer";
	private static Device mDevice;
	
	/**
	 * Last parsed attribute values; they are kept between messages, so a message that omits an
	 * attribute reuses the value left by an earlier one.
	 */
	private static String mName, mEventAction, mKeyCode, mText, mData, mFileName, mApplicationName, mExtra;
	private static String mCommandName, mCommandValue;
	private static int mX, mY;
	private static boolean mFlag;
	/**
	 * Queue shared by producers calling threadStart and the single consumer thread, guarded by its
	 * own monitor.
	 */
	private static LinkedList<String> msgList;
	private static Thread mThread;
	protected static boolean bflag;
	
	/**
	 * Consumer loop that turns each queued string into listener calls, one message at a time, on
	 * its own thread.
	 */
	private class MessageProcessThread implements Runnable {

		@Override
		public void run() {
			while (true) {
				String msg;
				synchronized (msgList) {
					// Waiting in a loop rather than once guards against spurious wakeups; an
					// InterruptedException is printed and the thread goes back to waiting, so it
					// never exits.
					while (msgList.size() <= 0) {
						try {
							msgList.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					// The message is removed while the lock is held, but parsing happens after
					// release so producers are not blocked during dispatch.
					msg = msgList.removeFirst();
				}
				InputSource mInputSource = new InputSource(new StringReader(msg));
				
				SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
				// A fresh parser per message; any failure, including a NumberFormatException from
				// x or y or a bad enum name, is printed and the loop moves to the next message.
				try {
					SAXParser parser = saxParserFactory.newSAXParser();
					ParseXML mParseXML = new ParseXML();
					parser.parse(mInputSource, mParseXML);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * SAX handler that acts on attributes only; element names and text content are ignored.
	 */
	private class ParseXML extends DefaultHandler {
		private String sName;
		private String sValue;

		// External entities in messages from the network are never loaded
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			// Returning empty input makes any external entity expand to nothing, so parsing
			// continues without reading outside data.
			return new InputSource(new StringReader(""));
		}

		@Override
		public void startElement(String namespaceURI, String localName, String qName,
				Attributes atts) throws SAXException {
			if (atts == null)
				return;
			// Each element that carries attributes triggers its own dispatch, so a document with
			// several attributed elements can produce several listener calls.
			if (atts.getLength() != 0) {
				for (int i = 0; i < atts.getLength(); i++) {
					sName = atts.getQName(i);
					sValue = atts.getValue(i);

					// Attribute names match case-insensitively, and unknown names are skipped
					// without error.
					if (sName.equalsIgnoreCase("name")) {
						mName = sValue;
					} else if (sName.equalsIgnoreCase("eventAction")) {
						mEventAction = sValue;
					} else if (sName.equalsIgnoreCase("keyCode")) {
						mKeyCode = sValue;
					} else if (sName.equalsIgnoreCase("x")) {
						// Example: x="10" and y="20" set mX to 10 and mY to 20, used by a later
						// setEventMoveAction dispatch.
						mX = Integer.parseInt(sValue);
					} else if (sName.equalsIgnoreCase("y")) {
						mY = Integer.parseInt(sValue);
					} else if (sName.equalsIgnoreCase("text")) {
						mText = sValue;
					} else if (sName.equalsIgnoreCase("applicationName")) {
						mApplicationName = sValue;
					} else if (sName.equalsIgnoreCase("extra")) {
						mExtra = sValue;
					} else if (sName.equalsIgnoreCase("flag")) {
						mFlag = Boolean.parseBoolean(sValue);
					} else if (sName.equalsIgnoreCase("sendBinaryData")) {
						mData = sValue;
					} else if (sName.equalsIgnoreCase("fileName")) {
						mFileName = sValue;
					} else if (sName.equalsIgnoreCase("commandName")) {
						mCommandName = sValue;
					} else if (sName.equalsIgnoreCase("commandValue")) {
						mCommandValue = sValue;
					}
				}

				// Dispatch on the name attribute; for example name="sendText" text="hi" ends in
				// onTextInputAction("hi"), and an unmatched name calls nothing.
				if (mName.equalsIgnoreCase("setKey")) {
					// The event action and key code strings must equal constant names in
					// Constant.TREVENTACTION and Constant.TRKEYCODE, or valueOf throws.
					mRemoteControlledListener.onKeyAction(Constant.TREVENTACTION.valueOf(mEventAction),
							Constant.TRKEYCODE.valueOf(mKeyCode));
				} else if (mName.equalsIgnoreCase("setEventMoveAction")) {
					mRemoteControlledListener.onTouchAction(Constant.TREVENTACTION.valueOf(mEventAction), mX, mY);
				} else if (mName.equalsIgnoreCase("sendText")) {
					mRemoteControlledListener.onTextInputAction(mText);
				} else if (mName.equalsIgnoreCase("sendApplication")) {
					mRemoteControlledListener.onApplicationRequest(mApplicationName, mExtra, mFlag);
				} else if (mName.equalsIgnoreCase("sendBinaryData")) {
					// The sendBinaryData attribute holds the payload as Base64 text, decoded to
					// bytes before it reaches the listener.
					mRemoteControlledListener.onSendBinaryData(Base64.decode(mData,
                            2), mFileName, mExtra);
				} else if (mName.equalsIgnoreCase("sendCommand")) {
					mRemoteControlledListener.onSendCommand(mCommandName, mCommandValue, mExtra);
				}
			}
		}
	}

	/**
	 * Producer side of the queue; appends at the tail so messages are handled in the order they
	 * arrive.
	 */
	protected static void threadStart(String msg) {
		synchronized (msgList) {
			msgList.addLast(msg);
			// A single notify is enough because only the one MessageProcessThread waits on this
			// monitor.
			msgList.notify();
		}
	}

	private RemoteControlledServer(RemoteControlledListener remoteControlledListener) {
		// The queue must exist before the consumer thread starts, since run synchronizes on
		// msgList straight away.
		msgList = new LinkedList<String>();

		mRemoteControlledListener = remoteControlledListener;
		mDevice = new Device();
		myServer = new QuickServer(mCmd);
		
		// The consumer starts as soon as the instance is built, before the device description is
		// loaded or the TCP service is started.
		mThread = new Thread(new MessageProcessThread());
		mThread.start();
		
		try {
			// Static device description that declares one service type; parse failures are only
			// printed, leaving the device without that service.
			mDevice.loadDescription("<?xml version=\"1.0\" encoding=\"utf-8\"?>                                   \n"+
					                "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">                             \n"+ 
					                " \t<specVersion>                                                           \n"+ 
					                " \t\t<major>1</major>                                                    \n"+ 
					                " \t\t<minor>0</minor>                                                    \n"+
					                " \t</specVersion>                                                          \n"+ 
					                " \t<device>                                                                \n"+ 
					                " \t\t<deviceType>urn:schemas-upnp-org:device:tclRemoteServer:1</deviceType>                   \n"+
					                " \t\t<friendlyName>TCL REMOTE SERVER</friendlyName>            \n"+//              TCL RemoteControlled的设备友好名字
					                " \t\t<manufacturer>tcl</manufacturer>                                    \n"+ 
					                " \t\t<manufacturerURL></manufacturerURL>       \n"+
					                " \t\t<modelDescription>UPnP RemoteServer Device</modelDescription>  \n"+ 
					                " \t\t<modelName>TV</modelName>                                           \n"+ 
					                " \t\t<modelNumber>1.0</modelNumber>                                      \n"+
					                " \t\t<modelURL></modelURL>                     \n"+
					                " \t\t<serialNumber>1234567890</serialNumber>                             \n"+ 
					                "         <equipmentID>tcl_remote_server_001</equipmentID>                    \n"+      //TCL   RemoteControlled的设备ID
					                " \t\t<UDN>uuid:1235d79d-8a57-438d-9726-d82de6e982a1</UDN>                \n"+
					                " \t\t<UPC>123456789012</UPC>                                             \n"+ 
					                " \t\t<iconList>                                                          \n"+ 
					                " \t\t\t<icon>                                                          \n"+ 
					                " \t\t\t\t<mimetype>image/gif</mimetype>                              \n"+ 
					                " \t\t\t\t<width>48</width>                                           \n"+ 
					                " \t\t\t\t<height>32</height>                                         \n"+
					                " \t\t\t\t<depth>8</depth>                                            \n"+ 
					                " \t\t\t\t<url>icon.gif</url>                                         \n"+ 
					                " \t\t\t</icon>                                                         \n"+ 
					                " \t\t</iconList>                                                         \n"+ 
					                " \t\t<serviceList>                                                       \n"+
					                " \t\t\t<service>                                                       \n"+
					                " \t\t\t\t<serviceType>urn:schemas-upnp-org:service:tclRemoteService:1</serviceType>                                                               \n"+ 
					                " \t\t\t\t<serviceId>urn:upnp-org:serviceId:tclRemoteService</serviceId>\n"+ 
					                " \t\t\t\t<SCPDURL>_urn:upnp-org:serviceId:tclRemoteService.xml</SCPDURL>           \n"+
					                " \t\t\t\t<controlURL>_urn:upnp-org:serviceId:tclRemoteService_control</controlURL>          \n"+ 
					                " \t\t\t\t<eventSubURL>_urn:upnp-org:serviceId:tclRemoteService_event</eventSubURL>       \n"+ 
					                " \t\t\t</service>                                                      \n"+  
					                " \t\t</serviceList>                                                      \n"+
					                " \t</device>                                                               \n"+
					                "</root>");
		} catch (InvalidDescriptionException ide) {
			ide.printStackTrace();
		}

		// Looks up the service by the serviceType declared in the description and gives it an SCPD
		// with no actions or state variables.
		Service mService = mDevice.getService("urn:schemas-upnp-org:service:tclRemoteService:1");//TCL RemoteControlled的ServiceType
		try {
			mService.loadSCPD("<?xml version=\"1.0\" encoding=\"utf-8\"?>         \n"+
							    "<scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">  \n"+
							    "\t<specVersion>                                     \n"+
							    "\t\t<major>1</major>                              \n"+
							    "\t\t<minor>0</minor>                              \n"+
							    "\t</specVersion>                                    \n"+
							    "</scpd>");
		} catch (InvalidDescriptionException ide) {
			ide.printStackTrace();
		}

		// A random UDN replaces the one in the description, so each construction advertises a new
		// device identity.
		String mUUID = "uuid:" + UUID.randomUUID();
		mDevice.setFriendlyName("TCL REMOTE SERVER");         //TCL RemoteControlled的设备友好名字
		mDevice.setUDN(mUUID);
		// Lease time of 300 seconds for the SSDP announcements.
		mDevice.setLeaseTime(300);
		// SSDP and HTTP are bound to the same address returned by HostInterface.
		mDevice.setSSDPBindAddress(HostInterface.getInetAddress(1, null));//   RemoteControlled在SSDP等待时捕获地址
		mDevice.setHTTPBindAddress(HostInterface.getInetAddress(1, null));//   RemoteControlled在HTTP等待时捕获地址
	}

	/**
	 * Get the singleton RemoteControlledServer, created with the given
	 * listener on the first call.
	 *
	 * @return the object of RemoteControlledServer.
	 */
	public static RemoteControlledServer getInstance(RemoteControlledListener listener) {
		// Only the first call builds the instance; later calls return it and ignore their listener
		// argument.
		if(mRemoteControlledServer == null) {
			mRemoteControlledServer = new RemoteControlledServer(listener);
		}
		return mRemoteControlledServer;
	}
	
	protected static RemoteControlledListener getRemoteControlledListener() {
		return mRemoteControlledListener;
	}
	
	/**
	 * 设置设备ID
	 */
	public void setEquipmentID(String equipmentID) {
		// Writes the equipmentID node of the device description, replacing the value given in the
		// static XML.
		mDevice.getDeviceNode().setNode("equipmentID", equipmentID);
	}
    /**
     * 获取设备ID
     */
	public String getEquipmentID() {
		// Returns the value from the static description until setEquipmentID changes it.
		return mDevice.getDeviceNode().getNodeValue("equipmentID");
	}
	

	/**
	 * Sets bflag first; the server is configured and started only when its service state differs
	 * from 5, otherwise the call only sets the flag.
	 */
	public synchronized void start() {
		 bflag = true;
		if (myServer.getServiceState() != 5) {
			myServer.setPort(4123);
			myServer.setName(mServerName);
			myServer.getBasicConfig().getAdvancedSettings().setCharset("UTF-8");
			try {
				// Input is read as bytes and output is written as strings; if setting a mode
				// throws, the error is printed and the service is still started.
				myServer.setDefaultDataMode(DataMode.BYTE, DataType.IN);
				myServer.setDefaultDataMode(DataMode.STRING, DataType.OUT);
			} catch (IOException e) {
				e.printStackTrace();
			}
			myServer.startService();
		}
	}

	/**
	 * Clears bflag and stops the TCP service; the consumer thread and the UPnP device are left as
	 * they are.
	 */
	public void stop() {
		 bflag = false;
		myServer.stopService();
	}

	@Override
	public Device getDevice() {
		return mDevice;
	}
}
