/*
 * Holds two strings for a CAS card, its id and its manufacturer id, and carries them across binder
 * calls as a Parcelable, such as in the list ITCasManager.getCardInfo returns.
 */
package com.ralsadex.dtv.cas;

import android.os.Parcel;
import android.os.Parcelable;

public class TCasCardInfo implements Parcelable {

    public String cardId;
    public String cardManufacturerId;

    public TCasCardInfo(String cardId, String cardManufacturerId){
        this.cardId = cardId;
        this.cardManufacturerId = cardManufacturerId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardManufacturerId() {
        return cardManufacturerId;
    }

    public void setCardManufacturerId(String cardManufacturerId) {
        this.cardManufacturerId = cardManufacturerId;
    }

    @Override
    public String toString() {
        return "TCasCardInfo{" +
                "cardId=" + cardId + '\'' +
                ", cardManufacturerId=" + cardManufacturerId + '\'' +
                '}';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes cardId and then cardManufacturerId; the Parcel constructor must read in this same
     * order, or the two fields swap.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardId);
        dest.writeString(cardManufacturerId);
    }

    protected TCasCardInfo(Parcel in) {
        cardId = in.readString();
        cardManufacturerId = in.readString();
    }

    /**
     * createTypedArrayList uses this CREATOR to rebuild each card on the receiving side.
     */
    public static final Creator<TCasCardInfo> CREATOR = new Creator<TCasCardInfo>() {
        @Override
        public TCasCardInfo createFromParcel(Parcel in) {
            return new TCasCardInfo(in);
        }

        @Override
        public TCasCardInfo[] newArray(int size) {
            return new TCasCardInfo[size];
        }
    };
}
