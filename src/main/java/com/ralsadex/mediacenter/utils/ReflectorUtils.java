package com.ralsadex.mediacenter.utils;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Function : ReflectorUtils
 */
public class ReflectorUtils {
    private static final String TAG = ReflectorUtils.class.getSimpleName();
    /**
     * Set by on(); when null, methods are looked up on the target's runtime class instead.
     */
    private Class<?> mClazz;
    private Object mTarget;
    private Object[] mParams;
    private Constructor<?> mConstructor;
    private Method mMethod;

    private ReflectorUtils() {
    }

    /**
     * 使用一个对象初始化封装
     */
    public static ReflectorUtils with(Object target) {
        ReflectorUtils reflectorUtils = new ReflectorUtils();
        reflectorUtils.mTarget = target;
        return reflectorUtils;
    }

    /**
     * 使用一个参数为一个类初始化封装
     */
    public static ReflectorUtils on(Class<?> clazz) {
        ReflectorUtils reflectorUtils = new ReflectorUtils();
        reflectorUtils.mClazz = clazz;
        return reflectorUtils;
    }

    /**
     * 构造函数
     */
    public ReflectorUtils constructor(Object... params) {
        if (mClazz == null) {
            throw  new RuntimeException("请调用on方法为需要反射的类赋值");
        }

        // Choosing a constructor clears any chosen method, so only one of the two is live at a
        // time; mParams is shared by both.
        mMethod = null;
        mParams = params;

        int length = params != null ? params.length : 0;
        // The parameter class array built here is not used for the lookup below.
        if (length != 0) {
            Class[] paramClz = new Class[length];
            for (int i = 0; i < length; i++) {
                paramClz[i] = params[i] != null ? params[i].getClass() : null;
            }
        }

        // The first declared constructor whose parameters fit is taken, so with overloads the
        // choice depends on getDeclaredConstructors order, not on the closest match. It is null
        // when none fits.
        mConstructor = findFirstLikelyConstructor(mClazz, params);
        return this;
    }

    private Constructor findFirstLikelyConstructor(Class<?> clazz, Object[] parameter) {
        for (Constructor constructor : clazz.getDeclaredConstructors()) {
            if (isDeclaredMatchActualParameters(constructor.isVarArgs(),
                    constructor.getParameterTypes(), parameter)) {
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
                return constructor;
            }
        }
        return null;
    }

    /**
     * 查找要执行的方法
     */
    public ReflectorUtils method(String methodName, Object... params) {
        // An empty name leaves the earlier selection and parameters untouched.
        if (TextUtils.isEmpty(methodName)) {
            return this;
        }

        mConstructor = null;
        mParams = params;

        // Only methods declared on that class are searched; inherited ones are not found. A null
        // target with no class throws NullPointerException.
        mMethod = findFirstLikelyMethod((mClazz == null ? mTarget.getClass() : mClazz),
                methodName, params);
        return this;
    }

