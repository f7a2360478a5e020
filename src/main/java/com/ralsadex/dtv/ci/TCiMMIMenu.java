package com.ralsadex.dtv.ci;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *TCiMMIMenu
 */
public class TCiMMIMenu implements Parcelable {
    private static final String TAG = "TCiMMIMenu";

    protected String title;
    protected String subtitle;
    protected String bottom;
    /**
     * The choice count is kept separately from itemList, so nothing guarantees it equals the array
     * length.
     */
    protected byte choice_nb;
    protected String[] itemList;

    public TCiMMIMenu() {
    }

    /**
     * The Constructor of TCiMMIMenu from a parcel
     * @param in
     */
    protected TCiMMIMenu(Parcel in) {
        // The read order must match writeToParcel exactly. The string array is read last, and
        // createStringArray returns null if a null array was written.
        title = in.readString();
        subtitle = in.readString();
        bottom = in.readString();
        choice_nb = in.readByte();
        itemList = in.createStringArray();
    }

    /**
     * Get title
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get sub title
     * @return  sub title
     */
    public String getSubtitle() {
        return subtitle;
    }
    /**
     * Get bottom
     * @return bottom
     */
    public String getBottom() {
        return bottom;
    }

    /**
     * Get itemNum
     * @return item num
     */
    public byte getItemNum() {
        // A byte caps the reported count at 127; larger counts wrap to negative values.
        return choice_nb;
    }

    /**
     * Get item list
     * @return item list
     */
    public String[] getItemList() {
        // This returns the stored array itself, so callers that modify it change this object.
        return itemList;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write to the parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order aligned with the parcel constructor: the three strings, then the count,
        // then the items.
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(bottom);
        dest.writeByte(choice_nb);
        dest.writeStringArray(itemList);
    }

    /**
     * Set MMIMenu
     * @param choiceNum item num
     * @param title title
     * @param subTitle sub title
     * @param bottom bottom
     * @param itemlist item list
     */
    public void setMMIMenu(byte choiceNum, String title, String subTitle, String  bottom, String[] itemlist){
        // The count and the item array are assigned independently, and nothing checks that they
        // agree.
        this.choice_nb = choiceNum;
        this.title = title;
        this.subtitle = subTitle;
        this.bottom = bottom;
        this.itemList = itemlist;
    }

    public static final Creator<TCiMMIMenu> CREATOR = new Creator<TCiMMIMenu>() {
        @Override
        public TCiMMIMenu createFromParcel(Parcel in) {
            return new TCiMMIMenu(in);
        }

        @Override
        public TCiMMIMenu[] newArray(int size) {
            return new TCiMMIMenu[size];
        }
    };

}
