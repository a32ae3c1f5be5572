package com.welbetro.violettamusica.lebahserver.db.dbModels;

/**
 * A song the user opened, and whether it was loved. Stored by the generated Freezer classes
 * (OpenedSongEntity, OpenedSongCursorHelper), which read and write the fields directly.
 */
public class OpenedSong {
    int id;
    boolean loved;

    public void setId(int id) {
        this.id = id;
    }

    public void setLoved(boolean loved) {
        this.loved = loved;
    }
}
