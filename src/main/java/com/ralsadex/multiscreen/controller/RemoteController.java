/*
 * Keeps one shared remote controller that finds UPnP devices of one device type through the
 * MediaControl base, connects to one of them, and sends it key, touch, text, application, binary
 * and command requests. Each send goes one of two ways, chosen by mIsUsedPrivateProtocol: an XML
 * action string posted over a ControlConnection opened to the device on port 4123, or a UPnP
 * Action posted on the stored Device. An enterRemoteServer variant has to succeed before sending,
 * and the send paths that need a connection or device return false without one. When key combining
 * is on, key events are queued under a lock and a timer thread flushes them every
 * mTimeTaskPeriodTime, merging events on the same key. Touch moves are thinned to at most one per
 * sampling interval.
 */
package com.ralsadex.multiscreen.controller;

import com.ralsadex.multiscreen.mediacontrol.MediaControl;
import com.ralsadex.multiscreen.mediacontrol.MediaDevice;
import android.util.Base64;
import com.ralsadex.multiscreen.util.Constant.TREVENTACTION;
import com.ralsadex.multiscreen.util.Constant.TRKEYCODE;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.ssdp.SSDPPacket;

/**
 * RemoteController <br>
 * 远程控制器类,类负责提供发现接口和发送指令接口
 *
 */
public class RemoteController extends MediaControl {

	/**
	 * The single shared instance: getInstance creates it on first use and destroyController clears
	 * it.
	 */
	private static RemoteController mRemoteController = null;

	/**
	 * UDN from the last enterRemoteServer call; the disconnect callback passes it to the listener.
	 */
	private String mDeviceUdn = null;
	
	/**
	 * Static, and destroyController does not clear it, so a listener set on one instance is still
	 * called by the next instance.
	 */
	private static ControlListener mListener;

	/**
	 * Device used by the UPnP send paths, and by isDeviceConnected when the private protocol is
	 * off.
	 */
	private static Device mCurrentDevice = null;

	private long mLastActionTime = System.currentTimeMillis();  //为了触摸事件的采样，需要把上次触摸事件的时间记录下来
	
	private long mSamplingTime = 500; //默认采样间隔为500ms
	
	private long mTimeTaskDelayTime = 1000; //TimerTask.schedule() delayTime，离上次运行的时间超过该值则运行，否则等待到过了该时间在运行
	
	private long mTimeTaskPeriodTime = 1000; //间隔多久判断一次队列
	
	private Timer mPressKeyTimer = new Timer();
	
	private PressKeyTimerTask mPressKeyTimerTask = new PressKeyTimerTask();
	
	private boolean mIsKeyCombined = false;  //用于是否要发送组合键
	
	/**
	 * Keys waiting to be flushed while combining is on; sendKeyAction and the timer task only
	 * touch it while holding mPressKeyLock.
	 */
	private Queue<PressKeyInfo> mPressKeyQueue = new LinkedList<PressKeyInfo>();
	
	private Lock mPressKeyLock = new ReentrantLock(); //用于多线程的同步，KeyEvent 和 定时器的同步
	
	private ControlConnection mControlConnection = null;  //客户端控制连接
	
	private boolean mIsUsedPrivateProtocol = true; //用于控制是否使用私有协议;
	

	private RemoteController() {
		super(null);
		// The flush timer starts at construction, so every instance has a running timer thread
		// until destroyController cancels it.
		mPressKeyTimer.schedule(mPressKeyTimerTask, mTimeTaskDelayTime, mTimeTaskPeriodTime);
	}

	public static RemoteController getInstance() {
		if (mRemoteController == null) {
			mRemoteController = new RemoteController();
		}
		return mRemoteController;
	}

	/**
	 * 函数功能:刷新搜索远程信耳设备
	 */
	public void refreshDevices() {
		super.search();
	}
	/**
	 * 函数功能:监听远程控制器事件
	 */
	public void setControlListener(ControlListener listener) {
		mListener = listener;
	}

	/**
	 * 函数功能:获取远程设备列表
	 * 
	 * @return 远程设备列表
	 */
	public ArrayList<MediaDevice> getRemoteDeviceList() {
		return super
				.getAllDeviceByDeviceType(
						"urn:schemas-upnp-org:device:tclRemoteServer:1",
						MediaControl.DEVICE_GET_MODE.LIST);
	}

