/*
 * Covers the artist screen against the local lyrics server. With no "artist" extra it shows the
 * app's own artist; with one it loads that artist by id. Its song list can be filtered and opened,
 * failed song and artist loads offer retry views, and the saved-songs tab lists, filters, opens
 * and deletes lyrics kept through DBUtils. The controller is kept so a test can drive the
 * lifecycle, as the saved-songs test does to make the tab reload.
 */
package com.welbetro.violettamusica.lebahserver;

import static com.welbetro.violettamusica.lebahserver.ScreenTestSupport.row;
import static com.welbetro.violettamusica.lebahserver.ScreenTestSupport.text;
import static com.welbetro.violettamusica.lebahserver.ScreenTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welbetro.violettamusica.R;
import com.welbetro.violettamusica.lebahserver.db.DBUtils;
import com.welbetro.violettamusica.lebahserver.models.Artist;
import com.welbetro.violettamusica.lebahserver.models.Lyric;

import lyricsplay.server.LyricsplayServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SingleArtistActivityTest {
    private ActivityController<SingleArtistActivity> controller;
    private SingleArtistActivity activity;

    @Before
    public void setUp() {
        ScreenTestSupport.startServer();
    }

    /**
     * A null id sends no extra at all; any other id goes in an Artist with only the id set, so the
     * name shown later must come from the server.
     */
    private void launch(Integer artistId) {
        Intent intent = new Intent();
        if (artistId != null) {
            Artist artist = new Artist();
            artist.setId(artistId);
            intent.putExtra("artist", artist);
        }
        controller = Robolectric.buildActivity(SingleArtistActivity.class, intent).setup();
        activity = controller.get();
    }

    private int rows() {
        return activity.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void pageShowsTheAppsArtistAndItsSongsFiltersThemAndOpensOne() throws Exception {
        launch(null);
        // Waits for the photo too, so the assertions below do not run while it is still loading.
        waitUntil(() -> row(activity.recyclerView, 1) != null && activity.imPhoto.getDrawable() != null);
        assertEquals("Violetta", activity.tvName.getText().toString());
        assertEquals("5", activity.tvSongCount.getText().toString());
        assertEquals(6, rows());
        assertEquals("Love in Violet", text(row(activity.recyclerView, 0), R.id.tvTitle));
        assertEquals("Morning Letter", text(row(activity.recyclerView, 1), R.id.tvTitle));

        activity.imgFilter.performClick();
        assertEquals(View.VISIBLE, activity.relFilter.getVisibility());
        // "RAIN" matches "Quiet Rain", so the filter ignores case; the list narrows from 6 rows to
        // 1.
        activity.etFilter.setText("RAIN");
        waitUntil(() -> rows() == 1 && row(activity.recyclerView, 0) != null);
        assertEquals("Quiet Rain", text(row(activity.recyclerView, 0), R.id.tvTitle));
        row(activity.recyclerView, 0).performClick();
        Intent lyric = shadowOf(activity).getNextStartedActivity();
        assertEquals(LyricActivity.class.getName(), lyric.getComponent().getClassName());
        assertEquals(1004, ((Lyric) lyric.getSerializableExtra("lyric")).getId());
        // Closing the filter hides it and restores the full list of 6.
        activity.imgFilter.performClick();
        assertEquals(View.GONE, activity.relFilter.getVisibility());
        assertEquals(6, rows());

        activity.imgClose.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void givenArtistIsShownAndFailuresOfferRetry() throws Exception {
        launch(52233);
        waitUntil(() -> row(activity.recyclerView, 0) != null);
        assertEquals("Harbour Lanterns", activity.tvName.getText().toString());
        assertEquals("Harbour Song", text(row(activity.recyclerView, 0), R.id.tvTitle));

        LyricsplayServer.stop();
        // With the server down the reload fails: the retry view appears and the song list is left
        // empty, 0 rows.
        activity.relRetry.performClick();
        waitUntil(() -> activity.relRetry.getVisibility() == View.VISIBLE);
        assertEquals(0, rows());
        ScreenTestSupport.startServer();
        activity.relRetry.performClick();
        // With the server back, the retry tap loads the artist's 4 songs and hides the retry view.
        waitUntil(() -> rows() == 4);
        assertEquals(View.GONE, activity.relRetry.getVisibility());

        // Replaces controller and activity with a new screen for an id the server has no artist
        // for.
        launch(999);
        waitUntil(() -> activity.relMainRetry.getVisibility() == View.VISIBLE);
        assertEquals("Sorry. No Artist Found with that criteria.", ShadowToast.getTextOfLatestToast());
        activity.relMainRetry.performClick();
        // A tap hides the main retry view at once, before the new attempt fails and shows it
        // again.
        assertEquals(View.GONE, activity.relMainRetry.getVisibility());
        waitUntil(() -> activity.relMainRetry.getVisibility() == View.VISIBLE);
    }

    @Test
    public void savedSongsTabListsFiltersOpensAndDeletesTheSavedLyrics() throws Exception {
        launch(null);
        activity.relSavedSong.performClick();
        // The fragment is found by tag, and its views exist only once its view is created, so the
        // wait checks both.
        waitUntil(() -> savedSongs() != null && savedSongs().recyclerView != null);
        SavedLyricsFragment saved = savedSongs();
        assertEquals(View.VISIBLE, activity.frameSavedSong.getVisibility());
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        // The no-data view shows because nothing has been saved yet.
        assertEquals(View.VISIBLE, saved.relNodata.getVisibility());

        DBUtils.saveASong(lyric(1001, "Love in Violet"));
        DBUtils.saveASong(lyric(1009, "Slow River"));
        // Pausing and resuming makes the tab read the two saved songs; the wait below depends on
        // that.
        controller.pause().resume();
        waitUntil(() -> row(saved.recyclerView, 1) != null);
        assertEquals(View.GONE, saved.relNodata.getVisibility());
        assertEquals("Slow River", text(row(saved.recyclerView, 1), R.id.tvTitle));
        assertEquals("Singer", text(row(saved.recyclerView, 1), R.id.tvArtist));

        saved.imgFilter.performClick();
        saved.etFilter.setText("slow");
        waitUntil(() -> saved.recyclerView.getAdapter().getItemCount() == 1 && row(saved.recyclerView, 0) != null);
        row(saved.recyclerView, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(1009, ((Lyric) opened.getSerializableExtra("lyric")).getId());
        // Deleting removes the row at once and removes id 1009 from storage.
        row(saved.recyclerView, 0).findViewById(R.id.imgDelete).performClick();
        assertEquals(0, saved.recyclerView.getAdapter().getItemCount());
        assertFalse(DBUtils.isSaved(1009));
        // Closing the filter brings back the remaining saved song, 1001.
        saved.imgFilter.performClick();
        assertEquals(1, saved.recyclerView.getAdapter().getItemCount());
        assertTrue(DBUtils.isSaved(1001));

        // Back closes the saved-songs tab and shows the toolbar again instead of finishing the
        // screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.frameSavedSong.getVisibility());
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        assertFalse(activity.isFinishing());
    }

    private SavedLyricsFragment savedSongs() {
        return (SavedLyricsFragment) activity.getSupportFragmentManager().findFragmentByTag("SAVED_LYRIC_FRAGMENT");
    }

    /**
     * Builds a saved-song fixture; each one has the artist "Singer", which the row shows.
     */
    private static Lyric lyric(int id, String title) {
        Lyric lyric = new Lyric();
        lyric.setId(id);
        lyric.setTitle(title);
        lyric.setArtist("Singer");
        lyric.setLyric("Some words");
        return lyric;
    }
}
