// Stand-in for the legacy firmware's channel manager (TV firmware, not on this host): no channel list is installed.
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.DtvCategory;
import com.ralsadex.tvmanager.vo.ProgramInfo;

import java.util.ArrayList;
import java.util.List;

public class TTvChannelManager {
    private static final TTvChannelManager INSTANCE = new TTvChannelManager();
    private int mCiopListType;
    private int mCategory;

    public static TTvChannelManager getInstance(Context context) {
        return INSTANCE;
    }

    public String getSystemCountryCode() {
        return tcl.os.TSystemProperties.get("persist.sys.country", "");
    }

    public ProgramInfo getCurrentProgramInfo() {
        return new ProgramInfo();
    }

    public synchronized boolean setCIOPChannelListType(int type) {
        mCiopListType = type;
        return true;
    }

    public synchronized int getCIOPChannelListType() {
        return mCiopListType;
    }

    public List<DtvCategory> getDtvCategoryList() {
        List<DtvCategory> list = new ArrayList<>();
        list.add(new DtvCategory(0, "All"));
        return list;
    }

    public synchronized int setSelectCategory(int index) {
        mCategory = index;
        return 0;
    }

    public synchronized int getSelectCategory() {
        return mCategory;
    }
}
