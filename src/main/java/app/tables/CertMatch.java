package app.tables;

import org.spongycastle.cert.X509CertificateHolder;

import java.math.BigInteger;

// A stored key matched with its certificate, as KeyManager and PersonalClientImpl turn it into an SDK Key
// (KeyManager.newKey): label = key id, alias = key type, serial = public exponent, publicKey = modulus,
// version = key size.
public class CertMatch {
    private final String label;
    private final String alias;
    private final BigInteger serial;
    private final BigInteger publicKey;
    private final Integer version;
    private final X509CertificateHolder certificate;

    public CertMatch(String label, String alias, BigInteger serial, BigInteger publicKey, Integer version,
                     X509CertificateHolder certificate) {
        this.label = label;
        this.alias = alias;
        this.serial = serial;
        this.publicKey = publicKey;
        this.version = version;
        this.certificate = certificate;
    }

    public String getLabel() {
        return label;
    }

    public String getAlias() {
        return alias;
    }

    public BigInteger getSerial() {
        return serial;
    }

    public BigInteger getPublicKey() {
        return publicKey;
    }

    public Integer getVersion() {
        return version;
    }

    public X509CertificateHolder getCertificate() {
        return certificate;
    }
}
