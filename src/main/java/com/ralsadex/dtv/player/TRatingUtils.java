/*
 * Translates parental-rating levels between the integer codes used by the tuner side and
 * TContentRating objects, which carry a rating-system name, a main rating string and optional
 * sub-ratings. The public getBlockedRatings parses a level string and, for BR_TV, splits it into
 * an age nibble and a content nibble. It then dispatches on the system name to an int-to-string
 * helper and wraps the result in a rating under the "tvos.tv" domain. getRatingValue goes the
 * other way, reading the system name and main rating and dispatching to a string-to-int helper.
 * Every member is static and no mutable state is shared, so calls can come in any order.
 */
package com.ralsadex.dtv.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class TRatingUtils.
 */
public class TRatingUtils {
    /**
     * Log tag, the simple class name, used by every Log.d call below.
     */
    private static final String TAG = TRatingUtils.class.getSimpleName();

    // DVB
    private static final int DVB_AGE_NONE = 0;
    /**
     * DVB_ALL is mapped back to this level by DVBRatingObjectToInt, while DVBRatingIntToString has
     * no case for 3, so levels 0 to 3 all become "DVB_ALL" and return as 3.
     */
    private static final int DVB_AGE_3 = 3;
    private static final int DVB_AGE_4 = 4;
    private static final int DVB_AGE_5 = 5;
    private static final int DVB_AGE_6 = 6;
    private static final int DVB_AGE_7 = 7;
    private static final int DVB_AGE_8 = 8;
    private static final int DVB_AGE_9 = 9;
    private static final int DVB_AGE_10 = 10;
    private static final int DVB_AGE_11 = 11;
    private static final int DVB_AGE_12 = 12;
    private static final int DVB_AGE_13 = 13;
    private static final int DVB_AGE_14 = 14;
    private static final int DVB_AGE_15 = 15;
    private static final int DVB_AGE_16 = 16;
    private static final int DVB_AGE_17 = 17;
    private static final int DVB_AGE_18 = 18;
    private static final int DVB_AGE_19 = 19;
    private static final int DVB_AGE_20 = 20;
    private static final int DVB_AGE_21 = 21;

    // ISDB
    private static final int ISDB_AGE_NONE = 0;
    private static final int ISDB_AGE_4 = 4;
    private static final int ISDB_AGE_5 = 5;
    private static final int ISDB_AGE_6 = 6;
    private static final int ISDB_AGE_7 = 7;
    private static final int ISDB_AGE_8 = 8;
    private static final int ISDB_AGE_9 = 9;
    private static final int ISDB_AGE_10 = 10;
    private static final int ISDB_AGE_11 = 11;
    private static final int ISDB_AGE_12 = 12;
    private static final int ISDB_AGE_13 = 13;
    private static final int ISDB_AGE_14 = 14;
    private static final int ISDB_AGE_15 = 15;
    private static final int ISDB_AGE_16 = 16;
    private static final int ISDB_AGE_17 = 17;
    private static final int ISDB_AGE_18 = 18;
    private static final int ISDB_AGE_19 = 19;
    private static final int ISDB_AGE_20 = 20;

    // AU
    private static final int LEVEL_AU_TV_ALL = 3;
    /**
     * Together with LEVEL_AU_TV_ALL, these are the lowest level of each band that
     * auRatingLevelInt2String maps to one name, and auRatingLevelString2Int returns them. A round
     * trip of level 6 gives "AU_TV_P" and then 4.
     */
    private static final int LEVEL_AU_TV_P = 4;
    private static final int LEVEL_AU_TV_C = 7;
    private static final int LEVEL_AU_TV_G = 9;
    private static final int LEVEL_AU_TV_PG = 11;
    private static final int LEVEL_AU_TV_M = 13;
    private static final int LEVEL_AU_TV_MA = 15;
    private static final int LEVEL_AU_TV_AV = 17;
    private static final int LEVEL_AU_TV_R = 18;
    private static final int LEVEL_AU_TV_NONE = 19;

    // NZ
    private static final int LEVEL_NZ_BLOCK_NONE = 0;
    /**
     * Values returned by nzRatingLevelString2Int. Each is the lowest level of the band
     * nzRatingLevelInt2String maps to that name, so level 11 becomes "NZ_TV_PG" and then 10. NONE
     * (0) is returned for unknown strings.
     */
    private static final int LEVEL_NZ_BLOCK_ALL = 3;
    private static final int LEVEL_NZ_BLOCK_G = 4;
    /**
     * PG and PGR share the value 10, and OA and M below share 12.
     */
    private static final int LEVEL_NZ_BLOCK_PG = 10;
    private static final int LEVEL_NZ_BLOCK_PGR = 10;
    private static final int LEVEL_NZ_BLOCK_OA = 12;
    private static final int LEVEL_NZ_BLOCK_M = 12;
    private static final int LEVEL_NZ_BLOCK_16 = 16;
    private static final int LEVEL_NZ_BLOCK_18 = 17;

    // SG
    private static final int LEVEL_SG_BLOCK_G = 4;
    /**
     * Together with LEVEL_SG_BLOCK_G, these are the highest level of each band in
     * sgRatingLevelInt2String, which is the reverse of AU and NZ. Level 10 gives "SG_TV_PG13" and
     * then 13. NONE (22) is returned for any unknown string.
     */
    private static final int LEVEL_SG_BLOCK_PG = 7;
    private static final int LEVEL_SG_BLOCK_PG13 = 13;
    private static final int LEVEL_SG_BLOCK_NC16 = 16;
    private static final int LEVEL_SG_BLOCK_M18 = 18;
    private static final int LEVEL_SG_BLOCK_R21 = 21;
    private static final int LEVEL_SG_BLOCK_NONE = 22;

