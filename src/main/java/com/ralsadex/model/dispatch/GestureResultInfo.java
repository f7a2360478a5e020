/*
 * Carries one gesture detection result as a Parcelable: a type string, an integer state, and two
 * flags for body/face qualification and the gesture switch. The parcel layout is string, int,
 * byte, byte, and writeToParcel, readFromParcel and the Parcel constructor must keep that order in
 * step.
 */
package com.ralsadex.model.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

//Gesture手势数据结果
public class GestureResultInfo implements Parcelable {

    private String gestureType; //手势类型

    private int gestureState; //手势检测状态

    private boolean isBodyFaceQualified; //人脸、人体检测是否满足检测条件

    private boolean isGestureOpenState;  //手势功能开关是否打开


    public String getGestureType() {
        return gestureType;
    }

    public void setGestureType(String gestureType) {
        this.gestureType = gestureType;
    }

    public int getGestureState() {
        return gestureState;
    }

    public void setGestureState(int gestureState) {
        this.gestureState = gestureState;
    }

    public boolean isBodyFaceQualified() {
        return isBodyFaceQualified;
    }

    public void setBodyFaceQualified(boolean bodyFaceQualified) {
        isBodyFaceQualified = bodyFaceQualified;
    }

    public boolean isGestureOpenState() {
        return isGestureOpenState;
    }

    public void setGestureOpenState(boolean gestureOpenState) {
        isGestureOpenState = gestureOpenState;
    }

    /**
     * Resets to an empty type, state 0 and not qualified; isGestureOpenState keeps its value, so a
     * cleared object can still report the switch as on.
     */
    public void clear() {
        gestureType = "";
        gestureState = 0;
        isBodyFaceQualified = false;
    }


    @Override
    public String toString() {
        // isGestureOpenState is not part of this string.
        return "GestureResultInfo{" +
                "gestureType='" + gestureType + '\'' +
                ", gestureState=" + gestureState +
                ", isBodyFaceQualified=" + isBodyFaceQualified +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gestureType);
        dest.writeInt(this.gestureState);
        // Booleans go out as a single byte, 1 for true, and come back as true for any nonzero
        // byte.
        dest.writeByte(this.isBodyFaceQualified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGestureOpenState ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        // readString returns null when a null type was written, so gestureType may be null after
        // reading even though clear() sets it to an empty string.
        this.gestureType = source.readString();
        this.gestureState = source.readInt();
        this.isBodyFaceQualified = source.readByte() != 0;
        this.isGestureOpenState = source.readByte() != 0;
    }

    public GestureResultInfo() {
    }

    protected GestureResultInfo(Parcel in) {
        this.gestureType = in.readString();
        this.gestureState = in.readInt();
        this.isBodyFaceQualified = in.readByte() != 0;
        this.isGestureOpenState = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GestureResultInfo> CREATOR = new Parcelable.Creator<GestureResultInfo>() {
        @Override
        public GestureResultInfo createFromParcel(Parcel source) {
            return new GestureResultInfo(source);
        }

        @Override
        public GestureResultInfo[] newArray(int size) {
            return new GestureResultInfo[size];
        }
    };
}
