/*
 * Represents a group of pictures to play: an ordered list of PictureInfoModel entries, the source
 * type, a root path and the index of the current picture. The current-picture getters index the
 * list directly with that position. Callers should check isEmpty and keep the position in range
 * before calling them.
 */
package com.ralsadex.picture_player.bean;

import java.util.ArrayList;

/**
 * 一个需要播放的图片组
 *
 **/

public class PictureModel {

    /**
     * Each source type carries a numeric value and a Chinese description; toString prints both
     * rather than the constant name.
     */
    public enum PictureType {

        LOCAL(0, "媒体中心本地图片"),
        DLNA_SCREEN_SRV(1, "多屏互动网络图片"),
        DLNA_MEDIA_CENTER(2, "媒体中心DLNA图片"),
        NET_IGRS(3, "IGRS类型网络图片");
        private final int value;

        private final String des;

        PictureType(int value, String des) {
            this.value = value;
            this.des = des;
        }

        public int getValue() {
            return value;
        }

        public String getDes() {
            return des;
        }

        @Override
        public String toString() {
            return "PictureType{" +
                    "value=" + value +
                    ", des='" + des + '\'' +
                    '}';
        }
    }

    private ArrayList<PictureInfoModel> pictureInfoList;// 图片的信息实例列表
    private PictureType type;// 图片类型
    private String mRootPath; // 媒体中心根目录
    private int mCurrentPosition; // 当前播放的index

    /**
     * Starts the group at index 0.
     */
    public PictureModel(ArrayList<PictureInfoModel> pictureInfoList, PictureType type) {
        this(pictureInfoList, type, 0);
    }

    /**
     * The position is stored as given, with no check against the list size.
     */
    public PictureModel(ArrayList<PictureInfoModel> pictureInfoList, PictureType type, int position) {
        this.pictureInfoList = pictureInfoList;
        this.type = type;
        mCurrentPosition = position;
    }

    public ArrayList<PictureInfoModel> getPictureInfoList() {
        return pictureInfoList;
    }

    public void setPictureInfoList(ArrayList<PictureInfoModel> pictureInfoList) {
        this.pictureInfoList = pictureInfoList;
    }

    public PictureType getType() {
        return type;
    }

    public void setType(PictureType type) {
        this.type = type;
    }

    /**
     * Throws IndexOutOfBoundsException when the position lies outside the list, and
     * NullPointerException when the list is null.
     */
    public String getCurrentPictureName() {
        return pictureInfoList.get(mCurrentPosition).getName();
    }

    public PictureInfoModel getCurrentPictureInfoModel() {
        return pictureInfoList.get(mCurrentPosition);
    }

    /**
     * indexOf uses equals, which PictureInfoModel does not override. A match therefore needs the
     * same object, so a clone returns -1.
     */
    public int getPosition(PictureInfoModel picture) {
        return getPictureInfoList().indexOf(picture);
    }

    public String getRootPath() {
        return mRootPath;
    }

    public void setRootPath(String rootPath) {
        mRootPath = rootPath;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    /**
     * True for both a null list and an empty one, so it guards the current-picture getters.
     */
    public boolean isEmpty() {
        return pictureInfoList == null || pictureInfoList.isEmpty();
    }
}
