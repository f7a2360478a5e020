/*
 * Wraps a remote display service behind the ITvDisplayManager interface as a single shared object.
 * The constructor looks up the service binder by name through ServiceManager. It also registers a
 * death recipient that clears mService when the remote process dies. Each interface method first
 * checks mService and returns a fixed fallback (null, false, -1, 0 or a sentinel enum) when it is
 * null. Otherwise it forwards to the service, turning enum arguments into ints and mapping
 * returned ints back to enums. Listeners are kept in a local list and reached through one binder
 * stub, which is registered with the service the first time setCallback runs.
 */
package com.ralsadex.tv.display.tvsdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tv.display.ITvDisplayCB;
import com.ralsadex.tv.display.ITvDisplayManager;
import com.ralsadex.tv.display.ITvDisplayManagerService;
import com.ralsadex.tv.display.TvDisplayCB;
import com.ralsadex.tv.display.TvDisplayManager.EnActionControl;
import com.ralsadex.tv.display.TvDisplayManager.EnAspectRatio;
import com.ralsadex.tv.display.TvDisplayManager.EnMuteLevel;
import com.ralsadex.tv.display.TvDisplayManager.EnMuteType;
import com.ralsadex.tv.display.TvDisplayManager.EnSignalInfoType;
import com.ralsadex.tv.display.TvInputVideoInfo;
import com.ralsadex.tv.display.VgaParameter;
import com.ralsadex.tv.display.WindowRect;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TvDisplayManagerImpl implements ITvDisplayManager {
	private static final String TAG = "TclTvDisplayManagerImpl_S ";
	/**
	 * Created by getInstance on first use, so mService, the listener list and the callback stub
	 * are shared by every caller in the process.
	 */
	private static TvDisplayManagerImpl mInstance = null;
	/**
	 * Null when the lookup failed or after the service died, and each method then takes its
	 * fallback path. The lookup runs only in the constructor, so a cleared value is not restored.
	 */
	private ITvDisplayManagerService mService = null;
	/**
	 * Holds the local listeners; the stub in mCallback walks this list on each notify, so the
	 * service needs only one registration.
	 */
	private List<TvDisplayCB> mCallbacklist = new ArrayList<TvDisplayCB>();
	/**
	 * The single binder stub handed to the service, built the first time setCallback finds the
	 * listener list empty.
	 */
	private ITvDisplayCB mCallback = null;
	/**
	 * Name passed to ServiceManager.getService to find the service binder.
	 */
	public static final String TV_DISPLAY_SERVICE = "tcl_tv_display";

	/**
	 * Private, so the lookup and the death link run only through getInstance, at most once while
	 * mInstance stays set.
	 */
	private TvDisplayManagerImpl() {
		try {
			// ServiceManager is a hidden API, so it is reached through reflection
			Class c = Class.forName("android.os.ServiceManager");
			Method methodGetService = c.getMethod("getService", new Class[] { String.class });
			// getService is static, so the receiver is null; the result is the raw binder
			// registered under TV_DISPLAY_SERVICE.
			IBinder obj = (IBinder) methodGetService.invoke(null, TV_DISPLAY_SERVICE);
			
			Log.i(TAG, "get service service name is " + TV_DISPLAY_SERVICE);
			// asInterface turns the binder into the AIDL interface that every method below calls
			// through.
			mService = ITvDisplayManagerService.Stub.asInterface(obj);
		} catch (Exception e) {
			e.printStackTrace();
			// Any reflection or lookup failure leaves the manager without a service, so every
			// later call returns its fallback.
			mService = null;
		}
		
		try {
			if (mService != null) {
				// The death callback only clears mService; after that each call logs a failure and
				// returns its default instead of calling a dead binder.
				mService.asBinder().linkToDeath(new IBinder.DeathRecipient() {
					@Override
					public void binderDied() {
						Log.i(TAG, "tcl_tv_display service is die!!!");
						mService = null;
					}
				}, 0);
			}	
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the manager on the first call. Later calls return the same object, even if the
	 * service has died since then.
	 */
	public static TvDisplayManagerImpl getInstance() {
		if (mInstance == null) {
			mInstance = new TvDisplayManagerImpl();
		}

		return mInstance;
	}

	@Override
	public TvInputVideoInfo getTvInputVideoInfo(int windowID) {
		// Null is returned both when the service is unavailable and when the remote call throws,
		// because the exception is only printed.
		TvInputVideoInfo ret = null;

		if (mService == null) {
			Log.i(TAG, "getTvInputVideoInfo fail");
			return ret;
		}

		try {
			ret = mService.getTvInputVideoInfo(windowID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "getTvInputVideoInfo success!");

		return ret;
	}

	@Override
	public int getWindowID(int fbID) {
		// -1 is the fallback window id when there is no service or the call throws.
		int ret = -1;

		if (mService == null) {
			Log.i(TAG, "getWindowID fail");
			return ret;
		}

		try {
			ret = mService.getWindowID(fbID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		Log.i(TAG, "getWindowID success!");

		return ret;
	}

	@Override
	public WindowRect getWindowRect(int windowID) {
		WindowRect ret = null;

		if (mService == null) {
			Log.i(TAG, "getWindowRect fail");
			return ret;
		}

		try {
			ret = mService.getWindowRect(windowID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		Log.i(TAG, "getWindowRect success!");

		return ret;
	}

	@Override
	public boolean setAspectRatio(int windowId, EnAspectRatio enAspectRatio, EnActionControl enAction) {
		boolean ret = false;

		if (mService == null) {
			Log.i(TAG, "setAspectRatio fail");
			return ret;
		}

		try {
			// Enums cross the binder as their ordinal, so reordering the constants of
			// EnAspectRatio or EnActionControl changes the ints the service receives.
			ret = mService.setAspectRatio(windowId, enAspectRatio.ordinal(), enAction.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "setAspectRatio success!");

		return ret;
	}

	@Override
	public EnAspectRatio getAspectRatio(int windowID) {
		// EN_ASPECT_RATIO_MAX serves as the unknown result: it is returned when there is no
		// service, when the call throws, or when the index is out of range.
		EnAspectRatio ret = EnAspectRatio.EN_ASPECT_RATIO_MAX;
		int index = 0;

		if (mService == null) {
			Log.i(TAG, "getAspectRatio fail");
			return ret;
		}

		try {
			index = mService.getAspectRatio(windowID);
			// Bounds check before indexing values(). For example, with N constants, an index of -1
			// or N maps to EN_ASPECT_RATIO_MAX instead of throwing ArrayIndexOutOfBoundsException.
			if (index < 0 || index >= EnAspectRatio.values().length) {
				ret = EnAspectRatio.EN_ASPECT_RATIO_MAX;
			} else {
				ret = EnAspectRatio.values()[index];
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "getAspectRatio success!");
		return ret;
	}

	@Override
	public boolean setWindowMute(int windowID,
								 EnMuteType enMuteType,
								 EnMuteLevel enMuteLevel,
								 boolean enValue) {
		boolean ret = false;

		if (mService == null) {
			Log.i(TAG, "setWindowMute fail");
			return ret;
		}
		
		try {
			// The mute type is sent as its ordinal, but the mute level is sent as its own
			// enValue() code, which getWindowMuteLevel matches when it maps the reply back.
			ret = mService.setWindowMute(windowID, enMuteType.ordinal(), enMuteLevel.enValue(), enValue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "setWindowMute success!");
		return ret;
	}

	@Override
	public boolean getWindowMute(int windowID, EnMuteType enMuteType) {
		boolean ret = false;

		if (mService == null) {
			Log.i(TAG, "getWindowMute fail");
			return ret;
		}

		try {
			ret = mService.getWindowMute(windowID, enMuteType.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		Log.i(TAG, "getWindowMute success!");
		return ret;
	}

	@Override
	public EnMuteLevel getWindowMuteLevel(int windowID, EnMuteType enMuteType) {
		// EN_MUTE_LV_ANY is returned when there is no service, when the call throws, or when the
		// returned code matches no constant.
		EnMuteLevel ret = EnMuteLevel.EN_MUTE_LV_ANY;
		int index = 0;

		if (mService == null) {
			Log.i(TAG, "getWindowMuteLevel fail");
			return ret;
		}

		try {
			index = mService.getWindowMuteLevel(windowID, enMuteType.ordinal());
			int i = 0;
			// Linear search on enValue() rather than indexing by ordinal, because levels carry
			// their own codes; the first constant with a matching code wins.
			for(i = 0; i< EnMuteLevel.values().length; i++) {
				if (EnMuteLevel.values()[i].enValue() == index) {
					ret = EnMuteLevel.values()[i];
					break;
				}
			}

			Log.i(TAG, "getWindowMuteLevel ret = " + ret);
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "getWindowMuteLevel success!");
		return ret;
	}

	@Override
	public boolean setOverScanEnable(int windowID, boolean enable, EnActionControl enAction) {
		boolean ret = false;

		if (mService == null) {
			Log.i(TAG, "setOverScanEnable fail");
			return ret;
		}

		try {
			ret = mService.setOverScanEnable(windowID, enable, enAction.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "setOverScanEnable success!");
		return ret;
	}

	@Override
	public boolean getOverScanEnable(int windowID) {
		boolean ret = false;

		if (mService == null) {
			Log.i(TAG, "getOverScanEnable fail");
			return ret;
		}

		try {
			ret = mService.getOverScanEnable(windowID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "getOverScanEnable success!");
		return ret;
	}

	@Override
	public boolean setOverScanValue(int windowID, WindowRect overScanRatio, EnActionControl enAction) {
		boolean ret = false;

		if (mService == null) {
			Log.i(TAG, "setOverScanValue fail");
			return ret;
		}

		try {
			// The rectangle object is handed to the service as given, together with the action
			// ordinal.
			ret = mService.setOverScanValue(windowID, overScanRatio, enAction.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "setOverScanValue success!");
		return ret;
	}

	@Override
	public WindowRect getOverScanValue(int windowID) {
		WindowRect ret = null;

		if (mService == null) {
			Log.i(TAG, "getOverScanValue fail");
			return ret;
		}

		try {
			ret = mService.getOverScanValue(windowID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "getOverScanValue success!");
		return ret;
	}

	@Override
	public boolean setAutoAFDEnable(int windowID, boolean enable, EnActionControl enAction) {
		boolean ret = false;

		if (mService == null) {
			Log.i(TAG, "setAutoAFDEnable fail");
			return ret;
		}

		try {
			ret = mService.setAutoAFDEnable(windowID, enable, enAction.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "setAutoAFDEnable success!");
		return ret;
	}

	@Override
	public boolean getAutoAFDEnable(int windowID) {
		boolean ret = false;

		if (mService == null) {
			Log.i(TAG, "getAutoAFDEnable fail");
			return ret;
		}

		try {
			ret = mService.getAutoAFDEnable(windowID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "getAutoAFDEnable success!");
		return ret;
	}

	@Override
	public boolean setVgaParameter(int windowID, VgaParameter vgaParameter, EnActionControl enAction) {
		boolean ret = false;

		if (mService == null) {
			Log.i(TAG, "setPcWindowRect fail");
			return ret;
		}

		try {
			// As with overscan, the parameter object goes to the service unchanged and the action
			// travels as its ordinal.
			ret = mService.setVgaParameter(windowID, vgaParameter, enAction.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "setPcWindowRect success!");
		return ret;
	}

	@Override
	public VgaParameter getVgaParameter(int windowID) {
		VgaParameter ret = null;

		if (mService == null) {
			Log.i(TAG, "getPcWindowRect fail");
			return ret;
		}
		
		try {
			ret = mService.getVgaParameter(windowID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "getPcWindowRect success!");
		return ret;
	}

	@Override
	public int autoPcAdjust(int windowID, EnActionControl enAction) {
		// 0 is the fallback result when there is no service or the call throws.
		int ret = 0;

		if (mService == null) {
			Log.i(TAG, "autoPcAdjust fail");
			return ret;
		}

		try {
			ret = mService.autoPcAdjust(windowID, enAction.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "autoPcAdjust success!");
		return ret;
	}

	@Override
	public boolean setDisplayWindow(int windowId, WindowRect displayWindow) {
		boolean ret = false;

		if (mService == null) {
			Log.i(TAG, "setDisplayWindow fail");
			return ret;
		}

		try {
			ret = mService.setDisplayWindow(windowId, displayWindow);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		Log.i(TAG, "setDisplayWindow success!");
		return ret;
	}

	@Override
	public boolean setCallback(TvDisplayCB callback) {
		boolean ret = false;

		if (mService == null) {
			Log.e(TAG, "addCallback fail");
			return ret;
		}

		try {
			// First registration stores the listener, builds the fan-out stub and registers it
			// with the service; the method returns the service's answer.
			if (mCallbacklist.isEmpty()) {
				mCallbacklist.add(callback);

				mCallback = new ITvDisplayCB.Stub() {
					@Override
					public boolean notify(int windowID, int forSrcID, int windowEventType, int state,
							String additionalMsg) {
						boolean ret = false;

						// Every listener is called in insertion order, and the value returned to
						// the service is the last listener's result.
						for (int i = 0; i < mCallbacklist.size(); i ++) {
							ret = mCallbacklist.get(i).notify(windowID, forSrcID, windowEventType, state, additionalMsg);
						}

						return ret;
					}
				};
				
				ret = mService.setCallback(mCallback);
			} else {
				// Later registrations stay local. A listener already in the list (compared by
				// identity) returns true without being added a second time.
				for (int i = 0; i < mCallbacklist.size(); i ++) {
					if (mCallbacklist.get(i) == callback) {
						return true;
					}
				}

				// No service call is made here, because the stub registered earlier already
				// reaches every listener in the list.
				mCallbacklist.add(callback);
				ret = true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "setCallback ret=" + ret);
		return ret;
	}

	@Override
	public boolean setMethod(int windowID, String methodName, Bundle param) {
		boolean ret = false;

		if (mService == null) {
			Log.i(TAG, "setMethod fail");
			return ret;
		}

		try {
			ret = mService.setMethod(windowID, methodName, "");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "autoPcAdjust success!");
		return ret;
	 }

	@Override
	public Bundle getMethod(int windowID, String methodName) {
		Bundle ret = null;

		if (mService == null) {
			Log.i(TAG, "setMethod fail");
			return ret;
		}

		try {
			// the service result is not passed back to the caller
			mService.getMethod(windowID, methodName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "autoPcAdjust success!");
		return ret;
	}

	@Override
	public int getSignalInfo(EnSignalInfoType enSignalInfoType) {
		// -1 is returned when there is no service or the call throws; the signal type is sent as
		// its ordinal.
		int ret = -1;

		if (mService == null) {
			Log.i(TAG, "getSignalInfo fail");
			return ret;
		}

		try {
			ret = mService.getSignalInfo(enSignalInfoType.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		Log.i(TAG, "getSignalInfo success!");
		return ret;
	}
}
