package com.ralsadex.ui_mediaCenter.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Host part of the audio player. The system's service manager: binding the audio service
 * (by its class, or by its action and package) creates it once and hands its binder over (one JVM:
 * callers get the Stub itself); starts are delivered by {@link #deliverStarts}. The media decoder's tag reading:
 * the tags (title, artist, album, genre) and duration of the ISO media audio files on the mounted
 * storage are what MediaMetadataRetriever reports for them.
 */
public final class HostAudio {
    static final String SERVICE = "com.ralsadex.audioplayer.control.AudioPlayerService";
    static final String ACTION = "com.ralsadex.common.mediaplayer.AudioPlayerService";
    /**
     * One counter for all starts in the JVM: each onStartCommand gets a new, larger start id, the
     * first being 1.
     */
    private static int startId;

    private HostAudio() {
    }

    static void register() {
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        ComponentName component = new ComponentName(Host.PACKAGE, SERVICE);
        // Both ways of binding resolve to the same component; each gets its own LocalBinder, and
        // both forward to the one running service's binder.
        bindFor(instrumentation, new Intent().setComponent(component), component, new LocalBinder());
        bindFor(instrumentation, new Intent(ACTION).setPackage(Host.PACKAGE), component, new LocalBinder());
        // Depth 4: folders up to four levels below the root are searched; files deeper than that
        // get no tags.
        registerTags(HostStorage.internalStorage(), 4);
        // The same comma-separated list HostStorage mounts; blank entries, as from an unset
        // property or a trailing comma, are skipped.
        for (String path : System.getProperty("start.usb", "").split(",")) {
            if (!path.trim().isEmpty()) {
                registerTags(new File(path.trim()), 4);
            }
        }
    }

    private static void bindFor(Object instrumentation, Intent intent, ComponentName component, IBinder binder) {
        // From here on, a bindService whose intent matches this one connects to the given binder.
        ReflectionHelpers.callInstanceMethod(instrumentation, "setComponentNameAndServiceForBindServiceForIntent",
                ClassParameter.from(Intent.class, intent), ClassParameter.from(ComponentName.class, component),
                ClassParameter.from(IBinder.class, binder));
    }

    /** The audio service, created on first use. */
    public static Service service() {
        return Host.service(SERVICE, new Intent().setClassName(Host.PACKAGE, SERVICE)).get();
    }

    /** Runs onStartCommand of the audio service for each start of it the program has asked for. */
    public static Service deliverStarts(Application app) {
        Intent intent;
        // Drains the queue: intents for other services are taken off it too, and dropped without
        // running.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (ACTION.equals(intent.getAction()) || (intent.getComponent() != null
                    && SERVICE.equals(intent.getComponent().getClassName()))) {
                start(intent);
            }
        }
        return service();
    }

    /** Runs onStartCommand of the audio service (created on first use) for one start. */
    static void start(Intent intent) {
        Host.service(SERVICE, intent).withIntent(intent).startCommand(0, ++startId);
    }

    /** The system's media session service sends a transport command (Play, Pause, Next, Previous) to the session. */
    public static void sessionCommand(Object mediaSession, String command) {
        // mCbStub is the session's binder callback: the command enters the session as a call from
        // the system UI package would, through the session's own dispatch.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(mediaSession, "mCbStub"), "on" + command,
                ClassParameter.from(String.class, "com.android.systemui"), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 1000));
    }

    private static IBinder binder() {
        // Looked up on every call rather than held, so the service is made by the first caller,
        // not at registration.
        return Host.binder(SERVICE, new Intent().setClassName(Host.PACKAGE, SERVICE));
    }

    /** The service's binder in its own process: callers get the Stub itself. */
    private static final class LocalBinder extends Binder {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            // Hands out the Stub's local interface, so callers use the Stub directly instead of a
            // proxy.
            return binder().queryLocalInterface(descriptor);
        }

        @Override
        public String getInterfaceDescriptor() {
            try {
                return binder().getInterfaceDescriptor();
            } catch (RemoteException e) {
                return null;
            }
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return binder().transact(code, data, reply, flags);
        }
    }

    private static void registerTags(File dir, int depth) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // Lower-cased, so ".M4A" matches as well.
            String name = files[i].getName().toLowerCase();
            if (files[i].isDirectory() && depth > 0) {
                registerTags(files[i], depth - 1);
            } else if (name.endsWith(".m4a") || name.endsWith(".mp4") || name.endsWith(".aac")) {
                String path = files[i].getAbsolutePath();
                // The duration is registered only when the probe reads the file; otherwise
                // MediaMetadataRetriever has no duration for it.
                tcl.media.mediaplayer.TMediaFileProbe probe = tcl.media.mediaplayer.TMediaFileProbe.probe(path);
                if (probe != null) {
                    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                            String.valueOf(probe.durationMs));
                }
                try (RandomAccessFile in = new RandomAccessFile(files[i], "r")) {
                    readTags(in, 0, in.length(), path);
                } catch (IOException | RuntimeException e) {
                    // a file the host cannot read has no tags
                }
            }
        }
    }

    /** Walks moov/udta/meta/ilst and registers the iTunes text tags. */
    private static void readTags(RandomAccessFile in, long start, long end, String path) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            // Box size is an unsigned 32-bit big-endian int; the mask keeps sizes above 2 GiB
            // positive. Sizes 0 and 1 are below 8 and end the walk, as does a box running past its
            // parent.
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            String t = new String(type, StandardCharsets.ISO_8859_1);
            if (size < 8 || pos + size > end) {
                return;
            }
            switch (t) {
                case "moov":
                case "udta":
                case "ilst":
                    readTags(in, pos + 8, pos + size, path);
                    break;
                case "meta":
                    // meta is a full box: 4 bytes of version and flags follow its header, so its
                    // children begin at pos + 12.
                    readTags(in, pos + 12, pos + size, path);
                    break;
                case "\u00a9nam":
                    tag(in, pos, size, path, MediaMetadataRetriever.METADATA_KEY_TITLE);
                    break;
                case "\u00a9ART":
                    tag(in, pos, size, path, MediaMetadataRetriever.METADATA_KEY_ARTIST);
                    break;
                case "\u00a9alb":
                    tag(in, pos, size, path, MediaMetadataRetriever.METADATA_KEY_ALBUM);
                    break;
                case "\u00a9gen":
                    tag(in, pos, size, path, MediaMetadataRetriever.METADATA_KEY_GENRE);
                    break;
                default:
                    break;
            }
            // Each size is at least 8 here, so the walk always moves on and ends.
            pos += size;
        }
    }

    /** An ilst item: its "data" box holds 8 bytes of type and locale, then the UTF-8 text. */
    private static void tag(RandomAccessFile in, long pos, long size, String path, int key) throws IOException {
        // Item header 8, data box header 8, then 8 bytes of type and locale: the text starts 24
        // bytes in. An item at 100 of size 40 holds text from 124 to 140, 16 bytes.
        long text = pos + 8 + 16;
        // An item too short to hold text registers nothing.
        if (text > pos + size) {
            return;
        }
        byte[] value = new byte[(int) (pos + size - text)];
        in.seek(text);
        in.readFully(value);
        ShadowMediaMetadataRetriever.addMetadata(path, key, new String(value, StandardCharsets.UTF_8));
    }
}
