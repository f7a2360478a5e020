/*
 * Runs picture-player work on two paths: a fixed pool of three background threads for parsing and
 * slow tasks, and a DataHandler for work that must run on the thread that called
 * setPicturePresenter. getIntentData sends an Intent through the pool, where IntentDataRunnable
 * turns its action and extras into a PictureModel. It posts that model back as an
 * INTENT_DATA_RESULT message, which DataHandler hands to the presenter. The manager is a
 * process-wide singleton, and setPicturePresenter must run before any method that uses the handler
 * without a null check.
 */
package com.ralsadex.picture_business.manage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.picture_business.mediafile.PlayList;
import com.ralsadex.picture_business.mvp.IPicturePresenter;
import com.ralsadex.picture_business.utils.MultiMediaUtils;
import com.ralsadex.picture_business.utils.Utils;
import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.bean.PictureModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据处理
 *
 */
public class DataManager {

    private static final String TAG = "PicturePlayer-" + DataManager.class.getSimpleName();
    /**
     * 核心线程池线程数
     */
    private static final int CORE_POOL_SIZE = 3;
    /**
     * 最大线程数
     */
    private static final int MAXIMUM_POOL_SIZE = 3;
    /**
     * 闲置保持时间
     */
    private static final int KEEP_ALIVE_SECONDS = 30;

    /**
     * Bounded queue shared by the pool. With three threads busy and 128 tasks waiting, further
     * execute calls are rejected by the pool's default policy, which throws
     * RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(128);

    /**
     * Names workers Thread #1, Thread #2 and so on. Core threads may time out and be recreated, so
     * the counter keeps rising over the life of the process.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "Thread #" + mCount.getAndIncrement());
        }
    };

    public Executor THREAD_POOL_EXECUTOR;

    /**
     * Null until setPicturePresenter runs. postSyncDelayTask, removeSyncTask, executeSync and the
     * parser's result message all go through it.
     */
    private DataHandler mDataHandler;

    /**
     * 单例
     */
    private static class Instance {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and class
         * initialization makes that happen once even with concurrent callers.
         */
        private static final DataManager DATA_MANAGER = new DataManager();
    }

    private DataManager() {
        // Core and maximum sizes are both 3, so the pool never grows past three threads, and extra
        // tasks wait in sPoolWorkQueue.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
        // Lets even core threads exit after 30 idle seconds, so an idle pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    public static DataManager getInstance() {
        return Instance.DATA_MANAGER;
    }

    /**
     * Creates a new DataHandler on the calling thread's Looper on each call. Work posted through
     * an earlier handler stays with that handler and still reaches the earlier presenter, and
     * removeSyncTask and removeMsg no longer see it.
     */
    public void setPicturePresenter(IPicturePresenter presenter) {
        mDataHandler = new DataHandler(presenter);
    }

    /**
     * Runs on the handler's thread after delay milliseconds; to cancel it, pass the same Runnable
     * instance to removeSyncTask.
     */
    public void postSyncDelayTask(Runnable runnable, long delay) {
        mDataHandler.postDelayed(runnable, delay);
    }

    public void removeSyncTask(Runnable runnable) {
        mDataHandler.removeCallbacks(runnable);
    }

    /**
     * Removes only pending intent results; runnables posted with executeSync or postSyncDelayTask
     * stay queued. Does nothing while no presenter has been set.
     */
    public void removeMsg() {
        if (mDataHandler != null) {
            if (mDataHandler.hasMessages(DataHandler.INTENT_DATA_RESULT)) {
                mDataHandler.removeMessages(DataHandler.INTENT_DATA_RESULT);
            }
        }
    }

    public void getIntentData(Intent intent) {
        if (intent != null) {
            // The runnable captures the handler as it is now, so the result goes to the presenter
            // set at this call even if setPicturePresenter runs again before parsing ends.
            THREAD_POOL_EXECUTOR.execute(new IntentDataRunnable(intent, mDataHandler));
        } else {
            Log.d(TAG, "intent is null");
        }
    }

    public void executeAsync(Runnable runnable) {
        THREAD_POOL_EXECUTOR.execute(runnable);
    }

    /**
     * Queues behind any messages already pending, and runs on the presenter's thread.
     */
    public void executeSync(Runnable runnable) {
        mDataHandler.post(runnable);
    }

    /**
     * 处理intent data runnable
     */
    private static class IntentDataRunnable implements Runnable {

        private final Intent mIntent;
        private final DataHandler mHandler;

        public IntentDataRunnable(Intent intent, DataHandler handler) {
            this.mIntent = intent;
            this.mHandler = handler;
        }

