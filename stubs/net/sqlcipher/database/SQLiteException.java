/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException (see net.sqlcipher.Cursor): thrown by the
 * stand-in SQLiteOpenHelper when Android's SQLite can't open or create the database.
 */
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {
    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
