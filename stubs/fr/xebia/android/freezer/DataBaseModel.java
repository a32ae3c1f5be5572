// Stand-in for the Freezer ORM runtime (fr.xebia.android.freezer), which no registry serves:
// only the members the generated entity classes call, on android.database.sqlite.
package fr.xebia.android.freezer;

/** Implemented by the generated *Entity classes: the row id (column _id) of a stored object. */
public interface DataBaseModel {
    long getDatabaseModelId();

    void setDatabaseModelId(long id);
}
