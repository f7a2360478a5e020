package com.ralsadex.ui_mediaCenter.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.UserHandle;
import android.os.storage.StorageVolume;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.res.android.NativeObjRegistry;
import org.robolectric.shadows.ShadowParcel;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Host part of the main screens: the TV's storage. Internal storage is a folder (its path
 * holds "emulated", as the platform's does); a folder can be plugged in as a USB drive (a storage
 * volume StorageManager reports, its sizes, and the MEDIA_MOUNTED broadcast with a file:// URI) and
 * ejected again (MEDIA_EJECT). The scan service runs in its own process on a TV: calls to it and its
 * callbacks cross a Parcel here too.
 */
public final class HostStorage {
    private static final String SCAN_SERVICE = Host.PACKAGE + ".media_scanner.scan.ScanService";
    private static final List<StorageVolume> VOLUMES = new ArrayList<>();
    /**
     * Made once per JVM and kept across boots, so every boot sees the same internal folder and its
     * files.
     */
    private static File internal;

    private HostStorage() {
    }

    /**
     * The internal storage folder: the folder of -Dstart.internal, else a new …/emulated/0, made on first
     * use; it is mounted from the start.
     */
    public static synchronized File internalStorage() {
        // -Dstart.internal wins and is taken as given; the folder is not created here.
        if (internal == null && System.getProperty("start.internal") != null) {
            internal = new File(System.getProperty("start.internal")).getAbsoluteFile();
        } else if (internal == null) {
            try {
                // The path ends in emulated/0, so it holds "emulated", like the platform's.
                internal = new File(Files.createTempDirectory("host-storage").toFile(), "emulated/0");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            internal.mkdirs();
        }
        return internal;
    }

    /** Before the application starts: internal storage and the drives given by -Dstart.usb (comma-separated folders). */
    public static void mountAtStart() {
        // Runs before the volumes are added, so the cleared singletons are made again against the
        // new volume list.
        newProcess();
        // The shadow is reset, then filled again from VOLUMES, internal storage first.
        ShadowStorageManager.reset();
        VOLUMES.clear();
        addVolume(internalStorage(), "Internal storage", false, true);
        for (String path : System.getProperty("start.usb", "").split(",")) {
            if (!path.trim().isEmpty()) {
                addVolume(new File(path.trim()), null, true, false);
            }
        }
    }

    /** Each start is a new process: the main screens' process-wide singletons start empty (the databases' files stay). */
    private static void newProcess() {
        // Each pair is a class and its static field, set to null so the next use makes it again.
        String[][] singletons = {
                {"com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataSourceManager", "mInstance"},
                {"com.ralsadex.ui_mediaCenter.media_scanner.utils.DataScanThreadPool", "mInstance"},
                {"com.ralsadex.ui_mediaCenter.media_scanner.utils.DataQueryThreadPool", "mInstance"},
                {"com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils", "sSdcardDevice"},
                {"com.ralsadex.ui_mediaCenter.main.manager.UsbDialogManager", "sLastDialog"}};
        ClassLoader loader = HostStorage.class.getClassLoader();
        for (String[] singleton : singletons) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(loader, singleton[0]), singleton[1], null);
        }
        // This field gets a new empty set rather than null.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(loader,
                "com.ralsadex.ui_mediaCenter.main.manager.UsbDialogManager"), "sMountDevices", new java.util.HashSet<String>());
    }

    /** Plugs a folder in as a USB drive while the program runs: the volume appears, then MEDIA_MOUNTED is sent. */
    public static void plugUsb(File folder) {
        // The volume is added first, so receivers that ask StorageManager during MEDIA_MOUNTED
        // already see the drive.
        addVolume(folder, null, true, false);
        broadcast(Intent.ACTION_MEDIA_MOUNTED, folder);
    }

    /** Ejects the drive of that folder: MEDIA_EJECT is sent and the volume goes. */
    public static void ejectUsb(File folder) {
        String path = folder.getAbsolutePath();
        // Matched by absolute path. An unknown folder removes nothing, yet MEDIA_EJECT is still
        // sent, after the volume is gone.
        VOLUMES.removeIf(volume -> path.equals(ReflectionHelpers.callInstanceMethod(volume, "getPath")));
        republish();
        broadcast(Intent.ACTION_MEDIA_EJECT, folder);
    }

    private static void addVolume(File folder, String label, boolean removable, boolean emulated) {
        folder.mkdirs();
        String name = label != null ? label : folder.getName();
        // Ids are "emulated;0" for internal storage and "public:<name>" for drives, with the
        // upper-cased name as UUID: folder "usb1" gives "public:usb1" and "USB1". Only internal
        // storage is primary and emulated.
        StorageVolume volume = new StorageVolumeBuilder(emulated ? "emulated;0" : "public:" + name,
                folder.getAbsoluteFile(), name, UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED)
                .setIsRemovable(removable).setIsEmulated(emulated).setIsPrimary(emulated)
                .setFsUuid(emulated ? null : name.toUpperCase()).build();
        VOLUMES.add(volume);
        republish();
        // Sizes are counted in whole blocks: 1 GiB with 4096-byte blocks registers 262144.
        long block = ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats(folder.getAbsoluteFile(), (int) (folder.getTotalSpace() / block),
                (int) (folder.getFreeSpace() / block), (int) (folder.getUsableSpace() / block));
    }

    /** What StorageManager reports (its list is shared by all its instances). */
    private static void republish() {
        // The shadow's static list is written in place, so every StorageManager instance reports
        // VOLUMES in its order.
        List<StorageVolume> reported = ReflectionHelpers.getStaticField(ShadowStorageManager.class,
                "storageVolumeList");
        reported.clear();
        reported.addAll(VOLUMES);
    }

    private static void broadcast(String action, File folder) {
        broadcast(new Intent(action, Uri.fromFile(folder.getAbsoluteFile())));
    }

    /** To the registered receivers and, as Android does, to the receivers the manifest declares for it. */
    static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent);
        // Manifest receivers are made new for each broadcast, and each gets its own copy of the
        // intent; a receiver that cannot be instantiated fails the broadcast.
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                ((BroadcastReceiver) Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance())
                        .onReceive(app, new Intent(intent));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // The main looper is run until idle, so registered receivers and the work they post have
        // run when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After the application started: binding the scan service hands out its binder as another process sees it. */
    static void bindScanService(Application app) {
        ComponentName component = new ComponentName(app, SCAN_SERVICE);
        Intent intent = new Intent().setComponent(component);
        // No target: the service behind the binder is found from the intent on each call.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component,
                new RemoteBinder(null, intent));
    }

    /**
     * A binder of another process: it has no local interface, so callers go through the AIDL proxy,
     * and each call crosses a copy of the Parcel, binders in it arriving as RemoteBinders too. The
     * service behind it is the running one (Host.service), created on the first call.
     */
    static final class RemoteBinder extends Binder {
        /**
         * One wrapper per binder object, so a binder that crosses twice arrives as the same
         * RemoteBinder and received binders can be compared. Entries are never removed.
         */
        private static final Map<IBinder, RemoteBinder> WRAPPED = new IdentityHashMap<>();
        private final IBinder target;
        private final Intent serviceIntent;

        RemoteBinder(IBinder target, Intent serviceIntent) {
            this.target = target;
            this.serviceIntent = serviceIntent;
        }

        static synchronized IBinder wrap(IBinder binder) {
            // Null and binders already wrapped pass through, so wrapping never nests.
            if (binder == null || binder instanceof RemoteBinder) {
                return binder;
            }
            return WRAPPED.computeIfAbsent(binder, b -> new RemoteBinder(b, null));
        }

        private IBinder target() {
            return target != null ? target : Host.binder(serviceIntent.getComponent().getClassName(), serviceIntent);
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            // No local interface: callers must use the proxy, so every call is marshalled through
            // onTransact.
            return null;
        }

        @Override
        public String getInterfaceDescriptor() {
            try {
                return target().getInterfaceDescriptor();
            } catch (RemoteException e) {
                return null;
            }
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The callee reads a copy with its binders wrapped, as another process would; the
            // reply comes back the same way.
            Parcel in = crossed(data);
            // A one-way call has no reply and gets no reply parcel.
            Parcel out = reply == null ? null : Parcel.obtain();
            try {
                boolean handled = target().transact(code, in, out, flags);
                if (reply != null) {
                    Parcel back = crossed(out);
                    // The crossed reply is appended at the reply's current position.
                    reply.appendFrom(back, 0, back.dataSize());
                    back.recycle();
                }
                return handled;
            } finally {
                // The copies are recycled even when the call throws.
                in.recycle();
                if (out != null) {
                    out.recycle();
                }
            }
        }

        /** A copy of the parcel whose binders are replaced by their RemoteBinders. */
        private static Parcel crossed(Parcel source) {
            Parcel copy = Parcel.obtain();
            copy.appendFrom(source, 0, source.dataSize());
            // Rewound, so the callee reads from the start.
            copy.setDataPosition(0);
            // Reaches into Robolectric's Java parcel buffer, whose data array holds one slot per
            // byte.
            NativeObjRegistry<?> registry = ReflectionHelpers.getStaticField(ShadowParcel.class,
                    "NATIVE_BYTE_BUFFER_REGISTRY");
            long pointer = ReflectionHelpers.getField(copy, "mNativePtr");
            Object buffer = registry.getNativeObject(pointer);
            Object[] items = ReflectionHelpers.getField(buffer, "data");
            // An item fills one slot per byte it takes: each slot gets the same replacement.
            Map<Object, Object> replaced = new IdentityHashMap<>();
            for (int i = 0; items != null && i < items.length; i++) {
                if (items[i] != null) {
                    Object value = ReflectionHelpers.getField(items[i], "value");
                    if (value instanceof IBinder && !(value instanceof RemoteBinder)) {
                        // Keyed by item identity: all the slots of one item get one new item, so
                        // the item stays whole.
                        items[i] = replaced.computeIfAbsent(items[i], item -> newItem(item, wrap((IBinder) value)));
                    }
                }
            }
            return copy;
        }

        private static Object newItem(Object item, Object value) {
            try {
                // The same item class is rebuilt with the same size in bytes and the wrapped
                // binder as its value.
                Constructor<?> constructor = item.getClass().getDeclaredConstructor(int.class, Object.class);
                constructor.setAccessible(true);
                return constructor.newInstance((int) ReflectionHelpers.getField(item, "sizeBytes"), value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
