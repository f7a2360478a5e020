package com.ralsadex.ff.component.utils.common;

/** File system sizes, on com.blankj:utilcodex. */
public final class FileUtils {

    private FileUtils() {
    }

    public static long getFsTotalSize(String anyPathInFs) {
        return com.blankj.utilcode.util.FileUtils.getFsTotalSize(anyPathInFs);
    }

    public static long getFsAvailableSize(String anyPathInFs) {
        return com.blankj.utilcode.util.FileUtils.getFsAvailableSize(anyPathInFs);
    }
}
