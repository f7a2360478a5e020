/*
 * Describes one person-segmentation result with getters, setters and Parcel transport: the body id
 * it belongs to, an image, its box and a confidence. The fields are public as well as wrapped by
 * accessors, so both routes reach the same state.
 */
package com.ralsadex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaSegmentInfo implements Parcelable {

    /**
     * 人体id
     */
    public int bodyID;

    /**
     * 前景人物自带透明通道的图片
     */
    public EvaImage image;

    /**
     * 分割图片所在框
     */
    public EvaRect rect;

    /**
     * 分割图片置信度
     */
    public float quality;

    public int getBodyID() {
        return bodyID;
    }

    public void setBodyID(int bodyID) {
        this.bodyID = bodyID;
    }

    public EvaImage getImage() {
        return image;
    }

    public void setImage(EvaImage image) {
        this.image = image;
    }

    public EvaRect getRect() {
        return rect;
    }

    public void setRect(EvaRect rect) {
        this.rect = rect;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(float quality) {
        this.quality = quality;
    }

    public static final Parcelable.Creator<EvaSegmentInfo> CREATOR = new Parcelable.Creator<EvaSegmentInfo>() {
        @Override
        public EvaSegmentInfo createFromParcel(Parcel source) {
            return new EvaSegmentInfo(source);
        }

        @Override
        public EvaSegmentInfo[] newArray(int size) {
            return new EvaSegmentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is bodyID, image, rect, quality; readFromParcel and the Parcel constructor
        // must read in exactly this sequence.
        dest.writeInt(this.bodyID);
        // image and rect travel as Parcelables tagged with their class. Either may be null, and a
        // null is read back as null.
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.rect, flags);
        dest.writeFloat(this.quality);
    }

    public void readFromParcel(Parcel source) {
        this.bodyID = source.readInt();
        this.image = source.readParcelable(EvaImage.class.getClassLoader());
        this.rect = source.readParcelable(EvaRect.class.getClassLoader());
        this.quality = source.readFloat();
    }

    public EvaSegmentInfo() {
    }

    /**
     * CREATOR builds instances here, and readFromParcel repeats these reads so an existing
     * instance can be refilled.
     */
    protected EvaSegmentInfo(Parcel in) {
        this.bodyID = in.readInt();
        this.image = in.readParcelable(EvaImage.class.getClassLoader());
        this.rect = in.readParcelable(EvaRect.class.getClassLoader());
        this.quality = in.readFloat();
    }
}
