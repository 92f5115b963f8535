package net.sqlcipher.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// CardRepository's storage: what it writes through the SQLCipher replacement is read back, the key hook runs,
// and a failure to open reaches it as net.sqlcipher's SQLiteException (its reset branch).
@RunWith(RobolectricTestRunner.class)
public class SQLiteOpenHelperTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private static class Helper extends SQLiteOpenHelper {
        private final String createSql;

        Helper(Context context, String name, String createSql, SQLiteDatabaseHook hook) {
            super(context, name, null, 1, hook);
            this.createSql = createSql;
        }

        @Override public void onCreate(SQLiteDatabase db) {
            db.execSQL(createSql);
        }

        @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Test
    public void writtenRowIsReadBackAndHookRuns() {
        final boolean[] keyed = new boolean[1];
        SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
            @Override public void preKey(SQLiteDatabase database) {
            }

            @Override public void postKey(SQLiteDatabase database) {
                keyed[0] = true;
            }
        };
        Helper helper = new Helper(context, "cards.db", "CREATE TABLE card (id TEXT PRIMARY KEY, name TEXT)", hook);
        SQLiteDatabase write = helper.getWritableDatabase("key");
        write.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("id", "p1");
        values.put("name", "Anna");
        write.insert("card", null, values);
        write.setTransactionSuccessful();
        write.endTransaction();

        Cursor cursor = helper.getReadableDatabase("key").query("card", new String[]{"name"}, "id = ?",
                new String[]{"p1"}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Anna", cursor.getString(0));
        cursor.close();
        assertTrue(keyed[0]);
    }

    @Test
    public void failedOpenThrowsSqlcipherException() {
        Helper helper = new Helper(context, "broken.db", "CREATE TABLE", null);
        assertThrows(SQLiteException.class, () -> helper.getWritableDatabase("key"));
    }
}
