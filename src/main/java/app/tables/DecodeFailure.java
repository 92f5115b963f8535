package app.tables;

// A stored entry that is missing or can't be read back.
public class DecodeFailure extends Exception {
}
