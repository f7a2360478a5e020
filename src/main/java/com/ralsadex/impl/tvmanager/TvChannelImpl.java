/*
 * Implements the channel interface over the tvmanager channel and function managers, the
 * TvChannelApi mux query and the factory manager. Most methods fetch a manager singleton on each
 * call and fall back to a fixed default when it is null, while the frontend-settings and network
 * queries build their result from the currently tuned mux.
 */
package com.ralsadex.impl.tvmanager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.dtv.frontend.TDvbcFrontendSettings;
import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;
import com.ralsadex.factory.FactoryManager;
import com.ralsadex.impl.ITvChannel;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.TTvFunctionManager;
import com.ralsadex.tvmanager.vo.DtvCategory;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.ProgramInfo;

import java.util.ArrayList;
import java.util.List;

public class TvChannelImpl implements ITvChannel {
    private static TvChannelImpl sInstance;

    private static String TAG = TvChannelImpl.class.getName();  
    private Context mContext;     
    
    private TvChannelImpl(Context ctx) {     
        mContext = ctx;     
    }     
    
    /**
     * Lazily creates one shared instance; the Context from the first call serves every later
     * manager lookup.
     */
    public static TvChannelImpl getInstance(Context ctx) {     
        Log.d(TAG, "getInstance");  
        if (sInstance == null) {     
            sInstance = new TvChannelImpl(ctx);     
        }     
        return sInstance;     
    }

    public int getCurrentChannelId() {
        Log.d(TAG, "getCurrentChannelId ");
        // Stays -1 when either the manager or its current program info is null.
        int channelId = -1;
        
        TTvChannelManager tm = TTvChannelManager.getInstance(mContext);
        if (tm != null) {
            ProgramInfo info = tm.getCurrentProgramInfo();
            if (info != null) {
                channelId = info.channelId;
            }          
        }
        Log.d(TAG, "getCurrentChannelId = " + channelId);
        return channelId;
    }

    public TFrontendSettings getChannelFrontendSettings(int channelId) {
        TFrontendSettings current = null;
        // getCurrentMuxInfo may return null, as in getChannelBroadcastNetwork.
        DvbMuxInfo mux = TvChannelApi.getInstance().getCurrentMuxInfo();
        if (mux == null) {
            Log.d(TAG, "getCurrentMuxInfo fail");
            return null;
        }
        // Antenna type 0 builds cable settings with frequency, converted modulation and symbol
        // rate from the mux; any other type yields base settings where only the frequency comes
        // from the mux.
        if (mux.antennaType == 0) {
            int mod = getTFrontendModulation(mux.mod);
            current = TDvbcFrontendSettings.builder().setFrequency(mux.freq).setModulation(mod).setSymbolrate(mux.symRate).build();
        } else {
            current = new TFrontendSettings(0,  1, mux.freq);
        }
        return current;
    }

    public TBroadcastNetwork getChannelBroadcastNetwork(int channelId) {
        DvbMuxInfo mux = TvChannelApi.getInstance().getCurrentMuxInfo();
        if (mux != null) {
            TBroadcastNetwork network = new TBroadcastNetwork();

            network.setNetworkId(mux.networkId);
            network.setOriginalNetworkId(mux.originalNetworkId);
            network.setTransportStreamId(mux.transportStreamId);
            network.setNetworkName(mux.networkName);
            // Network ids and name are copied from the current mux; the extension parameter is
            // always an empty string.
            network.setExtensionParam("");
           
            return network;

        } else {
            Log.d(TAG, "getCurrentMuxInfo fail");
            return null;
        }    
    }

    public int getBroadcastStatus(int channelId) {
        return -1;
    }

    public int setChannelListType(int type) {
        TTvChannelManager tm;     
        // Returns 0 only when the manager exists and accepts the type; a refusal or a missing
        // manager gives -1.
        int ret = -1;     
    
        Log.d(TAG, "setChannelListType type = " + type);
        tm = TTvChannelManager.getInstance(mContext);     
        if (tm != null) {     
           boolean ok = tm.setCIOPChannelListType(type);
           if (ok)
              ret = 0;
        }     
        return ret;     
    }

    public int getChannelListType() {
        Log.d(TAG, "getChannelListType");
        // Without a manager the reported list type is 0.
        int ret = 0;
        TTvChannelManager tm = TTvChannelManager.getInstance(mContext);     
        if (tm != null) {     
            ret = tm.getCIOPChannelListType();
        }
        return ret;
    }
    
    public boolean cloneDatabaseFile(String path, int mode) {
        TTvFunctionManager tm = TTvFunctionManager.getInstance(mContext);    
        // The first argument is passed on as the clone path with a third argument of 0; success
        // means the call returned exactly 0.
        int ret = tm.dbCloneSafely(path, mode, 0);
        return ret == 0;     
    }

    public boolean resetDatabase(int type) {     
        Log.e(TAG, "resetDatabase not support " + "resetType=" + type);
        // Only type 1 is acted on, by asking the factory manager to run its channelInit shell
        // command and reporting true; every other type returns false with no action.
        if (type == 1) {
            FactoryManager factoryManager = FactoryManager.getInstance(mContext);
            factoryManager.doShellExecute("channelInit");
            return true;
        }
        return false;     
    }

    public List<TBouquetInfo> getDtvCategoryList() {
        TTvChannelManager tm = TTvChannelManager.getInstance(mContext);     
        // Each DtvCategory becomes a TBouquetInfo with its index and name, in list order; with no
        // manager the result is null rather than empty.
        List<TBouquetInfo> list = new ArrayList<TBouquetInfo>();
        if (tm != null) {
            List<DtvCategory> categories = tm.getDtvCategoryList();
            for (DtvCategory c : categories) {
                list.add(new TBouquetInfo(c.catetoryIndex, c.categoryName));
            }
        } else {
            list = null;
        }
        return list;
    }

    public int setSelectCategory(int category) {
        // Defaults differ without a manager: setSelectCategory reports 0 while getSelectCategory
        // reports -1.
        int ret = 0;
        TTvChannelManager tm = TTvChannelManager.getInstance(mContext);     
        if (tm != null) {     
            ret = tm.setSelectCategory(category);
        }
        return ret;
    }

    public int getSelectCategory() {
        int ret = -1;
        TTvChannelManager tm = TTvChannelManager.getInstance(mContext);     
        if (tm != null) {     
            ret = tm.getSelectCategory();
        }
        return ret;
    }
    
    public int clearChannelList(int sourceId) {
        return 0;
    }

    public boolean getChannelTempUnlock(Uri uri){
        return false;
    }

    public boolean setChannelLock(Uri channelUri,boolean bLock) {
        return false;
    }

    /**
     * Shifts modulation codes 1 to 7 up by one to 2 to 8 and maps everything else, including 0 and
     * negatives, to 1; e.g. mux.mod 3 becomes 4.
     */
    private int getTFrontendModulation(int cqamMode) {
        int api = 1;
        switch (cqamMode) {
            case 1:
                api = 2;
                break;
            case 2:
                api = 3;
                break;
            case 3:
                api = 4;
                break;
            case 4:
                api = 5;
                break;
            case 5:
                api = 6;
                break;
            case 6:
                api = 7;
                break;
            case 7:
                api = 8;
                break;
            default :
                api = 1;
                break;
        }
        return api;
    }
}
