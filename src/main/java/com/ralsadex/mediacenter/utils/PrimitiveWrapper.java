/*
 * Holds a static lookup from each of the eight boxed wrapper classes to its primitive class,
 * filled once when the class loads. Reflection helpers use it to match boxed arguments against
 * primitive parameters.
 */
package com.ralsadex.mediacenter.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps boxed types to their primitive types.
 */
public class PrimitiveWrapper {

    private static final Map<Class<?>, Class<?>> mPrimitiveWrappers = new HashMap<>();

    static {
        mPrimitiveWrappers.put(Boolean.class, Boolean.TYPE);
        mPrimitiveWrappers.put(Byte.class, Byte.TYPE);
        mPrimitiveWrappers.put(Character.class, Character.TYPE);
        mPrimitiveWrappers.put(Short.class, Short.TYPE);
        mPrimitiveWrappers.put(Integer.class, Integer.TYPE);
        mPrimitiveWrappers.put(Float.class, Float.TYPE);
        mPrimitiveWrappers.put(Long.class, Long.TYPE);
        mPrimitiveWrappers.put(Double.class, Double.TYPE);
    }

    /**
     * Returns true only for the eight wrapper classes, so a primitive class such as int.class
     * returns false.
     */
    public static boolean hasPrimitiveType(Class<?> type) {
        return mPrimitiveWrappers.containsKey(type);
    }

    /**
     * Returns null for any class that is not a wrapper.
     */
    public static Class<?> getPrimitiveType(Class<?> boxedType) {
        return mPrimitiveWrappers.get(boxedType);
    }
}
