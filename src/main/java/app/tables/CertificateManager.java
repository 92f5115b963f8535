/*
 * Runs each SDK operation over three collaborators: MessageSync stores profiles and their sealed
 * RSA keys, SyncService talks to the server and keeps the polled messages, and RsaCrypto and
 * AesCipher do the key work. An answer to a message looks the message up by id and checks its
 * kind. It then gets a secret from unlock, opens the keys with it, and signs or installs
 * something. It replies through SyncService and then calls logout with the message's label. The
 * one non-final field, syncing, makes the first mailbox-related call hand every stored profile to
 * SyncService a single time.
 */
package app.tables;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralix.cod.hermod.client.json.EncodedData;
import com.syralix.cod.hermod.client.json.KeyGenRequest;
import com.syralix.cod.hermod.client.json.KeyTypePrio;
import com.syralix.cod.hermod.client.json.PinInfo;
import com.syralix.cod.hermod.client.json.ProfileInfo;
import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.ResultCode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.spongycastle.jce.provider.BouncyCastleProvider;

// The SDK's core behind PersonalClientImpl and KeyManager: the local profiles and their keys (MessageSync,
// sealed by KeyCodec), the messages of the mailbox and the replies to them (SyncService), the PIN checks
// (the PIN service through SyncService for profiles holding a payload, else the PIN that opens the keys).
// Each failure reaches the caller as an ApiException carrying the ResultCode its result reports.
public class CertificateManager {

    /**
     * Only deleteProfile uses this logger, to record a failure to unregister a mailbox.
     */
    private static final Log log = LogFactoryRegistry.getFactory().create(CertificateManager.class);

    // No caller names a digest; the signature name RsaCrypto builds from it is hidden.
    private static final RsaAlgorithms.SignatureDigest DIGEST = () -> "SHA256";
    /**
     * This is the byte length of the random payload that provision creates for a profile that gets
     * a new mailbox.
     */
    private static final int SECRET_SIZE = 32;
    /**
     * generateKeys takes the first key-type priority whose length is at least this, and uses this
     * size when none qualifies. With priorities of 1024 and 3072 bits, 1024 is skipped and the key
     * gets 3072 bits.
     */
    private static final int MIN_KEY_BITS = 2048;

    /**
     * Profiles and keys are always read from this store and are never cached here, so every call
     * sees the stored state.
     */
    private final MessageSync messageSync;
    private final KeyCodec codec;
    /**
     * This is both the server channel and the holder of polled messages: findRequest reads
     * messages from it, and answered messages are passed to logout by label.
     */
    private final SyncService syncService;
    private final CertificateFilter certificateFilter;
    private final RsaCrypto rsaCrypto;
    private final AesCipher aesCipher;
    private final JsonMapper mapper = new JsonMapper();
    /**
     * This checks the form of a PIN. provision and changePassword refuse a PIN it rejects before
     * doing any other work.
     */
    private final IpAddressValidator pinPolicy = new IpAddressValidator();
    /**
     * ensureSync sets this once and nothing clears it, so the stored profiles go to SyncService
     * once per instance.
     */
    private boolean syncing;

    public CertificateManager(MessageSync messageSync, KeyCodec codec, SyncService syncService) {
        this.messageSync = messageSync;
        this.codec = codec;
        this.syncService = syncService;
        // The filter gets the same codec and store, so query works on the same keys as
        // listCertificateKeys.
        this.certificateFilter = new CertificateFilter(codec, messageSync);
        // One provider instance backs both the RSA and the AES operations.
        BouncyCastleProvider provider = new BouncyCastleProvider();
        this.rsaCrypto = new RsaCrypto(provider);
        this.aesCipher = new AesCipher(provider);
    }

    // ---- local profiles and keys ----

    public List<Account> listAll() {
        return messageSync.listAccounts();
    }

    /**
     * This does the same lookup as lookupRecord(String). An unknown id raises OtpMessageException
     * with the id as its message, not an ApiException.
     */
    public Account fetchAccount(String profileId) throws OtpMessageException {
        return lookupRecord(profileId);
    }

    public Account lookupRecord(String profileId) throws OtpMessageException {
        Account account = messageSync.findAccountById(profileId);
        if (account == null) {
            throw new OtpMessageException(profileId);
        }
        return account;
    }

