/*
 * Represents one content rating as a group of strings: a domain, a rating system, a main rating
 * and an optional list of sub ratings. It also holds a large set of string constants for rating
 * systems and their ratings, each constant's value being the same text as its name. Instances come
 * from createRating, which rejects a null domain, system or rating and otherwise copies the sub
 * rating list in a private constructor. The getters hand back the stored values, and toString
 * joins them for logging.
 */
package com.ralsadex.dtv.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Content rating information represents a single rating.(refer:android/media/tv/TvContentRating.java)
 * It has domain (rating system),main rating and sub rating,or extend rating.
 * @hide
 */

public class TContentRating {
    /**
     * Set once by the private constructor; none of the four fields has a setter, and the
     * no-argument constructor leaves all of them null.
     */
    private String mDomain;
    /**
     * Name of the rating system, such as AU_TV; no check ties it to the prefix of mMainRating.
     */
    private String mRatingSystem;
    private String mMainRating;
    /**
     * Either a private copy of the caller's list or null when none was given; null is kept as null
     * rather than turned into an empty list.
     */
    private List<String> mSubRatings;

    /**
     * Log tag for the parameter error message in createRating.
     */
    private static final String TAG = "TContentRating";

    /**
     * Domain string callers can pass as the first argument of createRating, which itself accepts
     * any non-null domain.
     */
    public static final String DOMAIN_TVOS = "tvos.tv";
    public static final String TV_INPUT_LOCK = "TV_INPUT_LOCK";
    public static final String TV_CHANNEL_LOCK ="TV_CHANNEL_LOCK";
    /** common unrated **/
    public static final String AU_TV_NONE = "AU_TV_NONE";
    /**
     * Like AU_TV_NONE, an unrated value kept apart from its own system's group below.
     */
    public static final String SG_TV_NONE = "SG_TV_NONE";

    /** 'AU_TV' rating system constants */
    public static final String AU_TV = "AU_TV";
    /**
     * Ratings of one system carry its constant as a prefix, so AU_TV_PG pairs with AU_TV, as in
     * createRating(DOMAIN_TVOS, AU_TV, AU_TV_PG, null).
     */
    public static final String AU_TV_ALL = "AU_TV_ALL";
    public static final String AU_TV_P = "AU_TV_P";
    public static final String AU_TV_C = "AU_TV_C";
    public static final String AU_TV_G = "AU_TV_G";
    public static final String AU_TV_PG = "AU_TV_PG";
    public static final String AU_TV_M = "AU_TV_M";
    public static final String AU_TV_MA = "AU_TV_MA";
    public static final String AU_TV_R = "AU_TV_R";
    public static final String AU_TV_AV = "AU_TV_AV";

    /** 'NZ_TV' rating system constants */
    public static final String NZ_TV = "NZ_TV";
    public static final String NZ_TV_ALL = "NZ_TV_ALL";
    public static final String NZ_TV_G = "NZ_TV_G";
    public static final String NZ_TV_PG = "NZ_TV_PG";
    public static final String NZ_TV_M = "NZ_TV_M";
    public static final String NZ_TV_16 = "NZ_TV_16";
    public static final String NZ_TV_18 = "NZ_TV_18";
    public static final String NZ_TV_PGR = "NZ_TV_PGR";
    public static final String NZ_TV_OA = "NZ_TV_OA";

    /** 'BR_TV' rating system constants */
    public static final String BR_TV = "BR_TV";
    /**
     * Age levels and letter codes share one flat list; nothing in this class orders or ranks them.
     */
    public static final String BR_TV_L = "BR_TV_L";
    public static final String BR_TV_10 = "BR_TV_10";
    public static final String BR_TV_12 = "BR_TV_12";
    public static final String BR_TV_14 = "BR_TV_14";
    public static final String BR_TV_16 = "BR_TV_16";
    public static final String BR_TV_18 = "BR_TV_18";
    public static final String BR_TV_N = "BR_TV_N";
    public static final String BR_TV_S = "BR_TV_S";
    public static final String BR_TV_V = "BR_TV_V";
    public static final String BR_TV_D = "BR_TV_D";

