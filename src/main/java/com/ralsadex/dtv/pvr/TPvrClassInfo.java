/*
 * Holds a length and a type as two ints that can be sent between processes.
 * getPvrClassInfoListByPath returns it in lists, and getPvrFileInfoList takes it as its from
 * argument. The Parcel format is mLength followed by mType, and a fluent Builder gives another way
 * to create it.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

public class TPvrClassInfo extends Object implements Parcelable {
  public static final Parcelable.Creator<TPvrClassInfo> CREATOR = new Parcelable.Creator<TPvrClassInfo>() {
      public TPvrClassInfo createFromParcel(Parcel in) {
        return new TPvrClassInfo(in);
      }
      
      public TPvrClassInfo[] newArray(int size) {
        return new TPvrClassInfo[size];
      }
    };
  
  /**
   * Both fields are public and mutable even though getters exist, so any holder can change them
   * after the object is built.
   */
  public int mLength;
  
  public int mType;
  
  public TPvrClassInfo() {}
  
  public TPvrClassInfo(int length, int type) {
    this.mLength = length;
    this.mType = type;
  }
  
  /**
   * The read order must match writeToParcel exactly: mLength first, then mType. Swapping the two
   * would silently exchange the values on the receiving side.
   */
  protected TPvrClassInfo(Parcel in) {
    this.mLength = in.readInt();
    this.mType = in.readInt();
  }
  
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mLength);
    dest.writeInt(this.mType);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  public int getLength() {
    return this.mLength;
  }
  
  public int getType() {
    return this.mType;
  }
  
  public String toString() {
    return "TPvrClassInfo{mLength=" + this.mLength + ", mType=" + this.mType + '}';
  }
  
  public int describeContents() {
    return 0;
  }
  
  /**
   * Fields left unset default to 0, for example builder().setType(2).build() gives mLength 0 and
   * mType 2.
   */
  public static class Builder {
    public int mLength;
    
    public int mType;
    
    public Builder setLength(int length) {
      this.mLength = length;
      return this;
    }
    
    public Builder setType(int type) {
      this.mType = type;
      return this;
    }
    
    public TPvrClassInfo build() {
      return new TPvrClassInfo(this.mLength, this.mType);
    }
  }
}
