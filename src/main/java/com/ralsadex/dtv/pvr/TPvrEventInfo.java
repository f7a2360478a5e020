/*
 * Describes one programme event with an id, a long start time, an int duration, a name, and short
 * and long descriptions, and carries it between processes as a Parcelable. Fields can be set
 * through the six-argument constructor, the fluent Builder, or directly, since they are public. A
 * Parcel holds them in a fixed order of int, long, int, and then three strings.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

public class TPvrEventInfo extends Object implements Parcelable {
  public static final Parcelable.Creator<TPvrEventInfo> CREATOR = new Parcelable.Creator<TPvrEventInfo>() {
      public TPvrEventInfo createFromParcel(Parcel in) {
        return new TPvrEventInfo(in);
      }
      
      public TPvrEventInfo[] newArray(int size) {
        return new TPvrEventInfo[size];
      }
    };
  
  public int mDuration;
  
  public int mEventId;
  
  public String mEventName;
  
  public String mLongdescription;
  
  public String mShortdescription;
  
  /**
   * Stored as a long while the duration is an int. The Parcel writes them with writeLong and
   * writeInt, so the two fields are not interchangeable on the wire.
   */
  public long mStartTime;
  
  public TPvrEventInfo() {}
  
  /**
   * The parameter order (eventId, startTime, duration, name, short and long descriptions) differs
   * from the field declaration order, so positional calls must follow this signature.
   * Builder.build() does so.
   */
  public TPvrEventInfo(int eventId, long startTime, int duration, String eventName, String shortdescription, String longdescription) {
    this.mEventId = eventId;
    this.mStartTime = startTime;
    this.mDuration = duration;
    this.mEventName = eventName;
    this.mShortdescription = shortdescription;
    this.mLongdescription = longdescription;
  }
  
  /**
   * Reads back in the exact order writeToParcel uses: eventId, startTime, duration, eventName,
   * short description, long description. The three strings are positional, so reordering them
   * would mix up the texts without any error.
   */
  protected TPvrEventInfo(Parcel in) {
    this.mEventId = in.readInt();
    this.mStartTime = in.readLong();
    this.mDuration = in.readInt();
    this.mEventName = in.readString();
    this.mShortdescription = in.readString();
    this.mLongdescription = in.readString();
  }
  
  /**
   * Strings go through Parcel.writeString, which also accepts null, so events without a name or
   * descriptions still serialize.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mEventId);
    dest.writeLong(this.mStartTime);
    dest.writeInt(this.mDuration);
    dest.writeString(this.mEventName);
    dest.writeString(this.mShortdescription);
    dest.writeString(this.mLongdescription);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  public int getEventId() {
    return this.mEventId;
  }
  
  public long getStartTime() {
    return this.mStartTime;
  }
  
  public int getDuration() {
    return this.mDuration;
  }
  
  public String getEventName() {
    return this.mEventName;
  }
  
  public String getShortdescription() {
    return this.mShortdescription;
  }
  
  public String getLongdescription() {
    return this.mLongdescription;
  }
  
  public String toString() {
    // Wraps each string field in single quotes, so a null field is shown as 'null'.
    return "TPvrEventInfo{mEventId=" + this.mEventId + ", mStartTime=" + this.mStartTime + ", mDuration=" + this.mDuration + ", mEventName='" + this.mEventName + '\'' + ", mShortdescription='" + this.mShortdescription + '\'' + ", mLongdescription='" + this.mLongdescription + '\'' + '}';
  }
  
  public int describeContents() {
    return 0;
  }
  
  /**
   * Unset fields keep Java defaults, so numbers are 0 and the strings are null.
   */
  public static class Builder {
    public int mDuration;
    
    public int mEventId;
    
    public String mEventName;
    
    public String mLongdescription;
    
    public String mShortdescription;
    
    public long mStartTime;
    
    public Builder setEventId(int eventId) {
      this.mEventId = eventId;
      return this;
    }
    
    public Builder setStartTime(long startTime) {
      this.mStartTime = startTime;
      return this;
    }
    
    public Builder setDuration(int duration) {
      this.mDuration = duration;
      return this;
    }
    
    public Builder setEventName(String eventName) {
      this.mEventName = eventName;
      return this;
    }
    
    public Builder setShortdescription(String shortdescription) {
      this.mShortdescription = shortdescription;
      return this;
    }
    
    public Builder setLongdescription(String longdescription) {
      this.mLongdescription = longdescription;
      return this;
    }
    
    /**
     * Passes the values in constructor order rather than field order. For example,
     * setEventId(5).setDuration(30) builds an event with id 5, start time 0, duration 30 and null
     * texts.
     */
    public TPvrEventInfo build() {
      return new TPvrEventInfo(this.mEventId, this.mStartTime, this.mDuration, this.mEventName, this.mShortdescription, this.mLongdescription);
    }
  }
}
