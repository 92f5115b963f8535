package app.tables;

// The hash algorithms an OTP profile may use, as named in an otpauth URI's algorithm parameter.
public class AlgorithmCatalog {

    public enum Tier {
        SHA1, SHA256, SHA512;

        public static final Tier DEFAULT = SHA1;

        // The tier for an upper-case algorithm name, or null for an unknown one
        public static Tier fromCode(String code) {
            for (Tier tier : values()) {
                if (tier.name().equals(code)) {
                    return tier;
                }
            }
            return null;
        }

        public String getAlgorithm() {
            return name();
        }

        public String getValue() {
            return name();
        }
    }
}
