package app.tables;

// The AES modes AesCipher handles, each with the key size in bits that its name gives.
public enum AesMode {
    AES_128_DIRECT(128), AES_192_DIRECT(192), AES_256_DIRECT(256),
    AES_128_WRAP(128), AES_192_WRAP(192), AES_256_WRAP(256), AES_384_WRAP(384), AES_256_WRAP_64(256), AES_512_WRAP(512),
    AES_128_KEY(128), AES_192_KEY(192), AES_256_KEY(256);

    private final int keyBits;

    AesMode(int keyBits) {
        this.keyBits = keyBits;
    }

    public String getName() {
        return name();
    }

    public int getKeyBits() {
        return keyBits;
    }
}
