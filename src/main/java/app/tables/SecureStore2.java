/*
 * Keeps entries in a PageStore as ciphertext made by a KeyCodec under a PIN. To re-encrypt, unlock
 * decrypts with the old PIN, and the text is encrypted again with the new PIN and saved against
 * the token. A wrong PIN makes unlock remove the entry and throw DecodeFailure. Lookups, listing
 * and counts pass straight to the backend.
 */
package app.tables;

import java.util.List;

public class SecureStore2 {
    private PageStore backend;
    private KeyCodec cipher;
    public SecureStore2(PageStore b, KeyCodec e) { backend = b; cipher = e; }

    public void encryptAndStore(LicenseToken token, String oldPin, String newPin)
            throws TamperException, SignRequestException, DecodeFailure {
        // If the old PIN is wrong, this throws before anything is written, and unlock has already
        // removed the entry.
        String plain = unlock(token.getToken(), oldPin);
        try {
            String cipherText = cipher.encrypt(plain, newPin);
            backend.store(token, cipherText);
        } catch (CryptoException e) { throw new TamperException(); }
    }

    public String unlock(String name, String pin) throws SignRequestException, DecodeFailure {
        try {
            String cipherText = backend.fetch(name);
            try {
                String plain = cipher.decrypt(cipherText, pin);
                // This runs only after a successful decrypt, so a failed attempt never reaches
                // this update.
                backend.update(name, 10, 0L);
                return plain;
            } catch (CryptoException e) {
                // decryption failed: one attempt fewer (the store drops the entry when none is left)
                backend.remove(name);
                throw new DecodeFailure();
            }
        } catch (Exception e) { throw e; }
    }

    public void discard(String name) { backend.discard(name); }

    /**
     * This only checks the PIN. The decrypted text is dropped, so success leaves the backend
     * unchanged and failure removes the entry.
     */
    public void store(String name, String pin) throws DecodeFailure, SignRequestException {
        unlock(name, pin);
    }

    public LicenseToken load(String name) { return backend.find(name); }

    public List<LicenseToken> listEntries() { return backend.listAll(); }

    public static int getSaltSize() { return 2; }

    public void storeSized(LicenseToken uid, String value, Integer bitSize, String pin) throws PinApiException {
        String cipherText;
        try { cipherText = cipher.encrypt(value, pin); } catch (CryptoException e) {
            throw new PinApiException(StringDecoder.decode("", (char) 223, (char) 1));
        }
        int byteCount;
        // The stored bit length comes from the Base32-decoded size of the plain value: 10 bytes
        // give 80 bits.
        try { byteCount = Base32Codec.decode(value).length; } catch (Base32Codec.DecodeException e) {
            throw new PinApiException(StringDecoder.decodeWithTable("", (char) 35, (char) 108, (char) 1), e);
        }
        backend.save(uid, cipherText, byteCount * 8, bitSize);
    }

    public Integer fetchInteger(String name) {
        Integer result = backend.count(name); return result;
    }

    public static int getTimeout() { return 60; }

    public void erase(String name) { try { backend.touch(name); } catch (Exception e) { throw e; } }

    public static int modulus = 2;
    public static int counter = 16;
    public static int checkValue;
    public static int step = 1;

    public static int getBase() { return 0; }
}
