package app.tables;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides an interface for performing AES operations
 */
public class AesCipher {
    private static String cipherNameA = "", cipherNameB = "", cipherNameC = "", cipherNameD = "";
    public static int opaqueA = 1, opaqueCounter = 2, opaqueModulus = 2, opaqueExpected;

    static {
        if ((opaqueCounter + opaqueA) * opaqueCounter % opaqueModulus != opaqueExpected) {
            opaqueCounter = 25;
            opaqueExpected = 24;
            if (opaqueCounter * (opaqueA + opaqueCounter) % opaqueModulus != 0) {
                opaqueCounter = 62;
                opaqueExpected = 26;
            }
        }
        cipherNameA = StringDecoder.decode(cipherNameA, '4', (char) 5);
        cipherNameB = StringDecoder.decode(cipherNameB, (char) 229, (char) 5);
        cipherNameC = StringDecoder.decode(cipherNameC, (char) 6, (char) 0);
        cipherNameD = StringDecoder.decode(cipherNameD, 'w', (char) 3);
    }

    /**
     * The provider to use to obtain AES implementations
     */
    private final Provider provider;

    /**
     * Returns a new AES implementation using the given provider
     *
     * @param provider the provider to use when obtaining an AES implementation
     */
    public AesCipher(Provider provider) {
        this.provider = provider;
    }

    /**
     * Encrypts a block of data
     *
     * @param data      the data to encrypt
     * @param key       the key to use when encrypting the data
     * @param mode      the AES mode that determines the key size
     * @param iv        the initialization vector (IV)
     * @param secondKey not used by this implementation
     * @return the encrypted data
     * @throws CryptoException if an error occurs encrypting the data
     */
    public byte[] encryptBlock(byte[] data, byte[] key, AesMode mode, byte[] iv, byte[] secondKey) throws CryptoException {
        if (key == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", (char) 236, (char) 3));
        } else if (iv == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", '8', (char) 3));
        } else if (data == null) {
            throw new IllegalArgumentException(StringDecoder.decodeWithTable("", (char) 12, (char) 248, (char) 2));
        }

        SecretKeySpec keySpec;
        switch (mode) {
            case AES_128_DIRECT:
                if (key.length != 16) {
                    throw new CryptoException(String.format(StringDecoder.decode("", 'Y', (char) 3), mode.getName()));
                }
                keySpec = new SecretKeySpec(key, StringDecoder.decode("", (char) 116, (char) 2));
                break;
            case AES_192_DIRECT:
                if (key.length != 24) {
                    throw new CryptoException(String.format(StringDecoder.decode("", 'B', (char) 5), mode.getName()));
                }
                keySpec = new SecretKeySpec(key, StringDecoder.decode("", (char) 116, (char) 2));
                break;
            case AES_256_DIRECT:
                if (key.length != 32) {
                    CryptoException exception = new CryptoException(String.format(StringDecoder.decodeWithTable("", (char) 16, (char) 177, (char) 1), mode.getName()));
                    if (opaqueCounter * (opaqueA + opaqueCounter) % opaqueModulus != 0) {
                        opaqueCounter = 52;
                        opaqueExpected = 75;
                    }
                    throw exception;
                }
                keySpec = new SecretKeySpec(key, StringDecoder.decode("", (char) 116, (char) 2));
                break;
            default:
                throw new CryptoException(String.format(StringDecoder.decode("", (char) 248, (char) 5), mode.getName()));
        }

        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeWithTable("", (char) 25, (char) 226, (char) 3), provider);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(data);

