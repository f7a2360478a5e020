/*
 * Boots the app in the main package process before each test, then calls the ui_mediaCenter.tcl
 * facade classes and checks the results against the firmware managers they forward to. Where a
 * test needs a known state, it sets that state directly on those managers. Tests that register
 * handlers or callbacks remove them in a finally block, so they cannot fire in later tests.
 * Time-based behaviour is driven by advancing the main looper with ShadowLooper rather than by
 * waiting. tearDown sets the static TBuild.VERSION.SDK_INT back to 3, because the hotel test
 * lowers it.
 */
package com.ralsadex.ui_mediaCenter.tcl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.ui_mediaCenter.host.Host;
import com.ralsadex.platforminfo.PlatformImplUtil;
import com.ralsadex.tv.pq.EnPicModeFieldType;
import com.ralsadex.tv.pq.EnTclActType;
import com.ralsadex.tv.pq.TvPqManager;
import com.ralsadex.tvmanager.vo.EnTCLCallBackSetSourceMsg;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;
import com.ralsadex.ui_mediaCenter.tcl.factory.FactoryManager;
import com.ralsadex.ui_mediaCenter.tcl.os.TPowerManager;
import com.ralsadex.ui_mediaCenter.tcl.os.TclSystemProperties;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TDtvAribManager;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TDtvPvrManager;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TDtvPvrPlayerManager;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTTvManager;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvCommonManager;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvFunctionManager;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvPictureManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tcl.os.TBuild;
import tcl.os.TSystemProperties;