    // CA EN
    private static final int CA_TV_EN_EXEMPT = 0;
    /**
     * Ordinal codes from 0. OFF (7) has no name in caTVENRatingLevelInt2String, and
     * getBlockedRatings accepts only 0 to 6.
     */
    private static final int CA_TV_EN_C = 1;
    private static final int CA_TV_EN_C8 = 2;
    private static final int CA_TV_EN_G = 3;
    private static final int CA_TV_EN_PG = 4;
    private static final int CA_TV_EN_14 = 5;
    private static final int CA_TV_EN_18 = 6;
    private static final int CA_TV_EN_OFF = 7;

    // CA FR
    private static final int CA_TV_FR_E = 0;
    /**
     * Ordinal codes from 0. OFF (6) has no name, and getBlockedRatings accepts only 0 to 5 for
     * CA_TV_FR.
     */
    private static final int CA_TV_FR_G = 1;
    private static final int CA_TV_FR_8 = 2;
    private static final int CA_TV_FR_13 = 3;
    private static final int CA_TV_FR_16 = 4;
    private static final int CA_TV_FR_18 = 5;
    private static final int CA_TV_FR_OFF = 6;

    // US
    private static final int US_MV_G = 0;
    /**
     * Ordinal codes from 0. OFF (6) maps to null, and the US_MV range check in getBlockedRatings
     * stops at 5.
     */
    private static final int US_MV_PG = 1;
    private static final int US_MV_PG13 = 2;
    private static final int US_MV_R = 3;
    private static final int US_MV_NC17 = 4;
    private static final int US_MV_X = 5;
    private static final int US_MV_OFF = 6;

    // fr DVB
    private static final int FR_DVB_AGE_NONE = 0;
    /**
     * Values returned by fr_DVBRatingObjectToInt. A main rating with no exact match, "FR_DVB_ALL"
     * included, yields FR_DVB_AGE_NONE.
     */
    private static final int FR_DVB_AGE_4 = 4;
    private static final int FR_DVB_AGE_5 = 5;
    private static final int FR_DVB_AGE_6 = 6;
    private static final int FR_DVB_AGE_7 = 7;
    private static final int FR_DVB_AGE_8 = 8;
    private static final int FR_DVB_AGE_9 = 9;
    private static final int FR_DVB_AGE_10 = 10;
    private static final int FR_DVB_AGE_11 = 11;
    private static final int FR_DVB_AGE_12 = 12;
    private static final int FR_DVB_AGE_13 = 13;
    private static final int FR_DVB_AGE_14 = 14;
    private static final int FR_DVB_AGE_15 = 15;
    private static final int FR_DVB_AGE_16 = 16;
    private static final int FR_DVB_AGE_17 = 17;
    private static final int FR_DVB_AGE_18 = 18;

    // Int BR TV
    private static final int INT_BR_TV_L = 0;
    /**
     * No constant holds 1, so BRAgeRatingIntToString returns null for an age nibble of 1 and
     * getBlockedRatings adds no BR_TV rating.
     */
    private static final int INT_BR_TV_10 = 2;
    private static final int INT_BR_TV_12 = 3;
    private static final int INT_BR_TV_14 = 4;
    private static final int INT_BR_TV_16 = 5;
    private static final int INT_BR_TV_18 = 6;

    /**
     * Returns null for EXEMPT-to-18 misses, meaning OFF (7) or any other value. The caller's 0 to
     * 6 range check keeps it from reaching here with such values.
     */
    private static String caTVENRatingLevelInt2String(int rating_value) {
        switch (rating_value) {
            case CA_TV_EN_EXEMPT:
                return "CA_TV_EN_EXEMPT";
            case CA_TV_EN_C:
                return "CA_TV_EN_C";
            case CA_TV_EN_C8:
                return "CA_TV_EN_C8";
            case CA_TV_EN_G:
                return "CA_TV_EN_G";
            case CA_TV_EN_PG:
                return "CA_TV_EN_PG";
            case CA_TV_EN_14:
                return "CA_TV_EN_14";
            case CA_TV_EN_18:
                return "CA_TV_EN_18";
        }
        return null;
    }

    /**
     * Returns null for OFF (6) and anything outside 0 to 5. The caller only passes 0 to 5.
     */
    private static String caTVFRRatingLevelInt2String(int rating_value) {
        switch (rating_value) {
            case CA_TV_FR_E:
                return "CA_TV_FR_E";
            case CA_TV_FR_G:
                return "CA_TV_FR_G";
            case CA_TV_FR_8:
                return "CA_TV_FR_8";
            case CA_TV_FR_13:
                return "CA_TV_FR_13";
            case CA_TV_FR_16:
                return "CA_TV_FR_16";
            case CA_TV_FR_18:
                return "CA_TV_FR_18";
        }
        return null;
    }

    /**
     * Maps a level to the name of the AU band it falls in, for example 5 to "AU_TV_P" and 12 to
     * "AU_TV_PG". It returns null below 3 or above 19, and the caller then adds no rating.
     */
    private static String auRatingLevelInt2String(int rating_value) {
        switch (rating_value) {
            case 3:
                return "AU_TV_ALL";
            case 4:
            case 5:
            case 6:
                return "AU_TV_P";
            case 7:
            case 8:
                return "AU_TV_C";
            case 9:
            case 10:
                return "AU_TV_G";
            case 11:
            case 12:
                return "AU_TV_PG";
            case 13:
            case 14:
                return "AU_TV_M";
            case 15:
            case 16:
                return "AU_TV_MA";
            case 17:
                return "AU_TV_AV";
            case 18:
                return "AU_TV_R";
            case 19:
                return "AU_TV_NONE";
        }
        return null;
    }

    /**
     * Maps a level to its NZ band: 3, then 4 to 9, 10 to 11, 12 to 15, 16, and 17 to 18. Levels
     * outside 3 to 18 return null.
     */
    private static String nzRatingLevelInt2String(int rating_value) {
        switch (rating_value) {
            case 3:
                return "NZ_TV_ALL";
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return "NZ_TV_G";
            case 10:
            case 11:
                return "NZ_TV_PG";
            case 12:
            case 13:
            case 14:
            case 15:
                return "NZ_TV_M";
            case 16:
                return "NZ_TV_16";
            case 17:
            case 18:
                return "NZ_TV_18";
        }
        return null;
    }

