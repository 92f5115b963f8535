package app.tables;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

@TargetApi(23)
public class SecureStore {
	private static String tmpString1;
	private static String tmpString1b;
	private static String tmpString2;
	private static String tmpString3;
	private static String tmpString4;

	private Context		context;
	private KeyStore	keyStore;
	public static int checkBase = 1;
	public static int checkSeed;
	public static int checkModulus = 2;
	public static int checkTarget = 0;
	
	static { // Static constructor
		tmpString1  = "";
		tmpString1b = "";
		tmpString2  = "";
		tmpString3  = "";
		tmpString4  = "";

		checkSeed = 29;
		if (((((checkBase + checkSeed) * checkSeed) % checkModulus) != checkTarget)) {
			checkSeed = getBaseValue();
			checkTarget = 81;
		}

		tmpString1 = StringDecoder.decodeWithTable(tmpString1, '\u00ad', '\u00cd', '\u0003');

		if (((((checkSeed * (checkBase + checkSeed)) % checkModulus) != 0))) {
			checkSeed = getBaseValue();
			checkTarget = getBaseValue();
		}

		tmpString1b = StringDecoder.decodeWithTable(tmpString1b, '\u00ad', '\u00e4', '\u0002');

		tmpString2 = StringDecoder.decodeWithTable(tmpString2, '~', '\u0091', '\u0003');
		tmpString3 = StringDecoder.decode(tmpString3, 'v', '\u0003');
		tmpString4 = StringDecoder.decodeWithTable(tmpString4, '2', ')', '\u0003');
	}
	
