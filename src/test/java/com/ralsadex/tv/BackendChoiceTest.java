/*
 * Checks which implementation class the getInstance method of each client library returns on a
 * host booted by Host.boot. While the TV input and display services are available, the
 * service-based implementations are chosen; once ShadowServiceManager marks them unavailable, the
 * firmware-manager ones are chosen. The third test compares pairs of enums constant by constant,
 * because the code converts between them by ordinal: a constant added, removed or moved on one
 * side would shift every later value onto the wrong constant.
 */
package com.ralsadex.tv;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralsadex.impl.TVSdkManager;
import com.ralsadex.tv.display.TvSDKDisplayManager;
import com.ralsadex.tv.pq.EnTclActType;
import com.ralsadex.tv.pq.PqSDKManager;
import com.ralsadex.tv.pq.TvPqManager;
import com.ralsadex.ui_mediaCenter.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

/** The client libraries pick their backend by the TV services present, then by the firmware classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendChoiceTest {
    private Application app;

    @Before
    public void setUp() {
        // Each test starts from a host booted for Host.PACKAGE, so the service availability
        // changed in one test is not relied on by another.
        app = Host.boot(Host.PACKAGE);
    }

    @Test
    public void theRunningTvServicesArePreferred() {
        // With both services available, both libraries pick their tvsdk implementations.
        assertEquals(com.ralsadex.impl.tvsdk.TVSdkManagerImpl.class, TVSdkManager.getInstance(app).getClass());
        assertEquals(com.ralsadex.tv.display.tvsdk.TvSdkManagerImpl.class, TvSDKDisplayManager.getInstance(app).getClass());
    }

    @Test
    public void withoutTheServicesTheFirmwareSdkIsUsed() {
        // Marking the two services unavailable makes the lookups fail, so the choosers fall back;
        // the names must match the ones the libraries query.
        ShadowServiceManager.setServiceAvailability("tcl_tvinput", false);
        ShadowServiceManager.setServiceAvailability("tcl_tv_display", false);
        assertEquals(com.ralsadex.impl.tvmanager.TvManagerImpl.class, TVSdkManager.getInstance(app).getClass());
        assertEquals(com.ralsadex.tv.display.tvmanager.TvManagerImpl.class, TvSDKDisplayManager.getInstance(app).getClass());
        // The picture-quality chooser looks only for the firmware's picture manager.
        assertEquals(com.ralsadex.tv.pq.tvmanager.TvManagerImpl.class, PqSDKManager.getInstance(app).getClass());
    }

    @Test
    public void twinEnumsKeepTheOrderTheCodeMapsByOrdinal() {
        // For these pairs the names must match one for one and in order. For the EOTF mode,
        // reference standard and mute level pairs only the counts are compared, so their names may
        // differ but their sizes must not.
        assertSameOrder(TvPqManager.EnInputSource.values(), com.ralsadex.tvmanager.vo.EnTCLInputSource.values());
        assertSameOrder(EnTclActType.values(), com.ralsadex.tvmanager.vo.EnTCLActCtrl.values());
        assertSameOrder(tclx.media.EnTCLActCtrl.values(), com.ralsadex.tvmanager.vo.EnTCLActCtrl.values());
        assertSameOrder(tclx.media.EnTCLAudioType.values(), com.ralsadex.tvmanager.vo.EnTCLAudioType.values());
        assertSameOrder(tclx.media.EnTCLSoundMode.values(), com.ralsadex.tvmanager.vo.EnTCLSoundMode.values());
        assertSameOrder(tclx.media.EnTCLSoundScene.values(), com.ralsadex.tvmanager.vo.EnTCLSoundScene.values());
        assertSameOrder(tclx.media.EnTCLSpdifType.values(), com.ralsadex.tvmanager.vo.EnTCLSpdifType.values());
        assertSameOrder(tclx.media.EnTCLDtsLogoType.values(), com.ralsadex.tvmanager.vo.EnTCLDtsLogoType.values());
        assertSameOrder(tclx.media.EnTCLDtsStreamType.values(), com.ralsadex.tvmanager.vo.EnTCLDtsStreamType.values());
        assertSameOrder(tclx.media.EnTCLDoblyMS12SettingType.values(), com.ralsadex.tvmanager.vo.EnTCLDoblyMS12SettingType.values());
        assertSameOrder(tclx.media.EnTCLAudioFunctionType.values(), com.ralsadex.tvmanager.vo.EnTCLAudioFunctionType.values());
        assertSameOrder(TvPqManager.EnPQDemoMode.values(), com.ralsadex.tvmanager.vo.EnTCLPQDemoMode.values());
        assertSameOrder(TvPqManager.EnInputColorFormat.values(), com.ralsadex.tvmanager.vo.EnTCLInputColorFormat.values());
        assertSameOrder(TvPqManager.EnInputColorRange.values(), com.ralsadex.tvmanager.vo.EnTCLInputColorRange.values());
        assertEquals(TvPqManager.EnVideoEotfMode.values().length, com.ralsadex.tvmanager.vo.EnTCLVideoEotfMode.values().length);
        assertEquals(TvPqManager.EnVideoReferenceStandard.values().length,
                com.ralsadex.tvmanager.vo.EnTCLVideoReferenceStandard.values().length);
        assertEquals(com.ralsadex.tv.display.TvDisplayManager.EnMuteLevel.values().length,
                com.ralsadex.tvmanager.vo.EnTCLVideoMuteLevel.values().length);
        // Picture modes are sent as ids that index the firmware enum.
        int[] ids = {0, 1, 3, 12, 16, 17, 31, 32};
        String[] names = {"STANDARD", "VIVID", "STUDIO", "PHOTO", "HDR10_STANDARD", "HDR10_BRIGHT", "HLG_STANDARD", "HLG_BRIGHT"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("EN_TCL_" + names[i], com.ralsadex.tvmanager.vo.EnTCLPictureMode.values()[ids[i]].name());
        }
    }

    /**
     * Strips one leading prefix from each name so the two naming styles compare equal. The
     * alternation tries the longer prefix first, so a name that carries it loses all of it rather
     * than only the shorter part.
     */
    private static void assertSameOrder(Enum<?>[] code, Enum<?>[] firmware) {
        List<String> a = new ArrayList<>();
        List<String> b = new ArrayList<>();
        for (Enum<?> e : code) {
            a.add(e.name().replaceFirst("^EN_TCL_|^EN_", ""));
        }
        for (Enum<?> e : firmware) {
            b.add(e.name().replaceFirst("^EN_TCL_|^EN_", ""));
        }
        // List equality checks both the order and the number of constants.
        assertEquals(a, b);
    }
}
