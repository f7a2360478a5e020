/*
 * Delivers parsed intent data to the presenter on the thread whose Looper was current at
 * construction. INTENT_DATA_RESULT messages pass their obj, which may be null, to setDataList, and
 * other message codes are ignored.
 */
package com.ralsadex.picture_business.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.ralsadex.picture_business.mvp.IPicturePresenter;
import com.ralsadex.picture_player.bean.PictureModel;

/**
 * 数据处理
 *
 */
public class DataHandler extends Handler {

    /**
     * 处理intent data
     */
    public static final int INTENT_DATA_RESULT = 0x1;
    private final IPicturePresenter mPicturePresenter;

    public DataHandler(IPicturePresenter presenter) {
        super(Looper.myLooper());
        this.mPicturePresenter = presenter;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what == INTENT_DATA_RESULT) {
            mPicturePresenter.setDataList((PictureModel) msg.obj);
        }
    }

}
