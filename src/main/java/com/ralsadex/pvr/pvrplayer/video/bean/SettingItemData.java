/*
 * Name-and-value pair for one setting menu row. The name is fixed at construction, while
 * setItemValue can replace the value.
 */
package com.ralsadex.pvr.pvrplayer.video.bean;

public class SettingItemData {
	private String itemName;
	private String itemValues;

	public SettingItemData(String name, String value) {
		itemName = name;
		itemValues = value;
	}

	public String getItemName() {
		return itemName;
	}

	public String getItemValue() {
		return itemValues;
	}

	public void setItemValue(String value) {
		itemValues = value;
	}
}
