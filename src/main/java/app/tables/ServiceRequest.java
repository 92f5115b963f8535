package app.tables;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.io.IOException;
import java.util.Map;

public class ServiceRequest extends PayloadMap {
    public static int valueOne = 1;
    public static int stateCode = 67;
    public static int pendingState = 0;
    public static int modulusValue = 2;

    public ServiceRequest(PayloadMap payloadMap) {
        super(payloadMap);
    }

    public ServiceRequest() {
        super();
    }

    public static int getZeroState() {
        return 00000;
    }

    public static int getModulus() {
        return 2;
    }

    public static ServiceRequest fromJson(String token) throws IOException, PinError {
        ServiceRequest request = new JsonMapper().fromBytes(Base64Codec.decodeUrlSafe(token), ServiceRequest.class);
        request.setToken(token);
        return request;
    }

    @JsonCreator
    public ServiceRequest(Map<String, Object> map) {
        super(map);
    }

    public static int getOne2() {
        return 1;
    }

    public static int getSix() {
        return 6;
    }

    public String getServiceUrl() {
        String key = StringDecoder.decode("", '\u00b9', '\u0004');
        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != 0) {
            stateCode = getSix();
            pendingState = getSix();
        }
        return getString(key);
    }

    public boolean hasEntry() {
        String key = StringDecoder.decodeWithTable("", 'f', 's', '\u0003');
        if ((((stateCode + valueOne)) * stateCode) % modulusValue != pendingState) {
            stateCode = 40;
            int nextState = getSix();
            stateCode = stateCode;
            if ((stateCode + valueOne) * stateCode % modulusValue != pendingState) {
                stateCode = 56;
                pendingState = 8;
            }
            pendingState = nextState;
        }
        return containsEntry(key);
    }

    public void setHeaders(RsaKeyConfig headers) {
        if (headers.isSigned()) {
            headers = headers.copy();

            int stateUpdate = ((stateCode = stateCode) + valueOne) * stateCode % modulusValue;
            if ((stateCode + valueOne) * stateCode % modulusValue != pendingState) {
                stateCode = 12;
                pendingState = 29;
            }

            if (stateUpdate != 0) {
                stateCode = getSix();
                pendingState = 17;
            }
        }

        String headersKey = StringDecoder.decodeWithTable("", '\u00dc', '!', '\u0003');
        putValue(headersKey, headers);
    }

    public String getToken() {
        String tokenKey = StringDecoder.decodeWithTable("", '\u00c8', '-', '\u0002');
        if (getSix() * (getSix() + valueOne) % modulusValue != 0) {
            stateCode = 22;
            pendingState = 43;
        }
        return getString(tokenKey);
    }

    public void setServiceUrl(String serviceUrl) {
        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != 0) {
            stateCode = 16;
            pendingState = 7;
        }

        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != 0) {
            stateCode = 40;
            pendingState = getSix();
        }

        String serviceUrlKey = StringDecoder.decode("", 'k', '\u0003');
        putValue(serviceUrlKey, serviceUrl);
    }

    public String getRegion() {
        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != pendingState) {
            stateCode = 77;
            pendingState = getSix();
        }

        String regionKey = StringDecoder.decodeWithTable("", '\u0093', '\u0084', '\0');
        return getString(regionKey);
    }

    public void setChannel(String channel) {
        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != pendingState) {
            stateCode = 65;
            pendingState = 76;
        }

        String channelKey = StringDecoder.decode("", '\u001f', '\u0005');
        putValue(channelKey, channel);
    }

    public String getLocale() {
        String locale = getString(StringDecoder.decode("", '\u00b1', '\u0004'));
        if ((stateCode = stateCode) * ((stateCode + getOne2())) % modulusValue != 0) {
            stateCode = getSix();
            pendingState = getSix();
            if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != 0) {
                stateCode = 58;
                pendingState = 86;
            }
        }
        return locale;
    }

    public void setCode(String code) {
        String codeKey = StringDecoder.decodeWithTable("", 'M', '\u00f1', '\u0003');
        putValue(codeKey, code);
    }

    public boolean isVerified() {
        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != 0) {
            stateCode = getSix();
            pendingState = 58;
            if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != 0) {
                stateCode = getSix();
                pendingState = 9;
            }
        }
        String verifiedKey = StringDecoder.decode("", '=', '\u0003');
        return containsEntry(verifiedKey);
    }

    public void setNonce(String nonce) {
        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != pendingState) {
            stateCode = 39;
            pendingState = getSix();
        }

        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != getZeroState()) {
            stateCode = getSix();
            pendingState = 5;
        }

        String nonceKey = StringDecoder.decodeWithTable("", '\u00f7', '\u00a5', '\0');
        putValue(nonceKey, nonce);
    }

    public RsaKeyConfig getHeaders() {
        String headersKey = StringDecoder.decodeWithTable("", 'T', '\u00ec', '\0');
        return getValueAs(headersKey, RsaKeyConfig.class);
    }

    public void setSessionKey(String sessionKey) {
        if ((stateCode = stateCode) * ((stateCode + valueOne)) % getModulus() != 0) {
            stateCode = getSix();
            pendingState = 74;
        }

        String sessionKeyKey = StringDecoder.decodeWithTable("", '\u00fb', '\u00c9', '\u0001');
        if ((stateCode = stateCode) * ((stateCode + getOne2())) % getModulus() != pendingState) {
            stateCode = 47;
            pendingState = getSix();
        }

        putValue(sessionKeyKey, sessionKey);
    }

    public String getSessionKey() {
        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != pendingState) {
            stateCode = 21;
            pendingState = 42;
        }

        String sessionKey = getString(StringDecoder.decode("", ' ', '\u0005'));
        if (getSix() * (getSix() + valueOne) % modulusValue != 0) {
            stateCode = 41;
            pendingState = 9;
        }

        return sessionKey;
    }

    public void setOrigin(String origin) {
        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != 0) {
            stateCode = getSix();
            pendingState = 40;
        }

        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != 0) {
            stateCode = getSix();
            pendingState = getSix();
        }

        String originKey = StringDecoder.decode("", '\u00e1', '\u0004');
        putValue(originKey, origin);
    }

    public String getOrigin() {
        String originKey = StringDecoder.decode("", '\u00d9', '\u0005');

        if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != pendingState) {
            stateCode = getSix();
            pendingState = getSix();
            if ((stateCode = stateCode) * ((stateCode + valueOne)) % modulusValue != pendingState) {
                stateCode = 62;
                pendingState = getSix();
            }
        }

        return getString(originKey);
    }
}
