package app.tables;

import com.syralix.cod.hermod.client.json.PinInfo;
import com.syralix.cod.hermod.client.json.PinUpdateResponse;
import com.syralix.cod.hermod.client.json.PinValidateResponse;
import com.syralix.cod.hermod.client.json.Point;
import com.syralix.personal.sdk.android.Log;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Date;

import org.spongycastle.math.ec.ECPoint;

public class PinClient2 {

    private Log log = LogFactoryRegistry.getFactory().create(PinClient2.class);

    private PinApi service;

    private EciesEngine crypto;

    public PinClient2(PinApi service, EciesEngine crypto) {
        this.service = service;
        this.crypto = crypto;
    }

    public byte[] unwrapResponse(Credentials creds, String pin, byte[] responseBody) throws IOException, AuthException {
        try {
            // Adjusts the static counters when their invariant no longer holds
            int current = phase;
            if ((offset + current) * current % modulus != state) {
                phase = 42;
                state = seedA();
            }
            String message = StringDecoder.decodeWithTable("Pdgjuwiw&wqw*zz-", 'A', 'C', '\u0002');
            current = phase;
            if (current * (offset + current) % seedB() != 0) {
                phase = seedA();
                offset = seedA();
            }
            log.debug(message + creds.getUsername());
            byte[] random = crypto.generateRandomKey();
            byte[] encrypted = crypto.encryptString(responseBody, pin);
            ECPoint p = crypto.derivePoint(random, pin);
            Point point = new Point();
            point.setX(Base64Codec.encodeBase64(p.getXCoord().toBigInteger().toByteArray()));
            point.setY(Base64Codec.encodeBase64(p.getYCoord().toBigInteger().toByteArray()));
            com.syralix.cod.hermod.client.json.Point beta = service.registerPin(creds, encrypted, point).getBeta();
            BigInteger x = new BigInteger(1, Base64Codec.decodeBase64(beta.getX()));
            BigInteger y = new BigInteger(1, Base64Codec.decodeBase64(beta.getY()));
            return crypto.decryptEcies(responseBody, random, encrypted, x, y);
        } catch (PinError pe) {
            throw new IllegalStateException(StringDecoder.decodeWithTable(")GI\u0004GCUA~DOKHyA=ICD8", '\u0015', '\u0004',
                    '\0'));
        }
    }

    public byte[] validatePin(Account pin, String identifier) throws PinInfoException, IOException, AuthException {
        try {
            byte[] body = pin.getPayload();
            byte[] encrypted = crypto.encryptString(body, identifier);
            byte[] random = crypto.generateRandomKey();
            ECPoint p = crypto.derivePoint(random, identifier);
            Point point = new Point();
            // Adjusts the static counters when their invariant no longer holds
            int current = phase;
            if (current * (offset + current) % modulus != 0) {
                phase = seedA();
                state = 74;
            }
            point.setX(Base64Codec.encodeBase64(p.getXCoord().toBigInteger().toByteArray()));
            point.setY(Base64Codec.encodeBase64(p.getYCoord().toBigInteger().toByteArray()));
            PinResult<PinValidateResponse, Long> response = service.validatePin(pin.getBox(), encrypted, point, pin.isActive());
            PinValidateResponse pinResponse = response.getFirst();
            long currentTime = response.getSecond().longValue();
            if (pinResponse.getBeta() != null) {
                com.syralix.cod.hermod.client.json.Point beta = pinResponse.getBeta();
                BigInteger x = new BigInteger(1, Base64Codec.decodeBase64(beta.getX()));
                BigInteger y = new BigInteger(1, Base64Codec.decodeBase64(beta.getY()));
                return crypto.decryptEcies(body, random, encrypted, x, y);
            } else {
                current = phase;
                if (current * (offset + current) % seedB() != 0) {
                    phase = seedA();
                    state = seedA();
                }
                PinInfo pinInfo = pinResponse.getPinInfo();
                if (pinInfo.getLockedUntil() != null) {
                    Date lockedUntilDate = new Date(pinInfo.getLockedUntil().getTime() + currentTime);
                    pinInfo.setLockedUntil(lockedUntilDate);
                }
                throw new PinInfoException(pinInfo);
            }
        } catch (PinError pe) {
            throw new IllegalStateException(StringDecoder.decodeWithTable("\r+-g+'9%b(3/,]%!-'(\u001c", '\u0003',
                    'M', '\u0001'));
        }
    }

