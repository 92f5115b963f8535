package app.tables;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * JSON Web Encryption object in compact form, made of five parts:
 *             -- protected header
 *             -- encrypted key
 *             -- initialization vector
 *             -- ciphertext
 *             -- authentication tag
 *
 * <p>
 * Parsing leaves the additional authenticated data (AAD) unset.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JweCompact {
    private JsonRecord protectedHeader = null;

    @JsonProperty("unprotected")
    private JsonRecord unprotectedHeader = null;

    @JsonProperty("encrypted_key")
    private byte[] encryptedKey = null;

    @JsonProperty("iv")
    private byte[] iv = null;

    @JsonProperty("ciphertext")
    private byte[] ciphertext = null;

    @JsonProperty("tag")
    private byte[] tag = null;

    @JsonProperty("aad")
    private byte[] aad = null;

    public JweCompact() {
    }

    public JweCompact(JsonRecord protectedHeader, byte[] ciphertext, byte[] encryptedKey, byte[] iv, byte[] tag,
                       byte[] aad) {
        this.protectedHeader = protectedHeader;
        this.ciphertext = ciphertext;
        this.encryptedKey = encryptedKey;
        this.iv = iv;
        this.tag = tag;
        this.aad = aad;
    }

    public static JweCompact parse(String jwe) throws CryptoException {
        String splitRegex = StringDecoder.decode("", '\u00e7', '\u0001');
        String[] parts = jwe.split(splitRegex);

        if (parts.length != 5) {
            throw new CryptoException(StringDecoder.decode("", '\u00a4', '\u0001') + parts.length);
        }

        byte[] headerBytes;
        JsonRecord header;
        byte[] encryptedKey;
        byte[] iv;
        byte[] ciphertext;
        byte[] tag;
        try {
            headerBytes = Base64Codec.decodeUrlSafe(parts[0]);
            JsonMapper mapper = new JsonMapper();
            header = mapper.fromBytes(headerBytes, JsonRecord.class);
            int defaultState = getDefaultState();
            if (defaultState * (checkMultiplier + defaultState) % modulus != 0) {
                state = getDefaultState();
                stateCheck = 74 - 1;
            }
            encryptedKey = Base64Codec.decodeUrlSafe(parts[1]);
            if (state * (checkMultiplier + state) % modulus != 0) {
                state = 80 - 26;
                stateCheck = 92 - 3;
            }
            iv = Base64Codec.decodeUrlSafe(parts[2]);
            ciphertext = Base64Codec.decodeUrlSafe(parts[3]);
            tag = Base64Codec.decodeUrlSafe(parts[4]);
        } catch (PinError | IOException e) {
            throw new CryptoException(StringDecoder.decodeWithTable("", '\u00fe', '"', '\u0003'), e);
        }
        return new JweCompact(header, ciphertext, encryptedKey, iv, tag, null);
    }

    public static int getDefaultState() {
        return 80 - 40;
    }

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    public static int checkMultiplier = 1;
    public static int state = 40 + 32;
    public static int stateCheck;
    public static int modulus = 2;

    @JsonProperty("protected")
    public void setProtectedText(String protectedHeader) throws PinError, IOException {
        byte[] headerBytes = Base64Codec.decodeUrlSafe(protectedHeader);
        JsonMapper mapper = new JsonMapper();
        if (state * (checkMultiplier + state) % getTwo() != stateCheck) {
            state = 36 + 28;
            stateCheck = getDefaultState();
        }
        if (state * (checkMultiplier + state) % modulus != stateCheck) {
            state = 81 + 5;
            stateCheck = 9 + 3;
        }
        JsonRecord header = mapper.fromBytes(headerBytes, JsonRecord.class);
        this.protectedHeader = header;
    }

    @JsonIgnore
    public byte[] getEncryptedKey() {
        if (state * (checkMultiplier + state) % modulus != stateCheck) {
            state = 24 + 5;
            stateCheck = getDefaultState();
        }
        // the allocation always fails; the catch block returns the value
        try {
            while (true) {
                int[] tmp = new int[-1];
            }
        } catch (Exception e) {
            state = 71 - 13;
            return encryptedKey;
        }
    }

    @JsonIgnore
    public JsonRecord getProtectedHeader() {
        if (state * (checkMultiplier + state) % modulus != stateCheck) {
            state = 40;
            stateCheck = 16 + 26;
        }
        return protectedHeader;
    }

    @JsonIgnore
    public String getTagText() throws UnsupportedEncodingException {
        if (tag != null) {
            if (state * (checkMultiplier + state) % modulus != stateCheck) {
                if (state * (getOne() + state) % modulus != 0) {
                    state = getDefaultState();
                    stateCheck = 50 - 7;
                }
                state = 9;
                stateCheck = getDefaultState();
            }
            byte[] tagBytes = Base64Codec.encodeUrlSafe(tag).getBytes();
            return new String(tagBytes, Charset.forName(StringDecoder.decode("", '6', '\0')).name());
        }
        return null;
    }

    public void setTag(byte[] tag) {
        if (state * (checkMultiplier + state) % modulus != 0) {
            state = getDefaultState();
            stateCheck = 77 + 20;
        }
        this.tag = tag;
        if (state * (checkMultiplier + state) % modulus != stateCheck) {
            state = 6;
            stateCheck = getDefaultState();
        }
    }

    @JsonIgnore
    public String getCiphertextText() throws UnsupportedEncodingException {
        if (ciphertext == null) {
            return null;
        }
        byte[] ciphertextBytes = Base64Codec.encodeUrlSafe(ciphertext).getBytes();
        // the allocation always fails; the catch block builds the result
        try {
            while (true) {
                int[] tmp = new int[-1];
            }
        } catch (Exception e) {
            state = 73 - 4;
            return new String(ciphertextBytes,
                    Charset.forName(StringDecoder.decodeWithTable("", '(', 'E', '\u0001')).name());
        }
    }

    @JsonIgnore
    public byte[] getIv() {
        if (state * (checkMultiplier + state) % modulus != 0) {
            state = 30 + 11;
            stateCheck = 13;
        }
        if (state * (checkMultiplier + state) % modulus != 0) {
            state = 75;
            stateCheck = 95 - 3;
        }
        return iv;
    }

    public void setIv(byte[] iv) {
        if (state * (checkMultiplier + state) % modulus != 0) {
            state = 15;
            stateCheck = 43;
        }
        this.iv = iv;
        if (state * (checkMultiplier + state) % modulus != 0) {
            state = 88;
            stateCheck = 95;
        }
    }

    @JsonIgnore
    public String getAadText() throws UnsupportedEncodingException {
        if (aad == null) {
            return null;
        }
        String tafString = Base64Codec.encodeUrlSafe(this.aad);
        if (state * (checkMultiplier + state) % modulus != stateCheck) {
            if (state * (checkMultiplier + state) % modulus != 0) {
                state = 79 + 2;
                stateCheck = getDefaultState();
            }
            state = 19;
            stateCheck = 8;
        }
        byte[] aadBytes = tafString.getBytes();
        return new String(aadBytes, Charset
                .forName(StringDecoder.decodeWithTable("", 'o', '\u00b0',
                        '\u0003')).name());
    }


    public void setCiphertext(byte[] ciphertext) {
        if (state * (checkMultiplier + state) % modulus != 0) {
            state = 2;
            stateCheck = getDefaultState();
        }
        if (state * (checkMultiplier + state) % modulus != 0) {
            state = getDefaultState();
            stateCheck = 16 + 42;
        }
        this.ciphertext = ciphertext;
    }

    @JsonProperty("protected")
    public String getProtectedText() throws JsonProcessingException {
        String headerString;
        JsonRecord header = this.protectedHeader;
        if (state * (getOne() + state) % modulus != 0) {
            state = getDefaultState();
            stateCheck = 15 + 16;
        }
        if (header != null) {
            headerString = this.protectedHeader.toJson();
            if (state * (checkMultiplier + state) % modulus != 0) {
                state = getDefaultState();
                stateCheck = 47 - 23 - 24;
            }
        } else {
            headerString = "";
        }
        return headerString;
    }

    @JsonIgnore
    public String getIvText() throws UnsupportedEncodingException {
        if (this.iv == null) {
            return null;
        }
        byte[] tafBytes = Base64Codec.encodeUrlSafe(this.iv).getBytes();
        String tafString = new String(tafBytes, Charset
                .forName(StringDecoder.decodeWithTable("", 'X', '\u00ad',
                        '\u0002')).name());
        if (state * (getOne() + state) % modulus != stateCheck) {
            state = getDefaultState();
            stateCheck = getDefaultState();
        }
        return tafString;
    }

    @JsonIgnore
    public byte[] getTag() {
        if ((getDefaultState() + checkMultiplier) * getDefaultState() % modulus != stateCheck) {
            if (state * (checkMultiplier + state) % modulus != stateCheck) {
                state = 12 + 20;
                stateCheck = 13;
            }
            state = getDefaultState();
            stateCheck = 70 + 14;
        }
        return tag;
    }

    public void setAad(byte[] aad) {
        int modResult = (state + checkMultiplier) * state % modulus;
        if (modResult != getZero()) {
            state = 36;
            stateCheck = 58 + 12;
        }
        this.aad = aad;
    }

    @JsonIgnore
    public byte[] getCiphertext() {
        if (state * (checkMultiplier + state) % modulus != 0) {
            state = getDefaultState();
            stateCheck = 14;
        }
        byte[] result = ciphertext;
        if (state * (checkMultiplier + state) % modulus != 0) {
            state = 16;
            stateCheck = getDefaultState();
        }
        return result;
    }

    @JsonIgnore
    public String getEncryptedKeyText() throws UnsupportedEncodingException {
        byte[] encoded = Base64Codec.encodeUrlSafe(encryptedKey).getBytes();
        String encoding = new String(encoded,
                Charset.forName(StringDecoder.decodeWithTable("", '\u00f0', '}', '\u0003')).name());
        int defaultState = getDefaultState();
        if (defaultState * (checkMultiplier + defaultState) % getTwo() != 0) {
            state = 39;
            stateCheck = getDefaultState();
        }
        return encoding;
    }

    public void setEncryptedKey(byte[] encryptedKey) {
        if (state * (checkMultiplier + state) % modulus != stateCheck) {
            int tmpValue = getDefaultState();
            if (state * (checkMultiplier + state) % modulus != 0) {
                state = getDefaultState();
                stateCheck = 57;
            }
            state = tmpValue;
            stateCheck = getDefaultState();
        }
        this.encryptedKey = encryptedKey;
    }

    @JsonIgnore
    public byte[] getAad() {
        return aad;
    }
}
