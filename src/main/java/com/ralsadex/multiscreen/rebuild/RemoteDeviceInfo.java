/*
 * Runs UPnP discovery and remote browsing on one background looper thread and reports results
 * through two listener interfaces. initRemoteSearch starts the thread and waits for its Handler.
 * The search, refresh, release and browse methods then post messages with codes 0 to 3, each first
 * dropping any pending message with the same code. Each handler case holds a shared static lock
 * while it calls the RemoteController singleton. Search results are split into server and renderer
 * lists, browse results go to the browse listener, and all callbacks run on the background thread.
 */
package com.ralsadex.multiscreen.rebuild;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralsadex.multiscreen.controller.RemoteController;
import com.ralsadex.multiscreen.mediacontrol.MediaControl;
import com.ralsadex.multiscreen.mediacontrol.MediaDevice;
import com.ralsadex.multiscreen.mediacontrol.MediaServerItem;

import java.util.ArrayList;
import java.util.List;

public class RemoteDeviceInfo {

	private static RemoteDeviceInfo remoteDeviceInfo = null;

	private static RemoteController remoteController = null;

	private List<MediaDevice> deviceList = null;

	private List<MediaServerItem> serverItemList = null;

	private String m_udn = null;

	private String m_id = null;

	/**
	 * Paging window for the next browse; when both this and requestedCount are 0, the handler does
	 * an unpaged browse.
	 */
	private int browerStart = 0;

	private int requestedCount = 0;

	private volatile Handler threadHandler = null;

	private OnSearchRemoteDeviceReturnCallBack mOnSearchRemoteDeviceReturnCallBack = null;

	private OnBrowerRemoteDeviceReturnCallBack mOnBrowerRemoteDeviceReturnCallBack = null;

	private GetRemoteDeviceInfoThread getRemoteDeviceInfoThread = null;

	/**
	 * Replaced by a new list on every search, so each getter returns the most recent list.
	 */
	private volatile List<MediaDevice> renderderDeviceList = new ArrayList<MediaDevice>();

	private volatile List<MediaDevice> serverDeviceList = new ArrayList<MediaDevice>();

	private List<MediaServerItem> dirOrfileList = new ArrayList<MediaServerItem>();

	public interface OnSearchRemoteDeviceReturnCallBack {
		public void OnError();

		public void OnRenderderDeviceInfo(List<MediaDevice> deviceList);

		public void OnServerDeviceInfo(List<MediaDevice> deviceList);

	}

	public interface OnBrowerRemoteDeviceReturnCallBack {
		public void OnError();

		public void OnDirOrFileInfo(List<MediaServerItem> deviceList);

		public void OnDirAndFileTotalCount(int count);

	}

	private static Object ob = new Object();

	/**
	 * Builds a new instance and fetches the controller whenever either static is still null, so
	 * the first call sets up both.
	 */
	public static final RemoteDeviceInfo getInstance() {
		if (remoteDeviceInfo == null || remoteController == null) {
			remoteDeviceInfo = new RemoteDeviceInfo();
			remoteController = RemoteController.getInstance();
		}

		return remoteDeviceInfo;
	}

	public RemoteController getRemoteController() {

		return remoteController;
	}

	public void setOnSearchRemoteDevice(
			OnSearchRemoteDeviceReturnCallBack deviceReturnCallBack) {

		this.mOnSearchRemoteDeviceReturnCallBack = deviceReturnCallBack;

	}

	public void setOnBrowerRemoteDevice(
			OnBrowerRemoteDeviceReturnCallBack browerDeviceReturnCallBack) {

		this.mOnBrowerRemoteDeviceReturnCallBack = browerDeviceReturnCallBack;

	}

	/**
	 * Returns once the thread has created threadHandler, because the start methods drop their
	 * message while it is null.
	 */
	public void initRemoteSearch() {

		// A new thread starts only when none exists or the old one has ended.
		if (getRemoteDeviceInfoThread == null
				|| (!getRemoteDeviceInfoThread.isAlive())) {

			getRemoteDeviceInfoThread = new GetRemoteDeviceInfoThread();

			// Cleared before start so the wait below waits for the new thread's Handler, not a
			// stale one.
			threadHandler = null;
			getRemoteDeviceInfoThread.start();
			while (threadHandler == null) {
				Thread.yield();
			}

		}
	}

	public List<MediaDevice> getRenderderDeviceList() {

		return renderderDeviceList;
	}

	public List<MediaDevice> getServerDeviceList() {

		return serverDeviceList;
	}

	/**
	 * Code 0 starts the controller, waits 3 s, searches, waits 1 s, and then reports devices.
	 */
	public void startRemoteSearch() {

		if (threadHandler != null) {
			Message msg = threadHandler.obtainMessage();

			msg.what = 0;

			// Dropping a pending search first means repeated calls queue at most one.
			threadHandler.removeMessages(msg.what);
			threadHandler.sendMessage(msg);
		}

	}
	
	
	/**
	 * The handler reads these fields when it handles the message, not when it is sent, so a later
	 * call made before then overrides them.
	 */
	public void startBrower(String udn, String id) {

		m_udn = udn;

		m_id = id;

		browerStart = 0;

		requestedCount = 0;

		if (threadHandler != null) {
			Message msg = threadHandler.obtainMessage();

			msg.what = 3;

			threadHandler.removeMessages(msg.what);
			threadHandler.sendMessage(msg);
		}

	}

