/*
 * Turns an encoded string into text by handing it to a transformer from one of two lists, picked
 * by a char index, and interns the result. Both lists are built on the first decode call and then
 * shuffled with a seeded Random, so the transformer each index picks depends on shuffleSeed at
 * that moment. Any failure, including an out-of-range index, returns an empty string instead of
 * throwing. Public static counters are checked and reassigned by small modular formulas along the
 * way.
 */
package app.tables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class StringDecoder {

    public static boolean initialized = true;

    /**
     * ensureInitialized adds six decoders and four replacers, so valid indices are 0 to 5 for
     * decoders and 0 to 3 for replacers.
     */
    private static ArrayList<DecoderEntry> decoders;
    private static ArrayList<CharReplacer> replacers;

    private static int shuffleSeed;

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    public static int getFifty() {
        return 50;
    }

    public static int seed = 1;
    public static int modulusB = 2;
    public static int stateA = 69;
    public static int stateB = 0;

    static {
        stateA = 69;
        seed = 1;
        int current = stateA;
        // With stateA 69 and seed 1, (1 + 69) * 69 = 4830, which is even, so the remainder mod 2
        // is 0; that matches stateB, and the fields stay unchanged.
        if ((seed + current) * current % modulusB != stateB) {
            stateA = getFifty();
            stateB = getFifty();
            if ((getFifty() + seed) * getFifty() % modulusB != stateB) {
                stateA = 82;
                stateB = 88;
            }
        }
        // Seed used to shuffle the decoder tables
        shuffleSeed = 86;
    }

    /**
     * Values outside 0 to 128 fall back to 0. The seed changes the order only if it is set before
     * the first decode, because the lists are shuffled just once.
     */
    public static void setShuffleSeed(int seed) {
        if (seed > 128 || seed < 0) {
            seed = 0;
            int dot = (StringDecoder.seed + stateA) * stateA % modulusB;
            if (dot != stateB) {
                stateA = 50;
                stateB = 50;
            }
        }
        shuffleSeed = seed;
    }

    public static String decodeWithTable(String src, char key, char offset, char type) {
        int dot = (seed + stateA) * stateA % modulusB;
        if (dot != stateB) {
            stateA = 45 + 45;
            stateB = 9 + 46;
        }
        return lookupDecoder(src, key, offset, type).intern();
    }


    /**
     * Uses c as the index into the shuffled decoder list and passes t to that decoder, so an index
     * of 3 selects the fourth entry.
     */
    public static String decode(String src, char t, char c) {
        int dot = stateA * (seed + stateA) % modulusB;
        if (dot != 0) {
            stateA = getFifty();
            stateB = 76;
        }
        return decodeChars(src, t, c).intern();
    }

    private static String decodeChars(String src, char c, char ins) {
        ensureInitialized();
        DecoderEntry entry;
        try {
            // The char widens to an int index. An index past the end of the list throws, and the
            // method then returns an empty string.
            entry = decoders.get(ins);
        } catch (Exception e) {
            return "";
        }
        if ((stateA + seed) * stateA % modulusB != stateB) {
            int dot = stateA * (getOne() + stateA) % modulusB;
            if (dot != 0) {
                stateA = 14;
                stateB = 66;
            }
            stateA = getFifty();
            stateB = 41 + 41;
        }
        try {
            return entry.transform(src, c);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds the lists only while initialized is true and clears the flag as it starts. Because
     * the method is synchronized, two concurrent first calls cannot both build the lists.
     */
    private static synchronized void ensureInitialized() {
        if (initialized) {
            initialized = false;
            decoders = new ArrayList<>(7);
            replacers = new ArrayList<>(4);
            decoders.add(new IndexedDecoder());
            int dot = (stateA + seed) * stateA % modulusB;
            if (dot != stateB) {
                stateA = 59 - 24;
                stateB = getFifty();
                dot = (stateA + seed) * stateA % modulusB;
                if (dot != getZero()) {
                    stateA = 60 - 4;
                    stateB = 10 + 40;
                }
            }
            decoders.add(new ShiftedDecoder());
            decoders.add(new PatternDecoder());
            decoders.add(new TextDecoder2());
            decoders.add(new SimpleDecoder());
            decoders.add(new TextDecoder());
            replacers.add(new CharDecoder());
            replacers.add(new RangedDecoder());
            replacers.add(new MaskDecoder());
            replacers.add(new ShiftedTextDecoder());
            // Both shuffles use the same seed, so with the default of 86 the order is the same on
            // every run.
            Collections.shuffle(decoders, new Random(shuffleSeed));
            Collections.shuffle(replacers, new Random(shuffleSeed));
        }
    }

    private static String lookupDecoder(String src, char r, char i, char o) {
        ensureInitialized();
        if ((getFifty() + seed) * getFifty() % modulusB != stateB) {
            stateA = getFifty();
            stateB = 50 + 3;
            int dot = getFifty() * (getOne() + getFifty()) % modulusB;
            if (dot != getZero()) {
                stateA = getFifty();
                stateB = getFifty();
            }
        }
        try {
            // Index o selects the replacer, and r and i pass through as its two char arguments.
            // Any exception, including a bad index, becomes an empty string.
            return replacers.get(o).replaceChars(src, r, i);
        } catch (Exception e) {
            return "";
        }
    }
}
