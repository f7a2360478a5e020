/*
 * Forwards card-module requests from the app to a remote ITCiManager binder service, which it
 * finds by name through TService. getInstance hands out one shared TCiManager, and
 * createCiManagerIns lazily fetches the remote proxy and caches it in a static field. A death
 * recipient clears that cache, so the first call after the service process dies fetches the proxy
 * again. Every public method follows the same steps: get the proxy, make one remote call, log the
 * result, and return a preset default if the proxy is missing or the call throws RemoteException.
 */
package com.ralsadex.dtv.ci;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

public class TCiManager {
    /**
     * Name passed to TService.getService to find the remote binder; it has to match the name the
     * service registered under.
     */
    public final static String ServiceName = "com.ralsadex.dtv.TCiManager";
    private static final String TAG = "TCiManager";
    /**
     * MMI kind codes for callers; this class never reads them and only passes raw ints to and from
     * the service.
     */
    public static final int MMI_NONE = 0;
    public static final int MMI_MENU = 1;
    public static final int MMI_ENQ = 2;
    /**
     * HC state codes; getHCStatus returns the service's int unchanged, and its failure default of
     * 0 equals HC_CLOSE.
     */
    public static final int HC_CLOSE = 0;
    public static final int HC_V1_OPEN = 1;
    public static final int HC_V2_OPEN = 2;
 	public static final int HC_V3_OPEN = 3;
	/**
	 * Exit kind codes; exitHC forwards its int argument without checking it against these values.
	 */
	public static final int HC_EXIT_NORMAL = 0;
	public static final int HC_EXIT_FORCE = 1;

    /**
     * Cached remote proxy shared by every instance and thread, read and written without locking;
     * null means the next call has to fetch it again.
     */
    private static ITCiManager ciManagerInterface;
    /**
     * The single instance created by getInstance; it lives as long as the class stays loaded.
     */
    private static TCiManager tCiManager = null;

    /**
     * Holds the most recent menu fetched from the service, so a failed fetch returns the previous
     * menu, or this empty one if no fetch has succeeded yet.
     */
    private TCiMMIMenu mMMIMenu = new TCiMMIMenu();
    /**
     * Same role as mMMIMenu, but for the enquiry fetched by getMmiEnq.
     */
    private TCiMMIEnq mMMIEnq = new TCiMMIEnq();

    /**
     * Private, so instances come only from getInstance; the context is not stored.
     */
    private TCiManager(Context context) {}

    /**
     * Creates the instance on first use with a check-then-create and no lock; it does not contact
     * the service despite declaring RemoteException, since binding waits for the first forwarded
     * call.
     */
    public static TCiManager getInstance(Context context) throws RemoteException {
        Log.d(TAG, "getInstance");
        if (tCiManager == null) {
            tCiManager = new TCiManager(context);
        }
        return tCiManager;
    }

    /**
     * Returns the cached proxy if there is one; otherwise it looks up the binder, registers for
     * death notice and wraps the binder, and caches the result. It returns null when the service
     * is not registered. If the binder is already dead, linkToDeath throws RemoteException, which
     * reaches the calling method's catch block.
     */
    private static ITCiManager createCiManagerIns() throws RemoteException {
        if (ciManagerInterface != null) {
            return ciManagerInterface;
        }

        IBinder ciManagerBinder = TService.getService(ServiceName);

        // No registered service means null, and the caller logs and returns its default; nothing
        // is cached, so later calls try the lookup again.
        if (ciManagerBinder == null) {
            Log.d(TAG, "get service com.ralsadex.dtv.TCiManager from service manager fail");
            return null;
        }

        // The remote process is dead, Ex: server process is killed
        ciManagerBinder.linkToDeath(new IBinder.DeathRecipient() {
            // Runs on a binder thread once the service process is gone; clearing the field makes
            // the next createCiManagerIns call fetch a new binder.
            public void binderDied() {
                Log.i(TAG, "binderDied");
                ciManagerInterface = null;
            }
        }, 0);
        // Wraps the raw binder in the typed interface; the result is stored before the null check,
        // so a null result also leaves the field null.
        ciManagerInterface = ITCiManager.Stub.asInterface(ciManagerBinder);
        if (ciManagerInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }
        return ciManagerInterface;
    }

