/*
 * Extends the platform float point with a z coordinate, a second x/y pair and a visibility value,
 * adding cloning and Parcel transport. All six floats travel in the order x, y, z, x2, y2,
 * visibility. writeToParcel, readFromParcel and the Parcel constructor must keep this order
 * identical.
 */
package com.ralsadex.bean;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

public class EvaPoint extends PointF implements Cloneable, Parcelable {

    /**
     * z坐标
     */
    public float z;

    /**
     * 第二组x坐标
     */
    public float x2;

    /**
     * 第二组y坐标
     */
    public float y2;

    /**
     * 点的可见度
     */
    public float visibility;

    public EvaPoint() {
        super();
    }

    public EvaPoint(float x, float y) {
        super(x, y);
    }

    public EvaPoint(float x, float y, float z) {
        super(x, y);
        this.z = z;
    }

    public EvaPoint(float x, float y, float z,float x2, float y2) {
        super(x, y);
        this.z = z;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Only x and y come from the integer point; z, x2, y2 and visibility stay 0.
     */
    public EvaPoint(Point point) {
        super(point);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Every added field is a primitive float, so Object's shallow copy is already an
        // independent point. Because the override stays protected, EvaHand can still call it from
        // the same package.
        return super.clone();
    }

    @Override
    public String toString() {
        return "EvaPoint{" +
                "x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", x2=" + x2 +
                ", y2=" + y2 +
                ", visibility=" + visibility +
                '}';
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
        dest.writeFloat(this.z);
        dest.writeFloat(this.x2);
        dest.writeFloat(this.y2);
        dest.writeFloat(this.visibility);
    }

    /**
     * Overrides PointF's own readFromParcel, so a call through a PointF reference still reads all
     * six floats in this class's order.
     */
    @Override
    public void readFromParcel(Parcel source) {
        this.x = source.readFloat();
        this.y = source.readFloat();
        this.z = source.readFloat();
        this.x2 = source.readFloat();
        this.y2 = source.readFloat();
        this.visibility = source.readFloat();
    }


    public static final Parcelable.Creator<EvaPoint> CREATOR = new Parcelable.Creator<EvaPoint>() {
        @Override
        public EvaPoint createFromParcel(Parcel source) {
            return new EvaPoint(source);
        }

        @Override
        public EvaPoint[] newArray(int size) {
            return new EvaPoint[size];
        }
    };

    /**
     * The implicit no-argument super constructor runs first, then every field is set from the
     * parcel.
     */
    protected EvaPoint(Parcel in) {
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.z = in.readFloat();
        this.x2 = in.readFloat();
        this.y2 = in.readFloat();
        this.visibility = in.readFloat();
    }
}
