package app.tables;

// Holder of the start-up archive check that AppBootstrap looks up by a hidden method name; the check is not in the sources.
public class ArchiveVerifier {
}
