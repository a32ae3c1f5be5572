/*
 * A SavedSong that also carries its SQLite row id in _id, so the helpers can read and write that
 * id through DataBaseModel.
 */
package com.welbetro.violettamusica.lebahserver.db.dbModels;

import fr.xebia.android.freezer.DataBaseModel;

public class SavedSongEntity extends SavedSong implements DataBaseModel {
    long _id;

    public SavedSongEntity() {
        super();
    }

    @Override
    public long getDatabaseModelId() {
        return _id;
    }

    @Override
    public void setDatabaseModelId(long databaseModelId) {
        this._id = databaseModelId;
    }

}
