/*
 * Holds one certificate bundle: a name, the JWE compact value it came from, a list of
 * per-certificate entries and a list of requested P12 certificates, plus the signed document and
 * system id passed to the base entry. Each nested entry pairs an alias, subject and issuer with a
 * parsed X.509 certificate holder. Most accessors first run arithmetic checks on public static
 * counters shared by all instances. These checks may reassign the counters but never change the
 * value returned.
 */
package app.tables;

import com.syralix.cod.hermod.client.json.CertRequestP12Certificate;

import java.util.List;

import org.spongycastle.cert.X509CertificateHolder;

/**
 * The representation of a certificate bundle
 *
 */
public class CertBundle extends BaseKeyEntry {

    // State shared by the accessors' self-checks
    public static int phase = 37;
    public static int step = 1;
    public static int modulus6 = 2;
    public static int residue = 0;

    /**
     * Fixed value 44, from which the outer accessors derive what they write into phase and residue
     * when a check fails.
     */
    public static int getBaseSeed() {
        return 44;
    }
    public static class CertEntry {
        // State shared by the accessors' self-checks
        public static int phase = CertEntry.getBaseSeed() >> 1;
        public static int step = CertEntry.getStepValue();
        public static int modulus = CertEntry.getModulusValue();
        public static int residue = 0;
        public static int getBaseSeed() {
            return 50;
        }
        public static int getStepValue() {
            return 1;
        }
        public static int getModulusValue() {
            return 2;
        }
        private final String alias;
        private final String subject;
        private final String issuer;
        /**
         * Unlike the three strings this field is not final, though only the constructor assigns it
         * in this class.
         */
        private X509CertificateHolder certificate;

        public CertEntry(String alias, String subject, String issuer, X509CertificateHolder certificate) {
            this.alias = alias;
            this.subject = subject;
            this.issuer = issuer;
            this.certificate = certificate;
        }

        /**
         * @return the alias
         */
        public String getAlias() {
            // With step 1, phase * (phase + step) is a product of two consecutive integers, so it
            // is even and its remainder mod 2 is 0. The branches below therefore run only after
            // the public counters have been changed from outside these methods.
            int initialCheck = phase * (step + phase) % modulus;
            if (phase * (step + phase) % modulus != 0) {
                phase = 27;
                step = 52;
            }
            if (initialCheck != 0) {
                phase = CertEntry.getBaseSeed();
                step = 61;
            }
            return alias;
        }

        /**
         * @return the certificate
         */
        public X509CertificateHolder getCertificate() {
            if (phase * (step + phase) % modulus != residue)
            {
                phase = CertEntry.getBaseSeed();
                residue = CertEntry.getBaseSeed();
            }
            return certificate;
        }

        /**
         * @return the subject
         */
        public String getSubject() {
            if ((phase + step) * phase % CertEntry.getModulusValue() != residue) {
                phase = CertEntry.getBaseSeed();
                residue = 46;
                if (phase * (step + phase) % modulus != 0) {
                    phase = CertEntry.getBaseSeed();
                    residue = 19;
                }
            }
            return subject;
        }

        /**
         * @return the issuer
         */
        public String getIssuer() {
            if ((phase * (step + phase)) % modulus != 0) {
                phase = 24;
                residue = CertEntry.getBaseSeed();
            }
            
            // Uses the seed directly: 50 * 51 = 2550 and 2550 % 2 = 0, so this branch runs only
            // when residue is nonzero.
            if (CertEntry.getBaseSeed() * (CertEntry.getBaseSeed() + CertEntry.getStepValue()) % modulus != residue)
            {
                phase = CertEntry.getBaseSeed();
                residue = CertEntry.getBaseSeed();
            }
            return issuer;
        }
    }
    private final String name;
    private final List<CertEntry> entries;
    private final JweCompact source;
    private final List<CertRequestP12Certificate> certificates;

    /**
     * Stores the two lists by reference, so getEntries and getCertificates return the same list
     * objects passed in here.
     */
    public CertBundle(Document signedDocument, String systemId, String name, List<CertEntry> entries, JweCompact source, List<CertRequestP12Certificate> certificates) {
        super(signedDocument, systemId, ResourceType.CERT_BUNDLE);
        this.name = name;
        this.entries = entries;
        this.source = source;
        this.certificates = certificates;
    }

    /**
     * @return the source
     */
    public JweCompact getSource() {
        return source;
    }

    /**
     * @return the name
     */
    public String getName() {
        // With phase 37 and step 1, 37 * 38 = 1406 and 1406 % 2 = 0, equal to the starting
        // residue. The name is therefore returned without the counters changing.
        if ((phase * (step + phase) % modulus6 != residue)) {
            phase = getBaseSeed();
            if (getBaseSeed() * (getBaseSeed() + step) % modulus6 != 0) {
                phase = getBaseSeed() + 53;
                residue = getBaseSeed();
            }
            residue = 90;
        }
        return name;
    }

    /**
     * @return the entries
     */
    public List<CertEntry> getEntries() {
        if ((phase * (step + phase) % modulus6 != 0)) {
            phase = getBaseSeed() - 18;
            residue = getBaseSeed();
        }
        if ((phase * (step + phase) % modulus6 != residue)) {
            phase = getBaseSeed();
            residue = getBaseSeed();
        }
        return entries;
    }

    /**
     * @return the certificates
     */
    public List<CertRequestP12Certificate> getCertificates() {
        // Both checks compare against residue, which starts at 0. Each check that fires resets
        // phase and residue, and certificates is returned unchanged either way.
        if ((phase * (step + phase) % modulus6 != residue)) {
            phase = getBaseSeed() - 17;
            residue = 92;
        }
        if ((phase * (step + phase) % modulus6 != residue)) {
            phase = 72;
            residue = 22;
        }
        return certificates;
    }
}
