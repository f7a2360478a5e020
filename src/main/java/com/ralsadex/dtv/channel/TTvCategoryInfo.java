package com.ralsadex.dtv.channel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tv categoryInfo
 */
public class TTvCategoryInfo implements Parcelable {

    /**
     * The category index
     */
    public int catetoryIndex;
    /**
     * The category name
     */
    public String categoryName;

    /**
     * This no-argument constructor leaves the index at 0 and the name null.
     */
    public TTvCategoryInfo() {
    }

    /**
     * The Constructor of TTvCategoryInfo
     * @param catetoryIndex
     * @param categoryName
     */
    public TTvCategoryInfo(int catetoryIndex, String categoryName) {
        this.catetoryIndex = catetoryIndex;
        this.categoryName = categoryName;
    }

    /**
     * Get category name
     *@return category name
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Set category name
     *@param categoryName
     */

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Get category index
     *@return category index
     */
    public int getCatetoryIndex() {
        return catetoryIndex;
    }

    /**
     * Set category index
     *@param catetoryIndex
     */
    public void setCatetoryIndex(int catetoryIndex) {
        this.catetoryIndex = catetoryIndex;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: the int first, then the
     * string.
     */
    protected TTvCategoryInfo(Parcel in) {
        catetoryIndex = in.readInt();
        categoryName = in.readString();
    }

    /**
     * Write to the parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order breaks the parcel constructor, which reads the fields in the same
        // order.
        dest.writeInt(catetoryIndex);
        dest.writeString(categoryName);
    }

    /**
     * Describe contents
     *@return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TTvCategoryInfo> CREATOR = new Creator<TTvCategoryInfo>() {
        @Override
        public TTvCategoryInfo createFromParcel(Parcel in) {
            return new TTvCategoryInfo(in);
        }

        @Override
        public TTvCategoryInfo[] newArray(int size) {
            return new TTvCategoryInfo[size];
        }
    };
}
