/*
 * Exercises ChapterStore's static file storage under a plain Application, so none of the app's
 * startup runs. One test writes a chapter for a book and chapter id pair, reads it back field by
 * field and deletes it. The other stores a book's chapter catalog parsed from JSON and reads it
 * back both as a list and as a map keyed by chapter id.
 */
package com.evveza.adreader.service.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.common.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Chapters and catalogs saved under the files dir, read back, and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChapterStoreTest {

    @Test
    public void savedChapterIsReadBackAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        ChapterContent content = new ChapterContent();
        content.setTitle("Chapter 1");
        content.setContent("It was a dark night.");
        content.setNextChapterId("1002");
        // Absent before the save, so the true that follows can only come from this save.
        assertFalse(ChapterStore.hasChapter(app, 1000, 1001));
        ChapterStore.saveChapter(app, 1000, 1001, content);

        assertTrue(ChapterStore.hasChapter(app, 1000, 1001));
        ChapterContent saved = ChapterStore.getChapter(app, 1000, 1001);
        assertEquals("Chapter 1", saved.getTitle());
        assertEquals("It was a dark night.", saved.getContent());
        assertEquals("1002", saved.getNextChapterId());
        // The same chapter id under another book gives null, because chapters are keyed by both
        // ids.
        assertNull(ChapterStore.getChapter(app, 2000, 1001));

        ChapterStore.deleteChapter(app, 1000, 1001);
        assertFalse(ChapterStore.hasChapter(app, 1000, 1001));
    }

    @Test
    public void catalogIsKeptPerBook() {
        Application app = RuntimeEnvironment.getApplication();
        // The TypeToken's generic type is what makes Gson build ChapterInfo elements rather than
        // plain maps.
        List<ChapterInfo> catalog = Util.Gson.fromJson(
                "[{\"chapterID\":11,\"chapterName\":\"One\"},{\"chapterID\":12,\"chapterName\":\"Two\"}]",
                new com.google.gson.reflect.TypeToken<List<ChapterInfo>>() {
                }.getType());
        // A book without a catalog gives null as a list but an empty map, as book 20 shows below.
        assertNull(ChapterStore.getChapterList(app, 10));
        ChapterStore.saveChapterList(app, 10, catalog);

        assertEquals(2, ChapterStore.getChapterList(app, 10).size());
        // Key 12 is the chapterID from the JSON, so the map is looked up by id, not by position.
        assertEquals("Two", ChapterStore.getChapterIndexMap(app, 10).get(12).getChapterName());
        assertTrue(ChapterStore.getChapterIndexMap(app, 20).isEmpty());
    }
}
