/*
 * Application entry point that sets up Freezer storage once per process.
 */
package com.welbetro.violettamusica.lebahserver;

import android.app.Application;

import com.welbetro.violettamusica.lebahserver.db.dbModels.OpenedSongEntityManager;
import com.welbetro.violettamusica.lebahserver.db.dbModels.SavedSongEntityManager;

import fr.xebia.android.freezer.Freezer;

public class LyricsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any activity starts, so both song stores are ready when screens use
        // them.
        Freezer.onCreate(this, SavedSongEntityManager.create(), OpenedSongEntityManager.create());
    }
}
