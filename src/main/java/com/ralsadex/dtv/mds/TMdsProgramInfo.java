/*
 * Describes one scheduled program event, with identifiers, titles, image, genre, rating, start and
 * end times, an on-demand value and a nested TMdsAttributes object, as a Parcelable bean. The
 * nested attributes travel through writeParcelable and readParcelable, so TMdsAttributes must
 * itself be Parcelable and provide a CREATOR. writeToParcel and the Parcel constructor handle the
 * eleven fields in one shared order that both must keep.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Define the program info
 */
public class TMdsProgramInfo implements Parcelable {
    public String crid;               /**< program ID defined from Crid, in string format */
    public long eventId;               /**< event ID */
    public String mainTitle;            /**< program title string */
    public String secondaryTitle;  /**< program secondary title string */
    public String imageUrl;               /**< string for icon or thumb */
    public String genre;                /**< string for genre, such as Drama(1x:Movie), Detective/Thriller(3x:Detective) */
    public String parentalRating;          /**< string for parental rating, such as 18 */
    public long startTime;              /**< program start time */
    public long endTime;                /**< program end time */
    /**
     * Kept as an int and written with writeInt; no method here checks or limits its value.
     */
    public int ondemandAvail;              /**< OnDemandAvailability - booleanType */
    public TMdsAttributes avcapAttr;       /**< attribute for more info */

    /**
     * Stores all eleven values as given; avcapAttr is kept by reference, not copied.
     */
    public TMdsProgramInfo(String crid, long eventId, String mainTitle, String secondaryTitle, String imageUrl,
                           String genre, String parentalRating, long startTime, long endTime, int ondemandAvail, TMdsAttributes avcapAttr) {
        this.crid = crid;
        this.eventId = eventId;
        this.mainTitle = mainTitle;
        this.secondaryTitle = secondaryTitle;
        this.imageUrl = imageUrl;
        this.genre = genre;
        this.parentalRating = parentalRating;
        this.startTime = startTime;
        this.endTime = endTime;
        this.ondemandAvail = ondemandAvail;
        this.avcapAttr = avcapAttr;
    }

    /**
     * Leaves the strings and avcapAttr null and the numbers 0; a null avcapAttr still round-trips,
     * since writeParcelable writes a null marker and readParcelable returns null for it.
     */
    public TMdsProgramInfo() {

    }

    public String getCrid() {
        return crid;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getParentalRating() {
        return parentalRating;
    }

    public void setParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getOndemandAvail() {
        return ondemandAvail;
    }

    public void setOndemandAvail(int ondemandAvail) {
        this.ondemandAvail = ondemandAvail;
    }

    public TMdsAttributes getAvcapAttr() {
        return avcapAttr;
    }

    public void setAvcapAttr(TMdsAttributes avcapAttr) {
        this.avcapAttr = avcapAttr;
    }

    /**
     * Labels crid as programId in the output and appends avcapAttr through its own toString, or
     * the text null when it is unset.
     */
    @Override
    public String toString() {
        return "TMdsProgramInfo{" +
                "programId='" + crid + '\'' +
                ", eventId=" + eventId +
                ", mainTitle='" + mainTitle + '\'' +
                ", secondaryTitle='" + secondaryTitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", genre='" + genre + '\'' +
                ", parentalRating='" + parentalRating + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", ondemandAvail=" + ondemandAvail +
                ", avcapAttr=" + avcapAttr +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(crid);
        dest.writeLong(eventId);
        dest.writeString(mainTitle);
        dest.writeString(secondaryTitle);
        dest.writeString(imageUrl);
        dest.writeString(genre);
        dest.writeString(parentalRating);
        // startTime and endTime are written as raw longs with no unit conversion, so the receiver
        // gets exactly the values set here.
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(ondemandAvail);
        // Passes 0 rather than the incoming flags to the nested object, and writes its class name
        // first so the reader can create the right type.
        dest.writeParcelable(avcapAttr, 0);
    }

    /**
     * Reads in writeToParcel's order: a string, a long, five strings, two longs, an int, then the
     * nested Parcelable.
     */
    protected TMdsProgramInfo(Parcel in) {
        crid = in.readString();
        eventId = in.readLong();
        mainTitle = in.readString();
        secondaryTitle = in.readString();
        imageUrl = in.readString();
        genre = in.readString();
        parentalRating = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        ondemandAvail = in.readInt();
        // The TMdsAttributes class loader is needed to resolve the class name written before the
        // nested object.
        avcapAttr = in.readParcelable(TMdsAttributes.class.getClassLoader());
    }
    /**
     * Android finds this public static field by name when unmarshalling; newArray returns a
     * null-filled array of the given size.
     */
    public static final Creator<TMdsProgramInfo> CREATOR = new Creator<TMdsProgramInfo>() {
        @Override
        public TMdsProgramInfo createFromParcel(Parcel in) {
            return new TMdsProgramInfo(in);
        }

        @Override
        public TMdsProgramInfo[] newArray(int size) {
            return new TMdsProgramInfo[size];
        }
    };
}
