// Stand-in for the Freezer ORM runtime (fr.xebia.android.freezer), which no registry serves:
// only the members the generated entity classes call, on android.database.sqlite.
package fr.xebia.android.freezer;

/** Receives each select a generated query builder runs, with its bound arguments. */
public interface QueryLogger {
    void onQuery(String query, String[] args);
}
