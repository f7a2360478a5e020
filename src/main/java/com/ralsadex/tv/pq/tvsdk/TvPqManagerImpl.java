/*
 * Forwards picture-quality settings from callers to a binder service found by name, with enum
 * arguments converted to their ordinal ints on the way. The class is a lazily built singleton, and
 * the service proxy sits in a static field. A death recipient clears both the proxy and the
 * singleton, so the next getInstance repeats the lookup. Each remote wrapper has the same shape:
 * when the proxy is null it logs and returns a failure value, and otherwise it makes the call and
 * maps a RemoteException to that same failure value. Event listeners are kept in a local list and
 * reach the service through one shared fan-out stub. That stub is registered when the first
 * listener is added and unregistered when the last one is removed.
 */
package com.ralsadex.tv.pq.tvsdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tv.display.ITvDisplayManagerService;
import com.ralsadex.tv.pq.EnApplyType;
import com.ralsadex.tv.pq.EnColorTmpType;
import com.ralsadex.tv.pq.EnPicModeFieldType;
import com.ralsadex.tv.pq.EnPqFivePointType;
import com.ralsadex.tv.pq.EnPqMemcType;
import com.ralsadex.tv.pq.EnResetFunctionType;
import com.ralsadex.tv.pq.EnTclActType;
import com.ralsadex.tv.pq.ITvPqCallback;
import com.ralsadex.tv.pq.ITvPqManager;
import com.ralsadex.tv.pq.TvPqCallback;
import com.ralsadex.tv.pq.TvPqCallbackParameter;
import com.ralsadex.tv.pq.TvPqFuncType;
import com.ralsadex.tv.pq.TvPqManager;
import com.ralsadex.tv.pq.TvVideoInfo;
import com.ralsadex.tv.pq.VideoAdjustment;
import com.ralsadex.tv.pq.VideoColorInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Works only by delegation. Apart from the listener list it holds no picture state, so any value
 * read back came from the service or is a failure value chosen here. The failure values are -1 for
 * int getters, false for setters, and null or zero-filled objects for object getters. The
 * exceptions are getVrrRefreshRate and getDolbyGameStatus, which return 0.
 */
public class TvPqManagerImpl implements ITvPqManager
{
    private static final String TAG = "TvPqManagerImpl";
    /**
     * Holds the cached singleton. getInstance sets it and binderDied resets it to null, and that
     * reset is what makes the next getInstance build a fresh instance and look the service up
     * again.
     */
    private static TvPqManagerImpl mInstance = null;
    /**
     * Static, so all instances share it. A reference to an old instance still reads this field: it
     * sees null after the service dies and sees the new proxy once a later getInstance call has
     * rebuilt the instance.
     */
    private static ITvDisplayManagerService mService = null;

    /**
     * The only callback object the service holds. Every TvPqCallback in the list gets its events
     * through this stub. It is created when the list goes from empty to one entry. removeCallback
     * never sets it back to null; it is only replaced by the next first add.
     */
    private ITvPqCallback mCallback = null;
    /**
     * Belongs to each instance and compares listeners by reference (==), not equals. An instance
     * built after the service died starts with an empty list, so listeners added to the old
     * instance are not carried over.
     */
    private List<TvPqCallback> mCallbacklist = new ArrayList<TvPqCallback>();
    /**
     * The name passed to ServiceManager.getService. It also prefixes the log line written when the
     * service dies.
     */
    public static final String TV_PQ_SERVICE = "tcl_tv_display";

    /**
     * Private, so only getInstance creates instances. The lookup and the death link are in
     * separate try blocks. If the lookup throws, mService keeps its old value (null on the first
     * run), the null check skips the link step, and the instance is still returned. Every wrapper
     * on it then fails fast.
     */
    private TvPqManagerImpl () {

        try {
            // The call to the hidden android.os.ServiceManager class goes through reflection. A
            // missing class or method, or a failed invoke, therefore shows up at run time as an
            // exception caught by the generic catch below.
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService",String.class);
            // The receiver passed to invoke is null because getService is static. If no binder is
            // returned, the generated asInterface gives back null, and mService stays null.
            IBinder binder = (IBinder) getService.invoke(null,TV_PQ_SERVICE);
            mService = ITvDisplayManagerService.Stub.asInterface(binder);
        } catch ( Exception e) {
            e.printStackTrace();
        }

        try {
            if(mService != null){
                // Runs only for a non-null proxy, with flags 0. If the remote process is already
                // gone, linkToDeath throws a RemoteException, which the catch below prints.
                // mService then stays set, and later calls fail with RemoteException and return
                // their failure values.
                mService.asBinder().linkToDeath(new IBinder.DeathRecipient(){
                    @Override
                    public void binderDied()
                    {
                        // Called on a binder thread when the service process dies. Clearing both
                        // statics makes every wrapper return its failure value until someone calls
                        // getInstance again.
                        Log.i(TAG, TV_PQ_SERVICE + " service is die!!!");
                        mService = null;
                        // Dropping the singleton also drops its listener list. The stub that was
                        // registered with the dead service is gone as well, so callers must call
                        // addCallback again on the new instance.
                        mInstance = null;
                    }
                }, 0);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached instance, or builds a new one (which looks up the service) when none
     * exists yet or the death recipient has cleared it. The result is never null, even when the
     * lookup failed; failures show up only through the wrappers' return values.
     */
    public static TvPqManagerImpl getInstance() {

        if (mInstance == null) {
            mInstance = new TvPqManagerImpl();
        }
        return mInstance;
    }

	/***********Remote TvPqService interface Description: BEGIN****************/

	 /********************************************************************************
	 *   Function    : getTvVideoInfo
	 *   Description: Get TV Video parameter.
	 *   Parameters:  int windowid
	 *   Return Value : return TvVideoInfo
	 ********************************************************************************/
	 @Override
	 public TvVideoInfo getTvVideoInfo(int windowId) {
			 // Returns null both when the proxy is missing and when the remote call throws;
			 // otherwise it returns whatever object the service sends back for windowId.
			 TvVideoInfo mTvVideoInfo = null;
			 if(mService == null) {
				 Log.e(TAG, "getTvVideoInfo fail");
				 return null;
			 }

			 try {
				 mTvVideoInfo = mService.getTvVideoInfo(windowId);
	 		} catch (RemoteException e) {
	 			 e.printStackTrace();
			}

			// This debug line runs after the catch on both paths, so the success text also appears
			// after a printed RemoteException.
			Log.d(TAG, "getTvVideoInfo success!");
			return mTvVideoInfo;
	}

	 /**
	  * Adds a listener and returns true when it is registered or already present. When the proxy
	  * is missing it returns false and adds nothing. Only the first listener causes a remote call:
	  * later ones are appended locally, because the service already holds the shared stub.
	  */
	 @Override
	 public boolean addCallback(TvPqCallback cb){

		int i = 0;
		boolean ret = true;
		if(mService == null) {
			Log.e(TAG, "addCallback fail");
			return false;
		}

		try {
			if(mCallbacklist.isEmpty())
			{
				// The listener is appended before the stub is registered, so an event the service
				// sends right after registration already finds it in the list.
				mCallbacklist.add(cb);
				// Fans each event out to the listeners in list order and returns only the last
				// listener's result, because each call overwrites ret. With listeners answering
				// true then false, the service gets false. An empty list returns false.
				mCallback = new ITvPqCallback.Stub(){
					public boolean onEvent(int windowId, int type, TvPqCallbackParameter parameter){
						boolean ret = false;
						for(int i = 0; i < mCallbacklist.size(); i++) {
								ret = mCallbacklist.get(i).onEvent(windowId, type, parameter);
						}
						return ret;
					}
				};
				// Here ret becomes the service's answer to the registration. If the call throws,
				// the catch sets it to false.
				ret = mService.addCallback(mCallback);
			}
			else
			{
				// Checks for duplicates by identity. Adding the same object twice leaves the list
				// at one entry and returns true without contacting the service.
				for(i =0; i < mCallbacklist.size(); i++)
				{
					if(mCallbacklist.get(i) == cb ) {
						return true;
					}
				}
				// The service already holds mCallback, so this new listener starts receiving
				// events through the stub's loop at once, and ret stays at its initial true.
				mCallbacklist.add(cb);
			}
		 } catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		}

		 Log.d(TAG, "addCallback ret="+ret);
		return ret;
	 }

	 /**
	  * Removes a listener and returns false (with an error log) when the proxy is missing or the
	  * list is already empty. Otherwise the result is true if the listener was found. When that
	  * removal empties the list, the result is instead the service's answer to unregistering the
	  * stub.
	  */
	 @Override
	 public boolean removeCallback(TvPqCallback cb){

		 int i = 0;
		 boolean ret = false;
		 if(mService != null && !mCallbacklist.isEmpty()) {
			  try {
				 // Removes only the first entry that is the same object, then stops. addCallback
				 // never stores duplicates, so there is at most one match. An object that was
				 // never added leaves ret false.
				 for(i =0; i < mCallbacklist.size(); i++) {
					if(mCallbacklist.get(i) == cb) {
						 mCallbacklist.remove(i);
						 ret = true;
						 break;
					}
				 }

				 // Reached with an empty list only after this call removed the last entry, because
				 // the method returned early for an empty list. Example: with listeners A and B,
				 // removing A returns true and keeps the stub. Removing B then returns the
				 // service's result for removeCallback(mCallback).
				 if(mCallbacklist.isEmpty() && (mCallback != null)) {
					  ret = mService.removeCallback(mCallback);
				 }
			  } catch (RemoteException e) {
				 e.printStackTrace();
			}
			Log.d(TAG, "removeCallback ret="+ret);
			return ret;
		}
		Log.e(TAG, "removeCallback fail");
	  	return false;
   }

	 /**
	  * enPicMode is forwarded as a raw int, while the field type and the act type go as ordinals.
	  * The enums' declaration order must therefore match the codes the service expects, and
	  * reordering constants changes what is sent. A null enum throws NullPointerException from
	  * ordinal(), which is not caught because only RemoteException is.
	  */
	 @Override
	 public boolean setPictureMode(int u32VdeDeviceId, int enPicMode, EnPicModeFieldType enpicModefieldtype, EnTclActType actType) {

			boolean ret = false;

			if(mService == null) {
				Log.e(TAG, "setPictureMode fail");
				return false;
			}

			try {
				ret = mService.setPictureMode(u32VdeDeviceId, enPicMode, enpicModefieldtype.ordinal(), actType.ordinal());
			} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
			}

			Log.d(TAG, "setPictureMode ret="+ret);
			return ret;
	}

	 /**
	  * Takes no device id. It returns -1 when the proxy is missing or the call throws, so a real
	  * -1 from the service looks the same as a failure.
	  */
	 @Override
	 public int getPictureMode() {

			int ret = -1;

			if(mService == null) {
				Log.e(TAG, "getPictureMode fail");
				return -1;
			}

			try {
				ret = mService.getPictureMode();
			} catch (RemoteException e) {
				ret = -1;
				e.printStackTrace();
			}

			Log.d(TAG, "getPictureMode ret="+ret);
			return ret;

	}

	  /**
	   * Sends only the ordinal of enType. Which settings get reset is decided by the service from
	   * that int.
	   */
	  @Override
	  public boolean resetPQFunction(EnResetFunctionType enType){

			boolean ret = false;
			if(mService == null) {
				Log.e(TAG, "resetPQFunction fail");
				return false;
			}

			try {
				ret = mService.resetPQFunction(enType.ordinal());
	  		} catch (RemoteException e) {
	  				ret = false;
	  				e.printStackTrace();
			}

			Log.d(TAG, "resetPQFunction ret= "+ret);
			return ret;
	}

	  /**
	   * This is the setter pattern that the methods below repeat. The device id and u32Value pass
	   * through unchanged, with no range check here. enApplyType and actType are sent as ordinals.
	   * The result is the service's boolean, or false when the proxy is missing or the call
	   * throws.
	   */
	  @Override
	  public boolean setBrightness(int u32VdeDeviceId, EnApplyType enApplyType, int u32Value, EnTclActType actType){

			boolean ret = false;
			if(mService == null) {
				Log.e(TAG, "setBrightness fail");
				return false;
			}

			try {
				ret = mService.setBrightness(u32VdeDeviceId, enApplyType.ordinal(), u32Value, actType.ordinal());
			} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
			}

			Log.d(TAG, "setBrightness ret="+ret);
			return ret;
	 }

