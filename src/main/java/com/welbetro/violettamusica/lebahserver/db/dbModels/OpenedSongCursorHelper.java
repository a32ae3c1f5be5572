/*
 * Converts between OPENEDSONG rows and OpenedSong objects: fromCursor and get turn query results
 * into OpenedSongEntity instances carrying their row id, and getValues builds the column map that
 * insert and update write. The row id travels through DataBaseModel, so only DataBaseModel
 * instances, such as the entities fromCursor returns, can be updated in place. The loved flag is
 * stored as an integer and read back as true only when it equals 1.
 */
package com.welbetro.violettamusica.lebahserver.db.dbModels;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.xebia.android.freezer.DataBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * CursorHelper for entity <code>OpenedSong</code>.<br/>
 *
 **/
public final
class OpenedSongCursorHelper
{
 
public static OpenedSong fromCursor(final Cursor cursor, final SQLiteDatabase db) {
 
final OpenedSongEntity object = new OpenedSongEntity();
 
long result = cursor.getLong(cursor.getColumnIndex("_id"));
object.setDatabaseModelId(result);
 
// id and loved are read only when present, so a query that projected a subset of columns still
// maps; the _id column read above must always be selected.
int columnIndex = cursor.getColumnIndex("id");
if (columnIndex != -1) {
object.id = cursor.getInt(columnIndex);
}
columnIndex = cursor.getColumnIndex("loved");
if (columnIndex != -1) {
object.loved = (1 == cursor.getInt(columnIndex));
}
 
return object;
}
static public ContentValues getValues(OpenedSong object, String dAO_fieldName) {
 
final ContentValues cv = new ContentValues();
 
if (dAO_fieldName != null) {
 
cv.put("_field_name", dAO_fieldName);
}
cv.put("id", object.id);
cv.put("loved", object.loved);
 
Long databaseModelId;
if (object instanceof DataBaseModel) {
databaseModelId = ((DataBaseModel) object).getDatabaseModelId();
}
else {
databaseModelId = null;
}
 
// A missing or zero row id is left out so SQLite assigns a new autoincrement id; a nonzero one,
// with CONFLICT_REPLACE on insert, overwrites that row.
if(databaseModelId != null && databaseModelId != 0) {
cv.put("_id", databaseModelId);
}
 
return cv;
}
 
static public List<OpenedSong> get(final Cursor cursor, final SQLiteDatabase db) {
 
final List<OpenedSong> objects = new ArrayList<OpenedSong>();
 
cursor.moveToFirst();
 
while (cursor.isAfterLast() == false) {
 
final OpenedSong object = fromCursor(cursor, db);
objects.add(object);
 
cursor.moveToNext();
}
 
return objects;
}
 
public static long insert(SQLiteDatabase database, OpenedSong object) {
 
final ContentValues cv = getValues(object, null);
long id = database.insertWithOnConflict("OPENEDSONG", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
return id;
}
 
public static void insert(SQLiteDatabase database, List<OpenedSong> objects) {
 
for(OpenedSong obj:objects) {
 
insert(database,obj);
}
}
 
/**
 * Update one OpenedSong.
 **/
public static long update(SQLiteDatabase database, OpenedSong object) {
Long databaseModelId;
if (object instanceof DataBaseModel) {
databaseModelId = ((DataBaseModel) object).getDatabaseModelId();
}
else {
databaseModelId = null;
}
// A plain OpenedSong that is not a DataBaseModel has no row id, so nothing is written and 0 is
// returned.
if (databaseModelId != null) {
final ContentValues cv = getValues(object, null);
database.update("OPENEDSONG", cv, "_id = ?", new String[]{ String.valueOf(databaseModelId) });
}
return databaseModelId != null ? databaseModelId : 0;
}
 
/**
 * Update Multiple OpenedSong.
 **/
public static void update(SQLiteDatabase database, List<OpenedSong> objects) {
 
for(OpenedSong obj:objects) {
 
update(database,obj);
}
 
}
 
}
