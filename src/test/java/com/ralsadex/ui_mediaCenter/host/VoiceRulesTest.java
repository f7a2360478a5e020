/*
 * Drives the app's voice layer on a plain Application, with HostServiceBinding handling bindings
 * so that the walleve helper and the gesture client reach VoiceHost's in-test services. Most tests
 * go through start(): it sets the assistant version, re-registers the host with emptied
 * singletons, initialises WalleveApi and idles the main looper before scenes are registered.
 * Recorder stands in as the scene listener, so assertions compare what it kept with what
 * VoiceHost's services report.
 */
package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.xiri.scene.Scene;
import com.ralsadex.aidl.EvaManager;
import com.ralsadex.aidl.listener.OnConnectEvaStateCallback;
import com.ralsadex.aidl.listener.OnEvaGestureListener;
import com.ralsadex.ui_mediaCenter.voiceHelper.TSceneIHelperCompat;
import com.ralsadex.walleve.wallevehelperhot.SceneManager;
import com.ralsadex.walleve.wallevehelperhot.WalleveApi;
import com.ralsadex.walleve.wallevehelperhot.api.ISceneApi;
import com.ralsadex.walleve.wallevehelperhot.connection.AbsConnection;
import com.ralsadex.walleve.wallevehelperhot.connection.ConnManager;
import com.ralsadex.walleve.wallevehelperhot.connection.HotConnection;
import com.ralsadex.walleve.wallevehelperhot.connection.OConnection;
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The voice rules on a plain application: connection choice, scene JSON, scene bookkeeping, commands, gestures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostServiceBinding.class)
public class VoiceRulesTest {
    /**
     * Read when the test instance is made, before any test body changes it; restoreVersion writes
     * it back so the next test does not inherit a version set by start().
     */
    private final Integer defaultVersion = VoiceHost.walleveVersion;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreVersion() {
        VoiceHost.walleveVersion = defaultVersion;
    }

    /** A scene listener that records what reaches it. */
    static final class Recorder implements ISceneApiListener {
        /**
         * Scene JSON built once in the constructor and handed back by onQuery; on the Xiri path,
         * this is what Scene.query() later returns.
         */
        final String info;
        final List<Intent> scenes = new ArrayList<>();
        final List<Intent> positions = new ArrayList<>();
        final List<String> icon = new ArrayList<>();

        /**
         * The id goes into _scene and must not be empty, which sceneInfoBuilder refuses; select
         * and page each carry one $P placeholder.
         */
        Recorder(String sceneId) {
            Map<String, String[]> commands = new HashMap<>();
            commands.put("select", new String[]{"$P(SELECT)"});
            commands.put("page", new String[]{"$P(PAGE)"});
            info = WalleveApi.sceneInfoBuilder(sceneId, WalleveApi.WindowType.ACTIVITY, commands);
        }

        @Override
        public String onQuery() {
            return info;
        }

        @Override
        public void onExecuteScene(Intent intent) {
            scenes.add(intent);
        }

        @Override
        public void onExecutePosition(Intent intent) {
            positions.add(intent);
        }

        @Override
        public void onShowIcon() {
            icon.add("show");
        }

        @Override
        public void onHideIcon() {
            icon.add("hide");
        }
    }

    /**
     * Order matters. The version is set before register() reads it. register() resets the walleve
     * singletons and binds or removes the services before init() connects. idle() then lets the
     * posted binding callbacks run, so registerScene finds a live connection.
     */
    private ISceneApi start(Integer walleveVersion) {
        VoiceHost.walleveVersion = walleveVersion;
        VoiceHost.register();
        WalleveApi.getInstance().init(app);
        idle();
        return WalleveApi.getInstance().getSceneApi();
    }

    /**
     * Runs everything queued on the main looper, where bind callbacks and the helper's posted work
     * are delivered; any assertion after an asynchronous call needs it first.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the ConnManager singleton, which register() cleared, so it reflects the connection
     * chosen by the latest start().
     */
    private AbsConnection connection() {
        return ConnManager.getInstance(app).getConnection();
    }

