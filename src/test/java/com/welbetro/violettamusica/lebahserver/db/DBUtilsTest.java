/*
 * Checks DBUtils and the Freezer entity managers against the database. It covers saving, reading
 * back and deleting lyrics; the loved flag of opened songs; how conditions, groups, sorting and
 * limits combine; updates of objects that were never stored; and async selects. Small builders
 * create Lyric, OpenedSong and SavedSong values, and two helpers flatten results so the assertions
 * compare plain strings and ids.
 */
package com.welbetro.violettamusica.lebahserver.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welbetro.violettamusica.lebahserver.ScreenTestSupport;
import com.welbetro.violettamusica.lebahserver.db.dbModels.OpenedSong;
import com.welbetro.violettamusica.lebahserver.db.dbModels.OpenedSongEntityManager;
import com.welbetro.violettamusica.lebahserver.db.dbModels.SavedSong;
import com.welbetro.violettamusica.lebahserver.db.dbModels.SavedSongColumns;
import com.welbetro.violettamusica.lebahserver.db.dbModels.SavedSongEntityManager;
import com.welbetro.violettamusica.lebahserver.models.Lyric;

import fr.xebia.android.freezer.async.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The database is created by the app's Application (Freezer.onCreate), fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public class DBUtilsTest {

    @Test
    public void savesLyricsOnceListsDeletesThemAndTellsLovedSongs() {
        Lyric wings = lyric(1, 10, "Violetta", "Paper Wings", "Fold me wings from yesterday", "http://img/1.jpg");
        DBUtils.saveASong(wings);
        // Saving the same lyric twice must still leave one row, since the saved list below holds
        // id 1 only once.
        DBUtils.saveASong(wings);
        // A null image URL must come back as null; the string concatenation in describe renders it
        // as "null".
        DBUtils.saveASong(lyric(2, 11, "Vina Kartika", "Salt and Sugar", "A little of both is the recipe", null));

        assertTrue(DBUtils.isSaved(1));
        assertFalse(DBUtils.isSaved(3));
        Lyric one = DBUtils.getSavedSong(1);
        assertEquals("1|10|Paper Wings|Fold me wings from yesterday",
                one.getId() + "|" + one.getArtistId() + "|" + one.getTitle() + "|" + one.getLyric());
        // An id that was never saved gives null rather than an empty lyric.
        assertNull(DBUtils.getSavedSong(3));
        assertEquals(Arrays.asList(
                "1|10|Violetta|Paper Wings|Fold me wings from yesterday|http://img/1.jpg",
                "2|11|Vina Kartika|Salt and Sugar|A little of both is the recipe|null"), describe(DBUtils.getSavedSongs()));

        DBUtils.deleteSavedSong(1);
        assertEquals(Collections.singletonList("2|11|Vina Kartika|Salt and Sugar|A little of both is the recipe|null"),
                describe(DBUtils.getSavedSongs()));

        // Only a stored song with loved set to true counts; a stored unloved song and an id that
        // was never stored both give false.
        DBUtils.addOpenedSong(opened(5, true));
        DBUtils.addOpenedSong(opened(6, false));
        assertTrue(DBUtils.isLoved(5));
        assertFalse(DBUtils.isLoved(6));
        assertFalse(DBUtils.isLoved(7));
    }

    /**
     * The first expected result requires "and" to bind tighter than "or" when no group is given.
     * limit(start, number) is an offset and a count: sorting by title descending gives songs 4, 3,
     * 2, 1, and skipping one leaves 3, 2.
     */
    @Test
    public void queriesJoinWithAndBeforeOrGroupAndLimitInSortOrder() {
        SavedSongEntityManager em = new SavedSongEntityManager();
        em.add(song(1, 10, "A"));
        em.add(song(2, 10, "B"));
        em.add(song(3, 20, "C"));
        em.add(song(4, 30, "D"));

        // artist 10, or (artist 20 and song 3)
        assertEquals(Arrays.asList(1, 2, 3), songIds(em.select()
                .artist().equalsTo(10).or().artist().equalsTo(20).and().songId().equalsTo(3)
                .sortAsc(SavedSongColumns.songId).asList()));
        // (artist 10 or artist 20) and song 3, the "and" left implicit
        assertEquals(Collections.singletonList(3), songIds(em.select()
                .beginGroup().artist().equalsTo(10).or().artist().equalsTo(20).endGroup()
                .songId().equalsTo(3).asList()));
        // titles D, C, B, A: skip 1, take 2
        assertEquals(Arrays.asList(3, 2), songIds(em.select()
                .sortDesc(SavedSongColumns.title).limit(1, 2).asList()));
        // Artist 10 has songs 1 (A) and 2 (B). Ascending title with offset 1 leaves only song 2,
        // and a count larger than the rows left returns just those rows.
        assertEquals(Collections.singletonList(2), songIds(em.select()
                .artist().equalsTo(10).sortAsc(SavedSongColumns.title).limit(1, 5).asList()));
    }

    @Test
    public void updatingASongThatWasNeverStoredChangesNoRow() {
        new SavedSongEntityManager().add(song(1, 10, "A"));
        // The fresh object passed to update was never added, and update is expected to report 0
        // changed rows for it. Song 1 read back through DBUtils with title A shows the stored row
        // kept its value. The OpenedSong case likewise expects 0 changed rows.
        assertEquals(0, new SavedSongEntityManager().update(song(1, 10, "B")));
        assertEquals(0, new OpenedSongEntityManager().update(opened(5, true)));
        assertEquals("A", DBUtils.getSavedSong(1).getTitle());
    }

    @Test
    public void asyncQueriesRunOffTheCallingThreadAndAnswerOnIt() throws Exception {
        SavedSongEntityManager em = new SavedSongEntityManager();
        em.add(song(1, 10, "A"));
        final Thread[] queried = new Thread[1];
        final List<List<SavedSong>> answers = new ArrayList<>();
        // The logger records the thread that runs the select; the assertion compares it with the
        // test thread once a result has arrived.
        em.logQueries((query, args) -> queried[0] = Thread.currentThread());
        Callback<List<SavedSong>> callback = answers::add;
        em.select().async(callback);
        // The callback appends to answers, so a non-empty list means the result has been
        // delivered.
        ScreenTestSupport.waitUntil(() -> !answers.isEmpty());
        assertNotSame(Thread.currentThread(), queried[0]);
        assertEquals(Collections.singletonList(1), songIds(answers.get(0)));
    }

    private static Lyric lyric(int id, int artistId, String artist, String title, String text, String imageUrl) {
        Lyric lyric = new Lyric();
        lyric.setId(id);
        lyric.setArtistId(artistId);
        lyric.setArtist(artist);
        lyric.setTitle(title);
        lyric.setLyric(text);
        lyric.setImageUrl(imageUrl);
        return lyric;
    }

    private static OpenedSong opened(int id, boolean loved) {
        OpenedSong song = new OpenedSong();
        song.setId(id);
        song.setLoved(loved);
        return song;
    }

    private static SavedSong song(int songId, int artist, String title) {
        SavedSong song = new SavedSong();
        song.setSongId(songId);
        song.setArtist(artist);
        song.setTitle(title);
        return song;
    }

    /** Lyrics as "id|artistId|artist|title|lyric|imageUrl", sorted. */
    private static List<String> describe(List<Lyric> lyrics) {
        // Sorting lets the comparison ignore the order getSavedSongs returns; songIds below keeps
        // the query's order so that sort and limit can be checked.
        List<String> rows = new ArrayList<>();
        for (Lyric l : lyrics) {
            rows.add(l.getId() + "|" + l.getArtistId() + "|" + l.getArtist() + "|" + l.getTitle()
                    + "|" + l.getLyric() + "|" + l.getImageUrl());
        }
        Collections.sort(rows);
        return rows;
    }

    private static List<Integer> songIds(List<SavedSong> songs) {
        List<Integer> ids = new ArrayList<>();
        for (SavedSong s : songs) {
            ids.add(s.getSongId());
        }
        return ids;
    }
}
