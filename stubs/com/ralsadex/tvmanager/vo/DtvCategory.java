// Stand-in for the firmware DTV channel category (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

public class DtvCategory {
    public int catetoryIndex;
    public String categoryName = "";

    public DtvCategory(int index, String name) {
        catetoryIndex = index;
        categoryName = name;
    }
}
