/*
 * Guards against null arguments by throwing an Error while the test-mode flag is on.
 */
package com.ralsadex.mediacenter.utils;

public class StabilityChecker {
    /**
     * Because this constant is true, every null argument ends in an Error rather than a catchable
     * Exception.
     */
    private static final boolean IS_TEST_MODE = true;

    /**
     * 验证传入的参数是否为空
     */
    public static void checkNotNull(Object param) {
        if (param == null) {
            String message = "参数异常:参数不能为空，请确认业务逻辑，确保此参数不为空";
            if (IS_TEST_MODE) {
                throw new Error(message);
            }
        }
    }
}
