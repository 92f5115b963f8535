package app.tables;

// The kind of an OTP profile: counter-based (HOTP) or time-based (TOTP).
public enum CardType {
    HOTP, TOTP;

    // The kind stored under a code that CardRepository wrote with ordinal()
    public static CardType fromCode(int code) {
        if (code < 0 || code >= values().length) {
            throw new IllegalArgumentException(String.valueOf(code));
        }
        return values()[code];
    }
}
