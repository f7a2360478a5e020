/*
 * Value object carrying one filter's settings across Binder: a PID, repeat and CRC flags, a buffer
 * size and three byte arrays. Callers fill it through Builder, whose setters chain and whose build
 * passes the current values to a new instance. writeToParcel and the Parcel constructor then move
 * the seven fields in one fixed order. The fields are public and mutable, and nothing validates
 * them.
 */
package com.ralsadex.dtv.demux;

import android.os.Parcel;
import android.os.Parcelable;

public class TFilterParam implements Parcelable {
    // 过滤器的PID
    public int mPid;
    // 是否设置 repeat flag
    public boolean mIsRepeat;
    // 是否执行CRC32校验
    public boolean mIsCheckCrc;
    // filter buffer大小
    public int mBufferSize;
    // 掩码筛选字段
    public byte[] mMask;
    // 匹配系数
    public byte[] mCoef;
    // 排除过滤的数据
    public byte[] mExcl;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each boolean travels as one
     * byte, so any non-zero byte reads as true, and a null array comes back as null.
     */
    protected TFilterParam(Parcel in) {
        mPid = in.readInt();
        mIsRepeat = in.readByte() != 0;
        mIsCheckCrc = in.readByte() != 0;
        mBufferSize = in.readInt();
        mMask = in.createByteArray();
        mCoef = in.createByteArray();
        mExcl = in.createByteArray();
    }

    /**
     * Private, so outside code creates instances through Builder or from a Parcel. The arrays are
     * kept by reference, not copied.
     */
    private TFilterParam(int pid, boolean isRepeat, boolean isCheckCrc,
                         int bufferSize, byte[] mask, byte[] coef, byte[] excl) {
        mPid = pid;
        mIsRepeat = isRepeat;
        mIsCheckCrc = isCheckCrc;
        mBufferSize = bufferSize;
        mMask = mask;
        mCoef = coef;
        mExcl = excl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPid);
        // Parcel has no boolean writer used here, so each flag becomes one byte, 1 or 0, which the
        // Parcel constructor reads back.
        dest.writeByte((byte) (mIsRepeat ? 1 : 0));
        dest.writeByte((byte) (mIsCheckCrc ? 1 : 0));
        dest.writeInt(mBufferSize);
        dest.writeByteArray(mMask);
        dest.writeByteArray(mCoef);
        dest.writeByteArray(mExcl);
    }

    /**
     * ITDemuxManager.Stub.onTransact calls this after reading a non-zero presence flag, to rebuild
     * the parameter on the service side.
     */
    public static final Creator<TFilterParam> CREATOR = new Creator<TFilterParam>() {
        @Override
        public TFilterParam createFromParcel(Parcel in) {
            return new TFilterParam(in);
        }

        @Override
        public TFilterParam[] newArray(int size) {
            return new TFilterParam[size];
        }
    };

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields that are never set keep Java defaults: a PID and buffer size of 0, false flags and
     * null arrays.
     */
    public static class Builder {
        int mPid;
        boolean mIsRepeat;
        boolean mIsCheckCrc;
        int mBufferSize;
        byte[] mMask;
        byte[] mCoef;
        byte[] mExcl;

        public Builder setmPid(int mPid) {
            this.mPid = mPid;
            return this;
        }

        public Builder setmIsRepeat(boolean mIsRepeat) {
            this.mIsRepeat = mIsRepeat;
            return this;
        }

        public Builder setmIsCheckCrc(boolean mIsCheckCrc) {
            this.mIsCheckCrc = mIsCheckCrc;
            return this;
        }

        public Builder setmBufferSize(int mBufferSize) {
            this.mBufferSize = mBufferSize;
            return this;
        }

        public Builder setmMask(byte[] mMask) {
            this.mMask = mMask;
            return this;
        }

        public Builder setmCoef(byte[] mCoef) {
            this.mCoef = mCoef;
            return this;
        }

        public Builder setmExcl(byte[] mExcl) {
            this.mExcl = mExcl;
            return this;
        }

        /**
         * Each build call gives a new TFilterParam, but the arrays are shared. For example,
         * changing a mask array after build also changes the mask of every param built from it.
         */
        public TFilterParam build() {
            return new TFilterParam(
                    mPid,
                    mIsRepeat,
                    mIsCheckCrc,
                    mBufferSize,
                    mMask,
                    mCoef,
                    mExcl
            );
        }
    }
}
