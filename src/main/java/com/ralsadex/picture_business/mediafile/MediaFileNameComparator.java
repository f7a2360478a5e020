/*
 * Orders Uris by their last path segment so that digit runs compare by value, placing "img2.jpg"
 * before "img10.jpg". compare rejects null Uris with a NullPointerException and treats a missing
 * last segment as equal. compareName walks both names in step, collects digit runs at matching
 * positions, and settles them when one run ends.
 */
package com.ralsadex.picture_business.mediafile;

import android.net.Uri;

import java.math.BigInteger;
import java.util.Comparator;

/**
 * 按文件名排序，文件名中的数字按数值大小比较
 */

public class MediaFileNameComparator implements Comparator<Uri> {
    @Override
    public int compare(Uri lhs, Uri rhs) {
        if (lhs == null || rhs == null) {
            throw new NullPointerException("compare fail");
        }

        // A Uri with no path segments has a null last segment, and such pairs are reported as
        // equal without comparing names.
        if (lhs.getLastPathSegment() == null || rhs.getLastPathSegment() == null) {
            return 0;
        }
        int result = compareName(lhs.getLastPathSegment(), (rhs.getLastPathSegment()));

        return result;
    }

    /**
     * Walks up to the shorter name's length, and the first differing character outside a digit run
     * decides. For "img2.jpg" against "img10.jpg", index 3 starts the runs "2" and "1". Index 4
     * meets '.' against '0', so the rhs run grows to "10", and 2 < 10 returns -1.
     */
    private int compareName(String lhsName, String rhsName) {
        int minLength = lhsName.length() < rhsName.length() ? lhsName.length() : rhsName.length();
        int result = 0;
        String lhsNumStr = "";
        String rhsNumStr = "";
        for (int i = 0; i < minLength; i++) {
            // Both runs grow together, so they have equal length and string order matches numeric
            // order. Equal runs are cleared and collection restarts.
            if (lhsNumStr.length() > 5) {
                if (lhsNumStr.compareTo(rhsNumStr) != 0) {
                    return lhsNumStr.compareTo(rhsNumStr);
                } else {
                    lhsNumStr = "";
                    rhsNumStr = "";
                }
            }
            if (Character.isDigit(lhsName.charAt(i))
                    && Character.isDigit(rhsName.charAt(i))) {
                lhsNumStr += lhsName.charAt(i);
                rhsNumStr += rhsName.charAt(i);
            } else if (lhsNumStr.trim().length() > 0) {
                if (Character.isDigit(lhsName.charAt(i))) {
                    for (int currentIndex = i; currentIndex < lhsName.length(); currentIndex++) {
                        if (!Character.isDigit(lhsName.charAt(currentIndex))) {
                            break;
                        }
                        lhsNumStr += lhsName.charAt(currentIndex);
                    }
                } else if (Character.isDigit(rhsName.charAt(i))) {
                    for (int currentIndex = i; currentIndex < rhsName.length(); currentIndex++) {
                        if (!Character.isDigit(rhsName.charAt(currentIndex))) {
                            break;
                        }
                        rhsNumStr += rhsName.charAt(currentIndex);
                    }
                }
                // Runs longer than 5 digits are not parsed; the characters at this index decide
                // instead, which keeps Integer.parseInt to small values.
                if (lhsNumStr.length() > 5 || rhsNumStr.length() > 5) {
                    if (lhsName.charAt(i) > rhsName.charAt(i)) {
                        return 1;
                    } else if (lhsName.charAt(i) < rhsName.charAt(i)) {
                        return -1;
                    }
                } else {
                    if (Integer.parseInt(lhsNumStr) > Integer.parseInt(rhsNumStr)) {
                        return 1;
                    } else if (Integer.parseInt(lhsNumStr) < Integer.parseInt(rhsNumStr)) {
                        return -1;
                    }
                }
                lhsNumStr = "";
                rhsNumStr = "";
            } else if (lhsName.charAt(i) > rhsName.charAt(i)) {
                result = 1;
                break;
            } else if (lhsName.charAt(i) < rhsName.charAt(i)) {
                result = -1;
                break;
            } else {
                continue;
            }
        }
        // A run still open at the end of the shorter name is completed from both names and
        // compared with BigInteger, which handles any length. For "a1" against "a12", 1 is
        // compared with 12 and the result is -1.
        if (result == 0 && lhsNumStr.length() > 0) {
            for (int currentIndex = minLength; currentIndex < lhsName.length()
                    && Character.isDigit(lhsName.charAt(currentIndex)); currentIndex++) {
                lhsNumStr += lhsName.charAt(currentIndex);
            }
            for (int currentIndex = minLength; currentIndex < rhsName.length()
                    && Character.isDigit(rhsName.charAt(currentIndex)); currentIndex++) {
                rhsNumStr += rhsName.charAt(currentIndex);
            }
            result = new BigInteger(lhsNumStr).compareTo(new BigInteger(rhsNumStr));
        }
        return result;
    }
}