    /**
     * One test walks the three cases in turn, each start() acting as a fresh process: 306017 gives
     * the HotConnection and the API service, 201021 gives the OConnection with the older scene
     * service, and null gives the OConnection with the Xiri scene and no walleve service.
     */
    @Test
    public void versionCheckPicksTheConnection() throws Exception {
        // From 306017 on: the new API service.
        ISceneApi api = start(306017);
        assertTrue(connection() instanceof HotConnection);
        Recorder hot = new Recorder("MainActivity");
        api.registerScene(hot, WalleveApi.WindowType.ACTIVITY, "MainActivity");
        idle();
        assertEquals("[MainActivity]", VoiceHost.apiService.openScenes().toString());

        // An older assistant: the scene service.
        api = start(201021);
        assertTrue(connection() instanceof OConnection);
        Recorder old = new Recorder("MainActivity");
        api.registerScene(old, WalleveApi.WindowType.ACTIVITY, "MainActivity");
        idle();
        // The position JSON with row 1, col 2 and num 2 reaches the listener as an intent whose
        // num is the int 2 and whose _scene names the registered scene.
        assertTrue(VoiceHost.sceneService.executePosition("{\"local\":{\"row\":1,\"col\":2,\"num\":2}}"));
        idle();
        assertEquals(1, old.positions.size());
        assertEquals("MainActivity", old.positions.get(0).getStringExtra("_scene"));
        assertEquals(2, old.positions.get(0).getIntExtra("num", -1));

        // No assistant: the Xiri scene.
        api = start(null);
        assertTrue(connection() instanceof OConnection);
        Recorder xiri = new Recorder("MediaBrowserActivity");
        api.registerScene(xiri, WalleveApi.WindowType.ACTIVITY, "MediaBrowserActivity");
        // No idle is needed here: with no assistant installed, the scene reaches Xiri at once and
        // Scene.query() returns the recorder's JSON.
        assertEquals("MediaBrowserActivity", new JSONObject(Scene.query()).getString("_scene"));
        // The command names the registered scene in _scene; its _action arrives unchanged in the
        // first intent the recorder keeps.
        Intent command = new Intent().putExtra("_scene", "MediaBrowserActivity").putExtra("_command", "page")
                .putExtra("_action", "NEXT");
        assertTrue(Scene.execute(command));
        assertEquals("NEXT", xiri.scenes.get(0).getStringExtra("_action"));
    }