	/**
	 * For example, start 20 and count 10 ask for a page of ten items from the twenty-first on;
	 * start 0 and count 0 behave like the two-argument overload.
	 */
	public void startBrower(String udn, String id, int browerStart,				
			int requestedCount) {

		m_udn = udn;

		m_id = id;

		this.browerStart = browerStart;

		this.requestedCount = requestedCount;

		if (threadHandler != null) {

			Message msg = threadHandler.obtainMessage();

			msg.what = 3;

			threadHandler.removeMessages(msg.what);

			threadHandler.sendMessage(msg);

		}

	}

	/**
	 * Code 1 only searches and waits 2 s; unlike code 0, it does not start the controller.
	 */
	public void reFreshRemoteDevice() {

		if (threadHandler != null) {

			Message msg = threadHandler.obtainMessage();

			msg.what = 1;

			threadHandler.removeMessages(msg.what);

			threadHandler.sendMessage(msg);
		}

	}

	/**
	 * Code 2 stops the controller, but the looper thread keeps running and can take new messages.
	 */
	public void releaseRemoteSearch() {

		if (threadHandler != null) {
			Message msg = threadHandler.obtainMessage();

			msg.what = 2;

			threadHandler.removeMessages(msg.what);
			threadHandler.sendMessage(msg);
		}
	}

	/**
	 * Both lists are replaced before checking the result, so a failed search leaves both lists
	 * empty. A list handed out earlier is never changed again.
	 */
	private void getDeviceInfo() {

		getInstance();

		deviceList = remoteController.getAllDeviceByDeviceType(null, MediaControl.DEVICE_GET_MODE.LIST);
		
		serverDeviceList = new ArrayList<MediaDevice>();

		renderderDeviceList = new ArrayList<MediaDevice>();

		// With no search listener, a null result falls through, and the listener check below then
		// skips the split.
		if (deviceList == null) {
			if (this.mOnSearchRemoteDeviceReturnCallBack != null) {

				mOnSearchRemoteDeviceReturnCallBack.OnError();

				return;
			}
		}

		if (this.mOnSearchRemoteDeviceReturnCallBack != null) {
			for (int i = 0; i < deviceList.size(); i++) {				
				MediaDevice mDevice = deviceList.get(i);				
				// Only this exact type string counts as a server; any other type, e.g.
				// "MediaServer:2", goes to the renderer list.
				if (deviceList.get(i).getType().equals("urn:schemas-upnp-org:device:MediaServer:1")) {					
					serverDeviceList.add(mDevice);
				} else {					
					renderderDeviceList.add(mDevice);
				}
			}
			mOnSearchRemoteDeviceReturnCallBack.OnRenderderDeviceInfo(renderderDeviceList);					
			mOnSearchRemoteDeviceReturnCallBack.OnServerDeviceInfo(serverDeviceList);			
			return;
		}
		
	}

	private class GetRemoteDeviceInfoThread extends Thread implements
			Runnable {

		@Override
		public void run() {

			// Prepares the looper before the Handler is built, so the Handler binds to this thread
			// rather than the caller's.
			Looper.prepare();

			threadHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {

					super.handleMessage(msg);

					switch (msg.what) {
					case 0:

						synchronized (ob) {

							(RemoteDeviceInfo.getInstance()).remoteController
									.startController();

							try {
								// The sleeps run on the looper thread, so other queued messages
								// wait until this case finishes.
								Thread.sleep(3000);
							} catch (InterruptedException e) {

								e.printStackTrace();
							}

							(RemoteDeviceInfo.getInstance()).remoteController
									.search();

							try {

								Thread.sleep(1000);

							} catch (InterruptedException e) {

								e.printStackTrace();

							}

							getDeviceInfo();

						}
						break;

					case 1:

						synchronized (ob) {

							(RemoteDeviceInfo.getInstance()).remoteController
									.search();

							try {
								Thread.sleep(2000);
							} catch (InterruptedException e) {

								e.printStackTrace();
							}

							getDeviceInfo();

						}
						break;

					case 2:

						synchronized (ob) {

							(RemoteDeviceInfo.getInstance()).remoteController
									.stopController();

						}
						break;

					case 3:

						synchronized (ob) {

							if (mOnBrowerRemoteDeviceReturnCallBack != null) {

								// A null ID browses the device's root; otherwise the total count
								// is read from the controller right after the browse.
								if (m_id == null) {

									mOnBrowerRemoteDeviceReturnCallBack.OnDirOrFileInfo(((getInstance()).remoteController).browse(m_udn));

								} else {
									if (browerStart == 0 && requestedCount == 0) {
										mOnBrowerRemoteDeviceReturnCallBack.OnDirOrFileInfo(((getInstance()).remoteController).browse(m_udn, m_id));
										mOnBrowerRemoteDeviceReturnCallBack.OnDirAndFileTotalCount((getInstance()).remoteController.browseDirCount());
										Log.d("RemoteDeviceInfo", "  m_id == "+ m_id );
									} else {
										mOnBrowerRemoteDeviceReturnCallBack.OnDirOrFileInfo(((getInstance()).remoteController).browse(m_udn,m_id, browerStart,requestedCount));
										mOnBrowerRemoteDeviceReturnCallBack.OnDirAndFileTotalCount((getInstance()).remoteController.browseDirCount());
										Log.d("RemoteDeviceInfo", "  m_id == "+ m_id+"  browerStart == " +browerStart+"  requestedCount == "+requestedCount);										
									}

								}

							}

						}
						break;
					}

				}

			};

			// Blocks this thread while it handles messages until its looper quits.
			Looper.loop();

		}

	}

}
