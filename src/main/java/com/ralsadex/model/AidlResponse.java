/*
 * Carries an id, an integer code, a message, an AidlAPI descriptor and a typed Parcelable payload
 * across AIDL calls. writeToParcel writes these fields in a fixed order and puts the payload's
 * class name just before the payload. The reader loads that class and uses its class loader to
 * rebuild the payload. The Parcel constructor, reached through CREATOR, and readFromParcel both
 * read the same order back, so all three must change together.
 */
package com.ralsadex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function : AidlResponse
 */
public class AidlResponse<T extends Parcelable> implements Parcelable {

    private String id;
    private int code;
    private String message;
    private AidlAPI api;
    private T data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AidlAPI getApi() {
        return api;
    }

    public void setApi(AidlAPI api) {
        this.api = api;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeParcelable(this.api, flags);
        // data must be set before parcelling, because getClass on a null payload throws here.
        dest.writeString(data.getClass().getName());
        dest.writeParcelable(data, flags);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.code = source.readInt();
        this.message = source.readString();
        this.api = source.readParcelable(AidlAPI.class.getClassLoader());
        String className = source.readString();
        try {
            // If the named class cannot be loaded, the stack trace is printed and data keeps
            // whatever value it held before this call.
            Class clazz = Class.forName(className);
            this.data = source.readParcelable(clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public AidlResponse() {
    }

    protected AidlResponse(Parcel in) {
        this.id = in.readString();
        this.code = in.readInt();
        this.message = in.readString();
        this.api = in.readParcelable(AidlAPI.class.getClassLoader());
        String className = in.readString();
        try {
            // This works like readFromParcel, except that on a fresh object a missing class leaves
            // data null.
            Class clazz = Class.forName(className);
            this.data = in.readParcelable(clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The creator is raw-typed, so the payload type comes only from the class name stored in the
     * parcel, not from T.
     */
    public static final Creator<AidlResponse> CREATOR = new Creator<AidlResponse>() {
        @Override
        public AidlResponse createFromParcel(Parcel source) {
            return new AidlResponse(source);
        }

        @Override
        public AidlResponse[] newArray(int size) {
            return new AidlResponse[size];
        }
    };

    @Override
    public String toString() {
        return "AidlResponse{" +
                "id='" + id + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", api=" + api +
                ", data=" + data +
                '}';
    }
}
