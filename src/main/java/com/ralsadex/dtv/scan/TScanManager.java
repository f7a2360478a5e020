package com.ralsadex.dtv.scan;

import android.content.Context;
import android.media.tv.TvContract;
import android.media.tv.TvView;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.tvinput.TTvInputMgr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Client-side facade over the scan service. One shared instance is kept, and the remote interface
 * is cached in a static field that all instances share.
 */
public class TScanManager {
    private static final String TAG = "TScanManager";
    private Context mContext;

    /**
     * This is a cache of the remote binder interface. It is set again on every lookup and cleared
     * by the death recipient, so callers may see it become null between calls.
     */
    public static ITScanManager scanInterface = null;
    private static TScanManager tScanManager = null;
    private static boolean isBound = false;
    private WeakReference<TvView> mTvView;

    /**
     * Version of the Scan Manager.
     */
    public static final String ScanVersion = "1.0";

    /**
     * Service name for the scan manager.
     */
    public static final String ServiceName = "com.ralsadex.dtv.Scan";

    public static final String ScanModeKey = "tunemode";
    public static final String ScanModeValue = "scan";

    public static int EVENT_ATV_TUNE_FREQUENCY_CHANGE = 1000;
    public static int EVENT_ATV_SCAN_FINISHED = 1002;
    public static int EVENT_DTV_TUNE_FREQUENCY_CHANGE = 1024;
    public static int EVENT_DTV_SCAN_FINISHED = 1025;

    public TScanManager(Context context) {
        mContext = context;
    }

    /**
     * Always returns the same instance after the first call. Each call replaces the stored context
     * with the one passed in, so the last caller's context is used for TvView tuning. This method
     * is not synchronized.
     */
    public static TScanManager getInstance(Context context) throws RemoteException {
        Log.d(TAG, "getInstance,context:" + context);
        if (tScanManager == null) {
            tScanManager = new TScanManager(context);
        } else {
            tScanManager.mContext = context;
        }
        return tScanManager;
    }