    /**
     * Sends the user's menu choice to the service; failures are only logged, so the caller cannot
     * tell whether the selection was delivered.
     */
    public void answerMenu(int selection) {
        Log.d(TAG, "entering answerMenu ");
        try {
            // Callers check the return value but then read the static field; the two hold the same
            // reference when the method returns non-null.
            if (createCiManagerIns() != null) {
                ciManagerInterface.answerMenu(selection);
                Log.d(TAG, "answerMenu success. ");
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "answerMenu failed," + ex.toString());
        }
    }

    /**
     * Asks the service to open the menu; like the other void methods, it swallows errors.
     */
    public void enterMenu() {
        Log.d(TAG, "entering enterMenu ");
        try {
            if (createCiManagerIns() != null) {
                ciManagerInterface.enterMenu();
                Log.d(TAG, "enterMenu success. ");
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "enterMenu failed," + ex.toString());
        }
    }

    /**
     * Returns the service's answer, or false when the service is missing or the call fails, so
     * false cannot be told apart from a real negative answer.
     */
    public boolean isBlindAns() {
        Log.d(TAG, "entering isBlindAns ");
        boolean ret = false;

        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.isBlindAns();
                Log.d(TAG, "isBlindAns success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "isBlindAns failed," + ex.toString());
        }

        return ret;
    }


    /**
     * Fetches the menu for slot_id and keeps it in mMMIMenu. Callers get that same field object,
     * so a later call can replace it, and on failure the last good menu comes back even if it was
     * for another slot.
     */
    public TCiMMIMenu getMmiMenu(int slot_id) {
        Log.d(TAG, "entering getMmiMenu ");

        try {
            if (createCiManagerIns() != null) {
                // The object arrives unmarshalled from the remote call, then title, subtitle and
                // bottom are logged for tracing.
                mMMIMenu = ciManagerInterface.getMmiMenu(slot_id);
                Log.d(TAG, "getMmiMenu success,id = " + slot_id);
                Log.d(TAG, "getMmiMenu success,Title = " + mMMIMenu.title);
                Log.d(TAG, "getMmiMenu success,subtitle = " + mMMIMenu.subtitle);
                Log.d(TAG, "getMmiMenu success,bottom = " + mMMIMenu.bottom);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "getMmiMenu failed," + ex.toString());
        }

        return mMMIMenu;
    }

    /**
     * Works like getMmiMenu for the enquiry: a failure returns whatever mMMIEnq held before, which
     * can belong to another slot.
     */
    public TCiMMIEnq getMmiEnq(int slot_id) {
        Log.d(TAG, "entering getMmiEnq ");

        try {
            if (createCiManagerIns() != null) {
                mMMIEnq = ciManagerInterface.getMmiEnq(slot_id);
                Log.d(TAG, "getMmiEnq success,id = " + slot_id);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "getMmiEnq failed," + ex.toString());
        }

        return mMMIEnq;
    }

    /**
     * Sends the user's typed reply; returns the service's boolean, or false if it is unreachable
     * or fails.
     */
    public boolean answerEnq(String input) {
        Log.d(TAG, "entering answerEnq ");
        boolean ret = false;

        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.answerEnq(input);
                Log.d(TAG, "answerEnq success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "answerEnq failed," + ex.toString());
        }
        return ret;
    }

    /**
     * Asks the service to go back one menu level; errors are logged and swallowed.
     */
    public void backMenu() {
        Log.d(TAG, "entering backMenu ");
        try {
            if (createCiManagerIns() != null) {
                ciManagerInterface.backMenu();
                Log.d(TAG, "backMenu success ");
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "backMenu failed," + ex.toString());
        }
    }

    /**
     * Returns false both when no module is reported and when the service cannot be reached.
     */
    public boolean isCAMInserted() {
        Log.d(TAG, "entering isCAMInserted ");
        boolean ret = false;

        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.isCAMInserted();
                Log.d(TAG, "isCAMInserted success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "isCAMInserted failed," + ex.toString());
        }
        return ret;
    }

    /**
     * Forwards close to the remote service; it does not release the cached proxy or the singleton.
     */
    public void close() {
        Log.d(TAG, "entering close ");
        try {
            if (createCiManagerIns() != null) {
                ciManagerInterface.close();
                Log.d(TAG, "close success ");
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "close failed," + ex.toString());
        }
    }

