/*
 * Parcelable description of one multiview group: its id and name, counts and current selections
 * for video and audio tags, and the lists of TMultiviewAudioTagInfo and TMultiviewVideoTagInfo
 * entries. writeToParcel and the Parcel constructor must keep the same field order, with the audio
 * list before the video list. Nested entries are serialized through their own writeToParcel and
 * rebuilt through their own CREATOR.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TMultiviewGroupInfo implements Parcelable {

    public int groupId;
    public String groupName;
    /**
     * The counts and current-tag values are plain ints kept apart from the lists. Nothing in this
     * class checks that a count matches its list's size or that a current tag appears in a list.
     */
    public int videoTagCount;
    public int curVideoTag;
    public int audioTagCount;
    public int curAudioTag;
    public List<TMultiviewAudioTagInfo> audioTagInfos;
    public List<TMultiviewVideoTagInfo> videoTagInfos;

    public TMultiviewGroupInfo(int groupId, String groupName, int videoTagCount, int curVideoTag, int audioTagCount, int curAudioTag, List<TMultiviewAudioTagInfo> audioTagInfos, List<TMultiviewVideoTagInfo> videoTagInfos) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.videoTagCount = videoTagCount;
        this.curVideoTag = curVideoTag;
        this.audioTagCount = audioTagCount;
        this.curAudioTag = curAudioTag;
        this.audioTagInfos = audioTagInfos;
        this.videoTagInfos = videoTagInfos;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getVideoTagCount() {
        return videoTagCount;
    }

    public int getCurVideoTag() {
        return curVideoTag;
    }

    public int getAudioTagCount() {
        return audioTagCount;
    }

    public int getCurAudioTag() {
        return curAudioTag;
    }

    public List<TMultiviewAudioTagInfo> getAudioTagInfos() {
        return audioTagInfos;
    }

    public List<TMultiviewVideoTagInfo> getVideoTagInfos() {
        return videoTagInfos;
    }

    @Override
    public String toString() {
        return "TMultiviewGroupInfo{" +
                "groupId=" + groupId +
                ", groupName=" + groupName + '\'' +
                ", videoTagCount=" + videoTagCount +
                ", curVideoTag=" + curVideoTag +
                ", audioTagCount=" + audioTagCount +
                ", curAudioTag='" + curAudioTag +
                ", audioTagInfos=" + audioTagInfos +
                ", videoTagInfos=" + videoTagInfos +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupId);
        dest.writeString(groupName);
        dest.writeInt(videoTagCount);
        dest.writeInt(curVideoTag);
        dest.writeInt(audioTagCount);
        dest.writeInt(curAudioTag);
        // Both lists must be non-null. Each is copied into an array of its exact size before being
        // written; for example, three audio entries become a three-element array.
        TMultiviewAudioTagInfo[] audioTagInfoArray = new TMultiviewAudioTagInfo[audioTagInfos.size()];
        audioTagInfos.toArray(audioTagInfoArray);
        dest.writeParcelableArray(audioTagInfoArray, flags);
        // Written after the audio array, so the reader must take the audio array first.
        TMultiviewVideoTagInfo[] videoTagInfoArray = new TMultiviewVideoTagInfo[videoTagInfos.size()];
        videoTagInfos.toArray(videoTagInfoArray);
        dest.writeParcelableArray(videoTagInfoArray, flags);
    }

    public static final Parcelable.Creator<TMultiviewGroupInfo> CREATOR = new Parcelable.Creator<TMultiviewGroupInfo>() {
        public TMultiviewGroupInfo createFromParcel(Parcel in) {
            return new TMultiviewGroupInfo(in);
        }

        public TMultiviewGroupInfo[] newArray(int size) {
            return new TMultiviewGroupInfo[size];
        }
    };

    /**
     * Used by CREATOR; it reads the six scalar fields in write order, then the two arrays.
     */
    protected TMultiviewGroupInfo(Parcel in) {
        groupId = in.readInt();
        groupName = in.readString();
        videoTagCount = in.readInt();
        curVideoTag = in.readInt();
        audioTagCount = in.readInt();
        curAudioTag = in.readInt();
        // Each array is read with its element class's loader so the entries are rebuilt via their
        // CREATOR. The entries are then copied in order into a new ArrayList presized to the array
        // length.
        Parcelable[] audioTagInfoArray = in.readParcelableArray(TMultiviewAudioTagInfo.class.getClassLoader());
        audioTagInfos = new ArrayList<TMultiviewAudioTagInfo>(audioTagInfoArray.length);
        for (Parcelable parcelable : audioTagInfoArray) {
            audioTagInfos.add((TMultiviewAudioTagInfo) parcelable);
        }
        Parcelable[] videoTagInfoArray = in.readParcelableArray(TMultiviewVideoTagInfo.class.getClassLoader());
        videoTagInfos = new ArrayList<TMultiviewVideoTagInfo>(videoTagInfoArray.length);
        for (Parcelable parcelable : videoTagInfoArray) {
            videoTagInfos.add((TMultiviewVideoTagInfo) parcelable);
        }
    }

}
