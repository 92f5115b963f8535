// Stand-in for SQLCipher (net.sqlcipher), whose AAR holds only Android-built native libraries that no JVM here
// can load. Only the members CardRepository and DatabaseHelper call; android.database.sqlite does the work.
package net.sqlcipher.database;

/** A database could not be opened or an SQL statement failed. */
public class SQLiteException extends android.database.sqlite.SQLiteException {
    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
