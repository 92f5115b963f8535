/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabaseHook (see net.sqlcipher.Cursor): called around
 * keying a database; the stand-in keys nothing and calls both right after opening.
 */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