	 /**
	  * This is the getter pattern that the methods below repeat: the service's int is returned as
	  * is, and -1 stands for both a missing proxy and a RemoteException.
	  */
	 @Override
	 public int getBrightness(int u32VdeDeviceId){

			int ret = -1;
			if(mService == null) {
				Log.e(TAG, "getBrightness fail");
				return -1;
			}

			try {
				ret = mService.getBrightness(u32VdeDeviceId);
			} catch (RemoteException e) {
				ret = -1;
				e.printStackTrace();
			}

			Log.d(TAG, "getBrightness ret="+ret);
			return ret;
	 }

	 /**
	  * A false result covers a rejected value, a missing proxy and a broken connection alike. Only
	  * the logged stack trace or the error line tells them apart.
	  */
	 @Override
	 public boolean setContrast(int u32VdeDeviceId, EnApplyType enApplyType, int u32Value, EnTclActType actType){
			boolean ret = false;
			if(mService == null) {
				Log.e(TAG, "setContrast fail");
				return false;
			}

			try {
				ret = mService.setContrast(u32VdeDeviceId, enApplyType.ordinal(), u32Value, actType.ordinal());
			} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
			}

			Log.d(TAG, "setContrast ret="+ret);
			return ret;
	 }

	 /**
	  * Returns the service's contrast value for the device id unchanged, or -1.
	  */
	 @Override
	 public int getContrast(int u32VdeDeviceId){

			int ret = -1;
			if(mService == null) {
				Log.e(TAG, "getContrast fail");
				return -1;
			}

			try {
				ret = mService.getContrast(u32VdeDeviceId);
			} catch (RemoteException e) {
				ret = -1;
				e.printStackTrace();
			}

			Log.d(TAG, "getContrast ret="+ret);
			return ret;
	 }

	   /**
	    * Has the same argument order as setBrightness: device id, apply-type ordinal, raw value,
	    * act-type ordinal.
	    */
	   @Override
	  public boolean setHue(int u32VdeDeviceId, EnApplyType enApplyType, int u32Value, EnTclActType actType) {
		   boolean ret = false;
		   if(mService == null) {
			   Log.e(TAG, "setHue fail");
			   return false;
		   }

		   try {
				ret = mService.setHue(u32VdeDeviceId, enApplyType.ordinal(), u32Value, actType.ordinal());
		   } catch (RemoteException e) {
			   ret = false;
			   e.printStackTrace();
		   }

		   Log.d(TAG, "setHue ret="+ret);
		   return ret;
		 }

		 /**
		  * Returns the stored hue for u32VdeDeviceId as the service reports it, or -1.
		  */
		 @Override
		 public int getHue(int u32VdeDeviceId) {

			int ret = -1;
			if(mService == null) {
				Log.e(TAG, "getHue fail");
				return -1;
			}

			try {
				ret = mService.getHue(u32VdeDeviceId);
			} catch (RemoteException e) {
				ret = -1;
				e.printStackTrace();
			}

			Log.d(TAG, "getHue ret="+ret);
			return ret;
		 }

		 /**
		  * The sharpness value is passed through unchanged. Any clamping would happen in the
		  * service, not here.
		  */
		 @Override
		 public boolean setSharpness(int u32VdeDeviceId, EnApplyType enApplyType, int u32Value, EnTclActType actType) {
			boolean ret = false;
			if(mService == null) {
				Log.e(TAG, "setSharpness fail");
				return false;
			}

			try {
				ret = mService.setSharpness(u32VdeDeviceId, enApplyType.ordinal(), u32Value, actType.ordinal());
			} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
			}

			Log.d(TAG, "setSharpness ret="+ret);
			return ret;
		 }

		 /**
		  * Returns -1 on failure. Callers that show the value should check for -1 before
		  * displaying it.
		  */
		 @Override
		 public int getSharpness(int u32VdeDeviceId) {

			int ret = -1;
			if(mService == null) {
				Log.e(TAG, "getSharpness fail");
				return -1;
			}

			try {
				ret = mService.getSharpness(u32VdeDeviceId);
			} catch (RemoteException e) {
				ret = -1;
				e.printStackTrace();
			}

			Log.d(TAG, "getSharpness ret="+ret);
			return ret;

		}

		 /**
		  * Like the other setters, a null enApplyType or actType throws NullPointerException
		  * before any remote call.
		  */
		 @Override
		 public boolean setSaturation(int u32VdeDeviceId, EnApplyType enApplyType, int u32Value, EnTclActType actType) {
			 boolean ret = false;
			 if(mService == null) {
					Log.e(TAG, "setSaturation fail");
					return false;
				}

				try {
					ret = mService.setSaturation(u32VdeDeviceId, enApplyType.ordinal(), u32Value, actType.ordinal());
				} catch (RemoteException e) {
					ret = false;
					e.printStackTrace();
				}

				Log.d(TAG, "setSaturation ret="+ret);
				return ret;
		}

		 /**
		  * Returns the service's saturation for the device, or -1 when there is no proxy or the
		  * call throws.
		  */
		 @Override
		 public int getSaturation(int u32VdeDeviceId) {

			 int ret = -1;
	 		 if(mService == null) {
	 				Log.e(TAG, "getSaturation fail");
	 				return -1;
	 		 }

	 		 try {
	 			 ret = mService.getSaturation(u32VdeDeviceId);
	 		 } catch (RemoteException e) {
				 ret = -1;
	 			 e.printStackTrace();
	 		 }

	 		 Log.d(TAG, "getSaturation ret="+ret);
	 		 return ret;
		 }

		 /**
		  * The level goes to the service as given. The apply type and act type are converted with
		  * ordinal().
		  */
		 @Override
		 public boolean setBlackStretch(int u32VdeDeviceId, EnApplyType enApplyType, int u32Value, EnTclActType actType){

			 boolean ret = false;
	 		 if(mService == null) {
	 				Log.e(TAG, "setBlackStretch fail");
	 				return false;
	 		 }

	 		 try {
	 			 ret = mService.setBlackStretch(u32VdeDeviceId, enApplyType.ordinal(), u32Value, actType.ordinal());
	 		 } catch (RemoteException e) {
				 ret = false;
	 			 e.printStackTrace();
	 		 }

	 		 Log.d(TAG, "setBlackStretch ret="+ret);
	 		 return ret;
		 }

		 /**
		  * Returns the remote value unchanged, with -1 for both failure paths.
		  */
		 @Override
		 public int getBlackStretch(int u32VdeDeviceId) {

			 int ret = -1;
	 		 if(mService == null) {
	 				Log.e(TAG, "getBlackStretch fail");
	 				return -1;
	 		 }

			 try {
				 ret = mService.getBlackStretch(u32VdeDeviceId);
			 } catch (RemoteException e) {
				 ret = -1;
				 e.printStackTrace();
			 }

			 Log.d(TAG, "getBlackStretch ret="+ret);
			 return ret;
		 }

		 /**
		  * Forwards the level unchanged. The result is the service's boolean, or false on either
		  * failure path.
		  */
		 @Override
		 public boolean setBlueStretch(int u32VdeDeviceId, EnApplyType enApplyType, int u32Value, EnTclActType actType){

			 boolean ret = false;
	 		 if(mService == null) {
	 				Log.e(TAG, "setBlueStretch fail");
	 				return false;
	 		 }

	 		 try {
				 ret = mService.setBlueStretch(u32VdeDeviceId, enApplyType.ordinal(), u32Value, actType.ordinal());
	 		 } catch (RemoteException e) {
				 ret = false;
	 			 e.printStackTrace();
	 		 }

	 		 Log.d(TAG, "setBlueStretch ret="+ret);
	 		 return ret;
		 }

		 /**
		  * No value mapping happens here: whatever int the service returns is handed straight to
		  * the caller.
		  */
		 @Override
		 public int getBlueStretch(int u32VdeDeviceId){

			 int ret = -1;
	 		 if(mService == null) {
	 				Log.e(TAG, "getBlueStretch fail");
	 				return -1;
	 		 }

	 		 try {
	 			 ret = mService.getBlueStretch(u32VdeDeviceId);
	 		 } catch (RemoteException e) {
				 ret = -1;
	 			 e.printStackTrace();
	 		 }

	 		 Log.d(TAG, "getBlueStretch ret="+ret);
	 		 return ret;
		 }

		 /**
		  * The noise-reduction value is sent as a raw int, next to the ordinals of the two enum
		  * arguments.
		  */
		 @Override
		 public boolean setNR(int u32VdeDeviceId, EnApplyType enApplyType, int u32Value, EnTclActType actType)
		 {
			boolean ret = false;
			if(mService == null) {
				Log.e(TAG, "setNR fail");
				return false;
			}

			try {
				ret = mService.setNR(u32VdeDeviceId, enApplyType.ordinal(), u32Value, actType.ordinal());
			} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
			}

			Log.d(TAG, "setNR ret="+ret);
			return ret;
		 }

		 /**
		  * Returns -1 when there is no proxy or the call throws.
		  */
		 @Override
		 public int getNR(int u32VdeDeviceId){

			int ret = -1;
			if(mService == null) {
				Log.e(TAG, "getNR fail");
				return -1;
			}

			try {
				ret = mService.getNR(u32VdeDeviceId);
			} catch (RemoteException e) {
				ret = -1;
				e.printStackTrace();
			}

			Log.d(TAG, "getNR ret="+ret);
			return ret;
		}

		 /**
		  * This variant takes the same four arguments as setNR and reaches a separate service
		  * method.
		  */
		 @Override
		 public boolean setMpegNR(int u32VdeDeviceId, EnApplyType enApplyType, int u32Value, EnTclActType actType){

			boolean ret = false;
			if(mService == null) {
			   Log.e(TAG, "setMpegNR fail");
			   return false;
			}

			try {
				ret = mService.setMpegNR(u32VdeDeviceId, enApplyType.ordinal(), u32Value, actType.ordinal());
			} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
			}

			Log.d(TAG, "setMpegNR ret="+ret);
			return ret;
		 }

		 /**
		  * Returns the service's value for this device, or -1.
		  */
		 @Override
		 public int getMpegNR(int u32VdeDeviceId){

			int ret = -1;
			if(mService == null)
			{
			   Log.e(TAG, "getMpegNR fail");
			   return -1;
			}

			try {
				ret = mService.getMpegNR(u32VdeDeviceId);
			} catch (RemoteException e) {
				ret = -1;
				e.printStackTrace();
			}

			Log.d(TAG, "getMpegNR ret="+ret);
			return ret;
		 }

		 /**
		  * The level is not checked locally. An out-of-range value reaches the service, which
		  * decides whether to return false.
		  */
		 @Override
		 public boolean setDynamicContrast(int u32VdeDeviceId, EnApplyType enApplyType, int u32Value, EnTclActType actType){

			boolean ret = false;
			if(mService == null) {
			   Log.e(TAG, "setDynamicContrast fail");
			   return false;
			}

			try {
				ret = mService.setDynamicContrast(u32VdeDeviceId, enApplyType.ordinal(), u32Value, actType.ordinal());
			} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
			}

		 Log.d(TAG, "setDynamicContrast ret="+ret);
		 return ret;
		 }

		 /**
		  * -1 doubles as the failure marker, as in the other int getters.
		  */
		 @Override
		 public int getDynamicContrast(int u32VdeDeviceId){

			int ret = -1;
			if(mService == null) {
			   Log.e(TAG, "getDynamicContrast fail");
			   return -1;
			}

			try {
				ret = mService.getDynamicContrast(u32VdeDeviceId);
			} catch (RemoteException e) {
				ret = -1;
				e.printStackTrace();
			}

		 Log.d(TAG, "getDynamicContrast ret="+ret);
		 return ret;
		 }

		 /**
		  * Forwards the value unchanged, with both enum arguments as ordinals.
		  */
		 @Override
		 public boolean setDeContour(int u32VdeDeviceId, EnApplyType enApplyType, int u32Value, EnTclActType actType){

			boolean ret = false;
			if(mService == null) {
				   Log.e(TAG, "setDeContour fail");
				   return false;
			}

			try {
				ret = mService.setDeContour(u32VdeDeviceId, enApplyType.ordinal(), u32Value, actType.ordinal());
			} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
			}

			Log.d(TAG, "setDeContour ret="+ret);
			return ret;
		 }

		 /**
		  * Returns the service's int, or -1 on either failure path.
		  */
		 @Override
		 public int getDeContour(int u32VdeDeviceId) {

			int ret = -1;
			if(mService == null) {
				Log.e(TAG, "getDeContour fail");
				return -1;
			}

			try {
				 ret = mService.getDeContour(u32VdeDeviceId);
			} catch (RemoteException e) {
				ret = -1;
				e.printStackTrace();
			}

			Log.d(TAG, "getDeContour ret="+ret);
			return ret;

		 }


		 /**
		  * Takes no device id, so the service receives only the apply-type ordinal, the gamma
		  * value and the act-type ordinal.
		  */
		 @Override
		 public boolean setGammaLevel(EnApplyType enApplyType, int u32gammaValue,EnTclActType actType){

			boolean ret = false;
			if(mService == null) {
				   Log.e(TAG, "setGammaLevel fail");
				   return false;
			}

			try {
				 ret = mService.setGammaLevel(enApplyType.ordinal(), u32gammaValue, actType.ordinal());
			} catch (RemoteException e) {
				 ret = false;
				 e.printStackTrace();
			}

			Log.d(TAG, "setGammaLevel ret="+ret);
			return ret;
     }

	 /**
	  * Takes no argument, matching the device-less setter above. It returns -1 on failure.
	  */
	 @Override
	 public int getGammaLevel(){

		 int ret = -1;
		 if(mService == null) {
				Log.e(TAG, "getGammaLevel fail");
				return -1;
		 }

		 try {
			 ret = mService.getGammaLevel();
		 } catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getGammaLevel ret="+ret);
		 return ret;

	 }

    /**
     * Unlike most setters, the value is itself an enum: three ordinals (apply type, color
     * temperature, act type) go across alongside the device id.
     */
    @Override
	 public boolean setColorTemperature(int u32VdeDeviceId, EnApplyType enApplyType, EnColorTmpType enColorTmpValue,EnTclActType actType){

		 boolean ret = false;
	     if(mService == null) {
			Log.e(TAG, "setColorTemperature fail");
			return false;
	     }

	     try {
			 ret = mService.setColorTemperature(u32VdeDeviceId, enApplyType.ordinal(), enColorTmpValue.ordinal(), actType.ordinal());
	     } catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
	     }

	     Log.d(TAG, "setColorTemperature ret="+ret);
	     return ret;
	 }

	 /**
	  * Returns a raw int rather than an EnColorTmpType. Unlike getPQDemoMode, this getter maps
	  * nothing back to an enum, so callers must check that the int is in range before indexing
	  * values().
	  */
	 @Override
	 public int getColorTemperature(int u32VdeDeviceId) {
			int ret = -1;
			if(mService == null) {
				Log.e(TAG, "getColorTemperature fail");
				return -1;
			}

			try {
				ret = mService.getColorTemperature(u32VdeDeviceId);
			} catch (RemoteException e) {
				 ret = -1;
				 e.printStackTrace();
			}

			Log.d(TAG, "getColorTemperature ret="+ret);
			return ret;
 	}

	/**
	 * u32Enable is a plain int passed through as is. No local check limits it to 0 or 1.
	 */
	@Override
	public boolean setCustWhiteBalanceEnable(int u32VdeDeviceId, EnApplyType enApplyType, int u32Enable, EnTclActType actType)
	{

		boolean ret = false;
		if(mService == null) {
			 Log.e(TAG, "setCustWhiteBalanceEnable fail");
			 return false;
		}

		try {
			ret = mService.setCustWhiteBalanceEnable(u32VdeDeviceId,enApplyType.ordinal(), u32Enable, actType.ordinal());
		} catch (RemoteException e) {
			ret = false;
			e.printStackTrace();
		}

		Log.d(TAG, "setCustWhiteBalanceEnable ret="+ret);
		return ret;
	}

	 /**
	  * Returns the enable state as an int from the service, or -1. Callers testing for non-zero
	  * would treat -1 as enabled.
	  */
	 @Override
	 public int getCustWhiteBalanceEnable(int u32VdeDeviceId){

		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "getCustWhiteBalanceEnable fail");
			 return -1;
		 }

		 try {
			 ret = mService.getCustWhiteBalanceEnable(u32VdeDeviceId);
		  } catch (RemoteException e){
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getCustWhiteBalanceEnable ret="+ret);
		 return ret;
	 }

		/**
		 * Passes the VideoColorInfo object straight to the proxy, which writes it into the binder
		 * transaction. Nothing here checks its fields.
		 */
		@Override
	    public boolean setWhiteBalanceGain(int u32VdeDeviceId, EnApplyType enApplyType, VideoColorInfo videoColorInfo,EnTclActType actType){

			boolean ret = false;
			if(mService == null) {
				Log.e(TAG, "setWhiteBalanceGain fail");
				return false;
			}

			try {
				ret = mService.setWhiteBalanceGain(u32VdeDeviceId, enApplyType.ordinal(), videoColorInfo, actType.ordinal());
			} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
			}

			Log.d(TAG, "setWhiteBalanceGain ret="+ret);
			return ret;
	   }

	 @Override
	 public VideoColorInfo getWhiteBalanceGain(int u32VdeDeviceId){

		   // The fallback object is built before the null check, so a missing proxy and a
		   // RemoteException both return zeros for all three components. A null from the service
		   // itself is passed through unchanged.
		   VideoColorInfo mVideoColorInfo = new VideoColorInfo(0, 0, 0);
			 if(mService == null) {
				Log.e(TAG, "getWhiteBalanceGain fail");
				return mVideoColorInfo;
			 }

			 try {
				 mVideoColorInfo = mService.getWhiteBalanceGain(u32VdeDeviceId);
			 } catch (RemoteException e) {
				 e.printStackTrace();
			 }

		 Log.d(TAG, "getWhiteBalanceGain success!");
		 return mVideoColorInfo;
	 }

	 /**
	  * Has the same shape as setWhiteBalanceGain; only the service method differs.
	  */
	 @Override
	 public boolean setWhiteBalanceOffset(int u32VdeDeviceId, EnApplyType enApplyType, VideoColorInfo videoColorInfo, EnTclActType actType){

		 boolean ret = false;
		 if(mService == null) {
			Log.e(TAG, "setWhiteBalanceOffset fail");
			return false;
		 }

		 try {
			ret = mService.setWhiteBalanceOffset(u32VdeDeviceId, enApplyType.ordinal(), videoColorInfo, actType.ordinal());
		 }catch (RemoteException e){
			ret = false;
			e.printStackTrace();
		 }

		 Log.d(TAG, "setWhiteBalanceOffset ret="+ret);
		 return ret;
	 }

	 @Override
	 public VideoColorInfo getWhiteBalanceOffset(int u32VdeDeviceId)
	  {

		 // Zero-filled fallback as in getWhiteBalanceGain. A caller cannot tell all-zero offsets
		 // from a failed read.
		 VideoColorInfo mVideoColorInfo = new VideoColorInfo(0, 0, 0);
		 if(mService == null) {
			Log.e(TAG, "getWhiteBalanceOffset fail");
			return mVideoColorInfo;
		 }

		 try {
			 mVideoColorInfo = mService.getWhiteBalanceOffset(u32VdeDeviceId);
		 } catch (RemoteException e) {
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getWhiteBalanceOffset success!");
		 return mVideoColorInfo;
	 }

	 /**
	  * Has no device id. It forwards the apply-type ordinal, the raw enable int and the act-type
	  * ordinal.
	  */
	 @Override
	 public boolean setCustGammaCurveEnable(EnApplyType enApplytype, int u32Enable, EnTclActType actType){

		 boolean ret = false;
		 if(mService == null) {
			Log.e(TAG, "setCustGammaCurveEnable fail");
			return false;
		 }

		 try {
			ret = mService.setCustGammaCurveEnable(enApplytype.ordinal(), u32Enable, actType.ordinal());
		 } catch (RemoteException e) {
			ret = false;
	 		e.printStackTrace();
		 }

		 Log.d(TAG, "setCustGammaCurveEnable ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns the service's enable flag, or -1.
	  */
	 @Override
	 public int getCustGammaCurveEnable(){

		 int ret = -1;
		 if(mService == null) {
			  Log.e(TAG, "getCustGammaCurveEnable fail");
			  return -1;
		 }

		 try {
			 ret = mService.getCustGammaCurveEnable();
		 } catch (RemoteException e)
		 {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getCustGammaCurveEnable ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns the number of points the service reports for the custom gamma curve, or -1. It is
	  * useful for sizing the list given to setCustGammaCurveData.
	  */
	 @Override
	 public int getCustGammaPoints(){

		 int ret = -1;
		 if(mService == null) {
			  Log.e(TAG, "getCustGammaPoints fail");
			  return -1;
		 }

		 try {
			 ret = mService.getCustGammaPoints();
		 } catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getCustGammaPoints ret="+ret);
		 return ret;
	 }

	 /**
	  * The list and u32Length are forwarded separately. Nothing here checks that the length
	  * matches the list size, so both go to the service as given.
	  */
	 @Override
	 public boolean setCustGammaCurveData(EnApplyType enApplytype, List<VideoColorInfo> mvideoColorInfo, int u32Length,EnTclActType actType)
	  {
		 boolean ret = false;
		 if(mService == null) {
			Log.e(TAG, "setCustGammaCurveData fail");
			return false;
		 }

		 try {
			ret = mService.setCustGammaCurveData(enApplytype.ordinal(), mvideoColorInfo, u32Length, actType.ordinal());
		 } catch (RemoteException e) {
			ret = false;
			e.printStackTrace();
		 }

		 Log.d(TAG, "setCustGammaCurveData ret="+ret);
	     return ret;
	 }

	 @Override
	 public List<VideoColorInfo> getCustGammaCurveData() {

		// Starts as null and stays null on both failure paths. Unlike the white balance getters
		// there is no empty fallback, so callers must check for null.
		List<VideoColorInfo> mVideoColorInfo = null;
		if(mService == null) {
			Log.e(TAG, "getCustGammaCurveData fail");
			return null;
		}

		try {
			mVideoColorInfo = mService.getCustGammaCurveData();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	   Log.d(TAG, "getCustGammaCurveData success!");
	   return mVideoColorInfo;
	 }

	  /**
	   * Unlike setCustGammaCurveData, this takes no apply type: only the list, its stated length
	   * and the act-type ordinal are sent.
	   */
	  @Override
	  public boolean setIpqCustGammaCurveData(List<VideoColorInfo> mvideoColorInfo, int u32Length,EnTclActType actType){

		boolean ret = false;
	    if(mService == null) {
			 Log.e(TAG, "setIpqCustGammaCurveData fail");
			 return false;
	    }

	    try {
			ret = mService.setIpqCustGammaCurveData(mvideoColorInfo, u32Length, actType.ordinal());
		} catch (RemoteException e) {
			ret = false;
		 	e.printStackTrace();
		}

	    Log.d(TAG, "setIpqCustGammaCurveData ret="+ret);
       	return ret;
	 }

	 @Override
	 public List<VideoColorInfo> getIpqCustGammaCurveData() {

		// Returns null when there is no proxy or the call throws; otherwise it returns the list
		// built from the service's reply.
		List<VideoColorInfo> mVideoColorInfo = null;
		if(mService == null) {
			Log.e(TAG, "getIpqCustGammaCurveData fail");
			return null;
		}

		try {
			mVideoColorInfo = mService.getIpqCustGammaCurveData();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "getIpqCustGammaCurveData success!");
		return mVideoColorInfo;
	 }

	 /**
	  * u32RgbValue passes through unchanged, with ordinals for the apply type and the act type.
	  */
	 @Override
	 public boolean setRGBMode(int u32VdeDeviceId, EnApplyType enApplytype, int u32RgbValue,EnTclActType actType){

		 boolean ret = false;
		 if(mService == null) {
			 Log.e(TAG, "setRGBMode fail");
			 return false;
		 }
		 try {
			ret = mService.setRGBMode(u32VdeDeviceId, enApplytype.ordinal(), u32RgbValue, actType.ordinal());
		  }catch (RemoteException e) {
			ret = false;
			e.printStackTrace();
		  }

		 Log.d(TAG, "setRGBMode ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns the service's RGB mode int, or -1.
	  */
	 @Override
	 public int getRGBMode(int u32VdeDeviceId){

		int ret = -1;
		if(mService == null) {
			Log.e(TAG, "getRGBMode fail");
			return -1;
		}
		try {
			ret = mService.getRGBMode(u32VdeDeviceId);
		}catch (RemoteException e) {
			ret = -1;
			e.printStackTrace();
		}
		Log.d(TAG, "getRGBMode ret="+ret);
		return ret;
	 }

	 /**
	  * u32SatTable is forwarded as a raw int. Its meaning is left to the service.
	  */
	 @Override
	 public boolean setColorEnhance(int u32VdeDeviceId, EnApplyType enApplytype, int u32SatTable,EnTclActType actType){

		 boolean ret = false;
		 if(mService == null) {
			Log.e(TAG, "setColorEnhance fail");
			return false;
		 }
		 try {
			ret = mService.setColorEnhance(u32VdeDeviceId, enApplytype.ordinal(), u32SatTable, actType.ordinal());
		 } catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setColorEnhance ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns -1 on either failure path; otherwise the service's value.
	  */
	 @Override
	 public int getColorEnhance(int u32VdeDeviceId){

		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "getColorEnhance fail");
			 return -1;
		 }
		try {
			 ret = mService.getColorEnhance(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getColorEnhance ret="+ret);
		 return ret;
	 }


	 /**
	  * The color space value is a raw int, while the apply and act types are sent as ordinals.
	  */
	 @Override
	 public boolean setColorSpaceMode(int u32VdeDeviceId, EnApplyType enApplytype, int u32ColorspaceValue,EnTclActType actType){

		 boolean ret = false;
		 if(mService == null) {
			 Log.e(TAG, "setColorSpaceMode fail");
			 return false;
		 }
		try {
			 ret = mService.setColorSpaceMode(u32VdeDeviceId, enApplytype.ordinal(), u32ColorspaceValue, actType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setColorSpaceMode ret="+ret);
		 return ret;

	 }

	 /**
	  * Returns the service's mode int for the device, or -1.
	  */
	 @Override
	 public int getColorSpaceMode(int u32VdeDeviceId){

		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "getColorSpaceMode fail");
			 return -1;
		 }
		 try {
			 ret = mService.getColorSpaceMode(u32VdeDeviceId);
		 }catch (RemoteException e)
		 {
			 ret = -1;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "getColorSpaceMode ret="+ret);
		 return ret;
	 }

	/**
	 * Sends one VideoColorInfo together with a color type and a length, all unchecked, plus the
	 * two enum ordinals.
	 */
	@Override
	 public boolean setColorSpaceData(int u32VdeDeviceId, EnApplyType enApplytype, int u32ColorType, VideoColorInfo mVideoColorInfo, int u32Length, EnTclActType actType){

		 boolean ret = false;
		 if(mService == null) {
			Log.e(TAG, "setColorSpaceData fail");
			return false;
		 }
		 try {
			 ret = mService.setColorSpaceData(u32VdeDeviceId, enApplytype.ordinal(), u32ColorType, mVideoColorInfo, u32Length, actType.ordinal());
		 }catch (RemoteException e)
		 {
			 ret = false;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "setColorSpaceData ret="+ret);
		return ret;

	 }

	 @Override
	 public VideoColorInfo getColorSpaceData(int u32VdeDeviceId, int u32ColorType, int u32Length){

		 // The zero-filled fallback is returned when there is no proxy or the call throws. The
		 // debug line prints the result through its toString.
		 VideoColorInfo videoColorInfo = new VideoColorInfo(0, 0, 0);
		 if(mService == null) {
			 Log.e(TAG, "getColorSpaceData fail");
			 return videoColorInfo;
		 }

		 try
		 {
			 videoColorInfo = mService.getColorSpaceData(u32VdeDeviceId, u32ColorType, u32Length);
		 }catch (RemoteException e)
		 {
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getColorSpaceData ret="+videoColorInfo);
		 return videoColorInfo;
	}

	 /**
	  * MotionClarity is passed as given. enUse plays the role of the apply type used elsewhere.
	  */
	 @Override
	 public boolean setMotionClarity(int u32VdeDeviceId, EnApplyType enUse, int MotionClarity, EnTclActType actType){

		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "setMotionClarity fail");
			 return false;
		 }

		 try {
			 ret = mService.setMotionClarity(u32VdeDeviceId, enUse.ordinal(), MotionClarity, actType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setMotionClarity ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns the service's value, or -1.
	  */
	 @Override
	 public int getMotionClarity(int u32VdeDeviceId) {

		 int ret = -1;

		 if(mService == null) {
			 Log.e(TAG, "getMotionClarity fail");
			 return -1;
		 }

		 try {
			 ret = mService.getMotionClarity(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getMotionClarity ret="+ret);
		 return ret;
	 }

	/**
	 * The MEMC setting is an enum here, so its ordinal, not a free int, tells the service which
	 * configuration to use.
	 */
	@Override
	 public boolean setMemcConfig(int u32VdeDeviceId, EnApplyType enUse, EnPqMemcType memcType, EnTclActType actType){

		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "setMemcConfig fail");
			 return false;
		 }

		 try {
			 ret = mService.setMemcConfig(u32VdeDeviceId,enUse.ordinal(), memcType.ordinal(), actType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setMemcConfig ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns the raw int. Converting it back to EnPqMemcType is left to the caller, who must
	  * range-check it because -1 means failure.
	  */
	 @Override
	 public int getMemcConfig(int u32VdeDeviceId){

		 int ret = -1;

		 if(mService == null) {
			 Log.e(TAG, "getMemcConfig fail");
			 return -1;
		 }

		 try {
			 ret = mService.getMemcConfig(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getMemcConfig ret="+ret);
		 return ret;
	 }

	 /**
	  * The blur level is sent unchanged. Only the two enum arguments are converted.
	  */
	 @Override
	 public boolean setMemcBlur(int u32VdeDeviceId, EnApplyType useType, int MemcBlurLevel, EnTclActType actType){

		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "setMemcBlur fail");
			 return false;
		 }

		 try {
			 ret = mService.setMemcBlur(u32VdeDeviceId, useType.ordinal(), MemcBlurLevel, actType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setMemcBlur ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns the service's blur level, or -1.
	  */
	 @Override
	 public int getMemcBlur(int u32VdeDeviceId){

		 int ret = -1;

		 if(mService == null) {
			 Log.e(TAG, "getMemcBlur fail");
			 return -1;
		 }

		 try {
			 ret = mService.getMemcBlur(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getMemcBlur ret="+ret);
		 return ret;
	 }

	/**
	 * Mirrors setMemcBlur with the judder level as the value.
	 */
	@Override
	 public boolean setMemcJudder(int u32VdeDeviceId, EnApplyType useType, int MemcJudderLevel, EnTclActType actType){

		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "setMemcJudder fail");
			 return false;
		 }

		 try {
			 ret = mService.setMemcJudder(u32VdeDeviceId, useType.ordinal(), MemcJudderLevel, actType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setMemcJudder ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns the judder level, or -1 on failure.
	  */
	 @Override
	 public int getMemcJudder(int u32VdeDeviceId){

		 int ret = -1;

		 if(mService == null) {
			 Log.e(TAG, "getMemcJudder fail");
			 return -1;
		 }

		 try {
			 ret = mService.getMemcJudder(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getMemcJudder ret="+ret);
		 return ret;
	 }

	/**
	 * blLevel is passed unchanged as the value argument.
	 */
	@Override
	 public boolean setLedMotionClarity(int u32VdeDeviceId, EnApplyType useType, int blLevel, EnTclActType actType){

		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "setLedMotionClarity fail");
			 return false;
		 }

		 try {
			 ret = mService.setLedMotionClarity(u32VdeDeviceId, useType.ordinal(), blLevel, actType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setLedMotionClarity ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns the service's level for the device, or -1.
	  */
	 @Override
	 public int getLedMotionClarity(int u32VdeDeviceId){

		 int ret = -1;

		 if(mService == null) {
			 Log.e(TAG, "getLedMotionClarity fail");
			 return -1;
		 }

		 try {
			 ret = mService.getLedMotionClarity(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getLedMotionClarity ret="+ret);
		 return ret;
	 }

	 /**
	  * Although named blLevel, the third argument is simply the value passed to setAipqEnable.
	  */
	 @Override
	 public boolean setAipqEnable(int u32VdeDeviceId, EnApplyType enApplytype, int blLevel, EnTclActType actType){

		 boolean ret = false;
		 if(mService == null) {
			Log.e(TAG, "setAipqEnable fail");
			return false;
		 }
		 try {
			ret = mService.setAipqEnable(u32VdeDeviceId, enApplytype.ordinal(), blLevel, actType.ordinal());
		 } catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setAipqEnable ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns the service's state int, or -1.
	  */
	 @Override
	 public int getAipqEnable(int u32VdeDeviceId){

		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "getAipqEnable fail");
			 return -1;
		 }
		try {
			 ret = mService.getAipqEnable(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "getAipqEnable ret="+ret);
		 return ret;
	 }

	/**
	 * Level is forwarded as given, with ordinals for the apply and act types.
	 */
	@Override
	 public boolean setDolbyApoEnable(int u32VdeDeviceId, EnApplyType enApplytype, int Level, EnTclActType actType){

		 boolean ret = false;
		 if(mService == null) {
			 Log.e(TAG, "setDolbyApoEnable fail");
			 return false;
		 }
	    try {
			 ret = mService.setDolbyApoEnable(u32VdeDeviceId, enApplytype.ordinal(), Level, actType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setDolbyApoEnable ret="+ret);
		return ret;
	 }

	 /**
	  * Returns the remote value, or -1 when there is no proxy or the call throws.
	  */
	 @Override
	 public int getDolbyApoEnable(int u32VdeDeviceId){

		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "getDolbyApoEnable fail");
			 return -1;
		 }
		try {
			 ret = mService.getDolbyApoEnable(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "getDolbyApoEnable ret="+ret);
		 return ret;
	}

	/**
	 * Forwards the tone-mapping level unchanged.
	 */
	@Override
	 public boolean setDynamicToneMapping(int u32VdeDeviceId, EnApplyType enApplytype, int Level, EnTclActType actType){

		 boolean ret = false;
		 if(mService == null) {
			 Log.e(TAG, "setDynamicToneMapping fail");
			 return false;
		 }
		try {
			 ret = mService.setDynamicToneMapping(u32VdeDeviceId, enApplytype.ordinal(), Level, actType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setDynamicToneMapping ret="+ret);
		return ret;
	 }

	 /**
	  * Returns -1 on either failure path.
	  */
	 @Override
	 public int getDynamicToneMapping(int u32VdeDeviceId){

		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "getDynamicToneMapping fail");
			 return -1;
		 }
		try {
			 ret = mService.getDynamicToneMapping(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "getDynamicToneMapping ret="+ret);
		 return ret;
	}

	/**
	 * Same four-argument shape as the other per-device setters.
	 */
	@Override
	 public boolean setSdr2Hdr(int u32VdeDeviceId, EnApplyType enApplytype, int Level, EnTclActType actType){

		 boolean ret = false;
		 if(mService == null) {
			 Log.e(TAG, "setSdr2Hdr fail");
			 return false;
		 }
		try {
			 ret = mService.setSdr2Hdr(u32VdeDeviceId, enApplytype.ordinal(), Level, actType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setSdr2Hdr ret="+ret);
		return ret;
	 }

	 /**
	  * Returns the service's value for the device, or -1.
	  */
	 @Override
	 public int getSdr2Hdr(int u32VdeDeviceId){

		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "getSdr2Hdr fail");
			 return -1;
		 }
		try {
			 ret = mService.getSdr2Hdr(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "getSdr2Hdr ret="+ret);
		 return ret;
	}

	/**
	 * Takes no device id and no act type. The curve is chosen by the ordinal of pqFivePointType,
	 * and the whole VideoAdjustment is sent with it.
	 */
	@Override
	 public boolean setPQ5PointCurve(EnPqFivePointType pqFivePointType, VideoAdjustment videoAdjustment){

		boolean ret = false;
		if(mService == null) {
				 Log.e(TAG, "setPQ5PointCurve fail");
				 return false;
		}
		try {
				 ret = mService.setPQ5PointCurve(pqFivePointType.ordinal(), videoAdjustment);
		}catch (RemoteException e) {
				 ret = false;
				 e.printStackTrace();
		}

	    Log.d(TAG, "setPQ5PointCurve ret="+ret);
		return ret;

	 }

	 @Override
	 public VideoAdjustment getPQ5PointCurve(EnPqFivePointType pqFivePointType){

		 // A five-zero VideoAdjustment is the fallback for both failure paths, so an all-zero
		 // curve may mean the read failed.
		 VideoAdjustment videoAdjustment = new VideoAdjustment(0, 0, 0, 0, 0);
		 if(mService == null) {
				 Log.e(TAG, "getPQ5PointCurve fail");
				 return videoAdjustment;
		 }
		try {
				 videoAdjustment = mService.getPQ5PointCurve(pqFivePointType.ordinal());
		 }catch (RemoteException e) {
				 e.printStackTrace();
		 }

		 Log.d(TAG, "getPQ5PointCurve success!");
		 return videoAdjustment;

	 }

	 /*TCL LowBlueRay*/
	 @Override
	 public boolean setLowBlueRay(int u32VdeDeviceId, int u32Level, EnTclActType actType){

		 // Has no apply-type argument: only the device id, the raw level and the act-type ordinal
		 // reach the service.
		 boolean ret = false;
		 if(mService == null) {
			 Log.e(TAG, "setLowBlueRay fail");
			 return false;
		 }

		 try {
			 ret = mService.setLowBlueRay(u32VdeDeviceId, u32Level, actType.ordinal());
		 } catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "setLowBlueRay ret="+ret);
		 return ret;
	 }

	 @Override
	  public int getLowBlueRay(int u32VdeDeviceId){

		 // Returns the level, or -1.
		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "getLowBlueRay fail");
			 return -1;
		 }

		 try {
			 ret = mService.getLowBlueRay(u32VdeDeviceId);
		 } catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "getLowBlueRay ret="+ret);
		 return ret;
	  }

	 /**
	  * u32Level is passed unchanged, next to the apply-type and act-type ordinals.
	  */
	 @Override
	  public boolean set24p(int u32VdeDeviceId,EnApplyType enApplyType, int u32Level, EnTclActType actType){


		 boolean ret = false;
		 if(mService == null) {
			 Log.e(TAG, "set24p fail");
			 return false;
		 }

		 try {
			 ret = mService.set24p(u32VdeDeviceId, enApplyType.ordinal(), u32Level, actType.ordinal());
		 } catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "set24p ret="+ret);
		 return ret;
	  }

	 /**
	  * Returns the service's int, or -1.
	  */
	 @Override
	  public int get24p(int u32VdeDeviceId){

		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "get24p fail");
			 return -1;
		 }

		 try {
			  ret = mService.get24p(u32VdeDeviceId);
		 } catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "get24p ret="+ret);
		 return ret;
	  }


	/**
	 * Forwards the level as a raw int, like the other per-device setters.
	 */
	@Override
	public boolean setPictureType(int u32VdeDeviceId, EnApplyType enApplyType, int u32Level, EnTclActType actType){


	 	boolean ret = false;
	 	if(mService == null) {
			Log.e(TAG, "setPictureType fail");
			return false;
	 	}

	 	try {
			ret = mService.setPictureType(u32VdeDeviceId, enApplyType.ordinal(), u32Level, actType.ordinal());
	 	} catch (RemoteException e) {
			ret = false;
			e.printStackTrace();
	 	}

	 	Log.d(TAG, "setPictureType ret="+ret);
	 	return ret;

	}

	/**
	 * Returns the service's picture type int, or -1.
	 */
	@Override
	 public int getPictureType(int u32VdeDeviceId){

	 	int ret = -1;
	 	if(mService == null) {
			Log.e(TAG, "getPictureType fail");
			return -1;
	 	}

	 	try {
			ret = mService.getPictureType(u32VdeDeviceId);
	 	} catch (RemoteException e) {
			ret = -1;
			e.printStackTrace();
	 	}
		Log.d(TAG, "getPictureType ret="+ret);
		return ret;

	}

	 /**
	  * The standard is a nested TvPqManager enum sent by ordinal, so its constant order must line
	  * up with the service's codes.
	  */
	 @Override
	 public boolean setVideoReferenceStandard(int u32VdeDeviceId, EnApplyType enApplyType, TvPqManager.EnVideoReferenceStandard videoreferencestandard, EnTclActType actType){

	 	boolean ret = false;
		if(mService == null) {
			Log.e(TAG, "setVideoReferenceStandard fail");
			return false;
		}

		try {
			ret = mService.setVideoReferenceStandard(u32VdeDeviceId, enApplyType.ordinal(), videoreferencestandard.ordinal(), actType.ordinal());
		} catch (RemoteException e) {
			ret = false;
			e.printStackTrace();
		}

		Log.d(TAG, "setVideoReferenceStandard ret="+ret);
		return ret;

	 }

	 /**
	  * Returns the raw int. Mapping it back to EnVideoReferenceStandard is left to the caller.
	  */
	 @Override
	 public int getVideoReferenceStandard(int u32VdeDeviceId){

	 	int ret = -1;
		if(mService == null) {
			Log.e(TAG, "getPictureType fail");
			return -1;
		}

		try {
			ret = mService.getVideoReferenceStandard(u32VdeDeviceId);
		} catch (RemoteException e) {
			ret = -1;
			e.printStackTrace();
		}

		Log.d(TAG, "getPictureType ret="+ret);
		return ret;
	 }

	/**
	 * The EOTF mode travels as the ordinal of TvPqManager.EnVideoEotfMode, between the apply-type
	 * and act-type ordinals.
	 */
	public boolean setVideoEOTFMode(int u32VdeDeviceId, EnApplyType enApplyType,TvPqManager.EnVideoEotfMode videoEotfMode,EnTclActType actType){


		boolean ret = false;
		if(mService == null) {
			Log.e(TAG, "setVideoEOTFMode fail");
			return false;
		}

		try {
			ret = mService.setVideoEOTFMode(u32VdeDeviceId, enApplyType.ordinal(), videoEotfMode.ordinal(), actType.ordinal());
		} catch (RemoteException e) {
			ret = false;
			e.printStackTrace();
		}

		Log.d(TAG, "setVideoEOTFMode ret="+ret);
		return ret;
	}

	/**
	 * Returns the mode int, or -1. Unlike getPQDemoMode, no enum mapping is done.
	 */
	@Override
	public int getVideoEOTFMode(int u32VdeDeviceId)
	{

		int ret = -1;
		if(mService == null) {
			Log.e(TAG, "getVideoEOTFMode fail");
			return -1;
		}

		try {
			ret = mService.getVideoEOTFMode(u32VdeDeviceId);
		} catch (RemoteException e) {
			ret = -1;
			e.printStackTrace();
		}

		Log.d(TAG, "getVideoEOTFMode ret="+ret);
		return ret;

	}

	/**
	 * Takes no apply type. The format enum's ordinal and the act-type ordinal are the only
	 * converted values.
	 */
	@Override
	public boolean setInputColorFormat(int u32VdeDeviceId, TvPqManager.EnInputColorFormat enColorFormat, EnTclActType actType){

		boolean ret = false;
		if(mService == null) {
			Log.e(TAG, "setInputColorFormat fail");
			return false;
		}

		try {
				ret = mService.setInputColorFormat(u32VdeDeviceId, enColorFormat.ordinal(), actType.ordinal());
		} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
		}

		Log.d(TAG, "setInputColorFormat ret="+ret);
		return ret;

	}

	/**
	 * Returns the service's format int for the device, or -1.
	 */
	@Override
	public int getInputColorFormat(int u32VdeDeviceId)
	{

		int ret = -1;
		if(mService == null) {
				Log.e(TAG, "getInputColorFormat fail");
				return -1;
		}
		try {
				ret = mService.getInputColorFormat(u32VdeDeviceId);
		} catch (RemoteException e) {
				ret = -1;
				e.printStackTrace();
		}

		Log.d(TAG, "getInputColorFormat ret="+ret);
		return ret;
	}

	/**
	 * Sends the ordinal of the color range enum together with the act-type ordinal.
	 */
	@Override
	public boolean setInputColorRange(int u32VdeDeviceId, TvPqManager.EnInputColorRange enColorRange, EnTclActType actType){

		boolean ret = false;
		if(mService == null) {
				Log.e(TAG, "setInputColorRange fail");
				return false;
		}

		try {
				ret = mService.setInputColorRange(u32VdeDeviceId, enColorRange.ordinal(),actType.ordinal());
		} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
		}

		Log.d(TAG, "setInputColorRange ret="+ret);
		return ret;
	}

	/**
	 * Returns the range int, or -1.
	 */
	@Override
	public int getInputColorRange(int u32VdeDeviceId)
	{

		int ret = -1;
		if(mService == null) {
				Log.e(TAG, "getInputColorRange fail");
				return -1;
		}
		try {
				ret = mService.getInputColorRange(u32VdeDeviceId);
		} catch (RemoteException e) {
				ret = -1;
				e.printStackTrace();
		}

		Log.d(TAG, "getInputColorRange ret="+ret);
		return ret;
	}

	/**
	 * Takes no act type: only the device id and the ordinal of the demo mode are sent.
	 */
	@Override
	public boolean setPQDemoMode(int u32VdeDeviceId, TvPqManager.EnPQDemoMode enMode)
	{

		boolean ret = false;
		if(mService == null) {
				Log.e(TAG, "setPQDemoMode fail");
		return false;
		}

		try {
				ret = mService.setPQDemoMode(u32VdeDeviceId, enMode.ordinal());
		} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
		}

		Log.d(TAG, "setPQDemoMode ret="+ret);
		return ret;
	 }

	@Override
	public TvPqManager.EnPQDemoMode getPQDemoMode(int u32VdeDeviceId)
	{
		int ret = -1;
		// EN_TCL_DEMO_MAX is the failure value for this getter. It is returned when the proxy is
		// missing, when the service's int falls outside the enum, and when the call throws.
		TvPqManager.EnPQDemoMode demoMode = TvPqManager.EnPQDemoMode.EN_TCL_DEMO_MAX;

		if (mService == null) {
			Log.e(TAG, "getPQDemoMode fail");
			return demoMode;
		}

		try
		{
			ret = mService.getPQDemoMode(u32VdeDeviceId);
			// The bounds check turns the service's int into a constant by position. If the enum
			// has N constants, a reply of 0 to N-1 selects values()[ret], while -1 or N keeps the
			// fallback instead of throwing ArrayIndexOutOfBoundsException.
			if (ret >= 0 && ret < TvPqManager.EnPQDemoMode.values().length)
			{
				demoMode = TvPqManager.EnPQDemoMode.values()[ret];
			}
		}
		catch (RemoteException e) {
			e.printStackTrace();
		 }

		 Log.d(TAG, "getPQDemoMode ret=" + demoMode);
		 return demoMode;
	}

	/**
	 * All three arguments are plain ints, and there is no act type. They reach the service
	 * unchanged.
	 */
	@Override
	 public boolean setVRRMode(int u32VdeDeviceId, int u32VRRLevel, int u32Enable){

		 boolean ret = false;
		 if(mService == null) {
			 Log.e(TAG, "setVRRMode fail");
			 return false;
		 }
		try {
			 ret = mService.setVRRMode(u32VdeDeviceId, u32VRRLevel, u32Enable);
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setVRRMode ret="+ret);
		return ret;
	 }

	 /*******
	 * Return value: -1 means getVRRMode failed
	 */
	 @Override
	 public int getVRRMode(int u32VdeDeviceId){

		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "getVRRMode fail");
			 return -1;
		 }
		try {
			 ret = mService.getVRRMode(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "getVRRMode ret="+ret);
		 return ret;
	}

	/**
	 * Same all-int shape as setVRRMode: device id, level and enable flag.
	 */
	@Override
	 public boolean setALLMMode(int u32VdeDeviceId, int u32ALLMLevel, int u32Enable){

		 boolean ret = false;
		 if(mService == null) {
		 Log.e(TAG, "setALLMMode fail");
		 return false;
		 }
		try {
			 ret = mService.setALLMMode(u32VdeDeviceId, u32ALLMLevel, u32Enable);
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setALLMMode ret="+ret);
		return ret;
	 }

	/**
	 * Returns the service's int, or -1.
	 */
	@Override
	 public int getALLMMode(int u32VdeDeviceId){

		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "getALLMMode fail");
			 return -1;
		 }
		try {
			 ret = mService.getALLMMode(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "getALLMMode ret="+ret);
		 return ret;
	}

	  /**
	   * u32CineMode is a raw int. Only the act type is converted with ordinal().
	   */
	  @Override
	  public boolean setDLGMode(int u32VdeDeviceId, int u32CineMode, EnTclActType enTclActType){

	  	boolean ret = false;
	  	if(mService == null) {
			Log.e(TAG, "setDLGMode fail");
			return false;
	  	}
		try {
			ret = mService.setDLGMode(u32VdeDeviceId, u32CineMode, enTclActType.ordinal());
	 	} catch (RemoteException e) {
			ret = false;
			e.printStackTrace();
		}

		Log.d(TAG, "setDLGMode ret="+ret);
		return ret;
	  }

	  /**
	   * Returns the mode int, or -1.
	   */
	  @Override
	   public int getDLGMode(int u32VdeDeviceId){

		   int ret = -1;
		   if(mService == null) {
			  Log.e(TAG, "getDLGMode fail");
			  return -1;
		   }

		   try {
			   ret = mService.getDLGMode(u32VdeDeviceId);
		   } catch (RemoteException e) {
			   ret = -1;
			   e.printStackTrace();
		  }
		  Log.d(TAG, "getDLGMode ret="+ret);
		  return ret;
	  }

	  /**
	   * Despite its prefix, enMode is an int here and is forwarded unchanged. Only enTclActType is
	   * turned into an ordinal.
	   */
	  @Override
	  public boolean setDDMMode(int u32VdeDeviceId, int enMode, EnTclActType enTclActType){

		  boolean ret = false;
		  if(mService == null) {
			  Log.e(TAG, "setDDMMode fail");
			  return false;
		  }

	 	  try {
			  ret = mService.setDDMMode(u32VdeDeviceId, enMode, enTclActType.ordinal());
		  } catch (RemoteException e) {
			  ret = false;
			  e.printStackTrace();
		  }
		  Log.d(TAG, "setDDMMode ret="+ret);
		  return ret;
	  }

	  /**
	   * Returns the service's mode for the device, or -1.
	   */
	  @Override
	  public int getDDMMode(int u32VdeDeviceId){

		  int ret = -1;
		  if(mService == null) {
			  Log.e(TAG, "getDDMMode fail");
			  return -1;
		  }
		  try {
			  ret = mService.getDDMMode(u32VdeDeviceId);
		  } catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		  }
		  Log.d(TAG, "getDDMMode ret="+ret);
		  return ret;
	  }


	/**
	 * Looks up one default value keyed by device, picture mode (raw int) and the function type's
	 * ordinal. A default of -1 from the service looks the same as a failure.
	 */
	@Override
	public int getDefaultData(int Deviceid, int enPicMode, TvPqFuncType enTvpqfuntype)
	{
		int ret = -1;
		if(mService == null) {
			Log.e(TAG, "getDefaultData fail");
			return -1;
		 }
		try {
			ret = mService.getDefaultData(Deviceid, enPicMode, enTvpqfuntype.ordinal());
		} catch (RemoteException e) {
			ret = -1;
			e.printStackTrace();
		}
		Log.d(TAG, "getDefaultData ret="+ret);
		return ret;
	 }

	/**
	 * enable is passed as given, with both enums as ordinals.
	 */
	@Override
	public boolean setRgbSensor(int u32VdeDeviceId,EnApplyType enApplyType, int enable, EnTclActType enTclActType)
	{

	 boolean ret = false;
	 if(mService == null) {
		 Log.e(TAG, "setRgbSensor fail");
		 return false;
	 }
	try {
		 ret = mService.setRgbSensor(u32VdeDeviceId, enApplyType.ordinal(), enable, enTclActType.ordinal());
	 }catch (RemoteException e) {
		 ret = false;
		 e.printStackTrace();
	 }

	 Log.d(TAG, "setRgbSensor ret="+ret);
	return ret;
	}

	/**
	 * Returns the service's int, or -1.
	 */
	@Override
	public int getRgbSensor(int u32VdeDeviceId){
	 int ret = -1;
	 if(mService == null) {
		 Log.e(TAG, "getRgbSensor fail");
		 return -1;
	 }
	try {
		 ret = mService.getRgbSensor(u32VdeDeviceId);
	 }catch (RemoteException e) {
		 ret = -1;
		 e.printStackTrace();
	 }
	 Log.d(TAG, "getRgbSensor ret="+ret);
	 return ret;
   }

	/**
	 * Same shape as setRgbSensor, aimed at the content-adaptive setting.
	 */
	@Override
	public boolean setRgbContentAdpt(int u32VdeDeviceId,EnApplyType enApplyType, int enable, EnTclActType enTclActType)
	{

	 boolean ret = false;
	 if(mService == null) {
		 Log.e(TAG, "setRgbContentAdpt fail");
		 return false;
	 }
	try {
		 ret = mService.setRgbContentAdpt(u32VdeDeviceId, enApplyType.ordinal(), enable, enTclActType.ordinal());
	 }catch (RemoteException e) {
		 ret = false;
		 e.printStackTrace();
	 }

	 Log.d(TAG, "setRgbContentAdpt ret="+ret);
	return ret;
	}

	/**
	 * Returns -1 when there is no proxy or the call throws.
	 */
	@Override
	public int getRgbContentAdpt(int u32VdeDeviceId){
	 int ret = -1;
	 if(mService == null) {
		 Log.e(TAG, "getRgbContentAdpt fail");
		 return -1;
	 }
	try {
		 ret = mService.getRgbContentAdpt(u32VdeDeviceId);
	 }catch (RemoteException e) {
		 ret = -1;
		 e.printStackTrace();
	 }
	 Log.d(TAG, "getRgbContentAdpt ret="+ret);
	 return ret;
   }

	 /**
	  * enable is forwarded unchanged, with ordinals for the apply type and act type.
	  */
	 @Override
	 public boolean setLowlantency(int u32VdeDeviceId, EnApplyType enApplyType, int enable, EnTclActType enTclActType) {


		 boolean ret = false;
		 if (mService == null) {
			 Log.e(TAG, "setLowlantency fail");
			 return false;
		 }

		 try {
			 ret = mService.setLowlantency(u32VdeDeviceId, enApplyType.ordinal(), enable, enTclActType.ordinal());
		 } catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setLowlantency ret=" + ret);
		 return ret;
	 }

	 /**
	  * Returns the service's value, or -1.
	  */
	 @Override
	 public int getLowlantency(int u32VdeDeviceId) {

		 int ret = -1;
		 if (mService == null) {
			 Log.e(TAG, "getLowlantency fail");
			 return -1;
		 }
		 try {
			 ret = mService.getLowlantency(u32VdeDeviceId);
		 } catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getLowlantency ret=" + ret);
		 return ret;
	 }

	/**
	 * The dark-enhance level is a raw int. enUse and actType go as ordinals.
	 */
	@Override
	 public boolean setDarkEnhance(int u32VdeDeviceId, EnApplyType enUse, int enDarkEnhanceLevel, EnTclActType actType){

		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "setDarkEnhance fail");
			 return false;
		 }

		 try {
			 ret = mService.setDarkEnhance(u32VdeDeviceId, enUse.ordinal(), enDarkEnhanceLevel, actType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setDarkEnhance ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns the level, or -1 on either failure path.
	  */
	 @Override
	 public int getDarkEnhance(int u32VdeDeviceId){

		 int ret = -1;

		 if(mService == null) {
			 Log.e(TAG, "getDarkEnhance fail");
			 return -1;
		 }

		 try {
			 ret = mService.getDarkEnhance(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getDarkEnhance ret="+ret);
		 return ret;
	 }

	 /**
	  * The tone-map level is passed unchanged, with enUse and actType as ordinals.
	  */
	 @Override
	 public boolean setHDRToneMappingAdjust(int u32VdeDeviceId, EnApplyType enUse, int enHdrToneMapLevel, EnTclActType actType){

		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "setHDRToneMappingAdjust fail");
			 return false;
		 }

		 try {
			 ret = mService.setHDRToneMappingAdjust(u32VdeDeviceId, enUse.ordinal(), enHdrToneMapLevel, actType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setHDRToneMappingAdjust ret="+ret);
		 return ret;
	 }

	 /**
	  * Returns the service's int, or -1.
	  */
	 @Override
	 public int getHDRToneMappingAdjust(int u32VdeDeviceId){

		 int ret = -1;

		 if(mService == null) {
			 Log.e(TAG, "getDarkEnhance fail");
			 return -1;
		 }

		 try {
			 ret = mService.getHDRToneMappingAdjust(u32VdeDeviceId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getHDRToneMappingAdjust ret="+ret);
		 return ret;
	 }

	// VRR function
	 @Override
	 public float getVrrRefreshRate()
	 {
		 // Starts at 0.0f, and both failure paths return 0, not -1. Callers cannot tell a failed
		 // read from a reported rate of zero.
		 float ret = 0.0f;
		 if(mService == null) {
			 Log.e(TAG, "getVrrRefreshRate fail");
			 return 0;
		 }

		 try {
			 ret = mService.getVrrRefreshRate( );
		 }catch (RemoteException e) {
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getVrrRefreshRate ret="+ret);
		 return ret;
	 }

	//FAC
	 @Override
	 public boolean setFacPMode(int enable)
	 {
		 // Takes only an int flag, with no device id, apply type or act type.
		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "setFacPMode fail");
			 return false;
		 }

		 try {
			 ret = mService.setFacPMode(enable);
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setFacPMode ret="+ret);
	    return ret;
	 }

	 @Override
	 public boolean setFacWarmMode(int enable)
	 {
		 // Same single-int shape as setFacPMode.
		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "setFacWarmMode fail");
			 return false;
		 }

		 try {
			 ret = mService.setFacWarmMode(enable);
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setFacWarmMode ret="+ret);
		 return ret;
	 }

	 @Override
	 public boolean reinitGamma()
	 {
		 // Takes no arguments and returns the service's boolean, or false.
		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "reinitGamma fail");
			 return false;
		 }

		 try {
			 ret = mService.reinitGamma();
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "reinitGamma ret="+ret);
		 return ret;
	 }

	 /**
	  * false is both the failure value and a real "not supported" answer, so a lost connection
	  * makes every feature look unsupported.
	  */
	 @Override
	 public boolean getFunctionIsSupport(TvPqManager.EnFunctionSupportType enFunType)
	  {
		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "getFunctionIsSupport fail");
			 return ret;
		 }

		 try {
			 ret = mService.getFunctionIsSupport(enFunType.ordinal());
		 }catch (RemoteException e) {
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getFunctionIsSupport ret="+ret);
		 return ret;
	  }

	 /**
	  * Takes a windowId rather than a device id, plus a raw value and the act-type ordinal.
	  */
	 @Override
	 public boolean setGamePictureModeType(int windowId, int enValue, EnTclActType enActType){


		 boolean ret = false;

		 if(mService == null) {
		 Log.e(TAG, "setGamePictureModeType fail");
		 return false;
		 }

		 try {
			 ret = mService.setGamePictureModeType(windowId, enValue, enActType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setGamePictureModeType ret="+ret);
		 return ret;

	 }

	 /**
	  * Returns the service's int for the window, or -1.
	  */
	 @Override
	 public int getGamePicutreModeType(int windowId){

		 int ret = -1;
		 if(mService == null) {
			 Log.e(TAG, "getGamePicutreModeType fail");
			 return -1;
		 }
		 try {
			 ret = mService.getGamePicutreModeType(windowId);
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }
		 Log.d(TAG, "getGamePicutreModeType ret="+ret);
		 return ret;
	 }

	 /**
	  * The input source is identified by the ordinal of TvPqManager.EnInputSource. enable is
	  * passed as a raw int.
	  */
	 @Override
	 public boolean setGameModeConfig(TvPqManager.EnInputSource inputsrc, int enable, EnTclActType enActType)
	 {
		 boolean ret = false;

		 if(mService == null) {
			 Log.e(TAG, "setGameModeConfig fail");
			 return false;
		 }

		 try {
			 ret = mService.setGameModeConfig(inputsrc.ordinal(), enable, enActType.ordinal());
		 }catch (RemoteException e) {
			 ret = false;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "setGameModeConfig ret="+ret);
		 return ret;
	 }

	 /**
	  * Keyed only by the input source ordinal. It returns the stored config int, or -1.
	  */
	 @Override
	 public int getGameModeConfig(TvPqManager.EnInputSource inputsrc)
	 {
		 int ret = -1;

		 if(mService == null) {
			 Log.e(TAG, "getGameModeConfig fail");
			 return -1;
		 }

		 try {
			 ret = mService.getGameModeConfig(inputsrc.ordinal());
		 }catch (RemoteException e) {
			 ret = -1;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getGameModeConfig ret="+ret);
		 return ret;
	 }

	 /**
	  * Uses 0 rather than -1 as its failure value, both for a missing proxy and for a
	  * RemoteException. A reply of 0 from the service looks the same as a failure.
	  */
	 @Override
	 public int getDolbyGameStatus(int h_Vdp)
	 {

		 int ret = 0;

		 if(mService == null) {
			 Log.e(TAG, "getDolbyGameStatus fail");
			 return 0;
		 }

		 try {
			 ret = mService.getDolbyGameStatus(h_Vdp);
		 }catch (RemoteException e) {
			 ret = 0;
			 e.printStackTrace();
		 }

		 Log.d(TAG, "getDolbyGameStatus ret="+ret);
		 return ret;
	 }
}
