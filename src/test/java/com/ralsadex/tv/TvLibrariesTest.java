/*
 * Drives the TV client libraries against services registered for a host booted by Host.boot, and
 * checks that each call reaches its service or reads back what it set. One test covers the display
 * window and the auto-AFD setting, one covers event callbacks keyed by module number, one covers
 * the sub-service of each DTV manager, and one covers HDMI EDID versions and system properties.
 * The DTV test reads a per-name call count through tvhost.TvHost.input() before and after each
 * call.
 */
package com.ralsadex.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.analog.TAnalogManager;
import com.ralsadex.dtv.caption.TCaptionManager;
import com.ralsadex.dtv.cas.TCasManager;
import com.ralsadex.dtv.channel.TChannelManager;
import com.ralsadex.dtv.ci.TCiManager;
import com.ralsadex.dtv.demux.TDemuxManager;
import com.ralsadex.dtv.epg.TEpgManager;
import com.ralsadex.dtv.frontend.TFrontendManager;
import com.ralsadex.dtv.mds.TMdsManager;
import com.ralsadex.dtv.oad.TOadManager;
import com.ralsadex.dtv.operator.TOperatorManager;
import com.ralsadex.dtv.player.TTeletextManager;
import com.ralsadex.dtv.player.TTvPlayerManager;
import com.ralsadex.dtv.pvr.TPvrPlaybackManager;
import com.ralsadex.dtv.pvr.TPvrRecordManager;
import com.ralsadex.dtv.satellite.TSatManager;
import com.ralsadex.dtv.scan.TScanManager;
import com.ralsadex.dtv.setting.TSettingManager;
import com.ralsadex.impl.tvsdk.TvHdmiController;
import com.ralsadex.tv.display.TvDisplayManager;
import com.ralsadex.tv.display.WindowRect;
import com.ralsadex.tvinput.TEventManager;
import com.ralsadex.tvinput.TTvInputMgr;
import com.ralsadex.tvinput.TTvSystem;
import com.ralsadex.ui_mediaCenter.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/** The TV client libraries reach the TV services the runner registers from a caller's first call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvLibrariesTest {
    private Application app;

    /**
     * Lets the map hold calls that throw checked exceptions, which Runnable cannot.
     */
    interface Call {
        void run() throws Exception;
    }

    @Before
    public void setUp() {
        app = Host.boot(Host.PACKAGE);
    }

    @Test
    public void displayManagerKeepsTheWindowAndAutoAfdOfTheInputWindow() {
        TvDisplayManager display = TvDisplayManager.getInstance();
        // The window is looked up for the current input, so the settings below apply to the window
        // that input uses.
        int window = display.getWindowID(TTvInputMgr.getInstance(app).getCurrentInputID());
        WindowRect rect = new WindowRect();
        rect.x = 100;
        rect.y = 50;
        rect.width = 640;
        rect.height = 360;
        // The rectangle is set and read back; width and y are spot checks that the stored values
        // are the ones set.
        assertTrue(display.setDisplayWindow(window, rect));
        WindowRect shown = display.getWindowRect(window);
        assertEquals(640, shown.width);
        assertEquals(50, shown.y);
        // EXEC_SAVE is passed, and disabling then reading back must give false.
        display.setAutoAFDEnable(window, false, TvDisplayManager.EnActionControl.EN_ACT_EXEC_SAVE);
        assertFalse(display.getAutoAFDEnable(window));
    }

    @Test
    public void eventCallbacksHearTheReleaseOfTheirModuleOnly() {
        List<String> heard = new ArrayList<>();
        // Each entry records module, event and first parameter, so the assertion shows which
        // module fired and for which source.
        TEventManager.EventCallback sources = (module, event, p1, p2, data) -> heard.add(module + "/" + event + "/" + p1);
        TEventManager.EventCallback other = (module, event, p1, p2, data) -> heard.add("other " + module);
        // The callbacks are registered under modules 11 and 12; the release must reach only module
        // 11, so the other callback must stay silent.
        TEventManager.addEventCallback(11, sources);
        TEventManager.addEventCallback(12, other);
        try {
            // Clearing drops anything heard before the release, so only the events it causes are
            // compared.
            heard.clear();
            assertEquals(0, TTvInputMgr.getInstance(app).release());
            // The main looper is idled before the check, so callbacks delivered through it are in
            // the list.
            ShadowLooper.idleMainLooper();
            assertEquals(List.of("11/" + TTvInputMgr.EVENT_SOURCE_CHANGED_END + "/" + TTvInputMgr.SOURCE_TYPE_MEDIACODEC), heard);
            // After the release the current input is the media codec source, and its signal reads
            // as present.
            assertEquals(TTvInputMgr.SOURCE_TYPE_MEDIACODEC, TTvInputMgr.getInstance(app).getCurrentInputID());
            assertTrue(TTvInputMgr.getInstance(app).getTvInputSignalStatus(TTvInputMgr.SOURCE_TYPE_MEDIACODEC));
        } finally {
            // The registry is reached through static methods, so both callbacks are removed even
            // when an assertion fails.
            TEventManager.removeEventCallback(11, sources);
            TEventManager.removeEventCallback(12, other);
        }
    }

    @Test
    public void everyDtvManagerReachesItsSubServiceThroughTService() throws Exception {
        // Each key is the service name the call counter is kept under. The LinkedHashMap runs the
        // calls in the order they are put, and a failed check is labelled with that key; the value
        // each call returns is ignored.
        Map<String, Call> calls = new LinkedHashMap<>();
        calls.put("com.ralsadex.dtv.caption", () -> TCaptionManager.getInstance(app).getCCLanguageNum());
        calls.put("com.ralsadex.dtv.CasManager", () -> TCasManager.getInstance(app).getCardInfo());
        calls.put("com.ralsadex.dtv.channel", () -> TChannelManager.getInstance(app).clearChannelList(0));
        calls.put("com.ralsadex.dtv.TCiManager", () -> TCiManager.getInstance(app).isCAMInserted());
        calls.put("com.ralsadex.thal.dtv.demux", () -> TDemuxManager.getInstance(app).stopFilter(1));
        calls.put("com.ralsadex.dtv.EpgManager", () -> TEpgManager.getInstance(app).setEpgLinkageEnable(true));
        calls.put("com.ralsadex.dtv.frontend", () -> TFrontendManager.getInstance(app).getTunerCount());
        calls.put("com.ralsadex.dtv.MdsManager", () -> TMdsManager.getInstance(app).getMdsSwitch());
        calls.put("com.ralsadex.dtv.OadManager", () -> TOadManager.getInstance(app).startDownload());
        calls.put("com.ralsadex.dtv.OperatorManager", () -> TOperatorManager.getInstance(app).getTkgsLocationList(0, 1));
        calls.put("com.ralsadex.dtv.teletext", () -> TTeletextManager.getInstance().getState());
        calls.put("com.ralsadex.dtv.TvPlayer", () -> TTvPlayerManager.getInstance(app).getOpenChipRatings());
        calls.put("com.ralsadex.dtv.pvrPlayback", () -> TPvrPlaybackManager.getInstance(app).getAudioTrackCount());
        calls.put("com.ralsadex.dtv.pvr", () -> TPvrRecordManager.getInstance(app).getRecordState(0, 0));
        calls.put("com.ralsadex.dtv.SatManager", () -> TSatManager.getInstance(app).getSatelliteOperatorList());
        calls.put("com.ralsadex.dtv.Scan", () -> TScanManager.getInstance(app).getBouquets(0));
        calls.put("com.ralsadex.dtv.setting", () -> TSettingManager.getInstance().getOption(0));
        calls.put("com.ralsadex.dtv.analog", () -> TAnalogManager.getInstance(app).getColourSystem());
        for (Map.Entry<String, Call> entry : calls.entrySet()) {
            // The count is read before the call, so the check holds even when earlier tests
            // already used the service; it only has to grow.
            int before = tvhost.TvHost.input().calls(entry.getKey());
            entry.getValue().run();
            assertTrue(entry.getKey(), tvhost.TvHost.input().calls(entry.getKey()) > before);
        }
    }

    @Test
    public void hdmiClientAndPropertiesGoThroughTheExtensionHal() {
        TvHdmiController hdmi = TvHdmiController.getInstance();
        // Port 2 is set to EDID 2.0 and read back, while port 3 was never set and reads 0.
        assertTrue(hdmi.setEdidVersion(TvHdmiController.HDMI_PORT_2, TvHdmiController.EDID_20));
        assertEquals(TvHdmiController.EDID_20, hdmi.getEdidVersion(TvHdmiController.HDMI_PORT_2));
        assertEquals(0, hdmi.getEdidVersion(TvHdmiController.HDMI_PORT_3));

        TTvSystem system = TTvSystem.getInstance(app);
        // The property is set and then read with default off; a key that was never set returns the
        // default.
        assertTrue(system.setProperty("persist.tcl.hdmi.cec", "on"));
        assertEquals("on", system.getProperty("persist.tcl.hdmi.cec", "off"));
        assertEquals("off", system.getProperty("persist.tcl.hdmi.arc", "off"));
    }
}
