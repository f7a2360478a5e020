/*
 * Holds one detected body as plain public fields that Gson can fill from JSON and that Android can
 * pass between components as a Parcelable. The @SerializedName annotations let Gson accept several
 * key spellings for the id, the face id and the rectangle. writeToParcel, the Parcel constructor
 * and readFromParcel all walk the fields in one fixed order: six primitives, then the angle, rect
 * and attribute objects, then the point array. Any new field has to be added at the same position
 * in all three.
 */
package com.ralsadex.bean.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.bean.EvaAngle;
import com.ralsadex.bean.EvaPoint;
import com.ralsadex.bean.EvaRect;

import java.util.Arrays;

/**
 * @Description: body detect result
 */
public class EvaBody implements Parcelable {

    // body id
    @SerializedName(value="id",alternate = "bodyID")
    public int id;

    /**
     * Gson reads the key "faceId" or "faceID" into this field and writes it back as "faceId"; the
     * id field above likewise accepts "id" or "bodyID".
     */
    @SerializedName(value = "faceId", alternate = "faceID")
    public int faceId;

    // body quality
    public float quality;

    // body distance
    public float bodyDistance;

    // body rect
    @SerializedName(value = "rect" , alternate = {"rectAngle" , "rectangle"})
    public EvaRect rect;

    // key point number
    public int keyPointsNum;

    // body for angle
    public EvaAngle angle;

    //body  height
    public int height;

    //for body attribute
    public EvaBodyAttribute bodyAttribute;

    // key points info
    public EvaPoint[] points;

    public EvaBody() {
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(float quality) {
        this.quality = quality;
    }

    public float getBodyDistance() {
        return bodyDistance;
    }

    public void setBodyDistance(float bodyDistance) {
        this.bodyDistance = bodyDistance;
    }

    public EvaBodyAttribute getBodyAttribute() {
        return bodyAttribute;
    }

    public void setBodyAttribute(EvaBodyAttribute bodyAttribute) {
        this.bodyAttribute = bodyAttribute;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public EvaRect getRect() {
        return rect;
    }

    public void setRect(EvaRect rect) {
        this.rect = rect;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller show in this
     * object.
     */
    public EvaPoint[] getPoints() {
        return points;
    }

    public void setPoints(EvaPoint[] points) {
        this.points = points;
    }

    /**
     * keyPointsNum is stored apart from points and neither setter updates the other, so it and
     * points.length can differ unless the caller keeps them in step.
     */
    public int getKeyPointsNum() {
        return keyPointsNum;
    }

    public void setKeyPointsNum(int keyPointsNum) {
        this.keyPointsNum = keyPointsNum;
    }

    public EvaAngle getAngle() {
        return angle;
    }

    public void setAngle(EvaAngle angle) {
        this.angle = angle;
    }

    @Override
    public String toString() {
        // Arrays.toString is used for points because an array's own toString prints only its type
        // and hash; a null field prints as "null".
        return "EvaBody{" +
                "id=" + id +
                ", faceId=" + faceId +
                ", quality=" + quality +
                ", bodyDistance=" + bodyDistance +
                ", keyPointsNum=" + keyPointsNum +
                ", height=" + height +
                ", angle=" + angle +
                ", rect=" + rect +
                ", bodyAttribute=" + bodyAttribute +
                ", points=" + Arrays.toString(points) +
                '}';
    }
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel format: id, faceId, quality, bodyDistance, keyPointsNum,
        // height, then angle, rect, bodyAttribute and points.
        dest.writeInt(this.id);
        dest.writeInt(this.faceId);
        dest.writeFloat(this.quality);
        dest.writeFloat(this.bodyDistance);
        dest.writeInt(this.keyPointsNum);
        dest.writeInt(this.height);
        // writeParcelable records each nested object's class name before its data and writes a
        // null marker when the field is unset, so a body without an angle or attribute still
        // parcels.
        dest.writeParcelable(this.angle, flags);
        dest.writeParcelable(this.rect, flags);
        dest.writeParcelable(this.bodyAttribute, flags);
        // writeTypedArray writes the length and then each element's data without class names, so
        // readers must supply EvaPoint.CREATOR; a null array is written as length -1.
        dest.writeTypedArray(this.points, flags);
    }
    /**
     * Refills an existing instance in place, reading in exactly the order writeToParcel used; a
     * mismatch in order or type would shift every later field and misread the rest of the parcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.faceId = source.readInt();
        this.quality = source.readFloat();
        this.bodyDistance = source.readFloat();
        this.keyPointsNum = source.readInt();
        this.height = source.readInt();
        // Each nested type's class loader is passed so the class name recorded by writeParcelable
        // can be resolved to that type's CREATOR.
        this.angle = source.readParcelable(EvaAngle.class.getClassLoader());
        this.rect = source.readParcelable(EvaRect.class.getClassLoader());
        this.bodyAttribute = source.readParcelable(EvaBodyAttribute.class.getClassLoader());
        // createTypedArray returns null when the length read is -1, so a null points array comes
        // back as null.
        this.points = source.createTypedArray(EvaPoint.CREATOR);
    }
    /**
     * Used by CREATOR; it repeats the read sequence of readFromParcel, so the two must be changed
     * together.
     */
    protected EvaBody(Parcel in) {
        this.id = in.readInt();
        this.faceId = in.readInt();
        this.quality = in.readFloat();
        this.bodyDistance = in.readFloat();
        this.keyPointsNum = in.readInt();
        this.height = in.readInt();
        this.angle = in.readParcelable(EvaAngle.class.getClassLoader());
        this.rect = in.readParcelable(EvaRect.class.getClassLoader());
        this.bodyAttribute = in.readParcelable(EvaBodyAttribute.class.getClassLoader());
        this.points = in.createTypedArray(EvaPoint.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild EvaBody objects, and newArray serves
     * reads of typed EvaBody arrays.
     */
    public static final Parcelable.Creator<EvaBody> CREATOR = new Parcelable.Creator<EvaBody>() {
        @Override
        public EvaBody createFromParcel(Parcel source) {
            return new EvaBody(source);
        }

        @Override
        public EvaBody[] newArray(int size) {
            return new EvaBody[size];
        }
    };
}
