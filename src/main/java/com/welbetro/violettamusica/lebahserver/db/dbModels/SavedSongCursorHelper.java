/*
 * Converts between SAVEDSONG table rows and SavedSong objects, and writes them through a
 * SQLiteDatabase supplied by the caller. fromCursor builds a SavedSongEntity from the cursor's
 * current row, and get walks a whole cursor through it. getValues flattens an object into
 * ContentValues, which insert and update pass to the database. None of these methods open, close
 * or commit anything, so the caller owns the database and any transaction.
 */
package com.welbetro.violettamusica.lebahserver.db.dbModels;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.xebia.android.freezer.DataBaseModel;

import java.util.ArrayList;
import java.util.List;

public final class SavedSongCursorHelper {
	
	public static SavedSong fromCursor(Cursor cursor,SQLiteDatabase db) {

		SavedSong object = new SavedSongEntity();
		// "_id" is read without a -1 check, so every cursor passed in must include it. The other
		// columns are optional: a partial selection leaves the missing fields at their defaults.
		long __id = cursor.getLong(cursor.getColumnIndex("_id"));
		((SavedSongEntity)object).setDatabaseModelId(__id);
		int __songId = cursor.getColumnIndex(SavedSongColumns.songId.name());
		if (__songId != -1) {
			object.songId = cursor.getInt(__songId);
		}
		int __artist = cursor.getColumnIndex(SavedSongColumns.artist.name());
		if (__artist != -1) {
			object.artist = cursor.getInt(__artist);
		}
		int __artistName = cursor.getColumnIndex(SavedSongColumns.artistName.name());
		if (__artistName != -1) {
			object.artistName = cursor.getString(__artistName);
		}
		int __lyric = cursor.getColumnIndex(SavedSongColumns.lyric.name());
		if (__lyric != -1) {
			object.lyric = cursor.getString(__lyric);
		}
		int __title = cursor.getColumnIndex(SavedSongColumns.title.name());
		if (__title != -1) {
			object.title = cursor.getString(__title);
		}
		int __imageUrl = cursor.getColumnIndex(SavedSongColumns.imageUrl.name());
		if (__imageUrl != -1) {
			object.imageUrl = cursor.getString(__imageUrl);
		}

		return object;
	}

	public static ContentValues getValues(SavedSong object, String prefix) {

		ContentValues values = new ContentValues();
		// A non-null prefix is stored under "_field_name". The insert and update methods here
		// always pass null.
		if (prefix != null) {
			values.put("_field_name", prefix);
		}
		values.put(SavedSongColumns.songId.name(), object.songId);
		values.put(SavedSongColumns.artist.name(), object.artist);
		values.put(SavedSongColumns.artistName.name(), object.artistName);
		values.put(SavedSongColumns.lyric.name(), object.lyric);
		values.put(SavedSongColumns.title.name(), object.title);
		values.put(SavedSongColumns.imageUrl.name(), object.imageUrl);
		// The id is put only when it is non-zero. For example, a new entity with id 0 leaves "_id"
		// out and the autoincrement key picks one, while id 7 writes 7.
		Long id=null;
		if (object instanceof DataBaseModel) {
			id = ((DataBaseModel)object).getDatabaseModelId();
		}
		if (id != null && id != 0) {
			values.put("_id", id);
		}

		return values;
	}

	public static List<SavedSong> get(Cursor cursor, SQLiteDatabase db) {
		List<SavedSong> objects = new ArrayList<SavedSong>();
		// Reading always starts at the first row, wherever the cursor was. On an empty cursor
		// isAfterLast is already true, so an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SavedSong object = fromCursor(cursor,db);
			objects.add(object);
			cursor.moveToNext();
		}
		return objects;
	}

	public static long insert(SQLiteDatabase database, SavedSong object) {
		// CONFLICT_REPLACE makes an insert that carries an existing _id replace that row. The
		// result is the row id, or -1 if the insert fails.
		return database.insertWithOnConflict("SAVEDSONG", null, getValues(object,null), SQLiteDatabase.CONFLICT_REPLACE);
	}

	public static void insert(SQLiteDatabase database, List<SavedSong> objects) {
		for (SavedSong object : objects) {
			insert(database, object);
		}
	}

	public static long update(SQLiteDatabase database, SavedSong object) {
		Long id=null;
		if (object instanceof DataBaseModel) {
			id = ((DataBaseModel)object).getDatabaseModelId();
		}
		// Only DataBaseModel objects get an UPDATE. Any other SavedSong is skipped, and 0 is
		// returned.
		if (id != null) {
			database.update("SAVEDSONG", getValues(object,null), "_id = ?", new String[] { String.valueOf(id) });
		}

		return id != null ? id : 0;
	}

	public static void update(SQLiteDatabase database, List<SavedSong> objects) {
		for (SavedSong obj : objects) {
			update(database, obj);
		}
	}

}
