/*
 * Runs create, insert, update, delete and count operations on the SAVEDSONG table. Each
 * synchronous call opens the shared Freezer database, does its work and closes it again, leaving
 * row mapping to SavedSongCursorHelper. Each Async variant runs its synchronous counterpart on
 * AsyncTask.SERIAL_EXECUTOR, so queued tasks run one at a time in the order they were submitted,
 * and then posts the callback to the calling thread's Looper. Callbacks are held weakly, so a
 * callback that is no longer referenced elsewhere can be collected and then skipped. Reads go
 * through SavedSongQueryBuilder, which receives the logger set by logQueries.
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
import java.util.List;

/**
 * Helper class to manage the communication between the POJO class {@link SavedSong} and {@link SQLiteDatabase}
 */

public class SavedSongEntityManager {

    /**
     * Set by logQueries and handed only to builders made by select(). Builders from where() get
     * null and log nothing.
     */
    QueryLogger logger;

    public static String[] create() {
        // These column names must match SavedSongColumns and the names read in
        // SavedSongCursorHelper. Because _id autoincrements, a row inserted without an id gets a
        // fresh one.
        return new String[] { "create table " + "SAVEDSONG"
                + " (_id integer primary key autoincrement, songId integer, artist integer, artistName text, lyric text, title text, imageUrl text)" };
    }

    public static String update() {
        return "";
    }

    /**
     * Each call creates a new builder with the current logger, so setting a logger later does not
     * change builders that already exist.
     */
    public SavedSongQueryBuilder select() {
        return new SavedSongQueryBuilder(false, logger);
    }

    /**
     * Returns a builder with named set to true and no logger. What named changes is decided inside
     * QueryBuilder.
     */
    public static SavedSongQueryBuilder where() {
        return new SavedSongQueryBuilder(true, null);
    }

    public long add(SavedSong object) {
        // The database is opened before and closed after each single insert. The returned id comes
        // from insertWithOnConflict.
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        long id = SavedSongCursorHelper.insert(db, object);
        Freezer.getInstance().close();
        return id;
    }

