/*
 * Holds the descriptive metadata of the current item as plain strings, one field for each
 * DIDL-Lite tag named by the ITEMINFO constants. Every field starts as an empty string, so a
 * getter returns empty rather than null until its setter is called, while the setters store null
 * without checking. Nothing in this class reads the constants; they only name the tags that the
 * fields correspond to.
 */
package com.ralsadex.multiscreen.mediarenderer;

public class CurrentMetaData {
    /**
     * Tag names keep their namespace prefix: dc: for Dublin Core terms and upnp: for UPnP terms.
     */
    public static final String ITEMINFO_DC_TITLE = "dc:title";
    public static final String ITEMINFO_DC_CREATOR = "dc:creator";
    public static final String ITEMINFO_UPNP_CLASS = "upnp:class";
    public static final String ITEMINFO_UPNP_GENE = "upnp:gene";
    public static final String ITEMINFO_UPNP_ARTIST = "upnp:artist";
    public static final String ITEMINFO_UPNP_AUTHOR = "upnp:author";
    public static final String ITEMINFO_UPNP_ALBUM = "upnp:album";
    public static final String ITEMINFO_UPNP_ORIGINALTRACKNUMBER = "upnp:originalTrackNumber";
    public static final String ITEMINFO_DC_DATE = "dc:date";
    public static final String ITEMINFO_UPNP_ACTOR = "upnp:actor";
    public static final String ITEMINFO_UPNP_ALBUMARTURI = "upnp:albumArtURI";

    /**
     * Empty defaults keep any field that was never set from being null.
     */
    private String mTitle = "";
    private String mCreator = "";
    private String mClass = "";
    private String mGene = "";
    private String mArtist = "";
    private String mAuthor = "";
    private String mAlbum = "";
    private String mOriginalTrackNumber = "";
    private String mDate = "";
    private String mActor = "";
    private String mAlbumArtURI = "";

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getCreator() {
        return mCreator;
    }

    public void setCreator(String mCreator) {
        this.mCreator = mCreator;
    }

    /**
     * The media type is the upnp:class value, held in mClass, so these accessor names differ from
     * the field name.
     */
    public String getMediaType() {
        return mClass;
    }

    public void setMediaType(String mClass) {
        this.mClass = mClass;
    }

    public String getGene() {
        return mGene;
    }

    public void setGene(String mGene) {
        this.mGene = mGene;
    }

    public String getArtist() {
        return mArtist;
    }

    public void setArtist(String mArtist) {
        this.mArtist = mArtist;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public String getAlbum() {
        return mAlbum;
    }

    public void setAlbum(String mAlbum) {
        this.mAlbum = mAlbum;
    }

    public String getOriginalTrackNumber() {
        return mOriginalTrackNumber;
    }

    public void setOriginalTrackNumber(String mOriginalTrackNumber) {
        this.mOriginalTrackNumber = mOriginalTrackNumber;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public String getActor() {
        return mActor;
    }

    public void setActor(String mActor) {
        this.mActor = mActor;
    }

    public String getAlbumArtURI() {
        return mAlbumArtURI;
    }

    public void setAlbumArtURI(String mAlbumArtURI) {
        this.mAlbumArtURI = mAlbumArtURI;
    }
}