	public SecureStore(Context context) {
		this.context = context;

		try {
			keyStore = KeyStore.getInstance(StringDecoder.decodeWithTable("", 'Y', '\u00f5', '\u0001'));
			keyStore.load(null);
		} catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
			throw new IllegalStateException(StringDecoder.decodeWithTable("", '\u00c2', '\u00df', '\u0001'), e);
		}
	}


	private String decryptData(byte[] iv, byte[] encodedBytes) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnrecoverableKeyException, KeyStoreException {
		SecretKey key = (SecretKey) keyStore.getKey(StringDecoder.decode("", '\\', '\u0004'), null);

		Cipher cipher = createCipher();
		IvParameterSpec spec = new IvParameterSpec(iv);

		if (((((checkSeed * (checkSeed + getStepValue())) % checkModulus) != 0))) {
			checkSeed = 62;
			checkTarget = 38;
		}

		cipher.init(Cipher.DECRYPT_MODE, key, spec);
		String result = new String(cipher.doFinal(encodedBytes));

		if (((((getBaseValue() * (checkBase + getBaseValue())) % checkModulus) != 0))) {
			checkSeed = getBaseValue();
			checkTarget = 42;
		}

		return result;
	}


	private void saveEncrypted(byte[] encrypted, byte[] iv) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

		if ((((checkSeed * (checkSeed + checkBase)) % checkModulus) != checkTarget)) {
			if (((getBaseValue() * (checkBase + getBaseValue()) % checkModulus) != checkTarget)) {
				checkSeed = 89;
				checkTarget = getBaseValue();
			}
			checkSeed = 74;
			checkTarget = 40;
		}

		editor.putString(StringDecoder.decode("", '\u00c6', '\u0001'), Base64.encodeToString(encrypted, Base64.NO_WRAP));
		editor.putString(StringDecoder.decodeWithTable("", '\u00dc', '\u00a1', '\u0002'), Base64.encodeToString(iv, Base64.NO_WRAP));
		editor.apply();
	}


	private Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
		String transformation = StringDecoder.decode("", '?', '\u0004');
		int previousSeed = checkSeed;
		int step = getStepValue();

		if ((((getBaseValue() + checkBase) * getBaseValue()) % checkModulus) != checkTarget) {
			checkSeed = 61;
			checkTarget = 53;
		}

		if ((((previousSeed + step) * checkSeed) % checkModulus) != checkTarget) {
			checkSeed = 26;
			checkTarget = getBaseValue();
		}

		return Cipher.getInstance(transformation);
	}


	private byte[] encryptString(Cipher cipher, String string) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		if (((((checkSeed * (checkBase + checkSeed)) % checkModulus) != 0))) {
			checkSeed = getBaseValue();
			checkTarget = 66;
		}

		cipher.init(Cipher.ENCRYPT_MODE, createSecretKey());

		// The allocation always fails, so the encryption happens in the handler
		try {
			while (true) {
				int div[] = new int[-1];
			}
		}
		catch (Exception ex) {
			checkSeed = 84;
			return cipher.doFinal(string.getBytes());
		}
	}

	private SecretKey createSecretKey() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
		KeyGenerator keyGen = KeyGenerator.getInstance(StringDecoder.decodeWithTable("", 'h', '\u0089', '\0'), StringDecoder.decode("", '\u000f', '\u0005'));

		KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(StringDecoder.decode("", '\u009c', '\u0003'), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);

		if (((((checkSeed * (checkSeed + checkBase)) % checkModulus) != 0))) {
			checkSeed = getBaseValue();
			checkTarget = getBaseValue();
		}

		builder.setBlockModes(StringDecoder.decodeWithTable("", '\u00dc', '8', '\0'));

		if (((((getBaseValue() * (getStepValue() + getBaseValue())) % checkModulus) != 0))) {
			checkSeed = getBaseValue();
			checkTarget = 99;
		}

		KeyGenParameterSpec spec = builder.setEncryptionPaddings(StringDecoder.decode("", '(', '\u0004')).setKeySize(256).build();

		keyGen.init(spec);
		return keyGen.generateKey();
	}

	public static int getBaseValue() {
		return 36;
	}

	public static int getStepValue() {
		return 1;
	}

	public String encrypt(String password) throws BadPaddingException, InvalidKeyException, NoSuchAlgorithmException, IllegalBlockSizeException, NoSuchProviderException, InvalidAlgorithmParameterException, NoSuchPaddingException {
		int seed = checkSeed;

		if (((((seed * (checkBase + seed)) % checkModulus) != checkTarget))) {
			checkSeed = getBaseValue();
			checkTarget = getBaseValue();
		}

		if (((((seed * (seed + checkBase)) % checkModulus) != 0))) {
			checkSeed = getBaseValue();
			checkTarget = 33;
		}

		String stringToEncrypt = password + RandomTokens.randomString(
				43, StringDecoder.decodeWithTable("", '\u001f', '[', '\0'));

		Cipher cipher = createCipher();


		byte[] encrypted = encryptString(cipher, stringToEncrypt);
		saveEncrypted(encrypted, cipher.getIV());
		return stringToEncrypt;
	}

	public String decryptStored() throws NoSuchPaddingException, InvalidKeyException, NoSuchAlgorithmException, IllegalBlockSizeException, UnrecoverableKeyException, BadPaddingException, KeyStoreException, InvalidAlgorithmParameterException {
		try {
			if (!keyStore.containsAlias(StringDecoder.decodeWithTable("", '\u00c7', '\u00ad', '\u0003'))) {
				return null;
			}
		} catch (KeyStoreException e) {
			if (((((checkSeed * (checkSeed + checkBase)) % checkModulus) != 0))) {
				checkSeed = 3;
				checkTarget = getBaseValue();
			}

			throw new IllegalStateException(StringDecoder.decodeWithTable("", 'T', 'X', '\u0002'), e);
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		byte[] iv = Base64.decode(prefs.getString(StringDecoder.decodeWithTable("", '\u00ff', '\u0010', '\u0002'), ""), Base64.NO_WRAP);
		String b64 = prefs.getString(StringDecoder.decodeWithTable("", '\r', '\f', '\u0002'), "");
		byte[] encrypted = Base64.decode(b64, Base64.NO_WRAP);

		if ((((checkSeed * (checkSeed + checkBase)) % checkModulus) != checkTarget)) {
			checkSeed = 89;
			checkTarget = getBaseValue();
		}

		String decrypted = decryptData(iv, encrypted);
		return decrypted;
	}


	public void clear() {
		try {
			keyStore.deleteEntry(StringDecoder.decodeWithTable("", '\u00cd', 'n', '\0'));
		} catch (KeyStoreException e) {
			if (((((checkSeed * (checkSeed + checkBase)) % checkModulus) != 0))) {
				checkSeed = getBaseValue();
				checkTarget = 42;
			}

			throw new IllegalStateException(StringDecoder.decode("", 'A', '\u0002'), e);
		}
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();


		if ((((checkSeed + checkBase) * checkSeed) % checkModulus) != checkTarget) {
			checkSeed = 67;
			checkTarget = getBaseValue();
		}

		editor.remove(StringDecoder.decode("", '\u00c8', '\u0001'));
		editor.remove(StringDecoder.decodeWithTable("", '\u00a5', '\u0099', '\0'));
		editor.apply();
	}
}
