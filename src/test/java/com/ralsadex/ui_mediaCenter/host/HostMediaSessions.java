package com.ralsadex.ui_mediaCenter.host;

import android.media.session.MediaSession;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

import java.util.ArrayList;
import java.util.List;

/**
 * Host part: the system's media session service. It keeps the sessions the program makes active; a
 * transport command goes to the one activated last, as the system routes media buttons.
 */
@Implements(MediaSession.class)
public class HostMediaSessions extends ShadowMediaSession {
    /**
     * One list for all sessions, in the order they were activated; the last is the newest.
     */
    private static final List<MediaSession> ACTIVE = new ArrayList<>();
    @RealObject
    private MediaSession session;

    @Implementation
    protected void setActive(boolean active) {
        // Removed first, so activating again moves the session to the end without a duplicate, and
        // deactivating takes it out.
        ACTIVE.remove(session);
        if (active) {
            ACTIVE.add(session);
        }
        // @Direct runs the real MediaSession.setActive, not this shadow again, so the session's
        // own state still changes.
        Reflector.reflector(Real.class, session).setActive(active);
    }

    /** Sends the command (Play, Pause, Next, Previous…) to the active session; false when none is. */
    static boolean command(String command) {
        if (ACTIVE.isEmpty()) {
            return false;
        }
        // The session activated last gets the command.
        HostAudio.sessionCommand(ACTIVE.get(ACTIVE.size() - 1), command);
        return true;
    }

    @ForType(MediaSession.class)
    interface Real {
        @Direct
        void setActive(boolean active);
    }
}
