/*
 * Builds and runs SELECT queries on OPENEDSONG: column methods return selectors bound to a column
 * name, connectors and groups extend the WHERE clause held by the Freezer QueryBuilder base, and
 * terminal calls turn it into SQL through constructQuery and constructArgs. asList, first, async
 * and asObservable all go through execute, which maps rows with OpenedSongCursorHelper; the
 * aggregates and count run their own statements over the same filter. Each terminal call opens and
 * closes the shared database itself.
 */
package com.welbetro.violettamusica.lebahserver.db.dbModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import fr.xebia.android.freezer.Freezer;
import fr.xebia.android.freezer.QueryBuilder;
import fr.xebia.android.freezer.QueryLogger;
import fr.xebia.android.freezer.async.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class OpenedSongQueryBuilder extends QueryBuilder {
 
/**
 * Columns to project; null means every column, and only fields or fieldsWithout set it.
 */
List<OpenedSongColumns> fields;
 
public OpenedSongQueryBuilder() {
}
 
/**
 * The logger is consulted only in execute, so aggregate and count queries are not logged.
 */
public OpenedSongQueryBuilder(boolean named, QueryLogger logger) {
this();
this.named = named;
this.logger = logger;
}
 
public NumberSelector<OpenedSongQueryBuilder, Integer> id() {
return new NumberSelector<OpenedSongQueryBuilder, Integer>(this, OpenedSongColumns.id.getName());
}
public BooleanSelector<OpenedSongQueryBuilder> loved() {
return new BooleanSelector<OpenedSongQueryBuilder> (this, OpenedSongColumns.loved.getName());
}
public OpenedSongQueryBuilder or() {
super.appendOr();
return this;
}
 
/**
 * Connectors go between conditions, as in id().equalsTo(x).and().loved().equalsTo(true) in
 * DBUtils.isLoved.
 */
public OpenedSongQueryBuilder and() {
super.appendAnd();
return this;
}
 
public OpenedSongQueryBuilder beginGroup() {
super.appendBeginGroup();
return this;
}
 
public OpenedSongQueryBuilder endGroup() {
super.appendEndGroup();
return this;
}
 
public OpenedSongQueryBuilder limit(int limitStart, int limitNumber) {
super.limitStartNumber(limitStart, limitNumber);
return this;
}
 
public List<OpenedSong> asList() {
return execute();
}
 
public Observable<List<OpenedSong>> asObservable() {
// Nothing runs until subscription; each subscriber triggers a fresh query on its subscribing
// thread and gets one list followed by completion.
return Observable.create(new Observable.OnSubscribe<List<OpenedSong>>() {
@Override
public void call(Subscriber<? super List<OpenedSong>> subscriber) {
final List<OpenedSong> entityResults = asList();
subscriber.onNext(entityResults);
subscriber.onCompleted();
}
});
}
 
 
public void async(final Callback<List<OpenedSong>> callback) {
 
final WeakReference<Callback<List<OpenedSong>>> weakReference = new WeakReference<Callback<List<OpenedSong>>>(callback);
// As with the entity manager's async calls, the caller needs a Looper, the query runs on the
// serial executor, and a collected or null callback is skipped.
final Handler current = new Handler(Looper.myLooper());
 
AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
@Override
public void run() {
final List<OpenedSong> objects = asList();
current.post(new Runnable() {
@Override
public void run() {
final Callback<List<OpenedSong>> liveCallback = weakReference.get();
if (liveCallback != null) {
liveCallback.onSuccess(objects);
}
}
});
}
});
}
 
public OpenedSong first() {
// Loads every matching row and returns the first, or null when none match; which row comes first
// follows any sort set earlier.
List<OpenedSong> list = asList();
if(list.isEmpty()) {
return null;
}
return list.get(0);
}
 
public OpenedSongQueryBuilder sortAsc(OpenedSongColumns column) {
super.appendSortAsc(" OPENEDSONG .", column.getName());
return this;
}
 
