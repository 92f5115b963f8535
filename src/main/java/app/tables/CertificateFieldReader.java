package app.tables;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.IETFUtils;
import org.spongycastle.asn1.x509.BasicConstraints;
import org.spongycastle.asn1.x509.KeyUsage;
import org.spongycastle.cert.X509CertificateHolder;

// Reads fields of a certificate: an attribute (C, CN, O, ...) of its subject or issuer name, its key usage, its CA flag.
public class CertificateFieldReader {

    // The first value of the attribute in the name, or null when the name has none
    public String readNameField(X500Name name, ASN1ObjectIdentifier attribute) {
        RDN[] rdns = name.getRDNs(attribute);
        if (rdns.length == 0) {
            return null;
        }
        return IETFUtils.valueToString(rdns[0].getFirst().getValue());
    }

    // The key usage extension as text, or null when the certificate has none
    public String readSignatureInfo(X509CertificateHolder certificate) {
        KeyUsage usage = KeyUsage.fromExtensions(certificate.getExtensions());
        return usage == null ? null : usage.toString();
    }

    // Whether a version 3 certificate says it is a certificate authority
    public boolean isValidVersion(X509CertificateHolder certificate, int version) {
        if (version != 3) {
            return false;
        }
        BasicConstraints constraints = BasicConstraints.fromExtensions(certificate.getExtensions());
        return constraints != null && constraints.isCA();
    }
}