    /**
     * Unlike the AU and NZ helpers, this one never returns null. Any level outside 4 to 21, such
     * as 0 or 30, yields "SG_TV_NONE", so getBlockedRatings always adds an SG_TV rating.
     */
    private static String sgRatingLevelInt2String(int rating_value) {
        switch (rating_value) {
            case 4:
                return "SG_TV_G";
            case 5:
            case 6:
            case 7:
                return "SG_TV_PG";
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                return "SG_TV_PG13";
            case 14:
            case 15:
            case 16:
                return "SG_TV_NC16";
            case 17:
            case 18:
                return "SG_TV_M18";
            case 19:
            case 20:
            case 21:
                return "SG_TV_R21";
        }
        return "SG_TV_NONE";
    }

    /**
     * ES RATING LEVEL INT -> STRING.
     */
    private static String ESDVBRatingIntToString(int rating_value) {
        // Accepts 0 ("ES_DVB_ALL"), 4 to 18, and 19 ("ES_DVB_X"). For 1 to 3, negatives and
        // anything above 19 it returns null, which the caller checks before adding a rating.
        if (rating_value == 4)
            return "ES_DVB_4";
        if (rating_value == 5)
            return "ES_DVB_5";
        if (rating_value == 6)
            return "ES_DVB_6";
        if (rating_value == 7)
            return "ES_DVB_7";
        if (rating_value == 8)
            return "ES_DVB_8";
        if (rating_value == 9)
            return "ES_DVB_9";
        if (rating_value == 10)
            return "ES_DVB_10";
        if (rating_value == 11)
            return "ES_DVB_11";
        if (rating_value == 12)
            return "ES_DVB_12";
        if (rating_value == 13)
            return "ES_DVB_13";
        if (rating_value == 14)
            return "ES_DVB_14";
        if (rating_value == 15)
            return "ES_DVB_15";
        if (rating_value == 16)
            return "ES_DVB_16";
        if (rating_value == 17)
            return "ES_DVB_17";
        if (rating_value == 18)
            return "ES_DVB_18";
        if (rating_value == 0)
            return "ES_DVB_ALL";
        if (rating_value == 19)
            return "ES_DVB_X";

        return null;
    }

    /**
     * BR AGE RATING INT -> STRING .
     */
    private static String BRAgeRatingIntToString(int rating_value) {
        // Br Age Rating
        if (rating_value == INT_BR_TV_L)
            return "BR_TV_L";
        // Only the six INT_BR_TV_* codes (0 and 2 to 6) have names. Any other value, including the
        // 7 to 15 a nibble can hold, returns null.
        if (rating_value == INT_BR_TV_10)
            return "BR_TV_10";
        if (rating_value == INT_BR_TV_12)
            return "BR_TV_12";
        if (rating_value == INT_BR_TV_14)
            return "BR_TV_14";
        if (rating_value == INT_BR_TV_16)
            return "BR_TV_16";
        if (rating_value == INT_BR_TV_18)
            return "BR_TV_18";

        return null;
    }

    /**
     * BR CONTENT RATING INT -> STRING .
     * Bits: D = 1, V = 2, S = 4; 0 means N.
     */
    private static List<String> BRContentRatingIntToString(int rating_value) {
        // Builds the sub-rating list from the D/V/S bits. Values outside 0 to 7, such as content
        // nibbles 8 to 15 from getBlockedRatings, give an empty list rather than null. The order
        // of names in combined cases varies, and BRContentRatingObjectToInt ignores that order.
        ArrayList<String> list = new ArrayList<String>();
        if (rating_value == 0)
            list.add("BR_TV_N");
        else if (rating_value == 1)
            list.add("BR_TV_D");
        else if (rating_value == 2)
            list.add("BR_TV_V");
        else if (rating_value == 4)
            list.add("BR_TV_S");
        else if (rating_value == 3)
        {
            list.add("BR_TV_V");
            list.add("BR_TV_D");
        } else if (rating_value == 5)
        {
            list.add("BR_TV_S");
            list.add("BR_TV_D");
        } else if (rating_value == 6)
        {
            list.add("BR_TV_S");
            list.add("BR_TV_V");
        } else if (rating_value == 7)
        {
            list.add("BR_TV_V");
            list.add("BR_TV_S");
            list.add("BR_TV_D");
        }

        return list;
    }

    /**
     * DVB RATING INT -> STRING .
     */
    private static String DVBRatingIntToString(int rating_value) {
        // Starts from "DVB_ALL" and overwrites it with at most one match, since each if tests a
        // distinct constant. Levels 0 to 3 and any unmatched value keep "DVB_ALL", and for FR_DVB
        // the caller prefixes the result with "FR_".
        String tmp = "DVB_ALL";
        if (rating_value == DVB_AGE_4)
            tmp = "DVB_4";
        if (rating_value == DVB_AGE_5)
            tmp = "DVB_5";
        if (rating_value == DVB_AGE_6)
            tmp = "DVB_6";
        if (rating_value == DVB_AGE_7)
            tmp = "DVB_7";
        if (rating_value == DVB_AGE_8)
            tmp = "DVB_8";
        if (rating_value == DVB_AGE_9)
            tmp = "DVB_9";
        if (rating_value == DVB_AGE_10)
            tmp = "DVB_10";
        if (rating_value == DVB_AGE_11)
            tmp = "DVB_11";
        if (rating_value == DVB_AGE_12)
            tmp = "DVB_12";
        if (rating_value == DVB_AGE_13)
            tmp = "DVB_13";
        if (rating_value == DVB_AGE_14)
            tmp = "DVB_14";
        if (rating_value == DVB_AGE_15)
            tmp = "DVB_15";
        if (rating_value == DVB_AGE_16)
            tmp = "DVB_16";
        if (rating_value == DVB_AGE_17)
            tmp = "DVB_17";
        if (rating_value == DVB_AGE_18)
            tmp = "DVB_18";
        if (rating_value == DVB_AGE_19)
            tmp = "DVB_19";
        if (rating_value == DVB_AGE_20)
            tmp = "DVB_20";
        if (rating_value == DVB_AGE_21)
            tmp = "DVB_21";

        return tmp;
    }

