/*
 * Describes one application entry as seven strings: group ID, title, synopsis, two logo
 * references, an AIT URL and a package name. It can be sent between processes through Parcel.
 * Objects come from either constructor or from CREATOR, and plain getters and setters read and
 * replace single fields. The parcel constructor and writeToParcel must keep the same seven-field
 * order.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsApplicationInfo implements Parcelable {
    public String groupId;

    /**
     * 应用名称
     */
    public String title;

    /**
     * 应用简介
     */
    public String synopsis;

    /**
     * 方形LOGO
     */
    public String squreLogo;

    /**
     * 默认LOGO
     */
    public String defaultLogo;

    /**
     * 应用AITURL
     */
    public String aitUrl;

    public String packageName;

    /**
     * Leaves all seven fields null until setters or a parcel fill them.
     */
    public TMdsApplicationInfo() {
    }

    public TMdsApplicationInfo(String groupId, String title, String synopsis, String squreLogo, String defaultLogo,
            String aitUrl, String packageName) {
        this.groupId = groupId;
        this.title = title;
        this.synopsis = synopsis;
        this.squreLogo = squreLogo;
        this.defaultLogo = defaultLogo;
        this.aitUrl = aitUrl;
        this.packageName = packageName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getSqureLogo() {
        return squreLogo;
    }

    public void setSqureLogo(String squreLogo) {
        this.squreLogo = squreLogo;
    }

    public String getDefaultLogo() {
        return defaultLogo;
    }

    public void setDefaultLogo(String defaultLogo) {
        this.defaultLogo = defaultLogo;
    }

    public String getAitUrl() {
        return aitUrl;
    }

    public void setAitUrl(String aitUrl) {
        this.aitUrl = aitUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "TMdsApplicationInfo{" +
                "groupId='" + groupId + '\'' +
                ", title='" + title + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", squreLogo='" + squreLogo + '\'' +
                ", defaultLogo='" + defaultLogo + '\'' +
                ", aitUrl='" + aitUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    /**
     * Reads the strings in the exact order writeToParcel writes them. Swapping two lines here
     * would, for example, turn the title into the synopsis.
     */
    protected TMdsApplicationInfo(Parcel in) {
        groupId = in.readString();
        title = in.readString();
        synopsis = in.readString();
        squreLogo = in.readString();
        defaultLogo = in.readString();
        aitUrl = in.readString();
        packageName = in.readString();
    }

    /**
     * writeString accepts null and readString returns null for it, so a null field arrives as null
     * on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(title);
        dest.writeString(synopsis);
        dest.writeString(squreLogo);
        dest.writeString(defaultLogo);
        dest.writeString(aitUrl);
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel.readParcelable and typed arrays rebuild instances through the protected parcel
     * constructor.
     */
    public static final Creator<TMdsApplicationInfo> CREATOR = new Creator<TMdsApplicationInfo>() {
        @Override
        public TMdsApplicationInfo createFromParcel(Parcel in) {
            return new TMdsApplicationInfo(in);
        }

        @Override
        public TMdsApplicationInfo[] newArray(int size) {
            return new TMdsApplicationInfo[size];
        }
    };
}
