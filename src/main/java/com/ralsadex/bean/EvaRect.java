/*
 * Gives RectF a public clone and a Parcelable creator. The box is read back through RectF's
 * readFromParcel, while writing and describeContents come from RectF itself.
 */
package com.ralsadex.bean;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The box of a detected target (left, top, right, bottom), parcelled as four floats.
 */
public class EvaRect extends RectF implements Cloneable, Parcelable {

    public EvaRect() {
        super();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // This class's Cloneable lets Object.clone return a field-by-field copy instead of
        // throwing.
        return super.clone();
    }

    public static final Parcelable.Creator<EvaRect> CREATOR = new Parcelable.Creator<EvaRect>() {
        @Override
        public EvaRect createFromParcel(Parcel source) {
            EvaRect rect = new EvaRect();
            rect.readFromParcel(source);
            return rect;
        }

        @Override
        public EvaRect[] newArray(int size) {
            return new EvaRect[size];
        }
    };
}
