/*
 * An activity shown as a dialog that lists details of the audio file now playing, as label and
 * value rows. initView reads the file type and name from the launching intent. For the music type
 * only, it fetches the playback control from AudioPlayerManager and builds six row labels. Each
 * onResume calls getDate to refill valueMap from the playing playlist entry and attaches a new
 * InfoItemAdapter that renders those rows. Each resume also queues a message that closes the
 * activity 10 seconds later; the back key and the media stop key close it sooner.
 */
package com.ralsadex.audioplayer.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralsadex.audioplayer.control.AudioPlayerManager;
import com.ralsadex.audioplayer.util.AudioConst;
import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.uicompat.TCLTextView;

import java.util.LinkedHashMap;

public class FileInfoActivityDialog extends Activity {

    /**
     * Message code handled by mInfoHandler to close the activity; onResume queues it with a delay.
     */
    private static final int DISMISS_FILE_INFO = 0x8290;
    private static String TAG = Utils.getTag();
    private String fileType;
    private String fileInfoName;
    private String[] itemsName;
    /**
     * Keys are the label strings from itemsName, and LinkedHashMap keeps their insertion order, so
     * rows match the label order; two labels with identical text would share one entry.
     */
    private LinkedHashMap<String, String> valueMap;
    private ListView fileInfoList;
    private BackGroundAudioCtrl mAudioControl;
    private LayoutInflater mInflater;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_info);
        // Must be set before initView, which reads string resources through mContext.
        mContext = getApplicationContext();
        // mInflater is assigned after initView, which is fine because only getView uses it, and
        // rows are built only once onResume sets the adapter.
        initView();
        mInflater = LayoutInflater.from(this);
    }


    private void initView() {
        fileInfoList = (ListView) findViewById(R.id.file_info_list);
        // A transparent selector plus no focus or clicks makes the rows display-only, with no
        // highlight as the user navigates.
        fileInfoList.setSelector(new ColorDrawable(0));
        fileInfoList.clearFocus();
        fileInfoList.setItemsCanFocus(false);
        fileInfoList.setFocusable(false);
        fileInfoList.setFocusableInTouchMode(false);
        fileInfoList.setClickable(false);

        fileType = this.getIntent().getStringExtra(AudioConst.FILE_TYPE);
        fileInfoName = this.getIntent().getStringExtra(AudioConst.FILE_NAME);
        if (fileType != null) {
            Log.d(TAG, "initView---  fileType = " + fileType);
        }

        // Only the music type sets mAudioControl and itemsName; for any other or missing type both
        // stay null, getDate returns early and the list shows no rows.
        if (fileType != null && fileType.equalsIgnoreCase(AudioConst.TYPE_MUSIC)) {
            Log.d(TAG, "initView---  TYPE_MUSIC ");
            mAudioControl = AudioPlayerManager.getInstance().getAudioControl();
            // Index 0 is a title row shown with a blank value, and indexes 1 to 5 are song,
            // authors, album, genre and duration; getDate and getView both depend on this order.
            itemsName = new String[6];
            itemsName[0] = mContext.getResources().getString(R.string.audio_file_info_title);
            itemsName[1] = mContext.getResources().getString(R.string.audio_file_info_song);
            itemsName[2] = mContext.getResources().getString(R.string.audio_file_info_authors);
            itemsName[3] = mContext.getResources().getString(R.string.audio_file_info_album);
            itemsName[4] = mContext.getResources().getString(R.string.audio_file_info_genre);
            itemsName[5] = mContext.getResources().getString(R.string.audio_file_info_duration);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map is rebuilt before a fresh adapter is attached, so each resume shows current
        // playback data.
        getDate();
        fileInfoList.setAdapter(new InfoItemAdapter());
        // close the dialog automatically after 10 seconds
        mInfoHandler.sendEmptyMessageDelayed(DISMISS_FILE_INFO, 10000);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Looper.myLooper() returns the looper of the thread building the activity, so the delayed
     * close runs on that thread.
     */
    private final Handler mInfoHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS_FILE_INFO:
                    FileInfoActivityDialog.this.finish();
                    break;
            }
        }
    };

    /**
     * Stores one value per label in valueMap, taking the metadata from the playlist entry at the
     * playing index and the duration from the control.
     */
    private void getDate() {
        Log.d(TAG, "getDate! ");
        if (mAudioControl == null) {
            return;
        }
        Log.d(TAG, "getDate---  mAudioControl is not null! ");
        if (itemsName == null) {
            Log.d(TAG, "getDate---  itemsName is null! ");
            return;
        }

        valueMap = new LinkedHashMap<String, String>();
        String song = "";
        String authors = "";
        String album = "";
        String length = "";
        String genre = "";

        // The title row goes in first with an empty value so it leads the list.
        valueMap.put(itemsName[0], "");
        try {
            // Each line queries the playlist and playing index again; a RemoteException skips the
            // remaining lookups, so those fields keep "" and still get rows.
            authors = mAudioControl.getPlayList().get(mAudioControl.getPlayingAudioIndex()).mSongsterName;
            album = mAudioControl.getPlayList().get(mAudioControl.getPlayingAudioIndex()).mPoster;
            genre = mAudioControl.getPlayList().get(mAudioControl.getPlayingAudioIndex()).mGenre;
            length = Utils.getTimeShort(mAudioControl.getDuration());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The song name comes from the intent extra, not from the playlist entry.
        song = fileInfoName;
        valueMap.put(itemsName[1], song);
        valueMap.put(itemsName[2], authors);
        valueMap.put(itemsName[3], album);
        valueMap.put(itemsName[4], genre);
        valueMap.put(itemsName[5], length);

    }

    class InfoItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Before getDate fills the map, or when it returned early, the list has zero rows.
            if (valueMap != null) {
                return valueMap.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int pos) {
            if (valueMap != null) {
                return valueMap.get(pos);
            }
            return "";
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            String value = "";
            ViewHolder holder = null;
            // Inflate and cache child views only for a new row; a recycled row brings its
            // ViewHolder in its tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.file_info_list_item, null);
                holder = new ViewHolder();
                holder.name = (TCLTextView) convertView.findViewById(R.id.file_info_item_name);
                holder.value = (TCLTextView) convertView.findViewById(R.id.file_info_item_value);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both text views are marked selected, as a TextView marquee only scrolls while
            // selected.
            holder.name.setSelected(true);
            holder.value.setSelected(true);
            // Labels are looked up by position, which lines up with the map because entries were
            // added in itemsName order.
            if (itemsName[pos] != null) {
                holder.name.setText(itemsName[pos]);
                if (valueMap != null) {
                    value = valueMap.get(itemsName[pos]);
                }
                // Row 0 always shows a blank value; any other row with a null or empty value shows
                // the audio_info_no string instead.
                if (pos != 0) {
                    if (value != null && !value.equalsIgnoreCase("")) {
                        holder.value.setText(value);
                    } else {
                        holder.value
                        .setText(mContext.getResources().getString(R.string.audio_info_no));
                    }
                } else {
                    holder.value.setText("");
                }
            }
            return convertView;
        }

        private class ViewHolder {
            TCLTextView name;
            TCLTextView value;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Releasing the media stop key closes the dialog and consumes the event; other keys go
            // to the default handling.
            case KeyEvent.KEYCODE_MEDIA_STOP:
                finish();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
