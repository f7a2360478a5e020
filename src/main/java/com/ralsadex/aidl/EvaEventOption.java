/*
 * Options carry bit values 1, 2 and 4, so several can be OR-ed into one int.
 */
package com.ralsadex.aidl;

public enum EvaEventOption {
    /*人体动作帧识别*/
    FRAME(1),
    /*人体关键点识别*/
    KEY_POINT(2),
    /*手势识别*/
    CLASSIFICATION(4);

    private final int value;

    EvaEventOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
