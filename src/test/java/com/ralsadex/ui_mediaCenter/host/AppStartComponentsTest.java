package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.ui_mediaCenter.main.MainApi;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The application starts in each of its processes (as the start boots it) and attaches that
 * process's components after the framework ones they depend on: common utils, ARouter (frame:mvp).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = HostActivityManager.class, qualifiers = Start.SCREEN)
public class AppStartComponentsTest {

    /**
     * The tag of each attach log line ends with one of these names; any other log line is ignored.
     */
    private static final List<String> COMPONENTS = List.of("MainApiImpl", "Video_playerApiImpl",
            "Picture_businessApiImpl", "Audio_playerApiImpl", "Pvr_playerApiImpl", "Bug_reporter_overseasApiImpl");

    /** The components that logged their attach, in order. */
    private static List<String> attached() {
        // The order follows the log, so the list shows the order the components attached in.
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            for (String name : COMPONENTS) {
                // A line counts only if its message is exactly "attach".
                if ("attach".equals(item.msg) && item.tag.endsWith(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    private static List<String> boot(String process) {
        // The process name picks which components attach, as in a real multi-process start.
        Application app = Host.boot(process);
        // The framework components ran first: the common utils know the application, ARouter is set up.
        assertSame(app, Utils.getApp());
        assertNotNull(ARouter.getInstance().build("/nas/activity/NASAddActivity;"));
        return attached();
    }

    /** The player's component, then the overseas crash reporter where the platform is an overseas one. */
    private static List<String> expected(String player) {
        // The order matters, because assertEquals compares lists element by element: the player
        // comes first, then the reporter.
        return AppCustomer.getInstance().getPlatform().isOverSea()
                ? List.of(player, "Bug_reporter_overseasApiImpl") : List.of(player);
    }

    @Test
    public void mainProcessAttachesTheMainComponent() {
        List<String> attached = boot(Host.PACKAGE);
        assertEquals(expected("MainApiImpl"), attached);
        // CA hands back one instance per API, so two lookups must be the same object.
        assertSame(CA.of(MainApi.class), CA.of(MainApi.class));
        assertEquals("MainApiImpl", CA.of(MainApi.class).getClass().getSimpleName());
    }

    @Test
    public void videoProcessAttachesTheVideoPlayer() {
        // The ":name" suffix is the platform's form for a named secondary process of the package.
        List<String> attached = boot(Host.PACKAGE + ":videoPlayer");
        assertEquals(expected("Video_playerApiImpl"), attached);
    }

    @Test
    public void pictureProcessAttachesThePicturePlayer() {
        List<String> attached = boot(Host.PACKAGE + ":picturePlayer");
        assertEquals(expected("Picture_businessApiImpl"), attached);
    }

    @Test
    public void audioProcessAttachesTheAudioPlayer() {
        List<String> attached = boot(Host.PACKAGE + ":audioPlayer");
        assertEquals(expected("Audio_playerApiImpl"), attached);
    }
}
