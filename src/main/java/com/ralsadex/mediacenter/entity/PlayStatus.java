package com.ralsadex.mediacenter.entity;

/**
 * State of the device player as TPlayerDelegate records it: -1 reset or released, 0 new,
 * 1 preparing, 2 prepared, 4 started, 6 paused, 8 stopped.
 */
public class PlayStatus {
    public static final int RELEASED = -1;
    public static final int IDLE = 0;
    public static final int PREPARING = 1;
    public static final int PREPARED = 2;
    public static final int STARTED = 4;
    public static final int PAUSED = 6;
    public static final int STOPPED = 8;

    private int mStatus = IDLE;

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    /** Prepared and not stopped since: prepared, started or paused. */
    public boolean isPrepared() {
        return mStatus == PREPARED || mStatus == STARTED || mStatus == PAUSED;
    }

    public boolean isStopped() {
        return mStatus == STOPPED;
    }

    public boolean isRelease() {
        return mStatus == RELEASED;
    }
}
