/*
 * Builds and runs typed SELECT queries on SAVEDSONG on top of Freezer's QueryBuilder. QueryBuilder
 * keeps the conditions, arguments, grouping, sorting and limit, which constructQuery and
 * constructArgs later render. Each column method hands this builder to a NumberSelector or
 * StringSelector for that column, and the selector returns it for chaining; or, and, beginGroup
 * and endGroup add connectors between conditions. The terminal methods (asList, first, async,
 * asObservable and the aggregates) open the Freezer database, run the rendered query and close it
 * again. fields and fieldsWithout narrow the selected columns, and the rows come back through
 * SavedSongCursorHelper with unselected fields left at their defaults.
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

/**
 * Helper class to create typed queries for the POJO class {@link SavedSongEntity}
 */

public class SavedSongQueryBuilder extends QueryBuilder {

    /**
     * Null means every column is selected. Otherwise this lists the columns added after _id.
     */
    List<SavedSongColumns> fields;

    public SavedSongQueryBuilder() {
        super();
    }

    /**
     * named and logger belong to QueryBuilder. When logger is set, it sees every query that
     * execute runs.
     */
    public SavedSongQueryBuilder(boolean named, QueryLogger queryLogger) {
        this();
        this.named = named;
        this.logger = queryLogger;
    }

    public NumberSelector<SavedSongQueryBuilder, Integer> songId() {
        return new NumberSelector<SavedSongQueryBuilder, Integer>(this, SavedSongColumns.songId.getName());
    }

    public NumberSelector<SavedSongQueryBuilder, Integer> artist() {
        return new NumberSelector<SavedSongQueryBuilder, Integer>(this, SavedSongColumns.artist.getName());
    }

    public StringSelector<SavedSongQueryBuilder> artistName() {
        return new StringSelector<SavedSongQueryBuilder>(this, SavedSongColumns.artistName.getName());
    }

    public StringSelector<SavedSongQueryBuilder> lyric() {
        return new StringSelector<SavedSongQueryBuilder>(this, SavedSongColumns.lyric.getName());
    }

    public StringSelector<SavedSongQueryBuilder> title() {
        return new StringSelector<SavedSongQueryBuilder>(this, SavedSongColumns.title.getName());
    }

    public StringSelector<SavedSongQueryBuilder> imageUrl() {
        return new StringSelector<SavedSongQueryBuilder>(this, SavedSongColumns.imageUrl.getName());
    }

    /**
     * Connectors are appended in call order, so and() and or() belong between two conditions, and
     * beginGroup and endGroup must be balanced for the SQL to be valid.
     */
    public SavedSongQueryBuilder or() {
        super.appendOr();
        return this;
    }

    public SavedSongQueryBuilder and() {
        super.appendAnd();
        return this;
    }

    public SavedSongQueryBuilder beginGroup() {
        super.appendBeginGroup();
        return this;
    }

    public SavedSongQueryBuilder endGroup() {
        super.appendEndGroup();
        return this;
    }

    public SavedSongQueryBuilder limit(int start, int number) {
        super.limitStartNumber(start, number);
        return this;
    }

    public List<SavedSong> asList() {
        return execute();
    }
    /**
     * The query runs again on each subscription, on whichever thread subscribes. It emits one list
     * and then completes.
     */
    public Observable<List<SavedSong>> asObservable() {
        return Observable.create(new Observable.OnSubscribe<List<SavedSong>>() {
            @Override
            public void call(Subscriber<? super List<SavedSong>> subscriber) {
                subscriber.onNext(asList());
                subscriber.onCompleted();
            }
        });
    }

