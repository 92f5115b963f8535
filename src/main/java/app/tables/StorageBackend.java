package app.tables;

import java.util.List;

public interface StorageBackend {
    List<Account> listBuckets();
    Account openBucket(String name);
    Account createBucket(String name);
    void deleteBucket(Account profile);
    List<MessageEntry> listEntries(Account profile);
    int entryCount(Account profile, String prefix);
    void clearBucket(Account bucket);
    void replaceEntries(Account profile, List<MessageEntry> entries) throws PinApiException;
    void touchEntry(String guid, int nonce, long plaintextHash);
    void writeEntries(Account profile, List<MessageEntry> entries, byte[] salt) throws CryptoException;
    MessageEntry getEntry(Account profile, String guid);
    String bucketKey(Account profile);
}
