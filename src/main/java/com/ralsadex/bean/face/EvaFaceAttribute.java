/*
 * Groups per-face attribute values, nine ints followed by two floats, and parcels them in that
 * exact order, gender first and smile last. readFromParcel and the Parcel constructor read the
 * same sequence, so adding or moving a field means changing all three methods together. Gson can
 * fill the object from JSON keys that match the field names.
 */
package com.ralsadex.bean.face;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 属性 数据结果类
 */
public class EvaFaceAttribute implements Parcelable {

    //性别
    public int gender;

    // 是否戴了口罩
    public int mask;

    // 是否戴眼镜
    public int glass;

    //种族
    public int race;

    // 表情
    public int emotion;

    // 年龄
    public int age;

    public int beard;

    //  眼睛
    public int eye;

    // 嘴
    public int mouth;

    // 长相
    public float faceValue;

    // 微笑
    public float smile;

    public EvaFaceAttribute() {

    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine ints come first, then faceValue and smile as floats; both kinds take four bytes
        // in a parcel, so a reader that swapped an int read and a float read would not fail but
        // would get the raw bits of the wrong type.
        dest.writeInt(this.gender);
        dest.writeInt(this.mask);
        dest.writeInt(this.glass);
        dest.writeInt(this.race);
        dest.writeInt(this.emotion);
        dest.writeInt(this.age);
        dest.writeInt(this.beard);
        dest.writeInt(this.eye);
        dest.writeInt(this.mouth);
        dest.writeFloat(this.faceValue);
        dest.writeFloat(this.smile);
    }
    /**
     * Overwrites every field of an existing instance from a parcel written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.gender = source.readInt();
        this.mask = source.readInt();
        this.glass = source.readInt();
        this.race = source.readInt();
        this.emotion = source.readInt();
        this.age = source.readInt();
        this.beard = source.readInt();
        this.eye = source.readInt();
        this.mouth = source.readInt();
        this.faceValue = source.readFloat();
        this.smile = source.readFloat();
    }
    /**
     * Used only through CREATOR; keep its reads in step with readFromParcel above.
     */
    protected EvaFaceAttribute(Parcel in) {
        this.gender = in.readInt();
        this.mask = in.readInt();
        this.glass = in.readInt();
        this.race = in.readInt();
        this.emotion = in.readInt();
        this.age = in.readInt();
        this.beard = in.readInt();
        this.eye = in.readInt();
        this.mouth = in.readInt();
        this.faceValue = in.readFloat();
        this.smile = in.readFloat();
    }
    /**
     * Used when EvaFace reads its faceAttribute through readParcelable, which resolves this class
     * by the recorded name and calls createFromParcel.
     */
    public static final Parcelable.Creator<EvaFaceAttribute> CREATOR = new Parcelable.Creator<EvaFaceAttribute>() {
        @Override
        public EvaFaceAttribute createFromParcel(Parcel source) {
            return new EvaFaceAttribute(source);
        }

        @Override
        public EvaFaceAttribute[] newArray(int size) {
            return new EvaFaceAttribute[size];
        }
    };
}