    /**
     * The default is an empty array rather than null, so callers can iterate the result even when
     * the call fails; it returns whatever array the service sends back.
     */
    public String[] getAI() {
        String[] ret = {};

        Log.d(TAG, "entering getAI ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.getAI();
                Log.d(TAG, "getAI success ");
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "getAI failed," + ex.toString());
        }
        return ret;
    }

    /**
     * Tells the service to handle an OP channel update; there is no result to check.
     */
    public void handleOPChannelUpdate() {
        Log.d(TAG, "entering handleOPChannelUpdate ");
        try {
            if (createCiManagerIns() != null) {
                ciManagerInterface.handleOPChannelUpdate();
                Log.d(TAG, "handleOPChannelUpdate success ");
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "handleOPChannelUpdate failed," + ex.toString());
        }
    }

    /**
     * Tells the service to handle an OP NIT update, with the same silent failure as the other void
     * methods.
     */
    public void handleOPNITUpdate() {
        Log.d(TAG, "entering handleOPNITUpdate ");
        try {
            if (createCiManagerIns() != null) {
                ciManagerInterface.handleOPNITUpdate();
                Log.d(TAG, "handleOPNITUpdate success ");
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "handleOPNITUpdate failed," + ex.toString());
        }
    }

    /**
     * Like getAI, it falls back to an empty array when the service cannot be reached.
     */
    public String[] getOP() {
        String[] ret = {};

        Log.d(TAG, "entering getOP ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.getOP();
                Log.d(TAG, "getOP success ");
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "getOP failed," + ex.toString());
        }
        return ret;
    }

    /**
     * Returns the service's result, or false when the request never reached it.
     */
    public boolean clearOPChannels() {
        Log.d(TAG, "entering clearOPChannels ");
        boolean ret = false;

        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.clearOPChannels();
                Log.d(TAG, "clearOPChannels success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "clearOPChannels failed," + ex.toString());
        }
        return ret;
    }

	/**
	 * Passes id and url to the service as given; nothing is checked on this side.
	 */
	public void updateCert(int id, String url){
        Log.d(TAG, "entering updateCert ");
        try {
            if (createCiManagerIns() != null) {
                ciManagerInterface.updateCert(id,url);
                Log.d(TAG, "updateCert success ");
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "updateCert failed," + ex.toString());
        }
	}

	/**
	 * Asks the service to erase the stored certificate; failures are only logged.
	 */
	public void eraseCert(){
        Log.d(TAG, "entering eraseCert ");
        try {
            if (createCiManagerIns() != null) {
                ciManagerInterface.eraseCert();
                Log.d(TAG, "eraseCert success ");
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "eraseCert failed," + ex.toString());
        }
	}

	/**
	 * Falls back to 0 on failure, unlike the -1 used by most int methods below, so a 0 here can
	 * mean either a real result or no contact.
	 */
	public int stopAIHds(){
        Log.d(TAG, "entering stopAIHds ");
        int ret = 0;
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.stopAIHds();
                Log.d(TAG, "stopAIHds success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "stopAIHds failed," + ex.toString());
        }
		return ret;
	}

	/**
	 * Also falls back to 0, which has the same ambiguity as stopAIHds.
	 */
	public int prepareAIPoweroff(){
        Log.d(TAG, "entering prepareAIPoweroff ");
        int ret = 0;
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.prepareAIPoweroff();
                Log.d(TAG, "prepareAIPoweroff success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "prepareAIPoweroff failed," + ex.toString());
        }
		return ret;
	}

	/**
	 * Returns an empty string when the service is missing or the call fails, otherwise the
	 * service's string.
	 */
	public String getCertCustomCode(){
		String ret ="";
        Log.d(TAG, "entering getCertCustomCode ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.getCertCustomCode();
                Log.d(TAG, "getCertCustomCode success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "getCertCustomCode failed," + ex.toString());
        }
		return ret;
	}

    /**
     * From here on, most int methods start from -1, so a -1 result may mean the call never
     * completed.
     */
    public int resendCIMessage(){
		int ret =-1;
        Log.d(TAG, "entering resendCIMessage ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.resendCIMessage();
                Log.d(TAG, "resendCIMessage success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "resendCIMessage failed," + ex.toString());
        }
		return ret;
	}

    /**
     * Forwards the message type and on/off state to the service together; returns -1 if the call
     * fails.
     */
    public int setCIMessageResendFlag(int type,boolean state){
		int ret =-1;
        Log.d(TAG, "entering setCIMessageResendFlag ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.setCIMessageResendFlag(type,state);
                Log.d(TAG, "setCIMessageResendFlag success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "setCIMessageResendFlag failed," + ex.toString());
        }
		return ret;
	}

    /**
     * Returns the service's mode value, or -1 if it cannot be reached.
     */
    public int getCIEnableMode(){
		int ret =-1;
        Log.d(TAG, "entering getCIEnableMode ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.getCIEnableMode();
                Log.d(TAG, "getCIEnableMode success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "getCIEnableMode failed," + ex.toString());
        }
		return ret;
	}

    /**
     * Forwards the boolean mode and returns the service's int status, or -1 on failure.
     */
    public int setCIEnableMode(boolean mode){
		int ret =-1;
        Log.d(TAG, "entering setCIEnableMode ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.setCIEnableMode(mode);
                Log.d(TAG, "setCIEnableMode success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "setCIEnableMode failed," + ex.toString());
        }
		return ret;
	}

    /**
     * Example: with no registered service, ret stays 0, so a caller comparing the result with
     * HC_CLOSE would see a closed state instead of an error.
     */
    public int getHCStatus(){
		int ret =0;
        Log.d(TAG, "entering getHCStatus ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.getHCStatus();
                Log.d(TAG, "getHCStatus success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "getHCStatus failed," + ex.toString());
        }
		return ret;
	}

    /**
     * Forwards the exit type, such as HC_EXIT_FORCE with value 1, and returns the service's result
     * or -1.
     */
    public int exitHC(int type){
		int ret =-1;
        Log.d(TAG, "entering exitHC ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.exitHC(type);
                Log.d(TAG, "exitHC success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "exitHC failed," + ex.toString());
        }
		return ret;
	}

    /**
     * Passes index unchanged to the service; -1 is returned if the call fails.
     */
    public int cancelInstallOP(int index){
		int ret =-1;
        Log.d(TAG, "entering cancelInstallOP ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.cancelInstallOP(index);
                Log.d(TAG, "cancelInstallOP success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "cancelInstallOP failed," + ex.toString());
        }
		return ret;
	}

    /**
     * Returns the remote status, with -1 on failure as for the other newer status queries.
     */
    public int getZiggoCbctStatus(){
		int ret =-1;
        Log.d(TAG, "entering getZiggoCbctStatus ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.getZiggoCbctStatus();
                Log.d(TAG, "getZiggoCbctStatus success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "getZiggoCbctStatus failed," + ex.toString());
        }
		return ret;
	}

    /**
     * Works the same way as the status query above, with the same -1 default.
     */
    public int getZiggoItvStatus(){
		int ret =-1;
        Log.d(TAG, "entering getZiggoItvStatus ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.getZiggoItvStatus();
                Log.d(TAG, "getZiggoItvStatus success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "getZiggoItvStatus failed," + ex.toString());
        }
		return ret;
	}

    /**
     * Returns an int rather than a boolean; -1 means the question never reached the service, and
     * any other value comes from it.
     */
    public int isScreenCaptureAllowed(){
		int ret =-1;
        Log.d(TAG, "entering isScreenCaptureAllowed ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.isScreenCaptureAllowed();
                Log.d(TAG, "isScreenCaptureAllowed success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "isScreenCaptureAllowed failed," + ex.toString());
        }
		return ret;
	}

    /**
     * Returns the module upgrade status reported by the service, or -1 when it is unreachable or
     * the call throws.
     */
    public int getCAMUpgrStatus(){
		int ret =-1;
        Log.d(TAG, "entering getCAMUpgrStatus ");
        try {
            if (createCiManagerIns() != null) {
                ret = ciManagerInterface.getCAMUpgrStatus();
                Log.d(TAG, "getCAMUpgrStatus success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }

        } catch (RemoteException ex) {
            Log.e(TAG, "getCAMUpgrStatus failed," + ex.toString());
        }
		return ret;
	}
}
