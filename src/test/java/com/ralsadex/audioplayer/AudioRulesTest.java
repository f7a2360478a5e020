/*
 * Uses Robolectric to check how Lyric turns an LRC file into timed sentences, which files
 * AudioFileExtensionFilter accepts, and that LockArrayList takes parallel adds while other threads
 * iterate over it. The parse helper writes text in a given charset to a temporary file and passes
 * Lyric a callback whose list and name it keeps.
 */
package com.ralsadex.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.audioplayer.audioparse.AudioFileExtensionFilter;
import com.ralsadex.audioplayer.util.LockArrayList;
import com.ralsadex.common.mediaplayer.aidl.Sentence;
import com.ralsadex.mediacenter.entity.Lyric;
import com.ralsadex.mediacenter.entity.PlayListItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The rules the audio jobs rest on: LRC parsing, the folder filter and the shared play list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The callback has run by the time the constructor returns, since the name is checked right
     * afterwards; the list it returns may be null.
     */
    private List<Sentence> parse(String text, String charset) throws Exception {
        File lrc = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(lrc)) {
            out.write(text.getBytes(Charset.forName(charset)));
        }
        AtomicReference<List<Sentence>> result = new AtomicReference<>();
        AtomicReference<String> name = new AtomicReference<>();
        new Lyric(lrc, new PlayListItem("", "", 1000, true), (list, musicName) -> {
            result.set(list);
            name.set(musicName);
        }, "song");
        assertEquals("song", name.get());
        return result.get();
    }

    @Test
    public void lrcLinesAreSortedWithSeveralStampsAndOffset() throws Exception {
        // The +500 offset is subtracted from each stamp. A line with two stamps gives two
        // sentences, while the tags and the unstamped line give none, and the sentences are sorted
        // by time. So 05.00 gives 4500, 10.5 gives 10000 (.5 counts as 500 ms), 20.50 gives 20000
        // and 30 gives 29500. Each sentence ends where the next one begins, and the last ends at
        // Long.MAX_VALUE.
        List<Sentence> s = parse("[ti:Title]\n[ar:Singer]\n[offset:+500]\n"
                + "[00:20.50]third\n[00:05.00][00:30]chorus\n[00:10.5]second\nno stamp\n", "UTF-8");
        assertEquals(4, s.size());
        assertEquals("chorus", s.get(0).getContent());
        assertEquals(4500, s.get(0).getFromTime());
        assertEquals(10000, s.get(0).getToTime());
        assertEquals("second", s.get(1).getContent());
        assertEquals(10000, s.get(1).getFromTime());
        assertEquals("third", s.get(2).getContent());
        assertEquals(20000, s.get(2).getFromTime());
        assertEquals("chorus", s.get(3).getContent());
        assertEquals(29500, s.get(3).getFromTime());
        assertEquals(Long.MAX_VALUE, s.get(3).getToTime());
    }

    @Test
    public void lrcInGbkAndWithoutTimedLines() throws Exception {
        // GBK bytes decode to the same two characters. A file with tags and plain text but no
        // stamped line yields a null list.
        List<Sentence> s = parse("[00:01.00]\u4f60\u597d\n", "GBK");
        assertEquals("\u4f60\u597d", s.get(0).getContent());
        assertNull(parse("[ti:only tags]\nplain text\n", "UTF-8"));

        // The starting list is non-null, so the null result proves the callback is called with
        // null for a missing file, even when the play-list item is null.
        AtomicReference<List<Sentence>> result = new AtomicReference<>(new ArrayList<>());
        new Lyric(new File(folder.getRoot(), "missing.lrc"), null, (list, n) -> result.set(list), "x");
        assertNull(result.get());
    }

    @Test
    public void folderFilterTakesAudioFilesOnly() throws Exception {
        // Extensions match regardless of case. Other extensions, a bare name mp3 without a dot,
        // and folders are all refused.
        AudioFileExtensionFilter filter = new AudioFileExtensionFilter();
        assertTrue(filter.accept(folder.newFile("a.MP3")));
        assertTrue(filter.accept(folder.newFile("b.flac")));
        assertFalse(filter.accept(folder.newFile("c.mp4")));
        assertFalse(filter.accept(folder.newFile("mp3")));
        assertFalse(filter.accept(folder.newFolder("d.mp3")));
    }

    @Test
    public void lockArrayListSurvivesConcurrentWritersAndReaders() throws Exception {
        LockArrayList<Integer> list = new LockArrayList<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            // Threads 0 and 2 each add 5000 values, while threads 1 and 3 iterate over the list.
            final boolean writer = t % 2 == 0;
            threads[t] = new Thread(() -> {
                try {
                    for (int i = 0; i < 5000; i++) {
                        if (writer) {
                            list.add(i);
                        } else {
                            int sum = 0;
                            for (Integer v : list) {
                                sum += v;
                            }
                        }
                    }
                } catch (ConcurrentModificationException | ArrayIndexOutOfBoundsException e) {
                    failure.set(e);
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // No reader hits a concurrent-modification or index error, and the 2 × 5000 adds leave
        // exactly 10000 entries.
        assertNull(failure.get());
        assertEquals(10000, list.size());
    }
}