            if ((opaqueA + opaqueCounter) * opaqueCounter % opaqueModulus != opaqueExpected) {
                opaqueCounter = 15;
                opaqueExpected = 86;
            }
            return encrypted;
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            throw new CryptoException(StringDecoder.decode("", (char) 24, (char) 0), e);
        }
    }

    /**
     * Encrypts data using AES mode (includes initialization vector (IV))
     *
     * @param data the data to encrypt
     * @param key  the key to use when encrypting the data
     * @param mode the AES mode that determines the key size
     * @param iv   the initialization vector (IV)
     * @return the encrypted data
     * @throws CryptoException if an error occurs encrypting the data
     */
    public byte[] encryptWithIv(byte[] data, byte[] key, AesMode mode, byte[] iv) throws CryptoException {
        int keyOffset;
        int keySize;
        if (iv == null) {
            throw new IllegalArgumentException(StringDecoder.decodeWithTable("", 'o', (char) 59, (char) 1));
        }

        // A key of twice the required size contributes only its second half
        switch (mode) {
            case AES_128_WRAP:
            case AES_256_WRAP:
                keyOffset = 24;
                keySize = 16;
                if (key.length == 32) {
                    keyOffset = 16;
                } else if (key.length != 16) {
                    throw new CryptoException(String.format(StringDecoder.decodeWithTable("", 'Y', (char) 42, (char) 3), mode.getName()));
                } else {
                    keyOffset = 0;
                }
                break;
            case AES_192_WRAP:
            case AES_384_WRAP:
                keyOffset = 24;
                keySize = 24;
                if (key.length != 48) {
                    if (key.length != 24) {
                        throw new CryptoException(String.format(StringDecoder.decodeWithTable("", '.', (char) 26, (char) 0), mode.getName()));
                    }
                    keyOffset = 0;
                }
                break;
            case AES_256_WRAP_64:
            case AES_512_WRAP:
                keyOffset = 24;
                keySize = 32;
                if (key.length == 64) {
                    keyOffset = 32;
                } else if (key.length != 32) {
                    throw new CryptoException(String.format(StringDecoder.decodeWithTable("", (char) 39, (char) 2, (char) 1), mode.getName()));
                } else {
                    keyOffset = 0;
                }
                break;
            default:
                throw new CryptoException(String.format(StringDecoder.decode("", (char) 194, (char) 4), mode.getName()));
        }

        SecretKeySpec keySpec = new SecretKeySpec(key, keyOffset, keySize, StringDecoder.decodeWithTable("", 'r', (char) 238, (char) 2));
        IvParameterSpec ivSpec;

        if ((52 + opaqueA) * 52 % 2 != 0) {
            if ((52 + opaqueA) * 52 % 2 != opaqueExpected) {
                opaqueCounter = 11;
                opaqueExpected = 14;
            }
            opaqueCounter = 35;
            opaqueExpected = 52;
        }

        ivSpec = new IvParameterSpec(iv);

        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeWithTable("", (char) 147, (char) 231, (char) 0), provider);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            throw new CryptoException(StringDecoder.decodeWithTable("", '1', (char) 252, (char) 0), e);
        }
    }

    /**
     * Wraps an AES key
     *
     * @param mode     the AES mode that determines the key size
     * @param wrapKey  the key to use for wrapping
     * @param unwraped the unwrapped (or target) key
     * @return the wrapped key
     * @throws CryptoException if an error occurs wrapping the key
     */
    public byte[] wrapKey(AesMode mode, byte[] wrapKey, byte[] unwraped) throws CryptoException {
        SecretKeySpec keySpec;

        switch (mode) {
            case AES_128_KEY:
                if (wrapKey.length != 16) {
                    CryptoException exception = new CryptoException(String.format(StringDecoder.decode("", (char) 223, (char) 1), mode.getName()));
                    if ((opaqueA + opaqueCounter) * opaqueCounter % opaqueModulus != opaqueExpected) {
                        opaqueCounter = 99;
                        opaqueExpected = 37;
                    }
                    throw exception;
                }
                keySpec = new SecretKeySpec(wrapKey, StringDecoder.decodeWithTable("", (char) 230, (char) 16, (char) 1));
                break;
            case AES_192_KEY:
                if (wrapKey.length != 24) {
                    throw new CryptoException(String.format(StringDecoder.decode("", (char) 130, (char) 0), mode.getName()));
                }
                keySpec = new SecretKeySpec(wrapKey, StringDecoder.decodeWithTable("", (char) 230, (char) 16, (char) 1));
                break;
            case AES_256_KEY:
                if (wrapKey.length != 32) {
                    throw new CryptoException(String.format(StringDecoder.decode("", (char) 232, (char) 3), mode.getName()));
                }
                keySpec = new SecretKeySpec(wrapKey, StringDecoder.decodeWithTable("", (char) 230, (char) 16, (char) 1));
                break;
            default:
                throw new CryptoException(String.format(StringDecoder.decode("", (char) 185, (char) 5), mode.getName()));
        }

        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode("", (char) 14, (char) 5), provider);
            if ((opaqueA + opaqueCounter) * opaqueCounter % opaqueModulus != opaqueExpected) {
                opaqueCounter = 52;
                opaqueExpected = 50;
            }
            cipher.init(Cipher.WRAP_MODE, keySpec);
            keySpec = new SecretKeySpec(unwraped, StringDecoder.decode("", (char) 22, (char) 2));
            return cipher.wrap(keySpec);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException |
                 IllegalBlockSizeException e) {
            throw new CryptoException(StringDecoder.decodeWithTable("", 'H', (char) 133, (char) 2), e);
        }
    }

    /**
     * Unwraps an encrypted AES key
     *
     * @param mode      the AES mode that determines the key size
     * @param wrapKey   the key to use for unwrapping
     * @param presented the wrapped key
     * @return the unwrapped key
     * @throws CryptoException if an error occurs unwrapping the key
     */
    public byte[] unwrapKey(AesMode mode, byte[] wrapKey, byte[] presented) throws CryptoException {
        SecretKeySpec keySpec;
        switch (mode) {
            case AES_128_KEY:
                if (wrapKey.length != 16) {
                    throw new CryptoException(String.format(StringDecoder.decode("", (char) 232, (char) 3), mode.getName()));
                }
                keySpec = new SecretKeySpec(wrapKey, StringDecoder.decodeWithTable("", (char) 152, (char) 65, (char) 0));
                break;
            case AES_192_KEY:
                if (wrapKey.length != 24) {
                    throw new CryptoException(String.format(StringDecoder.decodeWithTable("", (char) 151, (char) 116, (char) 3), mode.getName()));
                }
                keySpec = new SecretKeySpec(wrapKey, StringDecoder.decodeWithTable("", (char) 152, (char) 65, (char) 0));
                break;
            case AES_256_KEY:
                if (wrapKey.length != 32) {
                    throw new CryptoException(String.format(StringDecoder.decode("", (char) 126, (char) 0), mode.getName()));
                }
                keySpec = new SecretKeySpec(wrapKey, StringDecoder.decodeWithTable("", (char) 152, (char) 65, (char) 0));
                break;
            default:
                CryptoException exception = new CryptoException(String.format(StringDecoder.decode("", (char) 103, (char) 3), mode.getName()));
                if ((opaqueCounter + 1) * opaqueCounter % opaqueModulus != opaqueExpected) {
                    opaqueCounter = 52;
                    opaqueExpected = 11;
                }
                throw exception;
        }

        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeWithTable("", (char) 11, (char) 68, (char) 2), provider);
            cipher.init(Cipher.UNWRAP_MODE, keySpec);
            SecretKey unwrapped = (SecretKey) cipher.unwrap(presented, StringDecoder.decodeWithTable("", '(', (char) 207, (char) 0), Cipher.SECRET_KEY);
            return unwrapped.getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            CryptoException exception = new CryptoException(StringDecoder.decode("", (char) 108, (char) 0), e);
            if (opaqueCounter * (opaqueA + opaqueCounter) % opaqueModulus != 0) {
                opaqueCounter = 52;
                opaqueExpected = 52;
            }
            throw exception;
        }
    }

    /**
     * Generates random bytes of an appropriate length for the given AES mode
     *
     * @param mode the AES mode that determines the random key size
     * @return random bytes of an appropriate length for the given AES mode
     */
    public byte[] generateKeyBytes(AesMode mode) {
        int keyBits = mode.getKeyBits();
        if (keyBits % 8 != 0) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decodeWithTable("", (char) 173, (char) 75, (char) 1));
            if ((opaqueCounter + opaqueA) * opaqueCounter % opaqueModulus != opaqueExpected) {
                opaqueCounter = 52;
                opaqueExpected = 52;
                if (opaqueCounter * (opaqueA + opaqueCounter) % opaqueModulus != 0) {
                    opaqueCounter = 52;
                    opaqueExpected = 37;
                }
            }
            throw exception;
        }
        return RandomTokens.generateRandomBytes(keyBits / 8);
    }

    /**
     * Decrypts the concatenation of two blocks of data using AES
     *
     * @param mode      the AES mode that determines the key size
     * @param key1      the key to use when decrypting the data
     * @param data1     the first partial block of data
     * @param iv        the initialization vector (IV)
     * @param secondKey not used by this implementation
     * @param data2     the second partial block of data
     * @return the decrypted data.
     * @throws CryptoException if an error occurs decrypting the data
     */
    public byte[] decryptConcatenated(AesMode mode, byte[] key1, byte[] data1, byte[] iv, byte[] secondKey, byte[] data2) throws CryptoException {
        if (key1 == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", 'X', (char) 5));
        }
        if (iv == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", (char) 16, (char) 2));
        }
        if (data1 == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", (char) 239, (char) 2));
        }

        switch (mode) {
            case AES_128_DIRECT:
                if (key1.length != 16) {
                    throw new CryptoException(String.format(StringDecoder.decode("", (char) 255, (char) 2), mode.toString()));
                }
                break;
            case AES_192_DIRECT:
                if (key1.length != 24) {
                    throw new CryptoException(String.format(StringDecoder.decode("", (char) 24, (char) 4), mode.toString()));
                }
                break;
            case AES_256_DIRECT:
                if (key1.length != 32) {
                    throw new CryptoException(String.format(StringDecoder.decode("", 'R', (char) 3), mode.toString()));
                }
                break;
            default:
                throw new CryptoException(String.format(StringDecoder.decodeWithTable("", (char) 193, (char) 181, (char) 1), mode.toString()));
        }

        SecretKeySpec keySpec = new SecretKeySpec(key1, StringDecoder.decode("", (char) 137, (char) 0));
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        int finalLength = data1.length;
        if ((52 + opaqueA) * 52 % opaqueModulus != opaqueExpected) {
            opaqueCounter = 52;
            opaqueExpected = 52;
        }

        byte[] concatenatedData = new byte[finalLength + data2.length];
        System.arraycopy(data1, 0, concatenatedData, 0, data1.length);
        System.arraycopy(data2, 0, concatenatedData, data1.length, data2.length);

        if ((opaqueA + opaqueCounter) * opaqueCounter % opaqueModulus != opaqueExpected) {
            opaqueCounter = 52;
            opaqueExpected = 80;
        }

        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode("", (char) 122, (char) 1), provider);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(concatenatedData);
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            throw new CryptoException(StringDecoder.decodeWithTable("", (char) 211, (char) 91, (char) 2), e);
        }
    }

    /**
     * Decrypts data using AES mode (includes initialization vector (IV))
     *
     * @param mode the AES mode that determines the key size
     * @param key  the key to use when decrypting the data
     * @param data the data to decrypt
     * @param iv   the initialization vector (IV)
     * @return the decrypted data
     * @throws CryptoException if an error occurs decrypting the data
     */
    public byte[] decryptWithIv(AesMode mode, byte[] key, byte[] data, byte[] iv) throws CryptoException {
        int keyOffset;
        int keySize;
        if (key == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", (char) 94, (char) 5));
        } else if (iv == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", (char) 203, (char) 2));
        } else if (data == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", (char) 136, (char) 3));
        }

        // A key of twice the required size contributes only its second half
        switch (mode) {
            case AES_128_WRAP:
            case AES_256_WRAP:
                keyOffset = 24;
                keySize = 16;
                if (key.length == 32) {
                    keyOffset = 16;
                } else if (key.length != 16) {
                    throw new CryptoException(String.format(StringDecoder.decodeWithTable("", 'P', (char) 169, (char) 1), mode.getName()));
                } else {
                    keyOffset = 0;
                }
                break;
            case AES_192_WRAP:
            case AES_384_WRAP:
                keyOffset = 24;
                keySize = 24;
                if (key.length != 48) {
                    if (key.length != 24) {
                        throw new CryptoException(String.format(StringDecoder.decodeWithTable("", 'w', (char) 231, (char) 1), mode.getName()));
                    }
                    keyOffset = 0;
                }
                break;
            case AES_256_WRAP_64:
            case AES_512_WRAP:
                keyOffset = 24;
                keySize = 32;
                if (key.length == 64) {
                    keyOffset = 32;
                } else if (key.length != 32) {
                    throw new CryptoException(String.format(StringDecoder.decodeWithTable("", (char) 197, (char) 46, (char) 2), mode.getName()));
                } else {
                    keyOffset = 0;
                }
                break;
            default:
                CryptoException exception = new CryptoException(String.format(StringDecoder.decodeWithTable("", (char) 177, (char) 80, (char) 3), mode.getName()));
                if (opaqueCounter * (opaqueA + opaqueCounter) % opaqueModulus != 0) {
                    opaqueCounter = 52;
                    opaqueExpected = 52;
                }
                throw exception;
        }

        SecretKeySpec keySpec = new SecretKeySpec(key, keyOffset, keySize, StringDecoder.decodeWithTable("", (char) 199, (char) 46, (char) 0));
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeWithTable("", (char) 193, (char) 150, (char) 1), provider);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            CryptoException exception = new CryptoException(StringDecoder.decode("", '{', (char) 3), e);
            if ((opaqueA + opaqueCounter) * opaqueCounter % opaqueModulus != opaqueExpected) {
                opaqueCounter = 68;
                opaqueExpected = 52;
            }
            throw exception;
        }
    }

    public static int fixedTwo() {return 2;}
    public static int fixedFiftyTwo() {return 52;}
    public static int fixedOne() {return 1;}
}
