/*
 * Wraps one CyberGarage UPnP media server in a process-wide singleton and manages what that server
 * shares. The constructor sets a friendly name, a random "uuid:" UDN, the default format plug-in,
 * a lease time of 60 and wireless mode. getInstance then adds a "DefaultShare" container under
 * root "0", and single-file items are created inside it. Folders are shared as FileDirectory
 * content directories, and addPathToRoot, addDirPath and addFilePath act only while the server
 * runs. After a change, update() re-publishes the device and each FileDirectory, but only while
 * the server is running.
 */
package com.ralsadex.multiscreen.mediaserver;

import com.ralsadex.multiscreen.devicemanager.DeviceMannagerInterface;
import com.ralsadex.multiscreen.mediacontrol.MediaServerItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.std.av.server.ContentDirectory;
import org.cybergarage.upnp.std.av.server.Directory;
import org.cybergarage.upnp.std.av.server.directory.file.FileDirectory;
import org.cybergarage.upnp.std.av.server.object.ContentNode;
import org.cybergarage.upnp.std.av.server.object.format.DefaultFormat;
import org.cybergarage.upnp.std.av.server.object.item.ItemNode;
import org.cybergarage.upnp.std.av.server.object.item.ResourceNode;
import org.cybergarage.upnp.std.av.server.object.item.file.FileItemNode;

public class MediaServer implements DeviceMannagerInterface{

	private final static String TAG = "MediaServer ===";
    private static MediaServer mMediaServer = null;
	/**
	 * Static and built at class load, so every setting the constructor and setters make lands on
	 * this single shared UPnP device.
	 */
	private static org.cybergarage.upnp.std.av.server.MediaServer mUpnpMediaServer = new org.cybergarage.upnp.std.av.server.MediaServer();
	
	private String defaultShareID = ""; 
	private final static String DEFAULT_SERVER_NAME = "Tcl Media Server";
	private final static String DEFAULT_SHARE_NAME = "DefaultShare";
	/**
	 * ID of the item the last single-file getLocalItemList call created; the next file call
	 * deletes it first, so those calls do not pile up items.
	 */
	private String lastFileID = "";
	/**
	 * Set once by getInstance; used as the parent for single-file items and as the default parent
	 * in addFileContents, and stays null if container creation returned null.
	 */
	private static String mDefaultShareID;
	
	private MediaServer() {
		mUpnpMediaServer.setFriendlyName(DEFAULT_SERVER_NAME);
		String udnNumber = createUDN();
		if (udnNumber != null) {
			mUpnpMediaServer.setUDN(udnNumber);
			String udn = mUpnpMediaServer.getUDN();
			if (udn != null) {
				// The library's setUDN may already add the prefix, so reading the value back keeps
				// it from being doubled.
				if (!udn.startsWith("uuid:")) {
					mUpnpMediaServer.setUDN("uuid:"+udnNumber); // udn should be like "uuid:d25d4558-8298-728e-12ab-2fff69f9db62" 
				}
			}
		}
		mUpnpMediaServer.addPlugIn(new DefaultFormat());
		mUpnpMediaServer.setLeaseTime(60);
		mUpnpMediaServer.setWirelessMode(true);
	}

    /**
     * The DefaultShare container is created only on the call that builds the instance, so later
     * calls never add a second one.
     */
    public static MediaServer getInstance() {
		if (mMediaServer == null) {
			mMediaServer = new MediaServer();
		
			// "0" is the root container id
			mDefaultShareID = mMediaServer.addDirectoryContent("0", DEFAULT_SHARE_NAME);
		} 
        return mMediaServer;
    }
    
    public void setEquipmentID(String id) {
    	// The ID is stored as a child node of the device description, and getEquipmentID reads
    	// that same node back.
    	mUpnpMediaServer.getDeviceNode().setNode("equipmentID", id);
    }
    
    public String getEquipmentID()
    {
    	return  mUpnpMediaServer.getDeviceNode().getNodeValue("equipmentID");
    }
    
    
    /**
     * Returns false when the server is already running, so false does not tell an already-running
     * server apart from a failed start.
     */
    public synchronized boolean start() 
    {
    	if (!isRunning()) {
    		return mUpnpMediaServer.start();
    	}
    	
    	return false;
    }
    
    public synchronized boolean stop() {
    	if (isRunning()) {
    		return mUpnpMediaServer.stop();
    	}
    	
    	return false;
    }
    
