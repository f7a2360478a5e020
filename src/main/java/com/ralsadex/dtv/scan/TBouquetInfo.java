package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bouquet (channel category): its id and name.
 */
public class TBouquetInfo implements Parcelable {
    public int id;
    public String name;

    public TBouquetInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    protected TBouquetInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static final Creator<TBouquetInfo> CREATOR = new Creator<TBouquetInfo>() {
        @Override
        public TBouquetInfo createFromParcel(Parcel in) {
            return new TBouquetInfo(in);
        }

        @Override
        public TBouquetInfo[] newArray(int size) {
            return new TBouquetInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
