/*
 * Bundles everything detected in one frame and moves it across a Parcel: a presence flag, lists of
 * hands, faces, bodies, segmentation results and other objects, and a timestamp. writeToParcel and
 * both readers walk the fields in one shared order. Hands, segments and other objects use the
 * generic writeList/readList path, while faces and bodies use the typed-list path with their own
 * CREATORs. readFromParcel repeats the constructor's reads so an existing instance can be
 * refilled.
 */
package com.ralsadex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.bean.body.EvaBody;
import com.ralsadex.bean.face.EvaFace;

import java.util.ArrayList;
import java.util.List;

public class EvaBean implements Parcelable {

    //是否有人的标志位,为1代表有人,为0代表无人
    private int hasData;

    /**
     * 单帧手信息 {@link EvaHand}
     */
    private List<EvaHand>       handInfos;
    /**
     * 单帧人脸信息列表 {@link EvaFace}
     */
    private List<EvaFace>       faceInfos;
    /**
     * 单帧人体信息列表 {@link EvaBody}
     */
    private List<EvaBody>       bodyInfos;
    /**
     * 人体/背景分割的信息列表 {@link EvaSegmentInfo}
     */
    private List<EvaSegmentInfo> bodySegmentInfos;
    /**
     * 其他物品信息列表 {@link EvaOtherObject}
     */
    private List<EvaOtherObject> otherObjects;

    /**
     * 时间戳
     */
    private long timestamp;

    public int getHasData() {
        return hasData;
    }

    public void setHasData(int hasData) {
        this.hasData = hasData;
    }

    public List<EvaHand> getHandInfos() {
        return handInfos;
    }

    public void setHandInfos(List<EvaHand> handInfos) {
        this.handInfos = handInfos;
    }

    public List<EvaFace> getFaceInfos() {
        return faceInfos;
    }

    public void setFaceInfos(List<EvaFace> faceInfos) {
        this.faceInfos = faceInfos;
    }

    public List<EvaBody> getBodyInfos() {
        return bodyInfos;
    }

    public void setBodyInfos(List<EvaBody> bodyInfos) {
        this.bodyInfos = bodyInfos;
    }

    public List<EvaSegmentInfo> getBodySegmentInfos() {
        return bodySegmentInfos;
    }

    public void setBodySegmentInfos(List<EvaSegmentInfo> bodySegmentInfos) {
        this.bodySegmentInfos = bodySegmentInfos;
    }

    public List<EvaOtherObject> getOtherObjects() {
        return otherObjects;
    }

    public void setOtherObjects(List<EvaOtherObject> otherObjects) {
        this.otherObjects = otherObjects;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public EvaBean() {
    }


    public static final Parcelable.Creator<EvaBean> CREATOR = new Parcelable.Creator<EvaBean>() {
        @Override
        public EvaBean createFromParcel(Parcel source) {
            return new EvaBean(source);
        }

        @Override
        public EvaBean[] newArray(int size) {
            return new EvaBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format, with the flag first and the timestamp last. Reordering
        // or inserting a line here without the same change in readFromParcel and EvaBean(Parcel)
        // shifts every later field.
        dest.writeInt(this.hasData);
        // writeList tags each element with its class name, so the reader only needs a class loader
        // to rebuild it.
        dest.writeList(this.handInfos);
        // writeTypedList writes a count and then each element's own fields. A null list is marked
        // with -1, and createTypedArrayList returns null for it.
        dest.writeTypedList(this.faceInfos);
        dest.writeTypedList(this.bodyInfos);
        dest.writeList(this.bodySegmentInfos);
        dest.writeList(this.otherObjects);
        dest.writeLong(this.timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source) {
        this.hasData = source.readInt();
        // readList appends into the list it is given, so a fresh ArrayList is needed first. A list
        // that was null when written comes back empty here, unlike faceInfos and bodyInfos, which
        // come back null.
        this.handInfos = new ArrayList<>();
        source.readList(this.handInfos, EvaHand.class.getClassLoader());
        this.faceInfos = source.createTypedArrayList(EvaFace.CREATOR);
        this.bodyInfos = source.createTypedArrayList(EvaBody.CREATOR);
        this.bodySegmentInfos = new ArrayList<>();
        source.readList(this.bodySegmentInfos, EvaSegmentInfo.class.getClassLoader());
        this.otherObjects = new ArrayList<>();
        source.readList(this.otherObjects, EvaOtherObject.class.getClassLoader());
        this.timestamp = source.readLong();
    }

    /**
     * CREATOR builds each instance through this constructor, which performs the same reads in the
     * same order as readFromParcel.
     */
    protected EvaBean(Parcel in) {
        this.hasData = in.readInt();
        this.handInfos = new ArrayList<>();
        in.readList(this.handInfos, EvaHand.class.getClassLoader());
        this.faceInfos = in.createTypedArrayList(EvaFace.CREATOR);
        this.bodyInfos = in.createTypedArrayList(EvaBody.CREATOR);
        this.bodySegmentInfos = new ArrayList<>();
        in.readList(this.bodySegmentInfos, EvaSegmentInfo.class.getClassLoader());
        this.otherObjects = new ArrayList<>();
        in.readList(this.otherObjects, EvaOtherObject.class.getClassLoader());
        this.timestamp = in.readLong();
    }

    @Override
    public String toString() {
        return "EvaBean{" +
                "hasData=" + hasData +
                ", handInfos=" + handInfos +
                ", faceInfos=" + faceInfos +
                ", bodyInfos=" + bodyInfos +
                ", bodySegmentInfos=" + bodySegmentInfos +
                ", otherObjects=" + otherObjects +
                ", timestamp=" + timestamp +
                '}';
    }
}