        /**
         * intent data key
         */
        private static final String ACTION_VIEW_LIST = "com.ralsadex.imageplayer.action.VIEWLIST";
        private static final String ACTION_VIEW_IGRS = "com.ralsadex.imageplayer.action.VIEWIGRS";
        /**
         * Under playlist, the list holds MediaBean items when IsMediaBean is true and Uri items
         * otherwise.
         */
        private static final String ACTION_VIEW_DATA_KEY = "playlist";
        private static final String ACTION_VIEW_SELECT_INDEX_KEY = "index";
        private static final String ACTION_VIEW_IS_MEDIA_BEAN_KEY = "IsMediaBean";
        private static final String ACTION_VIEW_IS_DIR_MODE_KEY = "dirMode";
        private static final String ACTION_VIEW_DLNA_PLAY_APP_KEY = "playApp";
        /**
         * Marks an ACTION_VIEW intent as carrying a list of image URIs rather than a single data
         * URI.
         */
        private static final String ACTION_VIEW_TYPE = "application/vnd.tcl.playlist-image";
        private static final String VIEW_LIST_SELECT_IMAGES_KEY = "selectImages";
        private static final String VIEW_LIST_SELECT_INDEX_KEY = "selectIndex";
        private static final String PICTURE__ROOT_PATH = "root_path";
        private static final String VIEW_IGRS_DATA_KEY = "imageUrl";
        /**
         * Seven characters long, the same count that the dir-mode branch cuts with substring(7).
         */
        private static final String LOCAL_FILE_URI_PREFIX = "file://";

        /**
         * Every outcome ends in exactly one INTENT_DATA_RESULT message. A missing action sends it
         * at once with a null obj. Otherwise the action picks a parser, root_path is applied if
         * present, and the result is sent, which may be null.
         */
        @Override
        public void run() {
            PictureModel pictureModel = null;
            String action = mIntent.getAction();
            if (action == null) {
                Log.d(TAG, "action : " + action);
                Message message = getMessage();
                mHandler.sendMessage(message);
                return;
            }
            Log.d(TAG, "action : " + action);
            switch (action) {
                case Intent.ACTION_VIEW:
                    pictureModel = parseActionViewData();
                    break;
                case ACTION_VIEW_LIST:
                    pictureModel = parseViewListData();
                    break;
                case ACTION_VIEW_IGRS:
                    pictureModel = parseViewIGRSData();
                    break;
                // Unknown actions leave pictureModel null, and the message is still sent.
                default:
                    break;
            }
            // root_path is read for any non-null action but stored only when a parser returned a
            // model.
            if (mIntent.hasExtra(PICTURE__ROOT_PATH)) {
                String rootPath = mIntent.getStringExtra(PICTURE__ROOT_PATH);
                Log.d(TAG, "rootPath:" + rootPath);
                if (pictureModel != null) {
                    pictureModel.setRootPath(rootPath);
                }
            } else {
                Log.d(TAG, "has not rootPath!");
            }
            Message message = getMessage();
            message.obj = pictureModel;
            mHandler.sendMessage(message);
            Log.d(TAG, "INTENT_DATA_RESULT obj : " + pictureModel);
        }

        /**
         * Builds a one-item NET_IGRS model from the imageUrl extra. With no extras the list is
         * empty, and a missing key gives an item whose URL is null.
         */
        private PictureModel parseViewIGRSData() {
            ArrayList<PictureInfoModel> imgList = new ArrayList<>();
            Bundle bundle = mIntent.getExtras();
            if (null != bundle) {
                String url = bundle.getString(VIEW_IGRS_DATA_KEY);
                Log.v(TAG, "image url: " + url);
                PictureInfoModel pictureInfoModel =
                        new PictureInfoModel(url);
                imgList.add(pictureInfoModel);
            }
            return new PictureModel(imgList, PictureModel.PictureType.NET_IGRS);
        }

        private PictureModel parseViewListData() {
            Bundle bundle = mIntent.getExtras();
            if (bundle == null) {
                Log.d(TAG, "currentPosition : " + bundle);
                return null;
            }
            ArrayList<PictureInfoModel> pictureList = new ArrayList<>();
            int currentPosition = bundle.getInt(VIEW_LIST_SELECT_INDEX_KEY);
            Log.d(TAG, "currentPosition : " + currentPosition);
            List<String> imagePathList = bundle.getStringArrayList(VIEW_LIST_SELECT_IMAGES_KEY);
            if (imagePathList != null) {
                Log.d(TAG, "pictureList.size : " + imagePathList.size());
                for (String imagePath : imagePathList) {
                    PictureInfoModel pictureInfoModel =
                            new PictureInfoModel(LOCAL_FILE_URI_PREFIX + imagePath);
                    pictureInfoModel.setName(new File(imagePath).getName());
                    pictureList.add(pictureInfoModel);
                }
            }
            return new PictureModel(pictureList, PictureModel.PictureType.LOCAL, currentPosition);
        }

