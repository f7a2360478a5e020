/*
 * Holds one orientation as three float angles and moves it across a Parcel. writeToParcel,
 * readFromParcel and the Parcel constructor all use the order yaw, pitch, roll. That shared order
 * is the whole wire format, so a field added to one of them must be added to the others at the
 * same position.
 */
package com.ralsadex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaAngle implements Parcelable {

    /**
     * 偏航角
     */
    public float yaw;

    /**
     * 仰俯角
     */
    public float pitch;

    /**
     * 翻滚角
     */
    public float roll;


    public static final Parcelable.Creator<EvaAngle> CREATOR = new Parcelable.Creator<EvaAngle>() {
        @Override
        public EvaAngle createFromParcel(Parcel source) {
            return new EvaAngle(source);
        }

        @Override
        public EvaAngle[] newArray(int size) {
            return new EvaAngle[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only floats and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.yaw);
        dest.writeFloat(this.pitch);
        dest.writeFloat(this.roll);
    }

    public void readFromParcel(Parcel source) {
        this.yaw = source.readFloat();
        this.pitch = source.readFloat();
        this.roll = source.readFloat();
    }

    public EvaAngle() {
    }

    protected EvaAngle(Parcel in) {
        this.yaw = in.readFloat();
        this.pitch = in.readFloat();
        this.roll = in.readFloat();
    }

    @Override
    public String toString() {
        return "EvaAngle{" +
                "yaw=" + yaw +
                ", pitch=" + pitch +
                ", roll=" + roll +
                '}';
    }
}
