package app.tables;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.model.ProfileCardBackProtection;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteException;

/**
 * Encrypted SQLite storage for cards, their links and tokens.
 */
public class CardRepository implements StorageBackend, PageStore {

  private static final Log log = LogFactoryRegistry.getFactory().create(CardRepository.class);
  private static final String[] TOKEN_COLUMNS = {
      pppbpp.b043F043Fп043Fп043Fп("", '\u0097', '\u0002'),
      pppbpp.b043F043Fп043Fп043Fп("", '\u00e1', '\u0002'),
      pppbpp.b043Fпп043Fп043Fп("", ',', '\u00a4', '\u0003'),
      pppbpp.b043F043Fп043Fп043Fп("", 'P', '\u0004'),
      pppbpp.b043F043Fп043Fп043Fп("", '\u0096', '\u0005'),
      pppbpp.b043Fпп043Fп043Fп("", '\u00e4', '\u0001', '\u0002'),
      pppbpp.b043F043Fп043Fп043Fп("", 'l', '\u0002'),
      pppbpp.b043F043Fп043Fп043Fп("", 'P', '\u0001'),
      pppbpp.b043Fпп043Fп043Fп("", '[', '3', '\u0003'),
      pppbpp.b043F043Fп043Fп043Fп("", '6', '\u0002'),
      TokenTable.Columns.LEVEL,
      pppbpp.b043F043Fп043Fп043Fп("", '\u0081', '\u0004')
  };
  private static final String[] CARD_COLUMNS = {
      pppbpp.b043F043Fп043Fп043Fп("", 'k', '\0'),
      pppbpp.b043Fпп043Fп043Fп("", 'k', '\u00ab', '\u0002'),
      pppbpp.b043F043Fп043Fп043Fп("", '\u0011', '\0'),
      pppbpp.b043F043Fп043Fп043Fп("", '\u0003', '\u0002'),
      pppbpp.b043Fпп043Fп043Fп("", '\u0001', '\u00df', '\u0003'),
      pppbpp.b043Fпп043Fп043Fп("", '\u00fa', '\u00e1', '\u0001'),
      pppbpp.b043F043Fп043Fп043Fп("", '0', '\u0001'),
      pppbpp.b043Fпп043Fп043Fп("", '\u00d6', ';', '\u0003'),
      pppbpp.b043F043Fп043Fп043Fп("", '\u00b3', '\u0001'),
      pppbpp.b043F043Fп043Fп043Fп("", '>', '\u0004'),
      pppbpp.b043F043Fп043Fп043Fп("", 'g', '\u0004'),
      pppbpp.b043Fпп043Fп043Fп("", '\u0087', '\u00bc', '\0'),
      pppbpp.b043Fпп043Fп043Fп("", '\u00a0', 'a', '\u0003'),
      pppbpp.b043F043Fп043Fп043Fп("", '\u00ff', '\0'),
      pppbpp.b043F043Fп043Fп043Fп("", '\u00e9', '\u0005'),
      pppbpp.b043Fпп043Fп043Fп("", 'L', 'Q', '\u0003')
  };
  private final DatabaseHelper databaseHelper;
  private final JsonMapper jsonMapper;
  private final SecureStore contextHelper;
  private SQLiteDatabase readDb;

  @Override
  public int deleteLink(ProfileRecord card, String entryId) {
    return writeDb.delete(pppbpp.b043Fпп043Fп043Fп("", '\u00ba', '"', '\0'),
        String.format(pppbpp.b043Fпп043Fп043Fп("", '\u0092', 's', '\u0001'),
            pppbpp.b043F043Fп043Fп043Fп("", '\u00e2', '\0'), pppbpp.b043F043Fп043Fп043Fп("", '\u0006', '\0'),
            pppbpp.b043Fпп043Fп043Fп("", '\u0019', ' ', '\u0003')),
        new String[]{entryId, card.getId(), card.getServerUrl()});
  }

  private SQLiteDatabase writeDb;

  public CardRepository(Context context) {
    this(context, Settings.Secure.getString(
        context.getContentResolver(),
        pppbpp.b043Fпп043Fп043Fп("", '\u00e3', '\u00e5', '\0')
    ));
  }

