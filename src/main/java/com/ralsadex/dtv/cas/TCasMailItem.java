/*
 * Holds one CAS mail entry (id, type, title, time and four flags) as a Parcelable value, returned
 * in lists by TCasManager.getMailItem. The parcel layout is id, mailType, title, time, then
 * isButton, isIcon, isRead and isDel. The Parcel constructor and writeToParcel must keep that
 * order in step.
 */
package com.ralsadex.dtv.cas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are public and also reachable through accessors; values are stored without checks, and
 * title may be null.
 */
public class TCasMailItem implements Parcelable {
    public int id;
    public int mailType;
    public String title;
    public int time;
    public boolean isButton;
    public boolean isIcon;
    public boolean isRead; // mail is read or not
    public boolean isDel; // mail is deleted or not

    /**
     * Reads back the layout writeToParcel produces; the four booleans are read in the same order
     * they were written, so swapping two of them would silently exchange their values.
     */
    protected TCasMailItem(Parcel in) {
        id = in.readInt();
        mailType = in.readInt();
        title = in.readString();
        time = in.readInt();
        isButton = in.readBoolean();
        isIcon = in.readBoolean();
        isRead = in.readBoolean();
        isDel = in.readBoolean();
    }

    public static final Creator<TCasMailItem> CREATOR = new Creator<TCasMailItem>() {
        @Override
        public TCasMailItem createFromParcel(Parcel in) {
            return new TCasMailItem(in);
        }

        @Override
        public TCasMailItem[] newArray(int size) {
            return new TCasMailItem[size];
        }
    };

    public TCasMailItem(int id, int mailType, String title, int time, boolean isButton,
            boolean isIcon, boolean isRead, boolean isDel) {
        this.id = id;
        this.mailType = mailType;
        this.title = title;
        this.time = time;
        this.isButton = isButton;
        this.isIcon = isIcon;
        this.isRead = isRead;
        this.isDel = isDel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMailType() {
        return mailType;
    }

    public void setMailType(int mailType) {
        this.mailType = mailType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTime() {
        return time;
    }

    /**
     * Stores the given value in time; it takes the place of a setter for that field.
     */
    public void getTime(int time) {
        this.time = time;
    }

    public boolean isButton() {
        return isButton;
    }

    public void setButton(boolean button) {
        isButton = button;
    }

    public boolean isIcon() {
        return isIcon;
    }

    /**
     * Assigns isIcon directly.
     */
    public void setisIcon(boolean isIcon) {
        this.isIcon = isIcon;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order for logging; a null title prints as the text null.
        return "TCasMailItem{" +
                "id=" + id +
                ", mailType=" + mailType +
                ", title=" + title +
                '\'' + ", time=" + time +
                ", isButton=" + isButton +
                ", isIcon=" + isIcon +
                ", isRead=" + isRead +
                ", isDel=" + isDel +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused. Keep this order aligned with the Parcel constructor: two ints, the
        // title, one int, then the four booleans.
        dest.writeInt(id);
        dest.writeInt(mailType);
        dest.writeString(title);
        dest.writeInt(time);
        dest.writeBoolean(isButton);
        dest.writeBoolean(isIcon);
        dest.writeBoolean(isRead);
        dest.writeBoolean(isDel);
    }
}
