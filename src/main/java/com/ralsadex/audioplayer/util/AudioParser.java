/*
 * Fills MediaBean tag fields for audio files in two independent ways. With the Handler and Context
 * constructor, startParse asks the media scanner to scan every path; for each scanned file,
 * getAudioInfo looks the path up in MediaStore and posts a new bean with title, artist and
 * duration to the Handler as a REFRESH_AUDIO_INFO message. With the no-argument constructor,
 * getMetaData reads tags straight from a file or http URL through a MediaMetadataRetriever and
 * writes them into the given bean in place. Because the retriever is released at the end of each
 * getMetaData call, PlayListParser makes one instance per bean.
 */
package com.ralsadex.audioplayer.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioParser {
    private static final String TAG = Utils.getTag();
    /**
     * Holds a copy of the list given to startParse; it is cleared first, so only the latest call's
     * beans remain.
     */
    private ArrayList<MediaBean> mList;
    private MediaBean mMediaBean = null;
    private Context context;
    public Handler mHandler;
    /**
     * Created only by the no-argument constructor; the Handler constructor leaves it null.
     */
    private MediaMetadataRetriever retriever;
    public AudioParser(Handler handler, Context context) {
        mList = new ArrayList<MediaBean>();
        this.context = context;
        mHandler = handler;
    }
    public void startParse(ArrayList<MediaBean> list) {
        Utils.printLog(TAG, "startParse");
        mList.clear();
        mList.addAll(list);
        String[] paths = new String[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            paths[i] = mList.get(i).mPath;
        }
        // Null MIME types let the scanner infer each file's type; scanCb is called once for each
        // path as its scan completes.
        MediaScannerConnection.scanFile(context, paths, null, scanCb);
    }

    private MediaScannerConnection.OnScanCompletedListener scanCb = new MediaScannerConnection.OnScanCompletedListener() {

        @Override
        public void onScanCompleted(String path, Uri uri) {
            Utils.printLog(TAG, "onScanCompleted");
            // The Uri returned by the scanner is not used; the MediaStore lookup goes by the path
            // string instead.
            getAudioInfo(path);
        }
    };

    private void getAudioInfo(String path) {
        Utils.printLog(TAG, "getAudioInfo");
        final String[] ccols = new String[] { MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION };
        String where = MediaStore.Audio.Media.DATA + " LIKE ?";
        // The converted path is wrapped in % on both sides, so any row whose DATA column contains
        // it matches.
        String whereVal = musicUtils
                .convertToQueryString(path);
        where = where + " ESCAPE '\\'";
        Cursor cursor = musicUtils.query(context,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ccols, where,
                new String[] { '%' + whereVal + '%' }, null);
        if (cursor != null) {
            try {
                // Only the first matching row is read; when no row matches, no message is sent.
                if (cursor.moveToFirst()) {
                    Message msg;
                    // A fresh bean is built rather than updating the caller's, so the Handler gets
                    // a bean with only path, name, artist and duration set.
                    mMediaBean = new MediaBean();
                    mMediaBean.mPath = path;
                    mMediaBean.mName = cursor.getString(0);
                    mMediaBean.mSongsterName = cursor.getString(1);
                    long duration = cursor.getLong(2);
                    mMediaBean.mDuration = Utils.getTimeShort(duration);
                    Log.i(TAG, "getAudioInfo------ ,mMediaBean.mName="
                            + mMediaBean.mName
                            + ",bean.mSongsterName="
                            + mMediaBean.mSongsterName
                            + "  bean.mAlbum=="
                            + mMediaBean.mAlbum
                            + "  bean.mDuration="
                            + mMediaBean.mDuration
                    );
                    msg = new Message();
                    msg.what = AudioConst.REFRESH_AUDIO_INFO;
                    msg.obj = mMediaBean;
                    mHandler.sendMessage(msg);
                }
            } catch (RuntimeException ex) {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    public AudioParser() {
        retriever = new MediaMetadataRetriever();
    }

    public MediaBean getMetaData(MediaBean mediaBean) {
        Log.d(TAG, "retriving getMetaData  before " + mediaBean.toString());
        String playTime = "";
        try {
            // On SDK 14 and later, http or HTTP paths use the overload with a header map, which
            // takes a network URL; other paths are opened as local file paths.
            if (Build.VERSION.SDK_INT >= 14) {
                if (mediaBean.mPath.startsWith("http")
                        || mediaBean.mPath.startsWith("HTTP")) {
                    retriever.setDataSource(mediaBean.mPath,
                            new HashMap<String, String>());
                } else {
                    retriever.setDataSource(mediaBean.mPath);
                }

            } else {
                retriever.setDataSource(mediaBean.mPath);
            }
            // Tag title and artist only fill empty fields, so names supplied by the sender win;
            // genre, album, date and duration are overwritten whenever reading gets that far.
            if (mediaBean.mName == null || "".equals(mediaBean.mName)) {
                mediaBean.mName = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            }
            if (mediaBean.mSongsterName == null
                    || "".equals(mediaBean.mSongsterName)) {
                mediaBean.mSongsterName = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            }
            mediaBean.mGenre = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
            mediaBean.mPoster = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            mediaBean.mreleaseYear = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
            playTime = retriever
                    .extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Set only when every read above succeeded; any exception skips it and leaves the
            // later fields as they were.
            mediaBean.isGetMetaData = true;
            Log.d(TAG, "retriving getMetaData  after1 " + mediaBean.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "retriving getMetaData  e=" + e.toString());
        } finally {
            // Runs on every call, whether reading succeeded or not.
            if (retriever != null) {
                Log.d(TAG, "retriving getMetaData retriever.release()");
                try {
                    retriever.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A null duration, as after a failed read, gives an empty mDuration; otherwise the
        // millisecond string goes through Utils.getTimeShort.
        if (playTime == null || playTime == "") {
            mediaBean.mDuration = "";
        } else {
            mediaBean.mDuration = Utils.getTimeShort(Long
                    .parseLong(playTime));
        }
        // These fallbacks run even after a failed read: an empty name becomes mFileName, and a
        // null artist becomes "", so the returned bean never has a null artist.
        if (mediaBean.mName == null || "".equals(mediaBean.mName)) {
            mediaBean.mName = mediaBean.mFileName;
        }
        if (mediaBean.mSongsterName == null) {
            mediaBean.mSongsterName = "";
        }
        Log.d(TAG, "retriving getMetaData  after2 " + mediaBean.toString());
        return mediaBean;

    }
}