  public CardRepository(Context context, String deviceId) {
    contextHelper = new SecureStore(context);
    jsonMapper = new JsonMapper();

    // Checks the first row of a query right after keying and logs the outcome.
    SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
      @Override public void postKey(SQLiteDatabase database) {
        boolean matchesExpected = false;

        Cursor cursor = database.rawQuery(pppbpp.b043Fпп043Fп043Fп("", '\u00ae', '\u00bc', '\u0002'), null);
        if (cursor.getCount() == 1) {
          cursor.moveToFirst();
          String firstValue = cursor
              .getString(0);
          matchesExpected =
              firstValue.equals(
                  pppbpp.b043Fпп043Fп043Fп("", '\n', '^', '\u0002'));
        }
        cursor.close();
        log.debug(pppbpp.b043Fпп043Fп043Fп("", ';', '\u0093', '\u0001') + matchesExpected);
      }

      @Override public void preKey(SQLiteDatabase database) {
      }
    };
    databaseHelper = new DatabaseHelper(context, pppbpp.b043Fпп043Fп043Fп("", '\u00d9', '\u00ed', '\0'), hook);
    String actualPassword = resolveKey(context, deviceId);
    try {
      readDb = databaseHelper.getReadableDatabase(actualPassword);
      writeDb = databaseHelper.getWritableDatabase(actualPassword);
    } catch (SQLiteException e) {
      log.error(pppbpp.b043Fпп043Fп043Fп("", 'h', '\u009c', '\0'), e);
      resetDatabase(context);
      throw e;
    }
  }

  private void resetDatabase(Context context) {
    File db = context.getDatabasePath(pppbpp.b043Fпп043Fп043Fп("", '\u00a0', '\u0087', '\0'));
    if (db.exists() && !db.delete()) {
      log.error(pppbpp.b043F043Fп043Fп043Fп("", '\u00ad', '\u0001'));
    }
    contextHelper.clear();
  }

  private String resolveKey(Context context, String deviceId) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return deviceId;
    } else {
      String stored;
      try {
        stored = contextHelper.decryptStored();
        if (stored != null) {
          return stored;
        }
        String encrypted = contextHelper.encrypt(deviceId);
        try {
          rekey(deviceId, encrypted);
          return encrypted;
        } catch (PinApiException ex) {
          resetDatabase(context);
        }
      } catch (NoSuchAlgorithmException
          | BadPaddingException
          | KeyStoreException
          | InvalidKeyException
          | UnrecoverableKeyException
          | InvalidAlgorithmParameterException
          | NoSuchPaddingException
          | NoSuchProviderException
          | IllegalBlockSizeException e) {
        contextHelper.clear();
        throw new SecurityException(pppbpp.b043F043Fп043Fп043Fп("", '\u00e5', '\u0004'), e);
      }
    }
    return deviceId;
  }

  private void rekey(String deviceId, String encryptionKey)
      throws PinApiException {
    SQLiteDatabase db = null;
    try {
      db = databaseHelper.getWritableDatabase(deviceId);
      db.changePassword(encryptionKey);
    } catch (Exception e) {
      log.error(pppbpp.b043Fпп043Fп043Fп("", '\u008d', '\u0002', '\u0002'), e);
      throw new PinApiException(pppbpp.b043F043Fп043Fп043Fп("", '\u0095', '\u0003'), e);
    } finally {
      if (db != null) {
        db.close();
      }
    }
  }

  private ContentValues toContentValues(final ProfileRecord card) {
    ContentValues values = new ContentValues();
    values.put(pppbpp.b043F043Fп043Fп043Fп("", 'g', '\0'), card.getId());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '\u000e', '\u0001'), card.getServerUrl());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '3', '\u0005'), card.getName());

    values.put(pppbpp.b043F043Fп043Fп043Fп("", '5', '\0'), card.getCreatedAt());

    Credentials underlyingNci = card.getBox();
    if (underlyingNci != null) {
      values.put(pppbpp.b043F043Fп043Fп043Fп("", 'T', '\u0004'), underlyingNci.getUsername());
      values.put(pppbpp.b043F043Fп043Fп043Fп("", '\t', '\u0002'), underlyingNci.getSessionKey());
    }
    values.put(pppbpp.b043F043Fп043Fп043Fп("", ']', '\0'), card.getLimit());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '\u001a', '\u0005'), card.getExpiresAt());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '\u00eb', '\u0005'), card.getResponseUrl());
    values.put(pppbpp.b043Fпп043Fп043Fп("", 'c', '\u001a', '\u0002'), card.getUserId());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", 'm', '\0'), card.getEntries());
    values.put(pppbpp.b043Fпп043Fп043Fп("", 'p', '\'', '\u0002'),
        StringUtils.join(card.getPayload(), pppbpp.b043F043Fп043Fп043Fп("", '\u0016', '\u0001')));
    values.put(pppbpp.b043F043Fп043Fп043Fп("", 'm', '\0'), card.getCryptoStateBackup());
    values.put(pppbpp.b043Fпп043Fп043Fп("", '\u00e1', 'O', '\u0002'), card.isActive() ? 1 : 0);
    values.put(pppbpp.b043Fпп043Fп043Fп("", '\u0003', '\u00b4', '\u0002'),
        card.getCardBackProtection() != null ? card.getCardBackProtection().value : null);
    return values;
  }

  private void insertEntries(ProfileRecord card, List<KeyBundle> links) {
    if (!writeDb.inTransaction()) {
      throw new IllegalStateException(pppbpp.b043F043Fп043Fп043Fп("", '\u00e4', '\u0004'));
    }

    for (KeyBundle link : links) {
      log.debug(pppbpp.b043Fпп043Fп043Fп("", '\u00a9', '\u00f4', '\u0001') + link.getId());
      int deletedCount = deleteLink(card, link.getId());
      log.debug(pppbpp.b043Fпп043Fп043Fп("", 'x', '\u00c0', '\0') + (deletedCount > 0));
      insertLink(card, link);
      log.debug(pppbpp.b043F043Fп043Fп043Fп("", '\u0012', '\u0004'));
    }
  }

  private LicenseToken readCardSummary(android.database.Cursor cursor) {
    String token = cursor.getString(0);
    CardType type = CardType.fromCode(cursor.getInt(1));
    long issuedAt = cursor.getLong(2);
    int expiresAt = cursor.getInt(3);
    Integer version = cursor.isNull(4) ? null : (int) cursor.getLong(4);
    String tier = getNullableString(cursor, 5);
    String flags = getNullableString(cursor, 6);
    CardState.CardStatus status = CardState.CardStatus.fromValue(getNullableString(cursor, 7));
    long lastUsed = cursor.getLong(8);
    int count = cursor.getInt(9);
    int limit = cursor.getInt(10);
    String label = getNullableString(cursor, 11);
    Date lastUsedDate = new Date(lastUsed);

    return new LicenseToken(token, tier, label, type, expiresAt, issuedAt, version, flags, lastUsedDate, status, count, limit);
  }

  private String getNullableString(android.database.Cursor cursor, int col) {
    return cursor.isNull(col) ? null : cursor.getString(col);
  }

  private ProfileRecord readCard(android.database.Cursor cursor) {
    String id = cursor.getString(0);
    String serverUrl = cursor.getString(1);
    String name = cursor.getString(2);
    String masterUserName = cursor.getString(3);
    String clientId = cursor.getString(4);
    int limit = cursor.getInt(5);
    long createdAt = cursor.getLong(6);
    String responseUrl = cursor.getString(7);

    ClientCredentials underlyingNc = null;
    if (masterUserName != null && clientId != null) {
      underlyingNc = new ClientCredentials(masterUserName, clientId);
    }
    String userId = cursor.getString(9);
    String entries = cursor.getString(10);
    Long expiresAt = cursor.isNull(11) ? null : cursor.getLong(11);
    List<String> payload = StringUtils
        .splitToList(cursor.getString(12), pppbpp.b043Fпп043Fп043Fп("", 'q', '\u00ac', '\u0003'));
    byte[] cryptoStateBackup = cursor.isNull(13) ? null : cursor.getBlob(13);
    boolean isActive = cursor.isNull(14) || cursor.getInt(14) != 0;
    ProfileCardBackProtection cardBackProtection = cursor.isNull(15) ? null : ProfileCardBackProtection
        .getEnum(cursor.getInt(15));
    return new ProfileRecord(id,
        serverUrl,
        name,
        underlyingNc,
        limit,
        createdAt,
        responseUrl,
        userId,
        entries,
        expiresAt,
        payload,
        cryptoStateBackup,
        isActive,
        cardBackProtection);
  }

  private void insertCard(final ProfileRecord card) {
    ContentValues values = toContentValues(card);

    long result = writeDb.insert(pppbpp.b043Fпп043Fп043Fп("", '\u0080', '\u001f', '\u0003'),
        pppbpp.b043F043Fп043Fп043Fп("", 'T', '\u0003'), values);
    if (result == -1) {
      throw new IllegalStateException(pppbpp.b043Fпп043Fп043Fп("", '3', '\u00f1', '\0'));
    }
  }

  private void insertLink(ProfileRecord card, KeyBundle link) {
    ContentValues values = new ContentValues();
    values.put(pppbpp.b043Fпп043Fп043Fп("", '1', '\u00a9', '\u0001'), link.getId());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '\u00e4', '\0'), card.getId());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '1', '\u0003'), card.getServerUrl());
    try {
      values.put(pppbpp.b043Fпп043Fп043Fп("", '\u00cc', '\u00c3', '\u0002'), jsonMapper.toJson(link));
    } catch (JsonProcessingException e) {
      throw new IllegalStateException(pppbpp.b043Fпп043Fп043Fп("", '\u00d8', '\u00d9', '\u0003'), e);
    }
    long result = writeDb.insert(pppbpp.b043F043Fп043Fп043Fп("", '\'', '\u0003'),
        pppbpp.b043F043Fп043Fп043Fп("", '\\', '\u0005'), values);
    if (result == -1) {
      throw new IllegalStateException(pppbpp.b043Fпп043Fп043Fп("", '\u00eb', '\u00b7', '\u0002'));
    }
  }

  /**
   * Lists the links stored for the given card; entries that cannot be decoded are skipped.
   *
   * @param card the card whose links are read
   */
  @Override public List<KeyBundle> getLinks(final ProfileRecord card) {
    String[] columns = new String[]{
        pppbpp.b043Fпп043Fп043Fп("", 'G', 'd', '\u0001'),
        pppbpp.b043F043Fп043Fп043Fп("", '\u00f3', '\u0004'),
        pppbpp.b043F043Fп043Fп043Fп("", '\u00c8', '\u0003'),
        pppbpp.b043Fпп043Fп043Fп("", 'M', '\u00e6', '\u0001'),
    };

    String selection = String.format(pppbpp.b043Fпп043Fп043Fп("", '\u0095', '\u00a8', '\u0002'),
        pppbpp.b043Fпп043Fп043Fп("", '\u00ef', 'o', '\u0003'),
        pppbpp.b043Fпп043Fп043Fп("", 'p', '\u00dc', '\u0001'));

    String[] selectionArgs = new String[]{
        card.getId(),
        card.getServerUrl()
    };
    List<KeyBundle> entries = new ArrayList<>();
    android.database.Cursor entriesCursor = readDb
        .query(pppbpp.b043Fпп043Fп043Fп("", '\r', 'd', '\u0002'), columns, selection, selectionArgs, null, null, null);

    try {
      while (entriesCursor.moveToNext()) {

        String data = entriesCursor.getString(3);
        try {
          entries.add(jsonMapper.fromJson(data, KeyBundle.class));
        } catch (IOException e) {
          log.error(pppbpp.b043Fпп043Fп043Fп("", '\u009c', '\u00e7', '\0'), e);
        }
      }
    } finally {
      entriesCursor.close();
    }
    return entries;
  }

  @Override
  public String getFirstLinkValue(ProfileRecord card) {
    List<KeyBundle> entries = getLinks(card);
    return entries.get(0).getId();
  }

  /**
   * Return a list of all cards in this database.
   */
  @Override public List<ProfileRecord> listBuckets() {
    List<ProfileRecord> cards = new ArrayList<>();
    android.database.Cursor cardsCursor = readDb
        .query(pppbpp.b043F043Fп043Fп043Fп("", '2', '\u0001'), CARD_COLUMNS, null, null, null, null, null);

    try {
      while (cardsCursor.moveToNext()) {
        cards.add(readCard(cardsCursor));
      }
    } finally {
      cardsCursor.close();
    }

    return cards;
  }

  @Override
  public void saveWithLinks(ProfileRecord card, List<KeyBundle> links, byte[] cryptoState) throws CryptoException {
    writeDb.beginTransaction();
    try {
      log.debug(pppbpp.b043Fпп043Fп043Fп("", 'D', '%', '\0'));

      if (getCard(card.getId()) != null) {
        updateCard(card);
      } else {
        insertCard(card);
      }

      insertEntries(card, links);
      writeDb.setTransactionSuccessful();
    } finally {
      writeDb.endTransaction();
    }
  }

  @Override
  public String findValue(String key) {
    android.database.Cursor cursor = readDb.query(pppbpp.b043F043Fп043Fп043Fп("", '\u0016', '\0'),
        new String[]{pppbpp.b043F043Fп043Fп043Fп("", '\u001f', '\u0004')},
        pppbpp.b043Fпп043Fп043Fп("", ';', 'o', '\u0001'), new String[]{key}, null, null, null);
    try {
      cursor.moveToFirst();
      return cursor.getString(0);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  @Override
  public void remove(String token) throws SignRequestException {
    LicenseToken licenceToken = find(token);
    int newCount = licenceToken.getCount() - 1;
    long backoff = System.currentTimeMillis() + RetryBackoff.backoffDelay(newCount);
    update(token, newCount, backoff);
    if(newCount <= 0) {
      discard(licenceToken.getToken());
      throw new SignRequestException();
    }
  }

  @Override
  public void save(
      LicenseToken token,
      String account,
      int nextCounter,
      Integer limit) throws PinApiException {
    ContentValues values = new ContentValues();
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '\u00dc', '\0'), nextCounter);
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '\u0085', '\u0005'), limit);
    values.put(pppbpp.b043F043Fп043Fп043Fп("", 'Y', '\u0004'), token.getToken());
    values.put(pppbpp.b043Fпп043Fп043Fп("", '\u0095', '\u00c6', '\u0001'), account);
    values.put(pppbpp.b043Fпп043Fп043Fп("", '\u00f6', '%', '\0'), token.getOwner().name);
    values.put(pppbpp.b043F043Fп043Fп043Fп("", 'R', '\u0002'), token.getExpiresAt());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '[', '\u0002'), token.getCount());
    values.put(pppbpp.b043Fпп043Fп043Fп("", '\u0091', '\u00c5', '\u0002'), token.getVersion());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '\u00fc', '\u0005'), token.getIssuedAt().getTime());
    values.put(pppbpp.b043Fпп043Fп043Fп("", '\u00a2', '\\', '\u0001'), token.getTier().getValue());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '\u007f', '\u0005'), token.getFlags());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", 'o', '\u0004'), token.getLabel());
    values.put(TokenTable.Columns.LEVEL, token.getLevel());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '\u008d', '\u0001'), token.getDescriptionLength());
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '\u00bd', '\0'), token.getDescription());
    long result = writeDb.insert(pppbpp.b043F043Fп043Fп043Fп("", '\u00ba', '\u0004'),
        pppbpp.b043F043Fп043Fп043Fп("", '>', '\u0003'), values);
    if (result == -1) {
      throw new IllegalStateException(pppbpp.b043Fпп043Fп043Fп("", 'z', '\u00e0', '\0'));
    }
  }

  public void close() {
    readDb.close();
    writeDb.close();
  }

  @Override
  public LicenseToken find(String token) {
    android.database.Cursor cursor = readDb
        .query(pppbpp.b043F043Fп043Fп043Fп("", '\u00da', '\0'), TOKEN_COLUMNS,
            pppbpp.b043F043Fп043Fп043Fп("", '\u0015', '\0'), new String[] { token }, null, null, null);
    try {
      if (cursor.moveToFirst()) {
        return readCardSummary(cursor);
      }
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  @Override
  public KeyBundle findLink(ProfileRecord card, String linkId) {
    String[] columns = new String[]{
        pppbpp.b043F043Fп043Fп043Fп("", '\u00f3', '\0'),
        pppbpp.b043F043Fп043Fп043Fп("", '\\', '\u0004'),
        pppbpp.b043F043Fп043Fп043Fп("", '\u009d', '\u0005'),
        pppbpp.b043F043Fп043Fп043Fп("", '\u001e', '\u0001'),
    };

    String selection = String.format(pppbpp.b043F043Fп043Fп043Fп("", 'm', '\u0004'),
        pppbpp.b043F043Fп043Fп043Fп("", '\u00f6', '\u0005'),
        pppbpp.b043F043Fп043Fп043Fп("", 'L', '\0'),
        pppbpp.b043F043Fп043Fп043Fп("", '\u00a4', '\u0002'));

    String[] selectionArgs = new String[]{
        linkId,
        card.getId(),
        card.getServerUrl()
    };
    try {
      android.database.Cursor entriesCursor = readDb
          .query(pppbpp.b043F043Fп043Fп043Fп("", '\u00f2', '\u0002'), columns, selection, selectionArgs, null, null, null);
      try {
        while (entriesCursor.moveToNext()) {
          String linkData = entriesCursor.getString(3);
          return jsonMapper.fromJson(linkData, KeyBundle.class);
        }
      } finally {
        if (entriesCursor != null) {
          entriesCursor.close();
        }
      }
    } catch (IOException ignored) {
    }
    return null;
  }

  @Override
  public void update(String token, int removedCount, long backoff) {
    ContentValues values = new ContentValues();
    values.put(pppbpp.b043F043Fп043Fп043Fп("", ')', '\u0005'), removedCount);
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '[', '\0'), backoff);
    writeDb.update(pppbpp.b043F043Fп043Fп043Fп("", 'g', '\0'), values,
        pppbpp.b043F043Fп043Fп043Fп("", '\u00a8', '\u0003'), new String[]{ token });
  }

  @Override
  public void store(LicenseToken token, String reason) {
    ContentValues values = new ContentValues();
    values.put(pppbpp.b043Fпп043Fп043Fп("", '\u00bf', '6', '\0'), reason);
    writeDb.update(pppbpp.b043F043Fп043Fп043Fп("", 'f', '\u0003'), values,
        pppbpp.b043F043Fп043Fп043Fп("", '\t', '\0'), new String[]{ token.getToken() });
  }

  @Override
  public List<LicenseToken> listAll() {
    List<LicenseToken> cards = new ArrayList<>();
    SQLiteDatabase db = readDb;
    android.database.Cursor cardsCursor = db
        .query(pppbpp.b043Fпп043Fп043Fп("", '\u00ee', '\n', '\u0001'), TOKEN_COLUMNS, null, null, null, null, null);

    try {
      while (cardsCursor.moveToNext()) {
        cards.add(readCardSummary(cardsCursor));
      }
    } finally {
      if (cardsCursor != null) {
        cardsCursor.close();
      }
    }

    return cards;
  }

  @Override
  public Integer count(String token) {
    String[] columns = new String[] { pppbpp.b043Fпп043Fп043Fп("", '\u00db', '~', '\u0003') };
    String selection = pppbpp.b043Fпп043Fп043Fп("", '\u0096', '\u00cb', '\u0001');
    android.database.Cursor entriesCursor = readDb
        .query(pppbpp.b043F043Fп043Fп043Fп("", 'U', '\u0003'), columns, selection, new String[] { token }, null, null,
            null);

    try {
      entriesCursor.moveToFirst();
      Integer offlineCount;
      if (entriesCursor.isNull(0)) {
        offlineCount = null;
      } else {
        offlineCount = entriesCursor.getInt(0);
      }
      return offlineCount;
    } finally {
      if (entriesCursor != null) {
        entriesCursor.close();
      }
    }
  }

  @Override
  public void discard(String token) {
    writeDb.delete(pppbpp.b043F043Fп043Fп043Fп("", '\u0095', '\u0002'),
        pppbpp.b043F043Fп043Fп043Fп("", '\u0097', '\u0003'), new String[] { token });
  }

  @Override
  public void touch(String token) {
    int count = count(token);
    ContentValues values = new ContentValues();
    values.put(pppbpp.b043Fпп043Fп043Fп("", '\u00e6', '6', '\0'), count + 1);

    writeDb
        .update(pppbpp.b043F043Fп043Fп043Fп("", '\u00e8', '\u0003'), values,
            pppbpp.b043Fпп043Fп043Fп("", '+', '7', '\u0003'), new String[] {token});
  }

  @Override
  public void touchEntry(String linkId, int removedCount, long backoff) {
    ContentValues values = new ContentValues();
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '$', '\u0001'), removedCount);
    values.put(pppbpp.b043F043Fп043Fп043Fп("", '\u0006', '\u0003'), backoff);
    writeDb.update(pppbpp.b043Fпп043Fп043Fп("", '\u00fc', '\u001e', '\0'), values,
        pppbpp.b043F043Fп043Fп043Fп("", 'b', '\u0001'), new String[] { linkId }
    );
  }

  @Override
  public void deleteCard(ProfileRecord card) {
    String whereClause = String.format(pppbpp.b043Fпп043Fп043Fп("", '\u00ba', '\u008a', '\u0002'),
        pppbpp.b043Fпп043Fп043Fп("", '\u00c2', '\u00cf', '\u0003'),
        pppbpp.b043Fпп043Fп043Fп("", '\u0083', '\u00a1', '\u0001'));
    String[] whereArgs = new String[]{
        card.getId(),
        card.getServerUrl()
    };
    writeDb.delete(pppbpp.b043F043Fп043Fп043Fп("", '\u00c6', '\u0003'), whereClause, whereArgs);
  }

  @Override
  public void updateCard(ProfileRecord card) {
    ContentValues values = toContentValues(card);

    String whereClause = String.format(
        pppbpp.b043F043Fп043Fп043Fп("", '\u00e5', '\u0005'),
        pppbpp.b043Fпп043Fп043Fп("", 'h', 'v', '\u0002'),
        pppbpp.b043F043Fп043Fп043Fп("", '\u0004', '\u0002'));

    String[] whereArgs = new String[]{
        card.getId(),
        card.getServerUrl()
    };

    writeDb.update(pppbpp.b043Fпп043Fп043Fп("", '\u00d3', '-', '\u0001'), values, whereClause, whereArgs);
  }

  @Override
  public ProfileRecord getCard(String id) {
    android.database.Cursor cardsCursor = readDb.query(pppbpp.b043F043Fп043Fп043Fп("", '\'', '\u0001'),
        CARD_COLUMNS,
        pppbpp.b043F043Fп043Fп043Fп("", '*', '\u0002'),
        new String[]{ id },
        null,
        null,
        null);
    ProfileRecord card = null;
    try {
      if (cardsCursor.moveToNext()) {
        card = readCard(cardsCursor);
      }
    } finally {
      if (cardsCursor != null) {
        cardsCursor.close();
      }
    }

    return card;
  }

  @Override
  public ProfileRecord fetchCard(String entryUrl) {
    String selection = pppbpp.b043F043Fп043Fп043Fп("", 'p', '\0');
    String[] selectionArgs = new String[]{
        entryUrl
    };

    android.database.Cursor cardsCursor = readDb.query(pppbpp.b043Fпп043Fп043Fп("", '\u009b', '7', '\u0003'),
        CARD_COLUMNS, selection, selectionArgs, null, null, null);
    ProfileRecord result = null;
    try {
      if (cardsCursor.moveToNext()) {
        result = readCard(cardsCursor);
      }
    } finally {
      if (cardsCursor != null) {
        cardsCursor.close();
      }
    }

    return result;
  }

  @Override public void saveEntries(final ProfileRecord card, final List<KeyBundle> entries)
      throws PinApiException {
    writeDb.beginTransaction();
    try {
      insertEntries(card, entries);
      writeDb.setTransactionSuccessful();
    } finally {
      writeDb.endTransaction();
    }
  }
}
