/*
 * Media entry that adds a numeric id, an album-art URI and a singer to the fields of MeidaFile, as
 * plain get/set properties.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

public class DlnaMeidaFile extends MeidaFile {
    private int id;
    private String albumArtURI;
    private String singer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlbumArtURI() {
        return albumArtURI;
    }


    public void setAlbumArtURI(String albumArtURI) {
        this.albumArtURI = albumArtURI;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }
}