    /**
     * Returns first method that can be transformed to the given actual parameter types
     *
     * @param name the name of the method to search for
     * @param parameter actual parameters to be passed to the method
     */
    private Method findFirstLikelyMethod(Class<?> clazz, String name, Object[] parameter) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals(name)
                    && isDeclaredMatchActualParameters(method.isVarArgs(),
                    method.getParameterTypes(), parameter)) {
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            }
        }
        return null;
    }

    /**
     * Verifies if an array of method argument classes matches an array of actual parameters
     * so that the given actual parameters can be passed to a method.
     *
     * @param isVarArgs whether the method in question is a "var-args" method
     * @param methodParameterTypes the method's declared parameter types
     * @param actualParameterTypes the actual parameters
     * @return <code>true</code> only if the given actual parameters are compatible with the
     * declared parameters types of the method
     */
    private boolean isDeclaredMatchActualParameters(boolean isVarArgs, Class<?>[] methodParameterTypes,
                                                    Object[] actualParameterTypes) {
        // A null parameter array is not handled here and throws; call with at least an empty
        // array.
        if (!isVarArgs && methodParameterTypes.length != actualParameterTypes.length) {
            return false;
        }

        // A varargs method may take one fewer actual argument than declared, leaving the varargs
        // part empty.
        if (isVarArgs && methodParameterTypes.length - 1 > actualParameterTypes.length) {
            return false;
        }

        for (int i = 0; i < actualParameterTypes.length; i++) {
            if (actualParameterTypes[i] == null) {
                final Class<?> declaredParameterType;
                // Nulls at or past the last declared slot are checked against the last type, which
                // for varargs is the array type and so never primitive.
                if (i >= methodParameterTypes.length - 1) {
                    declaredParameterType = methodParameterTypes[methodParameterTypes.length - 1];
                } else {
                    declaredParameterType = methodParameterTypes[i];
                }
                if (declaredParameterType.isPrimitive()) {
                    return false;
                }
            } else if (i < methodParameterTypes.length - 1) {
                if (!isParameterAssignableToType(false/*isVarArg*/,
                        methodParameterTypes[i], actualParameterTypes[i])) {
                    return false;
                }
            } else if (!isParameterAssignableToType(isVarArgs,
                    methodParameterTypes[methodParameterTypes.length - 1], actualParameterTypes[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns whether a parameter can be assigned to the given type
     *
     * @param potentialVarArg whether the parameter can be a vararg
     * @param declaredType the declared type the parameter should be assigned to
     * @param actualParameter the parameter itself
     * @return <code>true</code> only the given parameter can be assigned to the given type,
     * <code>false</code> otherwise.
     */
    private boolean isParameterAssignableToType(boolean potentialVarArg, Class<?> declaredType,
            Object actualParameter) {
        if (declaredType == null) {
            return false;
        }
        if (actualParameter == null && !declaredType.isPrimitive()) {
            return true;
        }
        // For varargs the actual may be the whole array or one element of its component type.
        if (!potentialVarArg && isAssignableFrom(declaredType, actualParameter.getClass())) {
            return true;
        }
        if (potentialVarArg) {
            Class<?> params = declaredType.getComponentType();
            if (isAssignableFrom(declaredType, actualParameter.getClass())
                    || isAssignableFrom(params, actualParameter.getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether a first class is assignable from another class, taking into account
     * autoboxing.
     *
     * @param declaredParameter The first class
     * @param actualParameter The second class
     * @return <code>true</code> only if the first class can be assigned from the second one,
     * <code>false</code> otherwise.
     */
    private boolean isAssignableFrom(Class<?> declaredParameter, Class<?> actualParameter) {
        if (declaredParameter.isAssignableFrom(actualParameter)) {
            return true;
        }

        // Lets a boxed value match a primitive parameter, e.g. Integer for int; the reverse is not
        // needed since actual values are always boxed.
        if (PrimitiveWrapper.hasPrimitiveType(actualParameter)) {
            Class<?> primitive = PrimitiveWrapper.getPrimitiveType(actualParameter);
            return primitive != null && declaredParameter.isAssignableFrom(primitive);
        }

        return false;
    }

    /**
     * 安全构造
     */
    public Object constructSafely() {
        if (mConstructor == null) {
            Log.d(TAG, "constructor not found");
            return null;
        }
        Object[] args = mParams;

        try {
            if (mConstructor.isVarArgs()) {
                Class<?>[] declaredTypes = mConstructor.getParameterTypes();
                args = new Object[declaredTypes.length];
                // For varargs, the fixed leading arguments are copied as is and the rest are
                // packed into a new array of the component type. Example: declared (String,
                // int...) with params ("a", 1, 2) gives args {"a", int[]{1, 2}}.
                System.arraycopy(mParams, 0, args, 0, declaredTypes.length-1);
                // With only the fixed arguments supplied, the varargs slot is passed as an empty
                // array.
                Object varArgs = Array.newInstance(declaredTypes[declaredTypes.length - 1].getComponentType(), 0);
                if (mParams.length >= declaredTypes.length) {
                    varArgs = Array.newInstance(declaredTypes[declaredTypes.length - 1].getComponentType(),
                            mParams.length - declaredTypes.length + 1);
                    for (int i = declaredTypes.length - 1; i < mParams.length; i++) {
                        Array.set(varArgs, i - declaredTypes.length + 1, mParams[i]);
                    }
                }
                args[declaredTypes.length - 1] = varArgs;
            }
            // The new instance becomes the target, so a later method() and executeSafely() act on
            // it.
            mTarget = mConstructor.newInstance(args);
            return mTarget;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Any reflective failure, including an exception thrown by the constructor, ends as null;
        // argument errors from newInstance are not caught.
        return null;
    }

    /**
     * 执行方法
     */
    public boolean executeSafely() {
        if (mMethod == null) {
            Log.d(TAG, "method is not found");
            return false;
        }
        try {
            Object[] args = mParams;
            if (mMethod.isVarArgs()) {
                Class<?>[] declaredTypes = mMethod.getParameterTypes();
                args = new Object[declaredTypes.length];
                System.arraycopy(mParams, 0, args, 0, declaredTypes.length -1);
                Object varArgs = Array.newInstance(declaredTypes[declaredTypes.length - 1].getComponentType(), 0);
                if (mParams.length >= declaredTypes.length) {
                    varArgs = Array.newInstance(declaredTypes[declaredTypes.length - 1].getComponentType(),
                            mParams.length - declaredTypes.length + 1);
                    for (int i = declaredTypes.length - 1; i < mParams.length; i++) {
                        Array.set(varArgs, i - declaredTypes.length + 1, mParams[i]);
                    }
                }
                args[declaredTypes.length - 1] = varArgs;
            }
            // For a static method the target may be null; the return value of the call is dropped.
            mMethod.invoke(mTarget, args);
            return true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "execute method exceptions");
        return false;
    }
}
