package app.tables;

// Time steps of a time-based OTP (RFC 6238): step n covers the seconds [n * period, (n + 1) * period).
public class TotpGenerator {
    private final int period;

    public TotpGenerator(int period) {
        this.period = period;
    }

    public long currentStep(long epochSeconds) {
        return epochSeconds / period;
    }

    public long nextStepTime(long step) {
        return step * period;
    }
}
