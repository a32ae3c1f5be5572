/*
 * Performs the write side of OpenedSong persistence and hands out query builders for reads. Every
 * synchronous method opens the shared Freezer database, works on it and closes it before
 * returning. Each async variant queues the matching synchronous call on AsyncTask's serial
 * executor, so queued jobs run one after another in submission order, then posts the callback to
 * the Looper of the thread that made the call. A QueryLogger set through logQueries reaches only
 * builders created afterwards by select().
 */
package com.welbetro.violettamusica.lebahserver.db.dbModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import fr.xebia.android.freezer.DataBaseModel;
import fr.xebia.android.freezer.Freezer;
import fr.xebia.android.freezer.QueryLogger;
import fr.xebia.android.freezer.async.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access object to manage persistence of <code>OpenedSong</code> entities.
 *
 **/
 
public class OpenedSongEntityManager {
 
public OpenedSongEntityManager() {}
 
/**
 * The DDL keys rows by an autoincrement _id and stores id and loved as plain integers, so the same
 * song id can appear in several rows.
 */
public static String[] create()  {
 
final ArrayList<String> array = new ArrayList<String>();
array.add("create table OPENEDSONG (_id integer primary key autoincrement, id integer, loved integer)");
 
 
return array.toArray(new String[]{});
 
}
 
/**
 * Returns an empty string, so there is no schema-change statement for this table.
 */
public static String update()  {
 
return "";
 
}
 
/**
 * The builder captures the logger when it is created, so logQueries must be called before select()
 * for that query to be logged.
 */
public OpenedSongQueryBuilder select() {
 
return new OpenedSongQueryBuilder(false, logger);
}
 
/**
 * Unlike select(), returns a builder flagged as named and without a logger.
 */
public static OpenedSongQueryBuilder where() {
return new OpenedSongQueryBuilder(true, null);
}
 
/**
 * Inserts one OpenedSong object in database.
 * @return long value of inserted object id
 **/
public long add(OpenedSong object) {
 
final SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
 
// Returns the row id from insertWithOnConflict, or -1 if SQLite reports an error.
long id = OpenedSongCursorHelper.insert(database, object);
 
Freezer.getInstance().close();
 
return id;
}
 
/**
 * Inserts a List of OpenedSong objects in database.
 *
 **/
public void add(List<OpenedSong> objects) {
 
final SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
 
// All inserts share one transaction, committed by endTransaction because setTransactionSuccessful
// runs first, instead of one commit per row.
database.beginTransaction();
 
for(OpenedSong obj:objects) {
OpenedSongCursorHelper.insert(database, obj);
}
database.setTransactionSuccessful();
database.endTransaction();
Freezer.getInstance().close();
 
}
 
/**
 * Runs add(OpenedSong) on a background thread and reports to the callback on the calling looper.
 **/
public void addAsync(final OpenedSong object, final Callback<OpenedSong> callback) {
 
// The callback is held weakly so a pending job does not keep it alive; if it has been collected,
// or was null, no callback fires.
final WeakReference<Callback<OpenedSong>> weakReference = new WeakReference<Callback<OpenedSong>>(callback);
// Looper.myLooper() is the caller's looper, so this must be called from a thread that has one,
// such as the main thread, and onSuccess runs there.
final Handler current = new Handler(Looper.myLooper());
 
AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
@Override public void run() {
 
add(object);
current.post(new Runnable() {
@Override public void run() {
final Callback<OpenedSong> liveCallback = weakReference.get();
if (liveCallback != null) {
liveCallback.onSuccess(object);
}
}
});
 
}
});
 
}
 
/**
 * Runs add(OpenedSong) on a background thread without a callback.
 **/
public void addAsync(final OpenedSong object) {
// With a null callback, weakReference.get() returns null, so the success post does nothing.
addAsync(object, null);
}
 
/**
 * Runs add(List&lt;OpenedSong&gt;) on a background thread and reports to the callback on the calling looper.
 **/
