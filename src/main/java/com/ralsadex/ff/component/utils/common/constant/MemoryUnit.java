/*
 * Ordinal codes for memory size units, B as 1 through TB as 5.
 */
package com.ralsadex.ff.component.utils.common.constant;

/**
 * @description 内存计算单位
 */
public @interface MemoryUnit {
    int B = 1;
    int KB = 2;
    int MB = 3;
    int GB = 4;
    int TB = 5;
}
