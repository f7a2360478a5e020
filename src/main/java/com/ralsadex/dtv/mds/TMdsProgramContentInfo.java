/*
 * Holds the descriptive data for one program (titles, logo and media URLs, free flag, duration,
 * rating and text) as a mutable bean that can be passed between Android components as a Parcel.
 * Every field is public and also has a getter and setter, so callers may use either. writeToParcel
 * and the Parcel constructor, reached through CREATOR, must handle the ten fields in the same
 * order, because a Parcel carries no field names and is read back strictly by position.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Define the program content related info
 */
public class TMdsProgramContentInfo implements Parcelable{
    public String crid;                /**< program ID */
    public String mainTitle;           /**< main title of the program */
    public String secondTitle;        /**< secondary title of the program */
    public String programLogo;         /**< program logo url */
    public String serviceLogo;         /**< service logo url */
    public String mediaUrl;            /**< media url */
    public boolean freeProgram;        /**< for free program or not */
    public int duration;               /**< program duration time */
    public String parentalRating;      /**< parental rating info */
    public String explanatoryText;     /**< explanation/description of the program*/

    /**
     * Stores each argument as given, with no checks; any string argument may be null, since
     * Parcel.writeString and readString carry null through unchanged.
     */
    public TMdsProgramContentInfo(String crid, String mainTitle, String secondTitle, String programLogo, String serviceLogo, String mediaUrl, boolean freeProgram, int duration, String parentalRating, String explanatoryText) {
        this.crid = crid;
        this.mainTitle = mainTitle;
        this.secondTitle = secondTitle;
        this.programLogo = programLogo;
        this.serviceLogo = serviceLogo;
        this.mediaUrl = mediaUrl;
        this.freeProgram = freeProgram;
        this.duration = duration;
        this.parentalRating = parentalRating;
        this.explanatoryText = explanatoryText;
    }

    /**
     * Leaves every String field null, freeProgram false and duration 0 until setters or direct
     * field writes fill them.
     */
    public TMdsProgramContentInfo() {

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

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public String getServiceLogo() {
        return serviceLogo;
    }

    public void setServiceLogo(String serviceLogo) {
        this.serviceLogo = serviceLogo;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public boolean getFreeProgram() {
        return freeProgram;
    }

    public void setFreeProgram(boolean freeProgram) {
        this.freeProgram = freeProgram;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    /**
     * Builds a debug string that wraps string fields in single quotes and prints the boolean and
     * int bare, so an unset title shows as mainTitle='null'.
     */
    @Override
    public String toString() {
        return "TMdsProgramContentInfo{" +
                "crid='" + crid + '\'' +
                ", mainTitle='" + mainTitle + '\'' +
                ", secondTitle='" + secondTitle + '\'' +
                ", programLogo='" + programLogo + '\'' +
                ", serviceLogo='" + serviceLogo + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", freeProgram=" + freeProgram +
                ", duration=" + duration +
                ", parentalRating='" + parentalRating + '\'' +
                ", explanatoryText='" + explanatoryText + '\'' +
                '}';
    }

    /**
     * Returns 0 because the object holds only strings and primitives and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order of six strings, the boolean, the int, then two strings;
     * flags goes unused because there are no nested Parcelables to pass it to.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(crid);
        dest.writeString(mainTitle);
        dest.writeString(secondTitle);
        dest.writeString(programLogo);
        dest.writeString(serviceLogo);
        dest.writeString(mediaUrl);
        dest.writeBoolean(freeProgram);
        dest.writeInt(duration);
        dest.writeString(parentalRating);
        dest.writeString(explanatoryText);
    }

    /**
     * Reads back in exactly the order writeToParcel used; changing the order on one side alone
     * shifts every later read, so reading duration before freeProgram, for example, would mix the
     * two values up without any error.
     */
    protected TMdsProgramContentInfo(Parcel in) {
        crid = in.readString();
        mainTitle = in.readString();
        secondTitle = in.readString();
        programLogo = in.readString();
        serviceLogo = in.readString();
        mediaUrl = in.readString();
        freeProgram = in.readBoolean();
        duration = in.readInt();
        parentalRating = in.readString();
        explanatoryText = in.readString();
    }
    /**
     * Android looks up this public static field by name to rebuild instances; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<TMdsProgramContentInfo> CREATOR = new Creator<TMdsProgramContentInfo>() {
        @Override
        public TMdsProgramContentInfo createFromParcel(Parcel in) {
            return new TMdsProgramContentInfo(in);
        }

        // Allocates an array of the requested size whose slots all start as null.
        @Override
        public TMdsProgramContentInfo[] newArray(int size) {
            return new TMdsProgramContentInfo[size];
        }
    };
}