	/**
	 * 函数功能:销毁远程控制器实例
	 */
	public void destroyController() {
		
		// A cancelled Timer cannot be scheduled again, so the singleton is cleared and the next
		// getInstance call builds a new instance with its own timer.
		mPressKeyTimer.cancel();
		// The connection is closed before the base controller stops, and the device fields are
		// cleared after both.
		closeConnection();
		super.stopController();
		mCurrentDevice = null;
		mDeviceUdn = null;
		if (mRemoteController == this) {
			mRemoteController = null;
		}
	}

	/**
	 * 函数功能:进入远程服务器信耳服务器
	 * 
	 * @param deviceUdn
	 *            远程服务器的ID
	 * @return 成功返回TRUE，失败返回FALSE
	 */
	public boolean enterRemoteServer(String deviceUdn) {
		// Stored before the null check, so a null argument also wipes the previously stored UDN.
		this.mDeviceUdn = deviceUdn;

		if (deviceUdn == null) {
			return false;
		}
		
		Device device = getDevice(deviceUdn);
		// A null result is stored too, which clears any device selected earlier.
		mCurrentDevice = device;  //把当前的Device给保存下来；
		if (device == null) {
			return false;
		}

		if (isPrivateProtocolEnabled() == true)  //使用私有协议的情况
		{
			SSDPPacket packet = device.getSSDPPacket();
			if (packet == null) {
				return false;
			}
			
			String remoteIP = packet.getRemoteAddress();
			if (remoteIP == null) {
				return false;
			}
			
			// The device's SSDP source address is the host for the private control connection.
			if (establishConnection(remoteIP, 4123) == false) {
				mControlConnection = null;
				return false;
			}
		}
		
		// With the private protocol off this returns true once the device is found, without
		// opening any connection.
		return true;
	}
	
	/**
	 * Same flow as the overload above, except that delayMs is passed on to openConnection.
	 */
	public boolean enterRemoteServer(String deviceUdn,int delayMs) {
		this.mDeviceUdn = deviceUdn;

		if (deviceUdn == null) {
			return false;
		}
		
		Device device = getDevice(deviceUdn);
		mCurrentDevice = device;  //把当前的Device给保存下来；
		if (device == null) {
			return false;
		}

		if (isPrivateProtocolEnabled() == true)  //使用私有协议的情况
		{
			SSDPPacket packet = device.getSSDPPacket();
			if (packet == null) {
				return false;
			}
			
			String remoteIP = packet.getRemoteAddress();
			if (remoteIP == null) {
				return false;
			}
			
			if (establishConnection(remoteIP, 4123,delayMs) == false) {
				mControlConnection = null;
				return false;
			}
		}
		
		return true;
	}

	/**
	 * 函数功能，通过IP地址连接远程服务器
	 * 
	 * @param remoteIP
	 *            传入远程服务器的IP地址
	 * @return 成功连接远程服务器返回TRUE,否则返回FALSE
	 */
	public boolean enterRemoteServerByIP(String remoteIP) {
		// Neither mDeviceUdn nor mCurrentDevice is changed here, so a later disconnect callback
		// reports whichever UDN was last stored.
		if (remoteIP != null) 
		{
			// 如果可以连接
			if (establishConnection(remoteIP, 4123) == true) 
			{
				return true;
			}
			else 
			{
				mControlConnection = null;
			}
		}
		
		return false;
	}
	
	public boolean enterRemoteServerByIP(String remoteIP,int delayMs) {
		// A delayMs of zero or less returns false without trying to connect.
		if (remoteIP != null && delayMs > 0) 
		{
			// 如果可以连接
			if (establishConnection(remoteIP, 4123,delayMs) == true) 
			{
				return true;
			}
			else 
			{
				mControlConnection = null;
			}
		}
		
		return false;
	}
	
	/**
	 * 函数功能:向远程服务器发送按键的动作
	 *
	 * 组合键开启时，按键先放入队列，由定时器统一发送
	 */
	public boolean sendKeyAction(TREVENTACTION eventAction, TRKEYCODE keyCode) {
		//如果组合键没有开启，直接发送对应的按键
		if (false == mIsKeyCombined) {
			return postKeyAction(eventAction, keyCode);
		}
		else {	//如果组合键已经开启，放到队列中去
			try {
				mPressKeyLock.lock();          //给队列加锁
				mPressKeyQueue.offer(new PressKeyInfo(eventAction, keyCode));
			} finally {
				mPressKeyLock.unlock();
			}
		}
		
		// A queued key returns true at once; the outcome of its later send from the timer is not
		// reported to the caller.
		return true;
	}
	
