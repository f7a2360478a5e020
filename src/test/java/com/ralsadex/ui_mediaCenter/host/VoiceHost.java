package com.ralsadex.ui_mediaCenter.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.iflytek.xiri.scene.Scene;
import com.ralsadex.eva.EvaService;
import com.ralsadex.localserver.SceneService;
import com.ralsadex.walleve.wallevehelperhot.SceneManager;
import com.ralsadex.walleve.wallevehelperhot.connection.ConnManager;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

/**
 * The voice hosts of the start (HostStandIns.voice): the voice assistant com.ralsadex.walleve with version
 * {@link #walleveVersion} (system property host.walleve.version; by default "absent": not installed, the
 * app takes the Xiri path), its services, and the camera-gesture service. From version 306017 on, the
 * app binds the assistant on every scene it registers: the test's config needs HostServiceBinding.
 * Each boot is a new process: the walleve singletons start empty.
 */
public final class VoiceHost {
    public static final String WALLEVE = "com.ralsadex.walleve";
    public static final String EVA = "com.ralsadex.eva";
    /** The assistant's version code; null: not installed. */
    public static Integer walleveVersion = versionProperty();

    public static SceneService sceneService;
    public static com.ralsadex.localserver.thirdapi.ThirdApiService thirdApiService;
    public static com.ralsadex.thirdapi.api.ThirdApiService apiService;
    public static EvaService evaService;

    private VoiceHost() {
    }

    private static Integer versionProperty() {
        String version = System.getProperty("host.walleve.version", "absent");
        return "absent".equals(version) ? null : Integer.valueOf(version);
    }

    public static void register() {
        newProcess();
        // The application does not exist yet (it is created lazily): a plain one reaches the host's
        // package manager and service bindings, which the application sees too.
        ShadowApplication host = Shadow.extract(new Application());
        sceneService = new SceneService();
        thirdApiService = new com.ralsadex.localserver.thirdapi.ThirdApiService();
        apiService = new com.ralsadex.thirdapi.api.ThirdApiService();
        evaService = new EvaService();
        Intent scene = new Intent("com.walleve.scene.post")
                .setComponent(new ComponentName(WALLEVE, "com.ralsadex.localserver.SceneService"));
        Intent thirdApi = new Intent("com.ralsadex.walleve.third.api")
                .setComponent(new ComponentName(WALLEVE, "com.ralsadex.localserver.thirdapi.ThirdApiService"));
        Intent api = new Intent("com.walleve.scene.post")
                .setComponent(new ComponentName(WALLEVE, "com.ralsadex.thirdapi.api.ThirdApiService"));
        Context system = ActivityThread.currentActivityThread().getSystemContext();
        if (walleveVersion != null) {
            if (walleveVersion >= 306017 && !(Shadow.extract(system) instanceof HostServiceBinding)) {
                throw new IllegalStateException("the assistant from version 306017 on needs HostServiceBinding in @Config(shadows)");
            }
            PackageInfo info = new PackageInfo();
            info.packageName = WALLEVE;
            info.versionCode = walleveVersion;
            shadowOf(system.getPackageManager()).installPackage(info);
            host.setComponentNameAndServiceForBindServiceForIntent(scene, scene.getComponent(), sceneService);
            host.setComponentNameAndServiceForBindServiceForIntent(thirdApi, thirdApi.getComponent(), thirdApiService);
            host.setComponentNameAndServiceForBindServiceForIntent(api, api.getComponent(), apiService);
        } else {
            shadowOf(system.getPackageManager()).removePackage(WALLEVE);
            host.declareComponentUnbindable(scene.getComponent());
            host.declareComponentUnbindable(thirdApi.getComponent());
            host.declareComponentUnbindable(api.getComponent());
        }
        Intent eva = new Intent("com.ralsadex.eva.EvaService").setPackage(EVA);
        host.setComponentNameAndServiceForBindServiceForIntent(eva, new ComponentName(EVA, "com.ralsadex.eva.EvaService"), evaService);
    }

    /** A new process: no connection manager, no registered scene, no Xiri scene. */
    private static void newProcess() {
        try {
            Field instance = ConnManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SceneManager.Companion.getInstance().getSceneArray().clear();
        Scene.reset();
    }
}
