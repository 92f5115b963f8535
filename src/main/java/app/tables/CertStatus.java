package app.tables;

// State of a key's certificate as stored in its key configuration (the states of the server's KeyState).
public enum CertStatus {
    PREACTIVATION, ACTIVE, DEACTIVATED, DESTROYED;

    // A key stored without a state is in use
    public static final CertStatus DEFAULT = ACTIVE;

    // The state a stored name gives, or null for an unknown one
    public static CertStatus parse(String name) {
        for (CertStatus status : values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }
        return null;
    }
}
