package app.tables;

// The kinds of error reply that MessageService sends to the server; MessageBuilder puts getCode() into
// MessageResponse.code. The wire codes are not in the sources: these only differ from each other and from
// the 0 (success) and 125 (rejected) that MessageBuilder sends.
public enum MessageType {
    ERROR_READ(1), ERROR_LOAD(2), ERROR_TYPE(3), UNKNOWN(4), CHECK(5), UPDATE(6);

    private final int code;

    MessageType(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
