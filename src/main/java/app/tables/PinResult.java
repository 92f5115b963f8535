package app.tables;

// A PIN service answer with the value that comes with it (the server's clock offset).
public class PinResult<A, B> {
    private final A first;
    private final B second;

    public PinResult(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
