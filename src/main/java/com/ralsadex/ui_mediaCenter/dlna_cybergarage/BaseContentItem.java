/*
 * Abstract base for browsable media entries: each holds its parent item and optionally a
 * cybergarage ContentNode. Subclasses supply child listing, paging and metadata. The base class
 * classifies an entry by its URL's extension and caches that type. It also tracks paging through a
 * start index and a running total of children.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

import java.io.Serializable;

import org.cybergarage.upnp.std.av.server.object.ContentNode;

/**
 * 媒体文件基类
 * 
 *
 */
public abstract class BaseContentItem implements Serializable {

	/**
	 * Unknown type
	 */
	public static final int UNKNOW_TYPE = 0;
	
	/**
	 * Special format and resolution movie
	 */
	public final static int MOVIE_TYPE = 1;
	
	/**
	 * Special format and resolution image
	 */
	public final static int IMAGE_TYPE = 2;
	
	/**
	 * Special format and resolution music
	 */
	public final static int MUSIC_TYPE = 3;
	
	/**
	 * Applications installation package
	 */
	public final static int APP_PACKAGE_TYPE = 4;
	
	/**
	 * Never derived from an extension; getFileType() assigns it to directories only.
	 */
	public final static int FOLDER_TYPE = 5;
	
	

	/**
	 * Special format and resolution playList
	 */
	public final static int PLAY_LIST_TYPE = 6;

	public static final int REQUEST_COUNT =10000;
	
	private BaseContentItem parent = null;

	/**
	 * -1 means not yet computed; getFileType() fills it on first use.
	 */
	private int  fileType = -1;
	
	
	
	public  BaseContentItem(BaseContentItem parent){
		this.parent = parent;
	}
	
	/**
	 * Offset of the current page's first child; zero marks the first page.
	 */
	protected int getChildStartIndex = 0;
	/**
	 * Stays at Integer.MAX_VALUE until setChildTotalCount is called.
	 */
	public int childTotalCount = Integer.MAX_VALUE;

	public abstract BaseContentItem[] getChilds();
	
	public abstract boolean pageUp();
	
	public abstract boolean pageDown();
	
	public abstract String getFriendlyName();
	
	public abstract String getUrl();
	
	public abstract long getcreatTime();
	
	public abstract boolean isDirectory();
	
	public abstract long getSize();
	
	public abstract void setType(String type);

	public abstract int getType();

	public abstract String getSinger();

	public abstract  String getalbumArtURI();

	public abstract  int getCurrentPageNum();
	
	/**
	 * Directories get FOLDER_TYPE on every call, overriding the cache. Otherwise the type is
	 * derived from getUrl() once and cached, so a later URL change is not picked up.
	 */
	public int getFileType() {
		if (this.isDirectory()) {
			fileType = FOLDER_TYPE;
		}
		if (fileType != -1) {
			return fileType;
		}
        fileType = getFileType(this.getUrl());
		return fileType;
	}
	
	/**
	 * Only the text from the last dot on is checked, case-insensitively. For "Song.MP3", the last
	 * dot is at index 4, giving ".mp3" and MUSIC_TYPE. A null name gives UNKNOW_TYPE, as does a
	 * name whose only dot is its first character, such as ".mp3", or one with no dot at all.
	 */
	public static int  getFileType(String fileName) {
		if(fileName == null) {
			return UNKNOW_TYPE;
		}
		int http_port_dot = fileName.lastIndexOf('.');
		if (http_port_dot <= 0) {
			return UNKNOW_TYPE;
		}
		String afterDot = fileName.substring(http_port_dot).toLowerCase();
		if (afterDot.endsWith(".mp3")||afterDot.endsWith(".wma")
				|| afterDot.endsWith(".wav") || afterDot.endsWith(".midi")
				|| afterDot.endsWith(".mid") || afterDot.endsWith(".amr")
				|| afterDot.endsWith(".ra") || afterDot.endsWith(".ogg")) {
			return MUSIC_TYPE;
		} else if (afterDot.endsWith(".flv")
                || afterDot.endsWith(".divx") || afterDot.endsWith(".h264") || afterDot.endsWith(".ts")
				|| afterDot.endsWith(".mkv")
				|| afterDot.endsWith(".mp4") || afterDot.endsWith(".3gp")
				|| afterDot.endsWith(".wmv") || afterDot.endsWith(".mpg")
				|| afterDot.endsWith(".mpeg") || afterDot.endsWith(".avi")
				|| afterDot.endsWith(".rmvb") || afterDot.endsWith(".mov")
				|| afterDot.endsWith(".dat") || afterDot.endsWith(".vob")
				|| afterDot.endsWith(".mts") || afterDot.endsWith(".m2ts")
                || afterDot.endsWith(".ifo") || afterDot.endsWith(".m3u8")
                || afterDot.endsWith(".rm") || afterDot.endsWith(".asf")) {
			return MOVIE_TYPE;
		} else if (afterDot.endsWith(".png") ||afterDot.endsWith(".bmp")
				|| afterDot.endsWith(".gif") || afterDot.endsWith(".jpg")
				|| afterDot.endsWith(".tiff") || afterDot.endsWith(".apng")
				|| afterDot.endsWith(".tif") || afterDot.endsWith(".jpeg")) {
			return IMAGE_TYPE;
		} else if(afterDot.endsWith(".apk")) {
			return APP_PACKAGE_TYPE;
		}else if(afterDot.endsWith(".mrl")){
			return PLAY_LIST_TYPE;
		}else {
			return UNKNOW_TYPE;
		}
	}
	
	/**
	 * Makes the total absolute, not per page: with a start index of 20 and a totalCount of 50,
	 * childTotalCount becomes 70.
	 */
	public void setChildTotalCount(int totalCount){
		childTotalCount = getChildStartIndex + totalCount;
	}
	
	public boolean isFirstPage(){
		if(getChildStartIndex == 0){
			return true;
		}
		return false;
	}
	
	public BaseContentItem getParent() {
		return parent;
	}

	private ContentNode contentNode;

	public ContentNode getContentNode() {
		return contentNode;
	}

	public void setContentNode(ContentNode node) {
		this.contentNode = node;
	}

}
