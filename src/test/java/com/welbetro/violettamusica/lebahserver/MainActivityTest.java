/*
 * Checks the home screen against the local lyrics server: what the featured, most-viewed and
 * most-loved lists show and which screen each tap opens. It also checks that answers arriving
 * after the screen is destroyed neither crash it nor raise toasts, and that each list's failed
 * view retries only that list. Each test starts the server first; tests that need it down stop it
 * themselves.
 */
package com.welbetro.violettamusica.lebahserver;

import static com.welbetro.violettamusica.lebahserver.ScreenTestSupport.row;
import static com.welbetro.violettamusica.lebahserver.ScreenTestSupport.text;
import static com.welbetro.violettamusica.lebahserver.ScreenTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.welbetro.violettamusica.R;
import com.welbetro.violettamusica.lebahserver.models.Artist;
import com.welbetro.violettamusica.lebahserver.models.Lyric;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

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
public class MainActivityTest {
    private MainActivity activity;
    private MostViewedFragment viewed;
    private MostLovedFragment loved;

    @Before
    public void setUp() {
        ScreenTestSupport.startServer();
    }

    /**
     * setup() drives the activity through create, start and resume, so the fragments added in
     * onCreate can be looked up by container id right after.
     */
    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        activity = home.get();
        viewed = (MostViewedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameMostViewed);
        loved = (MostLovedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameMostLoved);
        return home;
    }

    @Test
    public void homeShowsFeaturedArtistsAndMostViewedAndLovedLyricsAndOpensThem() throws Exception {
        launch();
        // Rows exist only once answers have arrived and been laid out; waiting for featured row 2
        // means at least three artists are shown.
        waitUntil(() -> row(activity.recyclerViewFeatured, 2) != null
                && row(viewed.recyclerView, 1) != null && row(loved.recyclerView, 1) != null);

        View first = row(activity.recyclerViewFeatured, 0);
        assertEquals("Violetta", text(first, R.id.tvArtistName));
        assertEquals("5 Songs", text(first, R.id.tvSongCount));
        assertEquals("28950 Views", text(first, R.id.tvViewCount));
        assertEquals("Rama Sastra", text(row(activity.recyclerViewFeatured, 1), R.id.tvArtistName));
        assertEquals("Most Viewed", viewed.tvMost.getText().toString());
        assertEquals("Love in Violet", text(row(viewed.recyclerView, 0), R.id.tvTitle));
        assertEquals("Slow River", text(row(viewed.recyclerView, 1), R.id.tvTitle));
        assertEquals("Borrowed Time", text(row(loved.recyclerView, 0), R.id.tvTitle));
        assertEquals("Morning Letter", text(row(loved.recyclerView, 1), R.id.tvTitle));

        row(loved.recyclerView, 1).performClick();
        // getNextStartedActivity returns and removes the oldest started intent, so each tap below
        // is checked in order.
        Intent lyric = shadowOf(activity).getNextStartedActivity();
        assertEquals(LyricActivity.class.getName(), lyric.getComponent().getClassName());
        assertEquals(1002, ((Lyric) lyric.getSerializableExtra("lyric")).getId());

        row(activity.recyclerViewFeatured, 1).performClick();
        Intent artist = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleArtistActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals(52140, ((Artist) artist.getSerializableExtra("artist")).getId());

        activity.imgSearch.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.tvMyArtist.performClick();
        Intent own = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleArtistActivity.class.getName(), own.getComponent().getClassName());
        // tvMyArtist opens the artist screen with no extra, unlike a featured-artist tap, which
        // carries the Artist.
        assertFalse(own.hasExtra("artist"));
    }

    @Test
    public void listsAnsweredEmptyAfterTheHomeScreenIsLeftDoNotCrashIt() throws Exception {
        // The port must be free before the replacement server can bind it.
        LyricsplayServer.stop();
        HttpServer notFound = HttpServer.create(new InetSocketAddress("127.0.0.1", ScreenTestSupport.PORT), 0);
        CountDownLatch screenLeft = new CountDownLatch(1);
        // Each request blocks on the latch until the activity is destroyed, so every answer lands
        // after the screen is gone; each answer is a 404 with no body (length -1).
        notFound.createContext("/", exchange -> {
            try {
                screenLeft.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        notFound.start();
        try {
            // The whole lifecycle ends while requests are still held, and the latch is released
            // only afterwards. Retrofit passes the 404s to onResponse with a null body, so
            // MainActivity's featured callback adds nothing and shows no toast.
            launch().pause().stop().destroy();
            screenLeft.countDown();
            // Both loading views going away shows the fragments handled the late answers.
            waitUntil(() -> viewed.relLoading.getVisibility() == View.GONE && loved.relLoading.getVisibility() == View.GONE);
            assertEquals(0, ShadowToast.shownToastCount()); // a toast needs the screen's context, gone with it
        } finally {
            notFound.stop(0);
        }
    }

    @Test
    public void listsThatFailToLoadShowTheirFailedViewAndLoadAgainOnTap() throws Exception {
        // With nothing listening on the port, each call fails to connect and ends in onFailure.
        LyricsplayServer.stop();
        launch();
        waitUntil(() -> viewed.relFailed.getVisibility() == View.VISIBLE && loved.relFailed.getVisibility() == View.VISIBLE);

        ScreenTestSupport.startServer();
        viewed.relFailed.performClick();
        waitUntil(() -> row(viewed.recyclerView, 0) != null);
        assertEquals(View.GONE, viewed.relFailed.getVisibility());
        assertEquals("Love in Violet", text(row(viewed.recyclerView, 0), R.id.tvTitle));
        // Only the tapped list retried; the other keeps its failed view.
        assertEquals(View.VISIBLE, loved.relFailed.getVisibility());
    }
}
