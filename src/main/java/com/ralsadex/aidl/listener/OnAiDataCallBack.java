package com.ralsadex.aidl.listener;

import com.ralsadex.bean.EvaBean;

/**
 * This Interface is used to callback AI data results.
 */
public interface OnAiDataCallBack {

    /**
     * @param data result data
     */
    void onResult(EvaBean data);
}
