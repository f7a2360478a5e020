package com.ralsadex.dtv.ci;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TCiMMIEnq
 */
public class TCiMMIEnq implements Parcelable {
    private static final String TAG = "TCiMMIEnq";

    /**
     * Both values are stored as raw bytes, so they cover the range -128 to 127.
     */
    protected byte ans_txt_len;
    protected byte b_blind_ans;
    protected String w2s_text;

    public TCiMMIEnq() {
    }


    /**
     * The Constructor of TCiMMIEnq from a parcel
     * @param in
     */
    protected TCiMMIEnq(Parcel in) {
        // The read order must match writeToParcel: length, then blind flag, then text.
        ans_txt_len = in.readByte();
        b_blind_ans = in.readByte();
        w2s_text = in.readString();
    }

    /**
     * Get text
     * @return  text
     */
    public String getText() {
        return w2s_text;
    }

    /**
     * Get isBlindAns
     * @return isBlindAns
     */
    public boolean isBlindAns() {
        // Only values of 1 or more count as blind. Negative byte values are treated as not blind,
        // just like 0.
        return b_blind_ans > 0;
    }

    /**
     * Get answer text len
     * @return  answer text len
     */
    public byte getAnsTextLen() {
        return ans_txt_len;
    }

    /**
     * Describe contents
     *@return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order in sync with the parcel constructor.
        dest.writeByte(ans_txt_len);
        dest.writeByte(b_blind_ans);
        dest.writeString(w2s_text);
    }

    public static final Creator<TCiMMIEnq> CREATOR = new Creator<TCiMMIEnq>() {
        @Override
        public TCiMMIEnq createFromParcel(Parcel in) {
            return new TCiMMIEnq(in);
        }

        @Override
        public TCiMMIEnq[] newArray(int size) {
            return new TCiMMIEnq[size];
        }
    };

    /**
     * Set MMI enquiry
     * @param anwDataLen answer text len
     * @param bBlindAnswe blind answer flag
     * @param text text
     */

    public void setMMIEnq(byte anwDataLen, byte bBlindAnswe, String text){
        // The values are stored as given. Nothing checks the length against the length of the
        // text.
        ans_txt_len = anwDataLen;
        b_blind_ans = bBlindAnswe;
        w2s_text = text;
    }
}
