/*
 * Holds one program entry of a box-set list, as returned in pages by
 * TMdsManager.getBoxSetListsResultsInfos. The eight public fields are also exposed through getters
 * and setters, and the class implements Parcelable so instances cross Binder: writeToParcel
 * flattens the fields and the Parcel constructor, reached through CREATOR, reads them back in the
 * same sequence.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsProgramBoxSetLists implements Parcelable {
    public String crid;
    public String groupid;
    public String groupTitle;
    public String synopsis;
    /**
     * One String rather than a collection, even though the constructor parameter, the accessors
     * and the toString label call it keywordList.
     */
    public String keywords;
    public int index;
    public String programLogo;
    public String serviceLogo;


    /**
     * The keywordList argument is stored in the keywords field; the arguments follow the same
     * order as the parcel layout.
     */
    public TMdsProgramBoxSetLists(String crid, String groupid, String groupTitle, String synopsis, String keywordList, int index, String programLogo, String serviceLogo) {
        this.crid = crid;
        this.groupid = groupid;
        this.groupTitle = groupTitle;
        this.synopsis = synopsis;
        this.keywords = keywordList;
        this.index = index;
        this.programLogo = programLogo;
        this.serviceLogo = serviceLogo;
    }

    /**
     * Leaves every String field null and index 0 until set.
     */
    public TMdsProgramBoxSetLists() {

    }

    public String getCrid() {
        return crid;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getKeywordList() {
        return keywords;
    }

    public void setKeywordList(String keywordList) {
        this.keywords = keywordList;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    @Override
    public String toString() {
        // The label printed here differs from the class name, so log searches for these objects
        // should look for this text instead.
        return "TMdsBoxSetListsProgram{" +
                "crid='" + crid + '\'' +
                ", groupid='" + groupid + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", keywordList=" + keywords +
                ", index=" + index +
                ", programLogo='" + programLogo + '\'' +
                ", serviceLogo='" + serviceLogo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven Strings and one int are written; index sits sixth, so if it moves in this method
        // but not in the Parcel constructor, readInt would consume bytes of a String slot and
        // every later field would be misread.
        dest.writeString(this.crid);
        dest.writeString(this.groupid);
        dest.writeString(this.groupTitle);
        dest.writeString(this.synopsis);
        dest.writeString(this.keywords);
        dest.writeInt(this.index);
        dest.writeString(this.programLogo);
        dest.writeString(this.serviceLogo);
    }

    protected TMdsProgramBoxSetLists(Parcel in) {
        this.crid = in.readString();
        this.groupid = in.readString();
        this.groupTitle = in.readString();
        this.synopsis = in.readString();
        this.keywords = in.readString();
        this.index = in.readInt();
        this.programLogo = in.readString();
        this.serviceLogo = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR when unparcelling, for example when a List
     * of these entries comes back from the service.
     */
    public static final Creator<TMdsProgramBoxSetLists> CREATOR = new Creator<TMdsProgramBoxSetLists>() {
        @Override
        public TMdsProgramBoxSetLists createFromParcel(Parcel source) {
            return new TMdsProgramBoxSetLists(source);
        }

        @Override
        public TMdsProgramBoxSetLists[] newArray(int size) {
            return new TMdsProgramBoxSetLists[size];
        }
    };
}