        private PictureModel parseActionViewData() {
            PictureModel pictureModel = new PictureModel(
                    new ArrayList<>(), PictureModel.PictureType.LOCAL);
            Intent mIntent = this.mIntent;
            if (mIntent.getBooleanExtra(ACTION_VIEW_IS_MEDIA_BEAN_KEY, false)) {
                Log.d(TAG, "getData(Intent.ACTION_VIEW) now play by DLNA");
                // playApp picks the model type below: 1 gives DLNA_SCREEN_SRV and 2 gives
                // DLNA_MEDIA_CENTER. When the extra is absent it is 0.
                int playTargetType = this.mIntent.getIntExtra(ACTION_VIEW_DLNA_PLAY_APP_KEY, 0);
                ArrayList<PictureInfoModel> pictureList = new ArrayList<>();
                List<MediaBean> mediaBeans = this.mIntent.getParcelableArrayListExtra(ACTION_VIEW_DATA_KEY);
                for (MediaBean mBean : mediaBeans) {
                    String url = mBean.mPath;
                    Log.i(TAG, "getData(Intent.ACTION_VIEW) name=" + mBean.mName + " nUrl=" + mBean.mPath);
                    PictureInfoModel pictureInfoModel =
                            new PictureInfoModel(url);
                    pictureInfoModel.setName(mBean.mName);
                    pictureList.add(pictureInfoModel);
                }
                int key = this.mIntent.getIntExtra(ACTION_VIEW_SELECT_INDEX_KEY, 0);
                // For any other playApp the built list is not used, and the empty LOCAL model
                // created at the start is returned.
                if (playTargetType == 1) {
                    pictureModel = new PictureModel(pictureList, PictureModel.PictureType.DLNA_SCREEN_SRV, key);
                } else if (playTargetType == 2) {
                    pictureModel = new PictureModel(pictureList, PictureModel.PictureType.DLNA_MEDIA_CENTER, key);
                }
            } else {
                // Playlist branch: returns null with no extras, and keeps the empty LOCAL model
                // when the playlist extra is missing.
                if (ACTION_VIEW_TYPE.equals(mIntent.getType())) {
                    Log.v(TAG, "getData: application/vnd.tcl.playlist-image");
                    ArrayList<PictureInfoModel> pictureList = new ArrayList<>();
                    Bundle bundle = mIntent.getExtras();
                    if (null == bundle) {
                        Log.v(TAG, "bundle: " + bundle);
                        return null;
                    } else {
                        List<Uri> images =
                                bundle.getParcelableArrayList(ACTION_VIEW_DATA_KEY);
                        // When dirMode is true, only the first URI is read and the items come from
                        // a play list built from that file.
                        boolean dirMode = bundle.getBoolean(ACTION_VIEW_IS_DIR_MODE_KEY, false);
                        int playTargetType = mIntent.getIntExtra(ACTION_VIEW_DLNA_PLAY_APP_KEY, 0);
                        if (null != images) {
                            int position = 0;
                            if (dirMode) {
                                // strip the "file://" prefix
                                String path = images.get(0).toString().substring(7);
                                PlayList playList = MultiMediaUtils.createImagePlayList(new File(path));
                                for (int i = 0; i < playList.getList().size(); i++) {
                                    PictureInfoModel pictureInfoModel =
                                            new PictureInfoModel(playList.getList().get(i).toString());
                                    pictureInfoModel.setName(playList.getList().get(i).getLastPathSegment());
                                    pictureList.add(pictureInfoModel);
                                }
                                position = playList.getIndex();
                            } else {
                                // Each URI gives an item with the file name, the URI string, the
                                // last-modified time as text and the size. File reports 0 for both
                                // the time and the size when the file does not exist.
                                for (Uri uri : images) {
                                    // File-scheme URIs are read through their path; any other URI
                                    // string is used as a file path as it stands.
                                    File file = new File("file".equals(uri.getScheme())
                                            ? uri.getPath() : uri.toString());
                                    PictureInfoModel pictureInfoModel =
                                            new PictureInfoModel(file.getName(),
                                                    uri.toString(), Utils.dateToString(file.lastModified()),
                                                    file.length());
                                    pictureList.add(pictureInfoModel);
                                }
                                // Without an index extra, the start position stays 0.
                                if (bundle.containsKey(ACTION_VIEW_SELECT_INDEX_KEY)) {
                                    position = bundle.getInt(ACTION_VIEW_SELECT_INDEX_KEY);
                                }
                            }
                            // Here playApp is compared with the enum's value, and any value that
                            // does not match gives a LOCAL model.
                            if (playTargetType == PictureModel.PictureType.DLNA_MEDIA_CENTER.getValue()) {
                                pictureModel = new PictureModel(pictureList, PictureModel.PictureType.DLNA_MEDIA_CENTER, position);
                            } else {
                                pictureModel = new PictureModel(pictureList, PictureModel.PictureType.LOCAL, position);
                            }
                        }
                    }
                } else {
                    ArrayList<PictureInfoModel> pictureList = new ArrayList<>();
                    Log.v(TAG, "action from ACTION_VIEW");
                    PictureInfoModel pictureInfoModel =
                            new PictureInfoModel(mIntent.getData().getPath());
                    pictureList.add(pictureInfoModel);
                    pictureModel = new PictureModel(pictureList, PictureModel.PictureType.LOCAL);
                }
            }
            return pictureModel;
        }

        /**
         * Obtains a pooled Message already targeted at mHandler and tags it INTENT_DATA_RESULT,
         * the only code DataHandler acts on.
         */
        private Message getMessage() {
            Message message = Message.obtain(mHandler);
            message.what = DataHandler.INTENT_DATA_RESULT;
            return message;
        }

    }


}
