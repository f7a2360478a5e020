/*
 * Starts a small local DLNA server and finds it through the RemoteController's control point on
 * the loopback interface. It then browses the server's folders with MediaServiceDeviceItem and
 * checks each item's type, URL and size. After the server stops, the test expects the device to
 * read offline and to browse empty. A second test parses raw SSDP replies without any network.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.multiscreen.controller.RemoteController;
import com.ralsadex.ui_mediaCenter.host.MiniDlna;

import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.ssdp.SSDPPacket;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Discovery and browsing of a DLNA server through the program's control point and content items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DlnaRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MiniDlna server;

    @After
    public void tearDown() throws Exception {
        // The controller is shared through getInstance, so it is stopped to keep its search
        // threads out of the next test.
        RemoteController.getInstance().stopController();
        // Cleared so later tests search on every interface again.
        System.clearProperty(ControlPoint.SEARCH_INTERFACE);
        if (server != null) {
            server.stop();
        }
    }

    /** Searches until the server answers (up to 12 s), as DlnaDeviceService does every pass. */
    static Device find(RemoteController rmc, String name) throws InterruptedException {
        // Three passes, each a search followed by a 4 s wait; returns the first device with the
        // exact friendly name, or null.
        for (int i = 0; i < 3; i++) {
            rmc.search();
            Thread.sleep(4000);
            DeviceList list = rmc.getDeviceList();
            for (int j = 0; j < list.size(); j++) {
                if (name.equals(list.getDevice(j).getFriendlyName())) {
                    return list.getDevice(j);
                }
            }
        }
        return null;
    }

    private static BaseContentItem child(BaseContentItem[] items, String name) {
        for (BaseContentItem item : items) {
            if (name.equals(item.getFriendlyName())) {
                return item;
            }
        }
        // Fails with the name of the missing item, so a browse miss reads clearly in the report.
        throw new AssertionError("no " + name);
    }

    @Test
    public void serverFoundBrowsedAndGoneWhenStopped() throws Exception {
        server = new MiniDlna(tmp.newFolder("dlna")).start();
        // Limits the control point's search to loopback, where the server listens; it is set
        // before the controller starts.
        System.setProperty(ControlPoint.SEARCH_INTERFACE, "127.0.0.1");
        RemoteController rmc = RemoteController.getInstance();
        rmc.startController();
        Device device = find(rmc, MiniDlna.FRIENDLY_NAME);
        assertNotNull("server found", device);
        assertEquals("urn:schemas-upnp-org:device:MediaServer:1", device.getDeviceType());
        assertEquals("127.0.0.1", device.getSSDPPacket().getRemoteAddress());

        // Root folders, then each folder's item with its type, title and URL on the server.
        MediaNodeItem[] root = new MediaServiceDeviceItem(null, device).getChilds();
        List<String> names = new ArrayList<>();
        for (MediaNodeItem item : root) {
            names.add(item.getFriendlyName());
            assertEquals(BaseContentItem.FOLDER_TYPE, item.getFileType());
        }
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("Movies", "Photos", "Music")));
        // Each row holds a root folder, an item title and the expected type code of that item.
        String[][] expected = {{"Movies", "clip", "1"}, {"Photos", "photo", "2"}, {"Music", "tone", "3"}};
        for (String[] e : expected) {
            // Looks up the folder in the root, browses it, then finds the item by title.
            BaseContentItem item = child(child(root, e[0]).getChilds(), e[1]);
            assertEquals(Integer.parseInt(e[2]), item.getType());
            assertFalse(item.isDirectory());
            assertTrue(item.getUrl(), item.getUrl().startsWith("http://127.0.0.1:" + server.port() + "/"));
            assertTrue(item.getSize() > 0);
        }
        assertTrue(rmc.isDeviceOnline(device.getUDN(), 1, 3500));

        server.stop();
        assertFalse(rmc.isDeviceOnline(device.getUDN(), 1, 3500));
        // Browsing a stopped server gives an empty array rather than failing.
        assertEquals(0, new MediaServiceDeviceItem(null, device).getChilds().length);
    }

    @Test
    public void searchAnswerReadWithLeaseAndLocation() {
        SSDPPacket p = new SSDPPacket("10.0.0.5", "HTTP/1.1 200 OK\r\ncache-control: max-age = 130\r\n"
                + "Location: http://10.0.0.5:8200/rootDesc.xml\r\nST: upnp:rootdevice\r\n\r\n");
        assertTrue(p.isSearchResponse());
        // The lease comes from max-age even with spaces around the equals sign.
        assertEquals(130, p.getLeaseTime());
        assertEquals("http://10.0.0.5:8200/rootDesc.xml", p.getLocation());
        // A reply without a USN header reads as an empty string, not null.
        assertEquals("", p.getUSN());
        SSDPPacket notify = new SSDPPacket("10.0.0.5", "NOTIFY * HTTP/1.1\r\nNT: upnp:rootdevice\r\n\r\n");
        assertFalse(notify.isSearchResponse());
        // Without a cache-control header the lease falls back to 1800 seconds.
        assertEquals(1800, notify.getLeaseTime());
    }
}
