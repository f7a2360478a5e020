/*
 * Holds a record of three integer codes, five description strings and a list of message descriptor
 * strings, and moves it between processes as a Parcelable whose reading constructor mirrors
 * writeToParcel field for field.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TEwsInfo implements Parcelable {
    /**
     * Codes default to 0; the description strings start null and stay null until assigned.
     */
    public int mLocationTypeCode=0;
    public int mAuthority=0;
    public int mDisasterCode=0;
    public String mLocationCodeDes;
    public String mDisasterCodeDes;
    public String mDisasterPositionDes;
    public String mDisasterDateDes;
    public String mDisasterCharacteristicDes;
    public List<String> mMessageDescriptorList;

    /**
     * Only the list is created here, so a fresh instance has an empty descriptor list but null
     * strings.
     */
    public TEwsInfo() {
        mMessageDescriptorList = new ArrayList<>();
    }

    protected TEwsInfo(Parcel in) {
        mLocationTypeCode = in.readInt();
        mAuthority = in.readInt();
        mDisasterCode = in.readInt();
        mLocationCodeDes = in.readString();
        mDisasterCodeDes = in.readString();
        mDisasterPositionDes = in.readString();
        mDisasterDateDes = in.readString();
        mDisasterCharacteristicDes = in.readString();
        // createStringArrayList builds a new list from what writeStringList wrote; a null list
        // written out reads back as null.
        mMessageDescriptorList = in.createStringArrayList();
    }

    public static final Creator<TEwsInfo> CREATOR = new Creator<TEwsInfo>() {
        @Override
        public TEwsInfo createFromParcel(Parcel in) {
            return new TEwsInfo(in);
        }

        @Override
        public TEwsInfo[] newArray(int size) {
            return new TEwsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Three ints, five strings, then the list; the Parcel constructor must keep this order.
        parcel.writeInt(mLocationTypeCode);
        parcel.writeInt(mAuthority);
        parcel.writeInt(mDisasterCode);
        parcel.writeString(mLocationCodeDes);
        parcel.writeString(mDisasterCodeDes);
        parcel.writeString(mDisasterPositionDes);
        parcel.writeString(mDisasterDateDes);
        parcel.writeString(mDisasterCharacteristicDes);
        parcel.writeStringList(mMessageDescriptorList);
    }
}
