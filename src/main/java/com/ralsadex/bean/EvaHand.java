/*
 * Describes one detected hand and supports copying and Parcel transport: ids, bounding box,
 * orientation, gesture label and score, key points with per-point confidences, and a few flags.
 * The Gson annotations let JSON with any of the listed alternate keys fill the same field. clone
 * gives the copy its own rectangle and point objects. writeToParcel, readFromParcel and the Parcel
 * constructor share one field order, which starts with id and differs from the declaration order.
 */
package com.ralsadex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class EvaHand implements Cloneable, Parcelable {

    /**
     * 关键点个数
     */
    public int keyPointsNum;

    /**
     * 事件类型
     */
    @SerializedName(value = "eventType", alternate = {"event"})
    public int eventType = -1;

    /**
     * 手的id
     */
    @SerializedName(value = "id", alternate = {"handID"})
    public int id;

    /**
     * 与手关联的人脸id
     */
    @SerializedName(value = "faceId", alternate = {"faceID"})
    public int faceId;

    /**
     * 手的框
     */
    @SerializedName(value = "rect", alternate = {"rectangle", "rectAngle"})
    public EvaRect rect;

    /**
     * 角度信息
     */
    public EvaAngle angle;

    /**
     * 剪影和原图框的iou值
     */
    public float iouRect = 0.0f;

    /**
     * 手势
     */
    public int action = -1;

    /**
     * 手势可信度
     */
    public float actionScore;

    public float handDistance;

    /**
     * 手关键点数组
     */
    public EvaPoint[] points;

    /**
     * 手的关键点置信度
     */
    public float[] visibilities;

    /**
     * 捏撮分类可信度（关键点处于捏撮姿态的可信度）
     */
    public float classifyScore;

    /**
     * 是否持有物品(0为无，1为有)
     */
    public int isHoldingObjects;

    /**
     * 手掌朝向（0为手心，1为手背）
     */
    public int palmSide;

    @Override
    public EvaHand clone() throws CloneNotSupportedException {
        // super.clone copies every field by reference, so angle and visibilities stay shared with
        // the original; only rect and points are replaced below.
        EvaHand evaHand = (EvaHand) super.clone();
        if (evaHand.rect != null) {
            evaHand.rect = (EvaRect) evaHand.rect.clone();
        }

        // A null or empty points array is kept as it is. Otherwise each element is cloned into a
        // new array of the same length, so every element must be non-null.
        if (null != evaHand.points && evaHand.points.length > 0) {
            EvaPoint[] evaPoint = new EvaPoint[evaHand.points.length];
            for (int i = 0; i < evaPoint.length; i++) {
                evaPoint[i] = (EvaPoint) evaHand.points[i].clone();
            }
            evaHand.points = evaPoint;
        }

        return evaHand;
    }

    @Override
    public String toString() {
        return "EvaHand{" +
                "id=" + id +
                ", faceId=" + faceId +
                ", iouRect=" + iouRect +
                ", angle=" + angle +
                ", action=" + action +
                ", actionScore=" + actionScore +
                ", eventType=" + eventType +
                ", handDistance=" + handDistance +
                ", keyPointsNum=" + keyPointsNum +
                ", rect=" + rect +
                ", points=" + Arrays.toString(points) +
                ", visibilities=" + Arrays.toString(visibilities) +
                ", classifyScore=" + classifyScore +
                ", isHoldingObjects=" + isHoldingObjects +
                ", palmSide=" + palmSide +
                '}';
    }

    /*************************
     * implements Parcelable
     ************************/


    public static final Parcelable.Creator<EvaHand> CREATOR = new Parcelable.Creator<EvaHand>() {
        @Override
        public EvaHand createFromParcel(Parcel source) {
            return new EvaHand(source);
        }

        @Override
        public EvaHand[] newArray(int size) {
            return new EvaHand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id comes first and palmSide last. A field inserted here must be inserted at the same
        // place in readFromParcel and EvaHand(Parcel), or every later value is misread.
        dest.writeInt(this.id);
        dest.writeInt(this.faceId);
        dest.writeFloat(this.iouRect);
        // writeParcelable writes the class name before the fields, or a null marker, so angle and
        // rect may be null and are read back as null.
        dest.writeParcelable(this.angle, flags);
        dest.writeInt(this.action);
        dest.writeFloat(this.actionScore);
        dest.writeInt(this.eventType);
        dest.writeFloat(this.handDistance);
        dest.writeInt(this.keyPointsNum);
        dest.writeParcelable(this.rect, flags);
        // writeTypedArray writes the length and then, for each element, a presence flag and its
        // fields. createTypedArray rebuilds the array through EvaPoint.CREATOR, and a null array
        // is read back as null.
        dest.writeTypedArray(this.points, flags);
        // A null visibilities array is written as length -1 and read back as null by
        // createFloatArray.
        dest.writeFloatArray(this.visibilities);
        dest.writeFloat(this.classifyScore);
        dest.writeInt(this.isHoldingObjects);
        dest.writeInt(this.palmSide);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.faceId = source.readInt();
        this.iouRect = source.readFloat();

        this.angle = source.readParcelable(EvaAngle.class.getClassLoader());
        this.action = source.readInt();
        this.actionScore = source.readFloat();
        this.eventType = source.readInt();
        this.handDistance = source.readFloat();
        this.keyPointsNum = source.readInt();
        this.rect = source.readParcelable(EvaRect.class.getClassLoader());
        this.points = source.createTypedArray(EvaPoint.CREATOR);
        this.visibilities = source.createFloatArray();
        this.classifyScore = source.readFloat();
        this.isHoldingObjects = source.readInt();
        this.palmSide = source.readInt();
    }

    public EvaHand() {
    }

    /**
     * Every field is read from the parcel, so the -1 defaults of eventType and action are replaced
     * by the written values.
     */
    protected EvaHand(Parcel in) {
        this.id = in.readInt();
        this.faceId = in.readInt();
        this.iouRect = in.readFloat();

        this.angle = in.readParcelable(EvaAngle.class.getClassLoader());
        this.action = in.readInt();
        this.actionScore = in.readFloat();
        this.eventType = in.readInt();
        this.handDistance = in.readFloat();
        this.keyPointsNum = in.readInt();
        this.rect = in.readParcelable(EvaRect.class.getClassLoader());
        this.points = in.createTypedArray(EvaPoint.CREATOR);
        this.visibilities = in.createFloatArray();
        this.classifyScore = in.readFloat();
        this.isHoldingObjects = in.readInt();
        this.palmSide = in.readInt();
    }
}
