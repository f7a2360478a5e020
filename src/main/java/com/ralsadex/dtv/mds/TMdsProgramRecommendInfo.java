/*
 * Holds a recommended program's ID, titles, keywords, rating, description and image URL as a
 * Parcelable bean of seven strings. Its parcel format is just those seven strings in declaration
 * order, written by writeToParcel and read back in the same order by the Parcel constructor that
 * CREATOR calls. It has no nested objects or lists, so a null in any field passes through
 * unchanged.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Define the program recommended info
 */
public class TMdsProgramRecommendInfo implements Parcelable{
    public String crid;               /**< program ID */
    public String mainTitle;            /**< main title of the program */
    public String secondaryTitle;  /**< secondary title of the program */
    public String keywords;             /**< keywords for attribute of the program */
    public String parentalRating;          /**< parental rating info */
    public String explanatoryText;  /**< explanation/description of the program*/
    public String imageUrl;               /**< for image url, including thumbnail, poster, screencap and logo */

    /**
     * Stores the seven strings as given with no checks; any of them may be null.
     */
    public TMdsProgramRecommendInfo(String crid, String mainTitle, String secondaryTitle, String keywords, String parentalRating, String explanatoryText, String imageUrl) {
        this.crid = crid;
        this.mainTitle = mainTitle;
        this.secondaryTitle = secondaryTitle;
        this.keywords = keywords;
        this.parentalRating = parentalRating;
        this.explanatoryText = explanatoryText;
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves all seven fields null until they are set.
     */
    public TMdsProgramRecommendInfo() {

    }

    public String getCrid() {
        return crid;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public void setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    /**
     * Returns the keywords string as stored, without splitting it.
     */
    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getParentalRating() {
        return parentalRating;
    }

    public void setParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
    }

    public String getExplanatoryText() {
        return explanatoryText;
    }

    public void setExplanatoryText(String explanatoryText) {
        this.explanatoryText = explanatoryText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Unlike the other string fields, keywords is printed without quotes, and crid appears under
     * the label programId.
     */
    @Override
    public String toString() {
        return "TMdsProgramRecommendInfo{" +
                "programId='" + crid + '\'' +
                ", mainTitle='" + mainTitle + '\'' +
                ", secondaryTitle='" + secondaryTitle + '\'' +
                ", keywordList=" + keywords +
                ", parentalRating='" + parentalRating + '\'' +
                ", explanatoryText='" + explanatoryText + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    /**
     * Returns 0 as the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings in declaration order; adding a field means appending it here and at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(crid);
        dest.writeString(mainTitle);
        dest.writeString(secondaryTitle);
        dest.writeString(keywords);
        dest.writeString(parentalRating);
        dest.writeString(explanatoryText);
        dest.writeString(imageUrl);
    }

    /**
     * Must read in the order writeToParcel wrote; reading imageUrl before explanatoryText, for
     * instance, would silently swap the two values.
     */
    protected TMdsProgramRecommendInfo(Parcel in) {
        crid = in.readString();
        mainTitle = in.readString();
        secondaryTitle = in.readString();
        keywords = in.readString();
        parentalRating = in.readString();
        explanatoryText = in.readString();
        imageUrl = in.readString();
    }
    /**
     * Required public static CREATOR; createFromParcel calls the protected constructor and
     * newArray gives a null-filled array.
     */
    public static final Creator<TMdsProgramRecommendInfo> CREATOR = new Creator<TMdsProgramRecommendInfo>() {
        @Override
        public TMdsProgramRecommendInfo createFromParcel(Parcel in) {
            return new TMdsProgramRecommendInfo(in);
        }

        @Override
        public TMdsProgramRecommendInfo[] newArray(int size) {
            return new TMdsProgramRecommendInfo[size];
        }
    };
}
