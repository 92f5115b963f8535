package app.tables;

// Outcome of applying a certificate filter to a key (see CertificateFilter.evaluate).
public enum FilterResult {
    MATCHED, NOT_MATCHED, NEUTRAL, REJECTED
}