    /**
     * 'CA_TV_EN' constants.
     * 'CA_TV' is used for TVPG, but has been renamed to 'CA_TV_EN' and 'CA_TV_FR' for
     * English and French respectively.
     */
    public static final String CA_TV_EN = "CA_TV_EN";
    /**
     * The English and French sets are separate systems, so a CA_TV_EN_ rating never shares a
     * prefix with a CA_TV_FR_ value.
     */
    public static final String CA_TV_EN_EXEMPT = "CA_TV_EN_EXEMPT";
    public static final String CA_TV_EN_C = "CA_TV_EN_C";
    public static final String CA_TV_EN_C8 = "CA_TV_EN_C8";
    public static final String CA_TV_EN_G = "CA_TV_EN_G";
    public static final String CA_TV_EN_PG = "CA_TV_EN_PG";
    public static final String CA_TV_EN_14 = "CA_TV_EN_14";
    public static final String CA_TV_EN_18 = "CA_TV_EN_18";

    /**
     * 'CA_TV_FR' constants.
     * 'CA_TV' is used for TVPG, but has been renamed to 'CA_TV_EN' and 'CA_TV_FR' for
     * English and French respectively.
     */
    public static final String CA_TV_FR = "CA_TV_FR";
    public static final String CA_TV_FR_E = "CA_TV_FR_E";
    public static final String CA_TV_FR_8 = "CA_TV_FR_8";
    public static final String CA_TV_FR_G = "CA_TV_FR_G";
    public static final String CA_TV_FR_13 = "CA_TV_FR_13";
    public static final String CA_TV_FR_16 = "CA_TV_FR_16";
    public static final String CA_TV_FR_18 = "CA_TV_FR_18";

    /** 'SG_TV' rating system constants */
    public static final String SG_TV = "SG_TV";
    /**
     * SG_TV_NONE, declared with the unrated constants, also carries this prefix.
     */
    public static final String SG_TV_G = "SG_TV_G";
    public static final String SG_TV_PG = "SG_TV_PG";
    public static final String SG_TV_PG13 = "SG_TV_PG13";
    public static final String SG_TV_NC16 = "SG_TV_NC16";
    public static final String SG_TV_M18 = "SG_TV_M18";
    public static final String SG_TV_R21 = "SG_TV_R21";

    /** 'US_TV' rating system constants */
    public static final String US_TV = "US_TV";
    public static final String US_TV_Y = "US_TV_Y";
    /**
     * TV content rating referred as 'TV-Y7' or 'Directed to older children'.
     */
    public static final String US_TV_Y7 = "US_TV_Y7";
    public static final String US_TV_G = "US_TV_G";
    public static final String US_TV_PG = "US_TV_PG";
    public static final String US_TV_14 = "US_TV_14";
    public static final String US_TV_MA = "US_TV_MA";
    /**
     * TV content rating descriptor of Fantasy Violence.
     */
    public static final String US_TV_FV = "US_TV_FV";
    /**
     * TV content rating descriptor of Dialogue.
     */
    public static final String US_TV_D = "US_TV_D";
    public static final String US_TV_L = "US_TV_L";
    public static final String US_TV_S = "US_TV_S";
    public static final String US_TV_V = "US_TV_V";

    /** 'US_MV' rating system constants */
    public static final String US_MV = "US_MV";
    public static final String US_MV_G = "US_MV_G";
    public static final String US_MV_PG = "US_MV_PG";
    public static final String US_MV_PG13 = "US_MV_PG13";
    public static final String US_MV_R = "US_MV_R";
    public static final String US_MV_NC17 = "US_MV_NC17";
    public static final String US_MV_X = "US_MV_X";

    /** 'KR_TV' rating system constants */
    public static final String KR_TV = "KR_TV";
    /**
     * KR_TV_7 is declared last, after KR_TV_19; declaration order carries no meaning.
     */
    public static final String KR_TV_ALL = "KR_TV_ALL";
    public static final String KR_TV_12 = "KR_TV_12";
    public static final String KR_TV_15 = "KR_TV_15";
    public static final String KR_TV_19 = "KR_TV_19";
    public static final String KR_TV_7 = "KR_TV_7";

    /** 'DVB' rating system constants, Europe-wide */
    public static final String DVB = "DVB";
    /**
     * Numbered levels run DVB_4 to DVB_21, with DVB_ALL last; as strings DVB_10 sorts before
     * DVB_4, so a numeric comparison has to parse the suffix.
     */
    public static final String DVB_4 = "DVB_4";
    public static final String DVB_5 = "DVB_5";
    public static final String DVB_6 = "DVB_6";
    public static final String DVB_7 = "DVB_7";
    public static final String DVB_8 = "DVB_8";
    public static final String DVB_9 = "DVB_9";
    public static final String DVB_10 = "DVB_10";
    public static final String DVB_11 = "DVB_11";
    public static final String DVB_12 = "DVB_12";
    public static final String DVB_13 = "DVB_13";
    public static final String DVB_14 = "DVB_14";
    public static final String DVB_15 = "DVB_15";
    public static final String DVB_16 = "DVB_16";
    public static final String DVB_17 = "DVB_17";
    public static final String DVB_18 = "DVB_18";
    public static final String DVB_19 = "DVB_19";
    public static final String DVB_20 = "DVB_20";
    public static final String DVB_21 = "DVB_21";
    public static final String DVB_ALL = "DVB_ALL";

