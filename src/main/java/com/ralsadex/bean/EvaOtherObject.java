/*
 * Holds one non-person detection behind getters and setters: a type string, a confidence and its
 * box. It carries these across a Parcel in the order type, quality, rect.
 */
package com.ralsadex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaOtherObject implements Parcelable {

    /**
     * 物品类型
     */
    private String type;

    /**
     * 物品置信度
     */
    private float quality;

    /**
     * 物品所在框
     */
    private EvaRect rect;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(float quality) {
        this.quality = quality;
    }

    public EvaRect getRect() {
        return rect;
    }

    public void setRect(EvaRect rect) {
        this.rect = rect;
    }

    public static final Parcelable.Creator<EvaOtherObject> CREATOR = new Parcelable.Creator<EvaOtherObject>() {
        @Override
        public EvaOtherObject createFromParcel(Parcel source) {
            return new EvaOtherObject(source);
        }

        @Override
        public EvaOtherObject[] newArray(int size) {
            return new EvaOtherObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type survives the round trip as null through writeString and readString.
        dest.writeString(this.type);
        dest.writeFloat(this.quality);
        // A null rect is written as a marker and read back as null; otherwise readParcelable
        // resolves EvaRect through the given class loader.
        dest.writeParcelable(this.rect, flags);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.quality = source.readFloat();
        this.rect = source.readParcelable(EvaRect.class.getClassLoader());
    }

    public EvaOtherObject() {
    }

    /**
     * CREATOR calls this constructor, which must read the same three values in the same order as
     * writeToParcel.
     */
    protected EvaOtherObject(Parcel in) {
        this.type = in.readString();
        this.quality = in.readFloat();
        this.rect = in.readParcelable(EvaRect.class.getClassLoader());
    }
}
