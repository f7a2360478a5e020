/*
 * Carries one audio preselection entry (numeric ids, feature flags, language code, message text
 * and selection state) across process boundaries as an Android Parcelable. The Parcel constructor,
 * reached through CREATOR, reads fields in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

public class TAudioPreSelectionInfo implements Parcelable {

    public int preselectionId;
    public int renderingIndication;
    public boolean adFlag;// audio description
    public boolean subtitleFlag;
    public boolean dialogueEnhancementFlag;
    public boolean interactivity;
    public boolean multiTsFlag;
    public int messageId;
    public char[] languageCode;
    public String messageData = "";
    public boolean isCurrentSelected = false;
    public int audioId;

    /**
     * multiTsFlag and audioId stay false and 0, and languageCode stays null, while messageData
     * starts as the empty string from its initializer.
     */
    public TAudioPreSelectionInfo() {
        preselectionId = 0;
        renderingIndication = 0;
        adFlag = false;
        subtitleFlag = false;
        dialogueEnhancementFlag = false;
        interactivity = false;
        messageId = 0;
    }

    protected TAudioPreSelectionInfo(Parcel in) {
        preselectionId = in.readInt();
        renderingIndication = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        adFlag = in.readByte() != 0;
        subtitleFlag = in.readByte() != 0;
        dialogueEnhancementFlag = in.readByte() != 0;
        interactivity = in.readByte() != 0;
        multiTsFlag = in.readByte() != 0;
        messageId = in.readInt();
        // Pairs with writeCharArray; a null array written out reads back as null.
        languageCode = in.createCharArray();
        messageData = in.readString();
        isCurrentSelected = in.readByte() != 0;
        audioId = in.readInt();
    }

    public static final Creator<TAudioPreSelectionInfo> CREATOR = new Creator<TAudioPreSelectionInfo>() {
        @Override
        public TAudioPreSelectionInfo createFromParcel(Parcel in) {
            return new TAudioPreSelectionInfo(in);
        }

        @Override
        public TAudioPreSelectionInfo[] newArray(int size) {
            return new TAudioPreSelectionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Sequence: two ints, five flag bytes, messageId, the language chars, the message string,
        // the selected byte, then audioId; reordering any step breaks reading.
        parcel.writeInt(preselectionId);
        parcel.writeInt(renderingIndication);
        parcel.writeByte((byte) (adFlag ? 1 : 0));
        parcel.writeByte((byte) (subtitleFlag ? 1 : 0));
        parcel.writeByte((byte) (dialogueEnhancementFlag ? 1 : 0));
        parcel.writeByte((byte) (interactivity ? 1 : 0));
        parcel.writeByte((byte) (multiTsFlag ? 1 : 0));
        parcel.writeInt(messageId);
        parcel.writeCharArray(languageCode);
        parcel.writeString(messageData);
        parcel.writeByte((byte) (isCurrentSelected ? 1 : 0));
        parcel.writeInt(audioId);
    }
}