    /** 'FR_DVB' rating system constants, for France */
    public static final String FR_DVB = "FR_DVB";
    /**
     * Listed out of numeric order; declaration order has no effect because each constant is an
     * independent string.
     */
    public static final String FR_DVB_10 = "FR_DVB_10";
    public static final String FR_DVB_12 = "FR_DVB_12";
    public static final String FR_DVB_16 = "FR_DVB_16";
    public static final String FR_DVB_18 = "FR_DVB_18";
    public static final String FR_DVB_4 = "FR_DVB_4";
    public static final String FR_DVB_5 = "FR_DVB_5";
    public static final String FR_DVB_6 = "FR_DVB_6";
    public static final String FR_DVB_7 = "FR_DVB_7";
    public static final String FR_DVB_8 = "FR_DVB_8";
    public static final String FR_DVB_9 = "FR_DVB_9";
    public static final String FR_DVB_11 = "FR_DVB_11";
    public static final String FR_DVB_13 = "FR_DVB_13";
    public static final String FR_DVB_14 = "FR_DVB_14";
    public static final String FR_DVB_15 = "FR_DVB_15";
    public static final String FR_DVB_17 = "FR_DVB_17";
    public static final String FR_DVB_U = "FR_DVB_U";

    /**'ISDB' rating system constants, Japan-wide **/
    public static final String ISDB = "ISDB";
    public static final String ISDB_4 = "ISDB_4";
    public static final String ISDB_5 = "ISDB_5";
    public static final String ISDB_6 = "ISDB_6";
    public static final String ISDB_7 = "ISDB_7";
    public static final String ISDB_8 = "ISDB_8";
    public static final String ISDB_9 = "ISDB_9";
    public static final String ISDB_10 = "ISDB_10";
    public static final String ISDB_11 = "ISDB_11";
    public static final String ISDB_12 = "ISDB_12";
    public static final String ISDB_13 = "ISDB_13";
    public static final String ISDB_14 = "ISDB_14";
    public static final String ISDB_15 = "ISDB_15";
    public static final String ISDB_16 = "ISDB_16";
    public static final String ISDB_17 = "ISDB_17";
    public static final String ISDB_18 = "ISDB_18";
    public static final String ISDB_19 = "ISDB_19";
    public static final String ISDB_20 = "ISDB_20";
    /**
     * ISDB_S is its own system prefix, so its ratings run ISDB_S_4 through ISDB_S_19, one level
     * fewer than ISDB_4 through ISDB_20 above.
     */
    public static final String ISDB_S = "ISDB_S";
    public static final String ISDB_S_4 = "ISDB_S_4";
    public static final String ISDB_S_5 = "ISDB_S_5";
    public static final String ISDB_S_6 = "ISDB_S_6";
    public static final String ISDB_S_7 = "ISDB_S_7";
    public static final String ISDB_S_8 = "ISDB_S_8";
    public static final String ISDB_S_9 = "ISDB_S_9";
    public static final String ISDB_S_10 = "ISDB_S_10";
    public static final String ISDB_S_11 = "ISDB_S_11";
    public static final String ISDB_S_12 = "ISDB_S_12";
    public static final String ISDB_S_13 = "ISDB_S_13";
    public static final String ISDB_S_14 = "ISDB_S_14";
    public static final String ISDB_S_15 = "ISDB_S_15";
    public static final String ISDB_S_16 = "ISDB_S_16";
    public static final String ISDB_S_17 = "ISDB_S_17";
    public static final String ISDB_S_18 = "ISDB_S_18";
    public static final String ISDB_S_19 = "ISDB_S_19";

