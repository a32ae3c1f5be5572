package com.welbetro.violettamusica.lebahserver.db.dbModels;

import fr.xebia.android.freezer.DataBaseModel;

/**
 * Implementation of protected entity class OpenedSong
 * where all Freezer Entity's methods are implemented.
 * This class is used internally by Freezer lib, you should not need to use it in your client application.
 *
 **/
@SuppressWarnings({ "unused", "UnusedDeclaration" })
public class OpenedSongEntity extends OpenedSong implements DataBaseModel {
 
// Row id from the _id column. It stays 0 until the row is read from the database, and getValues
// treats 0 as not yet stored.
long _id;
 
@Override
public long getDatabaseModelId() {
return _id;
}
 
@Override
public void setDatabaseModelId(final long databaseModelId) {
this._id = databaseModelId;
}
 
}