    public boolean isRunning() {
    	return mUpnpMediaServer.isRunning();
    }
    
    public boolean setServerName(String serverName) {
    	if (isFriendlyNameValid(serverName)) {
    		mUpnpMediaServer.setFriendlyName(serverName);
    		return true;
    	}
    	return false;
    	
    }
    
    /**
     * Returns false when the server is stopped, when the path is not an existing directory, or
     * when the same string is already shared; the match is exact, so "/a" and "/a/" differ. The
     * node takes the last path segment as its name, e.g. "/sdcard/Music" becomes "Music".
     */
    public boolean addPathToRoot(String path) {
    	 if (mUpnpMediaServer.isRunning()){
    		 if (isPathValid(path) 
    				 && !isSharedPath(path)) 
    		 {
    			 File pathFile = new File(path);
 				 String nodeName=pathFile.getName();						 				
 				 mUpnpMediaServer.addContentDirectory(new FileDirectory(nodeName,path)); 	 			                   				 
 				 update();
 				 return true;
    		 }
    	 }
    	
    	return false;
    }
    
    /**
     * Same checks as addPathToRoot, but returns the new directory's ID, or null when nothing was
     * added.
     */
    public String addDirPath(String path) {
    	FileDirectory direct = null;
    	if (mUpnpMediaServer.isRunning()){
   		 if (isPathValid(path) 
   				 && !isSharedPath(path)) 
   		 {
   			 File pathFile = new File(path);
				 String nodeName = pathFile.getName();						 				
				 direct = new FileDirectory(nodeName, path);
				 mUpnpMediaServer.addContentDirectory(direct); 	 			                   	
				 update();
				 return direct.getID();
   		 }
   	 }
   	
   	return null;
    	
    }
    
    /**
     * The path must be a directory, because isPathValid rejects plain files. The returned map goes
     * from item title to ID, so two items with the same title keep only the ID met last. Non-item
     * children are skipped.
     */
    public HashMap<String, String> addFilePath(String path) {
    	FileDirectory direct = null;
    	if (mUpnpMediaServer.isRunning()){
   		 if (isPathValid(path) 
   				 && !isSharedPath(path)) 
   		 {
   			    File pathFile = new File(path);
				String fileName = pathFile.getName();						 				
				direct = new FileDirectory(fileName, path);
				mUpnpMediaServer.addContentDirectory(direct); 	
				int itemCount = direct.getChildCount();
				HashMap<String, String> fileIDAndNameMap = new HashMap<String, String>();
				ContentNode  item = null;
				for (int i = 0; i < direct.getChildCount(); i++) {
					item = direct.getContentNode(i);
					if ( (null == item) || (!item.isItemNode()) ) {
						continue;
					}
					String itemName = (direct.getContentNode(i)).getProperty("dc:title").getValue();
					String id = direct.getContentNode(i).getID();
					if ( (null != id) && (null != itemName) ) {
						fileIDAndNameMap.put(itemName, id);
					}	
				}
				update();
				return fileIDAndNameMap;
   		 }
   	 }
   	
   	return null;
    	
    }
    
    /**
     * Returns null for a null path, a missing path or a missing content directory. A directory
     * comes back as the item list of a fresh FileDirectory. A file comes back as a one-element
     * list holding a new item under the default share.
     */
    public ArrayList<MediaServerItem> getLocalItemList(String path) {
    	ArrayList<MediaServerItem> mediaItem = null;
    	
    	if (null == path) {
			System.out.println(TAG + "getLocalItemList() === input arg == null" );
			return null;
		}
    	
		File  file = new File(path);
		if (!file.exists()) {
			System.out.println(TAG + "getLocalItemList() === input arg path is not exist" );
			return null;
		}
		
		if (file.isDirectory()) {
			// Removing an already-shared path first stops getItemListFromDir from registering a
			// second directory for the same path.
			if (isSharedPath(path)) {
				removePathFromRoot(path);
			}
			
			mediaItem = getItemListFromDir(path);
		} else if (file.isFile()) {
			if (null != lastFileID && lastFileID.length() > 0) {
				removeContent(lastFileID);
				lastFileID = "";
			}
			
			ContentDirectory cd = mUpnpMediaServer.getContentDirectory();
			if (null == cd) {
				return null;
			}
			// The item goes under the DefaultShare container, so this depends on getInstance
			// having created it.
			FileItemNode  item = cd.createFileItem(mDefaultShareID, file.getAbsolutePath());
			if (null == item) {
				return null;
			}
			mediaItem = new ArrayList<MediaServerItem>();
			lastFileID = item.getID();
			MediaServerItem r1Item = new MediaServerItem(getUdn(), lastFileID, file.getName(), MediaServerItem.FILE_TYPE.FILE);
			
			if (item instanceof ItemNode) {
				// count taken once, the loop adds nodes to the item
				int nodeCount = item.getNNodes();
				// Each of the item's original nodes is copied into a new ResourceNode appended to
				// the item, so an item with 3 nodes ends up with 6.
				for (int z =0; z < nodeCount; z++) {					
					ResourceNode resourceNode = new ResourceNode();
					resourceNode.set(item.getNode(z));
		            item.addResourceNode(resourceNode);
				}
			}
			
			r1Item.setItemNode(item);
			mediaItem.clear();
            mediaItem.add(r1Item);
		}
		return mediaItem;
    }
    
