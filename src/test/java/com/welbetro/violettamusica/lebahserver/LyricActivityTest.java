/*
 * Opens LyricActivity with a lyric in the "lyric" extra and checks that its title, artist and text
 * are shown and that a save shows a confirmation dialog. It also checks that a second save still
 * leaves exactly one stored song, which keeps the artist id, and that the close icon finishes the
 * activity.
 */
package com.welbetro.violettamusica.lebahserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.welbetro.violettamusica.lebahserver.db.DBUtils;
import com.welbetro.violettamusica.lebahserver.models.Lyric;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LyricActivityTest {
    @Test
    public void showsTheLyricSavesItOnceAndCloses() {
        Lyric lyric = new Lyric();
        lyric.setId(1013);
        lyric.setArtistId(52233);
        lyric.setArtist("Harbour Lanterns");
        lyric.setTitle("Last Ferry Home");
        lyric.setLyric("Catch the last ferry home with me");
        // The lyric travels as a Serializable extra under the same key MainActivity uses.
        Intent intent = new Intent().putExtra("lyric", lyric);
        LyricActivity activity = Robolectric.buildActivity(LyricActivity.class, intent).setup().get();
        assertEquals("Last Ferry Home", activity.tvTitle.getText().toString());
        assertEquals("Harbour Lanterns", activity.tvArtist.getText().toString());
        assertEquals("Catch the last ferry home with me", activity.tvLyric.getText().toString());

        activity.btnSave.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This lyric has been saved", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The second click checks that saving an already saved lyric stores no duplicate: the
        // count below must stay 1.
        activity.btnSave.performClick();
        List<Lyric> saved = DBUtils.getSavedSongs();
        assertEquals(1, saved.size());
        assertEquals("Last Ferry Home", saved.get(0).getTitle());
        assertEquals("Harbour Lanterns", saved.get(0).getArtist());
        // 52233 is the artist id set above, so the stored song keeps the artist id as well as the
        // texts.
        assertEquals(52233, saved.get(0).getArtistId());

        activity.imgClose.performClick();
        assertTrue(activity.isFinishing());
    }
}
