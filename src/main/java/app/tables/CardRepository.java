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
      StringDecoder.decode("", '\u0097', '\u0002'),
      StringDecoder.decode("", '\u00e1', '\u0002'),
      StringDecoder.decodeWithTable("", ',', '\u00a4', '\u0003'),
      StringDecoder.decode("", 'P', '\u0004'),
      StringDecoder.decode("", '\u0096', '\u0005'),
      StringDecoder.decodeWithTable("", '\u00e4', '\u0001', '\u0002'),
      StringDecoder.decode("", 'l', '\u0002'),
      StringDecoder.decode("", 'P', '\u0001'),
      StringDecoder.decodeWithTable("", '[', '3', '\u0003'),
      StringDecoder.decode("", '6', '\u0002'),
      TokenTable.Columns.LEVEL,
      StringDecoder.decode("", '\u0081', '\u0004')
  };
  private static final String[] CARD_COLUMNS = {
      StringDecoder.decode("", 'k', '\0'),
      StringDecoder.decodeWithTable("", 'k', '\u00ab', '\u0002'),
      StringDecoder.decode("", '\u0011', '\0'),
      StringDecoder.decode("", '\u0003', '\u0002'),
      StringDecoder.decodeWithTable("", '\u0001', '\u00df', '\u0003'),
      StringDecoder.decodeWithTable("", '\u00fa', '\u00e1', '\u0001'),
      StringDecoder.decode("", '0', '\u0001'),
      StringDecoder.decodeWithTable("", '\u00d6', ';', '\u0003'),
      StringDecoder.decode("", '\u00b3', '\u0001'),
      StringDecoder.decode("", '>', '\u0004'),
      StringDecoder.decode("", 'g', '\u0004'),
      StringDecoder.decodeWithTable("", '\u0087', '\u00bc', '\0'),
      StringDecoder.decodeWithTable("", '\u00a0', 'a', '\u0003'),
      StringDecoder.decode("", '\u00ff', '\0'),
      StringDecoder.decode("", '\u00e9', '\u0005'),
      StringDecoder.decodeWithTable("", 'L', 'Q', '\u0003')
  };
  private final DatabaseHelper databaseHelper;
  private final JsonMapper jsonMapper;
  private final SecureStore contextHelper;
  private SQLiteDatabase readDb;

  @Override
  public int deleteLink(Account card, String entryId) {
    return writeDb.delete(StringDecoder.decodeWithTable("", '\u00ba', '"', '\0'),
        String.format(StringDecoder.decodeWithTable("", '\u0092', 's', '\u0001'),
            StringDecoder.decode("", '\u00e2', '\0'), StringDecoder.decode("", '\u0006', '\0'),
            StringDecoder.decodeWithTable("", '\u0019', ' ', '\u0003')),
        new String[]{entryId, card.getId(), card.getServerUrl()});
  }

  private SQLiteDatabase writeDb;

  public CardRepository(Context context) {
    this(context, Settings.Secure.getString(
        context.getContentResolver(),
        StringDecoder.decodeWithTable("", '\u00e3', '\u00e5', '\0')
    ));
  }

  public CardRepository(Context context, String deviceId) {
    contextHelper = new SecureStore(context);
    jsonMapper = new JsonMapper();

    // Checks the first row of a query right after keying and logs the outcome.
    SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
      @Override public void postKey(SQLiteDatabase database) {
        boolean matchesExpected = false;

        Cursor cursor = database.rawQuery(StringDecoder.decodeWithTable("", '\u00ae', '\u00bc', '\u0002'), null);
        if (cursor.getCount() == 1) {
          cursor.moveToFirst();
          String firstValue = cursor
              .getString(0);
          matchesExpected =
              firstValue.equals(
                  StringDecoder.decodeWithTable("", '\n', '^', '\u0002'));
        }
        cursor.close();
        log.debug(StringDecoder.decodeWithTable("", ';', '\u0093', '\u0001') + matchesExpected);
      }

      @Override public void preKey(SQLiteDatabase database) {
      }
    };
    databaseHelper = new DatabaseHelper(context, StringDecoder.decodeWithTable("", '\u00d9', '\u00ed', '\0'), hook);
    String actualPassword = resolveKey(context, deviceId);
    try {
      readDb = databaseHelper.getReadableDatabase(actualPassword);
      writeDb = databaseHelper.getWritableDatabase(actualPassword);
    } catch (SQLiteException e) {
      log.error(StringDecoder.decodeWithTable("", 'h', '\u009c', '\0'), e);
      resetDatabase(context);
      throw e;
    }
  }

  private void resetDatabase(Context context) {
    File db = context.getDatabasePath(StringDecoder.decodeWithTable("", '\u00a0', '\u0087', '\0'));
    if (db.exists() && !db.delete()) {
      log.error(StringDecoder.decode("", '\u00ad', '\u0001'));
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
        throw new SecurityException(StringDecoder.decode("", '\u00e5', '\u0004'), e);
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
      log.error(StringDecoder.decodeWithTable("", '\u008d', '\u0002', '\u0002'), e);
      throw new PinApiException(StringDecoder.decode("", '\u0095', '\u0003'), e);
    } finally {
      if (db != null) {
        db.close();
      }
    }
  }

  private ContentValues toContentValues(final Account card) {
    ContentValues values = new ContentValues();
    values.put(StringDecoder.decode("", 'g', '\0'), card.getId());
    values.put(StringDecoder.decode("", '\u000e', '\u0001'), card.getServerUrl());
    values.put(StringDecoder.decode("", '3', '\u0005'), card.getName());

    values.put(StringDecoder.decode("", '5', '\0'), card.getCreatedAt());

    Credentials underlyingNci = card.getBox();
    if (underlyingNci != null) {
      values.put(StringDecoder.decode("", 'T', '\u0004'), underlyingNci.getUsername());
      values.put(StringDecoder.decode("", '\t', '\u0002'), underlyingNci.getSessionKey());
    }
    values.put(StringDecoder.decode("", ']', '\0'), card.getLimit());
    values.put(StringDecoder.decode("", '\u001a', '\u0005'), card.getExpiresAt());
    values.put(StringDecoder.decode("", '\u00eb', '\u0005'), card.getResponseUrl());
    values.put(StringDecoder.decodeWithTable("", 'c', '\u001a', '\u0002'), card.getUserId());
    values.put(StringDecoder.decode("", 'm', '\0'), card.getPayload());
    values.put(StringDecoder.decodeWithTable("", 'p', '\'', '\u0002'),
        StringHelpers.join(card.getEntries(), StringDecoder.decode("", '\u0016', '\u0001')));
    values.put(StringDecoder.decode("", 'm', '\0'), card.getPayload());
    values.put(StringDecoder.decodeWithTable("", '\u00e1', 'O', '\u0002'), card.isActive() ? 1 : 0);
    values.put(StringDecoder.decodeWithTable("", '\u0003', '\u00b4', '\u0002'),
        card.getCardBackProtection2() != null ? card.getCardBackProtection2().value : null);
    return values;
  }

  private void insertEntries(Account card, List<MessageEntry> links) {
    if (!writeDb.inTransaction()) {
      throw new IllegalStateException(StringDecoder.decode("", '\u00e4', '\u0004'));
    }

    for (MessageEntry link : links) {
      log.debug(StringDecoder.decodeWithTable("", '\u00a9', '\u00f4', '\u0001') + link.getId());
      int deletedCount = deleteLink(card, link.getId());
      log.debug(StringDecoder.decodeWithTable("", 'x', '\u00c0', '\0') + (deletedCount > 0));
      insertLink(card, link);
      log.debug(StringDecoder.decode("", '\u0012', '\u0004'));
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
    AlgorithmCatalog.Tier status = AlgorithmCatalog.Tier.fromCode(getNullableString(cursor, 7));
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

  private Account readCard(android.database.Cursor cursor) {
    String id = cursor.getString(0);
    String serverUrl = cursor.getString(1);
    String name = cursor.getString(2);
    String masterUserName = cursor.getString(3);
    String clientId = cursor.getString(4);
    int limit = cursor.getInt(5);
    long createdAt = cursor.getLong(6);
    String responseUrl = cursor.getString(7);

    Credentials underlyingNc = null;
    if (masterUserName != null && clientId != null) {
      underlyingNc = new Credentials(masterUserName, clientId);
    }
    String userId = cursor.getString(9);
    String entries = cursor.getString(10);
    Long expiresAt = cursor.isNull(11) ? null : cursor.getLong(11);
    List<String> payload = StringHelpers
        .splitToList(cursor.getString(12), StringDecoder.decodeWithTable("", 'q', '\u00ac', '\u0003'));
    byte[] cryptoStateBackup = cursor.isNull(13) ? null : cursor.getBlob(13);
    boolean isActive = cursor.isNull(14) || cursor.getInt(14) != 0;
    ProfileCardBackProtection cardBackProtection = cursor.isNull(15) ? null : ProfileCardBackProtection
        .getEnum(cursor.getInt(15));
    return new Account(id,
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

  private void insertCard(final Account card) {
    ContentValues values = toContentValues(card);

    long result = writeDb.insert(StringDecoder.decodeWithTable("", '\u0080', '\u001f', '\u0003'),
        StringDecoder.decode("", 'T', '\u0003'), values);
    if (result == -1) {
      throw new IllegalStateException(StringDecoder.decodeWithTable("", '3', '\u00f1', '\0'));
    }
  }

  private void insertLink(Account card, MessageEntry link) {
    ContentValues values = new ContentValues();
    values.put(StringDecoder.decodeWithTable("", '1', '\u00a9', '\u0001'), link.getId());
    values.put(StringDecoder.decode("", '\u00e4', '\0'), card.getId());
    values.put(StringDecoder.decode("", '1', '\u0003'), card.getServerUrl());
    try {
      values.put(StringDecoder.decodeWithTable("", '\u00cc', '\u00c3', '\u0002'), jsonMapper.toJson(link));
    } catch (JsonProcessingException e) {
      throw new IllegalStateException(StringDecoder.decodeWithTable("", '\u00d8', '\u00d9', '\u0003'), e);
    }
    long result = writeDb.insert(StringDecoder.decode("", '\'', '\u0003'),
        StringDecoder.decode("", '\\', '\u0005'), values);
    if (result == -1) {
      throw new IllegalStateException(StringDecoder.decodeWithTable("", '\u00eb', '\u00b7', '\u0002'));
    }
  }

  /**
   * Lists the links stored for the given card; entries that cannot be decoded are skipped.
   *
   * @param card the card whose links are read
   */
  @Override public List<MessageEntry> getLinks(final Account card) {
    String[] columns = new String[]{
        StringDecoder.decodeWithTable("", 'G', 'd', '\u0001'),
        StringDecoder.decode("", '\u00f3', '\u0004'),
        StringDecoder.decode("", '\u00c8', '\u0003'),
        StringDecoder.decodeWithTable("", 'M', '\u00e6', '\u0001'),
    };

    String selection = String.format(StringDecoder.decodeWithTable("", '\u0095', '\u00a8', '\u0002'),
        StringDecoder.decodeWithTable("", '\u00ef', 'o', '\u0003'),
        StringDecoder.decodeWithTable("", 'p', '\u00dc', '\u0001'));

    String[] selectionArgs = new String[]{
        card.getId(),
        card.getServerUrl()
    };
    List<MessageEntry> entries = new ArrayList<>();
    android.database.Cursor entriesCursor = readDb
        .query(StringDecoder.decodeWithTable("", '\r', 'd', '\u0002'), columns, selection, selectionArgs, null, null, null);

    try {
      while (entriesCursor.moveToNext()) {

        String data = entriesCursor.getString(3);
        try {
          entries.add(jsonMapper.fromJson(data, MessageEntry.class));
        } catch (IOException e) {
          log.error(StringDecoder.decodeWithTable("", '\u009c', '\u00e7', '\0'), e);
        }
      }
    } finally {
      entriesCursor.close();
    }
    return entries;
  }

  @Override
  public String getFirstLinkValue(Account card) {
    List<MessageEntry> entries = getLinks(card);
    return entries.isEmpty() ? null : entries.get(0).getId();
  }

  /**
   * Return a list of all cards in this database.
   */
  @Override public List<Account> listBuckets() {
    List<Account> cards = new ArrayList<>();
    android.database.Cursor cardsCursor = readDb
        .query(StringDecoder.decode("", '2', '\u0001'), CARD_COLUMNS, null, null, null, null, null);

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
  public void saveWithLinks(Account card, List<MessageEntry> links, byte[] cryptoState) throws CryptoException {
    writeDb.beginTransaction();
    try {
      log.debug(StringDecoder.decodeWithTable("", 'D', '%', '\0'));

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
  public String fetch(String key) {
    android.database.Cursor cursor = readDb.query(StringDecoder.decode("", '\u0016', '\0'),
        new String[]{StringDecoder.decode("", '\u001f', '\u0004')},
        StringDecoder.decodeWithTable("", ';', 'o', '\u0001'), new String[]{key}, null, null, null);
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
    values.put(StringDecoder.decode("", '\u00dc', '\0'), nextCounter);
    values.put(StringDecoder.decode("", '\u0085', '\u0005'), limit);
    values.put(StringDecoder.decode("", 'Y', '\u0004'), token.getToken());
    values.put(StringDecoder.decodeWithTable("", '\u0095', '\u00c6', '\u0001'), account);
    values.put(StringDecoder.decodeWithTable("", '\u00f6', '%', '\0'), token.getOwner().ordinal());
    values.put(StringDecoder.decode("", 'R', '\u0002'), token.getExpiresAt());
    values.put(StringDecoder.decode("", '[', '\u0002'), token.getCount());
    values.put(StringDecoder.decodeWithTable("", '\u0091', '\u00c5', '\u0002'), token.getVersion());
    values.put(StringDecoder.decode("", '\u00fc', '\u0005'), token.getIssuedAt().getTime());
    values.put(StringDecoder.decodeWithTable("", '\u00a2', '\\', '\u0001'), token.getTier().getValue());
    values.put(StringDecoder.decode("", '\u007f', '\u0005'), token.getFlags());
    values.put(StringDecoder.decode("", 'o', '\u0004'), token.getLabel());
    values.put(TokenTable.Columns.LEVEL, token.getLevel());
    values.put(StringDecoder.decode("", '\u008d', '\u0001'), token.getName());
    values.put(StringDecoder.decode("", '\u00bd', '\0'), token.getDescription());
    long result = writeDb.insert(StringDecoder.decode("", '\u00ba', '\u0004'),
        StringDecoder.decode("", '>', '\u0003'), values);
    if (result == -1) {
      throw new IllegalStateException(StringDecoder.decodeWithTable("", 'z', '\u00e0', '\0'));
    }
  }

  public void close() {
    readDb.close();
    writeDb.close();
  }

  @Override
  public LicenseToken find(String token) {
    android.database.Cursor cursor = readDb
        .query(StringDecoder.decode("", '\u00da', '\0'), TOKEN_COLUMNS,
            StringDecoder.decode("", '\u0015', '\0'), new String[] { token }, null, null, null);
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
  public MessageEntry findLink(Account card, String linkId) {
    String[] columns = new String[]{
        StringDecoder.decode("", '\u00f3', '\0'),
        StringDecoder.decode("", '\\', '\u0004'),
        StringDecoder.decode("", '\u009d', '\u0005'),
        StringDecoder.decode("", '\u001e', '\u0001'),
    };

    String selection = String.format(StringDecoder.decode("", 'm', '\u0004'),
        StringDecoder.decode("", '\u00f6', '\u0005'),
        StringDecoder.decode("", 'L', '\0'),
        StringDecoder.decode("", '\u00a4', '\u0002'));

    String[] selectionArgs = new String[]{
        linkId,
        card.getId(),
        card.getServerUrl()
    };
    try {
      android.database.Cursor entriesCursor = readDb
          .query(StringDecoder.decode("", '\u00f2', '\u0002'), columns, selection, selectionArgs, null, null, null);
      try {
        while (entriesCursor.moveToNext()) {
          String linkData = entriesCursor.getString(3);
          return jsonMapper.fromJson(linkData, MessageEntry.class);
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
    values.put(StringDecoder.decode("", ')', '\u0005'), removedCount);
    values.put(StringDecoder.decode("", '[', '\0'), backoff);
    writeDb.update(StringDecoder.decode("", 'g', '\0'), values,
        StringDecoder.decode("", '\u00a8', '\u0003'), new String[]{ token });
  }

  @Override
  public void store(LicenseToken token, String reason) {
    ContentValues values = new ContentValues();
    values.put(StringDecoder.decodeWithTable("", '\u00bf', '6', '\0'), reason);
    writeDb.update(StringDecoder.decode("", 'f', '\u0003'), values,
        StringDecoder.decode("", '\t', '\0'), new String[]{ token.getToken() });
  }

  @Override
  public List<LicenseToken> listAll() {
    List<LicenseToken> cards = new ArrayList<>();
    SQLiteDatabase db = readDb;
    android.database.Cursor cardsCursor = db
        .query(StringDecoder.decodeWithTable("", '\u00ee', '\n', '\u0001'), TOKEN_COLUMNS, null, null, null, null, null);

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
    String[] columns = new String[] { StringDecoder.decodeWithTable("", '\u00db', '~', '\u0003') };
    String selection = StringDecoder.decodeWithTable("", '\u0096', '\u00cb', '\u0001');
    android.database.Cursor entriesCursor = readDb
        .query(StringDecoder.decode("", 'U', '\u0003'), columns, selection, new String[] { token }, null, null,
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
    writeDb.delete(StringDecoder.decode("", '\u0095', '\u0002'),
        StringDecoder.decode("", '\u0097', '\u0003'), new String[] { token });
  }

  @Override
  public void touch(String token) {
    int count = count(token);
    ContentValues values = new ContentValues();
    values.put(StringDecoder.decodeWithTable("", '\u00e6', '6', '\0'), count + 1);

    writeDb
        .update(StringDecoder.decode("", '\u00e8', '\u0003'), values,
            StringDecoder.decodeWithTable("", '+', '7', '\u0003'), new String[] {token});
  }

  @Override
  public void touchEntry(String linkId, int removedCount, long backoff) {
    ContentValues values = new ContentValues();
    values.put(StringDecoder.decode("", '$', '\u0001'), removedCount);
    values.put(StringDecoder.decode("", '\u0006', '\u0003'), backoff);
    writeDb.update(StringDecoder.decodeWithTable("", '\u00fc', '\u001e', '\0'), values,
        StringDecoder.decode("", 'b', '\u0001'), new String[] { linkId }
    );
  }

  @Override
  public void deleteCard(Account card) {
    String whereClause = String.format(StringDecoder.decodeWithTable("", '\u00ba', '\u008a', '\u0002'),
        StringDecoder.decodeWithTable("", '\u00c2', '\u00cf', '\u0003'),
        StringDecoder.decodeWithTable("", '\u0083', '\u00a1', '\u0001'));
    String[] whereArgs = new String[]{
        card.getId(),
        card.getServerUrl()
    };
    writeDb.delete(StringDecoder.decode("", '\u00c6', '\u0003'), whereClause, whereArgs);
  }

  @Override
  public void updateCard(Account card) {
    ContentValues values = toContentValues(card);

    String whereClause = String.format(
        StringDecoder.decode("", '\u00e5', '\u0005'),
        StringDecoder.decodeWithTable("", 'h', 'v', '\u0002'),
        StringDecoder.decode("", '\u0004', '\u0002'));

    String[] whereArgs = new String[]{
        card.getId(),
        card.getServerUrl()
    };

    writeDb.update(StringDecoder.decodeWithTable("", '\u00d3', '-', '\u0001'), values, whereClause, whereArgs);
  }

  @Override
  public Account getCard(String id) {
    android.database.Cursor cardsCursor = readDb.query(StringDecoder.decode("", '\'', '\u0001'),
        CARD_COLUMNS,
        StringDecoder.decode("", '*', '\u0002'),
        new String[]{ id },
        null,
        null,
        null);
    Account card = null;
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
  public Account fetchCard(String entryUrl) {
    String selection = StringDecoder.decode("", 'p', '\0');
    String[] selectionArgs = new String[]{
        entryUrl
    };

    android.database.Cursor cardsCursor = readDb.query(StringDecoder.decodeWithTable("", '\u009b', '7', '\u0003'),
        CARD_COLUMNS, selection, selectionArgs, null, null, null);
    Account result = null;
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

  @Override public void saveEntries(final Account card, final List<MessageEntry> entries)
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
