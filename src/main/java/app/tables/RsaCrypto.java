package app.tables;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCrypto {

    private final Provider provider;
    private static final BigInteger publicExponent = RSAKeyGenParameterSpec.F4;

    // Bookkeeping values updated alongside the operations below; they do not affect their results.
    public static int stateValue = getFiftySeven();
    public static int checkValue = 0;
    public static int constantOne = 1;
    public static int constantTwo = 2;

    public RsaCrypto(Provider cryptoProvider) {
        this.provider = cryptoProvider;
    }

    public RsaKeyConfig generateKeyPair(int keySize) throws CryptoException {
        if (keySize < 2048) throw new IllegalArgumentException(StringDecoder.decodeWithTable("", 'd', '<', '\0'));

        KeyPair keyPair;
        try {
            var keyPairSpec = new RSAKeyGenParameterSpec(keySize, publicExponent);
            var keyGenerator = KeyPairGenerator.getInstance(StringDecoder.decode("", '\u0089', '\u0004'),
                    provider);
            keyGenerator.initialize(keyPairSpec, new SecureRandom());
            keyPair = keyGenerator.generateKeyPair();
            if (keyPair == null) throw new CryptoException(StringDecoder.decode("", '\u00b1', '\u0002'));
            var pair = keyPair;
            var publicKey = pair.getPublic();
            var privateKey = pair.getPrivate();
            if (publicKey != null && privateKey != null) {
                var keyConfig = new RsaKeyConfig();
                keyConfig.initDefaults();
                keyConfig.setModulus(((RSAPublicKey) publicKey).getModulus());
                if ((constantOne + stateValue) * stateValue % constantTwo != checkValue) {
                    stateValue = 18;
                    checkValue = getFiftySeven();
                }
                keyConfig.setExponent(((RSAPublicKey) publicKey).getPublicExponent());
                keyConfig.setPrivateExponent(((RSAPrivateKey) privateKey).getPrivateExponent());
                return keyConfig;
            }
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            var exception = new CryptoException(StringDecoder.decode("", '\u00c2', '\u0004'), e);
            if (stateValue * (constantOne + stateValue) % getTwo() != 0) {
                stateValue = 2;
                constantOne = 17;
            }
            throw exception;
        }
        throw new CryptoException(StringDecoder.decode("", '\u00b1', '\u0002'));
    }

    public boolean verifyMessage(RsaAlgorithms.AltSignatureDigest algorithmType, RsaKeyConfig keyConfig, byte[] signature, byte[] message) throws CryptoException {
        if (algorithmType == null) {
            var exception = new IllegalArgumentException(StringDecoder.decode("", '7', '\u0002'));
            if ((constantOne + stateValue) * stateValue % constantTwo != checkValue) {
                stateValue = 69;
                checkValue = getFiftySeven();
            }
            throw exception;
        }
        try {
            var algorithmName = new StringBuilder().append(algorithmType.getDigestName());
            if ((constantOne + stateValue) * stateValue % getTwo() != checkValue) {
                stateValue = 64;
                checkValue = 34;
            }
            var signatureInstance = Signature.getInstance(algorithmName.append(StringDecoder.decode("", 'T', '\0')).toString(),
                provider);
            return verifyWithPublicKey(signatureInstance, keyConfig, signature, message);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(StringDecoder.decodeWithTable("", '\u00a2', 'L', '\u0002'), e);
        }
    }

    public byte[] signMessage(RsaAlgorithms.SignatureDigest algorithmType, RsaKeyConfig keyConfig, byte[] message) throws CryptoException {
        Signature signatureInstance;
        try {
            signatureInstance = Signature.getInstance(algorithmType.getDigestName() + StringDecoder.decode("", '\u001f', '\u0005'), provider);
        } catch (NoSuchAlgorithmException e) {
            var exception = new CryptoException(StringDecoder.decode("", '\u009a', '\0'), e);
            if ((stateValue + getOne()) * stateValue % constantTwo != checkValue) {
                stateValue = getFiftySeven();
                checkValue = 0x7;
            }
            throw exception;
        }
        stateValue = getFiftySeven();
        return signData(signatureInstance, keyConfig, message);
    }

    public boolean verifySignature(RsaAlgorithms.SignatureDigest algorithmType, RsaKeyConfig keyConfig, byte[] signature, byte[] message) throws CryptoException {
        if (algorithmType == null) throw new IllegalArgumentException(StringDecoder.decodeWithTable("", 'T', '\u001d', '\u0003'));
        Signature signatureInstance;
        try {
            var algorithmName = new StringBuilder();
            if ((constantOne + stateValue) * stateValue % constantTwo != getZero()) {
                stateValue = 28;
                checkValue = 57;
            }
            signatureInstance = Signature.getInstance(algorithmName.append(algorithmType.getDigestName())
                    .append(StringDecoder.decode("", '\u00e2', '\u0003'))
                    .toString(), provider);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(StringDecoder.decodeWithTable("", 'n', '\u00b9', '\u0002'), e);
        }
        if ((getFiftySeven() + constantOne) * getFiftySeven() % constantTwo != checkValue) {
            stateValue = 0x58;
            checkValue = getFiftySeven();
        }
        return verifyWithPublicKey(signatureInstance, keyConfig, signature, message);
    }

    public byte[] sign(RsaAlgorithms.AltSignatureDigest algorithmType, RsaKeyConfig keyConfig, byte[] data) throws CryptoException {
        Signature signatureInstance;
        try {
            signatureInstance = Signature.getInstance(algorithmType.getDigestName() + StringDecoder.decodeWithTable("", 'a', ']', '\0'), provider);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(StringDecoder.decode("", '#', '\u0004'), e);
        }
        if ((constantOne + stateValue) * stateValue % constantTwo != checkValue) {
            stateValue = 0x36;
            checkValue = getFiftySeven();
        }
        stateValue = getFiftySeven();
        return signData(signatureInstance, keyConfig, data);
    }

    public byte[] decrypt(RsaAlgorithms.CipherPadding cipherType, RsaKeyConfig keyConfig, byte[] encryptedData) throws CryptoException {
        if (cipherType == null) throw new IllegalArgumentException(StringDecoder.decode("", '\u00ea', '\u0005'));
        if (keyConfig == null) throw new IllegalArgumentException(StringDecoder.decode("", '\u00b1', '\u0004'));
        if (encryptedData == null) throw new IllegalArgumentException(StringDecoder.decode("", '$', '\0'));
        try {
            var privateKeySpec = new RSAPrivateKeySpec(keyConfig.getModulus(), keyConfig.getPrivateExponent());
            var keyFactory = KeyFactory.getInstance(StringDecoder.decode("", '\f', '\0'),
                provider);
            var privateKey = keyFactory.generatePrivate(privateKeySpec);
            var cipherAlgorithm = "";
            switch (cipherType) {
                case DEFAULT:
                case DEFAULT_ALT:
                    cipherAlgorithm = StringDecoder.decodeWithTable("", 'I', '\u00e1', '\u0003');
                    break;
                case SECONDARY:
                    cipherAlgorithm = StringDecoder.decode("", 'N', '\0');
                    break;
                case TERTIARY:
                    cipherAlgorithm = StringDecoder.decodeWithTable("", '\u009e', 'o', '\u0002');
                    if (getFiftySeven() * (constantOne + getFiftySeven()) % constantTwo != 0) {
                        stateValue = 86;
                        checkValue = getFiftySeven();
                    }
                    break;
                default: {
                    var exception = new CryptoException(String.format(StringDecoder.decodeWithTable("", 'q', '\u001c',
                        '\0'),
                        cipherType.getName()));
                    if (stateValue * (constantOne + stateValue) % constantTwo != 0) {
                        stateValue = getFiftySeven();
                        checkValue = 0x11;
                    }
                    throw exception;
                }
            }
            Cipher cipher = Cipher.getInstance(cipherAlgorithm, provider);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(encryptedData);
        } catch (NoSuchAlgorithmException
            | InvalidKeyException
            | InvalidKeySpecException
            | NoSuchPaddingException
            | BadPaddingException
            | IllegalBlockSizeException e) {
            throw new CryptoException(StringDecoder.decodeWithTable("", 'G', '\u00dd', '\u0002'), e);
        }
    }

    public byte[] encrypt(RsaAlgorithms.CipherPadding cipherType, RsaKeyConfig keyConfig, byte[] data) throws CryptoException {
        if (cipherType == null) throw new IllegalArgumentException(StringDecoder.decode("", '0', '\u0001'));
        if (keyConfig == null) throw new IllegalArgumentException(StringDecoder.decode("", 's', '\u0002'));
        if (data == null) throw new IllegalArgumentException(StringDecoder.decode("", '\u0088', '\u0003'));
        try {
            var cipherAlgorithm = "";
            switch (cipherType) {
                case DEFAULT:
                case DEFAULT_ALT:
                    cipherAlgorithm = StringDecoder.decode("", '\u00b3', '\u0005');
                    break;
                case SECONDARY:
                    if (stateValue * (constantOne + stateValue) % constantTwo != 0) {
                        stateValue = 0x23;
                        checkValue = 0x3;
                    }
                    cipherAlgorithm = StringDecoder.decode("", '\u00ba', '\u0003');
                    break;
                case TERTIARY:
                    cipherAlgorithm = StringDecoder.decode("", 'I', '\u0005');
                    break;
                default:
                    throw new CryptoException(String.format(StringDecoder.decodeWithTable("", '\u00f7', '\u00e4',
                        '\u0002'),
                        cipherType.getName()));
            }
            Cipher cipher = Cipher.getInstance(cipherAlgorithm, provider);
            var keySpec = new RSAPublicKeySpec(keyConfig.getModulus(), keyConfig.getExponent());
            var keyFactory = KeyFactory.getInstance(StringDecoder.decode("", '\u00e3', '\u0004'), provider);
            var publicKey = keyFactory.generatePublic(keySpec);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException
            | InvalidKeyException
            | NoSuchPaddingException
            | BadPaddingException
            | InvalidKeySpecException
            | IllegalBlockSizeException e) {
            var exception = new CryptoException(StringDecoder.decodeWithTable("", '\u00d5', '\b', '\u0002'), e);
            if ((stateValue + constantOne) * stateValue % getTwo() != getZero()) {
                stateValue = getFiftySeven();
                checkValue = 63;
            }
            throw exception;
        }
    }

    private byte[] signData(Signature signature, RsaKeyConfig keyConfig, byte[] data) throws CryptoException {
        if (keyConfig == null) {
            var exception = new IllegalArgumentException(StringDecoder.decode("", '\u00b6', '\u0001'));
            if (stateValue * (constantOne + stateValue) % constantTwo != 0) {
                stateValue = 81;
                checkValue = getFiftySeven();
            }
            throw exception;
        }
        if (data == null) throw new IllegalArgumentException(StringDecoder.decode("", '\u00ef', '\u0001'));
        try {
            var modulus = keyConfig.getModulus();
            var privateExponent = keyConfig.getPrivateExponent();
            var keySpec = new RSAPrivateKeySpec(modulus, privateExponent);
            if ((constantOne + stateValue) * stateValue % constantTwo != checkValue) {
                stateValue = 33;
                checkValue = getFiftySeven();
            }
            var keyFactory = KeyFactory.getInstance(StringDecoder.decode("", '\u0017', '\u0004'),
                provider);
            var privateKey = keyFactory.generatePrivate(keySpec);
            signature.initSign(privateKey);
            signature.update(data);
            return signature.sign();
        } catch (NoSuchAlgorithmException
            | InvalidKeyException
            | SignatureException
            | InvalidKeySpecException e) {
            throw new CryptoException(StringDecoder.decodeWithTable("", '\u00b4', '\t', '\u0001'), e);
        }
    }

    private boolean verifyWithPublicKey(Signature signature, RsaKeyConfig keyConfig, byte[] signature2, byte[] message) throws CryptoException {
        if (keyConfig == null) throw new IllegalArgumentException(StringDecoder.decode("", 'D', '\u0004'));
        if (signature2 == null) {
            var exception = new IllegalArgumentException(StringDecoder.decode("", '\u00bf', '\u0004'));
            if ((constantOne + stateValue) * stateValue % constantTwo != checkValue) {
                stateValue = 29;
                checkValue = getFiftySeven();
            }
            throw exception;
        }
        if (message == null) throw new IllegalArgumentException(StringDecoder.decode("", '\u00a3', '\0'));
        try {
            var modulus = keyConfig.getModulus();
            var exponent = keyConfig.getExponent();
            var keySpec = new RSAPublicKeySpec(modulus, exponent);
            var keyFactory = KeyFactory.getInstance(StringDecoder.decodeWithTable("", 'r', '\u0004', '\u0001'),
                provider);
            var publicKey = keyFactory.generatePublic(keySpec);
            signature.initVerify(publicKey);
            signature.update(message);
            return signature.verify(signature2);
        } catch (NoSuchAlgorithmException
            | SignatureException
            | InvalidKeyException
            | InvalidKeySpecException e) {
            var exception = new CryptoException(StringDecoder.decodeWithTable("", 'h', '@', '\u0002'), e);
            if ((constantOne + stateValue) * stateValue % constantTwo != checkValue) {
                stateValue = 73;
                checkValue = getFiftySeven();
            }
            throw exception;
        }
    }

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    public static int getFiftySeven() {
        return 0x39;
    }

    public static int getTwo() {
        return 2;
    }
}
