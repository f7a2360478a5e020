/*
 * Boots the app once for each parameter row, where a row gives a process name, a voice-assistant
 * version (null meaning no assistant) and the simple class name of the connection expected. The
 * row's version is written into the static VoiceHost.walleveVersion before boot, and
 * restoreVersion puts back the value captured at construction. The test then idles the host and
 * checks that the scene API exists and which connection ConnManager chose.
 */
package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.ralsadex.walleve.wallevehelperhot.WalleveApi;
import com.ralsadex.walleve.wallevehelperhot.connection.ConnManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

/** The application starts in each process with the voice helper set up, the assistant absent or present. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {HostActivityManager.class, HostServiceBinding.class}, qualifiers = Start.SCREEN)
public class VoiceStartTest {
    // Captured when the runner constructs the instance, before the test method overwrites the
    // static, so restoreVersion has the value to put back.
    private final Integer defaultVersion = VoiceHost.walleveVersion;
    private final String process;
    private final Integer walleveVersion;
    private final String connection;

    public VoiceStartTest(String process, Integer walleveVersion, String connection) {
        this.process = process;
        this.walleveVersion = walleveVersion;
        this.connection = connection;
    }

    // The name pattern shows the process and version, e.g. ":videoPlayer" gives "…:videoPlayer
    // assistant null".
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} assistant {1}")
    public static Collection<Object[]> processes() {
        // Both 306017 rows expect HotConnection; the null row and the 201021 row expect
        // OConnection.
        return Arrays.asList(new Object[][]{
                {Host.PACKAGE, 306017, "HotConnection"},
                {Host.PACKAGE + ":videoPlayer", null, "OConnection"},
                {Host.PACKAGE + ":picturePlayer", 201021, "OConnection"},
                {Host.PACKAGE + ":audioPlayer", 306017, "HotConnection"},
        });
    }

    @After
    public void restoreVersion() {
        // Without this reset, a row's version would stay in the static for the next row and for
        // later test classes.
        VoiceHost.walleveVersion = defaultVersion;
    }

    @Test
    public void applicationStartsWithTheVoiceHelper() {
        VoiceHost.walleveVersion = walleveVersion;
        Application app = Host.boot(process);
        // Runs 500 ms of queued work, so that setup posted during boot is done before the asserts.
        Host.idle(Duration.ofMillis(500));
        assertNotNull(WalleveApi.getInstance().getSceneApi());
        // Only the simple class name is compared, so the connection's package is not checked.
        assertEquals(connection, ConnManager.getInstance(app).getConnection().getClass().getSimpleName());
    }
}
