/*
 * Wraps a tuner service found by name through TService and caches its binder interface in a static
 * field shared by every caller. Each query first calls getService, which reuses the cache or looks
 * the binder up, registers a death recipient that clears the cache, and wraps it. After the
 * service dies, the next call reconnects. Remote failures are logged and turned into default
 * return values instead of being thrown.
 */
package com.ralsadex.impl.tvsdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.dtv.frontend.ITFrontendManager;
import com.ralsadex.dtv.frontend.TFrontendStatus;
import com.ralsadex.impl.ITvFrontend;

public class TvFrontendImpl implements ITvFrontend {
	private final static String TAG = "TvFrontendImpl";
	private static TvFrontendImpl mTvFrontendInst = null;
	private Context mContext = null;
	private static ITFrontendManager mTunerInterface;
	public final static String ServiceName = "com.ralsadex.dtv.frontend";

	private TvFrontendImpl(Context context) {
		mContext = context;
		Log.d("TVSDK", "TvFrontendImpl" + ",on new instance");
	}

	/**
	 * Unlike the manager, this ignores the context on later calls, so the first caller's context
	 * is kept.
	 */
	public static TvFrontendImpl getInstance(Context context) {
		if (mTvFrontendInst != null) {
			return mTvFrontendInst;
		}
		mTvFrontendInst = new TvFrontendImpl(context);
		return mTvFrontendInst;
	}

	/**
	 * Returns null when no binder is registered or it cannot be wrapped. Callers check this before
	 * they use mTunerInterface directly.
	 */
	private static ITFrontendManager getService() throws RemoteException {
		if (mTunerInterface != null) {
			return mTunerInterface;
		}
		IBinder binder = TService.getService(ServiceName);
		if (binder == null) {
			Log.d(TAG, "get service from service manager fail");
			return null;
		}
		// The recipient is registered before the interface is cached, so a service death clears
		// the cache. If the binder is already dead, linkToDeath throws RemoteException, and the
		// caller's catch handles it.
		binder.linkToDeath(new IBinder.DeathRecipient() {
			@Override
			public void binderDied() {
				Log.i(TAG, "binderDied");
				mTunerInterface = null;
			}
		}, 0);
		/* take binder object into service interface */
		mTunerInterface = ITFrontendManager.Stub.asInterface(binder);
		if (mTunerInterface == null) {
			Log.w(TAG, "getService failure,not found service");
			return null;
		}
		return mTunerInterface;
	}

	@Override
	public int getApiVersion() {
		return 1;
	}

	@Override
	public int getTunerCount() {
		// The count stays 0 when the service is missing or the call fails, the same value as a
		// tuner reporting none.
		int count = 0;
		try {
			if (getService() != null) {
				count = mTunerInterface.getTunerCount();
			} else {
				Log.d(TAG, "mTunerInterface is null or getTunerCount is null");
			}
		} catch (RemoteException re) {
			Log.d(TAG, "RemoteException");
		}
		return count;
	}

	@Override
	public int getFrontendType() {
		int frontendType = 0;
		try {
			if (getService() != null) {
				frontendType = mTunerInterface.getFrontendType();
			} else {
				Log.d(TAG, "mTunerInterface is null or getFrontendType is null");
			}
		} catch (RemoteException re) {
			Log.d(TAG, "RemoteException");
		}
		return frontendType;
	}

	@Override
	public int setFrontendType(int type) {
		// Results differ by failure. No service gives 0. A RemoteException, from the lookup or the
		// call, leaves the starting -1. Otherwise the service's own value is returned.
		int res = -1;
		try {
			if (getService() != null) {
				res = mTunerInterface.setFrontendType(type);
			} else {
				Log.d(TAG, "mTunerInterface is null or setFrontendType is null");
				res = 0;
			}
		} catch (RemoteException re) {
			Log.d(TAG, "RemoteException");
			return res;
		}
		return res;
	}

	@Override
	public TFrontendStatus getFrontendStatus(int streamPort) {
		// Null means either that no service was found or that the remote call failed.
		TFrontendStatus output = null;
		try {
			if (getService() != null) {
				output = mTunerInterface.getFrontendStatus(streamPort);
				Log.d(TAG, "getFrontendStatus streamPort:" + streamPort);
			}
		} catch (RemoteException re) {
			Log.e(TAG, "getFrontendStatus failed," + re.toString());
			re.printStackTrace();
		}
		return output;
	}

	/* for tuner antenna LNA status */
	@Override
	public boolean setAntennaLnaStatus(boolean on) {
		// False covers a missing service, a failed call and a real false reply alike.
		boolean ret = false;
		try {
			if (getService() != null) {
				ret = mTunerInterface.setAntennaLnaStatus(on);
				Log.d(TAG, "setAntennaLnaStatus success");
			}
		} catch (RemoteException re) {
			Log.e(TAG, "setAntennaLnaStatus failed," + re.toString());
			re.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean getAntennaLnaStatus() {
		// Here too false cannot be told apart from the service reporting the LNA off.
		boolean ret = false;
		try {
			if (getService() != null) {
				ret = mTunerInterface.getAntennaLnaStatus();
				Log.d(TAG, "getAntennaLnaStatus success");
			}
		} catch (RemoteException re) {
			Log.e(TAG, "getAntennaLnaStatus failed," + re.toString());
			re.printStackTrace();
		}
		return ret;
	}
}
