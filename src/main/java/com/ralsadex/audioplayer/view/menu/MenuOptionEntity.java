package com.ralsadex.audioplayer.view.menu;

/**
 * One option of the audio player's menu: its type and its shown name.
 */
public class MenuOptionEntity {
    public enum MenuOptionType {
        INFO, SETTING
    }

    /**
     * Type and name are final, so an option cannot change once built.
     */
    private final MenuOptionType mType;
    private final String mName;

    public MenuOptionEntity(MenuOptionType type, String name) {
        mType = type;
        mName = name;
    }

    public MenuOptionType getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }
}
