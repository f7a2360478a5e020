/*
 * Holds one credit entry as four strings (role, organization, person and character names) and
 * carries it between processes as a Parcelable. Objects come from the constructors or CREATOR, and
 * the getters and setters touch single fields. The parcel form is those four strings in one fixed
 * order.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsCreditsInfo implements Parcelable {

    public String roleName;

    public String organizationName;

    public String personName;

    public String characterName;

    /**
     * Leaves all four names null.
     */
    public TMdsCreditsInfo() {
    }

    public TMdsCreditsInfo(String roleName, String organizationName, String personName, String characterName) {
        this.roleName = roleName;
        this.organizationName = organizationName;
        this.personName = personName;
        this.characterName = characterName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCharacterName() {
        return characterName;
    }

    public void setCharacterName(String characterName) {
        this.characterName = characterName;
    }

    /**
     * The four strings must be read in the same order writeToParcel uses, or, for example, the
     * person name ends up in the organization field.
     */
    protected TMdsCreditsInfo(Parcel in) {
        roleName = in.readString();
        organizationName = in.readString();
        personName = in.readString();
        characterName = in.readString();
    }

    /**
     * Null names are allowed here, because writeString records null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roleName);
        dest.writeString(organizationName);
        dest.writeString(personName);
        dest.writeString(characterName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a parcel through the protected constructor and supplies typed arrays
     * of this class.
     */
    public static final Creator<TMdsCreditsInfo> CREATOR = new Creator<TMdsCreditsInfo>() {
        @Override
        public TMdsCreditsInfo createFromParcel(Parcel in) {
            return new TMdsCreditsInfo(in);
        }

        @Override
        public TMdsCreditsInfo[] newArray(int size) {
            return new TMdsCreditsInfo[size];
        }
    };
}