    // A profile is unusable once a stored key can't be read, incomplete while it has no key in use.
    public ResponseStatus checkCertificateStatus(Account account) {
        // The checks run in this order. A null or no-longer-stored account gives DELETED, one
        // without entries gives INCOMPLETE, a missing message gives CORRUPT, and no flagged
        // message gives INCOMPLETE. So a profile that fails both of the last two tests reports
        // CORRUPT.
        if (account == null || messageSync.findAccountById(account.getId()) == null) {
            return ResponseStatus.DELETED;
        }
        if (!messageSync.hasEntries(account)) {
            return ResponseStatus.INCOMPLETE;
        }
        if (messageSync.hasMissingMessage(account)) {
            return ResponseStatus.CORRUPT;
        }
        if (!messageSync.hasFlaggedMessage(account)) {
            return ResponseStatus.INCOMPLETE;
        }
        return ResponseStatus.OK;
    }

    public List<CertMatch> listCertificateKeys(String profileId) {
        List<CertMatch> matches = new ArrayList<>();
        Account account = messageSync.findAccountById(profileId);
        // An unknown profile yields an empty list, not an error. Otherwise each stored key becomes
        // one match, in the order listMessages returns them.
        if (account == null) {
            return matches;
        }
        for (RsaKeyConfig key : messageSync.listMessages(account)) {
            matches.add(codec.findMatch(key));
        }
        return matches;
    }

    public CertMatch load(String profileId, String keyId) {
        Account account = messageSync.findAccountById(profileId);
        // This returns null for an unknown profile or key id. No PIN is taken, unlike openKey.
        if (account == null) {
            return null;
        }
        RsaKeyConfig key = messageSync.findMessage(account, keyId);
        return key == null ? null : codec.findMatch(key);
    }

    // The keys of every profile that pass the request's filter, by profile id.
    public Map<String, List<CertMatch>> query(QueryRequest request) {
        return certificateFilter.groupMatches(listAll(), request.getFilter());
    }

    public boolean isValidPinFormat(String pin) {
        return pinPolicy.isValidAddress(pin);
    }

