/*
 * Robolectric tests of the media scan cache. The first test checks the per-root complete flag kept
 * by DataBaseStragety in its database, how it matches paths under a root, and that removing or
 * clearing a folder deletes only the matching rows. The second feeds file messages to a
 * UsbScanClass handler on the main looper, saves a folder item, and checks that cache queries
 * return that item until clearCache drops it together with its files. Both tests call Utils.init
 * and AppCustomer.initOnApplicationCreate before building any scanner class.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.stargety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.data.OnFileChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.room.resourceData.ResourceDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The scan cache: a root whose scan was saved completely is read from MediaScan.db, until it is cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheRootsTest {
    @Test
    public void completeRootsComeFromTheDatabaseUntilCleared() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppCustomer.initOnApplicationCreate(app);
        // Two type-8 rows sit in sibling folders, music and music2, whose names share a prefix.
        DataBaseStragety stragety = new DataBaseStragety(app);
        MediaFileItem song = new MediaFileItem();
        song.setPath("/storage/USB1/music/a.mp3");
        song.setTitle("a.mp3");
        song.setFileType(8);
        ResourceDataBase.getDatabase(app).MediaFileItemDao().insert(song);
        MediaFileItem other = new MediaFileItem();
        other.setPath("/storage/USB1/music2/c.mp3");
        other.setTitle("c.mp3");
        other.setFileType(8);
        ResourceDataBase.getDatabase(app).MediaFileItemDao().insert(other);

        // A root is not complete until it is marked; once /storage/USB1 is marked, a path below it
        // counts as complete too.
        assertFalse(stragety.getSaveComlete("/storage/USB1"));
        stragety.setSaveComplete("/storage/USB1", true);
        assertTrue(stragety.getSaveComlete("/storage/USB1/music"));
        // Neither USB2 nor USB10 matches, so the match is on whole path segments, not on a plain
        // string prefix.
        assertFalse(stragety.getSaveComlete("/storage/USB2"));
        assertFalse(stragety.getSaveComlete("/storage/USB10"));
        // A new process knows the complete root from the database alone.
        assertTrue(new DataBaseStragety(app).getSaveComlete("/storage/USB1"));

        // Removing a folder keeps the rows of a sibling whose name begins the same.
        stragety.removeFileForDataBase("/storage/USB1/music");
        // Removing /storage/USB1/music must leave the row under /storage/USB1/music2.
        assertNotNull(ResourceDataBase.getDatabase(app).MediaFileItemDao().queryItem(8, "/storage/USB1/music2/c.mp3"));

        // clearData resets the flag, so a fresh instance reads it as incomplete, and it also
        // removes every type-8 row under the root.
        stragety.clearData("/storage/USB1");
        assertFalse(new DataBaseStragety(app).getSaveComlete("/storage/USB1"));
        assertTrue(ResourceDataBase.getDatabase(app).MediaFileItemDao().queryList(8, "/storage/USB1").isEmpty());
    }

    @Test
    public void clearingAFolderDropsAllItsCachedFilesAndASavedFolderKeepsItsCount() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppCustomer.initOnApplicationCreate(app);
        List<MediaFileItem> result = new ArrayList<>();
        // Only onQueryFileResult is recorded, and it replaces the list each time so that it always
        // holds the latest result.
        UsbScanClass scanner = new UsbScanClass(app, new OnFileChangeListener() {
            @Override public void onQueryFileStart(String filePath) {}
            @Override public void onQueryFileAppend(MediaFileItem item) {}
            @Override public void onQueryFileAppend(List<MediaFileItem> items) {}
            @Override public void onFileRemoved(MediaFileItem item, int position) {}
            @Override public void onQueryFileResult(List<MediaFileItem> items) {
                result.clear();
                result.addAll(items);
            }
            @Override public void onQueryFileEnd(String filePath) {}
            @Override public void onError(Exception exception) {}
        }, new Handler(Looper.getMainLooper()), "/storage/USB1", "/storage/USB1", new ScanStragety(app));
        // Sends one message with what 8 and a file bundle entry to the scanner's handler for each
        // audio file; the idle call below runs them on the main looper.
        for (String name : new String[] {"a.mp3", "b.mp3"}) {
            Message msg = Message.obtain(scanner.getHandler(), 8);
            msg.getData().putString("file", "/storage/USB1/music/" + name);
            msg.sendToTarget();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The saved folder item reports two children, matching the two files sent above.
        MediaFileItem music = new MediaFileItem();
        music.setTitle("music");
        music.setPath("/storage/USB1/music");
        music.setFileType(16);
        music.setSubCount(2);
        scanner.updateWhenDbSaved(music);

        // Repeated queries reuse the saved folder item without counting its files again.
        scanner.getDataFromCache(8, "/storage/USB1", 0);
        // After two queries the result holds only the saved folder item itself, the same instance,
        // and its count is still 2, not doubled.
        scanner.getDataFromCache(8, "/storage/USB1", 0);
        assertEquals(1, result.size());
        assertSame(music, result.get(0));
        assertEquals(2, music.getSubCount());

        // Clearing the folder removes it and its files from the cache, so the next query returns
        // nothing.
        scanner.clearCache(music);
        scanner.getDataFromCache(8, "/storage/USB1", 0);
        assertEquals(0, result.size());
    }
}