public OpenedSongQueryBuilder sortDesc(OpenedSongColumns column) {
super.appendSortDesc(" OPENEDSONG .", column.getName());
return this;
}
 
public float sum(OpenedSongColumns field) {
 
SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
// Reuses the builder's WHERE clause and arguments and reads the single result row as a float; for
// loved values 1, 0 and 1, sum(loved) gives 2.0.
Cursor cursor = database.rawQuery("select sum(OPENEDSONG." + field.getName() + ") from OPENEDSONG " + constructQuery(), constructArgs());
cursor.moveToNext();
float value = cursor.getFloat(0);
cursor.close();
Freezer.getInstance().close();
 
return value;
}
 
public float min(OpenedSongColumns field) {
 
SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
Cursor cursor = database.rawQuery("select min(OPENEDSONG." + field.getName() + ") from OPENEDSONG " + constructQuery(), constructArgs());
cursor.moveToNext();
float value = cursor.getFloat(0);
cursor.close();
Freezer.getInstance().close();
 
return value;
}
 
public float max(OpenedSongColumns field) {
 
SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
Cursor cursor = database.rawQuery("select max(OPENEDSONG." + field.getName() + ") from OPENEDSONG " + constructQuery(), constructArgs());
cursor.moveToNext();
float value = cursor.getFloat(0);
cursor.close();
Freezer.getInstance().close();
 
return value;
}
 
public float average(OpenedSongColumns field) {
 
SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
Cursor cursor = database.rawQuery("select avg(OPENEDSONG." + field.getName() + ") from OPENEDSONG " + constructQuery(), constructArgs());
cursor.moveToNext();
float value = cursor.getFloat(0);
cursor.close();
Freezer.getInstance().close();
 
return value;
}
 
public int count() {
 
SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
// Counts distinct row ids under the same filter, unlike the entity manager's count(), which covers
// the whole table.
Cursor cursor = database.rawQuery("select count(distinct(" + "OPENEDSONG._id" + ")) from OPENEDSONG " + constructQuery(), constructArgs());
cursor.moveToNext();
int value = cursor.getInt(0);
cursor.close();
Freezer.getInstance().close();
 
return value;
}
 
public OpenedSongQueryBuilder fields(OpenedSongColumns... fields) {
this.fields = new ArrayList<OpenedSongColumns>();
this.fields.addAll( Arrays.asList(fields) );
return this;
}
 
public OpenedSongQueryBuilder fieldsWithout(OpenedSongColumns... fields) {
// Starts from every column and removes the given ones; fieldsWithout(loved) projects only id
// besides _id.
this.fields = new ArrayList<OpenedSongColumns>( Arrays.asList(OpenedSongColumns.values()) );
this.fields.removeAll( Arrays.asList(fields) );
return this;
}
 
public OpenedSongQueryBuilder field(OpenedSongColumns field) {
return this;
}
 
private List<OpenedSong> execute() {
 
final SQLiteDatabase database = Freezer.getInstance().open().getDatabase();
final StringBuilder builder = new StringBuilder();
builder.append("select distinct ");
 
// A field list always leads with _id because fromCursor reads it unconditionally; non-primitive
// columns are left out.
if(this.fields == null) {
builder.append("OPENEDSONG.* ");
} else {
builder.append("OPENEDSONG._id");
for(int i = 0, length = fields.size(); i < length; i++) {
OpenedSongColumns field = fields.get(i);
if ( field.isPrimitive() ) {
builder.append(", ");
// Appends the enum constant's own name, which equals its column name for every constant here.
builder.append("OPENEDSONG." + fields.get(i));
}
}
}
 
builder.append(" from OPENEDSONG ");
// The filter and its arguments come from the base class, and select distinct drops duplicate
// result rows.
builder.append( constructQuery() );
 
String query = builder.toString();
String[] args = constructArgs();
 
if (logger != null) logger.onQuery(query, args);
 
final Cursor c = database.rawQuery(query, args);
final List<OpenedSong> jobList = OpenedSongCursorHelper.get(c, database);
c.close();
Freezer.getInstance().close();
 
return jobList;
}
}