    /**
     * ISDB RATING INT -> STRING.
     */
    private static String ISDBRatingIntToString(int rating_value) {
        // Levels 0 to 3, and any value without a case, fall through to the bare "ISDB".
        // ISDBRatingObjectToInt maps that back to 0.
        if (rating_value == ISDB_AGE_4)
            return "ISDB_4";
        if (rating_value == ISDB_AGE_5)
            return "ISDB_5";
        if (rating_value == ISDB_AGE_6)
            return "ISDB_6";
        if (rating_value == ISDB_AGE_7)
            return "ISDB_7";
        if (rating_value == ISDB_AGE_8)
            return "ISDB_8";
        if (rating_value == ISDB_AGE_9)
            return "ISDB_9";
        if (rating_value == ISDB_AGE_10)
            return "ISDB_10";
        if (rating_value == ISDB_AGE_11)
            return "ISDB_11";
        if (rating_value == ISDB_AGE_12)
            return "ISDB_12";
        if (rating_value == ISDB_AGE_13)
            return "ISDB_13";
        if (rating_value == ISDB_AGE_14)
            return "ISDB_14";
        if (rating_value == ISDB_AGE_15)
            return "ISDB_15";
        if (rating_value == ISDB_AGE_16)
            return "ISDB_16";
        if (rating_value == ISDB_AGE_17)
            return "ISDB_17";
        if (rating_value == ISDB_AGE_18)
            return "ISDB_18";
        if (rating_value == ISDB_AGE_19)
            return "ISDB_19";
        if (rating_value == ISDB_AGE_20)
            return "ISDB_20";

        return "ISDB";
    }

    /**
     * US MV RATING INT -> STRING.
     */
    private static String usMVRatingLevelInt2String(int rating_value) {
        // OFF shares the default branch, so any code other than 0 to 5 yields null.
        switch (rating_value) {
            case US_MV_G: /* G */
                return "US_MV_G";
            case US_MV_PG: /* PG */
                return "US_MV_PG";
            case US_MV_PG13: /* PG13 */
                return "US_MV_PG13";
            case US_MV_R: /* R */
                return "US_MV_R";
            case US_MV_NC17: /* NC17 */
                return "US_MV_NC17";
            case US_MV_X: /* X */
                return "US_MV_X";
            case US_MV_OFF: /* OFF */
            default:
                return null;
        }
    }

    /**
     * Decodes a US TV block flag word into one boolean per age level and per content sub-rating.
     * Age blocks sit in bits 0 to 5 and content blocks in bits 6 to 19.
     */
    private static class RatingBlockInfoUsTv {
        /**
         * Each mask is a single bit below the sign bit, so the "> 0" test in
         * intValueToRatingBlockInfo is true exactly when that bit is set.
         */
        private static final int TV_Y_BLOCK_AGE_MASK = 0x001;
        private static final int TV_Y7_BLOCK_AGE_MASK = 0x002;
        private static final int TV_G_BLOCK_AGE_MASK = 0x004;
        private static final int TV_PG_BLOCK_AGE_MASK = 0x008;
        private static final int TV_14_BLOCK_AGE_MASK = 0x010;
        private static final int TV_MA_BLOCK_AGE_MASK = 0x020;
        private static final int TV_Y_BLOCK_CONTENT_MASK = 0x040;
        private static final int TV_Y7_BLOCK_CONTENT_MASK = 0x080;
        private static final int TV_Y7_FV_BLOCK_CONTENT_MASK = 0x100;
        private static final int TV_PG_D_BLOCK_CONTENT_MASK = 0x200;
        private static final int TV_PG_L_BLOCK_CONTENT_MASK = 0x400;
        private static final int TV_PG_S_BLOCK_CONTENT_MASK = 0x800;
        private static final int TV_PG_V_BLOCK_CONTENT_MASK = 0x1000;
        private static final int TV_14_D_BLOCK_CONTENT_MASK = 0x2000;
        private static final int TV_14_L_BLOCK_CONTENT_MASK = 0x4000;
        private static final int TV_14_S_BLOCK_CONTENT_MASK = 0x8000;
        private static final int TV_14_V_BLOCK_CONTENT_MASK = 0x10000;
        private static final int TV_MA_L_BLOCK_CONTENT_MASK = 0x20000;
        private static final int TV_MA_S_BLOCK_CONTENT_MASK = 0x40000;
        private static final int TV_MA_V_BLOCK_CONTENT_MASK = 0x80000;

        /**
         * Public and false by default. They are set only by intValueToRatingBlockInfo from the
         * matching mask.
         */
        public boolean b_TV_Y_block_age = false;
        public boolean b_TV_Y7_block_age = false;
        public boolean b_TV_G_block_age = false;
        public boolean b_TV_PG_block_age = false;
        public boolean b_TV_14_block_age = false;
        public boolean b_TV_MA_block_age = false;
        public boolean b_TV_Y_block_content = false;
        public boolean b_TV_Y7_block_content = false;
        public boolean b_TV_Y7_FV_block_content = false;
        public boolean b_TV_PG_D_block_content = false;
        public boolean b_TV_PG_L_block_content = false;
        public boolean b_TV_PG_S_block_content = false;
        public boolean b_TV_PG_V_block_content = false;
        public boolean b_TV_14_D_block_content = false;
        public boolean b_TV_14_L_block_content = false;
        public boolean b_TV_14_S_block_content = false;
        public boolean b_TV_14_V_block_content = false;
        public boolean b_TV_MA_L_block_content = false;
        public boolean b_TV_MA_S_block_content = false;
        public boolean b_TV_MA_V_block_content = false;

