// Stand-in for the TV firmware's feature table (android.util.TclFeatures): this TV declares no features.
package android.util;

import java.util.HashMap;
import java.util.Map;

public class TclFeatures {
    private static final Map<String, Integer> FEATURES = new HashMap<>();

    public static boolean hasFeature(String name) {
        return FEATURES.containsKey(name);
    }

    public static int getIntFeature(String name) {
        Integer value = FEATURES.get(name);
        return value == null ? 0 : value;
    }
}
