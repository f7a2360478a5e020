/*
 * Keeps an ordered list of DIDL-Lite items and a cursor over it for a media renderer. The list can
 * come from one item, an existing list, a DIDL metadata string, or a playlist fetched from a URL.
 * The constructors and setCurrentURL parse through the UPnP XML parser into initItemList.
 * setMetaData instead uses a DOM parser and builds each item from a map of element texts and
 * attributes. next, prev, get and random read items through curIndex, and the play mode changes
 * how that cursor is clamped. setMetaData records the upnp:class that setCurrentURL later checks
 * to choose between loading a playlist and filling in missing resource URLs.
 */
package com.ralsadex.multiscreen.mediarenderer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.cybergarage.upnp.UPnP;
import org.cybergarage.upnp.std.av.server.object.container.RootNode;
import org.cybergarage.util.Debug;
import org.cybergarage.xml.Node;
import org.cybergarage.xml.Parser;
import org.cybergarage.xml.ParserException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DidlPlayList {
	/**
	 * Only "NORMAL" is tested by next and prev; any other value skips their cursor clamping.
	 */
	private String mPlayMode = "NORMAL";
	private String mMetaData = "";
	private String mCurrentURL = "";
	/**
	 * Holds the last upnp:class text seen by parseMetaData; it is reset to null when that parse
	 * throws and is read by setCurrentURL.
	 */
	private String objectClass = null;
	/**
	 * The cursor is not kept within the list size, so every read reduces it modulo the size.
	 */
	private int curIndex = 0;

	private RootNode contentRootNode = new RootNode();

	private ArrayList<DidlItemInfo> mItemList = new ArrayList<DidlItemInfo>();
	private DidlPlayList mNextList = null;
	private DidlPlayList mPrevList = null;
	/**
	 * parseMetaData replaces this map for each item, so after a parse it holds the last item's
	 * values.
	 */
	private HashMap<String, String> mCurrentExtraInfo = new HashMap<String, String>();

	public DidlPlayList() {
	}

	public DidlPlayList(DidlItemInfo didlItem) {
		if (didlItem != null)
			mItemList.add(didlItem);

	}

	/**
	 * If parsing fails, the metadata string is not stored and the list stays empty.
	 */
	public DidlPlayList(String didlMetaData) {
		Parser parser = UPnP.getXMLParser();
		Node node = null;
		try {
			node = parser.parse(didlMetaData);
		} catch (ParserException e) {
			Debug.warning(e);
			return;
		}
		mMetaData = didlMetaData;
		initItemList(node);
	}

	public DidlPlayList(URL playListUrl) {
		initByListUrl(playListUrl);
	}

	/**
	 * The given list is kept by reference, so changes made through this object and by the caller
	 * affect the same list.
	 */
	public DidlPlayList(ArrayList<DidlItemInfo> itemList) {
		if (itemList != null)
			mItemList = itemList;
	}

	private void initByListUrl(URL playListUrl) {

		Parser parser = UPnP.getXMLParser();
		Node node = null;
		try {
			node = parser.parse(playListUrl);
		} catch (ParserException e) {
			e.printStackTrace();
			return;
		}
		initItemList(node);
	}

	/**
	 * Only stores the URL; unlike setCurrentURL it neither loads a playlist nor fills item
	 * resources.
	 */
	public void setCurrentMediaUrl(String url) {
		mCurrentURL = url;

		if (mMetaData != null && mMetaData.trim().length() > 0) {
		}
	}

	/**
	 * Reads item elements that are direct children of the root and items one level inside
	 * container elements; deeper items are ignored, as are items that fail isValid.
	 */
	private void initItemList(Node node) {
		if (node == null)
			return;

		System.out.println("initItemList =============== node = "
				+ node.toString());
		contentRootNode.set(node);

		// Because the list is cleared here, loading from a string or URL replaces the existing
		// items rather than appending to them.
		mItemList.clear();

		for (int i = 0; i < node.getNNodes(); i++) {
			System.out.println("initItemList i = " + i);
			Node iNode = node.getNode(i);
			if (iNode == null)
				continue;

			if (iNode.getName().equals("item")) {
				System.out.println("initItemList iNode = " + iNode.toString());
				DidlItemInfo item = new DidlItemInfo(iNode);
				if (item.isValid())
					mItemList.add(item);
			}
			if (iNode.getName().equals("container")) {
				for (int j = 0; j < iNode.getNNodes(); j++) {
					System.out.println("initItemList j = " + j);
					Node cNode = iNode.getNode(j);
					if (cNode == null)
						continue;
					System.out.println("initItemList cNode = "
							+ cNode.toString());
					if (cNode.getName().equals("item")) {
						System.out.println("initItemList cNode = "
								+ cNode.toString());
						DidlItemInfo item = new DidlItemInfo(cNode);
						if (item.isValid())
							mItemList.add(item);
					}
				}
			}
		}
	}

	/**
	 * The string is stored before parsing, so getMetaData returns it even when parsing fails.
	 */
	public void setMetaData(String metaData) {
		mMetaData = metaData;
		parseMetaData(metaData);
	}

	public String getMetaData() {
		return mMetaData;
	}

	public void add(DidlItemInfo item) {
		if (item != null)
			mItemList.add(item);
	}

	// --------------------------list container method-----------------
	public void clear() {
		mItemList.clear();
	}

	/**
	 * Non-negative indices wrap around: with 3 items, get(4) returns item 1.
	 */
	public DidlItemInfo get(int index) {
		if (mItemList != null && mItemList.size() > 0) {
			return mItemList.get(index % mItemList.size());
		} else {
			return null;
		}
	}

	/**
	 * In NORMAL mode a cursor at or past the end is reset to 0 before the pre-increment. With 3
	 * items and curIndex 2, the call returns item 0 (3 % 3) and leaves curIndex at 3; the next
	 * call resets it to 0 and returns item 1.
	 */
	public DidlItemInfo next() {
		if (mItemList != null && mItemList.size() > 0) {
			if ("NORMAL".equals(mPlayMode)) {
				if (curIndex >= mItemList.size()) {
					curIndex = 0;
				}
			}
			return mItemList.get(++curIndex % mItemList.size());
		} else {
			return null;
		}
	}

	/**
	 * In NORMAL mode the cursor stops at 0, so prev on item 0 returns item 0 again. In other modes
	 * it goes negative and the double modulo maps it back into range: with 3 items and curIndex
	 * -1, ((-1 % 3) + 3) % 3 = 2.
	 */
	public DidlItemInfo prev() {
		if (mItemList != null && mItemList.size() > 0) {
			--curIndex;

			if ("NORMAL".equals(mPlayMode)) {
				if (curIndex < 0) {
					curIndex = 0;
				}
			}
			return mItemList
					.get((((curIndex % mItemList.size()) + mItemList.size()) % mItemList
							.size()));
		} else {
			return null;
		}
	}

	/**
	 * Seeds a new Random from the current time on each call and leaves curIndex unchanged.
	 */
	public DidlItemInfo random() {
		if (mItemList != null && mItemList.size() > 0)
			return mItemList.get(new Random(new Date().getTime())
					.nextInt(mItemList.size()));
		else
			return null;
	}

	public DidlItemInfo get() {
		if (mItemList != null && mItemList.size() > 0)
			return mItemList.get(curIndex % mItemList.size());
		else
			return null;
	}

	public int size() {
		if (mItemList != null && mItemList.size() > 0)
			return mItemList.size();
		else
			return 0;
	}

	/**
	 * Returns -1 for an empty list; otherwise it returns the raw cursor, which outside NORMAL mode
	 * can be negative or not less than size.
	 */
	public int index() {
		if (mItemList != null && mItemList.size() > 0)
			return curIndex;
		else
			return -1;
	}

	public void printList() {
		for (int i = 0; i < mItemList.size(); i++) {
			DidlItemInfo item = get(i);
			if (item != null) {
				System.out.println("[" + i + "] = ");
				System.out.println(item.toString());
			}
		}
	}

	/**
	 * @return the mPlayMode
	 */
	public String getPlayMode() {
		return mPlayMode;
	}

	/**
	 * @param playMode
	 *            the mPlayMode to set
	 */
	public void setPlayMode(String playMode) {
		mPlayMode = playMode;
	}

	public DidlPlayList getPrevList() {
		return mPrevList;
	}

	public void setPrevList(DidlPlayList prevList) {
		this.mPrevList = prevList;
	}

	public DidlPlayList getNextList() {
		return mNextList;
	}

	public void setNextList(DidlPlayList nextList) {
		this.mNextList = nextList;
	}

	private void parseMetaData(String metaDataStr) {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// keep external entities out of the parsed metadata
		try {
			dbf.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			dbf.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
		} catch (ParserConfigurationException e) {
			// feature not supported by this parser
		}
		dbf.setExpandEntityReferences(false);
		Document doc = null;
		ArrayList<DidlItemInfo> dayList = new ArrayList<DidlItemInfo>();
		DidlItemInfo dayItem = null;

		// The map is cleared before the null check, so a null string empties the extra info but
		// keeps the current item list.
		mCurrentExtraInfo.clear();

		if (metaDataStr == null) {
			return;
		}

		// The fresh list is installed before parsing, so an exception leaves only the items parsed
		// before the failure.
		mItemList = dayList;

		try {

			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(new ByteArrayInputStream(metaDataStr
					.getBytes("UTF-8")));
			if (doc == null) {
				return;
			}

			// Finds item elements at any depth, in document order.
			NodeList itemNodes = doc.getElementsByTagName("item");
			if (itemNodes == null) {
				return;
			}

			for (int i = 0; i < itemNodes.getLength(); i++) {
				org.w3c.dom.Node itemNode = itemNodes.item(i);
				// This return ends the whole parse and skips printList.
				if (itemNode == null) {
					return;
				}

				// A new map for each item gives every DidlItemInfo its own map instance.
				mCurrentExtraInfo = new HashMap<String, String>();
				parseAttributeNode(itemNode);

				NodeList childNodes = itemNode.getChildNodes();

				for (int j = 0; j < childNodes.getLength(); j++) {
					org.w3c.dom.Node childNode = childNodes.item(j);

					// Only the first child's value is used, keyed by the qualified element name
					// such as "dc:title". Child attributes go into the same map, so a later key
					// overwrites an earlier key with the same name.
					org.w3c.dom.Node childFirstChiled = childNode.getFirstChild();
					if (childFirstChiled != null) {
						String nodeKey = childNode.getNodeName();
						String nodeValue = childFirstChiled.getNodeValue();
						mCurrentExtraInfo.put(nodeKey, nodeValue);
					} else {
						System.out
								.println("childNode.getFirstChild().getNodeValue == null");
					}

					parseAttributeNode(childNode);

					if (childNode.getNodeName().equals("upnp:class")) {
						objectClass = childNode.getFirstChild().getNodeValue();
					}
				}

				dayItem = new DidlItemInfo(mCurrentExtraInfo);
				dayItem.toDebugString();
				dayList.add(dayItem);
			}

			mItemList = dayList;
		} catch (ParserConfigurationException e) {
			objectClass = null;
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			objectClass = null;
			e.printStackTrace();
		} catch (SAXException e) {
			objectClass = null;
			e.printStackTrace();
		} catch (IOException e) {
			objectClass = null;
			e.printStackTrace();
		} catch (Exception e) {
			objectClass = null;
			e.printStackTrace();
		}

		printList();
	}

	/**
	 * A null URL is ignored. For a playlist item class, the URL is fetched and parsed, and the
	 * result replaces the items. Otherwise the URL becomes the res of every item whose res is null
	 * or blank.
	 */
	public void setCurrentURL(String CurrentURL) {
		if (CurrentURL == null) {
			return;
		}

		mCurrentURL = CurrentURL;

		if (objectClass != null
				&& objectClass.equals("object.item.playlistItem")) {

			URL playListUrl = null;
			try {
				playListUrl = new URL(mCurrentURL);
				initByListUrl(playListUrl);

			} catch (MalformedURLException e) {
				e.printStackTrace();
				return;
			}

		} else if (mItemList != null) {

			for (int i = 0; i < mItemList.size(); i++) {
				DidlItemInfo item = mItemList.get(i);
				String oldRes = item.getRes();
				if (oldRes == null || oldRes.trim().length() <= 0) {
					item.setRes(mCurrentURL);
				}
			}
		}
	}

	/**
	 * Copies every attribute into the current map as a name-to-value pair, overwriting any earlier
	 * entry with the same name.
	 */
	private void parseAttributeNode(org.w3c.dom.Node itemNode) {
		NamedNodeMap attributeNode = itemNode.getAttributes();
		if (attributeNode != null) {

			for (int k = 0; k < attributeNode.getLength(); k++) {
				org.w3c.dom.Node tempNode = attributeNode.item(k);
				if (tempNode != null) {
					String tempNodeKey = tempNode.getNodeName();
					String tempNodeValue = tempNode.getNodeValue();
					mCurrentExtraInfo.put(tempNodeKey, tempNodeValue);
				}
			}
		}
	}

	/**
	 * Returns the live map rather than a copy; it reflects the last item parsed by setMetaData.
	 */
	public HashMap<String, String> getCurrentExtraInfo() {
		return mCurrentExtraInfo;
	}

}
