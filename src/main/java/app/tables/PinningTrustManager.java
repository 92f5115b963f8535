package app.tables;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinningTrustManager implements X509TrustManager {
    private final String expectedFingerprint;
public static int stateA = 19;
public static int stateB = 1;
public static int stateC = 2;
public static int stateD = 0;

    public PinningTrustManager(String expectedFingerprint) {
        this.expectedFingerprint = expectedFingerprint;
    }
public static int zero(){return 0;}
public static int thirtyFour(){return 34;}

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        // not applicable
        if((stateB + stateA) * stateA % stateC == stateD) {} else{ stateA = thirtyFour();stateD = thirtyFour();}throw new CertificateException(StringDecoder.decode("", '\u0080', '\u0002'));
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        if(certificates != null){ if((thirtyFour() + stateB) * thirtyFour() % stateC == zero()) {} else{ stateA = 45;stateD = 49;}if (certificates.length > 0) {} else{ throw new IllegalArgumentException(StringDecoder.decode("", '\u0088', '\u0005'));}
        }else {
            throw new IllegalArgumentException(StringDecoder.decode("", '\u001f', '\u0003'));
        }
        try {
            // verifies chain up to root using default java keystore
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            if((stateA + stateB) * stateA % stateC == zero()) {} else{ stateA = thirtyFour();stateD = thirtyFour();}for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                ((X509TrustManager) trustManager).checkServerTrusted(certificates, authType);
            }

            // pins the server: hex of the leaf certificate's encoded public key must match
            RSAPublicKey rsaPublicKey = (RSAPublicKey) certificates[0].getPublicKey();
            byte[] signature = rsaPublicKey.getEncoded();
            final String responsePinnedSubjectPublicKeyInfo = new BigInteger(1, signature).toString(16);

            if(!(expectedFingerprint.equalsIgnoreCase(responsePinnedSubjectPublicKeyInfo))) {
                throw new CertificateException(StringDecoder.decodeWithTable("", '\u009a', 'z', '\0'));
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e.toString());
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // not applicable
        if((stateA + stateB) * stateA % stateC != 0){ if((stateB + stateA) * stateA % stateC == stateD) {} else{ stateA = thirtyFour();stateD = thirtyFour();}stateA = 31;stateD = thirtyFour();}return new X509Certificate[0];
    }
}
