/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper (see SQLiteDatabase): opens, creates and
 * upgrades the named database through Android's SQLiteOpenHelper and hands the subclass the stand-in database.
 * The password is not used (nothing is encrypted); the hook is called once a database is open.
 */
package net.sqlcipher.database;

import android.content.Context;

/**
 * Sends creation, upgrades and opening through an inner Android helper, wrapping each database it
 * gets. SQLCipher fails to open an existing database under a wrong password, but here any password
 * opens it.
 */
public abstract class SQLiteOpenHelper {
    private final SQLiteDatabaseHook hook;
    private final android.database.sqlite.SQLiteOpenHelper helper;

    public SQLiteOpenHelper(Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory factory,
                            int version, SQLiteDatabaseHook hook) {
        this.hook = hook;
        this.helper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(new SQLiteDatabase(db));
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }

    public SQLiteDatabase getWritableDatabase(String password) {
        try {
            return keyed(new SQLiteDatabase(helper.getWritableDatabase()));
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public SQLiteDatabase getReadableDatabase(String password) {
        try {
            return keyed(new SQLiteDatabase(helper.getReadableDatabase()));
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    private SQLiteDatabase keyed(SQLiteDatabase database) {
        if (hook != null) {
            hook.preKey(database);
            hook.postKey(database);
        }
        return database;
    }
}
