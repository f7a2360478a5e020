/*
 * Cache durations in seconds, from one second up to one day.
 */
package com.ralsadex.ff.component.utils.common.constant;

/**
 * @description 缓存时间
 */
public interface CacheConstants {
    int SEC = 1;
    int MIN = 60;
    int HOUR = 3600;
    int DAY = 86400;
}
