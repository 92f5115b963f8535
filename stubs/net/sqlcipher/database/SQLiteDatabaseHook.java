// Stand-in for SQLCipher (net.sqlcipher), whose AAR holds only Android-built native libraries that no JVM here
// can load. Only the members CardRepository and DatabaseHelper call; android.database.sqlite does the work.
package net.sqlcipher.database;

/** Called around the keying of a database when it is opened. */
public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