    // A request is given as the absolute address it is fetched from.
    public boolean isValidRequest(String request) {
        // A null request is never a request address.
        if (request == null) {
            return false;
        }
        try {
            // The value is trimmed first. It counts as an address only when it has a scheme and a
            // host, so a bare id, or anything that fails to parse, is treated as an id.
            URI uri = new URI(request.trim());
            return uri.isAbsolute() && uri.getHost() != null;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public void verifyPin(String profileId, String pin) throws ApiException {
        Account account = findProfile(profileId);
        // The opened keys are thrown away. The PIN passes only if unlock accepts it and the keys
        // open with the resulting secret.
        openKeys(account, unlock(account, pin));
    }

    public void changePassword(String profileId, String oldPin, String newPin) throws ApiException {
        // Format and reuse are checked before the profile lookup, so these codes come back even
        // for an unknown profile id.
        if (!isValidPinFormat(newPin)) {
            throw new ApiException(ResultCode.ERROR_BAD_PIN_FORMAT, profileId);
        }
        if (newPin.equals(oldPin)) {
            throw new ApiException(ResultCode.ERROR_PIN_REUSE_NOT_ALLOWED, profileId);
        }
        Account account = findProfile(profileId);
        // A locked profile is refused before either secret is derived.
        checkLock(account);
        byte[] oldSecret;
        byte[] newSecret;
        // Without a payload, the two PINs are the old and new secrets. With one, a single server
        // call derives both: keyBytes is the old secret and dataBytes the new one.
        if (account.getPayload() == null) {
            oldSecret = oldPin.getBytes(StandardCharsets.UTF_8);
            newSecret = newPin.getBytes(StandardCharsets.UTF_8);
        } else {
            try {
                KeyMaterial secrets = syncService.createToken(account, oldPin, newPin);
                oldSecret = secrets.getKeyBytes();
                newSecret = secrets.getDataBytes();
            } catch (PinInfoException e) {
                throw pinRefused(account, e);
            } catch (IOException | AuthException e) {
                throw communication(e);
            }
        }
        try {
            // Both secrets go to the store. Its exceptions map as in openKeys, plus
            // CryptoException for a sealing failure.
            messageSync.storeMessage(account, oldSecret, newSecret);
        } catch (DecodeFailure e) {
            throw failure(ResultCode.ERROR_INVALID_PIN, e);
        } catch (SignRequestException e) {
            throw failure(ResultCode.ERROR_PROFILE_DELETED, e);
        } catch (CryptoException e) {
            throw failure(ResultCode.ERROR_ENCRYPTION_OR_DECRYPTION, e);
        }
    }

    // Deletes the profile here, stops polling its mailbox and unregisters it at the server.
    public void reset(String profileId) throws ApiException {
        deleteProfile(findProfile(profileId));
    }

    // ---- the mailbox ----

    public BaseKeyEntry fetchRequest(String url) throws ApiException {
        BaseKeyEntry entry;
        try {
            // DecodeException and PinFormatException mean a malformed message, PinException a
            // missing one, and IllegalArgumentException an unusable address.
            entry = syncService.readAccount(url);
        } catch (DecodeException | PinFormatException e) {
            throw failure(ResultCode.ERROR_INVALID_MESSAGE, e);
        } catch (PinException e) {
            throw failure(ResultCode.ERROR_MESSAGE_NOT_FOUND, e);
        } catch (IllegalArgumentException e) {
            throw failure(ResultCode.ERROR_INVALID_URL, e);
        } catch (IOException | AuthException e) {
            throw communication(e);
        }
        // A null entry means the address gave a message of no recognised kind.
        if (entry == null) {
            throw new ApiException(ResultCode.ERROR_UNRECOGNIZED_COMMAND, url);
        }
        return entry;
    }

    // A message given by its address is fetched, one given by its id is looked up among those polled.
    public LabeledKind lookupRecord(String requestId, String userAgent) throws ApiException {
        // Any value that isValidRequest accepts is fetched from the server again instead of being
        // looked up among the polled messages.
        return isValidRequest(requestId) ? fetchRequest(requestId) : findRequest(requestId);
    }

    // The next message of the polled mailboxes, or null when none came in time.
    public LabeledKind fetchNext() throws ApiException {
        // ensureSync runs first, so the stored profiles reach SyncService before the first status
        // is read.
        ensureSync();
        return syncService.getStatus();
    }

    public void cancelRequest(String requestId) {
        // Only logout is called, so the server gets no answer; rejectRequest is the form that
        // sends a refusal.
        syncService.logout(requestId);
    }

    public void pauseSync() {
        // Pausing and resuming both trigger the one-time upload first; flushPending does not.
        ensureSync();
        syncService.flushQueue();
    }

    public void resumeSync() {
        ensureSync();
        syncService.resetConnection();
    }

    public void flushPending() {
        syncService.clearSession();
    }

    public void rejectRequest(String requestId) throws ApiException {
        LabeledKind message = findRequest(requestId);
        // Only a BaseKeyEntry gets a refusal sent, as a package with null content. Any other kind
        // is just dropped locally.
        if (message instanceof BaseKeyEntry) {
            try {
                syncService.uploadPackage((BaseKeyEntry) message, null);
            } catch (CacheException | AuthException | IOException e) {
                throw communication(e);
            }
        }
        // This runs for every kind of message, but only after the upload succeeded, because a
        // communication failure throws first.
        syncService.logout(message.getLabel());
    }

    // ---- the requests ----

    public Account provision(String requestId, String pin, DeviceDetails device) throws ApiException {
        // The PIN format is checked before the message lookup, so a bad PIN is refused even for an
        // unknown request.
        if (!isValidPinFormat(pin)) {
            throw new ApiException(ResultCode.ERROR_BAD_PIN_FORMAT, requestId);
        }
        KeyProfile request = findRequest(requestId, KeyProfile.class);
        Account account = request.getKeyInfo();
        // The account comes from the request. If one with the same id is already stored, it is
        // refused before any server call or key generation.
        if (messageSync.findAccountById(account.getId()) != null) {
            throw new ApiException(ResultCode.ERROR_PROFILE_ALREADY_EXISTS, account.getId());
        }
        // ensureSync runs before the new account is saved, so a first-time upload here cannot
        // include it.
        ensureSync();
        byte[] secret;
        try {
            // A request without a mailbox gets one opened for the device's push token and a fresh
            // 32-byte payload, and the secret comes from signPayload. A request that brings a
            // mailbox uses the PIN bytes, which matches unlock's branch for an account without a
            // payload.
            if (account.getBox() == null) {
                account.setBox(syncService.openChannel(account, device.getPushToken()));
                account.setPayload(RandomTokens.generateRandomBytes(SECRET_SIZE));
                secret = syncService.signPayload(account.getBox(), pin, account.getPayload());
            } else {
                secret = pin.getBytes(StandardCharsets.UTF_8);
            }
        } catch (IOException | AuthException e) {
            throw communication(e);
        }
        // Keys are generated before anything is saved locally, so a generation failure stores
        // nothing.
        List<RsaKeyConfig> keys = generateKeys(account, request.getCsrRequests());
        try {
            messageSync.saveMessages(account, keys, secret);
        } catch (CryptoException e) {
            throw failure(ResultCode.ERROR_ENCRYPTION_OR_DECRYPTION, e);
        }
        try {
            // The generated keys are passed both as the signing set and as the new keys. If
            // submission fails, the profile that was just saved is deleted again, so a failed
            // provision leaves no stored profile.
            syncService.submitRecord(request, device, new KeySigner(account, keys, keys));
        } catch (CryptoException e) {
            messageSync.deleteAccount(account);
            throw failure(ResultCode.ERROR_ENCRYPTION_OR_DECRYPTION, e);
        } catch (AuthException | IOException | CacheException e) {
            messageSync.deleteAccount(account);
            throw communication(e);
        }
        // The message is dropped only after a successful submission; any earlier failure leaves it
        // available to retry.
        syncService.logout(request.getLabel());
        return account;
    }

    // Answers an auth/sign message with the key keyId after the PIN opened it: a v1 authentication signs its
    // challenge token, a v1 signature is a token over the data, a hermod answer carries the plain signature.
    public void performCall(String profileId, String requestId, String keyId, String pin) throws ApiException {
        // The message kind is checked before the profile lookup, and the PIN is checked by opening
        // the single key before any signing.
        QueryRequest request = findRequest(requestId, QueryRequest.class);
        Account account = findProfile(profileId);
        RsaKeyConfig key = openKey(account, keyId, unlock(account, pin));
        try {
            String signature;
            // KEY_MAP_PRIMARY parses its value as a ready-made token to sign. KEY_MAP_TERTIARY
            // wraps the decoded data in a new token. Every other kind signs the raw decoded data
            // and sends the signature Base64-encoded.
            if (request.getKind() == ResourceType.KEY_MAP_PRIMARY) {
                signature = signToken(JsonWebToken.parse(request.getValue()), key);
            } else if (request.getKind() == ResourceType.KEY_MAP_TERTIARY) {
                signature = signToken(new JsonWebToken(toBeSigned(request)), key);
            } else {
                signature = Base64Codec.encodeBase64(rsaCrypto.signMessage(DIGEST, key, toBeSigned(request)));
            }
            // codec.lookup(key) and the key's public key text are sent along with the signature.
            syncService.transferData(request, account, signature, codec.lookup(key), key.getPublicKeyText());
        } catch (CryptoException e) {
            throw failure(ResultCode.ERROR_ENCRYPTION_OR_DECRYPTION, e);
        } catch (CacheException | AuthException | IOException e) {
            throw communication(e);
        }
        syncService.logout(request.getLabel());
    }

    /**
     * No PIN is asked for here: installBundle only updates stored key records. installCertificate
     * first opens the keys to prove the PIN.
     */
    public Account fetchCertificate(String requestId) throws ApiException {
        CertBundle bundle = findRequest(requestId, CertBundle.class);
        Account account = findProfile(bundle.getName());
        installBundle(account, bundle);
        return account;
    }

    public Account installCertificate(String requestId, String pin) throws ApiException {
        CertBundle bundle = findRequest(requestId, CertBundle.class);
        Account account = findProfile(bundle.getName());
        openKeys(account, unlock(account, pin));
        installBundle(account, bundle);
        return account;
    }

    public Account acceptGKey(String requestId, String pin) throws ApiException {
        ItemQuery request = findRequest(requestId, ItemQuery.class);
        Account account = findProfile(request.getKind2());
        // One secret both checks the PIN, by opening the current keys, and seals the new ones, so
        // the same PIN keeps opening all of them.
        byte[] secret = unlock(account, pin);
        List<RsaKeyConfig> keys = openKeys(account, secret);
        List<RsaKeyConfig> generated = generateKeys(account, request.getItemsView());
        try {
            messageSync.saveMessages(account, generated, secret);
            // Generated keys go to the front of the list, so when a message names no key,
            // KeySigner's default signer is the first newly generated key.
            keys.addAll(0, generated);
            syncService.registerDevice(request, new KeySigner(account, keys, generated));
        } catch (CryptoException e) {
            throw failure(ResultCode.ERROR_ENCRYPTION_OR_DECRYPTION, e);
        } catch (AuthException | IOException | CacheException e) {
            throw communication(e);
        }
        syncService.logout(request.getLabel());
        // After the reply, an enabled request asks for its certificate bundle using the request's
        // delay. A null bundle leaves the new keys without certificates and raises no error.
        if (request.isEnabled()) {
            CertBundle bundle = syncService.fetchQuota(account.getId(), request.getDelay());
            if (bundle != null) {
                installBundle(account, bundle);
            }
        }
        return account;
    }

    // Answers a dele/delk message; true when it named keys (only those go), false when the profile went.
    public boolean contains(String requestId) throws ApiException {
        CatalogItem request = findRequest(requestId, CatalogItem.class);
        Account account = findProfile(request.getLabel3());
        // The message is answered before anything is deleted, so a communication failure leaves
        // the profile and its keys untouched.
        acknowledge(request);
        List<String> keyIds = request.getItems2();
        // An empty key list means the whole profile, and deleteProfile also unregisters its
        // mailbox.
        if (keyIds.isEmpty()) {
            deleteProfile(account);
            return false;
        }
        messageSync.deleteMessages(account, keyIds);
        return true;
    }

    public void installP12(String requestId) throws ApiException {
        ProfileRecord2 request = findRequest(requestId, ProfileRecord2.class);
        // A message without raw bytes counts as not found. Otherwise the message is only
        // acknowledged.
        if (request.getRawBytes() == null) {
            throw new ApiException(ResultCode.ERROR_MESSAGE_NOT_FOUND, requestId);
        }
        acknowledge(request);
    }

    // The P12 password the message carries sealed to one of the profile's keys.
    public String decryptP12Password(String requestId, String pin) throws ApiException {
        ProfileRecord2 request = findRequest(requestId, ProfileRecord2.class);
        Account account = findProfile(request.getNickname());
        // The profile comes from the nickname and the key id from the display name. If no stored
        // key has that id, openKey reports ERROR_NO_MATCHING_KEYS rather than a wrong PIN.
        RsaKeyConfig key = openKey(account, request.getDisplayName(), unlock(account, pin));
        JweCompact sealed = request.getAccountInfo();
        try {
            // The content key is unwrapped with RSA using the default padding. The ciphertext is
            // then decrypted in AES_256_DIRECT mode with that key and the message's IV, and the
            // result is read as UTF-8.
            byte[] contentKey = rsaCrypto.decrypt(RsaAlgorithms.CipherPadding.DEFAULT, key, sealed.getEncryptedKey());
            return new String(aesCipher.decryptConcatenated(AesMode.AES_256_DIRECT, contentKey, sealed.getCiphertext(),
                    sealed.getIv(), null, new byte[0]), StandardCharsets.UTF_8);
        } catch (CryptoException e) {
            throw failure(ResultCode.ERROR_ENCRYPTION_OR_DECRYPTION, e);
        }
    }

    public void acceptPing(String requestId, String logs, DeviceDetails device) throws ApiException {
        EncodedResponse request = findRequest(requestId, EncodedResponse.class);
        List<ProfileInfo> profiles = new ArrayList<>();
        // One empty ProfileInfo is added per stored profile, counting down from the profile count.
        // With no profiles, an empty list is sent.
        for (int i = listAll().size(); i > 0; i--) {
            profiles.add(new ProfileInfo());
        }
        try {
            syncService.syncProfiles(request, logs, device, profiles);
        } catch (IOException | AuthException | CacheException e) {
            throw communication(e);
        }
        syncService.logout(request.getLabel());
    }

    // Moves the profile whose mailbox the message names to the new mailbox, after checking its PIN.
    public void performCall2(String requestId, String pin) throws ApiException {
        LabeledKind message = findRequest(requestId);
        // The message is looked up untyped and checked here; the profile is found by the mailbox
        // the message names, not by a profile id.
        if (!(message instanceof Setting)) {
            throw new ApiException(ResultCode.ERROR_INVALID_MESSAGE, requestId);
        }
        Setting move = (Setting) message;
        Account account = messageSync.getAccount(move.getValue());
        if (account == null) {
            throw new ApiException(ResultCode.ERROR_PROFILE_NOT_FOUND, move.getValue());
        }
        // The PIN is checked before any mailbox is touched, so a wrong PIN leaves the old mailbox
        // in place.
        openKeys(account, unlock(account, pin));
        ensureSync();
        Credentials oldBox = account.getBox();
        // The new mailbox takes the message's key and reuses the old mailbox's session key.
        Credentials newBox = new Credentials(move.getKey(), oldBox.getSessionKey());
        // The old mailbox is cancelled before the account switches. The new one goes to
        // removeRequest only after clearAccount has run on the updated account.
        syncService.cancelRequest(oldBox);
        account.setBox(newBox);
        messageSync.clearAccount(account);
        syncService.removeRequest(newBox);
        syncService.logout(move.getLabel());
    }

    // ---- helpers ----

    private synchronized void ensureSync() {
        // The lock and the flag keep the upload to one even when threads race. Because the flag is
        // set before uploadBatch, a failed upload is not retried.
        if (!syncing) {
            syncing = true;
            syncService.uploadBatch(listAll());
        }
    }

    private Account findProfile(String profileId) throws ApiException {
        // Unlike lookupRecord, an unknown id becomes an ApiException with ERROR_PROFILE_NOT_FOUND.
        Account account = messageSync.findAccountById(profileId);
        if (account == null) {
            throw new ApiException(ResultCode.ERROR_PROFILE_NOT_FOUND, profileId);
        }
        return account;
    }

    // A stored message, waited for while the poller may still be fetching it.
    private LabeledKind findRequest(String requestId) throws ApiException {
        LabeledKind message = syncService.loadSettings(requestId);
        if (message == null) {
            throw new ApiException(ResultCode.ERROR_MESSAGE_NOT_FOUND, requestId);
        }
        return message;
    }

    private <T extends LabeledKind> T findRequest(String requestId, Class<T> type) throws ApiException {
        LabeledKind message = findRequest(requestId);
        // A message of another kind gives ERROR_INVALID_MESSAGE, not ERROR_MESSAGE_NOT_FOUND.
        if (!type.isInstance(message)) {
            throw new ApiException(ResultCode.ERROR_INVALID_MESSAGE, requestId);
        }
        return type.cast(message);
    }

    private void deleteProfile(Account account) {
        Credentials box = account.getBox();
        // A profile without a mailbox is only deleted locally. Errors while unregistering are
        // logged and swallowed, so the local delete still happens without a connection.
        if (box != null) {
            ensureSync();
            syncService.cancelRequest(box);
            try {
                syncService.sendRequest(box);
            } catch (IOException | AuthException e) {
                // An exception without a message is logged with an empty text.
                log.error(e.getMessage() == null ? "" : e.getMessage(), e);
            }
        }
        messageSync.deleteAccount(account);
    }

    private void checkLock(Account account) throws ApiException {
        // An expired account counts as locked.
        if (account.isExpired()) {
            throw new ApiException(ResultCode.ERROR_PROFILE_LOCKED, account.getId());
        }
    }

    // The secret that opens the profile's keys: from the PIN service when the profile holds a payload, else the PIN.
    private byte[] unlock(Account account, String pin) throws ApiException {
        // The lock check comes first, so a locked profile fails without contacting the PIN
        // service.
        checkLock(account);
        if (account.getPayload() == null) {
            return pin.getBytes(StandardCharsets.UTF_8);
        }
        try {
            return syncService.downloadBytes(account, pin);
        } catch (PinInfoException e) {
            throw pinRefused(account, e);
        } catch (IOException | AuthException e) {
            throw communication(e);
        }
    }

    private List<RsaKeyConfig> openKeys(Account account, byte[] secret) throws ApiException {
        try {
            // A DecodeFailure maps to a wrong PIN, and a SignRequestException maps to a deleted
            // profile.
            return messageSync.loadMessages(account, secret);
        } catch (DecodeFailure e) {
            throw failure(ResultCode.ERROR_INVALID_PIN, e);
        } catch (SignRequestException e) {
            throw failure(ResultCode.ERROR_PROFILE_DELETED, e);
        }
    }

    private RsaKeyConfig openKey(Account account, String keyId, byte[] secret) throws ApiException {
        try {
            return messageSync.fetchMessage(account, keyId, secret);
        } catch (DecodeFailure e) {
            // A DecodeFailure alone can't tell a wrong PIN from an unknown key id, so the key is
            // looked up without a secret. An absent key means no matching key; a present one means
            // the PIN was wrong.
            if (messageSync.findMessage(account, keyId) == null) {
                throw failure(ResultCode.ERROR_NO_MATCHING_KEYS, e);
            }
            throw failure(ResultCode.ERROR_INVALID_PIN, e);
        } catch (SignRequestException e) {
            throw failure(ResultCode.ERROR_PROFILE_DELETED, e);
        }
    }

    // The server refused the PIN: its count and lock become the profile's; none left means the profile is gone.
    private ApiException pinRefused(Account account, PinInfoException e) {
        PinInfo info = e.getPinInfo();
        // Missing fields count as zero. With 2 attempts left and no lock time, (2, 0) is stored
        // and ERROR_INVALID_PIN returned. With null info, (0, 0) is stored and the profile is
        // deleted.
        int attemptsLeft = info == null || info.getPinAttemptsLeft() == null ? 0 : info.getPinAttemptsLeft();
        long lockedUntil = info == null || info.getLockedUntil() == null ? 0 : info.getLockedUntil().getTime();
        messageSync.updateStatus(account.getId(), attemptsLeft, lockedUntil);
        // A time lock wins over the count: even with 0 attempts left, a time-locked profile is
        // kept and reported as locked.
        if (info != null && Boolean.TRUE.equals(info.getIsTimelocked())) {
            return failure(ResultCode.ERROR_PROFILE_LOCKED, e);
        }
        if (attemptsLeft <= 0) {
            deleteProfile(account);
            return failure(ResultCode.ERROR_PROFILE_DELETED, e);
        }
        return failure(ResultCode.ERROR_INVALID_PIN, e);
    }

    private List<RsaKeyConfig> generateKeys(Account account, List<KeyGenCsr> requests) throws ApiException {
        List<RsaKeyConfig> keys = new ArrayList<>();
        // The existing entry ids are copied and new aliases added without duplicates. The account
        // gets the list only after every key was generated, so a failure leaves its entries
        // unchanged.
        List<String> ids = account.getEntries() == null ? new ArrayList<>() : new ArrayList<>(account.getEntries());
        try {
            for (KeyGenCsr request : requests) {
                KeyGenRequest spec = request.getKeyGenRequest();
                int bits = MIN_KEY_BITS;
                if (spec != null && spec.getKeytypeprios() != null) {
                    for (KeyTypePrio prio : spec.getKeytypeprios()) {
                        // Priorities without a length or below 2048 bits are skipped, and the
                        // first one that qualifies stops the search.
                        if (prio.getKeylength() != null && prio.getKeylength() >= MIN_KEY_BITS) {
                            bits = prio.getKeylength();
                            break;
                        }
                    }
                }
                RsaKeyConfig key = rsaCrypto.generateKeyPair(bits);
                key.setDescription(request.getAlias());
                // The requested state is matched by name. No state, or a name CertStatus doesn't
                // know, falls back to ACTIVE through setPublicKey.
                CertStatus state = spec == null || spec.getKeystate() == null ? null : CertStatus.parse(spec.getKeystate().name());
                key.setPublicKey(state == null ? CertStatus.DEFAULT : state);
                keys.add(key);
                // A duplicate alias still gets its own generated key; only the id list stays free
                // of duplicates.
                if (!ids.contains(request.getAlias())) {
                    ids.add(request.getAlias());
                }
            }
        } catch (CryptoException e) {
            throw failure(ResultCode.ERROR_ENCRYPTION_OR_DECRYPTION, e);
        }
        account.setEntries(ids);
        return keys;
    }

    // Puts each certificate of the bundle on the key it names and marks the key in use; then answers the message.
    private void installBundle(Account account, CertBundle bundle) throws ApiException {
        List<RsaKeyConfig> updated = new ArrayList<>();
        try {
            for (CertBundle.CertEntry entry : bundle.getEntries()) {
                RsaKeyConfig key = messageSync.findMessage(account, entry.getAlias());
                // An alias without a stored key aborts the whole install with ERROR_BAD_KEY before
                // updateMessages, so nothing in the bundle is written to the store.
                if (key == null) {
                    throw new ApiException(ResultCode.ERROR_BAD_KEY, entry.getAlias());
                }
                // The certificate is added to the key's tags as Base64 of its encoded form. An
                // IOException from getEncoded maps to ERROR_INVALID_MESSAGE.
                key.addTag(Base64Codec.encodeBase64(entry.getCertificate().getEncoded()));
                key.setPublicKey(CertStatus.ACTIVE);
                updated.add(key);
            }
            messageSync.updateMessages(account, updated);
        } catch (IOException e) {
            throw failure(ResultCode.ERROR_INVALID_MESSAGE, e);
        } catch (PinApiException e) {
            throw failure(ResultCode.ERROR_BAD_KEY, e);
        }
        // The bundle message is answered only after every key was updated.
        acknowledge(bundle);
    }

    private void acknowledge(BaseKeyEntry request) throws ApiException {
        try {
            // The reply has null content. A JsonProcessingException is treated as a communication
            // failure here.
            syncService.updateProfile(request, null);
        } catch (JsonProcessingException | AuthException | CacheException e) {
            throw communication(e);
        }
        syncService.logout(request.getLabel());
    }

    // The data of an auth/sign message that the signature covers, in the order it gives them.
    private byte[] toBeSigned(QueryRequest request) throws ApiException {
        StringBuilder data = new StringBuilder();
        // Data pieces are joined as text before decoding, so together they form one Base64 string.
        // Pieces with null data are skipped.
        for (EncodedData item : request.getSecondaryData()) {
            if (item.getData() != null) {
                data.append(item.getData());
            }
        }
        try {
            return Base64Codec.decodeBase64(data.toString());
        } catch (KeyLookupException e) {
            throw failure(ResultCode.ERROR_INVALID_MESSAGE, e);
        }
    }

    private String signToken(JsonWebToken token, RsaKeyConfig key) throws CryptoException {
        // A null token becomes a CryptoException, which callers report as
        // ERROR_ENCRYPTION_OR_DECRYPTION.
        if (token == null) {
            throw new CryptoException(String.valueOf((Object) null));
        }
        try {
            // The signature over the token's signing bytes is stored in the token, and the
            // serialized token is returned. Serialization errors also become CryptoException.
            token.setSignature(rsaCrypto.signMessage(DIGEST, key, token.getSigningBytes()));
            return token.serialize();
        } catch (JsonProcessingException | UnsupportedEncodingException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    private static ApiException failure(int statusCode, Throwable cause) {
        // The ApiException takes the cause's message and keeps the cause attached.
        ApiException error = new ApiException(statusCode, cause.getMessage());
        error.initCause(cause);
        return error;
    }

    private static ApiException communication(Exception cause) {
        // A TLS handshake failure gets its own code; any other cause counts as a failure to
        // communicate with the server.
        return failure(cause instanceof SSLHandshakeException ? ResultCode.ERROR_SSL_HANDSHAKE
                : ResultCode.ERROR_COMMUNICATION_WITH_SERVER, cause);
    }

    // Signs a reply with the profile's keys: each new key proves its possession in a token of its public part,
    // other tokens and the reply itself are signed by the key the message names, else by the first key.
    private class KeySigner implements SyncClient {
        private final Account account;
        private final List<RsaKeyConfig> keys;
        /**
         * newKeys are the keys created for this reply. provision passes the same list for keys and
         * newKeys, while acceptGKey passes all keys and only the generated ones.
         */
        private final List<RsaKeyConfig> newKeys;
        /**
         * Lookups go by instance, so only the exact tokens that findEntries built find their new
         * key; any other token is signed by the first key.
         */
        private final Map<JsonWebToken, RsaKeyConfig> signers = new IdentityHashMap<>();

        KeySigner(Account account, List<RsaKeyConfig> keys, List<RsaKeyConfig> newKeys) {
            this.account = account;
            this.keys = keys;
            this.newKeys = newKeys;
        }

        @Override
        public List<JsonWebToken> findEntries(String id) {
            List<JsonWebToken> tokens = new ArrayList<>();
            for (RsaKeyConfig key : newKeys) {
                try {
                    JsonWebToken token = new JsonWebToken(mapper.toBytes(key.copy()));
                    signers.put(token, key);
                    tokens.add(token);
                } catch (JsonProcessingException e) {
                    // The method declares no checked exception, so a mapping failure is rethrown
                    // unchecked.
                    throw new IllegalStateException(e.getMessage(), e);
                }
            }
            return tokens;
        }

        @Override
        public List<String> fetchValues(List<JsonWebToken> entries) throws CryptoException {
            List<String> values = new ArrayList<>();
            for (JsonWebToken token : entries) {
                RsaKeyConfig key = signers.get(token);
                // A token that findEntries did not create is signed by the first of all keys.
                values.add(signToken(token, key != null ? key : firstKey(keys)));
            }
            return values;
        }

        @Override
        public List<RsaKeyConfig> snapshotEntries() {
            // Only the new keys are returned, each as its copy().
            List<RsaKeyConfig> publicKeys = new ArrayList<>();
            for (RsaKeyConfig key : newKeys) {
                publicKeys.add(key.copy());
            }
            return publicKeys;
        }

        @Override
        public String sendRequest(byte[] data, String id, String label, String summary, String headline)
                throws CryptoException {
            // If id names no key, this falls back to the first new key.
            return signToken(new JsonWebToken(data), keyOr(id, newKeys));
        }

        @Override
        public String sendRequestWithDefault(byte[] data, String id, String label, String footer, String description)
                throws CryptoException {
            // If id names no key, this falls back to the first of all keys.
            return signToken(new JsonWebToken(data), keyOr(id, keys));
        }

        private RsaKeyConfig keyOr(String id, List<RsaKeyConfig> fallback) throws CryptoException {
            // The search always covers all keys, and only the fallback list differs. A null id
            // goes straight to the fallback.
            for (RsaKeyConfig key : keys) {
                if (id != null && id.equals(key.getDescription())) {
                    return key;
                }
            }
            return firstKey(fallback);
        }

        private RsaKeyConfig firstKey(List<RsaKeyConfig> list) throws CryptoException {
            // An empty list fails with the profile id as message, for example when sendRequest
            // names no known key and no key was generated.
            if (list.isEmpty()) {
                throw new CryptoException(account.getId());
            }
            return list.get(0);
        }
    }
}
