package com.ralsadex.ui_mediaCenter.media_scanner.stargety;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.room.resourceData.ResourceDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The scan cache: a root whose scan was saved completely is read from MediaScan.db, until it is cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheRootsTest {
    @Test
    public void completeRootsComeFromTheDatabaseUntilCleared() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppCustomer.initOnApplicationCreate(app);
        DataBaseStragety stragety = new DataBaseStragety(app);
        MediaFileItem song = new MediaFileItem();
        song.setPath("/storage/USB1/music/a.mp3");
        song.setTitle("a.mp3");
        // The item uses file type 8, the type queried for emptiness after clearing.
        song.setFileType(8);
        ResourceDataBase.getDatabase(app).MediaFileItemDao().insert(song);

        // A root counts as complete only once setSaveComplete has marked it.
        assertFalse(stragety.getSaveComlete("/storage/USB1"));
        stragety.setSaveComplete("/storage/USB1", true);
        // A complete root covers paths below it, such as /storage/USB1/music, but not a sibling
        // root.
        assertTrue(stragety.getSaveComlete("/storage/USB1/music"));
        assertFalse(stragety.getSaveComlete("/storage/USB2"));
        // A new process knows the complete root from the database alone.
        assertTrue(new DataBaseStragety(app).getSaveComlete("/storage/USB1"));

        // clearData removes both the complete mark and the stored items under the root.
        stragety.clearData("/storage/USB1");
        assertFalse(new DataBaseStragety(app).getSaveComlete("/storage/USB1"));
        assertTrue(ResourceDataBase.getDatabase(app).MediaFileItemDao().queryList(8, "/storage/USB1").isEmpty());
    }
}
