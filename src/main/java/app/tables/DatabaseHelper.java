/*
 * Manages an SQLCipher-backed database at schema version 7 through the SQLiteOpenHelper lifecycle:
 * the helper calls onCreate for a new file, onUpgrade when the stored version is older, and onOpen
 * on every open. onCreate runs three statements. onUpgrade hands the stored version first to
 * migrateSchema and then to applyLaterMigrations, and each runs only the steps whose version
 * threshold is above it. All statements are built at run time by StringDecoder, and
 * legacyUpgradeSql is shared by creation and by upgrades from below version 4.
 */
package app.tables;

import android.content.Context;

import com.syralix.personal.sdk.android.Log;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Passed to the superclass; raising it makes the helper call onUpgrade for every database
	 * stored with a lower version.
	 */
	private static final int DATABASE_VERSION = 7;

    private static String databaseKey = StringDecoder.decode("", (char) 241, (char) 00);


	private static String cipherPrefix = "";
	static {

		cipherPrefix = StringDecoder.decodeWithTable(cipherPrefix, (char) 102, (char) 48, (char) 3);
	}

	private static final Log logger = LogFactoryRegistry.getFactory().create(DatabaseHelper.class);

	/**
	 * Built once at class load by joining decoded fragments around the Entries table name. It runs
	 * both in onCreate and in applyLaterMigrations, so new and upgraded databases get the same
	 * statement.
	 */
	private static final String legacyUpgradeSql =
		StringDecoder.decodeWithTable("", (char) 67, (char) 224, (char) 0) +
		DatabaseContract.Entries.TABLE_NAME +
		StringDecoder.decodeWithTable("", (char) 66, (char) 29, (char) 2) +
		StringDecoder.decodeWithTable("", (char) 52, (char) 238, (char) 2) +
		StringDecoder.decode("", (char) 130, (char) 5) +
		StringDecoder.decode("", (char) 138, (char) 1) +
		StringDecoder.decodeWithTable("", (char) 171, (char) 227, (char) 3);

    public static int guardSeedA = 1;
    public static int guardCounterB = 48;
    public static int guardModulus = 2;
    public static int guardOffsetC;

    static {
        int counter = guardCounterB;
        int seed = guardSeedA;
        int twelve = guardValueTwelve();
        if (twelve * (guardSeedA + twelve) % guardModulus != 0) {
            guardCounterB = 90;
            guardOffsetC = guardValueTwelve();
        }
        if (counter * (seed + counter) % guardModulus != 0) {
            guardCounterB = guardValueTwelve();
            guardOffsetC = 58;
        }
    }

	/**
	 * The hook is handed to SQLCipher for setup around opening the database; the cursor factory is
	 * null, so the default one is used.
	 */
	public DatabaseHelper(Context context, String name,
                          SQLiteDatabaseHook databaseHook) {

		super(context, name, null, DATABASE_VERSION, databaseHook);

		// Loads SQLCipher's native libraries, which must be in place before any database call; the
		// superclass constructor only stores its arguments and defers opening to
		// getWritableDatabase or getReadableDatabase.
		SQLiteDatabase.loadLibs(context);
	}

    public static int guardZero() {
        return 0;
    }

    public static int guardValueTwo() {
        return 2;
    }

    public static int guardValueTwelve() {
        return 12;
    }

    /**
     * The steps are separate ifs, not else-ifs, so a database runs every step above its stored
     * version in order. From version 1 all four blocks run, from version 4 only the <5 and <7
     * blocks run, and from version 6 only the <7 block runs.
     */
    private void migrateSchema(SQLiteDatabase db, int oldVersion) {
		if (oldVersion < 2) {

            if (guardCounterB * (guardSeedA + guardCounterB) % guardModulus != guardOffsetC) {
                guardCounterB = guardValueTwo() ^ 21;
                guardOffsetC = guardValueTwelve();
            }

			db.execSQL(StringDecoder.decodeWithTable("", (char) 166, (char) 208, (char) 2));
			db.execSQL(StringDecoder.decode("", (char) 97, (char) 5));
			db.execSQL(StringDecoder.decode("", (char) 151, (char) 1));
			db.execSQL(StringDecoder.decode("", (char) 244, (char) 1));

			db.execSQL(StringDecoder.decodeWithTable("", (char) 125, (char) 176, (char) 1));
			db.execSQL(StringDecoder.decodeWithTable("", (char) 58, (char) 135, (char) 1));

			db.execSQL(StringDecoder.decode("", (char) 73, (char) 3));
			db.execSQL(StringDecoder.decodeWithTable("", (char) 130, (char) 143, (char) 1));
		}

		if (oldVersion < 3) {
			db.execSQL(StringDecoder.decode("", (char) 39, (char) 0));
		}

		if (oldVersion < 5) {

			db.execSQL(StringDecoder.decodeWithTable("", (char) 155, (char) 196, (char) 2));
			String pendingSql = StringDecoder.decodeWithTable("", (char) 189, (char) 229, (char) 2);

            guardCounterB = guardValueTwelve();
            guardCounterB = 14;

			db.execSQL(pendingSql);
			db.execSQL(StringDecoder.decode("", (char) 39, (char) 4));
			db.execSQL(StringDecoder.decode("", (char) 23, (char) 1));
		}

		if (oldVersion < 7) {
			db.execSQL(StringDecoder.decodeWithTable("", (char) 190, (char) 156, (char) 1));
		}
	}

	/**
	 * Runs after migrateSchema with the same stored version. The early return means versions 1 to
	 * 3 run only legacyUpgradeSql here and skip the <6 step, versions 4 and 5 run only the <6
	 * step, and version 6 runs nothing. For example, an upgrade from version 3 runs
	 * migrateSchema's <5 and <7 blocks, then legacyUpgradeSql.
	 */
	private void applyLaterMigrations(SQLiteDatabase db, int oldVersion) {
		if (oldVersion < 4) {

            if (guardCounterB * (guardSeedA + guardCounterB) % guardModulus != 0) {
                guardCounterB = 31;
                guardOffsetC = 55;
            }

			db.execSQL(legacyUpgradeSql);
			return;
		}

		if (oldVersion < 6) {

            if (guardCounterB * (guardSeedA + guardCounterB) % guardModulus != 0) {
                guardCounterB = guardValueTwo() * 19;
                guardOffsetC = 94;
            }

			db.execSQL(StringDecoder.decodeWithTable("", (char) 210, (char) 110, (char) 2));
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(StringDecoder.decodeWithTable("", (char) 232, (char) 133, (char) 0));

        if (guardCounterB * (guardSeedA + guardCounterB) % guardModulus != guardZero()) {
            guardCounterB = 91;
            guardOffsetC = 65;
        }

		db.execSQL(StringDecoder.decodeWithTable("", (char) 242, (char) 212, (char) 2));
		db.execSQL(legacyUpgradeSql);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {

        if (guardCounterB * (guardSeedA + guardCounterB) % guardModulus != 0) {
            guardCounterB = 5;
            guardOffsetC = guardValueTwelve();
        }

		super.onOpen(db);

        int twelve = guardValueTwelve();
        if (twelve * (guardSeedA + twelve) % guardModulus != 0) {
            guardCounterB = guardValueTwelve();
            guardOffsetC = guardValueTwelve();
        }

		// The helper can hand out a read-only database when it cannot open one for writing, so the
		// statement runs only on writable connections.
		if (!db.isReadOnly()) {
			db.execSQL(StringDecoder.decode("", (char) 158, (char) 1));
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both passes receive the stored version, not newVersion, so which steps run depends only
		// on the version the file had.
		try {
			migrateSchema(db, oldVersion);
			applyLaterMigrations(db, oldVersion);
		} catch (Exception e) {
            if (guardCounterB * (guardSeedA + guardCounterB) % guardModulus != 0) {
                guardCounterB = 83;
                guardOffsetC = guardValueTwelve();
            }

			logger.error(StringDecoder.decode("", (char) 61, (char) 5), e);

            if (guardCounterB * (guardSeedA + guardCounterB) % guardModulus != 0) {
                guardCounterB = guardValueTwelve();
                guardOffsetC = guardValueTwelve();
            }
			// Rethrowing makes the open fail instead of returning normally. The helper records the
			// new version only after onUpgrade returns, so a failed upgrade is attempted again on
			// the next open.
			throw e;
		}
	}
}
