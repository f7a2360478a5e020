/*
 * Parcelable record for one broadcast network: two network ids, a transport stream id, a name and
 * a free-form extension string. ITScanManager.getMultiNetworkList returns lists of it, which are
 * rebuilt on the receiving side through CREATOR.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class TBroadcastNetwork implements Parcelable {
    public int networkId;

    public String networkName;

    public int originalNetworkId;

    public int transportStreamId;

    public String extensionParam;

    /**
     * Fills every field from the arguments in the order nid, name, onid, tsid, ext.
     */
    public TBroadcastNetwork(int nid, String name, int onid, int tsid, String ext){
        networkId = nid;
        networkName = name;
        originalNetworkId = onid;
        transportStreamId = tsid;
        extensionParam = ext;
    }

    /**
     * Only networkId is set explicitly. The other ints stay 0 and both strings stay null.
     */
    public TBroadcastNetwork () {
        networkId = 0;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public int getOriginalNetworkId() {
        return originalNetworkId;
    }

    public void setOriginalNetworkId(int originalNetworkId) {
        this.originalNetworkId = originalNetworkId;
    }

    public int getTransportStreamId() {
        return transportStreamId;
    }

    public void setTransportStreamId(int transportStreamId) {
        this.transportStreamId = transportStreamId;
    }

    public String getExtensionParam() {
        return extensionParam;
    }

    public void setExtensionParam(String extensionParam) {
        this.extensionParam = extensionParam;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(networkId);
        dest.writeString(networkName);
        dest.writeInt(originalNetworkId);
        dest.writeInt(transportStreamId);
        dest.writeString(extensionParam);
    }

    /**
     * Reads fields in the order that writeToParcel writes them: networkId, networkName,
     * originalNetworkId, transportStreamId, extensionParam.
     */
    protected TBroadcastNetwork(Parcel in) {
        networkId = in.readInt();
        networkName = in.readString();
        originalNetworkId = in.readInt();
        transportStreamId = in.readInt();
        extensionParam = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by createTypedArrayList in ITScanManager to rebuild each list element from the parcel.
     */
    public static final Creator<TBroadcastNetwork> CREATOR = new Creator<TBroadcastNetwork>() {
        @Override
        public TBroadcastNetwork createFromParcel(Parcel in) {
            return new TBroadcastNetwork(in);
        }

        @Override
        public TBroadcastNetwork[] newArray(int size) {
            return new TBroadcastNetwork[size];
        }
    };
}
