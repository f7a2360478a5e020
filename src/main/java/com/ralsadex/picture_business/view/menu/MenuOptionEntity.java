/*
 * Holds the data for one menu row and its choices: a category from OptionType, a display name, the
 * currently chosen Option and the list of Options that can be chosen. The presenters read these
 * fields to render first-level rows and second-level option lists. All fields can be changed
 * through setters, and the stored references are the ones passed in, with no copies taken.
 */
package com.ralsadex.picture_business.view.menu;

import java.util.List;

public class MenuOptionEntity {
    private OptionType mOptionType;
    private String mOptionName;
    private Option mCurrentOption;
    private List<Option> mOptionList;

    public MenuOptionEntity(OptionType optionType, String optionName, Option currentOption, List<Option> optionList) {
        mOptionType = optionType;
        mOptionName = optionName;
        mCurrentOption = currentOption;
        mOptionList = optionList;
    }

    /**
     * Leaves the current option and the option list null. The first-level presenter then shows an
     * empty right text, and any caller of getOptionList has to handle null.
     */
    public MenuOptionEntity(OptionType optionType, String optionName) {
        mOptionType = optionType;
        mOptionName = optionName;
    }

    public OptionType getOptionType() {
        return mOptionType;
    }

    public void setOptionType(OptionType optionType) {
        mOptionType = optionType;
    }

    public String getOptionName() {
        return mOptionName;
    }

    public void setOptionName(String optionName) {
        mOptionName = optionName;
    }

    public Option getCurrentOption() {
        return mCurrentOption;
    }

    public void setCurrentOption(Option currentOption) {
        mCurrentOption = currentOption;
    }

    public List<Option> getOptionList() {
        return mOptionList;
    }

    public void setOptionList(List<Option> optionList) {
        mOptionList = optionList;
    }

    /**
     * Nested Options and the list are printed through their own toString, and a null list prints
     * as null.
     */
    @Override
    public String toString() {
        return "MenuOptionEntity{" +
                "mOptionType=" + mOptionType +
                ", mOptionName='" + mOptionName + '\'' +
                ", mCurrentOption=" + mCurrentOption +
                ", mOptionList=" + mOptionList +

                '}';
    }

    /**
     * Row categories, each carrying a fixed description string that getDes returns. INFO rows do
     * not show a current choice in the first-level menu.
     */
    public enum OptionType {
        PLAY_MODE("播放模式"),
        INTERVAL_TIME("间隔时长"),
        BG_MUSIC("背景音乐"),
        INFO("图片信息");

        private final String des;

        public String getDes() {
            return des;
        }

        OptionType(String des) {
            this.des = des;
        }
    }

    /**
     * One selectable choice: an integer key paired with a display name. The presenters compare
     * Option instances by reference, and this class does not override equals, so two Options with
     * the same key and name still count as different.
     */
    public static class Option {
        private int mKey;
        private String mName;

        public Option(int key, String name) {
            mKey = key;
            mName = name;
        }

        public int getKey() {
            return mKey;
        }

        public void setKey(int key) {
            mKey = key;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return "Option{" +
                    "mKey=" + mKey +
                    ", mName='" + mName + '\'' +
                    '}';
        }
    }
}
