// Stand-in for the Freezer ORM runtime (fr.xebia.android.freezer), which no registry serves:
// only the members the generated entity classes call, on android.database.sqlite.
package fr.xebia.android.freezer.async;

/** Result of the generated *Async methods, delivered on the calling looper. */
public interface Callback<T> {
    void onSuccess(T data);
}
