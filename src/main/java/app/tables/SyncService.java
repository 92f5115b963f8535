/*
 * Declares operations on accounts, profiles, tokens and sync requests without implementing any of
 * them. Many take an access token string, and several send or return raw byte arrays. Most declare
 * checked exceptions such as AuthException and IOException that callers must handle. The interface
 * itself fixes no call order and holds no shared state.
 */
package app.tables;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralix.cod.hermod.client.json.ProfileInfo;

import java.io.IOException;
import java.util.List;

public interface SyncService {
    void uploadPackage(BaseKeyEntry authRequest, String accessToken) throws CacheException, AuthException, IOException;
    /**
     * This method and the others without a throws clause cannot raise checked exceptions, so
     * implementations must catch or wrap any checked failure.
     */
    void cancelRequest(PinToken syncItem);
    void sendRequest(PinToken syncItem) throws IOException, AuthException;
    byte[] downloadBytes(Account coreProfile, String accessToken) throws PinInfoException, IOException, AuthException;
    void uploadBatch(List<Account> syncState);
    void submitRecord(KeyProfile eventData, DeviceDetails deviceInfo, SyncClient syncCa) throws AuthException, IOException, CryptoException, CacheException;
    LabeledKind getStatus();
    boolean hasRequest(String accessToken);
    void updateProfile(BaseKeyEntry _deviceInfo, String accessToken) throws JsonProcessingException, AuthException, CacheException;
    void removeRequest(PinToken token);
    void clearSession();
    LabeledKind loadSettings(String accessToken);
    void registerDevice(ItemQuery _gaItems, SyncClient syncCa) throws AuthException, IOException, CryptoException, CacheException;
    LabeledKind resolveAddress(String accountIdentificationString, String accountCookie) throws PinException, PinFormatException;
    /**
     * Receives the password both as a String and as a byte array; the signature does not say how
     * the two relate.
     */
    byte[] signPayload(Credentials authUser, String password, byte[] authUserPasswordBytes) throws IOException, AuthException;
    void resetConnection();
    Credentials openChannel(Account coreProfile, String accessToken) throws IOException, AuthException;
    KeyMaterial createToken(Account coreProfile, String password, String userPasswordHash) throws PinInfoException, IOException, AuthException;
    BaseKeyEntry readAccount(String accessToken) throws DecodeException, PinException, PinFormatException, IOException, AuthException;
    void syncProfiles(EncodedResponse encryptedPayload, String password, DeviceDetails deviceInfo, List<ProfileInfo> syncState) throws IOException, AuthException, CacheException;
    CertBundle fetchQuota(String accessToken, long responseCode);
    boolean checkLicense(String accessToken);
    void bindSession(BaseKeyEntry coreProfile, MessageType context, String accessToken);
    /**
     * Takes two password-hash strings alongside the plain password; the signature alone does not
     * say how they differ.
     */
    void transferData(QueryRequest request, Account coreProfile, String password, String userPasswordHash, String userPasswordHash2) throws CacheException, AuthException, IOException;
    void flushQueue();
    byte[] getKeyBytes();
    void logout(String accessToken);
}
