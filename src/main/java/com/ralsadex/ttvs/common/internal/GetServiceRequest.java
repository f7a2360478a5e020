/*
 * Carries a requested service name and version number across a Binder call; the Parcel constructor
 * and writeToParcel must read and write the name, then the version, in the same order.
 */
package com.ralsadex.ttvs.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a client asks a ttvs broker for: the service by name, and the client's ttvs version.
 */
public class GetServiceRequest implements Parcelable {

    private final String serviceName;
    private final int version;

    public GetServiceRequest(String serviceName, int version) {
        this.serviceName = serviceName;
        this.version = version;
    }

    protected GetServiceRequest(Parcel in) {
        serviceName = in.readString();
        version = in.readInt();
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeInt(version);
    }

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by its name to rebuild requests from a parcel; newArray serves
     * typed arrays.
     */
    public static final Creator<GetServiceRequest> CREATOR = new Creator<GetServiceRequest>() {
        @Override
        public GetServiceRequest createFromParcel(Parcel in) {
            return new GetServiceRequest(in);
        }

        @Override
        public GetServiceRequest[] newArray(int size) {
            return new GetServiceRequest[size];
        }
    };
}
