/*
 * Holds the fields of one DIDL-Lite item, filled either from a parsed XML node or from a string
 * map, and turns them back into a map, a debug dump or DIDL-Lite metadata text. A null source
 * leaves the object invalid, and toString, toXMLString and toDebugString then return an empty
 * string. Only the node constructor keeps the source node, which toMetaDate needs.
 */
package com.ralsadex.multiscreen.mediarenderer;

import java.util.HashMap;
import java.util.Map;

import org.cybergarage.upnp.std.av.server.object.DIDLLite;
import org.cybergarage.upnp.std.av.server.object.item.ItemNode;
import org.cybergarage.xml.Attribute;
import org.cybergarage.xml.Node;

public class DidlItemInfo {
    public static final String ITEMINFO_ID = "id";
    public static final String ITEMINFO_PARENTID = "parentID";
    public static final String ITEMINFO_RESTRICTED = "restricted";
    public static final String ITEMINFO_DC_TITLE = "dc:title";
    public static final String ITEMINFO_DC_DATE = "dc:date";
    public static final String ITEMINFO_UPNP_CLASS = "upnp:class";

    /**
     * res is the child element that holds the content URL; the next five names are attributes read
     * from that element, not from the item element.
     */
    public static final String ITEMINFO_CONTENTURL = "res";
    public static final String ITEMINFO_PROTOCOLINFO = "protocolInfo";
    public static final String ITEMINFO_SIZE = "size";
    public static final String ITEMINFO_RESOLUTION = "resolution";
    public static final String ITEMINFO_COLORDEPTH = "colorDepth";
    public static final String ITEMINFO_IMPORTURI = "importUri";
    /**
     * Empty defaults mean a node that lacks a matching attribute or child leaves the field empty
     * rather than null.
     */
    private String mItemID = "";
    private String mParentID = "";
    private String mRestricted = "";
    private String mDcTitle = "";
    private String mDcDate = "";
    private String mUpnpClass = "";
    private String mResProtocolInfo = "";
    private String mResSize = "";
    private String mResResolution = "";
    private String mResColorDepth = "";
    private String mResImportUri = "";
    private String mRes = "";
    /**
     * Set only when a constructor receives a non-null source.
     */
    private boolean mValidFlag = false;

    /**
     * Source item node, kept only by the node constructor and copied into the DIDL output by
     * toMetaDate.
     */
    private Node mItemNode = null;
    /**
     * One node per instance, overwritten from mItemNode on each toMetaDate call.
     */
    private ItemNode contentRootNode = new ItemNode();

    public DidlItemInfo(Node node) {
        if (node == null)
            return;
        // Marked valid before any field is read, so a node that lacks every attribute and child
        // still counts as valid, with every field empty.
        mValidFlag = true;
        mItemNode = node;
        Attribute attr = node.getAttribute(ITEMINFO_ID);
        if (attr != null)
            mItemID = attr.getValue();

        attr = node.getAttribute(ITEMINFO_PARENTID);
        if (attr != null)
            mParentID = attr.getValue();

        attr = node.getAttribute(ITEMINFO_RESTRICTED);
        if (attr != null)
            mRestricted = attr.getValue();

        // Title, class and date come from child elements, unlike the ids above, which are
        // attributes of the item element itself.
        Node n = node.getNode(ITEMINFO_DC_TITLE);
        if (n != null)
            mDcTitle = n.getValue();

        n = node.getNode(ITEMINFO_UPNP_CLASS);
        if (n != null)
            mUpnpClass = n.getValue();

        n = node.getNode(ITEMINFO_DC_DATE);
        if (n != null)
            mDcDate = n.getValue();

        // For example, <res protocolInfo="http-get:*:video/mp4:*" size="1024">u</res> sets mRes to
        // "u", mResProtocolInfo to "http-get:*:video/mp4:*" and mResSize to "1024", and leaves the
        // other res fields empty.
        n = node.getNode(ITEMINFO_CONTENTURL);
        if (n != null) {
            mRes = n.getValue();
            attr = n.getAttribute(ITEMINFO_PROTOCOLINFO);
            if (attr != null)
                mResProtocolInfo = attr.getValue();
            attr = n.getAttribute(ITEMINFO_SIZE);
            if (attr != null)
                mResSize = attr.getValue();
            attr = n.getAttribute(ITEMINFO_RESOLUTION);
            if (attr != null)
                mResResolution = attr.getValue();
            attr = n.getAttribute(ITEMINFO_COLORDEPTH);
            if (attr != null)
                mResColorDepth = attr.getValue();
            attr = n.getAttribute(ITEMINFO_IMPORTURI);
            if (attr != null)
                mResImportUri = attr.getValue();
        }
    }

