package app.tables;

// The old and the new PIN's server answers of a PIN change, each decrypted.
public class PinChangeResult {
    private final byte[] oldPin;
    private final byte[] newPin;

    public PinChangeResult(byte[] oldPin, byte[] newPin) {
        this.oldPin = oldPin;
        this.newPin = newPin;
    }
}