public void addAsync(final List<OpenedSong> objects, final Callback<List<OpenedSong>> callback) {
 
final WeakReference<Callback<List<OpenedSong>>> weakReference = new WeakReference<Callback<List<OpenedSong>>>(callback);
final Handler current = new Handler(Looper.myLooper());
 
AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
@Override public void run() {
 
add(objects);
// As with one object, the whole list is inserted in a single transaction before the callback
// receives the same list back.
current.post(new Runnable() {
@Override public void run() {
final Callback<List<OpenedSong>> liveCallback = weakReference.get();
if (liveCallback != null) {
liveCallback.onSuccess(objects);
}
}
});
 
}
});
 
}
 
/**
 * Runs add(List&lt;OpenedSong&gt;) on a background thread without a callback.
 **/
public void addAsync(final List<OpenedSong> objects) {
addAsync(objects, null);
}
 
/**
 * Updates one OpenedSong object
 **/
public long update(OpenedSong object) {
 
final SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
long id = OpenedSongCursorHelper.update(database, object);
Freezer.getInstance().close();
return id;
}
 
/**
 * Updates a List of OpenedSong
 **/
public void update(List<OpenedSong> objects) {
 
final SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
 
// As in add(List), every update in the list shares a single transaction.
database.beginTransaction();
for(OpenedSong obj:objects) {
// Objects without a row id are passed over by the helper rather than stopping the batch.
OpenedSongCursorHelper.update(database, obj);
}
database.setTransactionSuccessful();
database.endTransaction();
Freezer.getInstance().close();
 
}
 
public void updateAsync(final OpenedSong object, final Callback<OpenedSong> callback) {
 
final WeakReference<Callback<OpenedSong>> weakReference = new WeakReference<Callback<OpenedSong>>(callback);
final Handler current = new Handler(Looper.myLooper());
 
AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
@Override public void run() {
 
// update returns the row id, but the callback receives the object that was passed in.
update(object);
current.post(new Runnable() {
@Override public void run() {
final Callback<OpenedSong> liveCallback = weakReference.get();
if (liveCallback != null) {
liveCallback.onSuccess(object);
}
}
});
 
}
});
 
}
 
public void updateAsync(final OpenedSong object) {
updateAsync(object, null);
}
 
public void updateAsync(final List<OpenedSong> objects, final Callback<List<OpenedSong>> callback) {
 
final WeakReference<Callback<List<OpenedSong>>> weakReference = new WeakReference<Callback<List<OpenedSong>>>(callback);
final Handler current = new Handler(Looper.myLooper());
 
AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
@Override public void run() {
 
update(objects);
current.post(new Runnable() {
@Override public void run() {
final Callback<List<OpenedSong>> liveCallback = weakReference.get();
if (liveCallback != null) {
liveCallback.onSuccess(objects);
}
}
});
 
}
});
 
}
 
public void updateAsync(final List<OpenedSong> objects) {
updateAsync(objects, null);
}
 
 
/**
 * Deletion of OpenedSong objects.
 **/
private void delete(SQLiteDatabase database, OpenedSong object) {
 
// Only DataBaseModel objects carry a row id; the delete matches on _id, the internal key, not on
// the song id.
Long databaseModelId;
if (object instanceof DataBaseModel) {
databaseModelId = ((DataBaseModel) object).getDatabaseModelId();
}
else {
databaseModelId = null;
}
 
database.delete("OPENEDSONG", "_id = ?", new String[] { String.valueOf(databaseModelId) });
 
}
 
public boolean exists(SQLiteDatabase database, OpenedSong object) {
 
Long databaseModelId;
if (object instanceof DataBaseModel) {
databaseModelId = ((DataBaseModel) object).getDatabaseModelId();
}
else {
databaseModelId = null;
}
 
Freezer.getInstance().close();
// The answer comes from the object alone, with no query: any DataBaseModel gives true, whether or
// not its row is still in the table.
return databaseModelId != null;
}
 
