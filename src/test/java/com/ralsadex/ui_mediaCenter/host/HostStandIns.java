package com.ralsadex.ui_mediaCenter.host;

/**
 * Registers the host stand-ins of stubs/ (system services and other apps' binders that the code finds
 * through ServiceManager) before the application starts. Each part fills its own method.
 */
final class HostStandIns {
    private HostStandIns() {
    }

    static void registerBeforeStart() {
        frame();
        voice();
        tv();
        main();
        dlnaNas();
        video();
        audio();
        picture();
        pvr();
    }

    /**
     * Shared basics. Each boot is a new process, so the component framework and the common
     * utils start empty (Robolectric keeps the classes, and their static state, from one boot to the
     * next). The ttvs host's BI service (BIService) is bound by its action in the ttvs package;
     * bindService hands its broker to the client.
     */
    private static void frame() {
        // Back to the state before the first initialization (not initialized, no instance, empty
        // maps), so the new boot builds them again with the new Application.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ralsadex.component.arch.CA.class, "sInit", false);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ralsadex.component.arch.CA.class, "sInstance", null);
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                com.ralsadex.component.arch.CA.class, "sMap")).clear();
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                com.ralsadex.component.arch.extension.ExtensionLoader.class, "sMetas")).clear();
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                com.ralsadex.component.arch.extension.ExtensionLoader.class, "sLoaders")).clear();
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.ralsadex.component.arch.initiator.Initiator.class, "sImpl", null);
        // Cleared so the utilities take the new boot's Application.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.blankj.utilcode.util.Utils.class, "sApp", null);
        android.content.Intent bi = new android.content.Intent(com.ralsadex.ttvs.bi.core.BIService.ACTION)
                .setPackage(com.ralsadex.ttvs.bi.core.BIService.PACKAGE);
        // The BIService is made here and only its onBind runs; the binder it returns answers every
        // bind of that action and package.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                org.robolectric.shadow.api.Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()),
                "setComponentNameAndServiceForBindServiceForIntent",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Intent.class, bi),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.ComponentName.class,
                        new android.content.ComponentName(com.ralsadex.ttvs.bi.core.BIService.PACKAGE,
                                com.ralsadex.ttvs.bi.core.BIService.class.getName())),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.os.IBinder.class,
                        new com.ralsadex.ttvs.bi.core.BIService().onBind(bi)));
        // The ttvs app of this TV has no core service: its bind is refused, and the players ask the
        // screen-sharing app's service instead.
        org.robolectric.shadows.ShadowApplication host = org.robolectric.shadow.api.Shadow.extract(new android.app.Application());
        // Robolectric keeps unbindable actions in its instrumentation, not in this Application, so
        // the rule holds for the running app.
        host.declareActionUnbindable("com.ralsadex.ttvs.core.services.START");
    }

    /** Voice control: the voice assistant and the gesture service. */
    private static void voice() {
        VoiceHost.register();
    }

    /** TV platform: the TV system services (stubs/tvhost). */
    private static void tv() {
        // Each boot is a new process: the TV client libraries choose their backend again.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ralsadex.impl.TVSdkManager.class, "mTvSdkMgrInst", null);
        // Cleared so these clients are made again after the services below are registered.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ralsadex.tvinput.TTvInputMgr.class, "mTvinputInst", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ralsadex.tv.display.TvSDKDisplayManager.class, "mInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ralsadex.tv.display.TvDisplayManager.class, "mInstance", null);
        // Robolectric's ServiceManager.addService keeps nothing: its shadow hands out the service.
        org.robolectric.shadows.ShadowServiceManager.addBinderService(tvhost.TvHost.TV_INPUT,
                com.ralsadex.dtv.ITService.class, tvhost.TvHost.input());
        // Each service name maps to its interface and the TV host's binder for it.
        org.robolectric.shadows.ShadowServiceManager.addBinderService(tvhost.TvHost.TV_DISPLAY,
                com.ralsadex.tv.display.ITvDisplayManagerService.class, tvhost.TvHost.display());
        org.robolectric.shadows.ShadowServiceManager.addBinderService(tvhost.TvHost.TV_EXTEND,
                vendor.tcl.tvinput.extend.ITvExtendService.class, tvhost.TvHost.extend());
        // The TV shows DTV when the app starts (Robolectric's secure settings need no resolver).
        tvhost.TvHost.input().tvInput().powerOn(null);
    }

    /**
     * Main screens: internal storage and the drives mounted at the start (HostStorage), the
     * launcher's provider; the TV has finished its first-time setup.
     */
    private static void main() {
        HostStorage.mountAtStart();
        HostCustomer.register();
        // Written to the system context's resolver before the app starts, so the app finds setup
        // already complete.
        android.provider.Settings.Secure.putInt(((android.content.Context) android.app.ActivityThread
                .currentActivityThread().getSystemContext()).getContentResolver(),
                "tv_user_setup_complete", 1);
    }

    /** DLNA and NAS: the NAS service and the screen-cast service. */
    private static void dlnaNas() {
        NasHost.register();
    }

    /**
     * Video player: the host's media decoder. Robolectric's MediaPlayer needs each data
     * source's duration: it is read from the file's header, also of an HTTP source (a DLNA server's
     * item), which the host reads first (a file it cannot read gets 0 and fails in the player
     * stand-in; other sources get 0, as a live stream).
     */
    private static void video() {
        // Called for each data source when ShadowMediaPlayer needs its info.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String data = org.robolectric.util.ReflectionHelpers.getField(source, "dataSource");
            // Sources starting with "http" (https too) are downloaded whole first; others map to a
            // local path, and no path gives duration 0.
            String path = data != null && data.startsWith("http") ? fetched(data)
                    : tcl.media.mediaplayer.TMediaFileProbe.localPath(data);
            tcl.media.mediaplayer.TMediaFileProbe probe = path == null ? null
                    : tcl.media.mediaplayer.TMediaFileProbe.probe(path);
            // The second value, 0, is the preparation delay: the player is prepared at once.
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(probe == null ? 0 : probe.durationMs, 0);
        });
    }

    /** The content of an HTTP source in a temporary file, or null when it cannot be read. */
    private static String fetched(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.io.File file = java.io.File.createTempFile("host-http", ".media");
            // Each fetch makes a new file; it is removed only when the JVM exits.
            file.deleteOnExit();
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return file.getPath();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** Audio player: the audio service's binding and starts, and the audio files' tags (HostAudio). */
    private static void audio() {
        HostAudio.register();
    }

    /**
     * Picture player: the display system's part for SurfaceViews (HostSurfaces), which the
     * firmware picture players (both firmware generations) draw on.
     */
    private static void picture() {
        HostSurfaces.install();
    }

    /**
     * PVR player: nothing to register. The player reaches the TV firmware's PVR player and
     * input source only through the firmware stand-ins (TDtvPvrPlayerManager, TDtvPvrManager,
     * TTvCommonManager, TTvManager) and the input service that tv() registers.
     */
    private static void pvr() {
    }
}
