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

import org.json.JSONObject;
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
    /**
     * The assistant's package; its three services below are bound as components of this package.
     */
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
        // Any value other than "absent" must parse as an integer; otherwise loading this class
        // fails with NumberFormatException.
        String version = System.getProperty("host.walleve.version", "absent");
        return "absent".equals(version) ? null : Integer.valueOf(version);
    }

    public static void register() {
        // This runs before the new services exist, so a new process never inherits a connection or
        // scene registered by the previous boot in the same JVM.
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
        // This intent has the same action as the scene intent, so only the component tells the two
        // bindings apart.
        Intent api = new Intent("com.walleve.scene.post")
                .setComponent(new ComponentName(WALLEVE, "com.ralsadex.thirdapi.api.ThirdApiService"));
        Context system = ActivityThread.currentActivityThread().getSystemContext();
        if (walleveVersion != null) {
            // This fails at setup and names the missing shadow, rather than letting the first
            // scene registration break mid-test.
            if (walleveVersion >= 306017 && !(Shadow.extract(system) instanceof HostServiceBinding)) {
                throw new IllegalStateException("the assistant from version 306017 on needs HostServiceBinding in @Config(shadows)");
            }
            PackageInfo info = new PackageInfo();
            info.packageName = WALLEVE;
            // The app reads the assistant's version from this package info, so it decides between
            // 306017 and older here.
            info.versionCode = walleveVersion;
            shadowOf(system.getPackageManager()).installPackage(info);
            host.setComponentNameAndServiceForBindServiceForIntent(scene, scene.getComponent(), sceneService);
            host.setComponentNameAndServiceForBindServiceForIntent(thirdApi, thirdApi.getComponent(), thirdApiService);
            host.setComponentNameAndServiceForBindServiceForIntent(api, api.getComponent(), apiService);
        } else {
            // Removing the package clears an install left by an earlier boot, and the unbindable
            // components make every bind fail as on a device without the assistant.
            shadowOf(system.getPackageManager()).removePackage(WALLEVE);
            host.declareComponentUnbindable(scene.getComponent());
            host.declareComponentUnbindable(thirdApi.getComponent());
            host.declareComponentUnbindable(api.getComponent());
        }
        // The gesture service is bound whether or not the assistant is present.
        Intent eva = new Intent("com.ralsadex.eva.EvaService").setPackage(EVA);
        host.setComponentNameAndServiceForBindServiceForIntent(eva, new ComponentName(EVA, "com.ralsadex.eva.EvaService"), evaService);
    }

    /**
     * The assistant hands the app in front the result of a scene command (JSON such as
     * {"_command":"play","_action":"PAUSE"}): the API service from version 306017 on, the scene service
     * below, else the Xiri service, which passes its keys as the command's extras.
     */
    public static boolean scene(String json) throws Exception {
        if (walleveVersion == null) {
            JSONObject result = new JSONObject(json);
            Intent command = new Intent();
            // The "_scene" extra comes from the app's current Xiri scene; with none registered the
            // command carries no "_scene".
            String query = Scene.query();
            if (query != null) {
                command.putExtra("_scene", new JSONObject(query).optString("_scene"));
            }
            for (java.util.Iterator<String> keys = result.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = result.get(key);
                // Only Integer values stay int extras; every other value, nested JSON included,
                // becomes a string. For example, {"_command":"play","_action":"PAUSE"} yields two
                // string extras.
                if (value instanceof Integer) {
                    command.putExtra(key, (int) (Integer) value);
                } else {
                    command.putExtra(key, String.valueOf(value));
                }
            }
            return Scene.execute(command);
        }
        // Version 306017 is the threshold: at or above it the API service takes the command, below
        // it the scene service.
        return walleveVersion >= 306017 ? apiService.executeScene(json) : sceneService.executeScene(json);
    }

    /**
     * The same for a position result ({"local":{"row":1,"col":2,"num":2}}); the Xiri service sends its
     * position as the NLU result broadcast.
     */
    public static boolean position(String json) throws Exception {
        if (walleveVersion == null) {
            JSONObject result = new JSONObject(json);
            HostStorage.broadcast(new Intent("com.ralsadex.nluresult").putExtra("_command", "tv.system.command.location")
                    .putExtra("controlObj", result.has("local") ? result.getJSONObject("local").toString() : json));
            return true;
        }
        return walleveVersion >= 306017 ? apiService.executePosition(json) : sceneService.executePosition(json);
    }

    /** The user shows a gesture to the camera: the gesture service reports its start, and its end a moment later. */
    public static boolean gesture(String name) throws Exception {
        boolean taken = evaService.gestureStart(name);
        // The main looper runs 300 ms between start and end, so the app sees a held gesture, not a
        // start and end in one step.
        Host.idle(java.time.Duration.ofMillis(300));
        evaService.gestureEnd(name);
        // Only the start's answer counts; the end's is ignored.
        return taken;
    }

    /** A new process: no connection manager, no registered scene, no Xiri scene. */
    private static void newProcess() {
        try {
            Field instance = ConnManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // This clears the private static singleton; a renamed field fails the boot loudly.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SceneManager.Companion.getInstance().getSceneArray().clear();
        Scene.reset();
    }
}