/**
 * Deletes an OpenedSong.
 **/
public void delete(OpenedSong object) {
 
final SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
delete(database, object);
Freezer.getInstance().close();
}
 
/**
 * Deletes a List of OpenedSong.
 **/
public void delete(List<OpenedSong> objects) {
 
// One open and close covers the whole list, but unlike add(List) the deletes are not wrapped in a
// transaction.
final SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
for(OpenedSong obj:objects) {
delete(database, obj);
}
Freezer.getInstance().close();
}
 
/**
 * Deletes all OpenedSong.
 **/
public void deleteAll() {
 
final SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
// Removes every row while keeping the table itself.
database.execSQL("delete from OPENEDSONG");
 
Freezer.getInstance().close();
 
}
 
public void deleteAllAsync(final OpenedSong object, final Callback<OpenedSong> callback) {
 
final WeakReference<Callback<OpenedSong>> weakReference = new WeakReference<Callback<OpenedSong>>(callback);
final Handler current = new Handler(Looper.myLooper());
 
AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
@Override public void run() {
 
// The callback receives null once all rows have been removed.
deleteAll();
current.post(new Runnable() {
@Override public void run() {
final Callback<OpenedSong> liveCallback = weakReference.get();
if (liveCallback != null) {
liveCallback.onSuccess(null);
}
}
});
 
}
});
 
}
/**
 * Runs delete(OpenedSong) on a background thread and reports to the callback on the calling looper.
 **/
public void deleteAsync(final OpenedSong object, final Callback<OpenedSong> callback) {
 
final WeakReference<Callback<OpenedSong>> weakReference = new WeakReference<Callback<OpenedSong>>(callback);
final Handler current = new Handler(Looper.myLooper());
 
AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
@Override public void run() {
 
delete(object);
current.post(new Runnable() {
@Override public void run() {
final Callback<OpenedSong> liveCallback = weakReference.get();
if (liveCallback != null) {
liveCallback.onSuccess(object);
}
}
});
 
}
});
 
}
 
/**
 * Runs delete(OpenedSong) on a background thread without a callback.
 **/
public void deleteAsync(final OpenedSong object) {
deleteAsync(object, null);
}
 
/**
 * Runs delete(List&lt;OpenedSong&gt;) on a background thread and reports to the callback on the calling looper.
 **/
public void deleteAsync(final List<OpenedSong> objects, final Callback<List<OpenedSong>> callback) {
 
final WeakReference<Callback<List<OpenedSong>>> weakReference = new WeakReference<Callback<List<OpenedSong>>>(callback);
final Handler current = new Handler(Looper.myLooper());
 
AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
@Override public void run() {
 
delete(objects);
current.post(new Runnable() {
@Override public void run() {
final Callback<List<OpenedSong>> liveCallback = weakReference.get();
if (liveCallback != null) {
liveCallback.onSuccess(objects);
}
}
});
 
}
});
 
}
 
/**
 * Runs delete(List&lt;OpenedSong&gt;) on a background thread without a callback.
 **/
public void deleteAsync(final List<OpenedSong> objects) {
deleteAsync(objects, null);
}
 
/**
 * Retrieves the total number of OpenedSong.
 **/
public int count() {
// moveToFirst always lands on a row because count(*) returns exactly one.
final SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
// Counts every row in the table; unlike the builder's count(), no filter applies.
Cursor cursor = database.rawQuery("select count(*) from " + "OPENEDSONG", null);
cursor.moveToFirst();
int recCount = cursor.getInt(0);
cursor.close();
 
Freezer.getInstance().close();
 
return recCount;
}
 
/**
 * Stays null until logQueries is called; a null logger turns off logging in the builder.
 */
QueryLogger logger;
 
public void logQueries(QueryLogger logger) {
this.logger = logger;
}
 
}
