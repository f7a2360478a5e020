/*
 * Checks the rules the main screens rely on, each test using a fresh temporary directory: which
 * device tiles count as equal, how a file's extension maps to a type code, the two sort orders,
 * and the checks and listener events of FileOperator's copy and delete. The operator is built with
 * a data manager that runs posted work inline and a listener that turns each callback into a
 * string. That lets a test compare the exact sequence of events as soon as a call returns.
 */
package com.ralsadex.ui_mediaCenter.data_manager.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.ui_mediaCenter.host.HostStorage;
import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.room.resourceData.ResourceDataBase;
import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules the main screens rest on: device identity, file types, sorting and the copy checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainRulesTest {
    private File dir;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Each test gets its own directory, so files made by touch never carry over between tests.
        dir = Files.createTempDirectory("main-rules").toFile();
    }

    /**
     * Builds a tile from only the three fields the identity test varies; everything else stays at
     * its default.
     */
    private static DeviceItem device(int type, String title, String path) {
        DeviceItem item = new DeviceItem();
        item.setType(type);
        item.setTitle(title);
        item.setPath(path);
        return item;
    }

    @Test
    public void deviceIdentityKeepsTilesApart() {
        DeviceItem usb = device(3, "USB1", "/storage/USB1");
        DeviceItem sameUsb = device(3, "USB1", "/storage/USB1");
        // Only the category differs from usb, and the list must still contain sameUsb, so equality
        // leaves the free-space text out.
        sameUsb.setCategory("Free 1.0G / Total 8G");
        List<DeviceItem> tiles = new ArrayList<>(Arrays.asList(usb, device(7, "Add DLNA device", null),
                device(5, "Server A", ""), device(5, "Server B", "")));
        assertTrue(tiles.contains(sameUsb));
        // Type 8 matches no tile in the list, so this tile must not be found.
        assertFalse(tiles.contains(device(8, "Add NAS share", null)));
        // Same type and empty path but different titles, so the title takes part in identity for
        // these server tiles.
        assertNotEquals(device(5, "Server A", ""), device(5, "Server B", ""));
        // Removes the tile equal to Server B, taking the list from four tiles to three.
        assertTrue(tiles.remove(device(5, "Server B", "")));
        assertEquals(3, tiles.size());
    }

    @Test
    public void fileTypeFollowsTheExtension() throws Exception {
        File folder = new File(dir, "Movies");
        folder.mkdir();
        // Expected codes: directory 16, video 2, picture 4, audio 8, recording 32, anything else
        // 1. The upper-case MKV shows the extension is matched without regard to case.
        assertEquals(16, FileUtils.getFileType(folder));
        assertEquals(2, FileUtils.getFileType(touch("Trip.MKV")));
        assertEquals(4, FileUtils.getFileType(touch("cat.jpeg")));
        assertEquals(8, FileUtils.getFileType(touch("song.flac")));
        assertEquals(32, FileUtils.getFileType(touch("news.pvr")));
        assertEquals(1, FileUtils.getFileType(touch("notes.txt")));
        // Given as a name string, a hidden dot-file counts as other even with a video extension.
        assertEquals(1, FileUtils.getFileType(".hidden.mp4"));
    }

    @Test
    public void sortingPutsFoldersFirstThenNaturalThenPinyin() {
        List<MediaFileItem> items = Arrays.asList(item("北京.jpg", 4, "2021.3.7"), item("ep10.mp4", 2, "2021.3.9"),
                item("zoo", 16, "2020.1.1"), item("安.jpg", 4, "2022.1.1"), item("ep2.mp4", 2, "2021.3.8"));
        // Mode 2 puts the folder first, then sorts in natural order, so ep2 comes before ep10 even
        // though "1" sorts before "2" as text. The Chinese titles follow by pinyin, an before bei.
        assertEquals(Arrays.asList("zoo", "ep2.mp4", "ep10.mp4", "安.jpg", "北京.jpg"), titles(FileOperator.sort(items, 2)));
        // Mode 3 keeps the folder first despite its 2020 date, then goes newest first: 2022.1.1,
        // 2021.3.9, 2021.3.8, 2021.3.7.
        assertEquals(Arrays.asList("zoo", "安.jpg", "ep10.mp4", "ep2.mp4", "北京.jpg"), titles(FileOperator.sort(items, 3)));
    }

    @Test
    public void copyKeepsTheSpaceReserveAndRefusesExistingTargets() throws Exception {
        HostStorage.mountAtStart();
        String userPath = DeviceUtils.getSdcardUserPath();
        // The copy's target folder is the user path; it is created here so only the checks under
        // test can fail.
        new File(userPath).mkdirs();
        List<String> events = new ArrayList<>();
        FileOperator operator = new FileOperator(new InlineDataManager(), new RecordingListener(events),
                RuntimeEnvironment.getApplication());
        MediaFileItem source = MediaFileItem.createItem(touch("clip.mp4"));

        ShadowStatFs.registerStats(userPath, 100000, 25000, 25000); // 100 MB free, below the 200 MB reserve
        operator.copy(false, source, 2);
        // The low-space case: the source is present and there is no target yet, so the listener
        // gets error code 4 with copy's operation type 1.
        assertEquals("error 1 4", events.remove(0));

        touch(new File(userPath, "clip.mp4"));
        // Error 2 is expected even though space is still short, so the existing-target check comes
        // before the space check.
        operator.copy(false, source, 2);
        assertEquals("error 1 2", events.remove(0));

        new File(dir, "clip.mp4").delete();
        // With the source deleted and the target still there, error 3 is reported, so the
        // missing-source check comes first of the three.
        operator.copy(false, source, 2);
        assertEquals("error 1 3", events.remove(0));

        // With the reserve free the file is copied, with its progress.
        AppCustomer.initOnApplicationCreate(RuntimeEnvironment.getApplication());
        new File(userPath, "clip.mp4").delete();
        MediaFileItem other = MediaFileItem.createItem(touch("other.mp4"));
        ShadowStatFs.registerStats(userPath, 1000000, 500000, 500000); // 2 GB free
        operator.copy(false, other, 2);
        // Only the first and last events are checked; progress calls are not recorded, so nothing
        // can sit between them.
        assertEquals("start 1", events.get(0));
        assertEquals("end 1", events.get(events.size() - 1));
        // The copy lands in the user path under the source's own name.
        assertTrue(new File(userPath, "other.mp4").exists());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndItsCacheRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppCustomer.initOnApplicationCreate(app);
        List<String> events = new ArrayList<>();
        FileOperator operator = new FileOperator(new InlineDataManager(), new RecordingListener(events), app);
        File clip = touch("clip.mp4");
        MediaFileItem item = MediaFileItem.createItem(clip);
        // Puts the item in the cache table so the test can see delete remove its row too.
        ResourceDataBase.getDatabase(app).MediaFileItemDao().insert(item);

        // With true the operator only asks, through onConfirm with delete's type 4, and leaves the
        // file in place.
        operator.delete(true, item, 2);
        assertEquals(Arrays.asList("confirm 4"), events);
        assertTrue(clip.exists());

        // With false it deletes at once, reporting start and end but no second confirm.
        operator.delete(false, item, 2);
        assertEquals(Arrays.asList("confirm 4", "start 4", "end 4"), events);
        assertFalse(clip.exists());
        // The row may go after delete returns, so this polls up to 50 times at 20 ms, about one
        // second, before the final check.
        for (int i = 0; i < 50 && ResourceDataBase.getDatabase(app).MediaFileItemDao().queryItem(2, clip.getPath()) != null; i++) {
            Thread.sleep(20);
        }
        assertEquals(null, ResourceDataBase.getDatabase(app).MediaFileItemDao().queryItem(2, clip.getPath()));
    }

    private File touch(String name) throws Exception {
        return touch(new File(dir, name));
    }

    /**
     * Writes 16 zero bytes so each test file exists and is not empty.
     */
    private static File touch(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        return file;
    }

    /**
     * A list item with only the fields the sort reads: title, type code and a dotted modification
     * date.
     */
    private static MediaFileItem item(String title, int type, String time) {
        MediaFileItem item = new MediaFileItem();
        item.setTitle(title);
        item.setFileType(type);
        item.setModifyTime(time);
        return item;
    }

    private static List<String> titles(List<MediaFileItem> items) {
        List<String> titles = new ArrayList<>();
        for (MediaFileItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** Runs posted work at once, so the operator's checks finish inside the call. */
    private static final class InlineDataManager extends DataManager {
        InlineDataManager() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void runOnWorkHandler(Runnable runnable) {
            runnable.run();
        }

        @Override
        public void runOnUiHandler(Runnable runnable) {
            runnable.run();
        }
    }

    /**
     * Records each callback as "kind optType", with the error code added for errors, into the list
     * the test reads.
     */
    private static final class RecordingListener implements OnOperateListener {
        private final List<String> events;

        RecordingListener(List<String> events) {
            this.events = events;
        }

        @Override
        public void onStart(int optType, Object item) {
            events.add("start " + optType);
        }

        @Override
        public void onConfirm(int optType, Object item, int filterMediaFileType) {
            events.add("confirm " + optType);
        }

        /**
         * Progress is left out so event positions stay fixed whatever the copy's size.
         */
        @Override
        public void onProcessing(int optType, Object item, int progress, String name) {
        }

        @Override
        public void onEnd(int optType, Object item) {
            events.add("end " + optType);
        }

        @Override
        public void onError(int optType, Object item, int errorCode, String errorMsg) {
            events.add("error " + optType + " " + errorCode);
        }
    }
}
