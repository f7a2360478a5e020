package com.ralsadex.uicompat;

/**
 * Maps the widgets' ElementTypeface codes to font family names of the system font set.
 */
public final class TypefaceMapping {

    /** Buttons: medium weight. */
    public static final int MEDIUM = 1;
    /** Input boxes: regular weight. */
    public static final int REGULAR = 9;

    /**
     * Static lookups only, so the class is never instantiated.
     */
    private TypefaceMapping() {
    }

    /** The family for the code, or null (keep the view's typeface) for an unknown code. */
    public static String valueOf(int code) {
        // Only codes 1 and 9 are known. Every other code gives null.
        switch (code) {
            case MEDIUM:
                return "sans-serif-medium";
            case REGULAR:
                return "sans-serif";
            default:
                return null;
        }
    }
}
