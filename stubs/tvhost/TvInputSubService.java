// Stand-in for the TV's input sub-service "com.ralsadex.ttvinput" (a TV system service, not on this host): keeps the current input in the secure settings the clients read.
package tvhost;

import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import com.ralsadex.tvinput.ITTvInput;

public class TvInputSubService extends ITTvInput.Stub {
    /** The media (storage) input the TV shows after an input is released. */
    public static final int INPUT_MEDIA = 21;
    private static final int INPUT_ATV = 1;
    private static final int INPUT_DTV = 2;
    private TvEventHost mEvents;
    private int mCurrent;

    void setEvents(TvEventHost events) {
        mEvents = events;
    }

    /** Gives up the tuner or external input: the TV shows the media planes and reports the switch (module 11, event 3). */
    @Override
    public int release() {
        int last;
        synchronized (this) {
            last = mCurrent;
            mCurrent = INPUT_MEDIA;
        }
        Application app = android.app.ActivityThread.currentApplication();
        if (app != null) {
            Settings.Secure.putInt(app.getContentResolver(), "tcl_sys_tv_input_last_device_id", last);
            Settings.Secure.putInt(app.getContentResolver(), "tcl_sys_tv_input_current_device_id", INPUT_MEDIA);
        }
        if (mEvents != null) {
            mEvents.sendEvent(11, 3, INPUT_MEDIA, 0, null);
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
}
