/*
 * Pairs a link with an image URL as a two-string Parcelable, which TMdsRelatedGroupInfo sends as
 * the elements of its related list.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Define the TMdsRelatedInfo info
 */
public class TMdsRelatedInfo implements Parcelable{

    public String href;            /**< href url */
    public String imageUrl;        /**< image url */

    /**
     * Stores both strings as given; either may be null.
     */
    public TMdsRelatedInfo(String href, String imageUrl) {
        this.href = href;
        this.imageUrl = imageUrl;
    }

    public TMdsRelatedInfo() {

    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "TMdsRelatedInfo{" +
                "href='" + href + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes href then imageUrl; the Parcel constructor must read them in that same order or the
     * two values swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
        dest.writeString(imageUrl);

    }

    protected TMdsRelatedInfo(Parcel in) {
        href = in.readString();
        imageUrl = in.readString();
    }

    /**
     * Android uses this public static CREATOR, found through the class loader that
     * TMdsRelatedGroupInfo passes in, to rebuild each element.
     */
    public static final Parcelable.Creator<TMdsRelatedInfo> CREATOR = new Parcelable.Creator<TMdsRelatedInfo>() {
        @Override
        public TMdsRelatedInfo createFromParcel(Parcel in) {
            return new TMdsRelatedInfo(in);
        }

        @Override
        public TMdsRelatedInfo[] newArray(int size) {
            return new TMdsRelatedInfo[size];
        }
    };
}
