/*
 * Shared DLNA browsing state that picks the current media server by friendly name from
 * DlnaDeviceService's list. Folder children are fetched on a single background thread and passed
 * to the registered QueryDlnaItemListener, and the last non-empty result for each content ID is
 * kept as a fallback. queryRootFiles and queryFiles queue a RefreshFolderFilesThread; items with
 * no parent take the root path and are stored under key "0", and others are stored under their
 * content node ID. sortMediaByName and sortMediaByTime return new lists with files before folders.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cybergarage.upnp.Device;

public class DlnaShareData {
    private static final String TAG = "MediaCenter-" + DlnaShareData.class.getSimpleName();

    /**
     * Static and shared process-wide; it is set only through setCurrentDmsServer.
     */
    private static Device currentDmsServer = null;

    public static Device getCurrentDmsServer() {
        return currentDmsServer;
    }

    private DlnaShareData() {
        // A single worker thread runs queued folder refreshes one after another in submission
        // order, so they never overlap on the shared contentItems field.
        threadPool = Executors.newSingleThreadExecutor();
    }

    /**
     * Number of getChilds attempts before a refresh falls back to history.
     */
    private final int SEARCH_COUNT = 5;
    private static DlnaShareData mDlnaShare = null;

    public static DlnaShareData getInstance() {
        if (mDlnaShare == null) {
            mDlnaShare = new DlnaShareData();
        }
        return mDlnaShare;
    }

    public void setCurrentDmsServer(String name) {
        // A null or empty name leaves the current server unchanged; a name with no match sets it
        // to null.
        if (name != null && !"".equals(name)) {
            LogUtils.d(TAG, "-->" + name);
            // Reading through getDlnaDeviceList also removes duplicate names from the shared list,
            // so the match is made on the de-duplicated list.
            CopyOnWriteArrayList<Device> deviceList = DlnaShareData.getInstance().getDlnaDeviceList();
            for (int i = 0; i < deviceList.size(); i++) {
                LogUtils.d(TAG, "setCurrentDmsServer " + deviceList.get(i).getFriendlyName());
                if (name.equals(deviceList.get(i).getFriendlyName())) {
                    currentDmsServer = deviceList.get(i);
                    return;
                }
            }
            currentDmsServer = null;
        }
    }

    DlnaShareData.QueryDlnaItemListener mQueryDlnaItemListener;
    /**
     * Keyed by content ID, with "0" for a server root; holds the last non-empty children seen for
     * each folder.
     */
    private Map<String, BaseContentItem[]> historyData = new HashMap<>();

    public void clearHistoryData() {
        historyData.clear();
    }

    public void addHistoryData(String key, BaseContentItem[] data) {
        historyData.put(key, data);
    }

    public BaseContentItem[] getContentFromHistory(String key) {
        if (historyData.containsKey(key)) {
            return historyData.get(key);
        }
        return null;
    }

    /**
     * Each refresh captures the listener set at the time it is queued, so setting a new one does
     * not change tasks already waiting.
     */
    public void setQueryDlnaItemListener(QueryDlnaItemListener queryDlnaItemListener) {
        mQueryDlnaItemListener = queryDlnaItemListener;
    }

    public CopyOnWriteArrayList<Device> getDlnaDeviceList() {
        // Returns the live static list from DlnaDeviceService, not a copy, after removing
        // duplicates from it.
        return clearRe(DlnaDeviceService.mServerDeviceList);
    }

    public void clearDlnaDevice() {
        DlnaDeviceService.mServerDeviceList.clear();
    }

    /**
     * Changes the given list in place: each entry whose friendly name matches an earlier entry is
     * collected, then removeAll drops the elements equal to those collected. For names A, B, A, i
     * = 0 finds the match at j = 2, so the second A is collected and nothing else matches.
     */
    private CopyOnWriteArrayList<Device> clearRe(CopyOnWriteArrayList<Device> mDlnaServiceList) {
        List<Device> delList = new ArrayList<>();
        for (int i = 0; i < mDlnaServiceList.size(); i++) {
            for (int j = i + 1; j < mDlnaServiceList.size(); j++) {
                if (mDlnaServiceList.get(i).getFriendlyName().equals(mDlnaServiceList.get(j).getFriendlyName())) {
                    delList.add(mDlnaServiceList.get(j));
                }
            }
        }
        mDlnaServiceList.removeAll(delList);
        return mDlnaServiceList;
    }

    public void queryFiles(BaseContentItem curDevice) {
        LogUtils.d(TAG, "queryFiles item=" + curDevice);
        if (curDevice == null) {
            return;
        }
        startRefreshFolderFilesThread(curDevice);
    }

    public void queryRootFiles() {
        Device curDevice = getCurrentDmsServer();
        LogUtils.d(TAG, "queryRootFiles curDevice=" + curDevice);
        if (curDevice != null) {
            // A null parent marks the item as a root, so the task takes loadRootContent.
            startRefreshFolderFilesThread(new MediaServiceDeviceItem(null, curDevice));

        }
    }

    private BaseContentItem[] contentItems;

    ExecutorService threadPool;

    private void startRefreshFolderFilesThread(BaseContentItem contentId) {
        // The Thread subclass is used here only as a Runnable; its run() executes on the pool's
        // thread, and the listener is called from there.
        threadPool.execute(new DlnaShareData.RefreshFolderFilesThread(contentId, mQueryDlnaItemListener));
    }

    public interface QueryDlnaItemListener {
        public void queryDlnaItem(BaseContentItem[] item);
    }

    public List<DlnaMeidaFile> sortMedia(int type, List<DlnaMeidaFile> mediaList) {
        return new ArrayList<>();
    }

    public List<DlnaMeidaFile> sortMediaByName(List<DlnaMeidaFile> mediaList) {
        List<DlnaMeidaFile> list = new ArrayList<DlnaMeidaFile>();
        List<DlnaMeidaFile> temp_folder_list = new ArrayList<DlnaMeidaFile>();
        List<DlnaMeidaFile> temp_file_list = new ArrayList<DlnaMeidaFile>();
        List<DlnaMeidaFile> temp_list = new ArrayList<DlnaMeidaFile>();
        list.addAll(mediaList);
        Comparator<DlnaMeidaFile> comparator = new Comparator<DlnaMeidaFile>() {
            @Override
            public int compare(DlnaMeidaFile file1, DlnaMeidaFile file2) {
                String name1 = file1.getName();
                String name2 = file2.getName();
                // Collator.getInstance() compares by the default locale's rules rather than by
                // char codes, and its result is folded to -1, 0 or 1; a null name fails at the
                // equals check above.
                Comparator<Object> comparator = Collator.getInstance();
                if (name1.equals(name2)) {
                    return 0;
                }
                Integer ret = comparator.compare(name1, name2);
                if (ret < 0) {
                    return -1;
                } else if (ret == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
        };
        try {
            // Sets a JVM-wide system property, so the change is seen by every later reader of it,
            // not only by this sort.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(list, comparator);
        } catch (Exception e) {
            // An exception from the sort is printed and not rethrown, and the split below still
            // runs on the list as it then stands.
            e.printStackTrace();
        }


        // Splits the sorted list without changing its order, then places files first and folders
        // last; sorted [a.mp3, Album (folder), b.mp3] gives [a.mp3, b.mp3, Album].
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isFolder()) {
                temp_folder_list.add(list.get(i));
            } else {
                temp_file_list.add(list.get(i));
            }
        }
        temp_list.addAll(temp_file_list);
        temp_list.addAll(temp_folder_list);
        return temp_list;
    }

    public List<DlnaMeidaFile> sortMediaByTime(List<DlnaMeidaFile> list) {
        List<DlnaMeidaFile> list1 = new ArrayList<DlnaMeidaFile>();
        List<DlnaMeidaFile> temp_folder_list = new ArrayList<DlnaMeidaFile>();
        List<DlnaMeidaFile> temp_file_list = new ArrayList<DlnaMeidaFile>();
        List<DlnaMeidaFile> temp_list = new ArrayList<DlnaMeidaFile>();
        list1.addAll(list);

        Comparator<DlnaMeidaFile> comparator = new Comparator<DlnaMeidaFile>() {
            @Override
            public int compare(DlnaMeidaFile file1, DlnaMeidaFile file2) {
                long date1 = file1.getTime();
                long date2 = file2.getTime();

                // Larger getTime values sort first, so the newest entries lead; equal times keep
                // their input order because Collections.sort is stable.
                if (date1 > date2) {
                    return -1;
                } else if (date1 == date2) {
                    return 0;
                } else {
                    return 1;
                }
            }
        };
        try {
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(list1, comparator);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Same split as sortMediaByName: files in time order, then folders in time order.
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).isFolder()) {
                temp_folder_list.add(list1.get(i));
            } else {
                temp_file_list.add(list1.get(i));
            }
        }
        temp_list.addAll(temp_file_list);
        temp_list.addAll(temp_folder_list);
        return temp_list;
    }

    class RefreshFolderFilesThread extends Thread {
        BaseContentItem contentItem;
        QueryDlnaItemListener mQueryDlnaItemListener;

        public RefreshFolderFilesThread(BaseContentItem contentId, QueryDlnaItemListener queryDlnaItemListener) {
            this.contentItem = contentId;
            mQueryDlnaItemListener = queryDlnaItemListener;
        }

        private void loadRootContent() {
            LogUtils.d(TAG, "loadRootContent contentItem=" + contentItem);
            if (contentItem == null) {
                return;
            }
            // Up to SEARCH_COUNT (5) attempts, stopping at the first non-empty result; any
            // exception stops retrying at once.
            for (int i = 0; i < SEARCH_COUNT; i++) {
                try {
                    contentItems = contentItem.getChilds();
                    if (contentItems != null && contentItems.length > 0) {
                        if (contentItem.getParent() != null) {
                            LogUtils.d(TAG, "loadRootContent ID=" + contentItem.getContentNode().getID());
                        }
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
            }
            // A non-empty result becomes the root history under key "0"; an empty one falls back
            // to that history, which may be null, and the listener is still called with it.
            if (contentItems != null && contentItems.length > 0) {
                addHistoryData("0", contentItems);
            } else {
                contentItems = getContentFromHistory("0");
            }

            queryDlnaItem(contentItems);
        }

        private void loadChildContent() {
            // Same retry as the root path but with no try block, so an exception from getChilds or
            // getContentNode ends the task before the listener is called.
            for (int i = 0; i < SEARCH_COUNT; i++) {
                contentItems = contentItem.getChilds();
                if (contentItems != null && contentItems.length > 0) {
                    LogUtils.d(TAG, "loadChildContent contenturl=" + contentItem.getUrl()
                            + " size=" + contentItems.length);
                    if (contentItem.getParent() != null) {
                        LogUtils.d(TAG, "loadChildContent ID=" + contentItem.getContentNode().getID());
                    }
                    break;
                }
            }
            if (contentItems != null && contentItems.length > 0) {
                // Keying history by the folder's content node ID gives each folder its own
                // fallback.
                addHistoryData(contentItem.getContentNode().getID(), contentItems);
            } else {
                contentItems = getContentFromHistory(contentItem.getContentNode().getID());
            }

            queryDlnaItem(contentItems);
        }

        @Override
        public void run() {
            super.run();
            // A null parent selects the root path; items passed to queryFiles that have a parent
            // take the child path.
            if (contentItem.getParent() == null) {
                loadRootContent();
            } else {
                loadChildContent();
            }
        }

        private void queryDlnaItem(BaseContentItem[] result) {
            if (mQueryDlnaItemListener != null) {
                mQueryDlnaItemListener.queryDlnaItem(result);
            }
        }

    }

}