    /**
     * The built JSON keeps the id under _scene, the window type as its enum name, and each command
     * as an array in its given order. Null commands give an empty _commands object, and an empty
     * id throws IllegalArgumentException.
     */
    @Test
    public void sceneInfoBuilderWritesSceneJson() throws Exception {
        Map<String, String[]> commands = new HashMap<>();
        commands.put("page", new String[]{"$P(PAGE)"});
        commands.put("moreOptions", new String[]{"more", "menu"});
        JSONObject scene = new JSONObject(WalleveApi.sceneInfoBuilder("MediaBrowserActivity",
                WalleveApi.WindowType.ACTIVITY, commands));
        assertEquals("MediaBrowserActivity", scene.getString("_scene"));
        assertEquals("ACTIVITY", scene.getString("windowType"));
        assertEquals("$P(PAGE)", scene.getJSONObject("_commands").getJSONArray("page").getString(0));
        assertEquals("menu", scene.getJSONObject("_commands").getJSONArray("moreOptions").getString(1));
        assertEquals(0, new JSONObject(WalleveApi.sceneInfoBuilder("s", WalleveApi.WindowType.ACTIVITY, null))
                .getJSONObject("_commands").length());
        try {
            WalleveApi.sceneInfoBuilder("", WalleveApi.WindowType.ACTIVITY, commands);
            fail("an empty scene id is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Three registrations, one of them a repeat, leave two entries in registration order. The
     * receiver for the top-activity query action stays while any scene is open and goes with the
     * last one.
     */
    @Test
    public void sceneManagerKeepsOneEntryPerSceneAndTheBroadcastWhileAnyIsOpen() {
        ISceneApi api = start(306017);
        Recorder main = new Recorder("MainActivity");
        Recorder browser = new Recorder("MediaBrowserActivity");
        api.registerScene(main, WalleveApi.WindowType.ACTIVITY, "MainActivity");
        api.registerScene(browser, WalleveApi.WindowType.ACTIVITY, "MediaBrowserActivity");
        api.registerScene(main, WalleveApi.WindowType.ACTIVITY, "MainActivity");
        idle();
        assertEquals(2, SceneManager.Companion.getInstance().getSceneArray().size());
        assertEquals(Arrays.asList("MainActivity", "MediaBrowserActivity"),
                new ArrayList<>(VoiceHost.apiService.openScenes()));
        assertTrue(listensToSceneChanges());

        api.unregisterScene("MainActivity");
        idle();
        assertEquals("[MediaBrowserActivity]", VoiceHost.apiService.openScenes().toString());
        assertTrue(listensToSceneChanges());

        api.unregisterScene("MediaBrowserActivity");
        idle();
        assertTrue(VoiceHost.apiService.openScenes().isEmpty());
        assertFalse(listensToSceneChanges());
        // Unregistering a scene that is already gone is accepted and leaves the array empty.
        api.unregisterScene("MediaBrowserActivity");
        assertTrue(SceneManager.Companion.getInstance().getSceneArray().isEmpty());
    }

    /**
     * Looks through the application's registered receivers for one whose filter has the Xiri
     * top-activity query action.
     */
    private boolean listensToSceneChanges() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.intentFilter.hasAction("com.iflytek.xiri2.topActivity.QUERY"));
    }

    /**
     * Both result kinds go through the API service: num 3 and the int index 4 keep their types in
     * the extras. After the scene is unregistered, a command returns false because no scene takes
     * it.
     */
    @Test
    public void assistantCommandsReachTheScene() throws Exception {
        ISceneApi api = start(306017);
        Recorder main = new Recorder("MainActivity");
        api.registerScene(main, WalleveApi.WindowType.ACTIVITY, "MainActivity");
        idle();
        assertTrue(VoiceHost.apiService.executePosition("{\"local\":{\"row\":1,\"col\":3,\"num\":3}}"));
        assertTrue(VoiceHost.apiService.executeScene("{\"_command\":\"page\",\"_action\":\"PREV\",\"index\":4}"));
        // Key down then key up come back to the listener as onShowIcon then onHideIcon, recorded
        // as show then hide.
        VoiceHost.apiService.voiceKey(true);
        VoiceHost.apiService.voiceKey(false);
        idle();
        assertEquals("MainActivity", main.positions.get(0).getStringExtra("_scene"));
        assertEquals(3, main.positions.get(0).getIntExtra("num", -1));
        assertEquals("PREV", main.scenes.get(0).getStringExtra("_action"));
        assertEquals(4, main.scenes.get(0).getIntExtra("index", -1));
        assertEquals(Arrays.asList("show", "hide"), main.icon);

        api.unregisterScene("MainActivity");
        idle();
        assertFalse(VoiceHost.apiService.executeScene("{\"_command\":\"page\",\"_action\":\"NEXT\"}"));
    }

    /**
     * TSceneIHelperCompat.init registers its scene through the same API. A play command then
     * reaches its callback with _scene AudioPlayerActivity, and release() unregisters the scene,
     * leaving none open.
     */
    @Test
    public void audioSceneHelperRegistersTheSameWay() throws Exception {
        start(306017);
        TSceneIHelperCompat helper = new TSceneIHelperCompat(app);
        List<Intent> executed = new ArrayList<>();
        helper.setITSceneCallBack(new TSceneIHelperCompat.ITSceneCallBack() {
            @Override
            public void onShowIcon() {
            }

            @Override
            public void onHideIcon() {
            }

            @Override
            public void onExecuteScene(Intent intent) {
                executed.add(intent);
            }

            @Override
            public void onExecutePosition(Intent intent) {
            }
        });
        HashMap<String, String[]> commands = new HashMap<>();
        commands.put("play", new String[]{"$P(_PLAY)"});
        helper.init("AudioPlayerActivity", commands);
        idle();
        assertTrue(VoiceHost.apiService.executeScene("{\"_command\":\"play\",\"_action\":\"PAUSE\"}"));
        idle();
        assertEquals("AudioPlayerActivity", executed.get(0).getStringExtra("_scene"));
        helper.release();
        idle();
        assertTrue(VoiceHost.apiService.openScenes().isEmpty());
    }

    /**
     * No start() here: register() binds the gesture service whatever the walleve version is, and
     * initEva connects to it without WalleveApi.
     */
    @Test
    public void gestureServiceReportsInitAndGestures() throws Exception {
        VoiceHost.register();
        List<String> seen = new ArrayList<>();
        EvaManager.getInstance().initEva(app, new OnConnectEvaStateCallback() {
            @Override
            public void onConnectEvaSuccess() {
                seen.add("connected");
                // Called inside the connect callback, so init is reported after connected and
                // before any gesture; the recorded order checks this.
                EvaManager.getInstance().startGesture(false);
            }

            @Override
            public void onInitEvaSuccess() {
                seen.add("init");
            }

            @Override
            public void onConnectEvaFailure() {
                seen.add("failed");
            }
        });
        EvaManager.getInstance().setOnGestureListener(new OnEvaGestureListener() {
            @Override
            public void onGestureStart(String gesture) {
                seen.add("start " + gesture);
            }

            @Override
            public void onGestureCancel(String gesture) {
            }

            @Override
            public void onGestureContinue(String gesture, float offsetX) {
            }

            @Override
            public void onGestureEnd(String gesture) {
                seen.add("end " + gesture);
            }
        });
        idle();
        assertNotNull(VoiceHost.evaService);
        // Each call returns true here and reaches the listener synchronously, since no idle comes
        // before the order is checked.
        assertTrue(VoiceHost.evaService.gestureStart("OK"));
        assertTrue(VoiceHost.evaService.gestureEnd("OK"));
        assertEquals(Arrays.asList("connected", "init", "start OK", "end OK"), seen);
        EvaManager.getInstance().releaseEva();
        // After releaseEva, the service reports the gesture as not taken.
        assertFalse(VoiceHost.evaService.gestureStart("OK"));
    }
}
