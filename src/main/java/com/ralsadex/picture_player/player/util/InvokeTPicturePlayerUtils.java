/*
 * Uses Java reflection to reach a picture player class loaded by name at run time, so its factory,
 * display parameters and rectangles can be built and called without compiling against them. The
 * pieces chain: getTPictureFactory yields a factory, the class loaders supply parameter, rectangle
 * and layer types, and the builders turn those into a layer constant, a rectangle and a display
 * parameter. getMyMethod then finds a factory method and the invoke methods call it. Most failures
 * are caught and logged, and the method returns a fallback such as null, 0, false, -1 or -1000
 * instead of throwing.
 */
package com.ralsadex.picture_player.player.util;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InvokeTPicturePlayerUtils {
    private static final String TAG = InvokeTPicturePlayerUtils.class.getSimpleName();
    /*
     * 设计模式 (懒汉式单例模式)
     */
    private static InvokeTPicturePlayerUtils mInvokeTPicturePlayerUtils = null;

    /*
     * 将自己的实例化锁死，防止被其他类实例化
     */
    private InvokeTPicturePlayerUtils() {
    }

    /*
     * 懒汉式：只有调用getInstance的时候才会去实例化这个单例，之后再调用getInstance一直返回同一个单例
     */
    public static InvokeTPicturePlayerUtils getInstance() {
        Log.i(TAG, "getInstance: mTPicturePlayer.start=" + mInvokeTPicturePlayerUtils);
        if (mInvokeTPicturePlayerUtils == null) {
            mInvokeTPicturePlayerUtils = new InvokeTPicturePlayerUtils();
        }
        Log.i(TAG, "getInstance: mTPicturePlayer.end=" + mInvokeTPicturePlayerUtils);
        return mInvokeTPicturePlayerUtils;
    }

    /**
     * Loads the player class, builds a new instance through its public constructor taking a
     * Context, then calls the named method on it with no arguments and returns what that method
     * returns. A new player instance is made on every call. getDeclaredMethod finds only a
     * no-argument method declared by that class itself, never an inherited one. Any failure along
     * the way gives null: a missing class, constructor or method, or an exception thrown inside
     * the call.
     */
    public Object getTPictureFactory(Context mContext, String methodString) {
        Class<?> class_TPicturePlayer = null;
        Object object_TPicturePlayer = null;
        Method getTPictureFactory = null;
        Object object_getTPictureFactory = null;
        Constructor<?> constructor;
        try {
            class_TPicturePlayer = Class
                    .forName("tmedia.tcl.picture.TPicturePlayer");
            Log.d(TAG, "getTPictureFactory: class_TPicturePlayer="
                    + class_TPicturePlayer);
            if (class_TPicturePlayer != null) {
                constructor = class_TPicturePlayer
                        .getConstructor(new Class[]{Context.class});
                constructor.setAccessible(true);
                object_TPicturePlayer = constructor
                        .newInstance(new Object[]{mContext});
                Log.d(TAG, "getTPictureFactory: object_TPicturePlayer="
                        + object_TPicturePlayer);
                getTPictureFactory = class_TPicturePlayer
                        .getDeclaredMethod(methodString);
                Log.d(TAG, "getTPictureFactory: getTPictureFactory="
                        + getTPictureFactory);
                if (getTPictureFactory != null) {
                    object_getTPictureFactory = getTPictureFactory
                            .invoke(object_TPicturePlayer);
                    Log.i(TAG, "getTPictureFactory: object_getTPictureFactory="
                            + object_getTPictureFactory);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object_getTPictureFactory;
    }

    /**
     * Returns the class for a fully qualified name, or null when it cannot be found. The result
     * feeds the rectangle and display-parameter builders below.
     */
    public Class<?> getMyClass(String classString) {
        Class<?> mClass = null;
        try {
            mClass = Class.forName(classString);
            Log.i(TAG, "getVideoWindowRectClass: mClass=" + mClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return mClass;
    }

    /**
     * Same loading as getMyClass, but returned as a raw Class<Enum>. Nothing here checks that the
     * class is an enum; getEnTPictureDisplayLayerObject checks that before using it.
     */
    @SuppressWarnings("rawtypes")
    public Class<Enum> getEnTPictureDisplayLayerClass(String classString) {
        Class EnTPictureDisplayLayer = null;
        try {
            EnTPictureDisplayLayer = Class.forName(classString);
            Log.i(TAG, "getEnTPictureDisplayLayer: EnTPictureDisplayLayer="
                    + EnTPictureDisplayLayer);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return EnTPictureDisplayLayer;
    }

    /**
     * Builds an object through a public constructor taking four ints, passed in the order x, y,
     * width, height, for example (0, 0, 1920, 1080). Returns null when mClass is null, when no
     * such public constructor exists, or when construction throws.
     */
    public Object getVideoWindowRectObject(Class<?> mClass, int mX, int mY,
                                           int mWidth, int mHeight) {
        Object videoRect = null;
        Constructor<?> constructor;
        if (mClass != null) {
            try {
                constructor = mClass.getConstructor(new Class[]{int.class,
                        int.class, int.class, int.class});
                Log.i(TAG, "getVideoWindowRect: constructor=" + constructor);
                if (constructor != null) {
                    videoRect = constructor.newInstance(new Object[]{mX, mY,
                            mWidth, mHeight});
                    Log.i(TAG, "getVideoWindowRect: videoRect=" + videoRect);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoRect;
    }

    /**
     * Looks up an enum constant by its exact, case-sensitive name with Enum.valueOf. A null or
     * non-enum class gives null. A name with no matching constant throws IllegalArgumentException,
     * which is caught and also gives null.
     */
    @SuppressWarnings("rawtypes")
    public Object getEnTPictureDisplayLayerObject(Class<Enum> mClass,
                                                  String objectname) {
        Object EN_TPICTURE_DISPLAY_VIDEO = null;
        try {
            if (mClass != null && mClass.isEnum()) {
                EN_TPICTURE_DISPLAY_VIDEO = Enum.valueOf(mClass, objectname);
                Log.i(TAG, "getEnTPictureDisplayLayer: EN_TPICTURE_DISPLAY_VIDEO="
                        + mClass);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return EN_TPICTURE_DISPLAY_VIDEO;
    }

    /**
     * Builds a display parameter from (int, layer enum, Object, float). getConstructor matches
     * declared parameter types exactly, so this finds only a constructor whose third parameter is
     * declared as Object, and mRect may then be any object. class_VideoRect is not used by this
     * variant. Returns null on a null class or any failure.
     */
    public Object getTPictureDisplayParameterObject(Class<?> mClass,
                                                    @SuppressWarnings("rawtypes") Class<Enum> class_EnDisplayLayer, Class<?> class_VideoRect,
                                                    int mType, Object EN_TPICTURE_DISPLAY_VIDEO, Object mRect,
                                                    float mAspectRatio) {
        Object mTPictureParameter = null;
        Constructor<?> constructor;
        if (mClass != null) {
            try {
                constructor = mClass.getConstructor(new Class[]{int.class,
                        class_EnDisplayLayer, Object.class, float.class});
                Log.i(TAG, "getTPictureDisplayParameter: constructor="
                        + constructor);
                if (constructor != null) {
                    mTPictureParameter = constructor.newInstance(new Object[]{
                            mType, EN_TPICTURE_DISPLAY_VIDEO, mRect,
                            mAspectRatio});
                    Log.i(TAG, "getTPictureDisplayParameter: mTPictureParameter="
                            + mTPictureParameter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mTPictureParameter;
    }

    /**
     * Same as getTPictureDisplayParameterObject with a trailing int mode, which is the
     * Object-typed five-parameter constructor that isSupportMove also probes. On failure it logs
     * only the exception message, not the stack trace.
     */
    public Object getTPictureDisplayParameterObjectHasMove(Class<?> mClass,
                                                           @SuppressWarnings("rawtypes") Class<Enum> class_EnDisplayLayer, Class<?> class_VideoRect,
                                                           int mType, Object EN_TPICTURE_DISPLAY_VIDEO, Object mRect,
                                                           float mAspectRatio, int mode) {
        Object mTPictureParameter = null;
        Constructor<?> constructor;
        if (mClass != null) {
            try {
                constructor = mClass.getConstructor(new Class[]{int.class,
                        class_EnDisplayLayer, Object.class, float.class, int.class});
                Log.i(TAG, "getTPictureDisplayParameterObjectHasMove: constructor="
                        + constructor);
                if (constructor != null) {
                    mTPictureParameter = constructor.newInstance(new Object[]{
                            mType, EN_TPICTURE_DISPLAY_VIDEO, mRect, mAspectRatio,
                            mode});
                    Log.i(TAG,
                            "getTPictureDisplayParameterObjectHasMove: mTPictureParameter="
                                    + mTPictureParameter);
                }
            } catch (Exception e) {
                Log.d(TAG, "getTPictureDisplayParameterObjectHasMove message: " + e.getMessage());
            }
        }
        return mTPictureParameter;
    }

    /**
     * Variant whose constructor's third parameter is declared as class_VideoRect rather than
     * Object. mRect must be an instance of that class, or newInstance throws
     * IllegalArgumentException and the result is null.
     */
    public Object getTPictureDisplayParameterObjectOri(Class<?> mClass,
                                                       @SuppressWarnings("rawtypes") Class<Enum> class_EnDisplayLayer, Class<?> class_VideoRect,
                                                       int mType, Object EN_TPICTURE_DISPLAY_VIDEO, Object mRect,
                                                       float mAspectRatio) {
        Object mTPictureParameter = null;
        Constructor<?> constructor;
        if (mClass != null) {
            try {
                constructor = mClass
                        .getConstructor(new Class[]{int.class, class_EnDisplayLayer,
                                class_VideoRect, float.class});
                Log.i(TAG, "getTPictureDisplayParameter: constructor="
                        + constructor);
                if (constructor != null) {
                    mTPictureParameter = constructor.newInstance(new Object[]{
                            mType, EN_TPICTURE_DISPLAY_VIDEO, mRect,
                            mAspectRatio});
                    Log.i(TAG, "getTPictureDisplayParameter: mTPictureParameter="
                            + mTPictureParameter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mTPictureParameter;
    }

    /**
     * Five-parameter form of the rect-typed variant, with a trailing int mode; it matches the
     * second constructor probed by isSupportMove.
     */
    public Object getTPictureDisplayParameterObjectHasMoveOri(Class<?> mClass,
                                                              @SuppressWarnings("rawtypes") Class<Enum> class_EnDisplayLayer, Class<?> class_VideoRect,
                                                              int mType, Object EN_TPICTURE_DISPLAY_VIDEO, Object mRect,
                                                              float mAspectRatio, int mode) {
        Object mTPictureParameter = null;
        Constructor<?> constructor;
        if (mClass != null) {
            try {
                constructor = mClass.getConstructor(new Class[]{int.class,
                        class_EnDisplayLayer, class_VideoRect, float.class,
                        int.class});
                Log.i(TAG, "getTPictureDisplayParameterObjectHasMove: constructor="
                        + constructor);
                if (constructor != null) {
                    mTPictureParameter = constructor.newInstance(new Object[]{
                            mType, EN_TPICTURE_DISPLAY_VIDEO, mRect, mAspectRatio,
                            mode});
                    Log.i(TAG,
                            "getTPictureDisplayParameterObjectHasMove: mTPictureParameter="
                                    + mTPictureParameter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mTPictureParameter;
    }

    /**
     * Writes an int into a public field found by name with getField, which also searches
     * superclasses and interfaces. The int is boxed, and Field.set unboxes it for a primitive
     * field. A field of a type that cannot take an int throws IllegalArgumentException, which is
     * caught and logged. The return value is 0 whether or not the write happened.
     */
    public int setVideoRectParameter(Object mVideoRect,
                                     String parameterString, int parameter) {
        Field mField;
        if (mVideoRect != null) {
            try {
                mField = mVideoRect.getClass().getField(parameterString);
                Log.i(TAG, "setVideoRectParameter: mField=" + mField);
                if (mField != null) {
                    mField.setAccessible(true);
                    mField.set(mVideoRect, parameter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Reads a public field by name and unboxes it as an Integer. A value that is null or not an
     * Integer throws inside the try and leaves 0. Because 0 is also the fallback, a stored 0 and a
     * failure look the same to the caller.
     */
    public int getVideoRectParameter(String parameterString, Object mVideoRect) {
        Field mField;
        int parameter = 0;
        if (mVideoRect != null) {
            try {
                mField = mVideoRect.getClass().getField(parameterString);
                Log.i(TAG, "getVideoRectParameter: mField=" + mField);
                if (mField != null) {
                    parameter = (Integer) mField.get(mVideoRect);
                    Log.i(TAG, "getVideoRectParameter: parameter=" + parameter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parameter;
    }

    /**
     * Object counterpart of setVideoRectParameter, used on a display parameter. For a primitive
     * field the value must be the matching wrapper, and the return is likewise always 0.
     */
    public int setTPictureDisplayParameter(Object mTPictureParameter,
                                           String parameterString, Object parameter) {
        Field mField;
        if (mTPictureParameter != null) {
            try {
                mField = mTPictureParameter.getClass().getField(parameterString);
                Log.i(TAG, "setTPictureDisplayParameter: mField=" + mField);
                if (mField != null) {
                    mField.setAccessible(true);
                    mField.set(mTPictureParameter, parameter);
                    Log.i(TAG, "setTPictureDisplayParameter: mField=" + mField);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns the named public field's value, boxed for primitives. Returns null when the object
     * is null, the field is missing or reading fails.
     */
    public Object getTPictureDisplayParameter(Object mTPictureParameter,
                                              String parameterString) {
        Field mField;
        Object parameter = null;
        if (mTPictureParameter != null) {
            try {
                mField = mTPictureParameter.getClass().getField(parameterString);
                Log.i(TAG, "getTPictureDisplayParameter: mField=" + mField);
                if (mField != null) {
                    mField.setAccessible(true);
                    parameter = mField.get(mTPictureParameter);
                    Log.i(TAG, "getTPictureDisplayParameter: mField=" + mField);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parameter;
    }

    /**
     * Finds one of a fixed set of factory methods by name with its expected parameters. showFile
     * and preloadFile take (String, parameter type), showPicture takes (int, parameter type),
     * release takes (int) and setContext takes (Context). The name test ignores case but
     * getDeclaredMethod does not, so a name like SHOWFILE passes the test and then fails the
     * lookup. Only methods declared on the factory's own runtime class are found. Any other name,
     * a null factory or a failed lookup gives null.
     */
    public Method getMyMethod(Object mITPictureFactory, String methodString,
                              Class<?> mTPictureParamater) {
        Method method = null;
        try {
            if (mITPictureFactory != null) {
                if (methodString.equalsIgnoreCase("showFile")
                        || methodString.equalsIgnoreCase("preloadFile")) {
                    method = mITPictureFactory.getClass().getDeclaredMethod(
                            methodString,
                            new Class[]{String.class, mTPictureParamater});
                } else if (methodString.equalsIgnoreCase("showPicture")) {
                    method = mITPictureFactory
                            .getClass()
                            .getDeclaredMethod(methodString,
                                    new Class[]{int.class, mTPictureParamater});
                } else if (methodString.equalsIgnoreCase("release")) {
                    method = mITPictureFactory.getClass().getDeclaredMethod(
                            methodString, new Class[]{int.class});
                } else if (methodString.equalsIgnoreCase("setContext")) {
                    method = mITPictureFactory.getClass().getDeclaredMethod(methodString,
                            new Class[]{Context.class});
                }
            }
            Log.i(TAG, "getMyMethod: method=" + method);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return method;
    }

    /**
     * Calls a showFile method from getMyMethod with the path and display parameter, and unboxes
     * its Integer result. Returns -1000 when the method or factory is null, or when the call
     * throws or returns something that is not an Integer.
     */
    public int invokeShowFile(String path, Object mITPictureFactory,
                              Method mMethod, Object mTPictureParamater) {
        int showResult = -1000;
        if (mMethod != null && mITPictureFactory != null) {
            try {
                showResult = (Integer) mMethod.invoke(mITPictureFactory, path,
                        mTPictureParamater);
                Log.i(TAG, "invokeShowFile: result=" + showResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return showResult;
    }

    /**
     * Same as invokeShowFile but for preloadFile, with the same -1000 fallback.
     */
    public int invokePreloadFile(String path, Object mITPictureFactory,
                                 Method mMethod, Object mTPictureParamater) {
        int preloadResult = -1000;
        if (mMethod != null && mITPictureFactory != null) {
            try {
                preloadResult = (Integer) mMethod.invoke(mITPictureFactory, path,
                        mTPictureParamater);
                Log.i(TAG, "invokePreloadFile: result=" + preloadResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return preloadResult;
    }

    /**
     * Calls showPicture with an index and the display parameter and unboxes a Boolean. false
     * covers both a false result and any failure.
     */
    public boolean invokeShowPicture(int index, Object mITPictureFactory,
                                     Method mMethod, Object mTPictureParamater) {
        boolean showResult = false;
        if (mMethod != null && mITPictureFactory != null) {
            try {
                showResult = (Boolean) mMethod.invoke(mITPictureFactory, index,
                        mTPictureParamater);
                Log.i(TAG, "invokeShowPicture: showResult=" + showResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return showResult;
    }

    /**
     * Calls release with an index. Returns -1 when the method or factory is null or the call
     * fails.
     */
    public int invokeRelease(int index, Object mITPictureFactory, Method mMethod) {
        int releaseResult = -1;
        if (mMethod != null && mITPictureFactory != null) {
            try {
                releaseResult = (Integer) mMethod.invoke(mITPictureFactory,
                        index);
                Log.i(TAG, "invokeRelease: releaseResult=" + releaseResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return releaseResult;
    }

    /**
     * Calls setContext with a Context and unboxes an Integer result. Returns -1 on a null method
     * or factory or on any failure.
     */
    public int invokeSetContext(Context mContext, Object mITPictureFactory, Method mMethod) {
        int showResult = -1;
        if (mMethod != null && mITPictureFactory != null) {
            try {
                showResult = (Integer) mMethod.invoke(mITPictureFactory, mContext);
                Log.i(TAG, "invokeSetContext: result=" + showResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return showResult;
    }

    /**
     * Reports whether gclass has either five-parameter constructor: the Object-typed one used by
     * getTPictureDisplayParameterObjectHasMove or the rect-typed one used by
     * getTPictureDisplayParameterObjectHasMoveOri. This lets a caller choose between those and the
     * four-parameter builders. Each lookup has its own try, so a failure of the first does not
     * skip the second. A null gclass makes both lookups fail and gives false.
     */
    public boolean isSupportMove(Class<?> gclass,
                                 @SuppressWarnings("rawtypes") Class<Enum> class_EnDisplayLayer, Class<?> class_VideoRect) {
        boolean isSupport = false;
        Constructor<?> constructor;
        Constructor<?> videoRectConstructor = null;
        try {
            constructor = gclass.getConstructor(new Class[]{int.class,
                    class_EnDisplayLayer, Object.class, float.class, int.class});
        } catch (Exception e) {
            Log.d(TAG, "isSupportMove objectConstructor message: " + e.getMessage());
            constructor = null;
        }
        try {
            videoRectConstructor = gclass.getConstructor(new Class[]{int.class,
                    class_EnDisplayLayer, class_VideoRect, float.class,
                    int.class});
        } catch (Exception e) {
            Log.d(TAG, "isSupportMove videoRectConstructor message: " + e.getMessage());
        }
        if (constructor != null || videoRectConstructor != null) {
            isSupport = true;
        }
        return isSupport;
    }
}
