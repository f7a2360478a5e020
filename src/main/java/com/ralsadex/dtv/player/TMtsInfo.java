/*
 * Holds a mode value, a set id and a list of included type codes, and parcels them between
 * processes; the integer constants give type codes 0 to 18 and mode codes 0 to 6. The reading
 * constructor fills the list in the same order writeToParcel wrote it.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class TMtsInfo implements Parcelable {
    /**
     * Type codes run from 0 to 18 without gaps, with 0 as the invalid value.
     */
    public static final int EN_TCL_MTS_TYPE_INVALID = 0;
    public static final int EN_TCL_MTS_TYPE_MONO = 1;
    public static final int EN_TCL_MTS_TYPE_FORCED_MONO = 2;
    public static final int EN_TCL_MTS_TYPE_G_STEREO = 3;
    public static final int EN_TCL_MTS_TYPE_K_STEREO = 4;
    public static final int EN_TCL_MTS_TYPE_MONO_SAP = 5;
    public static final int EN_TCL_MTS_TYPE_STEREO_SAP = 6;
    public static final int EN_TCL_MTS_TYPE_DUAL_A = 7;
    public static final int EN_TCL_MTS_TYPE_DUAL_B = 8;
    public static final int EN_TCL_MTS_TYPE_DUAL_AB = 9;
    public static final int EN_TCL_MTS_TYPE_NICAM_MONO = 10;
    public static final int EN_TCL_MTS_TYPE_NICAM_STEREO = 11;
    public static final int EN_TCL_MTS_TYPE_NICAM_DUAL_A = 12;
    public static final int EN_TCL_MTS_TYPE_NICAM_DUAL_B = 13;
    public static final int EN_TCL_MTS_TYPE_NICAM_DUAL_AB = 14;
    public static final int EN_TCL_MTS_TYPE_HIDEV_MONO = 15;
    public static final int EN_TCL_MTS_TYPE_LEFT_LEFT = 16;
    public static final int EN_TCL_MTS_TYPE_RIGHT_RIGHT = 17;
    public static final int EN_TCL_MTS_TYPE_LEFT_RIGHT = 18;

    /**
     * Mode codes run from 0 to 6; NICAM_MAX, at 6, is the largest and sits one above NICAM_STEREO.
     */
    public static final int EN_TCL_MTS_MODE_MONO = 0;
    public static final int EN_TCL_MTS_MODE_DUAL = 1;
    public static final int EN_TCL_MTS_MODE_STEREO = 2;
    public static final int EN_TCL_MTS_MODE_NICAM_MONO = 3;
    public static final int EN_TCL_MTS_MODE_NICAM_DUAL = 4;
    public static final int EN_TCL_MTS_MODE_NICAM_STEREO = 5;
    public static final int EN_TCL_MTS_MODE_NICAM_MAX = 6;

    /**
     * Both annotations have no members and SOURCE retention, so they are discarded at compile
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TMtsMode{}

    @Retention(RetentionPolicy.SOURCE)
    public @interface TMtsType{}

    public int mMode;
    public int mSetId;
    /**
     * Created at declaration, so every constructor starts with an empty list that the Parcel
     * constructor then appends into.
     */
    public List<Integer> mIncludeTypeList = new ArrayList<>();

    /**
     * Protected, so outside this package only subclasses can create an empty instance: mode 0, set
     * id 0 and an empty list.
     */
    protected TMtsInfo() {
    }

    protected TMtsInfo(Parcel in) {
        mMode = in.readInt();
        mSetId = in.readInt();
        // int.class.getClassLoader() is null, which Parcel accepts for Integer elements since it
        // reads them without a loader.
        in.readList(mIncludeTypeList, int.class.getClassLoader());
    }

    public static final Creator<TMtsInfo> CREATOR = new Creator<TMtsInfo>() {
        @Override
        public TMtsInfo createFromParcel(Parcel in) {
            return new TMtsInfo(in);
        }

        @Override
        public TMtsInfo[] newArray(int size) {
            return new TMtsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Mode, set id, then the list, matching the reading constructor.
        parcel.writeInt(mMode);
        parcel.writeInt(mSetId);
        parcel.writeList(mIncludeTypeList);
    }
}
