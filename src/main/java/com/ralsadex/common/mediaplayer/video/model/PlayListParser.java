/*
 * Builds the player's play list and start index from a launching Intent or from DMR calls, and
 * records source flags in the SingleDateUtils singleton. getPlayList accepts only ACTION_VIEW
 * intents. It sets flags from the "playApp" extra, then uses one of three parsers: a ready-made
 * MediaBean list, a URI list for the play-list MIME type, or a single video URI from the intent
 * data. Each of these parsers fills mPlayList and mCurrIndex and then calls setFromWeb. dmr_play
 * and dmr_playList replace the list directly and leave the flags untouched.
 */
package com.ralsadex.common.mediaplayer.video.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.utils.SingleDateUtils;
import com.ralsadex.common.mediaplayer.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PlayListParser {
    private static final String TAG = PlayListParser.class.getSimpleName();
    /**
     * Replaced, not merged, by each parse or DMR call; getPlayList returns this same list object.
     */
    private ArrayList<MediaBean> mPlayList;
    private boolean isNeedSave = false;
    private boolean mIsAlive = false;
    private boolean isDMR = false;
    /**
     * Declared volatile so a thread reading getCurrentIndex sees the index written by the latest
     * parse.
     */
    private volatile int mCurrIndex = 0;

    public boolean isNeedSave() {
        return isNeedSave;
    }

    public boolean isAlive() {
        return mIsAlive;
    }

    public boolean isDMR() {
        return isDMR;
    }

    public ArrayList<MediaBean> getPlayList() {
        return mPlayList;
    }

    public int getCurrentIndex() {
        return mCurrIndex;
    }

    public boolean getPlayList(Context context, Intent intent) {
        if (!Objects.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            Log.d(TAG, "getPlayList:action is not ACTION_VIEW");
            return false;
        }
        // Read again on every call, so a later intent without the extra resets it to false.
        isNeedSave = intent.getBooleanExtra("isNeedSave", false);
        // Cleared before the switch, so only a "playApp" value of 3 leaves it true.
        mIsAlive = false;
        Utils.printLog(TAG, "getPlayList playApp  =" + intent.getIntExtra("playApp", 0));
        switch (intent.getIntExtra("playApp", 0)) {
            case 1:
                isDMR = true;
                SingleDateUtils.getInstance(context).setDMR(isDMR);
                break;
            case 2:
                SingleDateUtils.getInstance(context).setDLNA(true);
                break;
            case 3:
                mIsAlive = true;
                SingleDateUtils.getInstance(context).setIsAlive(mIsAlive);
                break;
            default:
                isDMR = false;
                SingleDateUtils.getInstance(context).setDLNA(false);
                SingleDateUtils.getInstance(context).setDMR(false);
                break;
        }
        // A MediaBean list replaces mPlayList wholesale. The other paths start from a fresh empty
        // list that the parsers below append to.
        if (intent.getBooleanExtra("IsMediaBean", false)) {
            return parseMediaBean(context, intent);
        }else{
            mPlayList = new ArrayList<MediaBean>();
        }

        // The exact play-list type is tested first. Any other type containing "video/", such as
        // "video/mp4", is treated as a single file. All other types return false with an empty
        // list.
        if (Objects.equals(intent.getType(), "application/vnd.tcl.playlist-video")) {
            return parseVideoList(context, intent);
        } else if(intent.getType() != null && intent.getType().contains("video/")) {
            return parseSingleVideo(context, intent);
        }

        return false;
    }

    /**
     * Only the first item decides the flag. For example, a local first item followed by http items
     * marks the whole list as not from the web.
     */
    private void setFromWeb(Context context) {
        if (mPlayList == null || mPlayList.size() == 0) {
            return;
        }

        MediaBean mediaBean = mPlayList.get(0);

        if (mediaBean == null) {
            return;
        }

        if (mediaBean.mPath.startsWith("http")) {
            SingleDateUtils.getInstance(context).setFromWeb(true);
        } else {
            SingleDateUtils.getInstance(context).setFromWeb(false);
        }
    }

    private boolean parseMediaBean(Context context, Intent intent) {
        mPlayList = intent.getParcelableArrayListExtra("playlist");
        if ((null == mPlayList) || mPlayList.size() == 0) {
            return false;
        }
        mCurrIndex = intent.getIntExtra("index", 0);
        Utils.printLog(TAG, "getPlayList IsMediaBean = true mCurrIndex=" + mCurrIndex + "mList size is " + mPlayList.size());
        // An index past the end rejects the whole intent rather than falling back to 0.
        if (mCurrIndex >= mPlayList.size()) {
            Utils.printLog(TAG, "now index is invalid");
            return false;
        }
        MediaBean mediaBean = mPlayList.get(mCurrIndex);
        if (null == mediaBean.mPath) {
            Log.d(TAG, "fatal exception mediaBean.mPath=" + mediaBean.mPath);
        }
        // Only the starting item gets a derived name when its name is missing, empty or "unkown";
        // the other items keep theirs.
        if(mediaBean.mName == null || mediaBean.mName.equalsIgnoreCase("") || mediaBean.mName.equals("unkown")){
            mPlayList.get(mCurrIndex).mName = Utils.getRealName(mediaBean.mPath);
        }
        setFromWeb(context);
        return true;
    }

    private boolean parseVideoList(Context context, Intent intent) {
        Utils.printLog(TAG, " application/vnd.tcl.playlist-video");
        List<Uri> urilist = intent.getParcelableArrayListExtra("playlist");
        if (urilist == null) {
            Utils.printLog(TAG, " error urilist == null ！！！");
            return false;
        }
        Iterator<?> iter = urilist.iterator();
        String path = null;
        while (iter.hasNext()) {
            Uri playUri = (Uri) iter.next();
            path = Utils.getUriPath(playUri);
            MediaBean mediaPlayItem = new MediaBean();
            // mPath keeps the raw path; the decoded copy is used only to derive the display name.
            mediaPlayItem.mPath = path;
            if (path.startsWith("http")) {
                try {
                    path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The single "name" extra is applied to every http item in the list. Local items
                // always take their name from the path.
                mediaPlayItem.mName = intent.getStringExtra("name");
                if (mediaPlayItem.mName == null || mediaPlayItem.mName.equalsIgnoreCase("")) {
                    mediaPlayItem.mName = Utils.getRealName(path);
                }
            } else {
                mediaPlayItem.mName = Utils.getRealName(path);
            }
            mPlayList.add(mediaPlayItem);
        }
        // The index comes straight from the intent, defaulting to 0.
        mCurrIndex = intent.getIntExtra("index", 0);
        setFromWeb(context);
        // True only if at least one URI was added; an empty URI list yields false.
        return mPlayList != null && mPlayList.size() > 0;

    }

    private boolean parseSingleVideo(Context context, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        String path = Utils.getUriPath(uri);
        MediaBean mediaPlayItem = new MediaBean();
        mediaPlayItem.mPath = path;
        if (path.startsWith("http")) {
            try {
                path = URLDecoder.decode(path, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Utils.printLog(TAG, "URLDecoder path =" + path);
            mediaPlayItem.mName = Utils.getRealName(path);
        } else {
            mediaPlayItem.mName = Utils.getRealName(path);

        }
        mPlayList.add(mediaPlayItem);
        // A single file always starts at index 0, whatever "index" extra the intent carries.
        mCurrIndex = 0;
        setFromWeb(context);
        return true;
    }

    /**
     * A null uri returns early and leaves the previous list and index in place.
     */
    public void dmr_play(String uri, String name, String player,String album) {
        Utils.printLog(TAG, "dmr_play uri " + uri + " name=" + name + " player=" + player + " album=" + album);
        if (uri == null) {
            return;
        }
        // Replaces any earlier list with one item. Neither setFromWeb nor the source flags are
        // updated here.
        mPlayList = new ArrayList<MediaBean>();
        MediaBean mediaPlayitem = new MediaBean();
        mediaPlayitem.mPath = uri;
        mediaPlayitem.mName = name;
        if(mediaPlayitem.mName == null || mediaPlayitem.mName.equalsIgnoreCase("") || mediaPlayitem.mName.equals("unkown")){
            mediaPlayitem.mName = Utils.getRealName(uri);
        }
        mPlayList.add(mediaPlayitem);
        mCurrIndex = 0;

    }

    public void dmr_playList(List<String> list) {
        if (list == null) {
            Utils.printLog(TAG, "current dmr playlist is null");
            return;
        }
        mPlayList = new ArrayList<MediaBean>();
        Iterator<?> iter = list.iterator();
        String path = null;
        while (iter.hasNext()) {
            String playUri = (String) iter.next();
            Utils.printLog(TAG, "dmr playlist ---" + playUri);
            path = playUri;
            MediaBean mediaPlayItem = new MediaBean();
            mediaPlayItem.mPath = path;
            // As in parseVideoList, only the name is derived from the decoded path, while mPath
            // keeps the encoded form.
            if (path.startsWith("http")) {
                try {
                    path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Utils.printLog(TAG, "URLDecoder path =" + path);
                mediaPlayItem.mName = Utils.getRealName(path);
            } else {
                mediaPlayItem.mName = Utils.getRealName(path);

            }
            mPlayList.add(mediaPlayItem);

        }
        // With an empty list, the play list is left empty and mCurrIndex keeps its earlier value.
        if (mPlayList.size() != 0) {
            mCurrIndex = 0;
        }

    }

}
