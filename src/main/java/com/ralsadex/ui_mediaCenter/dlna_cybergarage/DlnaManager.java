/*
 * Process-wide holder of a UPnP media controller and renderer, both created in the constructor,
 * plus static slots for the renderer and media server the app currently uses. getInstance returns
 * one lazily created instance through the holder class. The constructor is also public, but the
 * static current-device fields are shared by every instance.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.std.av.controller.MediaController;
import org.cybergarage.upnp.std.av.renderer.MediaRenderer;
import org.cybergarage.upnp.std.av.server.MediaServer;

public class DlnaManager {

    private static final String RENDERER_NAME = "Smart display";
    private static final String SERVER_NAME = "Smart Media Server";
    private static final String SHARE_VEDIO_DIR_NAME = "Video";
    private static final String SHARE_VEDIO_DIR_NAME1 = "My Videos";
    private static final String SHARE_PICTURE_DIR_NAME = "DCIM";
    private static final String SHARE_PICTURE_DIR_NAME1 = "Pictures";
    private static final String SHARE_PICTURE_DIR_NAME2 = "My Pictures";
    private static final String SHARE_MUSIC_DIR_NAME = "Music";
    private static final String SHARE_MUSIC_DIR_NAME1 = "My Music";
    private static final String SHARE_DOWNLOAD_DIR_NAME = "download";
    private static final String SHARE_BLUETOOTH_DIR_NAME = "bluetooth";

    private MediaController mediaController;
    private MediaServer mediaServer;
    private MediaRenderer mediaRenderer;
    private DeviceList rendererList;

    public static DlnaManager getInstance() {
        return DlnaManagerHolder.instance;
    }

    private static class DlnaManagerHolder {
        /**
         * The JVM initializes this on the first getInstance call, which makes creation thread-safe
         * without locking.
         */
        static DlnaManager instance = new DlnaManager();
    }

    /**
     * mediaServer is never created here, so stopMediaServer() does nothing while it is unassigned.
     */
    public DlnaManager() {
        mediaController = new MediaController();
        mediaRenderer = new MediaRenderer();
    }

    public void stopMediaServer() {
        if (mediaServer != null) {
            mediaServer.stop();
        }
    }

    public void stopMediaRenderer() {
        mediaRenderer.stop();
    }

    public MediaController getMediaController() {
        // Recreates the controller after stopMediaController has set it to null, so callers always
        // get one.
        if (mediaController == null) {
            mediaController = new MediaController();
        }
        return mediaController;
    }

    public MediaRenderer getMediaRenderer() {
        return mediaRenderer;
    }

    public void stopMediaController() {
        if (mediaController != null) {
            // Setting it to null after stop lets getMediaController build a fresh controller on
            // next use.
            mediaController.stop();
            mediaController = null;
        }
    }
    public DeviceList getRendererDeviceList() {
        if (null != mediaController) {
            // Refreshes the cached list only while a controller exists; otherwise it returns the
            // last fetched list, or null if none was ever fetched.
            rendererList = mediaController.getRendererDeviceList();
        }
        return rendererList;
    }

    private static Device currentRender;

    public static Device getCurrentRenderer() {
        return currentRender;
    }

    /**
     * Plain static slots with no locking or validation; they hold whatever callers last set,
     * including null.
     */
    public static void setCurrentRenderer(Device renderer) {
        currentRender = renderer;
    }

    private static Device currentNetServer; //连接了的服务器设备

    public static Device getCurrentNetServer() {
        return currentNetServer;
    }

    public static void setCurrentNetServer(Device netServer) {
        currentNetServer = netServer;
    }
}
