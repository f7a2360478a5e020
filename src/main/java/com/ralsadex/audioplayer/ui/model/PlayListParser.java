/*
 * Turns an incoming view intent, or a direct DMR play request, into the list of MediaBean entries
 * to play, plus a start index, a play mode and source flags. parse reads the "playApp" extra into
 * the three source flags. It then builds beans from one of three intent shapes: a parcelled
 * MediaBean list, a playlist MIME type carrying a Uri list, or a single audio/ data Uri. Once
 * parse has built a list, getMetaDataTotal hands that same list to a one-thread executor, where
 * AudioParser fills in title, artist, duration and other tags on the beans in place. Callers read
 * the results through the getters, and getPlayList hands out a copy rather than mList itself.
 */
package com.ralsadex.audioplayer.ui.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.audioplayer.util.AudioConst;
import com.ralsadex.audioplayer.util.AudioParser;
import com.ralsadex.audioplayer.util.LockArrayList;
import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PlayListParser {
    private static final String TAG = PlayListParser.class.getSimpleName();
    /**
     * Shared between parse and the metadata worker: beans are added here on the caller's thread
     * and then changed in place by AudioParser on the executor thread.
     */
    private ArrayList<MediaBean> mList = new LockArrayList<>();
    private int mCurrIndex;
    private boolean isDLNA = false;
    private boolean isDMRlist = false;
    private boolean isDMR=false;
    /**
     * Stays -1 until an intent asks for random play-all, which sets it to 2; parse never sets any
     * other value.
     */
    private int sCurrentPlayerType = -1;
    /**
     * One worker thread and a one-slot queue: if a job is running and another is waiting, a newly
     * submitted job pushes out the waiting one, so at most one metadata pass is queued behind the
     * running one.
     */
    private ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(1, 1, 60,
            TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1), new ThreadPoolExecutor.DiscardOldestPolicy());

    public ArrayList<MediaBean> getPlayList() {
        // Shallow copy: callers can resize or reorder the returned list without touching mList,
        // but the MediaBean objects are the same ones the worker fills in.
        return new ArrayList<>(mList);
    }

    public boolean isDMR() {
        return  isDMR;
    }

    public boolean isDMRlist() {
        return  isDMRlist;
    }
    public boolean isDLNA() {
        return isDLNA;
    }

    public int getPlayType() {
        return sCurrentPlayerType;
    }

    public int getCurrentPlayIndex() {
        return  mCurrIndex;
    }


    /**
     * Returns true only when the action matches and mList ends up non-empty; after the action
     * check, the source flags are set before any branch can return false.
     */
    public boolean parse(Context context,Intent intent) {
        Utils.printLog(TAG,"getPlayList ");
        boolean result = false;
        if (!AudioConst.ACTION_AUDIO_PALYER.equals(intent.getAction())) {
            return result;
        }
        Utils.printLog(TAG,"getPlayList getType="+intent.getType());
        Utils.printLog(TAG,"getPlayList getDataString="+intent.getDataString());
        Log.v(TAG,"getPlayList  playApp = "+intent.getIntExtra("playApp", 0));
        // playApp 1 marks DMR, 2 DLNA and 4 a DMR list; any other value, including the default 0,
        // clears all three, so after each call exactly one flag or none is set.
        if(intent.getIntExtra("playApp", 0)==1){
            isDMR=true;
            isDLNA=false;
            isDMRlist=false;

        }else if(intent.getIntExtra("playApp", 0)==2){
            isDMR=false;
            isDLNA=true;
            isDMRlist=false;

        }else if(intent.getIntExtra("playApp", 0)==4){
            isDMR=false;
            isDLNA=false;
            isDMRlist=true;
        }
        else {
            isDMR=false;
            isDLNA=false;
            isDMRlist=false;
        }
        // play-all with random order requested
        if (intent.getBooleanExtra("IsPlayAllMusicByRandom", false)) {
            sCurrentPlayerType=2;
            Utils.saveAudioInfoToLocal(context.getApplicationContext(),sCurrentPlayerType);
        }

        // First shape: the sender parcels ready MediaBean objects under "playlist"; if that list
        // is missing, parse returns false, with the flags already updated.
        if(intent.getBooleanExtra("IsMediaBean", false)){
            Utils.printLog(TAG,"getPlayList --- intent.getBooleanExtra(IsMediaBean) is true");
            ArrayList<MediaBean> beanList = intent.<MediaBean>getParcelableArrayListExtra("playlist");
            if(beanList==null){
                return false;
            }
            mList.addAll(beanList);
            // Loops over all of mList, not only the beans just added, and sets each mFileName from
            // that bean's mPath.
            for(int i=0;i<mList.size();i++){
                MediaBean bean=mList.get(i);
                Log.d(TAG, "mediaBean.mSongsterName:" + bean.mSongsterName);
                mList.get(i).mFileName= Utils.getRealName(mList.get(i).mPath);
            }
            // Stored as given, defaulting to 0.
            mCurrIndex = intent.getIntExtra("index",0);
            getMetaDataTotal(mList);
        }else if(intent.getType().equals("application/vnd.tcl.playlist-audio")){//文件夹，列表多播
            Utils.printLog(TAG,"getPlayList (application/vnd.tcl.playlist-audio)");

            // Second shape: a Uri list under "playlist", where each Uri becomes a bean whose mPath
            // and mFileName come from Utils.getUriPath and Utils.getRealName.
            List<Uri> urilist=intent.getParcelableArrayListExtra("playlist");
            if(urilist==null){
                Utils.printLog(TAG,"getPlayList (application/vnd.tcl.playlist-audio)--- urilist is null");
                return  false;
            }
            Utils.printLog(TAG,"getPlayList (application/vnd.tcl.playlist-audio) urilist.size()="+urilist.size());
            String path;
            for (Uri uri : urilist) {
                path = Utils.getUriPath(uri);
                MediaBean bean = new MediaBean();
                bean.mPath=path;
                bean.mFileName = Utils.getRealName(path);
                // For http paths, the URL-decoded form is used only to derive mName, while mPath
                // keeps the encoded form; e.g. a path ending "My%20Song.mp3" stays so in mPath,
                // and mName is Utils.getRealName of the path decoded to "My Song.mp3". If decoding
                // throws, the undecoded path is used.
                if(path.startsWith("http")){
                    try {
                        path=URLDecoder.decode(path, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Utils.printLog(TAG,"getPlayList --- URLDecoder path ="+path);
                    // Only a one-item list takes name, artist and poster path from the "name",
                    // "player" and "album" extras, and only when "name" is present; otherwise the
                    // name comes from the decoded path.
                    if(urilist.size()==1){
                        if(intent.getStringExtra("name")!=null){
                            bean.mName=intent.getStringExtra("name");
                            bean.mSongsterName=intent.getStringExtra("player");
                            bean.mMusicPosterImagePath=intent.getStringExtra("album");
                            Log.d(TAG, " else   bean.mMusicPosterImagePath "+bean.mName);
                            Log.d(TAG, "getPlayList-"+"bean.mName=="+bean.mName+ "  ,bean.mSongsterName=="+bean.mSongsterName);
                        }else{
                            bean.mName=Utils.getRealName(path);//Dlna单个播放情况上级没有传递name
                        }
                    }else{
                        bean.mName=Utils.getRealName(path);
                    }
                }
                // Non-http beans join the list without mName; AudioParser.getMetaData later fills
                // it from the title tag or, failing that, from mFileName.
                mList.add(bean);
            }

            mCurrIndex = intent.getIntExtra("index",0);
            getMetaDataTotal(mList);
        }else if(intent.getType().contains("audio/")){//单首播放
            Utils.printLog(TAG,"getPlayList audio/*");
            Uri uri = intent.getData();
            if(uri==null){
                return false;
            }
            Utils.printLog(TAG,"getPlayList audio/* data "+uri.toString());
            MediaBean bean = new MediaBean();
            String path = Utils.getUriPath(uri);
            bean.mFileName = Utils.getRealName(path);
            bean.mPath=path;
            if (path.startsWith("http")) {
                try {
                    path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Utils.printLog(TAG,"getPlayList --- URLDecoder path =" + path);
            }
            mList.add(bean);
            mCurrIndex = 0;
            getMetaDataTotal(mList);
        }

        return mList.size() > 0;
    }

    /**
     * Each pass reads the list length once when the job starts, so beans added to that list
     * afterwards are not visited by that pass. A new AudioParser is made for each bean because
     * getMetaData releases its retriever at the end of every call.
     */
    private void getMetaDataTotal(final ArrayList<MediaBean> dataList){
        Log.v(TAG,"getMetaDataTotal");
        if (dataList != null && dataList.size() > 0) {
            mThreadPool.execute(() -> {
                int length = dataList.size();
                for (int i = 0; i < length; i++) {
                    Log.d(TAG, "getMetaData =" + dataList.get(i).toString()+" index="+i);
                    new AudioParser().getMetaData(dataList.get(i));
                    Log.i(TAG, "getMetaData------ ,bean="+dataList.get(i).toString() + "-----------end");
                }
            });
        }
    }

    /**
     * Replaces mList with a new one-bean list instead of clearing it, so a metadata pass still
     * running keeps working on the previous list. Unlike parse, it starts no metadata pass and
     * leaves the flags and play type as they were. For http paths, name, artist and poster come
     * from the arguments; otherwise the name is derived from the trimmed path.
     */
    public void dmr_play(String mPath, String mName, String mSongsterName, String mMusicPosterImagePath) {
        Utils.printLog(TAG,"dmr_play uri "+ mPath);
        mList = new LockArrayList<MediaBean>();
        Utils.printLog(TAG,"dmr_play uri mList mList.size()==="+mList.size());
        MediaBean bean = new MediaBean();
        bean.mPath=mPath.trim();
        if (mPath.trim().startsWith("http")) {
            bean.mName = mName;
            bean.mSongsterName=mSongsterName;
            bean.mMusicPosterImagePath=mMusicPosterImagePath;
            Log.d(TAG, "dmr_play-"+"bean.mName=="+bean.mName+ "  ,bean.mSongsterName=="+bean.mSongsterName);
            Log.d(TAG, "dmr_play-"+"bean.mMusicPosterImagePath=="+bean.mMusicPosterImagePath);
        }else{
            bean.mName=Utils.getRealName(mPath.trim());

        }
        bean.mFileName = Utils.getRealName(bean.mPath);
        mList.add(bean);
        mCurrIndex = 0;

    }
}
