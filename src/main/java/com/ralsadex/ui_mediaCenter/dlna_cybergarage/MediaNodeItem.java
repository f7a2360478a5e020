/*
 * Wraps one entry of a UPnP media server's content directory, either a container or an item, as a
 * browsable content item for the media center. Each instance holds the server device, the
 * CyberGarage content node it was built from, and a fallback path. getChilds browses the node's
 * children through the shared MediaController and wraps each child as a new MediaNodeItem with
 * this item as its parent, so the tree is walked one level per call. Metadata getters read
 * DIDL-Lite properties or the first res element of the node.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.std.av.controller.MediaController;
import org.cybergarage.upnp.std.av.server.object.ContentNode;
import org.cybergarage.upnp.std.av.server.object.container.ContainerNode;
import org.cybergarage.upnp.std.av.server.object.container.RootNode;
import org.cybergarage.upnp.std.av.server.object.item.ItemNode;
import org.cybergarage.upnp.std.av.server.object.item.ResourceNode;
import org.cybergarage.xml.Attribute;
import org.cybergarage.xml.Node;

public class MediaNodeItem extends MediaServiceDeviceItem {
    private static final String TAG = "MediaCenter-" + MediaNodeItem.class.getSimpleName();

    private static final String UPNP_ALBUM = "upnp:album";

    private static final String ATTRIBUTE_SIZE = "size";

    private static final String UPNP_DC_CREATOR = "dc:creator";

    private static final String UPNP_DC_TITLE = "dc:title";

    /**
     * Server that owns this node; every browse in getChilds is sent to it.
     */
    private Device device;

    /**
     * Fallback path returned by getUrl when the node has no playable resource.
     */
    private String url;

    private MediaController mediaController;

    /**
     * Media kind code set by setType: 1 video, 2 image, 3 audio, 5 container, 0 anything else.
     */
    private int type;

    /**
     * Builds an item with no parent and a caller-given path; the type is taken from the node's
     * UPnP class before the node is stored.
     */
    public MediaNodeItem(String url, Device device, ContentNode contentNode) {
        super(null);
        this.device = device;
        device.getDeviceNode();
        this.url = url;
        setType(contentNode.getUPnPClass());
        this.mediaController = DlnaManager.getInstance().getMediaController();
        setContentNode(contentNode);
    }

    /**
     * Child constructor used by getChilds; the path is the parent's getUrl plus the child's title,
     * so under a device item named Server a child titled Movies gets Server + separator + Movies.
     */
    MediaNodeItem(BaseContentItem i, Device device, ContentNode contentNode) {
        super(i);
        String url = i.getUrl();
        this.device = device;
        device.getDeviceNode();
        this.url = new String(url + File.separator + contentNode.getTitle());
        setType(contentNode.getUPnPClass());
        this.mediaController = DlnaManager.getInstance().getMediaController();
        setContentNode(contentNode);
    }

    @Override
    public String getFriendlyName() {
        return getContentNode().getTitle();
    }

    @Override
    public MediaNodeItem[] getChilds() {
        // One list per kind so the result can be ordered folders, images, audio, video, apk, pvr,
        // keeping the server's order inside each group.
        ArrayList<MediaNodeItem> mediaNodeItemsVideo = new ArrayList<MediaNodeItem>();
        ArrayList<MediaNodeItem> mediaNodeItemsAudio = new ArrayList<MediaNodeItem>();
        ArrayList<MediaNodeItem> mediaNodeItemsImage = new ArrayList<MediaNodeItem>();
        ArrayList<MediaNodeItem> mediaNodeItemsFloder = new ArrayList<MediaNodeItem>();
        ArrayList<MediaNodeItem> mediaNodeItemsApk = new ArrayList<MediaNodeItem>();
        ArrayList<MediaNodeItem> mediaNodeItemsPVR = new ArrayList<MediaNodeItem>();

        // A fresh RootNode is filled on every call, so results from earlier pages or earlier calls
        // are not kept.
        ContainerNode containerNode = new RootNode();
        // Reads the metadata of this node's own object ID with all properties, starting at the
        // current page offset and asking for up to 10000 entries.
        Node metaData = mediaController.browseMetaData(device, getContentNode().getID(), "*",
                getChildStartIndex, 10000, "");
        if (metaData != null) {
            containerNode.set(metaData);
        }

        // Fills containerNode with the direct children of this node, starting at
        // getChildStartIndex for at most 10000 entries.
        mediaController.browse(containerNode, device, getContentNode().getID(), false, getChildStartIndex,
                10000);


        int size = containerNode.getNNodes();
        MediaNodeItem[] mediaNodeItems = new MediaNodeItem[size];

        for (int i = 0; i < size; i++) {
            ContentNode contentNode = (ContentNode) containerNode.getNode(i);
            mediaNodeItems[i] = new MediaNodeItem(this, device, contentNode);
        }
        for (int i = 0; i < size; i++) {
            int fileType = mediaNodeItems[i].getFileType();
            String nodeUrl = mediaNodeItems[i].getUrl();
            String nodeFriendlyName = mediaNodeItems[i].getFriendlyName();
            LogUtils.d(TAG, "getChilds[" + i + "] fileType=" + fileType + " url=" + nodeUrl
                    + " name=" + nodeFriendlyName);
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
                // When getFileType gives none of 1 to 6, the UPnP class code decides; codes 0 and
                // 5 match no case here, so such children are left out of the result.
                default:
                    // unknown file type: fall back to the UPnP class type
                    int type = mediaNodeItems[i].getType();
                    switch (type) {
                        case 3:
                            mediaNodeItemsAudio.add(mediaNodeItems[i]);
                            break;
                        case 2:
                            mediaNodeItemsImage.add(mediaNodeItems[i]);
                            break;
                        case 1:
                            mediaNodeItemsVideo.add(mediaNodeItems[i]);
                            break;
                    }
                    break;
            }
        }
        mediaNodeItemsFloder.addAll(mediaNodeItemsImage);
        mediaNodeItemsFloder.addAll(mediaNodeItemsAudio);
        mediaNodeItemsFloder.addAll(mediaNodeItemsVideo);
        mediaNodeItemsFloder.addAll(mediaNodeItemsApk);
        mediaNodeItemsFloder.addAll(mediaNodeItemsPVR);

        return mediaNodeItemsFloder.toArray(new MediaNodeItem[mediaNodeItemsFloder.size()]);
    }

    @Override
    public boolean isDirectory() {
        if (getContentNode().isContainerNode()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * For an item with at least one res element the resource URL is returned; containers and items
     * without a res get the path built in the constructor.
     */
    @Override
    public String getUrl() {
        if (getContentNode().isItemNode()) {
            ItemNode itemNode = (ItemNode) getContentNode();
            // get the first res in the item node
            ResourceNode firstResourceNode = itemNode.getFirstResource();
            if (firstResourceNode != null) {
                String itemUrl = firstResourceNode.getURL();
                return itemUrl;
            }
        }
        return url;
    }

    @Override
    public void setType(String upNPClass) {

        if (upNPClass.contains("object.item.videoItem")) {
            type = 1;

        } else if (upNPClass.contains("object.item.audioItem")) {
            type = 3;

        } else if (upNPClass.contains("object.item.imageItem")) {
            type = 2;

        } else if (upNPClass.contains("object.container")) {
            type = 5;

        } else {
            type = 0;
        }

    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public long getSize() {
        // Stays 0 for containers, items without a res, a missing size attribute, or a value that
        // Long.parseLong rejects.
        long size = 0;
        if (getContentNode().isItemNode()) {
            ItemNode itemNode = (ItemNode) getContentNode();
            ResourceNode firstResourceNode = itemNode.getFirstResource();
            // If there is no first resource ,so there is no size ;
            if (firstResourceNode == null) {
                return size;
            }
            Attribute attri = firstResourceNode.getAttribute(ATTRIBUTE_SIZE);
            if (attri != null) {
                try {
                    size = Long.parseLong(attri.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }

    // get date and time
    @Override
    public long getcreatTime() {
        long time = 0;
        if (ItemNode.isItemNode(getContentNode())) {
            ItemNode itemNode = (ItemNode) getContentNode();
            time = itemNode.getDateTime();
        } else {
            // Containers fall back to the dc:date property; a missing value gives 0.
            String dateTime = getContentNode().getPropertyValue("dc:date");
            if (dateTime != null) {
                // Fewer than 10 characters cannot hold the yyyy-MM-dd pattern, so 0 is returned
                // without parsing.
                if (dateTime.length() < 10) {
                    return 0;
                }
                // parse reads from the start and ignores trailing text, so a value with a time
                // part after the date yields midnight of that date in the default time zone, in
                // milliseconds since the epoch.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    long ts = sdf.parse(dateTime).getTime();

                    time = ts;
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return time;

    }

    @Override
    public String getSinger() {
        // Null when the node has no upnp:author property.
        String author = getContentNode().getPropertyValue("upnp:author");
        return author;
    }

    @Override
    public String getalbumArtURI() {
        String albumArtURI = "";
        if (ItemNode.isItemNode(getContentNode())) {
            ItemNode itemNode = (ItemNode) getContentNode();
            albumArtURI = itemNode.getAlbumArtURI();
        } else {
            // For containers everything before the first occurrence of http is dropped; with no
            // property or no http in it an empty string is returned.
            albumArtURI = getContentNode().getPropertyValue("upnp:albumArtURI");
            if (albumArtURI != null) {
                int pos = albumArtURI.indexOf("http");
                if (pos >= 0) {
                    albumArtURI = albumArtURI
                            .substring(pos);
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }

        return albumArtURI;
    }

    /**
     * Null when the node carries no upnp:album property.
     */
    public String getAlbumName() {
        String albumName = getContentNode().getPropertyValue(UPNP_ALBUM);
        return albumName;
    }

    public String getCreatorName() {
        String creatorName = getContentNode().getPropertyValue(UPNP_DC_CREATOR);
        return creatorName;
    }

    public String getSongTitle() {
        String songTitle = getContentNode().getPropertyValue(UPNP_DC_TITLE);
        return songTitle;

    }

    /**
     * Unique device name of the owning server.
     */
    public final String getUDN() {
        return device.getUDN();
    }
}
