/*
 * Forwards satellite and unicable antenna settings calls from the app to a remote binder service
 * registered as ServiceName. getInstance builds one shared manager. Each forwarding method first
 * calls createRemoteIns, which looks up the binder through TService.getService, wraps it with
 * ITSatelliteManager.Stub.asInterface and caches it in the static satInterface. A death recipient
 * clears that cache, so the next call looks the service up again. When the service cannot be
 * reached or a RemoteException is thrown, a method logs and returns null for object results or -1
 * for int results. The int constant groups are the codes stored in the parcelable info classes.
 */
package com.ralsadex.dtv.satellite;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TSatManager {
    private final static String TAG = "TSatManager";
    /**
     * createRemoteIns looks the binder up under exactly this string, so the service side has to
     * register under the same name.
     */
    public final static String ServiceName = "com.ralsadex.dtv.SatManager";

    public final static int SAT_POSITION_UNDEF   = 0;
    public final static int SAT_POSITION_A       = 1;
    public final static int SAT_POSITION_B       = 2;
    public final static int SAT_POSITION_C       = 3;
    public final static int SAT_POSITION_D       = 4;
    @Retention(RetentionPolicy.SOURCE)
    public @interface SatPosition {}

    /**
     * Unlike the 22 kHz switch codes below, off is 0 here and on is 1.
     */
    public final static int LNB_POWER_OFF       = 0;
    public final static int LNB_POWER_ON        = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface LnbPower {}

    /**
     * These are ordinal codes from 0 to 18, not the numbers in their names; for example
     * LNB_FREQ_9750 is 4 and LNB_FREQ_9750_10600 is 15, so store the constant, not the figure.
     */
    public final static int LNB_FREQ_AUTO       = 0;
    public final static int LNB_FREQ_5150       = 1;
    public final static int LNB_FREQ_5750       = 2;
    public final static int LNB_FREQ_5950       = 3;
    public final static int LNB_FREQ_9750       = 4;
    public final static int LNB_FREQ_10000      = 5;
    public final static int LNB_FREQ_10050      = 6;
    public final static int LNB_FREQ_10450      = 7;
    public final static int LNB_FREQ_10600      = 8;
    public final static int LNB_FREQ_10700      = 9;
    public final static int LNB_FREQ_10750      = 10;
    public final static int LNB_FREQ_11250      = 11;
    public final static int LNB_FREQ_11300      = 12;
    public final static int LNB_FREQ_5150_5750  = 13;
    public final static int LNB_FREQ_5750_5150  = 14;
    public final static int LNB_FREQ_9750_10600 = 15;
    public final static int LNB_FREQ_11475      = 16;
    public final static int LNB_FREQ_9750_10700 = 17;
    public final static int LNB_FREQ_9750_10750 = 18;
    @Retention(RetentionPolicy.SOURCE)
    public @interface LnbFreqType {}

    /**
     * 0 turns DiSEqC switching off, and inputs A to D take 1 to 4.
     */
    public final static int DISEQC_COM_DISABLE  = 0;
    public final static int DISEQC_COM_A        = 1;
    public final static int DISEQC_COM_B        = 2;
    public final static int DISEQC_COM_C        = 3;
    public final static int DISEQC_COM_D        = 4;
    @Retention(RetentionPolicy.SOURCE)
    public @interface DiseqcInput {}

    /**
     * The order differs from the LNB power codes: 0 is auto, 1 is on and 2 is off, so a 0/1
     * boolean cannot be passed in directly.
     */
    public final static int SAT_22KSWITCH_AUTO  = 0;
    public final static int SAT_22KSWITCH_ON    = 1;
    public final static int SAT_22KSWITCH_OFF   = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Sat22kSwitch {}

    public final static int SAT_TONE_BURST_DISABLE = 0;
    public final static int SAT_TONE_BURST_A = 1;
    public final static int SAT_TONE_BURST_B = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface SatToneBurst {}

    /**
     * Universal is 0, and the two single-cable variants are 1 and 2.
     */
    public static final int SATELLITE_ANTENNA_UNIVERSAL = 0;
    public static final int SATELLITE_ANTENNA_SINGLE_CABLE = 1;
    public static final int SATELLITE_ANTENNA_SINGLE_CABLE_2 = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface SATELLITE_ANTENNA_TYPE {}

    /*
    * Remote call getService from ServiceManager
    * */
    private Context mContext;
    /**
     * Cached remote interface, shared through static state by every TSatManager. It is null until
     * the first successful lookup and goes back to null when the service's binder dies or
     * asInterface yields null.
     */
    public static ITSatelliteManager satInterface;
    /**
     * Singleton returned by getInstance; it stays null until the first call.
     */
    private static TSatManager tSatManager;

    /**
     * The first call builds the instance and then tries to connect early. Because the field is
     * assigned before the remote lookup, a failed lookup still returns a usable instance, and each
     * later method call retries the connection.
     */
    public static TSatManager getInstance(Context context) {
        if (tSatManager == null) {
            try {
                tSatManager = new TSatManager(context);
                ITSatelliteManager scanInterface = null;
                // This only warms the static satInterface cache; the local variable is read just
                // for the null log below.
                scanInterface = createRemoteIns();
                if (scanInterface == null) {
                    Log.e(TAG, "scanInterface is null");
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            // Later calls do not reconnect; they only replace the stored context with the latest
            // caller's.
            tSatManager.mContext = context;
        }
        return tSatManager;
    }

    /**
     * The constructor is public, so callers can skip getInstance, but every instance still shares
     * the static satInterface.
     */
    public TSatManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the cached interface when there is one; otherwise it fetches the binder, registers
     * for death notice, wraps it and caches it. It returns null when the service is not
     * registered.
     */
    private static ITSatelliteManager createRemoteIns() throws RemoteException {
        if (satInterface != null)
            return satInterface;

        IBinder b = TService.getService(TSatManager.ServiceName);
        if(b != null) {
            // Flag 0 is the standard value for linkToDeath. Clearing the cache on death is what
            // lets the next call pick up a restarted service instead of reusing a dead proxy.
            b.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    Log.i(TAG, "binderDied");
                    satInterface = null;
                }
            }, 0);
        } else {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }

        // The result is cached before the null check, so a null from asInterface also leaves the
        // cache empty and the lookup is retried on the next call.
        ITSatelliteManager iface = ITSatelliteManager.Stub.asInterface(b);
        satInterface = iface;

        if (null == iface) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }
        return iface;
    }

    /**
     * Pattern shared by every method below: make sure there is an interface, then forward the call
     * unchanged. A missing service or a RemoteException is logged at debug level and turned into
     * null or -1; it is never rethrown.
     */
    public List<TSatelliteOperatorInfo> getSatelliteOperatorList() {
        try {
            if (createRemoteIns() != null) {
                return satInterface.getSatelliteOperatorList();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    public List<TSatelliteInfo> getSatelliteListByOperator(int operatorId) {
        try {
            if (createRemoteIns() != null) {
                return satInterface.getSatelliteListByOperator(operatorId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * The info object is sent to the service through TSatelliteInfo.writeToParcel. The result is
     * the service's own int, or -1 when the call could not be made.
     */
    public int setSatelliteInfo(int satelliteId, TSatelliteInfo info) {
        try {
            if (createRemoteIns() != null) {
                return satInterface.setSatelliteInfo(satelliteId, info);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    public TSatelliteInfo getSatelliteInfo(int satelliteId) {
        try {
            if (createRemoteIns() != null) {
                return satInterface.getSatelliteInfo(satelliteId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    public TUnicableAntennaInfo getUnicableAntennaInfo() {
        try {
            if (createRemoteIns() != null) {
                return satInterface.getUnicableAntennaInfo();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    public int setUnicableAntennaInfo(TUnicableAntennaInfo info) {
        try {
            if (createRemoteIns() != null) {
                return satInterface.setUnicableAntennaInfo(info);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * The returned list is built on the receiving side through TUnicableBandInfo.CREATOR. A null
     * means the call failed, as distinct from an empty list sent by the service.
     */
    public List<TUnicableBandInfo> getUnicableBandFreqList(int odu, int band) {
        try {
            if (createRemoteIns() != null) {
                return satInterface.getUnicableBandFreqList(odu, band);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    public int setUnicableBandFreq(int odu, int band, int freqIndex, int freq) {
        try {
            if (createRemoteIns() != null) {
                return satInterface.setUnicableBandFreq(odu, band, freqIndex, freq);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    public TUnicableConfig getUnicableConfig () {
        try {
            if (createRemoteIns() != null) {
                return satInterface.getUnicableConfig();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * -1 stands for failure here, so a -1 sent back by the service cannot be told apart from one.
     */
    public int getUnicableFreq(int ubIndex) {
        try {
            if (createRemoteIns() != null) {
                return satInterface.getUnicableFreq(ubIndex);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    public int setUserSelectedSatelliteId(int satelliteId) {
        try {
            if (createRemoteIns() != null) {
                return satInterface.setUserSelectedSatelliteId(satelliteId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * As with getUnicableFreq, a result of -1 can come either from the service or from the failure
     * path.
     */
    public int getUserSelectedSatelliteId() {
        try {
            if (createRemoteIns() != null) {
                return satInterface.getUserSelectedSatelliteId();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

}
