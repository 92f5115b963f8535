/*
 * Storage contract for accounts and their message entries, covering lookup, listing, update,
 * deletion and saving.
 */
package app.tables;

import java.util.List;

public interface StorageBackend {
    List<Account> listBuckets();
    Account getCard(String name);
    Account fetchCard(String name);
    void deleteCard(Account profile);
    List<MessageEntry> getLinks(Account profile);
    int deleteLink(Account profile, String prefix);
    void updateCard(Account bucket);
    void saveEntries(Account profile, List<MessageEntry> entries) throws PinApiException;
    void touchEntry(String guid, int nonce, long plaintextHash);
    /**
     * Saves entries together with a salt and may fail with CryptoException, unlike saveEntries,
     * which declares PinApiException.
     */
    void saveWithLinks(Account profile, List<MessageEntry> entries, byte[] salt) throws CryptoException;
    MessageEntry findLink(Account profile, String guid);
    String getFirstLinkValue(Account profile);
}