    /**
     * Returns the cached interface if there is one, and otherwise looks up the binder by
     * ServiceName. Returns null when the service is not registered.
     */
    private static ITScanManager createScanRemoteIns() throws RemoteException {
        if (scanInterface != null) {
            return scanInterface;
        }
        IBinder service = TService.getService(ServiceName);
        if (service == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }

        // The death recipient is linked before the proxy is cached. After the remote process dies,
        // the next call looks the service up again instead of using a dead proxy.
        service.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                scanInterface = null;
            }
        }, 0);

        scanInterface = ITScanManager.Stub.asInterface(service);
        if (scanInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }

        return scanInterface;
    }

    public static String getScanVersion() {
        return ScanVersion;
    }


    /**
     * Holds the view only weakly, so this manager never keeps a destroyed view alive. Always
     * returns 0.
     */
    public int setTvView(TvView tvView) {
        Log.d(TAG, "setTvView,TvView:" + tvView);
        mTvView = new WeakReference<>(tvView);
        return 0;
    }

    /**
     * Start scan with the given TvView, or through the scan service if no TvView is given.
     * @return 0 if the scan was started on the TvView, otherwise the scan service result, -1 on failure.
     */
    public int startScan(TScanParam tScanParams, TvView tvView) {
        try {
            // When a TvView is passed, the scan is requested through a tune call rather than the
            // service. The bundle marks it with "tunemode"="scan" and carries the parameters under
            // the TScanParam class name, which the receiving input must read back with the same
            // key.
            if (tvView != null && tScanParams != null) {
                Bundle bundle = new Bundle();
                bundle.putString(ScanModeKey, ScanModeValue);
                bundle.putParcelable(TScanParam.class.getName(), tScanParams);
                Log.d(TAG, "startScan name=" +
                  TScanParam.class.getName() + "," + ScanModeKey + "=" + ScanModeValue);
                // The channel URI is built from -1, so it names no real channel and only the
                // bundle describes the scan. getTvInputID is called with 2 as it stands.
                tvView.tune(TTvInputMgr.getInstance(mContext).getTvInputID(2),
                        TvContract.buildChannelUri(-1), bundle);
                // Returns 0 once the tune request is issued. This does not mean the scan
                // succeeded.
                return 0;
            }

            // Fallback path. Returns -1 when the service is unreachable, when tScanParams is null,
            // or on a RemoteException.
            scanInterface = createScanRemoteIns();
            if (scanInterface != null && tScanParams != null) {
                Log.d(TAG, "startScan: " + tScanParams.toString());
                return scanInterface.startScan(tScanParams);
            }
            Log.d(TAG, "managerInterface is null, TScanParam: " + tScanParams);
            return -1;
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return -1;
        }
    }

    /**
     * Start scan with TScanParam on the TvView set before, or through the scan service.
     * @return 0 if the scan was started on the TvView, otherwise the scan service result, -1 on failure.
     */
    public int startScan(TScanParam tScanParams) {
        try {
            //TvView setted should be checked firstly.
            if (mTvView != null && mTvView.get() != null && tScanParams != null) {
                Bundle bundle = new Bundle();
                bundle.putString(ScanModeKey, ScanModeValue);
                bundle.putParcelable(TScanParam.class.getName(), tScanParams);
                Log.d(TAG, "startScan name=" +
                  TScanParam.class.getName() + "," + ScanModeKey + "=" + ScanModeValue);
                // get() is called a second time here. The view could be collected between the
                // check and this call.
                mTvView.get().tune(TTvInputMgr.getInstance(mContext).getTvInputID(
                  2), TvContract.buildChannelUri(-1), bundle);
                return 0;
            }

            scanInterface = createScanRemoteIns();
            if (scanInterface != null && tScanParams != null) {
                Log.d(TAG, "startScan: " + tScanParams.toString());
                return scanInterface.startScan(tScanParams);
            }
            Log.d(TAG, "managerInterface is null, TScanParam: " + tScanParams);
            return -1;
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return -1;
        }
    }

    /**
     * Stop scan
     *
     * @param streamPort for stream port.
     *
     * @return true if the stop was positive.
     */
    public boolean stopScan(int streamPort) {
        try {
            if (createScanRemoteIns() == null) {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return false;
            }
            // The result of createScanRemoteIns is read back through the static field rather than
            // a local variable.
            return scanInterface.stopScan(streamPort);
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return false;
    }

    /**
     * Get the list of detected bouquets.
     *
     * @param streamPort for stream port.
     *
     * @return list of bouquets, empty if none could be read
     */
    public List<TBouquetInfo> getBouquets(int streamPort) {
        List<TBouquetInfo> tmpList = new ArrayList<>();
        try {
            scanInterface = createScanRemoteIns();
            if (scanInterface != null) {
                List<TBouquetInfo> bouquets = scanInterface.getBouquets(streamPort);
                if (bouquets != null) {
                    Log.d(TAG, "tmpList size= " + bouquets.size());
                    tmpList.addAll(bouquets);
                    int i = 0;
                    // The counter only advances for non-null entries, but null entries are still
                    // copied into the returned list.
                    for (TBouquetInfo tmpBouquet : bouquets) {
                        if (tmpBouquet != null) {
                            Log.d(TAG, "getBouquets [" + i + "], " + tmpBouquet.getId()
                                    + ": " + tmpBouquet.getName());
                            i++;
                        }
                    }
                }
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return tmpList;
    }

    /**
     * Set the selected bouquet.
     *
     * &#064param bouquetId selected bouquet id.
     *
     * @return true if the bouquet was passed to the scan service
     */
    public boolean setBouquet(int bouquetId) {
        Log.d(TAG, "setBouquet bouquetId = " + bouquetId);
        boolean ret = true;
        try {
            if (createScanRemoteIns() != null) {
                scanInterface.setBouquet(bouquetId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                ret =  false;
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return false;
        }
        return ret;
    }

    /**
     * Get the list of target regions.
     *
     * @return list of TTargetRegion, null on failure
     */
    public List<TTargetRegion> getTargetRegionList() {
        try {
            if (createScanRemoteIns() != null) {
                return scanInterface.getTargetRegionList();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return null;
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return null;
        }
    }

    /**
     * Set the user selected target region.
     *
     * &#064param regionPreferred the preferred target region.
     *
     * @return  the scan service result, 0 on failure
     */
    public int setPreferredTargetRegion(TTargetRegion regionPreferred) {
        try {
            if (createScanRemoteIns() != null) {
                return scanInterface.setPreferredTargetRegion(regionPreferred);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return 0;
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return 0;
        }
    }

    /**
     * Get the groups of conflicting channels.
     *
     * @return List of TChannelConflictGroup, null on failure
     */
    public List<TChannelConflictGroup> getConflictGroups() {
        try {
            if (createScanRemoteIns() != null) {
                return scanInterface.getConflictGroups();
            } else {
                Log.d(TAG, "managerInterface is null");
                return null;
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return null;
        }
    }

    /**
     * select conflict program.
     *
     * &#064param selectInfos TChannelConflictSelectInfo List
     *
     * @return   the scan service result, 0 on failure
     */
    public int selectConflictProgram(List<TChannelConflictSelectInfo> selectInfos) {
        try {
            if (createScanRemoteIns() != null) {
                return  scanInterface.selectConflictProgram(selectInfos);
            } else {
                Log.d(TAG, "managerInterface is null");
                return 0;
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return 0;
        }
    }

    /**
     * get multi network List.
     *
     * &#064param dvbType dvbType
     * &#064param networkId networkId
     *
     * @return   List of TBroadcastNetwork
     */
    public List<TBroadcastNetwork> getMultiNetworkList(int dvbType, int networkId) {
        try {
            if (createScanRemoteIns() != null) {
                return  scanInterface.getMultiNetworkList(dvbType, networkId);
            } else {
                Log.d(TAG, "managerInterface is null");
                return null;
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return null;
        }
    }

    /**
     * set Favorite network id.
     * @param favNetWorkId The favorite network id
     * @return the scan service result, -1 on error
     */
    public int setFavoriteNetworkId(int favNetWorkId) {
        try {
            if (createScanRemoteIns() != null) {
                return scanInterface.setFavoriteNetworkId(favNetWorkId);
            } else {
                Log.d(TAG, "managerInterface is null");
                return -1;
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return -1;
        }
    }

    /**
     * get Favorite network id.
     * @return favorite network id
     */
    public int getFavoriteNetworkId() {
        try {
            if (createScanRemoteIns() != null) {
                return  scanInterface.getFavoriteNetworkId();
            } else {
                Log.d(TAG, "managerInterface is null");
                return -1;
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return -1;
        }
    }

}