    public void async(final Callback<List<SavedSong>> callback) {
        final WeakReference<Callback<List<SavedSong>>> weakReference = new WeakReference<Callback<List<SavedSong>>>(callback);
        // As in the entity manager, the calling thread needs a Looper. The query runs on
        // SERIAL_EXECUTOR and its result is posted back to that thread.
        final Handler current = new Handler(Looper.myLooper());
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The list is computed on the background thread and captured as final, so the
                // posted runnable can deliver it.
                final List<SavedSong> response = asList();
                current.post(new Runnable() {
                    @Override
                    public void run() {
                        Callback<List<SavedSong>> c = weakReference.get();
                        if (c != null) {
                            c.onSuccess(response);
                        }

                    }
                });
            }
        });

    }

    public SavedSong first() {
        // Runs the full query and keeps only the first row. An empty result gives null.
        List<SavedSong> result = asList();
        if (result.isEmpty())
            return null;
        else
            return result.get(0);
    }

    public SavedSongQueryBuilder sortAsc(SavedSongColumns column) {
        // The " SAVEDSONG ." prefix ties the sort column to the table. How it joins the column
        // name is up to QueryBuilder.
        super.appendSortAsc(" SAVEDSONG .", column.getName());
        return this;
    }

    public SavedSongQueryBuilder sortDesc(SavedSongColumns column) {
        super.appendSortDesc(" SAVEDSONG .", column.getName());
        return this;
    }

    public float sum(SavedSongColumns column) {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        // The aggregates apply the same conditions as asList. Over no matching rows the SQL result
        // is NULL, which getFloat reads as 0.
        Cursor cursor = db.rawQuery("select sum(SAVEDSONG." + column.getName() + ") from SAVEDSONG " + constructQuery(), constructArgs());
        cursor.moveToNext();
        float result = cursor.getFloat(0);
        cursor.close();
        Freezer.getInstance().close();
        return result;
    }

    public float min(SavedSongColumns column) {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        Cursor cursor = db.rawQuery("select min(SAVEDSONG." + column.getName() + ") from SAVEDSONG " + constructQuery(), constructArgs());
        cursor.moveToNext();
        float result = cursor.getFloat(0);
        cursor.close();
        Freezer.getInstance().close();
        return result;
    }

    public float max(SavedSongColumns column) {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        Cursor cursor = db.rawQuery("select max(SAVEDSONG." + column.getName() + ") from SAVEDSONG " + constructQuery(), constructArgs());
        cursor.moveToNext();
        float result = cursor.getFloat(0);
        cursor.close();
        Freezer.getInstance().close();
        return result;
    }

    public float average(SavedSongColumns column) {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        Cursor cursor = db.rawQuery("select avg(SAVEDSONG." + column.getName() + ") from SAVEDSONG " + constructQuery(), constructArgs());
        cursor.moveToNext();
        float result = cursor.getFloat(0);
        cursor.close();
        Freezer.getInstance().close();
        return result;
    }

    public int count() {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        // Counts distinct _id values, so each matching row is counted exactly once.
        Cursor cursor = db.rawQuery("select count(distinct(SAVEDSONG._id)) from SAVEDSONG " + constructQuery(), constructArgs());
        cursor.moveToNext();
        int result = cursor.getInt(0);
        cursor.close();
        Freezer.getInstance().close();
        return result;
    }

    public SavedSongQueryBuilder fields(SavedSongColumns... fields) {
        // Replaces any earlier selection instead of adding to it. For example, fields(title)
        // followed by fields(artist) selects only _id and artist.
        this.fields = new ArrayList<SavedSongColumns>();
        this.fields.addAll(Arrays.asList(fields));
        return this;
    }

    public SavedSongQueryBuilder fieldsWithout(SavedSongColumns... fields) {
        // Starts from every column and removes the given ones. For example, fieldsWithout(lyric)
        // selects every column except lyric.
        this.fields = new ArrayList<SavedSongColumns>(Arrays.asList(SavedSongColumns.values()));
        this.fields.removeAll(Arrays.asList(fields));
        return this;
    }

    public SavedSongQueryBuilder field(SavedSongColumns field) {

        return this;
    }

    private List<SavedSong> execute() {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        StringBuilder query = new StringBuilder();
        query.append("select distinct ");
        if (fields == null) {
            query.append("SAVEDSONG.* ");
        } else {
            // _id is always selected because SavedSongCursorHelper.fromCursor reads it without
            // checking that it exists.
            query.append("SAVEDSONG._id");
            for (int i = 0, length = fields.size(); i < length; i++) {
                SavedSongColumns column = fields.get(i);
                // A listed column is added only when isPrimitive is true; any other column is left
                // out of the select.
                if (column.isPrimitive()) {
                    query.append(", ");
                    query.append("SAVEDSONG." + fields.get(i));
                }
            }
        }
        query.append(" from SAVEDSONG ");

        query.append(constructQuery());
        String q = query.toString();
        String[] args = constructArgs();
        if (logger != null) {
            // The logger receives the final SQL text and its arguments before the query runs.
            logger.onQuery(q, args);
        }
        Cursor c = db.rawQuery(q, args);
        // The cursor is closed only after the helper has read every row into objects.
        List<SavedSong> result = SavedSongCursorHelper.get(c, db);
        c.close();
        Freezer.getInstance().close();
        return result;
    }


}
