// Stand-in for the TV's input sub-service "com.ralsadex.ttvinput" (a TV system service, not on this host): keeps the current input in the secure settings the clients read.
package tvhost;

import android.app.Application;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ralsadex.tvinput.ITTvInput;

public class TvInputSubService extends ITTvInput.Stub {
    /** The media (storage) input the TV shows after an input is released. */
    public static final int INPUT_MEDIA = 21;
    private static final int INPUT_ATV = 1;
    private static final int INPUT_DTV = 2;
    private static final String LAST = "tcl_sys_tv_input_last_device_id";
    private static final String CURRENT = "tcl_sys_tv_input_current_device_id";
    private TvEventHost mEvents;
    private int mCurrent;

    void setEvents(TvEventHost events) {
        mEvents = events;
    }

    /** Switches the TV on, showing DTV as it did before the media center started. */
    public void powerOn(ContentResolver resolver) {
        synchronized (this) {
            mCurrent = INPUT_DTV;
        }
        publish(resolver, 0, INPUT_DTV);
    }

    /**
     * Gives up the tuner or external input: the TV shows the media planes and, once the call has
     * returned, reports the switch (module 11, event 3).
     */
    @Override
    public int release() {
        int last;
        synchronized (this) {
            last = mCurrent;
            mCurrent = INPUT_MEDIA;
        }
        Application app = android.app.ActivityThread.currentApplication();
        publish(app == null ? null : app.getContentResolver(), last, INPUT_MEDIA);
        TvEventHost events = mEvents;
        if (events != null) {
            new Handler(Looper.getMainLooper()).post(() -> events.sendEvent(11, 3, INPUT_MEDIA, 0, null));
        }
        return 0;
    }

    /** Only the media input has a picture here; no tuner or external source has a signal. */
    @Override
    public synchronized boolean getTvInputSignalStatus(int input) {
        return input == INPUT_MEDIA && mCurrent == INPUT_MEDIA;
    }

    @Override
    public int getSignalInfo(int input, int type) {
        return 0;
    }

    @Override
    public boolean isSrcInsert(int input) {
        return input == INPUT_ATV || input == INPUT_DTV || input == INPUT_MEDIA;
    }

    /** No background music or CI upgrade keeps the TV powered. */
    @Override
    public boolean getPowerStatus(int type) {
        return false;
    }

    @Override
    public Bundle getHdmiDeviceInfo() {
        return new Bundle();
    }

    @Override
    public Bundle getVideoFormatInfo() {
        return new Bundle();
    }

    /** Writes the inputs to the secure settings the clients read. */
    private static void publish(ContentResolver resolver, int last, int current) {
        try {
            Settings.Secure.putInt(resolver, LAST, last);
            Settings.Secure.putInt(resolver, CURRENT, current);
        } catch (RuntimeException e) {
            // no settings provider to write to
        }
    }
}
