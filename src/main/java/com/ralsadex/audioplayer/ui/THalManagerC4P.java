/*
 * Builds a JSON message describing the current track and playback state and passes it, with a
 * random eight-digit message id, to THalManager.sendMsgtoLittlePanel. setDataToJson creates the
 * JsonBean on first use and fills the track fields. sendToC4P and sendMsgToC4P log and return
 * while the bean is null, so setDataToJson must run first. The bean lives across calls, so any
 * field a call does not overwrite keeps its earlier value. Each send updates only status, progress
 * or duration plus a fresh message id, then serializes the whole bean with a lazily created Gson.
 */
package com.ralsadex.audioplayer.ui;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.ui_mediaCenter.tcl.thal.THalManager;

import java.util.Random;

public class THalManagerC4P {

    private static final String TAG = Utils.getTag();
    private Context mContext;
    private JsonBean jsonBean;
    private JsonBean.DataBean data;

    /**
     * Created on first send by getGson and reused after that.
     */
    private Gson gson;

    public THalManagerC4P(Context context) {
        Log.d(TAG, "new THalManagerC4P:pengpai.");
        mContext = context;
    }

    public void setDataToJson(String musicName, String singer, String album, String composer,String lyricist,String source) {
        Log.d(TAG, "setDataToJson : musicName=" + musicName + ",singer=" + singer + ",album=" + album
                + ",composer=" + composer + ",lyricist=" + lyricist + ",source=" + source);
        if (jsonBean == null) {
            jsonBean = new JsonBean();
        }
        // The current process id is stored on every call.
        jsonBean.getData().setPid(getProcessPid());
        // Non-empty values are trimmed, so " Song " becomes "Song"; a whitespace-only value passes
        // the check and trims to "". A null or empty name, singer, album or composer is stored as
        // "".
        if (musicName != null && !musicName.equals("")) {
            musicName = musicName.trim();
            jsonBean.getData().setMusicName(musicName);
        } else {
            jsonBean.getData().setMusicName("");
        }
        if (singer !=null && !singer.equals("")) {
            singer = singer.trim();
            jsonBean.getData().setSinger(singer);
        } else {
            jsonBean.getData().setSinger("");
        }
        if (album != null && !album.equals("")) {
            album = album.trim();
            jsonBean.getData().setAlbum(album);
        } else {
            jsonBean.getData().setAlbum("");
        }
        if (composer != null && !composer.equals("")) {
            composer = composer.trim();
            jsonBean.getData().setComposer(composer);
        } else {
            jsonBean.getData().setComposer("");
        }
        // Unlike the fields above, a null or empty lyricist or source leaves the previous value in
        // place, and source is stored untrimmed.
        if (lyricist != null && !lyricist.equals("")) {
            lyricist = lyricist.trim();
            jsonBean.getData().setLyricist(lyricist);
        }
        if (source !=null && !source.equals("")) {
            jsonBean.getData().setSource(source);
        }
        Log.d(TAG, "setData.trim : musicName=" + musicName + ",singer=" + singer + ",album=" + album
                + ",composer=" + composer + ",lyricist=" + lyricist + ",source=" + source);
    }

    public void sendToC4P(String status, int progress, int duration) {
        if (jsonBean == null) {
            Log.d(TAG, "sendToC4P : jsonBean Data was null,Please check it ...");
            return;
        }
        // A null or empty status keeps the previously stored status.
        if (status != null && !status.equals("")) {
            jsonBean.getData().setStatus(status);
        }
        // Progress is always overwritten, but a duration of 0 keeps whatever duration was stored
        // before.
        jsonBean.getData().setProgress(String.valueOf(progress));
        if(duration !=0) {
            jsonBean.getData().setDuration(String.valueOf(duration));
        }
        // A new id is stored as a string, then parsed back to an int for the send; eight digits
        // fit in an int.
        jsonBean.setMsgID(generatePseudoRandom());
        tvManagerSendMsgToLittlePanel(Integer.valueOf(jsonBean.getMsgID()),
                getGson().toJson(jsonBean));
    }

    public void sendMsgToC4P(String status) {
        if (jsonBean == null) {
            Log.d(TAG, "sendMsgToC4P : jsonBean Data was null,Please check it ...");
            return;
        }

        if (status != null && !status.equals("")) {
            jsonBean.getData().setStatus(status);
        }
        jsonBean.setMsgID(generatePseudoRandom());
        tvManagerSendMsgToLittlePanel(Integer.valueOf(jsonBean.getMsgID()),
                getGson().toJson(jsonBean));
    }

    private void tvManagerSendMsgToLittlePanel(final int msgId, final String jsonData) {
        Log.d(TAG,"tvManagerSendMsgToLittlePanel : C10C4P msgId = " + msgId + "\n jsonData = " + jsonData);
        THalManager.sendMsgtoLittlePanel(this.mContext, msgId, jsonData);
    }

    /**
     * Drops the bean and its data so that the next setDataToJson starts from an empty bean.
     */
    private void releaseResource() {
        if (jsonBean != null) {
            jsonBean.setData(null);
            jsonBean = null;
        }
        if (data != null) {
            data = null;
        }
    }

    // eight-digit message id
    private String generatePseudoRandom() {
        final int max = 90000000;
        final int min = 10000000;
        // nextInt(99999999) yields 0 to 99999998; modulo 90000000 maps that to 0 to 89999999, and
        // adding 10000000 gives 10000000 to 99999999. For example, 95000000 becomes 5000000, then
        // 15000000.
        int randomNumber = RandomNumberGeneratorHolder.randomNumberGenerator.nextInt(99999999) % max + min;
        return String.valueOf(randomNumber);
    }

    /**
     * The holder class is initialized on its first use, which creates one Random shared by all
     * instances.
     */
    private static final class RandomNumberGeneratorHolder {
        static final Random randomNumberGenerator = new Random();
    }

    private String getProcessPid() {
        int mPid = android.os.Process.myPid();
        return String.valueOf(mPid);
    }

    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