        /**
         * Builds a new instance for each call, testing every mask against the flag. For example,
         * flag 0x009 sets only b_TV_Y_block_age (0x001) and b_TV_PG_block_age (0x008). A flag of 0
         * leaves all fields false.
         */
        public static final RatingBlockInfoUsTv intValueToRatingBlockInfo(int flag) {
            RatingBlockInfoUsTv info = new RatingBlockInfoUsTv();

            info.b_TV_Y_block_age = (flag & TV_Y_BLOCK_AGE_MASK) > 0;
            info.b_TV_Y7_block_age = (flag & TV_Y7_BLOCK_AGE_MASK) > 0;
            info.b_TV_G_block_age = (flag & TV_G_BLOCK_AGE_MASK) > 0;
            info.b_TV_PG_block_age = (flag & TV_PG_BLOCK_AGE_MASK) > 0;
            info.b_TV_14_block_age = (flag & TV_14_BLOCK_AGE_MASK) > 0;
            info.b_TV_MA_block_age = (flag & TV_MA_BLOCK_AGE_MASK) > 0;
            info.b_TV_Y_block_content = (flag & TV_Y_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_Y7_block_content = (flag & TV_Y7_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_Y7_FV_block_content = (flag & TV_Y7_FV_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_PG_D_block_content = (flag & TV_PG_D_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_PG_L_block_content = (flag & TV_PG_L_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_PG_S_block_content = (flag & TV_PG_S_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_PG_V_block_content = (flag & TV_PG_V_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_14_D_block_content = (flag & TV_14_D_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_14_L_block_content = (flag & TV_14_L_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_14_S_block_content = (flag & TV_14_S_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_14_V_block_content = (flag & TV_14_V_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_MA_L_block_content = (flag & TV_MA_L_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_MA_S_block_content = (flag & TV_MA_S_BLOCK_CONTENT_MASK) > 0;
            info.b_TV_MA_V_block_content = (flag & TV_MA_V_BLOCK_CONTENT_MASK) > 0;

            return info;
        }
    }

    /**
     * Returns null when name or value is null or the value is not a decimal integer. Otherwise it
     * returns a list, which may be empty if the level has no name for that system.
     */
    public static List<TContentRating> getBlockedRatings(String name, String value) {
        List<TContentRating> list = null;

        if (value != null && name != null) {
            if (name != null) {
                // US_TV skips integer parsing and the value string itself becomes the main rating
                // of a single rating.
                if (name.equals("US_TV")) {
                    list =  new ArrayList<TContentRating>();
                    list.add(TContentRating.createRating("tvos.tv", name, value, null));
                }
                else {
                    try {
                        // Integer.parseInt reads decimal, so a non-numeric string throws
                        // NumberFormatException. The catch below swallows it, and the method then
                        // returns null.
                        int ratingLevel = Integer.parseInt(value);
                        int contentLevel = -1;
                        if (name.equals("BR_TV")) {
                            // low nibble: age level, high nibble: content level
                            contentLevel = ((ratingLevel >> 4) & 0x0f);
                            // For example, "37" is 0x25, giving contentLevel 2 (BR_TV_V) and age
                            // level 5 (BR_TV_16). Other systems keep contentLevel at -1 and use
                            // the full parsed value.
                            ratingLevel = ratingLevel & 0x0f;
                        }
                        // The sub-rating argument is always null here, and the private overload
                        // only logs it.
                        list = getBlockedRatings(name, ratingLevel, contentLevel, null);
                    }
                    catch (Exception e) {
                        Log.d(TAG, "getBlockedRatings() faild:" + e.toString());
                    }
                }
            }
        }
        else {
            // Reached when name or value is null; list stays null.
            Log.d(TAG, "getBlockedRatings() faild");
        }

        return list;
    }

    /**
     * Dispatches on the system name to the matching int-to-string helper. It adds at most one
     * rating, with extValue used only for BR_TV sub-ratings. An unknown name or an out-of-range
     * level leaves the list empty.
     */
    private static List<TContentRating> getBlockedRatings(
            String name, int value, int extValue, String subRatings) {
        List<TContentRating> ratings = new ArrayList<TContentRating>();

        Log.d(TAG, "getBlockedRatings()");

        if (name.equals("US_MV")) {
            // The range checks for US_MV, CA_TV_EN and CA_TV_FR admit only codes that have names,
            // so the helpers never return null inside them.
            if (value >= 0 && value < 6) {
                ratings.add(TContentRating.createRating("tvos.tv", name, usMVRatingLevelInt2String(value), null));
            }
        } else if (name.equals("CA_TV_EN")) {
            if (value >= 0 && value < 7) {
                ratings.add(TContentRating.createRating("tvos.tv", name, caTVENRatingLevelInt2String(value), null));
            }
        } else if (name.equals("CA_TV_FR")) {
            if (value >= 0 && value < 6) {
                ratings.add(TContentRating.createRating("tvos.tv", name, caTVFRRatingLevelInt2String(value), null));
            }
        } else if (name.equals("ES_DVB")) {
            String str;
            str = ESDVBRatingIntToString(value);
            // Null-checked because the ES helper returns null for 1 to 3 and for values outside 0
            // to 19.
            if (str != null)
                ratings.add(TContentRating.createRating("tvos.tv", name, str, null));
        } else if (name.equals("BR_TV")) {
            String ratingLevel;

            // The age name decides whether a rating is added. The content list, even if empty, is
            // only attached as sub-ratings.
            ratingLevel = BRAgeRatingIntToString(value);
            List<String> contentLevel = BRContentRatingIntToString(extValue);
            // If the age nibble has no name, the content nibble is dropped as well.
            if (ratingLevel != null)
                ratings.add(TContentRating.createRating("tvos.tv", name, ratingLevel, contentLevel));
        } else if (name.equals("AU_TV")) {
            String str;
            str = auRatingLevelInt2String(value);
            // AU and NZ helpers return null outside their band tables, so these checks decide
            // whether a rating is added.
            if (str != null)
                ratings.add(TContentRating.createRating("tvos.tv", name, str, null));
        } else if (name.equals("NZ_TV")) {
            String str;
            str = nzRatingLevelInt2String(value);
            if (str != null)
                ratings.add(TContentRating.createRating("tvos.tv", name, str, null));
        } else if (name.equals("SG_TV")) {
            String str;
            str = sgRatingLevelInt2String(value);
            // sgRatingLevelInt2String never returns null, so this check always passes.
            if (str != null)
                ratings.add(TContentRating.createRating("tvos.tv", name, str, null));
        } else if (name.equals("FR_DVB")) {
            // The range check stops at 18. Inside it, values with no exact name map to
            // "FR_DVB_ALL".
            if (value >= 0 && value <= FR_DVB_AGE_18)
                ratings.add(TContentRating.createRating("tvos.tv", name, "FR_" + DVBRatingIntToString(value), null));
        } else if (name.equals("ISDB")) {
            // Levels 0 to 3 pass the check and produce main rating "ISDB", not an age-numbered
            // name.
            if (value >= 0 && value <= ISDB_AGE_20)
                ratings.add(TContentRating.createRating("tvos.tv", name, ISDBRatingIntToString(value), null));
        } else if (name.equals("DVB")) {
            // Levels 0 to 3 pass and produce "DVB_ALL", which DVBRatingObjectToInt later reads
            // back as 3 rather than 0.
            if (value >= 0 && value <= DVB_AGE_21)
                ratings.add(TContentRating.createRating("tvos.tv", name, DVBRatingIntToString(value), null));
        }
        		
        // Logs each rating built, together with the call's arguments.
        for(int i = 0; i < ratings.size(); i++)
        {
        	Log.d(TAG, "in getBlockedRatings(" + name + "," + value + "," + extValue + "," + subRatings +
        		  "),ret[" + i + "]=" + ratings.get(i));
        }
        
        // Never null; empty when nothing matched.
        return ratings;
    }

    /**
     * GET MAIN RATING VALUE INT .
     */
    private static int DVBRatingObjectToInt(TContentRating contentRating) {
        // Exact-match lookup of "DVB_<age>" names. Unknown or null main ratings keep DVB_AGE_NONE
        // (0), while "DVB_ALL" is singled out as 3.
        String mainRating = contentRating.getMainRating();
        int retVal = DVB_AGE_NONE; // 0

        if ("DVB_4".equals(mainRating))
            retVal = DVB_AGE_4;
        else if ("DVB_5".equals(mainRating))
            retVal = DVB_AGE_5;
        else if ("DVB_6".equals(mainRating))
            retVal = DVB_AGE_6;
        else if ("DVB_7".equals(mainRating))
            retVal = DVB_AGE_7;
        else if ("DVB_8".equals(mainRating))
            retVal = DVB_AGE_8;
        else if ("DVB_9".equals(mainRating))
            retVal = DVB_AGE_9;
        else if ("DVB_10".equals(mainRating))
            retVal = DVB_AGE_10;
        else if ("DVB_11".equals(mainRating))
            retVal = DVB_AGE_11;
        else if ("DVB_12".equals(mainRating))
            retVal = DVB_AGE_12;
        else if ("DVB_13".equals(mainRating))
            retVal = DVB_AGE_13;
        else if ("DVB_14".equals(mainRating))
            retVal = DVB_AGE_14;
        else if ("DVB_15".equals(mainRating))
            retVal = DVB_AGE_15;
        else if ("DVB_16".equals(mainRating))
            retVal = DVB_AGE_16;
        else if ("DVB_17".equals(mainRating))
            retVal = DVB_AGE_17;
        else if ("DVB_18".equals(mainRating))
            retVal = DVB_AGE_18;
        else if ("DVB_19".equals(mainRating))
            retVal = DVB_AGE_19;
        else if ("DVB_20".equals(mainRating))
            retVal = DVB_AGE_20;
        else if ("DVB_21".equals(mainRating))
            retVal = DVB_AGE_21;
        else if ("DVB_ALL".equals(mainRating)) {
            Log.d(TAG, "in DVBRatingObjectToInt(), DVB_ALL to age 3");
            // So level 0 sent through getBlockedRatings as "DVB_ALL" returns here as 3, not 0.
            retVal = DVB_AGE_3;
        }

        return retVal;
    }

    /**
     * Names for 4 to 20 map to their age. The bare "ISDB" produced for levels 0 to 3, or any other
     * string, gives 0.
     */
    private static int ISDBRatingObjectToInt(TContentRating contentRating) {
        String mainRating = contentRating.getMainRating();
        int retVal = ISDB_AGE_NONE; // 0

        if ("ISDB_4".equals(mainRating))
            retVal = ISDB_AGE_4;
        else if ("ISDB_5".equals(mainRating))
            retVal = ISDB_AGE_5;
        else if ("ISDB_6".equals(mainRating))
            retVal = ISDB_AGE_6;
        else if ("ISDB_7".equals(mainRating))
            retVal = ISDB_AGE_7;
        else if ("ISDB_8".equals(mainRating))
            retVal = ISDB_AGE_8;
        else if ("ISDB_9".equals(mainRating))
            retVal = ISDB_AGE_9;
        else if ("ISDB_10".equals(mainRating))
            retVal = ISDB_AGE_10;
        else if ("ISDB_11".equals(mainRating))
            retVal = ISDB_AGE_11;
        else if ("ISDB_12".equals(mainRating))
            retVal = ISDB_AGE_12;
        else if ("ISDB_13".equals(mainRating))
            retVal = ISDB_AGE_13;
        else if ("ISDB_14".equals(mainRating))
            retVal = ISDB_AGE_14;
        else if ("ISDB_15".equals(mainRating))
            retVal = ISDB_AGE_15;
        else if ("ISDB_16".equals(mainRating))
            retVal = ISDB_AGE_16;
        else if ("ISDB_17".equals(mainRating))
            retVal = ISDB_AGE_17;
        else if ("ISDB_18".equals(mainRating))
            retVal = ISDB_AGE_18;
        else if ("ISDB_19".equals(mainRating))
            retVal = ISDB_AGE_19;
        else if ("ISDB_20".equals(mainRating))
            retVal = ISDB_AGE_20;

        return retVal;
    }

    /**
     * GET CONTENT RATING VALUE INT WITH ES.
     */
    private static int ESDVBRatingObjectToInt(TContentRating contentRating) {
        // Reverse of ESDVBRatingIntToString: "ES_DVB_X" gives 19. "ES_DVB_ALL" and any unknown or
        // null main rating fall to the final else and give 0.
        String mainRating = contentRating.getMainRating();

        if ("ES_DVB_4".equals(mainRating))
            return 4;
        else if ("ES_DVB_5".equals(mainRating))
            return 5;
        else if ("ES_DVB_6".equals(mainRating))
            return 6;
        else if ("ES_DVB_7".equals(mainRating))
            return 7;
        else if ("ES_DVB_8".equals(mainRating))
            return 8;
        else if ("ES_DVB_9".equals(mainRating))
            return 9;
        else if ("ES_DVB_10".equals(mainRating))
            return 10;
        else if ("ES_DVB_11".equals(mainRating))
            return 11;
        else if ("ES_DVB_12".equals(mainRating))
            return 12;
        else if ("ES_DVB_13".equals(mainRating))
            return 13;
        else if ("ES_DVB_14".equals(mainRating))
            return 14;
        else if ("ES_DVB_15".equals(mainRating))
            return 15;
        else if ("ES_DVB_16".equals(mainRating))
            return 16;
        else if ("ES_DVB_17".equals(mainRating))
            return 17;
        else if ("ES_DVB_18".equals(mainRating))
            return 18;
        else if ("ES_DVB_X".equals(mainRating))
            return 19;
        else
            return 0;
    }

    /**
     * GET CONTENT RATING VALUE INT WITH BRAZIL.
     * Bits: D = 1, V = 2, S = 4; 0 means N, -1 means none.
     */
    private static int BRContentRatingObjectToInt(TContentRating contentRating) {
        // Collects which of D, V, S and N appear in the sub-ratings and then rebuilds the bit
        // value D=1, V=2, S=4. A null list or one with none of these names gives -1.
        List<String> ratingList = contentRating.getSubRatings();
        int tvRatringLevel = -1;
        boolean isTvD = false, isTvV = false, isTvS = false, isTvN = false;
        if (ratingList != null) {
            int ratingListSize = ratingList.size();
            for (int i = 0; i < ratingListSize; i++) {
                String ratingStr = ratingList.get(i);
                if ("BR_TV_D".equals(ratingStr)) {
                    isTvD = true;
                } else if ("BR_TV_V".equals(ratingStr)) {
                    isTvV = true;
                } else if ("BR_TV_S".equals(ratingStr)) {
                    isTvS = true;
                } else if ("BR_TV_N".equals(ratingStr)) {
                    isTvN = true;
                }
            }
        }
        // N wins over any other flag, so a list holding both "BR_TV_N" and "BR_TV_D" yields 0. The
        // branches below add up the set bits, for example D with V gives 3 and V with S gives 6.
        if (isTvN) {
            tvRatringLevel = 0;
        } else if (isTvD) {
            if (isTvS)
                if (isTvV)
                    tvRatringLevel = 7;
                else
                    tvRatringLevel = 5;
            else {
                if (isTvV)
                    tvRatringLevel = 3;
                else {
                    tvRatringLevel = 1;
                }
            }
        } else {
            if (isTvV)
                if (isTvS)
                    tvRatringLevel = 6;
                else
                    tvRatringLevel = 2;
            else if (isTvS)
                tvRatringLevel = 4;
            else
                tvRatringLevel = -1;
        }
        return tvRatringLevel;
    }

    /**
     * GET MAIN RATING VALUE INT WITH BRAZIL.
     */
    private static int BRAgeRatingObjectToInt(
            TContentRating contentRating) {
        // Reverse of BRAgeRatingIntToString. A null or unknown main rating gives -1 instead of a
        // valid code.
        String mainRating = contentRating.getMainRating();
        if (mainRating != null) {
            if ("BR_TV_L".equals(mainRating)) {
                return INT_BR_TV_L;
            } else if ("BR_TV_10".equals(mainRating)) {
                return INT_BR_TV_10;
            } else if ("BR_TV_12".equals(mainRating)) {
                return INT_BR_TV_12;
            } else if ("BR_TV_14".equals(mainRating)) {
                return INT_BR_TV_14;
            } else if ("BR_TV_16".equals(mainRating)) {
                return INT_BR_TV_16;
            } else if ("BR_TV_18".equals(mainRating)) {
                return INT_BR_TV_18;
            }
        }
        return -1;
    }

    /**
     * Reverse of the "FR_"-prefixed DVB names. "FR_DVB_ALL", which getBlockedRatings produces for
     * levels 0 to 3, and any unknown string give 0.
     */
    private static int fr_DVBRatingObjectToInt(TContentRating contentRating) {
        String mainRating = contentRating.getMainRating();
        int retVal = FR_DVB_AGE_NONE; // 0

        if ("FR_DVB_4".equals(mainRating))
            retVal = FR_DVB_AGE_4;
        else if ("FR_DVB_5".equals(mainRating))
            retVal = FR_DVB_AGE_5;
        else if ("FR_DVB_6".equals(mainRating))
            retVal = FR_DVB_AGE_6;
        else if ("FR_DVB_7".equals(mainRating))
            retVal = FR_DVB_AGE_7;
        else if ("FR_DVB_8".equals(mainRating))
            retVal = FR_DVB_AGE_8;
        else if ("FR_DVB_9".equals(mainRating))
            retVal = FR_DVB_AGE_9;
        else if ("FR_DVB_10".equals(mainRating))
            retVal = FR_DVB_AGE_10;
        else if ("FR_DVB_11".equals(mainRating))
            retVal = FR_DVB_AGE_11;
        else if ("FR_DVB_12".equals(mainRating))
            retVal = FR_DVB_AGE_12;
        else if ("FR_DVB_13".equals(mainRating))
            retVal = FR_DVB_AGE_13;
        else if ("FR_DVB_14".equals(mainRating))
            retVal = FR_DVB_AGE_14;
        else if ("FR_DVB_15".equals(mainRating))
            retVal = FR_DVB_AGE_15;
        else if ("FR_DVB_16".equals(mainRating))
            retVal = FR_DVB_AGE_16;
        else if ("FR_DVB_17".equals(mainRating))
            retVal = FR_DVB_AGE_17;
        else if ("FR_DVB_18".equals(mainRating))
            retVal = FR_DVB_AGE_18;

        return retVal;
    }

    /**
     * Calls equals on str, so str must be non-null. Any string not listed, like an unknown one,
     * keeps LEVEL_AU_TV_NONE (19).
     */
    private static int auRatingLevelString2Int(String str) {
        int retValue = LEVEL_AU_TV_NONE;

        if (str.equals("AU_TV_G"))
            retValue = LEVEL_AU_TV_G;
        else if (str.equals("AU_TV_PG"))
            retValue = LEVEL_AU_TV_PG;
        else if (str.equals("AU_TV_M"))
            retValue = LEVEL_AU_TV_M;
        else if (str.equals("AU_TV_MA"))
            retValue = LEVEL_AU_TV_MA;
        else if (str.equals("AU_TV_AV"))
            retValue = LEVEL_AU_TV_AV;
        else if (str.equals("AU_TV_R"))
            retValue = LEVEL_AU_TV_R;
        else if (str.equals("AU_TV_ALL"))
            retValue = LEVEL_AU_TV_ALL;
        else if (str.equals("AU_TV_P"))
            retValue = LEVEL_AU_TV_P;
        else if (str.equals("AU_TV_C"))
            retValue = LEVEL_AU_TV_C;
        else if (str.equals("AU_TV_NONE"))
            retValue = LEVEL_AU_TV_NONE;

        return retValue;
    }

    /**
     * Compares with the literal first, so a null str yields LEVEL_NZ_BLOCK_NONE (0) instead of
     * throwing.
     */
    private static int nzRatingLevelString2Int(String str) {
        int retVal = LEVEL_NZ_BLOCK_NONE;

        if ("NZ_TV_18".equals(str))
            retVal = LEVEL_NZ_BLOCK_18;
        else if ("NZ_TV_16".equals(str))
            retVal = LEVEL_NZ_BLOCK_16;
        else if ("NZ_TV_M".equals(str))
            retVal = LEVEL_NZ_BLOCK_M;
        else if ("NZ_TV_PG".equals(str))
            retVal = LEVEL_NZ_BLOCK_PG;
        else if ("NZ_TV_G".equals(str))
            retVal = LEVEL_NZ_BLOCK_G;
        else if ("NZ_TV_ALL".equals(str))
            retVal = LEVEL_NZ_BLOCK_ALL;

        return retVal;
    }

    /**
     * A null or unknown str keeps LEVEL_SG_BLOCK_NONE (22).
     */
    private static int sgRatingLevelString2Int(String str) {
        int retVal = LEVEL_SG_BLOCK_NONE;

        if ("SG_TV_G".equals(str))
            retVal = LEVEL_SG_BLOCK_G;
        else if ("SG_TV_PG".equals(str))
            retVal = LEVEL_SG_BLOCK_PG;
        else if ("SG_TV_PG13".equals(str))
            retVal = LEVEL_SG_BLOCK_PG13;
        else if ("SG_TV_NC16".equals(str))
            retVal = LEVEL_SG_BLOCK_NC16;
        else if ("SG_TV_M18".equals(str))
            retVal = LEVEL_SG_BLOCK_M18;
        else if ("SG_TV_R21".equals(str))
            retVal = LEVEL_SG_BLOCK_R21;

        return retVal;
    }

    /**
     * Returns -1 for a null rating or an unsupported system. The system name must be non-null,
     * because equals is called on it. The fallback for an unknown main rating differs by system: 0
     * for DVB, ISDB, FR_DVB, ES_DVB and NZ_TV, 19 for AU_TV, 22 for SG_TV, and -1 for BR_TV.
     */
    public static int getRatingValue(TContentRating contentRating) {
        int ratingValue = -1;
        String mainRating = null;
        if (contentRating != null) {
            String strType = contentRating.getRatingSystem();
            mainRating = contentRating.getMainRating();

            // DVB, ISDB, FR_DVB, ES_DVB and BR_TV helpers take the whole rating, while AU_TV,
            // NZ_TV and SG_TV helpers take the main rating string read above.
            if (strType.equals("DVB"))
                ratingValue = DVBRatingObjectToInt(contentRating);
            else if (strType.equals("ISDB"))
                ratingValue = ISDBRatingObjectToInt(contentRating);
            else if (strType.equals("FR_DVB"))
                ratingValue = fr_DVBRatingObjectToInt(contentRating);
            else if (strType.equals("AU_TV"))
                ratingValue = auRatingLevelString2Int(mainRating);
            else if (strType.equals("NZ_TV"))
                ratingValue = nzRatingLevelString2Int(mainRating);
            else if (strType.equals("SG_TV"))
                ratingValue = sgRatingLevelString2Int(mainRating);
            else if (strType.equals("ES_DVB"))
                ratingValue = ESDVBRatingObjectToInt(contentRating);
            else if (strType.equals("BR_TV")) {
                // Returns only the age code. Sub-ratings are not folded back into the high nibble,
                // so "BR_TV_16" with "BR_TV_V" gives 5, not the 37 that getBlockedRatings parsed.
                ratingValue = BRAgeRatingObjectToInt(contentRating);
            } else {
                // Systems without a reverse mapping here fall through to this log, and ratingValue
                // stays -1.
                Log.d(TAG, "not support rating system.");
            }
            Log.d(TAG, "contentRating: " + contentRating.toString() + ", ratingValue: " + ratingValue);
        }
        return ratingValue;
    }
}
