/*
 * Top of a three-level tree: a region text and a version number own a list of TOpenChipDimension,
 * and each dimension owns its TOpenChipLevel list. Parceling this object writes the whole tree,
 * because writeTypedList calls each dimension's writeToParcel, which in turn writes that
 * dimension's levels. Reading mirrors this through the CREATOR fields. toString walks the same
 * tree to build a multi-line description.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to store the open chip parental rating
 */

public class TOpenChipRating implements Parcelable {

    private static final String TAG = "TvOpenChipRating" ;

    protected String mRegionText;
    protected int mVersion;
    protected List<TOpenChipDimension> mDimensionList = null;

    public TOpenChipRating() {
        mDimensionList = new ArrayList<TOpenChipDimension>();
    }

    protected TOpenChipRating(Parcel in) {
        mRegionText = in.readString();
        mVersion = in.readInt();
        mDimensionList = in.createTypedArrayList(TOpenChipDimension.CREATOR);
    }

    public static final Creator<TOpenChipRating> CREATOR = new Creator<TOpenChipRating>() {
        @Override
        public TOpenChipRating createFromParcel(Parcel in) {
            return new TOpenChipRating(in);
        }

        @Override
        public TOpenChipRating[] newArray(int size) {
            return new TOpenChipRating[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText () {
        return mRegionText ;
    }

    public int getVersion() {
        return mVersion ;
    }

    public List<TOpenChipDimension> getDimensions() {
        return mDimensionList ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRegionText);
        dest.writeInt(mVersion);
        dest.writeTypedList(mDimensionList);
    }


    /**
     * Returns null rather than a string when the dimension list is null or empty, so callers that
     * log or concatenate the result must expect null.
     */
    public String toString() {
        String result = null ;
        if (mDimensionList == null ||
                mDimensionList.size() == 0) {
            return null ;
        }

        result = "{Region: " + mRegionText
                + ",Version: " + mVersion ;

        result += ",dimension: \n" ;
        int k = 0 ;
        // k is the zero-based position printed as each dimension's index; for example, a rating
        // with two dimensions prints index 0 and then index 1.
        for (TOpenChipDimension dimension : mDimensionList) {
            result += "\n" ;
            result = result + "{ index: " + k + ",dimensiontext: " + dimension.getText()
                    + ",isGrad: " + dimension.isGrad() + ",Levels:\n" ;

            k++ ;

            // getLevels also writes one debug log line per level, so building this string logs
            // every level. Null levels are left out of the output.
            List<TOpenChipLevel> levels = dimension.getLevels() ;
            if (dimension != null && levels != null && levels.size() != 0) {
                for (TOpenChipLevel level : levels) {
                    if (level != null) {
                        result = result + "{levelText: " + level.getText()
                                + ",levelAbbreviation:" + level.getAbbreviation()
                                + ",level.mBlock:" + level.isBlock() + "}\n";
                    }
                }
            }
        }

        return result ;

    }

}
