package com.ralsadex.ui_mediaCenter.host;

import android.os.Binder;
import android.os.IInterface;

import com.ralsadex.multiscreeninteractiontv.ScreenCastService;
import com.ralsadex.nasservice.NasService;
import com.ralsadex.ui_mediaCenter.nas.data.NASWrapper;
import com.ralsadex.ui_mediaCenter.nas.data.RSAHelper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

/**
 * The DLNA / NAS hosts of the start (HostStandIns.dlnaNas): the firmware NAS service, serving the folder
 * of system property host.nas.dir (default: host-nas in the build folder, made with the shares Media,
 * holding photo.png, and Public) to user host.nas.user / password host.nas.password (default guest /
 * guest), at most host.nas.max mounts (default 8); and the screen-cast service of the screen-sharing app.
 */
public final class NasHost {
    public static NasService nasService;
    public static File nasDir;
    public static ScreenCastService screenCast;
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNQSDgAAAHkAUGcFuGgAAAAAElFTkSuQmCC";

    private NasHost() {
    }

    public static void register() {
        // Clears static state left by an earlier start before any service is registered.
        newProcess();
        nasDir = new File(System.getProperty("host.nas.dir",
                new File(System.getProperty("build.dir", "target"), "host-nas").getPath()));
        // An existing folder is used as is. Shares are only made when the folder is absent.
        if (!nasDir.isDirectory()) {
            makeDefaultNas(nasDir);
        }
        nasService = new NasService(nasDir, System.getProperty("host.nas.user", "guest"),
                System.getProperty("host.nas.password", "guest"),
                Integer.parseInt(System.getProperty("host.nas.max", "8")));
        addService(NasService.NAME, NasService.DESCRIPTOR, nasService);

        screenCast = new ScreenCastService();
        ShadowApplication host = Shadow.extract(new android.app.Application());
        // Both packages' bind intents reach the one screenCast instance, whichever package the
        // client names.
        for (String pkg : new String[] {"com.ralsadex.ttvs", "com.ralsadex.MultiScreenInteraction_TV"}) {
            android.content.Intent bind = new android.content.Intent(ScreenCastService.ACTION).setPackage(pkg);
            host.setComponentNameAndServiceForBindServiceForIntent(bind,
                    new android.content.ComponentName(pkg, ScreenCastService.class.getName()), screenCast);
        }
    }

    /**
     * A new process: no NAS key fetched yet, no NAS wrapper bound to an earlier service, ARouter (which
     * opens the add-NAS screen) not initialised with an earlier application.
     */
    private static void newProcess() {
        RSAHelper.nativePubKey = "";
        ReflectionHelpers.setStaticField(NASWrapper.class, "sNASWrapper", null);
        ReflectionHelpers.setStaticField(com.alibaba.android.arouter.launcher.ARouter.class, "hasInit", false);
        // _ARouter keeps its own hasInit flag, so it is reset as well. The class is looked up by
        // name.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(NasHost.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
    }

    private static void makeDefaultNas(File dir) {
        try {
            Files.createDirectories(new File(dir, "Public").toPath());
            Files.createDirectories(new File(dir, "Media").toPath());
            // Wrapped unchecked so register() needs no throws clause.
            Files.write(new File(dir, "Media/photo.png").toPath(), Base64.getDecoder().decode(PNG));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes ServiceManager.getService(name) answer binder (Robolectric's addService keeps nothing). */
    public static void addService(String name, String descriptor, Binder binder) {
        try {
            // These are nested types private to Robolectric. If they are renamed, this fails with
            // IllegalStateException.
            Class<?> type = Class.forName(ShadowServiceManager.class.getName() + "$BinderType");
            Class<?> record = Class.forName(ShadowServiceManager.class.getName() + "$BinderService");
            Constructor<?> make = record.getDeclaredConstructor(Class.class, String.class, type, Object.class);
            make.setAccessible(true);
            // The record takes the first BinderType constant. Setting cachedBinder makes
            // getService hand back this binder.
            Object service = make.newInstance(IInterface.class, descriptor, type.getEnumConstants()[0], null);
            ReflectionHelpers.setField(service, "cachedBinder", binder);
            Map<String, Object> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
            // A second call with the same name replaces the earlier entry.
            services.put(name, service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
