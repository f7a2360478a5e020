/*
 * Carries the detailed description of one program, including a list of credits entries, as a
 * Parcelable bean for passing between Android components. The credits list is written as a
 * Parcelable array and rebuilt as a new ArrayList on read, while creditsNum travels as a separate
 * int that no method compares with the list size. The no-arg constructor is the only path here
 * that guarantees a non-null, empty list, which writeToParcel relies on. Write order and read
 * order of the fields must match exactly.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Define the program detailed information
 */
public class TMdsProgramDetailInfo implements Parcelable{
    public String crid;                    /**< program ID */
    public String mainTitle;               /**< main title of the program */
    public String secondaryTitle;         /**< secondary title of the program */
    public String keywords;            /**< keywords for attribute of the program */
    public int creditsNum;                 /**< for CreditsItemList number of items */
    public List<TMdsCreditsInfo> creditsList;   /**< list of CreditsItem */
    public String parentalRating;          /**< parental rating info */
    public String explanatoryText;        /**< explanation/description of the program */
    public String imageUrl;               /**< for image url, including thumbnail, poster, screencap and logo */
    public boolean moreEpisodesAvailable; /**< for more episodes available or not */

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up here; writeToParcel calls creditsList.size(), so the list passed here must be non-null
     * before the object is parceled.
     */
    public TMdsProgramDetailInfo(String crid, String mainTitle, String secondaryTitle, String keywords, int creditsNum, List<TMdsCreditsInfo> creditsList, String parentalRating, String explanatoryText, String imageUrl, boolean moreEpisodesAvailable) {
        this.crid = crid;
        this.mainTitle = mainTitle;
        this.secondaryTitle = secondaryTitle;
        this.keywords = keywords;
        this.creditsNum = creditsNum;
        this.creditsList = creditsList;
        this.parentalRating = parentalRating;
        this.explanatoryText = explanatoryText;
        this.imageUrl = imageUrl;
        this.moreEpisodesAvailable = moreEpisodesAvailable;
    }

    /**
     * Starts with zero credits and an empty ArrayList, so writeToParcel can size its array at
     * once.
     */
    public TMdsProgramDetailInfo() {
        creditsNum = 0;
        creditsList = new ArrayList<TMdsCreditsInfo>();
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
     * Returns the single keywords string as stored; nothing here splits it into a list.
     */
    public String getKeywordList() {
        return keywords;
    }

    public void setKeywordList(String keywords) {
        this.keywords = keywords;
    }

    public int getCreditsNum() {
        return creditsNum;
    }

    /**
     * Sets only the count and leaves creditsList unchanged, so keeping the two in step is up to
     * the caller.
     */
    public void setCreditsNum(int creditsNum) {
        this.creditsNum = creditsNum;
    }

    /**
     * Returns the live list, so adding to it changes what writeToParcel later sends.
     */
    public List<TMdsCreditsInfo> getCreditsList() {
        return creditsList;
    }

    public void setCreditsList(List<TMdsCreditsInfo> creditsList) {
        this.creditsList = creditsList;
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

    public boolean isMoreEpisodesAvailable() {
        return moreEpisodesAvailable;
    }

    public void setMoreEpisodesAvailable(boolean moreEpisodesAvailable) {
        this.moreEpisodesAvailable = moreEpisodesAvailable;
    }

    @Override
    public String toString() {
        return "TMdsProgramDetailInfo{" +
                "crid='" + crid + '\'' +
                ", mainTitle='" + mainTitle + '\'' +
                ", secondaryTitle='" + secondaryTitle + '\'' +
                ", keywords='" + keywords + '\'' +
                ", creditsNum=" + creditsNum +
                ", creditsList=" + creditsList +
                ", parentalRating='" + parentalRating + '\'' +
                ", explanatoryText='" + explanatoryText + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", moreEpisodesAvailable=" + moreEpisodesAvailable +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(crid);
        dest.writeString(mainTitle);
        dest.writeString(secondaryTitle);
        dest.writeString(keywords);
        dest.writeInt(creditsNum);
        // Copies the list into a typed array sized to the list, so three credits give a length-3
        // array; writeParcelableArray then records the length and each element with its class
        // name.
        TMdsCreditsInfo[] creditsInfos = new TMdsCreditsInfo[creditsList.size()];
        creditsList.toArray(creditsInfos);
        dest.writeParcelableArray(creditsInfos, flags);
        dest.writeString(parentalRating);
        dest.writeString(explanatoryText);
        dest.writeString(imageUrl);
        dest.writeBoolean(moreEpisodesAvailable);
    }
    /**
     * Mirrors writeToParcel field for field: four strings, the count, the credits array, three
     * strings, then the boolean.
     */
    protected TMdsProgramDetailInfo(Parcel in) {
        crid = in.readString();
        mainTitle = in.readString();
        secondaryTitle = in.readString();
        keywords = in.readString();
        creditsNum = in.readInt();
        // The class loader lets the Parcel find TMdsCreditsInfo from the stored class names; the
        // array length, not creditsNum, decides how many entries the new list gets.
        Parcelable[] parcelables = in.readParcelableArray(TMdsCreditsInfo.class.getClassLoader());
        List<TMdsCreditsInfo> tList = new ArrayList<>(parcelables.length);
        for (Parcelable p : parcelables) {
            tList.add((TMdsCreditsInfo) p);
        }
        this.creditsList = tList;
        parentalRating = in.readString();
        explanatoryText = in.readString();
        imageUrl = in.readString();
        moreEpisodesAvailable = in.readBoolean();
    }
    /**
     * Public static CREATOR is the field Android's Parcel machinery requires to rebuild this type;
     * it delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<TMdsProgramDetailInfo> CREATOR = new Parcelable.Creator<TMdsProgramDetailInfo>() {
        @Override
        public TMdsProgramDetailInfo createFromParcel(Parcel in) {
            return new TMdsProgramDetailInfo(in);
        }

        @Override
        public TMdsProgramDetailInfo[] newArray(int size) {
            return new TMdsProgramDetailInfo[size];
        }
    };
}