     /**
      * Unlike addPathToRoot, the directory's friendly name is the full path, and the server need
      * not be running; update() then does nothing if it is stopped. Only item children with a
      * non-null ID and title are returned.
      */
     private ArrayList<MediaServerItem> getItemListFromDir(String path) {
    	ArrayList<MediaServerItem> mediaServerDirItem = new ArrayList<MediaServerItem>();
		FileDirectory direct = new FileDirectory(path, path);
		mUpnpMediaServer.addContentDirectory(direct); 	
		ContentNode item = null;
		for (int i = 0; i < direct.getChildCount(); i++) {
			item = direct.getContentNode(i);
			if ( (null == item) || (!item.isItemNode()) ) {
				continue;
			}
			String itemName = (direct.getContentNode(i)).getProperty("dc:title").getValue();
			String id = direct.getContentNode(i).getID();
			if ( (null != id) && (null != itemName) ) {
				MediaServerItem r1Item = new MediaServerItem(getUdn(), id, itemName, MediaServerItem.FILE_TYPE.FILE);
				if (item instanceof ItemNode) {
					// count taken once, the loop adds nodes to the item
					int nodeCount = item.getNNodes();
					for (int z =0; z < nodeCount; z++) {
						ResourceNode resourceNode = new ResourceNode();
						resourceNode.set(item.getNode(z));
						((ItemNode)item).addResourceNode(resourceNode);
			        }
				}
					
				r1Item.setItemNode((ItemNode)item);
				mediaServerDirItem.add(r1Item);
			}	
		}
		
		 update();
		 return mediaServerDirItem;
    }
    
    public boolean removePathFromRoot(String path) {
    	// Walks backwards because each removal shifts later indices. Every FileDirectory whose
    	// path matches is removed, and the method returns true even when nothing matched.
    	for (int i = mUpnpMediaServer.getNContentDirectories() - 1; i >= 0; i--) {
    		Directory dir = mUpnpMediaServer.getContentDirectory(i);
    		if (dir instanceof FileDirectory && path.equals(((FileDirectory)dir).getPath())) {
    			mUpnpMediaServer.removeContentDirectory(dir.getFriendlyName());
    		}
    	}
    	update();
    	return true;
    }
    
    /**
     * Lists only FileDirectory entries, in registration order; other directory types are left out.
     */
    public List<String> getRootPathList() {
    	List<String> pathList = new ArrayList<String>();
    	
    	int count = mUpnpMediaServer.getNContentDirectories();
    	for (int i = 0; i < count; i++) {
	    	Directory dir = mUpnpMediaServer.getContentDirectory(i);
	    	if (dir instanceof FileDirectory) {
	    		pathList.add(((FileDirectory)dir).getPath());
	    	}
    	}
    	
    	return pathList;
    }
    
    private String createUDN() {
    	// A random version-4 UUID string, e.g. "d25d4558-8298-728e-12ab-2fff69f9db62", so each new
    	// instance advertises a different UDN.
    	UUID uuid = UUID.randomUUID();
    	if (uuid != null) {
    		return uuid.toString();
    	}
    	
    	return null;
    }
    
