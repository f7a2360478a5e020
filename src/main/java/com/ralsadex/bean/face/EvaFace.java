/*
 * Holds one detected face as public fields that Gson can fill from JSON and Android can pass as a
 * Parcelable: counts, quality, distance, bounds, angle, attributes and a list of key points.
 * Alternate @SerializedName keys let one class read the id, the distance ("distance" or
 * "faceDistance") and the rectangle under different spellings. The parcel layout is fixed by
 * writeToParcel, and both the Parcel constructor and readFromParcel must read it back in the same
 * order. It differs from EvaBody's layout: rect comes before angle, and faceAttributeNum is placed
 * after faceAttribute.
 */
package com.ralsadex.bean.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.bean.EvaAngle;
import com.ralsadex.bean.EvaPoint;
import com.ralsadex.bean.EvaRect;

import java.util.List;

/**
 * @Description: Detection result class data structure
 */
public class EvaFace implements Parcelable {

    /**
     * Gson accepts "id" or "faceID" for this field and writes it as "id".
     */
    @SerializedName(value="id",alternate = "faceID")
    public int id;

    //人脸质量
    public float faceQuality;

    // 人脸距离
    @SerializedName(value="distance",alternate = "faceDistance")
    public float distance;

    // 人脸关键点个数
    public int faceKeyPointsNum;

    // 人脸特征点个数
    public int faceFeatureNum;

    // 人脸图片个数
    public int facePictureNum;

    // 人脸的rect
    @SerializedName(value="rect",alternate = {"rectAngle","faceRectangle"})
    public EvaRect rect;

    //人脸的角度
    public EvaAngle angle;

    //人脸属性个数
    public int faceAttributeNum;

    //人脸的属性
    public EvaFaceAttribute faceAttribute;

    // key point info 关键点信息
    public List<EvaPoint> points;

    public EvaFace() {
    }

    public int getFaceKeyPointsNum() {
        return faceKeyPointsNum;
    }

    public void setFaceKeyPointsNum(int faceKeyPointsNum) {
        this.faceKeyPointsNum = faceKeyPointsNum;
    }

    public int getFaceFeatureNum() {
        return faceFeatureNum;
    }

    public void setFaceFeatureNum(int faceFeatureNum) {
        this.faceFeatureNum = faceFeatureNum;
    }

    public int getFacePictureNum() {
        return facePictureNum;
    }

    public void setFacePictureNum(int facePictureNum) {
        this.facePictureNum = facePictureNum;
    }

    public EvaAngle getAngle() {
        return angle;
    }

    public void setAngle(EvaAngle angle) {
        this.angle = angle;
    }

    public EvaFaceAttribute getFaceAttribute() {
        return faceAttribute;
    }

    public void setFaceAttribute(EvaFaceAttribute faceAttribute) {
        this.faceAttribute = faceAttribute;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public EvaRect getRect() {
        return rect;
    }

    public void setRect(EvaRect rect) {
        this.rect = rect;
    }

    /**
     * Returns the stored list itself; when Gson gets no points key or the parcel held a null list,
     * this is null.
     */
    public List<EvaPoint> getPoints() {
        return points;
    }

    public void setPoints(List<EvaPoint> points) {
        this.points = points;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }

    public float getFaceQuality() {
        return faceQuality;
    }

    public void setFaceQuality(float faceQuality) {
        this.faceQuality = faceQuality;
    }

    /**
     * faceAttributeNum is set independently of faceAttribute; nothing here derives one from the
     * other.
     */
    public int getFaceAttributeNum() {
        return faceAttributeNum;
    }

    public void setFaceAttributeNum(int faceAttributeNum) {
        this.faceAttributeNum = faceAttributeNum;
    }

    @Override
    public String toString() {
        // points is a List, so its own toString prints each element, unlike the array in EvaBody,
        // which needs Arrays.toString.
        return "EvaFace{" +
                "id=" + id +
                ", faceQuality=" + faceQuality +
                ", distance=" + distance +
                ", faceKeyPointsNum=" + faceKeyPointsNum +
                ", faceFeatureNum=" + faceFeatureNum +
                ", facePictureNum=" + facePictureNum +
                ", rect=" + rect +
                ", angle=" + angle +
                ", faceAttribute=" + faceAttribute +
                ", faceAttributeNum=" + faceAttributeNum +
                ", points=" + points +
                '}';
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed order: id, faceQuality, distance, the three counts, rect, angle, faceAttribute,
        // faceAttributeNum, points; both readers below depend on it.
        dest.writeInt(this.id);
        dest.writeFloat(this.faceQuality);
        dest.writeFloat(this.distance);
        dest.writeInt(this.faceKeyPointsNum);
        dest.writeInt(this.faceFeatureNum);
        dest.writeInt(this.facePictureNum);
        // writeParcelable stores each nested object's class name before its data and writes a null
        // marker for a missing one.
        dest.writeParcelable(this.rect, flags);
        dest.writeParcelable(this.angle, flags);
        dest.writeParcelable(this.faceAttribute, flags);
        // This count sits after faceAttribute rather than with the other ints, so a reader that
        // grouped it with them would read the attribute's bytes as this int.
        dest.writeInt(this.faceAttributeNum);
        // writeTypedList writes the size and then each EvaPoint without its class name; a null
        // list is written as size -1.
        dest.writeTypedList(this.points);
    }

    /**
     * Refills this instance from a parcel produced by writeToParcel, in the identical order.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.faceQuality = source.readFloat();
        this.distance = source.readFloat();
        this.faceKeyPointsNum = source.readInt();
        this.faceFeatureNum = source.readInt();
        this.facePictureNum = source.readInt();
        this.rect = source.readParcelable(EvaRect.class.getClassLoader());
        this.angle = source.readParcelable(EvaAngle.class.getClassLoader());
        this.faceAttribute = source.readParcelable(EvaFaceAttribute.class.getClassLoader());
        this.faceAttributeNum = source.readInt();
        // createTypedArrayList returns null on size -1; otherwise it returns a new ArrayList built
        // element by element with EvaPoint.CREATOR.
        this.points = source.createTypedArrayList(EvaPoint.CREATOR);
    }

    /**
     * Called by CREATOR; its reads must stay identical to readFromParcel.
     */
    protected EvaFace(Parcel in) {
        this.id = in.readInt();
        this.faceQuality = in.readFloat();
        this.distance = in.readFloat();
        this.faceKeyPointsNum = in.readInt();
        this.faceFeatureNum = in.readInt();
        this.facePictureNum = in.readInt();
        this.rect = in.readParcelable(EvaRect.class.getClassLoader());
        this.angle = in.readParcelable(EvaAngle.class.getClassLoader());
        this.faceAttribute = in.readParcelable(EvaFaceAttribute.class.getClassLoader());
        this.faceAttributeNum = in.readInt();
        this.points = in.createTypedArrayList(EvaPoint.CREATOR);
    }

    /**
     * Android finds this static CREATOR by name when unparceling an EvaFace, and newArray serves
     * typed array reads.
     */
    public static final Parcelable.Creator<EvaFace> CREATOR = new Parcelable.Creator<EvaFace>() {
        @Override
        public EvaFace createFromParcel(Parcel source) {
            return new EvaFace(source);
        }

        @Override
        public EvaFace[] newArray(int size) {
            return new EvaFace[size];
        }
    };
}
