/*
 * Turns parsed X.509 certificates and PKCS#10 certification requests into the SDK's Certificate
 * and CertificateRequest models. parseCertificate reads the validity dates, subject and issuer
 * name attributes, serial number, version, signature, public key, a digest of that key and the
 * extensions, then packs them all into one CertificateData. parseCertificateRequest reads only the
 * seven subject attributes. A shared CertificateFieldReader reads the name attributes and
 * signature details, DefaultAlgorithmNameFinder turns algorithm identifiers into names, and the
 * injected MessageHasher produces the digest.
 */
package app.tables;

import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.model.Certificate;
import com.syralix.personal.sdk.android.model.CertificateRequest;
import com.syralix.personal.sdk.android.model.Extension;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x509.Extensions;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.operator.AlgorithmNameFinder;
import org.spongycastle.operator.DefaultAlgorithmNameFinder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;

public class CertificateParser {

    private static final Log log = LogFactoryRegistry.getFactory().create(CertificateParser.class);

    /**
     * Supplies the digest stored as the certificate hash; it is set once in the constructor.
     */
    private MessageHasher hasher;
    private AlgorithmNameFinder algorithmNameFinder;
    private CertificateFieldReader fieldReader;

    public CertificateParser(MessageHasher hasher) {
        this.hasher = hasher;
        this.algorithmNameFinder = new DefaultAlgorithmNameFinder();
        this.fieldReader = new CertificateFieldReader();
    }

    /**
     * Returns null for a null holder; otherwise every field of the result is read from the holder
     * in one pass.
     */
    public Certificate parseCertificate(X509CertificateHolder x509Certificate) {

        if (x509Certificate == null) {
            return null;
        }
        Date validTo = x509Certificate.getNotAfter();
        Date validFrom = x509Certificate.getNotBefore();

        X500Name subjectName = x509Certificate.getSubject();
        // Each of the seven attributes is looked up separately in the subject, and again from 55
        // on in the issuer, so subject and issuer fields line up by position in the
        // CertificateData constructor.
        String c = fieldReader.readNameField(subjectName,BCStyle.C);
        String cn = fieldReader.readNameField(subjectName,BCStyle.CN);
        String l = fieldReader.readNameField(subjectName,BCStyle.L);
        String o = fieldReader.readNameField(subjectName,BCStyle.O);
        String ou = fieldReader.readNameField(subjectName,BCStyle.OU);
        String st = fieldReader.readNameField(subjectName,BCStyle.ST);
        String street = fieldReader.readNameField(subjectName,BCStyle.STREET);

        X500Name issuerName = x509Certificate.getIssuer();
        String c_issuer = fieldReader.readNameField(issuerName,BCStyle.C);
        String cn_issuer = fieldReader.readNameField(issuerName,BCStyle.CN);
        String l_issuer = fieldReader.readNameField(issuerName,BCStyle.L);
        String o_issuer = fieldReader.readNameField(issuerName,BCStyle.O);
        String ou_issuer = fieldReader.readNameField(issuerName,BCStyle.OU);
        String st_issuer = fieldReader.readNameField(issuerName,BCStyle.ST);
        String street_issuer = fieldReader.readNameField(issuerName, BCStyle.STREET);
        // The serial number is stored in decimal, since BigInteger.toString uses base ten.
        String serialNumber = x509Certificate.getSerialNumber().toString();
        int version = x509Certificate.getVersionNumber();
        String signAlg = algorithmNameFinder.getAlgorithmName(x509Certificate.getSignatureAlgorithm());
        byte[] signature = x509Certificate.getSignature();
        // Starts as null so that, if getEncoded throws, both the encoding and the key stay null
        // while the method still returns a result.
        byte[] publicKey = null;
        byte[] encodedCertificate = null;
        byte[] certificateHash;
        try {
            encodedCertificate = x509Certificate.getEncoded();
            byte [] pk = x509Certificate.getSubjectPublicKeyInfo().
                    getPublicKeyData().getBytes();
            publicKey = pk;
            // The digest is taken over the raw public key bits, not over the full certificate
            // encoding.
            certificateHash = hasher.digestWithProvider(publicKey);
        } catch (IOException e) {
            // the public key is kept if only the hashing failed
            log.error(e);
            // An IOException in the try block leaves the hash null, keeps any key already read,
            // and is only logged, so parsing still completes.
            certificateHash = null;
        }
        String publicKeyAlgorithm  = algorithmNameFinder.getAlgorithmName(
                x509Certificate.getSubjectPublicKeyInfo().getAlgorithm());

        String signatureKeyPrintable = fieldReader.readSignatureInfo(x509Certificate);

        boolean valid = fieldReader.isValidVersion(x509Certificate, version);

        Map<String, Extension> extensions = extractExtensions(x509Certificate);

        // Argument order must match the CertificateData constructor exactly: encoding, dates,
        // seven subject attributes, seven issuer attributes, then hash, key algorithm, key,
        // signature info, extensions, serial, version, validity flag, signature and its algorithm
        // name.
        return new CertificateData(encodedCertificate, validFrom, validTo,
        c,cn,l,o,ou,st,street,
                c_issuer,cn_issuer,l_issuer,o_issuer
                ,ou_issuer,st_issuer,street_issuer, certificateHash, publicKeyAlgorithm,
                publicKey, signatureKeyPrintable, extensions, serialNumber, version, valid,
                signature, signAlg);
    }

    /**
     * Builds a map from each extension's dotted OID string to an SDK extension holding the raw
     * value octets and the critical flag; a certificate with no extensions block yields an empty
     * map rather than null.
     */
    private Map<String, Extension> extractExtensions(X509CertificateHolder x509Certificate) {
        Map<String, Extension> result = new HashMap<>();
        Extensions allExtension = x509Certificate.getExtensions();
        if (allExtension == null) {
            return result;
        }

        ASN1ObjectIdentifier[] extensionOIDs = allExtension.getExtensionOIDs();
        for (ASN1ObjectIdentifier oid: extensionOIDs) {
            org.spongycastle.asn1.x509.Extension extension = allExtension.getExtension(oid);
            boolean critical = extension.isCritical();
            String objectIdentifier = extension.getExtnId().getId();
            // Only the contents of the extension's OCTET STRING are kept, not its encoding.
            byte[] extensionValueEncoded = extension.getExtnValue().getOctets();
            Extension certExtension = new CertExtension(oid.toString(), extensionValueEncoded, critical);
            result.put(objectIdentifier, certExtension);
        }

        return result;
    }


    /**
     * Only the subject name is read; the request's public key, attributes and signature are not
     * used.
     */
    public CertificateRequest
            parseCertificateRequest(PKCS10CertificationRequest certificateRequest) {
        X500Name subjectName = certificateRequest.getSubject();
        String c = fieldReader.readNameField(subjectName,BCStyle.C);
        String cn = fieldReader.readNameField(subjectName,BCStyle.CN);
        String l = fieldReader.readNameField(subjectName,BCStyle.L);
        String o = fieldReader.readNameField(subjectName,BCStyle.O);
        String ou = fieldReader.readNameField(subjectName,BCStyle.OU);
        String st = fieldReader.readNameField(subjectName,BCStyle.ST);
        String street = fieldReader.readNameField(subjectName,BCStyle.STREET);
        // This subject object is what the method returns as the CertificateRequest.
        CertificateSubject subject = new CertificateSubject(c, cn, l, o, ou, st, street);
        return subject;
    }


}
