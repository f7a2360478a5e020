/*
 * Bundles one processing result, made of person-presence info, the gesture switch flag, a gesture
 * result and an EvaBean, into a Parcelable so it can be passed between processes. Instances come
 * from a static pool shared by all of them: obtain() reuses a pooled object or allocates a new
 * one, and recycle() hands it back. Writing and both read paths use the same field order, so the
 * three must be changed together.
 */
package com.ralsadex.model.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pools;

import com.ralsadex.bean.EvaBean;

/**
 * Eva对Face人脸、Body人体、Skeleton骨骼数据结果的处理结果数据
 */

public class EvaDisposeResultInfo implements Parcelable {

    /**
     * Holds at most 10 idle instances; when it is full, release returns false and the recycled
     * object is simply dropped.
     */
    private static Pools.SimplePool<EvaDisposeResultInfo> sPool = new Pools.SimplePool<EvaDisposeResultInfo>(10);

    public static EvaDisposeResultInfo obtain() {
        EvaDisposeResultInfo evaDisposeResultInfo = sPool.acquire();
        return (evaDisposeResultInfo != null) ? evaDisposeResultInfo : new EvaDisposeResultInfo();
    }

    /**
     * Fields are not reset here, so a reused object still carries its previous data unless clear()
     * is called; releasing an object that is already pooled throws IllegalStateException.
     */
    public void recycle() {
        sPool.release(this);
    }

    public void destroyPool() {
        if (sPool != null) {
            sPool = null;
        }
    }


    //Gesture手势数据结果

    private HasPersonInfo hasPersonInfo;  //是否有人状态信息

    private boolean isGestureOpenState; //手势开关状态

    private GestureResultInfo gestureResultInfo; //手势数据结果

    private EvaBean evaTclBean; //TCL定制化的Evabean类的数据

    public HasPersonInfo getHasPersonInfo() {
        return hasPersonInfo;
    }

    public void setHasPersonInfo(HasPersonInfo hasPersonInfo) {
        this.hasPersonInfo = hasPersonInfo;
    }

    public boolean isGestureOpenState() {
        return isGestureOpenState;
    }

    public void setGestureOpenState(boolean gestureOpenState) {
        isGestureOpenState = gestureOpenState;
    }

    public GestureResultInfo getGestureResultInfo() {
        return gestureResultInfo;
    }

    public void setGestureResultInfo(GestureResultInfo gestureResultInfo) {
        this.gestureResultInfo = gestureResultInfo;
    }


    //TCL定制化的公共数据
    public EvaBean getEvaTclBean() {
        return evaTclBean;
    }

    public void setEvaTclBean(EvaBean evaTclBean) {
        this.evaTclBean = evaTclBean;
    }


    public EvaDisposeResultInfo() {

    }

    /**
     * Nulls the three object references but leaves isGestureOpenState unchanged.
     */
    public void clear() {
        hasPersonInfo = null;
        gestureResultInfo = null;
        evaTclBean = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written with writeParcelable, which also records null, and the
        // boolean is written as one byte, 1 or 0; readFromParcel and the Parcel constructor read
        // in exactly this order.
        dest.writeParcelable(this.hasPersonInfo, flags);
        dest.writeByte(this.isGestureOpenState ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.gestureResultInfo, flags);
        dest.writeParcelable(this.evaTclBean, flags);
    }

    public void readFromParcel(Parcel source) {
        this.hasPersonInfo = source.readParcelable(HasPersonInfo.class.getClassLoader());
        this.isGestureOpenState = source.readByte() != 0;
        this.gestureResultInfo = source.readParcelable(GestureResultInfo.class.getClassLoader());
        this.evaTclBean = source.readParcelable(EvaBean.class.getClassLoader());
    }

    protected EvaDisposeResultInfo(Parcel in) {
        this.hasPersonInfo = in.readParcelable(HasPersonInfo.class.getClassLoader());
        this.isGestureOpenState = in.readByte() != 0;
        this.gestureResultInfo = in.readParcelable(GestureResultInfo.class.getClassLoader());
        this.evaTclBean = in.readParcelable(EvaBean.class.getClassLoader());
    }

    public static final Creator<EvaDisposeResultInfo> CREATOR = new Creator<EvaDisposeResultInfo>() {
        @Override
        public EvaDisposeResultInfo createFromParcel(Parcel source) {
            return new EvaDisposeResultInfo(source);
        }

        @Override
        public EvaDisposeResultInfo[] newArray(int size) {
            return new EvaDisposeResultInfo[size];
        }
    };
}
