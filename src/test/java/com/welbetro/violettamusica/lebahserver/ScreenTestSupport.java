package com.welbetro.violettamusica.lebahserver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import lyricsplay.server.LyricsplayServer;

/** Runs the lyrics server stand-in on Config.BASE_URL's port and waits on the main looper. */
public final class ScreenTestSupport {
    /**
     * Static helpers only.
     */
    private ScreenTestSupport() {
    }

    /** The port of Config.BASE_URL, where the app looks for the lyrics server. */
    public static final int PORT = URI.create(Config.BASE_URL).getPort();

    public static void startServer() {
        LyricsplayServer.start(PORT);
    }

    /** Idles the main looper, moving its clock, until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses the wall clock. The looper's clock is moved separately, by idleFor.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // fail throws AssertionError, which callers such as AppLauncher may catch.
            if (System.currentTimeMillis() > deadline) fail("condition not met in time");
            // The sleep gives the network threads time to answer. idleFor then runs what they
            // posted, plus tasks delayed up to 50 ms ahead.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The laid-out row view at that adapter position, or null while there is none. */
    public static View row(RecyclerView list, int position) {
        // Null while the row is not laid out or is off screen.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static String text(View row, int textViewId) {
        // Throws if the row has no such view or the view is not a TextView.
        return ((TextView) row.findViewById(textViewId)).getText().toString();
    }
}