	/**
	 * 函数功能:向远程服务器发送触摸的动作，对移动事件进行采样
	 *
	 * @param eventAction
	 *            动作的类型
	 * @param x
	 *            绝对坐标值
	 * @param y
	 *            绝对坐标值
	 */
	public boolean sendTouchAction(TREVENTACTION eventAction, int x, int y) {
		//如果已经有触摸事件发送了，并且上次的触摸事件时间没有超过限制，不要发送数据，避免一次发送太多的数据
		if (System.currentTimeMillis() - mLastActionTime < mSamplingTime
													&& eventAction == TREVENTACTION.TR_MOVE) {
			// Moves arriving too soon are dropped but still count as success. Example with 500 ms:
			// the last send at t=1000 drops a move at t=1300 (300 < 500), while a move at t=1600
			// is sent and resets the mark to 1600.
			return true;
		}
		// Any action that gets through, including a non-move, restarts the sampling window.
		mLastActionTime = System.currentTimeMillis();
		
		if (mIsUsedPrivateProtocol) {
			return sendTouchActionXML(eventAction, x, y);
		}
		else {
			Device device = mCurrentDevice;
			if (device == null) {
				return false;
			}

			Action action = device.getAction("setEventMoveAction");
			if (action == null) {
				return false;
			}
			
			// The UPnP arguments mirror the attributes of the XML form: the enum name for the
			// action, plus the raw coordinates.
			action.setArgumentValue("eventAction", eventAction.toString());
			action.setArgumentValue("x", x);
			action.setArgumentValue("y", y);		
			
			return action.postControlAction();
		}
	}

	/*
	 * 发送字符串输入
	 */
	public boolean sendTextInput(String input) {
		if (mIsUsedPrivateProtocol) {
			return sendTextInputXML(input);
		}
		else {
			Device device = mCurrentDevice;

			if (device == null) {
				return false;
			}

			Action action = device.getAction("sendText");

			if (action == null) {
				return false;
			}
			
			action.setArgumentValue(
					"inputText", input);
			return action.postControlAction();
		}
	}

	/*
	 * 发送应用操作指令
	 */
	public boolean sendApplicationRequest(String applicationName, int flag, String extra) {
		if (mIsUsedPrivateProtocol) {
			return sendApplicationRequestXML(applicationName, flag, extra);
		} 
		else {
			Device device = mCurrentDevice;
			if (device == null) {
				return false;
			}
			
			Action action = device.getAction("sendApplication");
			if (action == null) {
				return false;
			}
			
			action.setArgumentValue("applicationName", applicationName);
			action.setArgumentValue("flag", flag);
			
			return action.postControlAction();
		}
	}

	/*
	 * 发送字节流数据
	 */
	public boolean sendBinaryData(byte[] data, String fileName, String extra) {
		if (mIsUsedPrivateProtocol) {
			return sendBinaryDataXML(data, fileName, extra);
		}
		else {
			return true;
		}
	}

	/*
	 * 发送字符串指令
	 */
	public boolean sendCommand(String commandName, String commandValue, String  extra) {
		if (mIsUsedPrivateProtocol) {
			return sendCommandXML(commandName, commandValue, extra);
		}
		else {
			return true;
		}
	}

	/**
	 * Function: 设置是否使用私有协议
	 * 
	 * @param enabled
	 */
	private void enablePrivateProtocol(boolean enabled) {
		mIsUsedPrivateProtocol = enabled;
	}

	/**
	 * Function: 是否使用私有协议
	 * 
	 * @return boolean
	 */
	private boolean isPrivateProtocolEnabled() {
		return mIsUsedPrivateProtocol;
	}

	public boolean isDeviceConnected() {
		if (mIsUsedPrivateProtocol) {
			if(mControlConnection != null) {
				// In private mode, connected means the socket connection reports itself alive, not
				// just that a device was picked.
				return mControlConnection.isConnectionAlive();
			}
			else {
				return false;
			}
		}
		else {
			if (mCurrentDevice != null) {
				return true;
			}
			else {
				return false;
			}
		}
	}

	//是否开启组合键
	public void enableKeyCombined(boolean enabled) {
		// When combining is off, the timer task skips flushing, so keys already queued stay there
		// until it is turned back on, while new keys go out directly.
		mIsKeyCombined = enabled;
	}

	public boolean isKeyCombined() {
		return mIsKeyCombined;
	}
	
	// 设置触摸采样间隔
	public void setTouchActionSamplingTime(long samplingTime) {
		// Zero or negative values are ignored and the previous interval is kept.
		if (samplingTime > 0) {
			mSamplingTime = samplingTime;
		}
	}
	