    private boolean isSharedPath(String path) {
    	List<String> pathList = getRootPathList();
    	// A path that is not an existing directory is never reported as shared, so files always
    	// get false.
    	if (!isPathValid(path) || pathList == null) {
    		return false;
    	}
    	
    	for (int i = 0; i < pathList.size(); i++) {
    		String shardPath = pathList.get(i);
    		if (shardPath != null) {
	    		if (shardPath.equals(path)) {
	    			return true;
	    		}
    		}
    	}
    	
    	return false;
    }
    
    /**
     * True only for an existing directory; null, missing paths and plain files give false.
     */
    private boolean isPathValid(String path) {
    	if (path != null) {
	    	File file = new File(path);
	    	if (file.exists() && file.isDirectory()) {
	    		return true;
	    	}
    	}
    	
    	return false;
    	
    }
    
    /**
     * Does nothing while the server is stopped, so changes made then are not re-published by this
     * call.
     */
    private void update() {
    	if (mUpnpMediaServer.isRunning()) {
    		mUpnpMediaServer.update();
    		int count = mUpnpMediaServer.getNContentDirectories();
    		for (int i = 0; i < count; i++) {
    			Directory dir = mUpnpMediaServer.getContentDirectory(i);
    			if (dir instanceof FileDirectory) {
    				((FileDirectory)dir).update();
    			}
    		}
    	}
    }
    
    @Override
    public Device getDevice() {
    	return mUpnpMediaServer;
    }
    
    public String getUdn() {
    	return mUpnpMediaServer.getUDN();
    }
    
    /**
     * Returns the new container's ID, or null when an argument is null or the server has no
     * content directory.
     */
    public String addDirectoryContent(String parentID, String name) {
    	ContentDirectory cd = mUpnpMediaServer.getContentDirectory();
    	if (null != cd && parentID != null && name != null) {
    		return cd.createContainer(parentID, name);
    	}
    	
    	return null;
    }
    
    public void removeContent(String id) {
    	ContentDirectory cd = mUpnpMediaServer.getContentDirectory();
    	if (null != cd && id != null) {
    		cd.deleteObject(id);
    	}
    	
    }
    
    public void removeAllContent() {
    	ContentDirectory cd = mUpnpMediaServer.getContentDirectory();
    	if (null != cd) {
    		cd.deleteAllObject();
    	}
    }
    
    /**
     * Same guards as addFileItemContent, but returns only the new item's ID rather than its node.
     */
    public String addFileContent(String parentID, String path) {
    	ContentDirectory cd = mUpnpMediaServer.getContentDirectory();
    	if (null != cd && parentID != null && path != null) {
    		return cd.createItem(parentID, path);
    	}
    	
    	return null;
    }
    
    public FileItemNode addFileItemContent(String parentID, String path) {
    	ContentDirectory cd = mUpnpMediaServer.getContentDirectory();
    	if (null != cd && parentID != null && path != null) {
    		return cd.createFileItem(parentID, path);
    	}
    	
    	return null;
    }
    
    /**
     * A null parentID falls back to the DefaultShare container. Paths the content directory cannot
     * turn into items are skipped. When no item is created the result is null rather than an empty
     * list.
     */
    public ArrayList<MediaServerItem> addFileContents(String parentID, ArrayList<String> filePath) {
    	ContentDirectory cd = mUpnpMediaServer.getContentDirectory();
    	if (null != cd && filePath != null) {
    		if (parentID == null) {
    			parentID = mDefaultShareID;
    		}
    		ArrayList<MediaServerItem> itemIDResult = new ArrayList<MediaServerItem>();
    		
    		for (int i = 0; i < filePath.size(); i++) {
    			
    			FileItemNode id = cd.createFileItem(parentID, filePath.get(i));
    			if (id != null) {
    				MediaServerItem item = new MediaServerItem();
    				item.setId(id.getID());
    				item.setItemNode(id);
    				item.setName(id.getName());
    				item.setServerUDN(getUdn());
    				item.setType(MediaServerItem.FILE_TYPE.FILE);
    				itemIDResult.add(item);
    			}
    		}
    		
    		return itemIDResult.size() > 0 ? itemIDResult : null;
    	}
    	
    	return null;
    }
    
    /**
     * Only null is rejected; an empty name is accepted.
     */
    private boolean isFriendlyNameValid(String name) {
    	if (name == null) {
    		return false;
    	}
    	return true;
    }
    
    
    public org.cybergarage.upnp.std.av.server.MediaServer getUpnpMediaServer()
    {
    	return null;
    }
}
