/*
 * Describes one picture: file name, address, creation time, byte size and pixel size, plus the id
 * and parameter object used to show it. It also holds the current rotation and zoom and how it was
 * preloaded. CommonPlayerImpl writes the id after decoding, reads the id back to display the
 * picture, and updates rotation and zoom as the user acts. clone gives a shallow copy for callers
 * that need a separate record.
 */
package com.ralsadex.picture_player.bean;

import com.ralsadex.picture_player.player.base.IPicturePlayer;

public class PictureInfoModel implements Cloneable {

    /**
     * Any id below zero is treated by CommonPlayerImpl.showPicture as not showable, so this
     * starting value blocks display until a decode sets a real id.
     */
    public static final int PID_DEFAULT = -1000; // 初始值
    public static final int PID_M_MEDIA_PLAY_SUCCESS = 1000; // MMediaPlayer中PicturePlayer解码成功
    public static final int PID_M_MEDIA_PLAYER_ERROR_FAIL = -1001; // MMediaPlayer中PicturePlayer解码失败
    public static final int PID_ERROR_FAIL = -1; // 获取pictureId失败
    /**
     * Width and height start at this value; CommonPlayerImpl.preloadFile reads a width still equal
     * to it as a sign that the size must be fetched first.
     */
    public static final int PHOTO_WIDTH_OR_HEIGHT_DEFAULT = 0;

    private String name;// 图片名称
    private String uri;// 图片地址
    private String createTime;// 创建时间
    private long size;// 文件大小，单位为byte
    private int width = PHOTO_WIDTH_OR_HEIGHT_DEFAULT; // 图片宽
    private int height = PHOTO_WIDTH_OR_HEIGHT_DEFAULT; // 图片高
    private Object pictureParameter; // sdk提供的PictureParameter或者InitParameter的实例。
    private int pictureId = PID_DEFAULT;// 使用sdk显示图片所需要的id值。
    /**
     * Counted in steps of 45 degrees; CommonPlayerImpl adds 2 per turn, so the value cycles 0, 2,
     * 4, 6, then back to 0.
     */
    private int rotateCount = 0;// 顺时针旋转次数
    /**
     * 1.0 means unscaled; CommonPlayerImpl moves it in 0.2 steps, rounded to one decimal.
     */
    private float zoomPercent = 1.00f;// 当前放大比例
    private IPicturePlayer.PreloadType mPreloadType;

    /**
     *
     * @param name
     *            含图片名称
     * @param uri
     *            含图片目录地址
     * @param createTime
     *            创建时间
     * @param size
     *            文件大小
     */
    public PictureInfoModel(String name, String uri, String createTime, long size) {
        this.name = name;
        this.uri = uri;
        this.createTime = createTime;
        this.size = size;
    }

    /**
     * Leaves name and creation time null and size 0; only the address is known.
     */
    public PictureInfoModel(String uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String mUri) {
        this.uri = mUri;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Object getPictureParameter() {
        return pictureParameter;
    }

    public void setPictureParameter(Object pictureParameter) {
        this.pictureParameter = pictureParameter;
    }

    public int getPictureId() {
        return pictureId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public int getRotateCount() {
        return rotateCount;
    }

    public void setRotateCount(int rotateCount) {
        this.rotateCount = rotateCount;
    }

    public float getZoomPercent() {
        return zoomPercent;
    }

    public void setZoomPercent(float zoomPercent) {
        this.zoomPercent = zoomPercent;
    }

    public boolean isNet() {
        return uri.startsWith("http://") || uri.startsWith("https://"); // 流媒体图片
    }

    public IPicturePlayer.PreloadType getPreloadType() {
        return mPreloadType;
    }

    public void setPreloadType(IPicturePlayer.PreloadType preloadType) {
        mPreloadType = preloadType;
    }

    @Override
    public String toString() {
        // Ends with Object.toString, so the class name and hash code follow the closing brace.
        return "PictureInfoModel{" +
                "name='" + name + '\'' +
                ", uri='" + uri + '\'' +
                ", createTime='" + createTime + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                ", pictureParameter=" + pictureParameter +
                ", pictureId=" + pictureId +
                ", rotateCount=" + rotateCount +
                ", zoomPercent=" + zoomPercent +
                ", mPreloadType=" + mPreloadType +
                '}' + super.toString();
    }

    @Override
    public Object clone() {
        PictureInfoModel p = null;
        try {
            p = (PictureInfoModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return p;
    }
}
