/*
 * Reports the power/BGM state through one of two backends chosen by TDeviceInfo.isSupportTBuild():
 * on T builds it asks TTvInputMgr for the power status at index 0, otherwise it reads
 * TvChannelApi's system BGM status.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvchannelapi;

import android.content.Context;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvinput.TTvInputMgr;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

/**
 * 用于兼容调用tclx下的方法
 */

public class TTvChannelApi {
    public static boolean isBgmStatusOk(Context context){  //true  时 时开机状态
        if(TDeviceInfo.isSupportTBuild()){
            return TTvInputMgr.getInstance(context).getPowerStatus(0);
        }
        else{
            return TvChannelApi.getInstance().getSystemBGMStatus();
        }
    }
}
