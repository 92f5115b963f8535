package app.tables;

// State of a local profile, as the SDK reports it through SDKProfileStatusSource.
public enum ResponseStatus {
    OK, INCOMPLETE, UNAVAILABLE, CORRUPT, UNUSABLE, DELETED;

    // A profile nothing is known against is usable
    public static final ResponseStatus DEFAULT = OK;
}
