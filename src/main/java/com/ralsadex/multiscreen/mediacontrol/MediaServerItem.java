/*
 * Holds one entry browsed on a media server: its folder or item id, its display name, whether it
 * is a directory or a file, the UDN of the server it belongs to, and optionally the library
 * ItemNode it was built from. toString joins the fields as key:value lines and appends the node's
 * own text when a node is set.
 */
package com.ralsadex.multiscreen.mediacontrol;

import org.cybergarage.upnp.std.av.server.object.item.ItemNode;

public class MediaServerItem {
	public enum FILE_TYPE{
		DIRECTORY, FILE, UNKNOWN
	}
	// folderId or itemId.
	private String id;
	private String name;
	private FILE_TYPE type; // file or directory.
    // the ItemNode object
    private ItemNode itemNode = null;
	// the UDN of the server to which this object belongs.
	private String serverUDN;

	/**
	 * Leaves every field null, so they must be filled through the setters.
	 */
	public MediaServerItem(){
        setItemNode(null);
	}

	/**
	 * Leaves itemNode null; only the five-argument constructor attaches a node.
	 */
	public MediaServerItem(String serverUDN, String id, String name, FILE_TYPE type){
		this.id = id;
		this.name = name;
		this.type = type;
		this.serverUDN = serverUDN;
        setItemNode(null);
	}

    public MediaServerItem(String serverUDN, String id, String name, FILE_TYPE type, ItemNode itemNode){
        this.id = id;
        this.name = name;
        this.type = type;
        this.serverUDN = serverUDN;
        setItemNode(itemNode);
    }

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public FILE_TYPE getType() {
		return type;
	}

	public void setType(FILE_TYPE type) {
		this.type = type;
	}

	public String getServerUDN() {
		return serverUDN;
	}

	public void setServerUDN(String serverUDN) {
		this.serverUDN = serverUDN;
	}

    public ItemNode getItemNode() {
        return itemNode;
    }

    public void setItemNode(ItemNode itemNode) {
        this.itemNode = itemNode;
    }

    @Override
    public String toString() {
        String s = "";
        s += "serverUDN" + ":" + serverUDN + "\n";
        s += "id" + ":" + id + "\n";
        s += "name" + ":" + name + "\n";
        s += "type" + ":" + type + "\n";
        if(itemNode != null) {
            s += itemNode.toString();
        }
        return s;
    }
}
