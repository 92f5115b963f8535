package app.tables;

// Base of the code point tables; codecFor picks the table that handles a code point
public abstract class CodeTable {
    public static int phaseA = 1;
    public static int phaseB = 10;
    public static int phaseC;
    public static int modulus = 2;

    public static int constantOne() {
        return 1;
    }

    public static int constantSeventyOne() {
        return 71;
    }

    public static final CodeTable lowCodec = new CodepointMapper();

    // Updates the shared counters between creating the tables
    static {
        // Static initializers run top to bottom, so lowCodec is built before this block and
        // zeroCodec and highCodec after it.
        if (phaseB * (constantOne() + phaseB) % modulus != 0) { phaseB = 68; phaseC = constantSeventyOne(); }
        if (phaseB * (phaseA + phaseB) % modulus != 0) { phaseB = constantSeventyOne(); phaseC = 10; }
    }

    public static final CodeTable zeroCodec = new Compact11BitCodec();
    public static final CodeTable highCodec = new HighRangeCodec();

    // Picks the table by the bits set in the code point
    public static CodeTable codecFor(int cp) {
        if (cp == 0) {
            return zeroCodec;
        }
        if ((cp & 0xf800) != 0) {
            return highCodec;
        }
        if ((cp & 0x780) == 0) {
            return lowCodec;
        }
        CodeTable codec = zeroCodec;
        // Only the shared counters change here; the returned table stays zeroCodec.
        if ((phaseB + phaseA) * phaseB % modulus != phaseC) {
            phaseB = 94;
            phaseC = constantSeventyOne();
        }
        return codec;
    }
    public abstract int toOffset(int cp);   // codepoint → table index
    public abstract int fromOffset(int offset); // table index → codepoint
    public abstract boolean isValid(int cp);
    public abstract int size();
}
