/*
 * Holds one CAS display message (eleven int parameters plus the text) as a Parcelable value so it
 * can cross a binder call, as in TCasManager.getMessage. The Parcel constructor reads the eleven
 * ints and then the string in exactly the order writeToParcel writes them. A field added in one
 * place but not the other shifts every later field to the wrong slot. CREATOR is the hook the
 * Android Parcel machinery uses to rebuild single instances and arrays.
 */
package com.ralsadex.dtv.cas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are public and also exposed through setters and getters; no path checks values, so any
 * int, including negatives, and a null msg are stored as given.
 */
public class TCasDisplayMessage implements Parcelable {
    public int emmMsgPos;
    public int deletionStatus;
    public int displayDuration1;
    public int displayDuration2;
    public int displayDuration3;
    public int displayCycle;
    public int fontSize;
    public int flagShowModuleId;
    public int receiverType;
    public int messageControl;
    public int messageId;
    public String msg;

    /**
     * Parcel values carry no field names, only position and type, so these reads must match the
     * writeToParcel order one for one. readString yields null when null was written, so msg can be
     * null after unparceling.
     */
    protected TCasDisplayMessage(Parcel in) {
        emmMsgPos = in.readInt();
        deletionStatus = in.readInt();
        displayDuration1 = in.readInt();
        displayDuration2 = in.readInt();
        displayDuration3 = in.readInt();
        displayCycle = in.readInt();
        fontSize = in.readInt();
        flagShowModuleId = in.readInt();
        receiverType = in.readInt();
        messageControl = in.readInt();
        messageId = in.readInt();
        msg = in.readString();
    }

    /**
     * Parcelable requires a public static field named exactly CREATOR; the framework finds it by
     * that name, so renaming or making it non-static breaks unparceling.
     */
    public static final Creator<TCasDisplayMessage> CREATOR = new Creator<TCasDisplayMessage>() {
        @Override
        public TCasDisplayMessage createFromParcel(Parcel in) {
            return new TCasDisplayMessage(in);
        }

        @Override
        public TCasDisplayMessage[] newArray(int size) {
            // The new array's elements all start as null; nothing is read from a Parcel here.
            return new TCasDisplayMessage[size];
        }
    };

    /**
     * Parameters come in the same order as the parcel layout, which helps keep the constructor,
     * the Parcel constructor and writeToParcel in step when a field is added.
     */
    public TCasDisplayMessage(int emmMsgPos, int deletionStatus, int displayDuration1,
            int displayDuration2, int displayDuration3, int displayCycle, int fontSize,
            int flagShowModuleId, int receiverType, int messageControl, int messageId, String msg) {
        this.emmMsgPos = emmMsgPos;
        this.deletionStatus = deletionStatus;
        this.displayDuration1 = displayDuration1;
        this.displayDuration2 = displayDuration2;
        this.displayDuration3 = displayDuration3;
        this.displayCycle = displayCycle;
        this.fontSize = fontSize;
        this.flagShowModuleId = flagShowModuleId;
        this.receiverType = receiverType;
        this.messageControl = messageControl;
        this.messageId = messageId;
        this.msg = msg;
    }

    public void setEmmMsgPos(int emmMsgPos) {
        this.emmMsgPos = emmMsgPos;
    }

    public int getEmmMsgPos() {
        return emmMsgPos;
    }

    public void setDeletionStatus(int deletionStatus) {
        this.deletionStatus = deletionStatus;
    }

    public int getDeletionStatus() {
        return deletionStatus;
    }

    public void setDisplayDuration1(int displayDuration1) {
        this.displayDuration1 = displayDuration1;
    }

    public int getDisplayDuration1() {
        return displayDuration1;
    }

    public void setDisplayDuration2(int displayDuration2) {
        this.displayDuration2 = displayDuration2;
    }

    public int getDisplayDuration2() {
        return displayDuration2;
    }

    public void setDisplayDuration3(int displayDuration3) {
        this.displayDuration3 = displayDuration3;
    }

    public int getDisplayDuration3() {
        return displayDuration3;
    }

    public void setDisplayCycle(int displayCycle) {
        this.displayCycle = displayCycle;
    }

    public int getDisplayCycle() {
        return displayCycle;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFlagShowModuleId(int flagShowModuleId) {
        this.flagShowModuleId = flagShowModuleId;
    }

    public int getFlagShowModuleId() {
        return flagShowModuleId;
    }

    public void setReceiverType(int receiverType) {
        this.receiverType = receiverType;
    }

    public int getReceiverType() {
        return receiverType;
    }

    public void setMessageControl(int messageControl) {
        this.messageControl = messageControl;
    }

    public int getMessageControl() {
        return messageControl;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order for logging; a null msg prints as the text null
        // instead of throwing.
        return "TCasDisplayMessage{" +
                "emmMsgPos=" + emmMsgPos +
                ", deletionStatus=" + deletionStatus +
                ", displayDuration1=" + displayDuration1 +
                ", displayDuration2=" + displayDuration2 +
                ", displayDuration3=" + displayDuration3 +
                ", displayCycle=" + displayCycle +
                ", fontSize=" + fontSize +
                ", flagShowModuleId=" + flagShowModuleId +
                ", receiverType=" + receiverType +
                ", messageControl=" + messageControl +
                ", messageId=" + messageId +
                ", msg=" + msg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the flattened form contains no file descriptors, which holds
        // because only ints and a string are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used. The write order must stay identical to the Parcel constructor: eleven
        // ints from emmMsgPos to messageId, then msg.
        dest.writeInt(emmMsgPos);
        dest.writeInt(deletionStatus);
        dest.writeInt(displayDuration1);
        dest.writeInt(displayDuration2);
        dest.writeInt(displayDuration3);
        dest.writeInt(displayCycle);
        dest.writeInt(fontSize);
        dest.writeInt(flagShowModuleId);
        dest.writeInt(receiverType);
        dest.writeInt(messageControl);
        dest.writeInt(messageId);
        dest.writeString(msg);
    }
}
