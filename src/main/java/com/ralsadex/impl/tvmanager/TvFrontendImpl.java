/*
 * Implements the frontend interface: the tuner count comes from THalManager, and the frontend type
 * is translated both ways between the SDK's FE_TYPE codes and the DTV-type enum held by
 * TDtvTypeManager. The LNA, status and version methods return fixed values.
 */
package com.ralsadex.impl.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.dtv.frontend.TFrontendStatus;
import com.ralsadex.impl.ITvFrontend;
import com.ralsadex.tvmanager.TDtvTypeManager;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;

import tvos.tv.thal.THalManager;

public class TvFrontendImpl implements ITvFrontend{
    private Context mContext = null;
    private static final String TAG = "TvFrontendImpl";
    /**
     * Single shared instance; the Context given at first creation serves all later calls.
     */
    private static TvFrontendImpl mTvFrontendInst = null;

    /**
     * No constant uses 1 or 4, so setFrontendType treats those codes like any unlisted value.
     */
    private static final int FE_TYPE_UNKNOWN = 0;
    private static final int FE_TYPE_AC = 2;
    private static final int FE_TYPE_CQAM = 3;
    private static final int FE_TYPE_DC = 5;
    private static final int FE_TYPE_SC = 6;
    private static final int FE_TYPE_TC = 7;
    private static final int FE_TYPE_ISDB_S = 8;
    private static final int FE_TYPE_ISDB_S3 = 9;
    private static final int FE_TYPE_ISDB_T = 10;
    private static final int FE_TYPE_ISDB_C = 11;
    private static final int FE_TYPE_GC = 12;
    private static final int FE_TYPE_HYBRID = 13;

    private TvFrontendImpl(Context ctx) {
        Log.d("TVSDK","TvFrontendImpl,on new instance");
        mContext = ctx;
    }

    public static TvFrontendImpl getInstance(Context ctx) {
        if (null != mTvFrontendInst) {
            return mTvFrontendInst;
        }

        mTvFrontendInst = new TvFrontendImpl(ctx);

        return mTvFrontendInst;
    }

    @Override
    public boolean getAntennaLnaStatus() {
        return false;
    }

    @Override
    public boolean setAntennaLnaStatus(boolean enable) {
        return false;
    }

    @Override
    public int getTunerCount() {
        // Asks THalManager afresh on each call; no count is cached.
        THalManager halManager = THalManager.getInstance(mContext);
        return halManager.getTunerCount();
    }

    @Override
    public int getFrontendType() {
        // Reads the current DTV type on each call and converts it to an FE_TYPE code; e.g. a DVBC
        // setting reads back as 5.
        TDtvTypeManager tm = TDtvTypeManager.getInstance(mContext);
        EnTCLDtvType type = tm.getDtvType();
        
        return convertFrontendType(type);
    }

    /**
     * A null type throws NullPointerException at the switch; enum values with no case map to
     * FE_TYPE_UNKNOWN.
     */
    private int convertFrontendType(EnTCLDtvType type) {
        int dtvType = FE_TYPE_UNKNOWN;
        
        switch(type) {
            case EN_TCL_DVBC:
                dtvType = FE_TYPE_DC;
                break;
    
            // Both DVBT and DVBT2 collapse to FE_TYPE_TC, so a DVBT2 setting read here and written
            // back through setFrontendType becomes DVBT.
            case EN_TCL_DVBT:
            case EN_TCL_DVBT2:
                dtvType = FE_TYPE_TC;
                break;
            
            case EN_TCL_DVBS:
                dtvType = FE_TYPE_SC;
                break;
            
            case EN_TCL_ATSC:
                dtvType = FE_TYPE_AC;
                break;
    
            case EN_TCL_DTMB:
                dtvType = FE_TYPE_GC;
                break;
                
            case EN_TCL_CQAM:
                dtvType = FE_TYPE_CQAM;
                break;

            // ISDB types
            case EN_TCL_ISDB_S:
                dtvType = FE_TYPE_ISDB_S;
                break;

            case EN_TCL_ISDB_S3:
                dtvType = FE_TYPE_ISDB_S3;
                break;

            case EN_TCL_ISDB:
                dtvType = FE_TYPE_ISDB_T;
                break;

            case EN_TCL_ISDB_C:
                dtvType = FE_TYPE_ISDB_C;
                break;
                
            case EN_TCL_ALL:
                dtvType = FE_TYPE_HYBRID;
                break;
    
            default:
                dtvType = FE_TYPE_UNKNOWN;
            break;
        }
    
        return dtvType;
    }

    @Override
    public int setFrontendType(int type) {
        // FE_TYPE_UNKNOWN, FE_TYPE_HYBRID and any unlisted code select the same default, the value
        // FE_TYPE_HYBRID maps from; e.g. setFrontendType(4) stores what setFrontendType(13)
        // stores, and reading back gives 13, not 4.
        EnTCLDtvType dvbtype = EnTCLDtvType.EN_TCL_ALL;
        switch (type) {
            case FE_TYPE_UNKNOWN:
                dvbtype = EnTCLDtvType.EN_TCL_ALL;
                break;

            case FE_TYPE_ISDB_S:
                dvbtype = EnTCLDtvType.EN_TCL_ISDB_S;
                break;
                    
            case FE_TYPE_ISDB_S3:
                dvbtype = EnTCLDtvType.EN_TCL_ISDB_S3;
                break;
    
            case FE_TYPE_ISDB_T:
                dvbtype = EnTCLDtvType.EN_TCL_ISDB;
                break;
    
            case FE_TYPE_ISDB_C:
                dvbtype = EnTCLDtvType.EN_TCL_ISDB_C;
                break;
    
            case FE_TYPE_DC:
                dvbtype = EnTCLDtvType.EN_TCL_DVBC;
                break;

            case FE_TYPE_TC:
                dvbtype = EnTCLDtvType.EN_TCL_DVBT;
                break;
                    
            case FE_TYPE_SC:
                dvbtype = EnTCLDtvType.EN_TCL_DVBS;
                break;
                    
            case FE_TYPE_AC:
                dvbtype = EnTCLDtvType.EN_TCL_ATSC;
                break;
                        
            case FE_TYPE_CQAM:
                dvbtype = EnTCLDtvType.EN_TCL_CQAM;
                break;
    
            case FE_TYPE_GC:
                dvbtype = EnTCLDtvType.EN_TCL_DTMB;
                break;
    
            case FE_TYPE_HYBRID:
                        dvbtype = EnTCLDtvType.EN_TCL_ALL;
                break;
                    
            default:
                        dvbtype = EnTCLDtvType.EN_TCL_ALL;
                break;
        }
        
        // The manager is fetched only after the switch, so every input, including unknown codes,
        // ends in a write.
        TDtvTypeManager manager = TDtvTypeManager.getInstance(mContext);
        manager.setDtvType(dvbtype); // EN_TCL_ALL is the default value
        
        // Returns 0 for every input, including unrecognised codes.
        return 0;
    }

    @Override
    public TFrontendStatus getFrontendStatus(int delivery) {
        return null;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

}
