/*
 * Drives the search screen against the local lyrics server. A query is started with the menu
 * action or the Enter key, and the radio buttons decide whether lyrics or artists are listed. Taps
 * open the lyric or artist screen, an empty result and an unreachable server each end in a toast,
 * and the left action closes the screen.
 */
package com.welbetro.violettamusica.lebahserver;

import static com.welbetro.violettamusica.lebahserver.ScreenTestSupport.row;
import static com.welbetro.violettamusica.lebahserver.ScreenTestSupport.text;
import static com.welbetro.violettamusica.lebahserver.ScreenTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welbetro.violettamusica.R;
import com.welbetro.violettamusica.lebahserver.models.Artist;
import com.welbetro.violettamusica.lebahserver.models.Lyric;

import lyricsplay.server.LyricsplayServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;

    @Before
    public void setUp() {
        ScreenTestSupport.startServer();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private EditText type(String query) {
        // Focuses the search view before setting text on its inner field, found by id, and returns
        // the field so a key event can be sent to it.
        activity.floatingSearchView.setSearchFocused(true);
        EditText input = (EditText) activity.findViewById(R.id.search_bar_text);
        input.setText(query);
        return input;
    }

    /**
     * Clicks the first child of the search view's menu, which starts a search for the current
     * text.
     */
    private void tapSearchAction() {
        ((ViewGroup) activity.findViewById(R.id.menu_view)).getChildAt(0).performClick();
    }

    @Test
    public void searchListsLyricsByTitleOrArtistsByNameAndOpensThem() throws Exception {
        // Upper-case "LOVE" still matches "Love in Violet" and "Lovely Stranger", so matching
        // ignores case.
        type("LOVE");
        tapSearchAction();
        waitUntil(() -> row(activity.recyclerView, 1) != null);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Love in Violet", text(row(activity.recyclerView, 0), R.id.tvTitle));
        assertEquals("Lovely Stranger", text(row(activity.recyclerView, 1), R.id.tvTitle));
        row(activity.recyclerView, 1).performClick();
        Intent lyric = shadowOf(activity).getNextStartedActivity();
        assertEquals(LyricActivity.class.getName(), lyric.getComponent().getClassName());
        // 1006 is the id of the second result, the row tapped.
        assertEquals(1006, ((Lyric) lyric.getSerializableExtra("lyric")).getId());

        type("qqqq");
        tapSearchAction();
        // A query with no matches produces this toast instead of rows.
        waitUntil(() -> "Sorry. No Lyrics Found with that criteria.".equals(ShadowToast.getTextOfLatestToast()));

        // From here rows use the artist layout, with tvArtistName and tvSongCount.
        activity.rbArtist.performClick();
        type("vi");
        tapSearchAction();
        // The wait checks the row's name so that rows left from an earlier search cannot satisfy
        // it.
        waitUntil(() -> row(activity.recyclerView, 1) != null && "Vina Kartika".equals(text(row(activity.recyclerView, 1), R.id.tvArtistName)));
        assertEquals("Violetta", text(row(activity.recyclerView, 0), R.id.tvArtistName));
        assertEquals("5 Songs", text(row(activity.recyclerView, 0), R.id.tvSongCount));
        row(activity.recyclerView, 1).performClick();
        Intent artist = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleArtistActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals(52017, ((Artist) artist.getSerializableExtra("artist")).getId());

        // Enter on the field starts a search too, without the menu action.
        type("kart").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> row(activity.recyclerView, 0) != null && activity.recyclerView.getAdapter().getItemCount() == 1
                && "Vina Kartika".equals(text(row(activity.recyclerView, 0), R.id.tvArtistName)));

        activity.rbSong.performClick();
        EditText input = type("ferry");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> row(activity.recyclerView, 0) != null && activity.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("Last Ferry Home", text(row(activity.recyclerView, 0), R.id.tvTitle));

        activity.findViewById(R.id.left_action).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchThatCannotReachTheServerSaysSo() throws Exception {
        // Stopped before any search, so both searches below fail to connect.
        LyricsplayServer.stop();
        type("love");
        tapSearchAction();
        waitUntil(() -> "Failed To Load Lyric".equals(ShadowToast.getTextOfLatestToast()));
        activity.rbArtist.performClick();
        // The field still holds "love"; only the search type changed, and the failure toast now
        // names artists.
        tapSearchAction();
        waitUntil(() -> "Failed To Load Artist".equals(ShadowToast.getTextOfLatestToast()));
    }
}
