/*
 * Represents one UPnP media server as the top directory of its content, browsing the root
 * container with object ID 0. getChilds wraps each root entry as a MediaNodeItem with this item as
 * parent and groups them folders first, then images, audio, video, apk and pvr. Paging moves
 * getChildStartIndex in steps of 10000, the same count passed to each browse. Metadata getters
 * return fixed empty values because a device has no file properties.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.ArrayList;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.std.av.controller.MediaController;
import org.cybergarage.upnp.std.av.server.object.ContentNode;
import org.cybergarage.upnp.std.av.server.object.container.ContainerNode;
import org.cybergarage.upnp.std.av.server.object.container.RootNode;
import org.cybergarage.xml.Node;

public class MediaServiceDeviceItem extends BaseContentItem {
    private static final String TAG = "MediaCenter-"
            + MediaServiceDeviceItem.class.getSimpleName();

    private MediaController mediaController;

    private Device device;

    /**
     * Public constructor used for a discovered server; it takes the shared MediaController from
     * the DlnaManager singleton.
     */
    public MediaServiceDeviceItem(BaseContentItem i, Device device) {
        super(i);
        this.mediaController = DlnaManager.getInstance().getMediaController();
        this.device = device;
    }

    /**
     * Leaves device and mediaController unset, so it suits only subclasses that override the
     * methods using them.
     */
    MediaServiceDeviceItem(BaseContentItem i) {
        super(i);
    }

    @Override
    public String getFriendlyName() {
        return device.getFriendlyName();
    }

    @Override
    public MediaNodeItem[] getChilds() {
        ArrayList<MediaNodeItem> mediaNodeItemsVideo = new ArrayList<MediaNodeItem>();
        ArrayList<MediaNodeItem> mediaNodeItemsAudio = new ArrayList<MediaNodeItem>();
        ArrayList<MediaNodeItem> mediaNodeItemsImage = new ArrayList<MediaNodeItem>();
        ArrayList<MediaNodeItem> mediaNodeItemsFloder = new ArrayList<MediaNodeItem>();
        ArrayList<MediaNodeItem> mediaNodeItemsApk = new ArrayList<MediaNodeItem>();
        ArrayList<MediaNodeItem> mediaNodeItemsPVR = new ArrayList<MediaNodeItem>();

        ContainerNode containerNode = new RootNode();
        // Object ID 0 is the root container of a UPnP content directory.
        Node metaData = mediaController
                .browseMetaData(device, "0", "*", getChildStartIndex,
                        10000, "");
        if (metaData != null) {
            containerNode.set(metaData);
        }
        mediaController.browse(containerNode, device, "0", false,
                getChildStartIndex,
                10000);
        int size = containerNode.getNNodes();
        LogUtils.d(TAG, "getChilds count=" + size + " device=" + device
                + " getChildStartIndex=" + getChildStartIndex);
        MediaNodeItem[] mediaNodeItems = new MediaNodeItem[size];

        for (int i = 0; i < size; i++) {
            ContentNode contentNode = (ContentNode) containerNode.getNode(i);
            mediaNodeItems[i] = new MediaNodeItem(this, device, contentNode);
        }
        // Children whose getFileType is not 1 to 6 match no case and are left out of the returned
        // array.
        for (int i = 0; i < size; i++) {
            int fileType = mediaNodeItems[i].getFileType();
            mediaNodeItems[i].getUrl();
            switch (fileType) {
                case 1:// video
                    mediaNodeItemsVideo.add(mediaNodeItems[i]);
                    break;
                case 2:// image
                    mediaNodeItemsImage.add(mediaNodeItems[i]);
                    break;
                case 3:// audio
                    mediaNodeItemsAudio.add(mediaNodeItems[i]);
                    break;
                case 4:// apk
                    mediaNodeItemsApk.add(mediaNodeItems[i]);
                    break;
                case 5:// folder
                    mediaNodeItemsFloder.add(mediaNodeItems[i]);
                    break;
                case 6:// pvr
                    mediaNodeItemsPVR.add(mediaNodeItems[i]);
                    break;
            }
        }
        mediaNodeItemsFloder.addAll(mediaNodeItemsImage);
        mediaNodeItemsFloder.addAll(mediaNodeItemsAudio);
        mediaNodeItemsFloder.addAll(mediaNodeItemsVideo);
        mediaNodeItemsFloder.addAll(mediaNodeItemsApk);
        mediaNodeItemsFloder.addAll(mediaNodeItemsPVR);
        return mediaNodeItemsFloder.toArray(new MediaNodeItem[mediaNodeItemsFloder
                .size()]);

    }

    @Override
    public String getUrl() {
        // The device's friendly name serves as its path, so child paths built by MediaNodeItem
        // start with it.
        return device.getFriendlyName();
    }

    @Override
    public boolean isDirectory() {
        return true;
    }

    /**
     * Advances only while more children remain; with 25000 children the start goes 0, 10000,
     * 20000, and the next call returns false since 30000 is not below 25000.
     */
    @Override
    public boolean pageDown() {
        if (getChildStartIndex + 10000 < childTotalCount) {
            getChildStartIndex += 10000;
            return true;
        }
        return false;
    }

    /**
     * Steps back one page of 10000 whenever the start is above 0.
     */
    @Override
    public boolean pageUp() {
        if (getChildStartIndex > 0) {
            getChildStartIndex -= 10000;
            return true;
        }
        return false;
    }

    /**
     * One-based page number by integer division: start 0 gives 1, start 10000 gives 2.
     */
    @Override
    public int getCurrentPageNum() {
        return (getChildStartIndex + 10000) / 10000;
    }

    @Override
    public void setType(String typeStr) {
        return;

    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public long getcreatTime() {
        return 0;
    }

    @Override
    public String getSinger() {
        return null;
    }

    @Override
    public String getalbumArtURI() {
        return null;
    }
}