    public void add(List<SavedSong> list) {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        // All inserts in the loop are committed together when endTransaction runs after
        // setTransactionSuccessful.
        db.beginTransaction();
        for (SavedSong object : list) {
            SavedSongCursorHelper.insert(db, object);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Freezer.getInstance().close();
    }

    public void addAsync(final SavedSong object, final Callback<SavedSong> callback) {
        final WeakReference<Callback<SavedSong>> weakReference = new WeakReference<Callback<SavedSong>>(callback);
        // The calling thread must have a Looper, because the result is posted back to that thread
        // through this Handler.
        final Handler current = new Handler(Looper.myLooper());
        // SERIAL_EXECUTOR runs one task at a time, so this add cannot overlap any other async
        // operation queued the same way.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                add(object);
                current.post(new Runnable() {
                    @Override
                    public void run() {
                        // The weak reference may already have been cleared. In that case the
                        // result is dropped without any notice.
                        Callback<SavedSong> c = weakReference.get();
                        if (c != null) {
                            c.onSuccess(object);
                        }

                    }
                });
            }
        });

    }

    public void addAsync(final SavedSong object) {
        // Passing null makes a fire-and-forget add: the posted runnable finds no callback and does
        // nothing.
        addAsync(object, null);

    }

    public void addAsync(final List<SavedSong> list, final Callback<List<SavedSong>> callback) {
        final WeakReference<Callback<List<SavedSong>>> weakReference = new WeakReference<Callback<List<SavedSong>>>(callback);
        final Handler current = new Handler(Looper.myLooper());
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs the transactional list add off the calling thread. The same list is handed
                // back to the callback afterwards.
                add(list);
                current.post(new Runnable() {
                    @Override
                    public void run() {
                        Callback<List<SavedSong>> c = weakReference.get();
                        if (c != null) {
                            c.onSuccess(list);
                        }

                    }
                });
            }
        });

    }

    public void addAsync(final List<SavedSong> list) {
        addAsync(list, null);

    }

    public long update(SavedSong object) {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        // Returns the entity's id, or 0 for a SavedSong that is not a DataBaseModel.
        long id = SavedSongCursorHelper.update(db, object);
        Freezer.getInstance().close();
        return id;
    }

    public void update(List<SavedSong> list) {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        // Follows the same single-transaction pattern as add(List): every update is committed at
        // once.
        db.beginTransaction();
        for (SavedSong object : list) {
            SavedSongCursorHelper.update(db, object);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Freezer.getInstance().close();
    }

    public void updateAsync(final SavedSong object, final Callback<SavedSong> callback) {
        final WeakReference<Callback<SavedSong>> weakReference = new WeakReference<Callback<SavedSong>>(callback);
        final Handler current = new Handler(Looper.myLooper());
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                update(object);
                current.post(new Runnable() {
                    @Override
                    public void run() {
                        Callback<SavedSong> c = weakReference.get();
                        if (c != null) {
                            c.onSuccess(object);
                        }

                    }
                });
            }
        });

    }

    public void updateAsync(final SavedSong object) {
        updateAsync(object, null);

    }

    public void updateAsync(final List<SavedSong> list, final Callback<List<SavedSong>> callback) {
        final WeakReference<Callback<List<SavedSong>>> weakReference = new WeakReference<Callback<List<SavedSong>>>(callback);
        final Handler current = new Handler(Looper.myLooper());
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs the transactional list update in the background, then reports back on the
                // caller's thread.
                update(list);
                current.post(new Runnable() {
                    @Override
                    public void run() {
                        Callback<List<SavedSong>> c = weakReference.get();
                        if (c != null) {
                            c.onSuccess(list);
                        }

                    }
                });
            }
        });

    }

    public void updateAsync(final List<SavedSong> list) {
        updateAsync(list, null);

    }

    private void delete(SQLiteDatabase db, SavedSong object) {
        Long id = null;
        // For an object that is not a DataBaseModel, id stays null and String.valueOf turns it
        // into "null". That text matches no integer _id, so no row is removed.
        if (object instanceof DataBaseModel) {
            id = ((DataBaseModel)object).getDatabaseModelId();
        }
        db.delete("SAVEDSONG", "_id = ?", new String[] { String.valueOf(id) });
    }

    /**
     * Answers from the object alone without querying the table. Any DataBaseModel counts as
     * existing, even one whose id is 0.
     */
    public boolean exists(SQLiteDatabase db, SavedSong object) {
        Long id = null;
        if (object instanceof DataBaseModel) {
            id = ((DataBaseModel)object).getDatabaseModelId();
        }
        Freezer.getInstance().close();
        return id != null;
    }

    public void delete(SavedSong object) {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        delete(db, object);
        Freezer.getInstance().close();
    }

    public void delete(List<SavedSong> list) {
        // Each delete runs as its own statement rather than inside one shared transaction, unlike
        // add(List) and update(List).
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        for (SavedSong object : list) {
            delete(db, object);
        }
        Freezer.getInstance().close();
    }

    public void deleteAll() {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        // Removes every row but keeps the table and its schema.
        db.execSQL("delete from " + "SAVEDSONG");
        Freezer.getInstance().close();
    }

    /**
     * The callback receives null once all rows have been deleted.
     */
    public void deleteAllAsync(SavedSong object, final Callback<SavedSong> callback) {
        final WeakReference<Callback<SavedSong>> weakReference = new WeakReference<Callback<SavedSong>>(callback);
        final Handler current = new Handler(Looper.myLooper());
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                deleteAll();
                current.post(new Runnable() {
                    @Override
                    public void run() {
                        Callback<SavedSong> c = weakReference.get();
                        if (c != null) {
                            c.onSuccess(null);
                        }

                    }
                });
            }
        });

    }

    public void deleteAsync(final SavedSong object, final Callback<SavedSong> callback) {
        final WeakReference<Callback<SavedSong>> weakReference = new WeakReference<Callback<SavedSong>>(callback);
        final Handler current = new Handler(Looper.myLooper());
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Deletes by the object's id in the background, then hands the same object to the
                // callback.
                delete(object);
                current.post(new Runnable() {
                    @Override
                    public void run() {
                        Callback<SavedSong> c = weakReference.get();
                        if (c != null) {
                            c.onSuccess(object);
                        }


                    }
                });
            }
        });

    }

    public void deleteAsync(final SavedSong object) {
        deleteAsync(object, null);

    }

    public void deleteAsync(final List<SavedSong> list, final Callback<List<SavedSong>> callback) {
        final WeakReference<Callback<List<SavedSong>>> weakReference = new WeakReference<Callback<List<SavedSong>>>(callback);
        final Handler current = new Handler(Looper.myLooper());
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs the list delete in the background, then returns the same list to the
                // callback.
                delete(list);
                current.post(new Runnable() {
                    @Override
                    public void run() {
                        Callback<List<SavedSong>> c = weakReference.get();
                        if (c != null) {
                            c.onSuccess(list);
                        }

                    }
                });
            }
        });

    }

    public void deleteAsync(final List<SavedSong> list) {
        deleteAsync(list, null);

    }

    public int count() {
        SQLiteDatabase db = Freezer.getInstance().open().getDatabase();
        // count(*) always returns exactly one row, so reading column 0 also works on an empty
        // table and gives 0.
        Cursor c = db.rawQuery("select count(*) from " + "SAVEDSONG", null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        Freezer.getInstance().close();
        return count;
    }

    public void logQueries(QueryLogger queryLogger) {
        // Only builders created by select() after this call use the new logger.
        logger = queryLogger;
    }
}