    /**
     * Unlike the node constructor, any key missing from the map sets its field to null rather than
     * empty, and mItemNode stays null. The content URL is read under the key "res".
     */
    public DidlItemInfo(Map<String, String> map) {
        if (map == null)
            return;
        mValidFlag = true;

        mItemID = map.get(ITEMINFO_ID);
        mParentID = map.get(ITEMINFO_PARENTID);
        mRestricted = map.get(ITEMINFO_RESTRICTED);
        mDcTitle = map.get(ITEMINFO_DC_TITLE);
        mUpnpClass = map.get(ITEMINFO_UPNP_CLASS);
        mDcDate = map.get(ITEMINFO_DC_DATE);

        mRes = map.get(ITEMINFO_CONTENTURL);
        mResProtocolInfo = map.get(ITEMINFO_PROTOCOLINFO);
        mResSize = map.get(ITEMINFO_SIZE);
        mResResolution = map.get(ITEMINFO_RESOLUTION);
        mResColorDepth = map.get(ITEMINFO_COLORDEPTH);
        mResImportUri = map.get(ITEMINFO_IMPORTURI);
    }

    public String getUpnpClass() {
        return mUpnpClass;
    }

    public String getRes() {
        return mRes;
    }

    public String getResProtocolInfo() {
        return mResProtocolInfo;
    }

    public void setRes(String mRes) {
        this.mRes = mRes;
    }


    /**
     * @return true when built from a non-null source, false otherwise
     */
    public boolean isValid() {
        return mValidFlag;
    }

    /**
     * Copies the kept item node into contentRootNode, wraps it as the content of a new DIDL-Lite
     * document and returns that document's text. Unlike the other string outputs, it does not
     * check isValid.
     */
    public String toMetaDate() {
        contentRootNode.set(mItemNode);
        DIDLLite didlNode = new DIDLLite();
        didlNode.setContentNode(contentRootNode);
        return didlNode.toString();
    }


    @Override
    public String toString() {
        // toString and toXMLString both return the same debug dump, or an empty string for an
        // invalid object.
        if (!isValid())
            return "";
        return toDebugString();
    }

    public String toXMLString() {
        if (!isValid())
            return "";
        return toDebugString();
    }

    public String toDebugString() {
        if (!isValid())
            return "";
        String s = "";
        s += "\n----------------------------------------------------------\n";
        s += "|mItemID:" + mItemID + "\n";
        s += "|mParentID:" + mParentID + "\n";
        s += "|mRestricted:" + mRestricted + "\n";
        s += "|mDcTitle:" + mDcTitle + "\n";
        s += "|mDcDate:" + mDcDate + "\n";
        s += "|mUpnpClass:" + mUpnpClass + "\n";

        s += "|mResProtocolInfo:" + mResProtocolInfo + "\n";
        s += "|mResSize:" + mResSize + "\n";
        s += "|mResResolution:" + mResResolution + "\n";
        s += "|mResColorDepth:" + mResColorDepth + "\n";
        s += "|mResImportUri:" + mResImportUri + "\n";
        s += "|mRes:" + mRes + "\n";
        s += "|mValidFlag:" + mValidFlag + "\n";
        s += "\n----------------------------------------------------------\n";
        return s;
    }

    /**
     * Returns a raw Map that holds every field, including any nulls left by the map constructor.
     */
    public Map toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(ITEMINFO_ID, mItemID);
        // The parent ID goes under the lowercase key "parentid", not the "parentID" key that the
        // map constructor reads, so passing this map to that constructor yields a null parent ID.
        map.put("parentid", mParentID);
        map.put(ITEMINFO_RESTRICTED, mRestricted);
        map.put(ITEMINFO_DC_TITLE, mDcTitle);
        map.put(ITEMINFO_DC_DATE, mDcDate);
        map.put(ITEMINFO_UPNP_CLASS, mUpnpClass);
        map.put(ITEMINFO_PROTOCOLINFO, mResProtocolInfo);
        map.put(ITEMINFO_SIZE, mResSize);
        map.put(ITEMINFO_RESOLUTION, mResResolution);
        map.put(ITEMINFO_COLORDEPTH, mResColorDepth);
        map.put(ITEMINFO_IMPORTURI, mResImportUri);
        map.put(ITEMINFO_CONTENTURL, mRes);

        return map;
    }
}
