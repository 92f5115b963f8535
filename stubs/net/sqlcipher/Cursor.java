/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (SQLCipher for Android is served, but its AAR holds only
 * Android-built native libraries that no JVM here can load). Only what the SDK uses: an android.database.Cursor.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