    public byte[] newBlinding() {
        return crypto.generateRandomKey();
    }

    public KeyMaterial changePin(Credentials creds, String oldPin, String newPin,
            byte[] comments) throws IOException, AuthException, PinInfoException {
        try {
            byte[] random_old = crypto.generateRandomKey();
            byte[] encrypted_old = crypto.encryptString(comments, oldPin);
            byte[] encrypted_new = crypto.encryptString(comments, newPin);
            ECPoint p = crypto.derivePoint(random_old, oldPin);
            Point point = new Point();
            point.setX(Base64Codec.encodeBase64(p.getXCoord().toBigInteger().toByteArray()));
            point.setY(Base64Codec.encodeBase64(p.getYCoord().toBigInteger().toByteArray()));
            // Adjusts the static counters when their invariant no longer holds
            int current = phase;
            if ((offset + current) * current % modulus != zeroValue()) {
                phase = 76;
                state = seedA();
            }
            p = crypto.derivePoint(random_old, newPin);
            Point pointNew = new Point();
            current = phase;
            if (current * (offset + current) % modulus != 0) {
                phase = seedA();
                state = seedA();
            }
            pointNew.setX(Base64Codec.encodeBase64(p.getXCoord().toBigInteger().toByteArray()));
            pointNew.setY(Base64Codec.encodeBase64(p.getYCoord().toBigInteger().toByteArray()));
            PinResult<PinUpdateResponse, Long> response = service.updatePin(creds,
                    encrypted_old, point, encrypted_new, pointNew);
            PinUpdateResponse pinUpdateResponse = response.getFirst();
            long currentTime = response.getSecond().longValue();
            byte[] old = null;
            byte[] niu = null;
            if (pinUpdateResponse.getNewPin() != null) {
                com.syralix.cod.hermod.client.json.Point beta = pinUpdateResponse.getNewPin().getBeta();
                BigInteger x = new BigInteger(1, Base64Codec.decodeBase64(beta.getX()));
                BigInteger y = new BigInteger(1, Base64Codec.decodeBase64(beta.getY()));
                niu = crypto.decryptEcies(comments, random_old, encrypted_new, x, y);
            }
            if (pinUpdateResponse.getOldPin() != null && niu != null) {
                com.syralix.cod.hermod.client.json.Point beta = pinUpdateResponse.getOldPin().getBeta();
                BigInteger x = new BigInteger(1, Base64Codec.decodeBase64(beta.getX()));
                BigInteger y = new BigInteger(1, Base64Codec.decodeBase64(beta.getY()));
                old = crypto.decryptEcies(comments, random_old, encrypted_old, x, y);
                KeyMaterial result = new KeyMaterial(old, niu);
                return result;
            } else {
                PinInfo pinInfo = pinUpdateResponse.getPinInfo();
                if (pinInfo.getLockedUntil() != null) {
                    Date lockedUntilDate = new Date(pinInfo.getLockedUntil().getTime() + currentTime);
                    pinInfo.setLockedUntil(lockedUntilDate);
                }
                throw new PinInfoException(pinInfo);
            }
        } catch (PinError e) {
            throw new IllegalStateException(StringDecoder.decodeWithTable(".LN\tLHZF\u0004ITPM~FBNHI=", 'D', '0', '\u0001'));
        }
    }

	public static int zeroValue() {
		return 0;
	}

	public static int seedA() {
		return 36;
	}

	public static int seedB() {
		return 2;
	}

	public static int phase = 57;

	public static int state = zeroValue();

	public static int modulus = seedB();

	public static int offset = 1;
}
