package app.tables;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PbeKeyDeriver {

    public static final int KEY_LENGTH_BYTES = 32;
    public static int ITERATIONS = 100_000;

    private Provider provider;

    public PbeKeyDeriver(Provider provider) {
        this.provider = provider;
    }

    public byte[] deriveKey(
            String passphrase,
            byte[] salt,
            AesMode mode,
            KdfHelper.HashSpec hashSpec
    ) throws CryptoException {

        int keyLengthBits = mode.getKeyBits();
        PBEKeySpec keySpec = new PBEKeySpec(
                passphrase.toCharArray(),
                salt,
                ITERATIONS,
                keyLengthBits
        );

        try {
            String algoName = StringDecoder.decodeWithTable("", '\u00f1', '\u009a', '\u0002')
                    + hashSpec.getHashName().toUpperCase();
            SecretKeyFactory f = SecretKeyFactory.getInstance(algoName, provider);
            return f.generateSecret(keySpec).getEncoded();
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            throw new CryptoException(StringDecoder.decode("", 'S', '\0'), e);
        }
    }

}