/** The TV facades the screens and players call, on the TV stand-ins the runner registers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TclFacadeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        // Each test gets a new boot; every facade call below takes this app as its context.
        app = Host.boot(Host.PACKAGE);
    }

    @After
    public void tearDown() {
        // TBuild.VERSION.SDK_INT is static and shared by all tests. The hotel test sets it to 2,
        // and this reset stops that value from reaching the next test.
        TBuild.VERSION.SDK_INT = 3;
    }

    @Test
    public void clientTypeAndDeviceIdComeFromTheNewerFirmware() {
        assertTrue(TDeviceInfo.isSupportTBuild());
        assertTrue(PlatformImplUtil.getInstance().isV3());
        String clientType = TDeviceInfo.getClientType();
        // The client type must not come back as the literal text "null", and the facade must agree
        // with PlatformImplUtil.
        assertNotEquals("null", clientType);
        assertEquals(clientType, PlatformImplUtil.getInstance().getClientType());
        assertEquals(tcl.os.TDeviceInfo.getInstance().getDeviceID(), TDeviceInfo.getDeviceID());
    }

    @Test
    public void playbackReleasesTheTvInputAndReportsTheSwitch() {
        // A one-element array lets the lambda increment a counter captured from this method.
        int[] ends = new int[1];
        PlatformImplUtil.getInstance().addSourceChangeEndCallBack(app, () -> ends[0]++);
        try {
            assertTrue(TTvCommonManager.isCurrentSourceDTV(app));
            // The switch from DTV to storage shows at once in the source checks, but the end
            // callback is posted: the count stays 0 until the main looper idles, then becomes
            // exactly 1.
            assertTrue(PlatformImplUtil.getInstance().switchSource(app));
            assertTrue(TTvCommonManager.isCurrentSourceStorage(app));
            assertFalse(TTvCommonManager.isCurrentSourceDTV(app));
            assertEquals(0, ends[0]);
            ShadowLooper.idleMainLooper();
            assertEquals(1, ends[0]);
        } finally {
            // Runs in finally so the counting callback is removed even when an assert fails.
            PlatformImplUtil.getInstance().removeEventCallBack(app, null);
        }
    }

    @Test
    public void pvrRestoresTheSavedSourceByName() {
        // Records msg.what of each message delivered to the handler, in order of arrival.
        List<Integer> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        com.ralsadex.tvmanager.TTvCommonManager firmware = com.ralsadex.tvmanager.TTvCommonManager.getInstance(app);
        // Sets HDMI2 directly on the firmware manager to capture its name through the facade, then
        // moves to storage so that switchSource has a source to restore.
        firmware.setInputSource(EnTCLInputSource.EN_TCL_HDMI2);
        String saved = TTvCommonManager.getCurrentSourceName(app);
        firmware.setInputSource(EnTCLInputSource.EN_TCL_STORAGE);
        TTTvManager.addHandler(app, handler);
        try {
            // Switching by saved name returns the firmware to HDMI2 after the looper idles. The
            // handler gets exactly one message, the ordinal of EN_TCL_SET_SOURCE_END_SUCCEED, and
            // with that message isSourceIsDtvAfterSourceSet reports false.
            TTvCommonManager.switchSource(app, saved);
            ShadowLooper.idleMainLooper();
            assertEquals(EnTCLInputSource.EN_TCL_HDMI2, firmware.getCurrentInputSource());
            int succeeded = EnTCLCallBackSetSourceMsg.EN_TCL_SET_SOURCE_END_SUCCEED.ordinal();
            assertEquals(List.of(succeeded), messages);
            assertFalse(TTvCommonManager.isSourceIsDtvAfterSourceSet(app, succeeded));
            // An unknown name leaves the input at EN_TCL_NONE, checked without idling the looper.
            TTvCommonManager.switchSource(app, "no such source");
            assertEquals(EnTCLInputSource.EN_TCL_NONE, firmware.getCurrentInputSource());
        } finally {
            TTTvManager.removeTvMannagerListener(app, handler, null);
            // Puts the firmware input back on DTV, so the test does not leave it on NONE.
            firmware.setInputSource(EnTCLInputSource.EN_TCL_DTV);
        }
    }

    @Test
    public void photosGetThePhotoModeUnlessAStandardOrVividModeIsOn() {
        TvPqManager pq = TvPqManager.getInstance();
        // With mode 3 saved, entering photo mode sets mode 12 (read by the firmware picture
        // manager as EN_TCL_PHOTO), and leaving restores 3. With mode 17 saved, both calls leave
        // 17.
        pq.setPictureMode(0, 3, EnPicModeFieldType.EN_PICTURE_MODE_FIELD_NORMAL, EnTclActType.EN_TCL_ACT_EXEC_SAVE);
        TTvPictureManager.setPhotoInPictureMode(app);
        assertEquals(12, pq.getPictureMode());
        assertEquals(EnTCLPictureMode.EN_TCL_PHOTO,
                com.ralsadex.tvmanager.TTvPictureManager.getInstance(app).getPictureMode());
        TTvPictureManager.setPhotoOutPictureMode(app);
        assertEquals(3, pq.getPictureMode());

        pq.setPictureMode(0, 17, EnPicModeFieldType.EN_PICTURE_MODE_FIELD_NORMAL, EnTclActType.EN_TCL_ACT_EXEC_SAVE);
        TTvPictureManager.setPhotoInPictureMode(app);
        assertEquals(17, pq.getPictureMode());
        TTvPictureManager.setPhotoOutPictureMode(app);
        assertEquals(17, pq.getPictureMode());
    }

    @Test
    public void autoVideoFormatBacklightAndPropertiesReadBackWhatWasSet() {
        // Each setter is checked through its getter. The backlight state is read through both
        // TPowerManager and PlatformImplUtil.
        TTvPictureManager.setAutoVideoFormat(app, false);
        assertFalse(TTvPictureManager.getAutoVideoFormat(app));
        TTvPictureManager.setAutoVideoFormat(app, true);
        assertTrue(TTvPictureManager.getAutoVideoFormat(app));

        TPowerManager.setBackLightState(app, false);
        assertFalse(TPowerManager.getBackLightState(app));
        assertFalse(PlatformImplUtil.getInstance().getBackLightState(app));
        TPowerManager.setBackLightState(app, true);
        assertTrue(PlatformImplUtil.getInstance().getBackLightState(app));

        // The full-screen value is round-tripped as a string. setUiDisable makes
        // "persist.tcl.ui.disable" read true through PlatformImplUtil, and a property set through
        // PlatformImplUtil is readable through TSystemProperties.get. The audio-only query is
        // expected to return the literal string "null".
        TclSystemProperties.setFullScreen("2");
        assertEquals("2", TclSystemProperties.getFullScreen());
        TclSystemProperties.setUiDisable();
        assertTrue(PlatformImplUtil.getInstance().getSystemPropertiesBoolean("persist.tcl.ui.disable", false));
        PlatformImplUtil.getInstance().setSystemProperties("sys.media.test", "on");
        assertEquals("on", TSystemProperties.get("sys.media.test"));
        assertEquals("null", TclSystemProperties.getSupportAudioOnly(app));
    }

    @Test
    public void hotelLockAndAuthorisationLetNothingPass() {
        // The USB lock is off, and "1968" is rejected at the default SDK level. At SDK_INT 2,
        // "0000" is rejected too, and with the tvsdk memory property set to "true",
        // systemAuthorized refuses any key.
        assertFalse(FactoryManager.isHotelUsbLock(app));
        assertFalse(FactoryManager.isHotelPwdCorrect(app, "1968"));

        TBuild.VERSION.SDK_INT = 2;
        assertFalse(FactoryManager.isHotelPwdCorrect(app, "0000"));
        TSystemProperties.set("ro.sita.memory.support.tvsdk", "true");
        assertFalse(TTvFunctionManager.systemAuthorized(app, "any key"));
    }

    @Test
    public void aRegisteredRecordingDiskIsShownByItsPvrName() {
        // Registers disk "1234-ABCD" on the firmware ARIB manager. The facade then reports that
        // disk as in use and returns its registered name. An unregistered disk is not in use and
        // gets the name "PVR", and an empty path is not in use even with a registered id.
        com.ralsadex.tvmanager.TDtvAribManager.getInstance(app).registerPvrDisk("1234-ABCD", "Recordings");
        assertTrue(TDtvAribManager.isAribDiskInUse(app, "/storage/1234-ABCD", "1234-ABCD"));
        assertEquals("Recordings", TDtvAribManager.getPvrDiskName(app, "/storage/1234-ABCD", "1234-ABCD"));
        assertFalse(TDtvAribManager.isAribDiskInUse(app, "/storage/5678-EF01", "5678-EF01"));
        assertEquals("PVR", TDtvAribManager.getPvrDiskName(app, "/storage/5678-EF01", "5678-EF01"));
        assertFalse(TDtvAribManager.isAribDiskInUse(app, "", "1234-ABCD"));
    }

    @Test
    public void aRecordingPlaysOnTheClockAndReportsItsEnd() throws Exception {
        // At 1,000,000 bytes per second, a 3,000,000-byte file reads as 3 s and a 5,000,000-byte
        // file as 5 s.
        File first = recording("evening news.ts", 3);
        File second = recording("film.ts", 5);
        List<Integer> messages = new ArrayList<>();
        Handler media = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        // Messages from the recording player reach this handler, which is removed again in
        // finally.
        TTTvManager.setHandler(app, media);
        try {
            // In play mode 0, the duration of the first file is derived from its size: 3 s.
            TDtvPvrPlayerManager.setPlayMode(app, 0);
            TDtvPvrPlayerManager.start(app, first.getPath());
            assertEquals(3, TDtvPvrPlayerManager.getPlayFileDuration(app, first.getPath()));
            // Advancing 1000 ms of looper time moves the play clock to 1, at normal speed.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            assertEquals(1, TDtvPvrPlayerManager.getCurrentPlayTime(app));
            assertTrue(TDtvPvrManager.isShiftMotionEqualsNormal(app));

            // While paused, 1500 ms of looper time leaves the clock at 1, and the shift speed no
            // longer counts as normal.
            TDtvPvrPlayerManager.pause(app);
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            assertEquals(1, TDtvPvrPlayerManager.getCurrentPlayTime(app));
            assertFalse(TDtvPvrManager.isShiftMotionEqualsNormal(app));

            // After resume and a seek to 2, 1100 ms reaches 3, the end of the file. By then the
            // handler holds 1204 and then 1068, and the second is recognised as the playback-end
            // message.
            TDtvPvrPlayerManager.resume(app);
            TDtvPvrPlayerManager.seekTo(app, 2);
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            assertEquals(3, TDtvPvrPlayerManager.getCurrentPlayTime(app));
            assertEquals(List.of(1204, 1068), messages);
            assertTrue(TDtvPvrManager.isMsgEquals_NOTIFY_PVR_PLAYBACK_END(messages.get(1)));

            // In mode 0, next moves from position 0 to 1, and at 1 it stays put. After switching
            // to mode 3, next wraps back to 0. The detail name is the file name without ".ts".
            TDtvPvrPlayerManager.next(app);
            assertEquals(1, TDtvPvrPlayerManager.getPlayingFilePosInList(app));
            TDtvPvrPlayerManager.next(app);
            assertEquals(1, TDtvPvrPlayerManager.getPlayingFilePosInList(app));
            TDtvPvrPlayerManager.setPlayMode(app, 3);
            assertEquals(3, TDtvPvrPlayerManager.getPlayType(app));
            TDtvPvrPlayerManager.next(app);
            assertEquals(0, TDtvPvrPlayerManager.getPlayingFilePosInList(app));
            assertEquals("evening news", TDtvPvrPlayerManager.getPvrDetailName(app, first.getPath()));

            // Idling and clearing first means only the missing file's start is counted: exactly
            // one message, a playback error.
            ShadowLooper.idleMainLooper();
            messages.clear();
            TDtvPvrPlayerManager.start(app, new File(folder.getRoot(), "gone.ts").getPath());
            ShadowLooper.idleMainLooper();
            assertEquals(1, messages.size());
            assertTrue(TDtvPvrManager.isMsgEquals_NOTIFY_PVR_PLAYBACK_ERR(messages.get(0)));
        } finally {
            // Stops playback before removing the media handler, which goes as the third argument,
            // with null for the other handler.
            TDtvPvrPlayerManager.stop(app);
            TTTvManager.removeTvMannagerListener(app, null, media);
        }
    }

    /** A recording file of the given length in seconds (8 Mbit/s). */
    private File recording(String name, int seconds) throws Exception {
        // setLength sizes the file without writing data. The long literal keeps seconds ×
        // 1,000,000 from overflowing int.
        File file = new File(folder.getRoot(), name);
        try (RandomAccessFile data = new RandomAccessFile(file, "rw")) {
            data.setLength(seconds * 1000000L);
        }
        return file;
    }
}
