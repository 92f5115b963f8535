// Stand-in for SQLCipher (net.sqlcipher), whose AAR holds only Android-built native libraries that no JVM here
// can load. Only the members CardRepository and DatabaseHelper call; android.database.sqlite does the work.
package net.sqlcipher;

/** A cursor over a query result, as SQLCipher's rawQuery returns it. */
public interface Cursor extends android.database.Cursor {
}
