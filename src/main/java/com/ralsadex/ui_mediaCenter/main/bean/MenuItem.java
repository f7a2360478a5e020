/*
 * Menu entry built from a type, title and icon; the constants are its five type codes, two of them
 * sort options.
 */
package com.ralsadex.ui_mediaCenter.main.bean;

public class MenuItem extends IconItem {
    public static final int MENU_TYPE_SORT = 0x01, MENU_TYPE_DELETE = 0x02, MENU_TYPE_COPY = 0x03;
    public static final int MENU_TYPE_SORT_NAME = 0x04, MENU_TYPE_SORT_TIME = 0x05;

    public MenuItem(int type, int title, int icon) {
        super(type, title, icon);
    }
}
