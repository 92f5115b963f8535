package app.tables;

import java.util.List;

public interface StorageBackend {
    List<ProfileRecord> listBuckets();
    ProfileRecord openBucket(String name);
    ProfileRecord createBucket(String name);
    void deleteBucket(ProfileRecord profile);
    List<MessageEntry> listEntries(ProfileRecord profile);
    int entryCount(ProfileRecord profile, String prefix);
    void clearBucket(ProfileRecord bucket);
    void replaceEntries(ProfileRecord profile, List<MessageEntry> entries) throws PinApiException;
    void touchEntry(String guid, int nonce, long plaintextHash);
    void writeEntries(ProfileRecord profile, List<MessageEntry> entries, byte[] salt) throws CryptoException;
    MessageEntry getEntry(ProfileRecord profile, String guid);
    String bucketKey(ProfileRecord profile);
}