	public long getTouchActionSamplingTime() {
		return  mSamplingTime;
	}

	/**
	 * 函数功能:向远程服务器发送按键的动作
	 * 
	 */
	private boolean postKeyAction(TREVENTACTION eventAction, TRKEYCODE keyCode) {
		if (mIsUsedPrivateProtocol) {
			return sendKeyActionXML(eventAction, keyCode);
		}
		else {
			Device device = mCurrentDevice;
			if (device == null) {
				return false;
			}
	
			Action action = device.getAction("setKey");
			if (action == null) {
				return false;
			}
	
			action.setArgumentValue("keyAction",
					eventAction.toString());
			action.setArgumentValue("keyCode",
					keyCode.toString());
	
			return action.postControlAction();
		}
	}

	// 转义XML属性值中的特殊字符
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// The & is replaced first so that entities added by later steps are not escaped twice: a<b
		// becomes a&lt;b, whereas doing & last would turn it into a&amp;lt;b. A null input stays
		// null, and string concatenation then writes the text null into the payload.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private boolean sendKeyActionXML(TREVENTACTION eventAction, TRKEYCODE keyCode) {
		if (mControlConnection == null) {
			return false;
		}
		
		String strEventAction = eventAction.toString();
		String strKeyCode = keyCode.toString();
		// Action and key code are written in as enum names, without passing through escapeXml.
		String action = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><action name=\"setKey\" eventAction=\"" 
							+ strEventAction
							+ "\" keyCode=\""
							+ strKeyCode
							+ "\" /></root>";
		return mControlConnection.postAction(action);
	}

	private boolean sendTouchActionXML(TREVENTACTION eventAction, int x, int y) {
		if (mControlConnection == null) {
			return false;
		}
		
		String strEventAction = eventAction.toString();
		// Coordinates go in as decimal ints, inside quoted attributes.
		String action = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><action name=\"setEventMoveAction\" eventAction=\"" 
							+ strEventAction
							+ "\" x=\""
							+ x
							+ "\" y=\""
							+ y 
							+ "\" /></root>";
		return mControlConnection.postAction(action);
	}

	private boolean sendTextInputXML(String input) {
		if (mControlConnection == null) {
			return false;
		}
		
		// Free text goes through escapeXml so quotes or angle brackets in the input cannot end the
		// attribute early.
		String action = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><action name=\"sendText\" text=\"" 
							+ escapeXml(input)
							+ "\" /></root>";
		return mControlConnection.postAction(action);
	}

	private boolean sendApplicationRequestXML(String applicationName, int flag, String extra) {
		if (mControlConnection == null) {
			return false;
		}
		
		String action = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><action name=\"sendApplication\" applicationName=\"" 
							+ escapeXml(applicationName)
							+ "\" flag=\""
							+ flag
							+ "\" extra=\""
							+ escapeXml(extra)
							+ "\" /></root>";
		return mControlConnection.postAction(action);
	}

	private boolean sendBinaryDataXML(byte[] data, String fileName, String extra) {
		if (mControlConnection == null) {
			return false;
		}
		
	    // The encoded bytes are placed, unescaped, as the data attribute, so the result stays a
	    // single line.
	    String base64 = Base64.encodeToString(data, 2);	// Without new line
		String action = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><action name=\"sendBinaryData\" data=\"" 
							+ base64
							+ "\" fileName=\""
							+ escapeXml(fileName)
							+ "\" extra=\""
							+ escapeXml(extra)
							+ "\" /></root>";
		return mControlConnection.postAction(action);
	}

	private boolean sendCommandXML(String commandName, String commandValue, String extra) {
		if (mControlConnection == null) {
			return false;
		}
		
		String action = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><action name=\"sendCommand\" commandName=\"" 
							+ escapeXml(commandName)
							+ "\" commandValue=\""
							+ escapeXml(commandValue)
							+ "\" extra=\""
							+ escapeXml(extra)
							+ "\" /></root>";
		return mControlConnection.postAction(action);
	}

	/**
	 * 函数功能:失去与远程服务器的连接
	 * 
	 */
	public void disconnectRemoteServer() {
		closeConnection();
	}

	private void closeConnection() {
		if (mControlConnection != null) {
			mControlConnection.closeConnection();
			mControlConnection = null;
		}
	}

	private boolean establishConnection(String remoteIP, int remotePort) {
		if (mControlConnection != null) {
			// Only one connection is kept at a time: the old one is closed and dropped before a
			// new one replaces it.
			System.out.println("The previous connection need been disconnected before establishing new connection");
			closeConnection();
		}
		
		mControlConnection = new ControlConnection(remoteIP, remotePort);
		// The callback reads mDeviceUdn when the disconnect happens, not when it is registered, so
		// it reports the UDN stored at that moment.
		mControlConnection.setControlListener(new ControlConnection.ConnectionListener() {
			@Override
			public void onDeviceDisconnected() {
				if (mListener != null) {
					mListener.onDeviceDisconnected(mDeviceUdn);
				}
			}
		});
		
		// The connection object stays in mControlConnection even on failure; the callers null it
		// out when this returns false.
		return mControlConnection.openConnection();
	}

	private boolean establishConnection(String remoteIP, int remotePort,int delayMs) {
		if (mControlConnection != null) {
			System.out.println("The previous connection need been disconnected before establishing new connection");
			closeConnection();
		}
		
		mControlConnection = new ControlConnection(remoteIP, remotePort);
		mControlConnection.setControlListener(new ControlConnection.ConnectionListener() {
			@Override
			public void onDeviceDisconnected() {
				if (mListener != null) {
					mListener.onDeviceDisconnected(mDeviceUdn);
				}
			}
		});
		
		return mControlConnection.openConnection(delayMs);
	}
	
	/**
	 * 缓存用户发送的组合键的类 Class: PressKeyInfo
	 */
	private class PressKeyInfo {
		private TREVENTACTION mKeyEvent = null;
		private TRKEYCODE mKeyCode = null;
		
		public PressKeyInfo() {
		}
		
		public PressKeyInfo(TREVENTACTION keyEvent, TRKEYCODE keyCode) {
			mKeyEvent = keyEvent;
			mKeyCode = keyCode;
		}

		public TREVENTACTION getKeyEvent() {
			return mKeyEvent;
		}

		/**
		 * Returns this so that run can rewrite the event and put it back into the batch in one
		 * call.
		 */
		public PressKeyInfo setKeyEvnet(TREVENTACTION eventAction) {
			this.mKeyEvent = eventAction;
			return this;
		}

		public TRKEYCODE getKeyCode() {
			return mKeyCode;
		}

		public PressKeyInfo setKeyCode(TRKEYCODE keyCode) {
			this.mKeyCode = keyCode;
			return this;
		}
	}
	
	/**
	 * Class: PressKeyTimerTask Function: 处理多个组合的按下按键事件的定时器
	 */
	private class PressKeyTimerTask extends TimerTask {
		/**
		 * Batch of merged keys for one flush; only the timer thread uses it, so it needs no lock.
		 */
		ArrayList<PressKeyInfo> mArrayList = new ArrayList<PressKeyInfo>();

		private int indexOfKeyInfo(TRKEYCODE keyCode, TREVENTACTION eventAction) {
			for (int index = 0; index < mArrayList.size(); index++) {
				PressKeyInfo info = mArrayList.get(index);
				// A match depends only on the key code and on the incoming event not being
				// TR_PRESS. The stored entry's event is not checked, and the first match wins.
				if (info.getKeyCode() == keyCode
						&& eventAction != TREVENTACTION.TR_PRESS) {
					return index;
				}
			}

			return -1;
		}

		@Override
		public void run() {	
			if (mIsKeyCombined == true) {
				
				try {
					mPressKeyLock.lock();
					// Drains the whole queue under the lock, so keys offered during the drain wait
					// for the next tick.
					while (!mPressKeyQueue.isEmpty()) {  //把按键时间的队列摘下来
						PressKeyInfo info = mPressKeyQueue.poll();
						TREVENTACTION keyEvent = info.getKeyEvent();
						TRKEYCODE keyCode = info.getKeyCode();

						int index = indexOfKeyInfo(keyCode, keyEvent);
						if (index != -1) {
							// Two events on the same key in one tick collapse into a single
							// TR_PRESS: queuing X then Y on key A, with Y not TR_PRESS, leaves one
							// entry for A with TR_PRESS.
							mArrayList.set(index, info.setKeyEvnet(TREVENTACTION.TR_PRESS));
						} 
						else {
							mArrayList.add(info);
						}
					}
				}
				finally {
					mPressKeyLock.unlock();
				}
				
				
				// Sending happens after the lock is released, so sendKeyAction callers never wait
				// on network posts.
				for(PressKeyInfo info : mArrayList) {
					postKeyAction(info.getKeyEvent(), info.getKeyCode());
				}				
				
				// Clearing the batch after each flush keeps keys from being sent again on the next
				// tick.
				mArrayList.clear();
			}
		}
	}
	

}
