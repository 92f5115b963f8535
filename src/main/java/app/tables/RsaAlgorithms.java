package app.tables;

// The algorithm choices RsaCrypto takes. No caller names a digest, so the digest kinds are only the
// shape RsaCrypto reads; the paddings are the four cases its switches handle.
public class RsaAlgorithms {

    public interface SignatureDigest {
        String getDigestName();
    }

    public interface AltSignatureDigest {
        String getDigestName();
    }

    public enum CipherPadding {
        DEFAULT, DEFAULT_ALT, SECONDARY, TERTIARY;

        public String getName() {
            return name();
        }
    }
}
