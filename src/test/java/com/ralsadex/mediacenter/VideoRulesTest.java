/*
 * Robolectric tests that check several media-center video rules against shadowed Android players.
 * They cover how each PlayType walks a list of MediaBean paths, how BookMarkDB caps and finds
 * saved positions, and which code MediaCenterVideoController passes to its callback for each
 * MediaPlayer error. The last test checks when TPlayerDelegate adds the 8K header to a data
 * source. The helpers below register shadow metadata and media info, and use reflection to reach
 * the SDK MediaPlayer inside the delegate. The 8K test clears the VideoAttributesUtils singleton
 * after each property change so that a fresh instance reads the new value.
 */
package com.ralsadex.mediacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.mediacenter.entity.ErrorConsts;
import com.ralsadex.mediacenter.interfaces.IMediaPlayerDelegate;
import com.ralsadex.mediacenter.interfaces.IVideoPlayCallback;
import com.ralsadex.mediacenter.playercompat.MediaCenterVideoController;
import com.ralsadex.mediacenter.playercompat.PlayType;
import com.ralsadex.mediacenter.tplayer.BookMarkDB;
import com.ralsadex.mediacenter.tplayer.TPlayerDelegate;
import com.ralsadex.mediacenter.tplayer.VideoAttributesUtils;
import com.ralsadex.platforminfo.PlatformImplUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules the video jobs rest on: play order, bookmarks, error codes, the 8K source header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoRulesTest {
    /**
     * Index that the sequence PlayType reports once playNext has run past the last item.
     */
    private static final int END = 2231;

    /**
     * Builds n beans whose paths are /v/0.mp4 to /v/(n-1).mp4, so each assertion can name the item
     * it expects by path.
     */
    private static List<MediaBean> list(int n) {
        List<MediaBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            MediaBean bean = new MediaBean();
            bean.mPath = "/v/" + i + ".mp4";
            list.add(bean);
        }
        return list;
    }

    @Test
    public void playTypesOrderTheList() {
        // With three items, playing index 2 and then asking for the next returns null and moves
        // the index to END; from index 0, previous returns null.
        PlayType sequence = PlayType.Factory.create(PlayType.MEDIA_SEQUENCE_PLAY, list(3));
        sequence.play(2);
        assertNull("sequence ends after the last", sequence.playNext(false));
        assertEquals(END, sequence.getCurrentMediaIndex());
        sequence.play(0);
        assertNull("nothing before the first", sequence.playPrevious(true));

        // Single repeat with false gives the current item again (1 stays 1), while true moves on
        // (1 goes to 2).
        PlayType repeatOne = PlayType.Factory.create(PlayType.MEDIA_SINGLE_REPEAT_PLAY, list(3));
        repeatOne.play(1);
        assertEquals("/v/1.mp4", repeatOne.playNext(false).mPath);
        assertEquals("/v/2.mp4", repeatOne.playNext(true).mPath);

        // Cycle wraps both ways: from 2, next gives 0, and from 0, previous gives 2.
        PlayType cycle = PlayType.Factory.create(PlayType.MEDIA_CYCLE_PLAY, list(3));
        cycle.play(2);
        assertEquals("/v/0.mp4", cycle.playNext(false).mPath);
        assertEquals("/v/2.mp4", cycle.playPrevious(true).mPath);

        // Single play ends after its file when passed false, but the same call with true goes on
        // to the next item.
        PlayType single = PlayType.Factory.create(PlayType.MEDIA_SINGLE_PLAY, list(3));
        single.play(0);
        assertNull("single stops after its file", single.playNext(false));
        single.play(0);
        assertEquals("/v/1.mp4", single.playNext(true).mPath);

        // For random play, the index announced by getNextMediaIndex must differ from the current
        // one and must be the item that playNext then returns.
        PlayType random = PlayType.Factory.create(PlayType.MEDIA_RANDOM_PLAY, list(4));
        random.play(1);
        int announced = random.getNextMediaIndex();
        assertNotEquals(1, announced);
        assertEquals("the announced next is the one played", "/v/" + announced + ".mp4", random.playNext(false).mPath);
    }

    @Test
    public void bookmarksAreCappedAndFoundByPath() {
        // The bookmark store is a singleton bound to the Robolectric application, and each insert
        // is preceded by refreshListBeforInsert.
        BookMarkDB db = BookMarkDB.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 51; i++) {
            db.refreshListBeforInsert();
            db.insert("v" + i, "/v/" + i + ".mp4", 1000 + i, 60000);
        }
        // After 51 inserts the first one is evicted and 50 rows remain, so the table is capped at
        // 50 with the oldest dropped first.
        assertFalse("the oldest went", db.isUrlInBookmark("/v/0.mp4"));
        assertEquals(50, android.database.DatabaseUtils.queryNumEntries(db.getWritableDatabase(), "bookmark"));
        // Entry i was saved at position 1000 + i, so /v/50.mp4 reads back 1050; a path that was
        // never saved reads back 0.
        assertEquals(1050, db.getPosFromDB("/v/50.mp4"));
        assertEquals(0, db.getPosFromDB("/v/none.mp4"));
        // Deleting by path removes the entry, so the lookup fails afterwards.
        db.delete("/v/50.mp4");
        assertFalse(db.isUrlInBookmark("/v/50.mp4"));
    }

    @Test
    public void playerErrorsMapToTheCodesTheScreenShows() {
        // A dynamic Proxy stands in for the callback and records the arguments of every
        // onVideoPlayError call, so each one can be checked in order.
        MediaCenterVideoController controller = new MediaCenterVideoController(RuntimeEnvironment.getApplication());
        List<Object[]> errors = new ArrayList<>();
        controller.setCallback((IVideoPlayCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IVideoPlayCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onVideoPlayError")) {
                        errors.add(args);
                    }
                    return null;
                }));
        // Each row holds the what code, the extra code and the first argument the callback must
        // receive; an extra such as 12345 that matches no known code falls to -6.
        int[][] cases = {
                {MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED, -2},
                {MediaPlayer.MEDIA_ERROR_UNKNOWN, ErrorConsts.ERROR_IO, -3},
                {MediaPlayer.MEDIA_ERROR_UNKNOWN, ErrorConsts.ERROR_UNKNOWN_HOST, -7},
                {MediaPlayer.MEDIA_ERROR_UNKNOWN, ErrorConsts.unknown_audio_format, -4},
                {MediaPlayer.MEDIA_ERROR_UNKNOWN, 12345, -6},
                {MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0, -9},
                {ErrorConsts.media_player_unknown_exception_38, 0, -19},
                {ErrorConsts.mtk_media_info_intterupted, 0, 4000},
        };
        // onError is called with a null player, so the mapping must depend only on the what and
        // extra values.
        for (int[] c : cases) {
            controller.onError(null, c[0], c[1]);
        }
        // Each onError call produces exactly one error callback.
        assertEquals(cases.length, errors.size());
        for (int i = 0; i < cases.length; i++) {
            assertEquals("what " + cases[i][0] + " extra " + cases[i][1], cases[i][2], errors.get(i)[0]);
        }
        // The second callback argument is true for MEDIA_ERROR_SERVER_DIED (row 5) and false for
        // an unsupported extra (row 0).
        assertEquals("a dead server does not skip to the next file", true, errors.get(5)[1]);
        assertEquals(false, errors.get(0)[1]);
    }

    @Test
    public void only8kFilesOnAn8kTvGetTheHeader() throws Exception {
        // Three empty files share one codec: 7680x4320, 1920x1080, and one whose width cannot be
        // parsed as a number.
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.mp4");
        File small = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.mp4");
        File odd = new File(RuntimeEnvironment.getApplication().getCacheDir(), "odd.mp4");
        meta(big, "7680", "4320", "video/HEVC");
        meta(small, "1920", "1080", "video/HEVC");
        meta(odd, "wide", "4320", "video/HEVC");
        // Turns on 8K support and clears the cached VideoAttributesUtils instance so that the next
        // one reads the property again.
        PlatformImplUtil.getInstance().setSystemProperties("vendor.sys.tcl.support_8k_frc", "true");
        ReflectionHelpers.setStaticField(VideoAttributesUtils.class, "mInstance", null);
        TPlayerDelegate delegate = new TPlayerDelegate(RuntimeEnvironment.getApplication(), IMediaPlayerDelegate.MediaType.VIDEO);
        // The header map that only an 8K file on an 8K-capable platform should be prepared with.
        Map<String, String> header = new HashMap<>();
        header.put("IS8KCONTENT.FEATURE", "1");

        // The 7680x4320 file is opened with the header; the 1080p file and the unreadable width
        // are opened without it.
        delegate.prepare(bean(big));
        assertEquals(DataSource.toDataSource(big.getPath(), header), shadowPlayer(delegate).getDataSource());
        delegate.prepare(bean(small));
        assertEquals(DataSource.toDataSource(small.getPath()), shadowPlayer(delegate).getDataSource());
        delegate.prepare(bean(odd));
        assertEquals("a size that cannot be read is not 8K", DataSource.toDataSource(odd.getPath()),
                shadowPlayer(delegate).getDataSource());

        // With the property set to false and the singleton cleared again, even the 7680x4320 file
        // gets no header.
        PlatformImplUtil.getInstance().setSystemProperties("vendor.sys.tcl.support_8k_frc", "false");
        ReflectionHelpers.setStaticField(VideoAttributesUtils.class, "mInstance", null);
        delegate.prepare(bean(big));
        assertEquals("no header where the TV has no 8K", DataSource.toDataSource(big.getPath()),
                shadowPlayer(delegate).getDataSource());
    }

    /**
     * Creates the file and registers its width, height and the codec under key 55 with the
     * metadata shadow.
     */
    private static void meta(File file, String width, String height, String codec) throws Exception {
        file.createNewFile();
        DataSource source = DataSource.toDataSource(file.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
        ShadowMediaMetadataRetriever.addMetadata(source, 55, codec);
        // Media info (duration 1000, no preparation delay) is registered for both the plain source
        // and the header source, because the player shadow looks info up by the exact DataSource,
        // so prepare works whichever one the delegate picks.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        Map<String, String> header = Collections.singletonMap("IS8KCONTENT.FEATURE", "1");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath(), header), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Wraps a file path in a MediaBean, the only field prepare needs here.
     */
    private static MediaBean bean(File file) {
        MediaBean bean = new MediaBean();
        bean.mPath = file.getPath();
        return bean;
    }

    /**
     * Walks getTMediaPlayer, then its mMediaPlayer field, then mSdkPlayer to reach the framework
     * MediaPlayer and its shadow; a change to either field name breaks this.
     */
    private static ShadowMediaPlayer shadowPlayer(TPlayerDelegate delegate) {
        Object wrapper = ReflectionHelpers.getField(delegate.getTMediaPlayer(), "mMediaPlayer");
        MediaPlayer player = ReflectionHelpers.getField(wrapper, "mSdkPlayer");
        return org.robolectric.shadow.api.Shadow.extract(player);
    }
}
