package app.tables;

import org.spongycastle.cert.X509CertificateHolder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.util.Base64;
import java.util.List;

// Protects stored keys and values with a secret (the role Personal, MessageSync, SecureStore2 and
// CertificateFilter name "Account"). A key is stored as a JweCompact: its JSON encrypted under a content key;
// with a text secret that content key is wrapped under a key derived from the text (salt in the aad slot).
// A value is stored as Base64 of salt, IV and ciphertext. The AES and PBKDF work is AesCipher's and PbeKeyDeriver's.
public class KeyCodec {

    private static final AesMode CONTENT_MODE = AesMode.AES_256_DIRECT;
    private static final AesMode WRAP_MODE = AesMode.AES_256_KEY;
    private static final KdfHelper.HashSpec KDF_HASH = () -> "SHA256";
    private static final int SALT_SIZE = 16;
    private static final int IV_SIZE = 16;

    private final AesCipher aes;
    private final PbeKeyDeriver deriver;
    private final JsonMapper mapper = new JsonMapper();

    public KeyCodec(Provider provider) {
        this.aes = new AesCipher(provider);
        this.deriver = new PbeKeyDeriver(provider);
    }

    public JweCompact encryptKey(RsaKeyConfig key, byte[] contentKey) throws CryptoException {
        byte[] iv = RandomTokens.generateRandomBytes(IV_SIZE);
        try {
            byte[] ciphertext = aes.encryptBlock(mapper.toBytes(key), contentKey, CONTENT_MODE, iv, null);
            return new JweCompact(null, ciphertext, null, iv, null, null);
        } catch (IOException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    public JweCompact encryptKeyText(RsaKeyConfig key, String secret) throws CryptoException {
        byte[] salt = RandomTokens.generateRandomBytes(SALT_SIZE);
        byte[] contentKey = aes.generateKeyBytes(CONTENT_MODE);
        JweCompact jwe = encryptKey(key, contentKey);
        jwe.setEncryptedKey(aes.wrapKey(WRAP_MODE, deriver.deriveKey(secret, salt, WRAP_MODE, KDF_HASH), contentKey));
        jwe.setAad(salt);
        return jwe;
    }

    public byte[] decryptKeyBytes(JweCompact jwe, String secret) throws CryptoException {
        byte[] wrappingKey = deriver.deriveKey(secret, jwe.getAad(), WRAP_MODE, KDF_HASH);
        return aes.unwrapKey(WRAP_MODE, wrappingKey, jwe.getEncryptedKey());
    }

    public RsaKeyConfig decryptKey(JweCompact jwe, byte[] contentKey) throws CryptoException {
        byte[] plain = aes.decryptConcatenated(CONTENT_MODE, contentKey, jwe.getCiphertext(), jwe.getIv(), null, new byte[0]);
        try {
            return mapper.fromBytes(plain, RsaKeyConfig.class);
        } catch (IOException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    // A stored key this codec can work with: present and holding an RSA modulus.
    public boolean isSupported(RsaKeyConfig key) {
        return key != null && key.getModulus() != null;
    }

    public String encrypt(String value, String secret) throws CryptoException {
        byte[] salt = RandomTokens.generateRandomBytes(SALT_SIZE);
        byte[] iv = RandomTokens.generateRandomBytes(IV_SIZE);
        byte[] key = deriver.deriveKey(secret, salt, CONTENT_MODE, KDF_HASH);
        byte[] ciphertext = aes.encryptBlock(value.getBytes(StandardCharsets.UTF_8), key, CONTENT_MODE, iv, null);
        return Base64.getEncoder().encodeToString(
                ByteBuffer.allocate(SALT_SIZE + IV_SIZE + ciphertext.length).put(salt).put(iv).put(ciphertext).array());
    }

    public String decrypt(String stored, String secret) throws CryptoException {
        byte[] all;
        try {
            all = Base64.getDecoder().decode(stored);
        } catch (IllegalArgumentException e) {
            throw new CryptoException(e.getMessage(), e);
        }
        if (all.length <= SALT_SIZE + IV_SIZE) {
            throw new CryptoException(String.valueOf(all.length));
        }
        ByteBuffer buffer = ByteBuffer.wrap(all);
        byte[] salt = new byte[SALT_SIZE];
        byte[] iv = new byte[IV_SIZE];
        byte[] ciphertext = new byte[all.length - SALT_SIZE - IV_SIZE];
        buffer.get(salt).get(iv).get(ciphertext);
        byte[] key = deriver.deriveKey(secret, salt, CONTENT_MODE, KDF_HASH);
        return new String(aes.decryptConcatenated(CONTENT_MODE, key, ciphertext, iv, null, new byte[0]),
                StandardCharsets.UTF_8);
    }

    // The key with its certificate: the first Base64 DER certificate in its tags, or none.
    public CertMatch findMatch(RsaKeyConfig key) {
        X509CertificateHolder certificate;
        try {
            certificate = readCertificate(key);
        } catch (CryptoException e) {
            certificate = null;
        }
        return new CertMatch(key.getDescription(), key.getAlgorithm(), key.getExponent(), key.getModulus(),
                key.getKeySize(), certificate);
    }

    // The key's certificate as Base64 DER, or null when it has none.
    public String lookup(RsaKeyConfig key) throws CryptoException {
        X509CertificateHolder certificate = readCertificate(key);
        try {
            return certificate == null ? null : Base64.getEncoder().encodeToString(certificate.getEncoded());
        } catch (IOException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    private X509CertificateHolder readCertificate(RsaKeyConfig key) throws CryptoException {
        List<String> tags = key.getTags();
        if (tags.isEmpty()) {
            return null;
        }
        try {
            return new X509CertificateHolder(Base64.getMimeDecoder().decode(tags.get(0)));
        } catch (IOException | IllegalArgumentException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }
}