    /**
     * System ES_DVB with ALL, X and C codes, then numbered levels 4 through 18.
     */
    public static final String ES_DVB ="ES_DVB";
    public static final String ES_DVB_ALL ="ES_DVB_ALL";
    public static final String ES_DVB_X = "ES_DVB_X";
    public static final String ES_DVB_C = "ES_DVB_C";
    public static final String ES_DVB_4 = "ES_DVB_4";
    public static final String ES_DVB_5 = "ES_DVB_5";
    public static final String ES_DVB_6 = "ES_DVB_6";
    public static final String ES_DVB_7 = "ES_DVB_7";
    public static final String ES_DVB_8 = "ES_DVB_8";
    public static final String ES_DVB_9 = "ES_DVB_9";
    public static final String ES_DVB_10 = "ES_DVB_10";
    public static final String ES_DVB_11 = "ES_DVB_11";
    public static final String ES_DVB_12 = "ES_DVB_12";
    public static final String ES_DVB_13 = "ES_DVB_13";
    public static final String ES_DVB_14 = "ES_DVB_14";
    public static final String ES_DVB_15 = "ES_DVB_15";
    public static final String ES_DVB_16 = "ES_DVB_16";
    public static final String ES_DVB_17 = "ES_DVB_17";
    public static final String ES_DVB_18 = "ES_DVB_18";

    /**
     * System AR_TV with its four ratings: ATP, SAM_13, SAM_16 and SAM_18.
     */
    public static final String AR_TV = "AR_TV";
    public static final String AR_TV_ATP = "AR_TV_ATP";
    public static final String AR_TV_SAM_13 = "AR_TV_SAM_13";
    public static final String AR_TV_SAM_16 = "AR_TV_SAM_16";
    public static final String AR_TV_SAM_18 = "AR_TV_SAM_18";
    /**
     * Not implemented; always returns null.
     **/
    public static TContentRating unflattenFromString(String ratingString) {
        return null;
    }

    /**
     * Not implemented; always returns null.
     * @see #unflattenFromString
     */
    public String flattenToString(){
        return null;
    }

    /**
     * Creates new {@code TContentRating} instance which has the main rating and the sub ratings.
     * @param domain The rating domain representing the rating system.
     * @param ratingSystem The main rating system.
     * @param rating The main rating.
     * @param subRatings The sub ratings.
     */
    public static TContentRating createRating(String domain, String ratingSystem,
                                              String rating, List<String>subRatings) {

        // All three strings are required, and only subRatings may be null; on failure the call
        // logs the values and returns null, so callers must check the result.
        if(domain == null || ratingSystem == null || rating == null){
            Log.d(TAG, "in createRating(),parmeter error,domain="
                    +domain+",ratingSystem="+ratingSystem+",rating="+rating);
            return null;
        }
        // Example: createRating(DOMAIN_TVOS, DVB, DVB_12, null) yields a rating whose
        // getSubRatings() returns null.
        return new TContentRating(domain, ratingSystem, rating, subRatings);
    }

    /**
     * Leaves every field null; only code in this package or a subclass can call it.
     */
    protected TContentRating() {
    }

    private TContentRating(String domain, String ratingSystem, String rating,
                       List<String>subRatings) {
        // No validation here, because createRating has already rejected nulls for these three.
        mDomain = domain;
        mRatingSystem = ratingSystem;
        mMainRating = rating;
        // Element-by-element copy, so later changes to the caller's list do not reach this rating;
        // the strings themselves are shared.
        if (subRatings != null) {
            mSubRatings = new ArrayList<>();
            for (int i = 0;i<subRatings.size();i++) {
                mSubRatings.add(subRatings.get(i));
            }
        } else {
            mSubRatings = null;
        }
    }

    /**
     * @hide
     */
    @Override
    public boolean equals(Object obj) {
        // Delegates to Object.equals, so two ratings with identical strings are equal only when
        // they are the same instance.
        return super.equals(obj);
    }

    /**
     * Returns the stored list itself, not a copy, or null when the rating was created without sub
     * ratings.
     */
    public List<String> getSubRatings() {
        return mSubRatings;
    }

    public String getRatingSystem() {
        return mRatingSystem;
    }

    public String getMainRating() {
        // Non-null for any instance built by createRating; the no-argument constructor leaves it
        // null.
        return mMainRating;
    }

    public String getDomain() {
        return mDomain;
    }

    @Override
    public String toString() {
        // Starts from Object.toString and appends the quoted fields; for domain tvos.tv, system
        // DVB, rating DVB_12 and sub ratings [X], the tail is ("tvos.tv","DVB","DVB_12","X").
        String ret = super.toString();
        // A null field prints as the word null inside its quotes.
        ret += "(\"" + mDomain + "\",\"" + mRatingSystem + "\",\"" + mMainRating + "\"";
        // With no sub ratings, only the three main fields appear before the closing parenthesis.
        if (mSubRatings != null) {
            for (int i = 0; i < mSubRatings.size(); i++) {
                ret += ",\"" + mSubRatings.get(i) + "\"";
            }
        }
        return ret + ")";
    }



}
