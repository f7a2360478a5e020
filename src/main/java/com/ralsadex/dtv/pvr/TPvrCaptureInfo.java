/*
 * Carries one int time value between processes as a Parcelable. It is built either by its
 * constructor or by a fluent Builder, and is written to and read from a Parcel as a single int.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

public class TPvrCaptureInfo extends Object implements Parcelable {
  public static final Parcelable.Creator<TPvrCaptureInfo> CREATOR = new Parcelable.Creator<TPvrCaptureInfo>() {
      public TPvrCaptureInfo createFromParcel(Parcel in) {
        return new TPvrCaptureInfo(in);
      }
      
      public TPvrCaptureInfo[] newArray(int size) {
        return new TPvrCaptureInfo[size];
      }
    };
  
  private int mTime;
  
  public TPvrCaptureInfo() {}
  
  public TPvrCaptureInfo(int time) {
    this.mTime = time;
  }
  
  /**
   * Reads the one int that writeToParcel writes. Any new field has to be added in the same
   * position in both methods.
   */
  protected TPvrCaptureInfo(Parcel in) {
    this.mTime = in.readInt();
  }
  
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mTime);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  public int getTime() {
    return this.mTime;
  }
  
  public String toString() {
    return "TPvrCaptureInfo{mTime=" + this.mTime + '}';
  }
  
  public int describeContents() {
    return 0;
  }
  
  public static class Builder {
    /**
     * Stays 0 unless setTime is called, so build() with no setters gives a time of 0.
     */
    public int mTime;
    
    public Builder setTime(int time) {
      this.mTime = time;
      return this;
    }
    
    /**
     * Copies the current builder value, so the builder can be changed and used again without
     * affecting objects it already built.
     */
    public TPvrCaptureInfo build() {
      return new TPvrCaptureInfo(this.mTime);
    }
  }
}
