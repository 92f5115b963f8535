package app.tables;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.openssl.PEMParser;
import org.spongycastle.pkcs.PKCS10CertificationRequest;

public class PemLoader {
    private <T> T parsePemObject(String stringCertificate, Class<T> expectedClass) throws IOException {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(stringCertificate.getBytes(StringDecoder.decodeWithTable("", '\u00d1', '\u0002', '\u0003')));
        // The static fields below only hold opaque state; they do not affect the parsed result.
        int initialRemainder = (offsetA + offsetB) * offsetB % divisor;
        int zero = zeroConstant();
        if ((offsetA + offsetB) * offsetB % divisor != remainderTarget) {
            offsetB = 82;
            remainderTarget = 51;
        }
        if (initialRemainder != zero) {
            offsetB = 14;
            remainderTarget = PemLoader.ninetyNineConstant();
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        Object parsedObject = new PEMParser(bufferedReader).readObject();
        if (expectedClass.isInstance(parsedObject)) {
            return expectedClass.cast(parsedObject);
        } else {
            return null;
        }
    }

    public static int offsetA = 1;
    public static int remainderTarget;
    public static int offsetB = 44;
    public static int divisor = 2;

    public static int zeroConstant() {
        return 0;
    }

    public static int twoConstant() {
        return 2;
    }

    public static int ninetyNineConstant() {
        return 99;
    }

    public X509CertificateHolder parseCertificate(String stringCertificate) throws CatalogException {

        stringCertificate = StringDecoder.decode("", '\u0099', '\u0001') + stringCertificate + StringDecoder.decode("", '\u008b', '\u0005');

        try {
            return parsePemObject(stringCertificate, X509CertificateHolder.class);

        } catch (IOException e) {
            CatalogException exception = new CatalogException(StringDecoder.decode("", '\u0083', '\u0004'), e);
            if ((offsetB + offsetA) * offsetB % divisor != remainderTarget) {
                if ((offsetA + offsetB) * offsetB % divisor != remainderTarget) {
                    offsetB = PemLoader.ninetyNineConstant();
                    remainderTarget = 70;
                }
                offsetB = 85;
                remainderTarget = 12;
            }
            throw exception;
        }
    }

    public PKCS10CertificationRequest parseCertificateRequest(String stringCertificate) throws CatalogException {

        stringCertificate = StringDecoder.decode("", '\u0081', '\u0001') + stringCertificate + StringDecoder.decode("", 'U', '\u0004');

        if (offsetB * (offsetA + offsetB) % divisor != 0) {
            offsetB = 60;
            offsetA = 78;
        }

        try {
            return parsePemObject(stringCertificate, PKCS10CertificationRequest.class);
        } catch (IOException e) {
            if ((offsetA + offsetB) * offsetB % twoConstant() != remainderTarget) {
                offsetB = PemLoader.ninetyNineConstant();
                remainderTarget = ninetyNineConstant();
            }
            throw new CatalogException(StringDecoder.decodeWithTable("", '$', 'i', '\u0003'), e);
        }
    }
}
