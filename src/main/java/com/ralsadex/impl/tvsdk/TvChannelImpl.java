/*
 * Client wrapper over the remote channel manager service. getInstance creates the singleton even
 * if the service lookup fails. Every method first calls channelInterface(), which returns the
 * cached proxy or looks the service up again, and then forwards to sChannelInterface. A binder
 * death only clears the proxy, so the next call rebinds; nothing reconnects in the background.
 * Failures are logged and become a fallback value: -1 for most ints, 0 for getChannelListType,
 * false, or null.
 */
package com.ralsadex.impl.tvsdk;

import android.content.Context;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.dtv.channel.ITChannelManager;
import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;
import com.ralsadex.impl.ITvChannel;

import java.util.List;

public class TvChannelImpl implements ITvChannel {
	private static TvChannelImpl sInstance;
	private static String TAG = TvChannelImpl.class.getName();
	private Context mContext;

	public final static String ServiceName = "com.ralsadex.dtv.channel";
	/**
	 * Null until a lookup succeeds; the death recipient resets it so channelInterface() rebinds on
	 * the next call.
	 */
	public static ITChannelManager sChannelInterface;

	/**
	 * Not synchronized. A failed lookup is only logged and the instance is still created;
	 * sInstance stays null only when RemoteException escapes, such as linkToDeath on an already
	 * dead binder, so the next call retries.
	 */
	public static TvChannelImpl getInstance(Context context) {
		Log.d(TAG, "getInstance");
		if (sInstance == null) {
			try {
				if (createChannelRemoteIns() == null) {
					Log.e(TAG, "sChannelInterface is null");
				}
				sInstance = new TvChannelImpl(context);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return sInstance;
	}

	private static ITChannelManager createChannelRemoteIns() throws RemoteException {
		if (sChannelInterface != null) {
			return sChannelInterface;
		}
		IBinder binder = TService.getService(ServiceName);
		if (binder == null) {
			Log.d(TAG, "get service from service manager fail");
			return null;
		}
		// Registered before asInterface; on death it only clears the proxy and leaves reconnection
		// to the next channelInterface() call.
		binder.linkToDeath(new IBinder.DeathRecipient() {
			@Override
			public void binderDied() {
				Log.i(TAG, "binderDied");
				sChannelInterface = null;
			}
		}, 0);
		/* take binder object into service interface */
		sChannelInterface = ITChannelManager.Stub.asInterface(binder);
		if (sChannelInterface == null) {
			Log.w(TAG, "TvChannelImpl getService failure,not found service");
			return null;
		}
		return sChannelInterface;

	}

	/** The channel service, looked up again once its binder has died or while it is missing. */
	private static ITChannelManager channelInterface() {
		// Mapping RemoteException to null lets every caller treat a failed lookup the same as a
		// missing service.
		try {
			return createChannelRemoteIns();
		} catch (RemoteException e) {
			return null;
		}
	}

	private TvChannelImpl(Context context) {
		mContext = context;
	}

	@Override
	public int clearChannelList(int type) {
		int res = -1;
		try {
			if (channelInterface() != null) {
				Log.d(TAG, "delivery: " + type);
				res = sChannelInterface.clearChannelList(type);
			} else {
				Log.d(TAG, "mContext is null or channelInterface is null");
			}
		} catch (RemoteException re) {
			Log.d(TAG, "RemoteException");
		}
		return res;
	}

	@Override
	public boolean setChannelLock(Uri channelUri, boolean isLocked) {
		boolean ret = false;
		if (null != channelInterface()) {
			try {
				ret = sChannelInterface.setChannelLock(channelUri, isLocked);
				Log.d(TAG, "setChannelLock channelUri:" + channelUri + ", isLocked = " + isLocked);
			} catch (Exception e) {
				Log.e(TAG, "setChannelLock failed," + e.toString());
			}
		}
		return ret;
	}

	@Override
	public int getCurrentChannelId() {
		int channelId = -1;
		if (null != channelInterface()) {
			try {
				channelId = sChannelInterface.getCurrentChannelId();
				Log.d(TAG, "getCurrentChannelId channelId:" + channelId);
			} catch (Exception e) {
				Log.e(TAG, "getCurrentChannelId failed," + e.toString());
			}
		}
		return channelId;
	}

	@Override
	public TFrontendSettings getChannelFrontendSettings(int channelID) {
		if (null != channelInterface()) {
			try {
				return sChannelInterface.getChannelFrontendSettings(channelID);
			} catch (Exception e) {
				Log.e(TAG, "getChannelFrontendSettings failed," + e.toString());
			}
		}
		return null;
	}

	@Override
	public TBroadcastNetwork getChannelBroadcastNetwork(int channelID) {
		if (null != channelInterface()) {
			try {
				return sChannelInterface.getChannelBroadcastNetwork(channelID);
			} catch (Exception e) {
				Log.e(TAG, "getChannelBroadcastNetwork failed," + e.toString());
			}
		}
		return null;

	}

	@Override
	public int setChannelListType(int type) {
		int res = -1;
		try {
			if (channelInterface() != null) {
				Log.d(TAG, "type: " + type);
				res = sChannelInterface.setChannelListType(type);
			} else {
				Log.d(TAG, "mContext is null or channelInterface is null");
			}
		} catch (RemoteException re) {
			Log.d(TAG, "RemoteException");
		}
		return res;
	}

	@Override
	public int getChannelListType() {
		try {
			if (channelInterface() != null) {

				return sChannelInterface.getChannelListType();
			} else {
				Log.d(TAG, "mContext is null or channelInterface is null");
			}
		} catch (RemoteException re) {
			Log.d(TAG, "RemoteException");
		}
		return 0;
	}

	@Override
	public boolean cloneDatabaseFile(String filePath, int type) {
		boolean result = false;
		if (null != channelInterface()) {
			try {
				result = sChannelInterface.cloneDatabaseFile(filePath, type);
				Log.d(TAG, "cloneDatabaseFile path:" + filePath + ",type: " + type);
			} catch (Exception e) {
				Log.e(TAG, "cloneDatabaseFile failed," + e.toString());
			}
		}
		return result;
	}

	@Override
	public boolean resetDatabase(int resetType) {
		boolean result = false;
		if (null != channelInterface()) {
			try {
				result = sChannelInterface.resetDatabase(resetType);
				Log.d(TAG, "resetDatabase resetType=" + resetType);
			} catch (Exception e) {
				Log.e(TAG, "cloneDatabaseFile failed," + e.toString());
			}
		}
		return result;
	}

	@Override
	public List<TBouquetInfo> getDtvCategoryList() {
		try {
			if (channelInterface() != null) {
				Log.d(TAG, "getDtvCategoryList in");
				return sChannelInterface.getDtvCategoryList();
			} else {
				Log.d(TAG, "mContext is null or channelInterface is null");
			}
		} catch (RemoteException re) {
			Log.d(TAG, "RemoteException");
		}
		return null;
	}

	@Override
	public int setSelectCategory(int categoryId) {
		int res = -1;
		try {
			if (channelInterface() != null) {
				Log.d(TAG, "setSelectCategory in");
				res = sChannelInterface.setSelectCategory(categoryId);
			} else {
				Log.d(TAG, "mContext is null or channelInterface is null");
			}
		} catch (RemoteException re) {
			Log.d(TAG, "RemoteException");
		}
		return res;
	}

	@Override
	public int getSelectCategory() {
		try {
			if (channelInterface() != null) {
				Log.d(TAG, "setSelectCategory in");
				return sChannelInterface.getSelectCategory();
			} else {
				Log.d(TAG, "mContext is null or channelInterface is null");
			}
		} catch (RemoteException re) {
			Log.d(TAG, "RemoteException");
		}
		return -1;
	}

	@Override
	public int getBroadcastStatus(int channelID) {
		try {
			if (channelInterface() != null) {
				Log.d(TAG, "getBroadcastStatus in");
				return sChannelInterface.getBroadcastStatus(channelID);
			} else {
				Log.d(TAG, "mContext is null or channelInterface is null");
			}
		} catch (RemoteException re) {
			Log.d(TAG, "RemoteException");
		}
		return -1;
	}

	@Override
	public boolean getChannelTempUnlock(Uri channelUri) {

		try {
			if (channelInterface() != null) {
				Log.d(TAG, "getChannelTempUnlock in");
				return sChannelInterface.getChannelTempUnlock(channelUri);
			} else {
				Log.d(TAG, "mContext is null or channelInterface is null");
			}
		} catch (RemoteException re) {
			Log.d(TAG, "RemoteException");
		}
		return false;

	}
}
