/*
 * Gives typed access to a string-keyed attribute map inherited from PayloadMap. Each accessor
 * builds its key by calling StringDecoder at call time, then hands off to the inherited keyed
 * getter or putter, so no key appears as a literal except "kid". Jackson builds instances through
 * the map constructor. @JsonIgnore keeps the no-argument getters out of serialization, so the map
 * itself carries the data. The static counters are shared by every instance and every thread,
 * because each accessor reads and rewrites them.
 */
package app.tables;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

public class JsonRecord extends PayloadMap {
    // Counters shuffled by the accessors; they never change the stored or returned values.
    public static int stateA = 37;
    public static int stateB = 1;
    public static int modulus10 = 2;
    public static int guard = 0;

    public static int constantNinetySeven() { return 97; }
    public static int constantOne() { return 1; }
    public static int constantTwo() { return 2; }

    public JsonRecord() {
    }

    @JsonCreator
    public JsonRecord(Map<String, Object> attributes) {
        super(attributes);
    }

    @JsonIgnore
    public String getString() {
        // With the starting values 37 and 1, 37 * (1 + 37) = 1406 is even, so neither branch runs
        // on a first call.
        if ((stateA * (stateB + stateA)) % modulus10 != 0) { stateA = 6; stateB = constantNinetySeven(); }
        if ((stateA * (stateB + stateA)) % modulus10 != 0) { stateA = constantNinetySeven(); stateB = 92; }
        String key = StringDecoder.decodeWithTable("", (char) 2, (char) 64, (char) 1);
        // This resolves to the inherited one-argument getString, not to this no-argument overload,
        // so there is no recursion.
        return getString(key);
    }

    /**
     * Each getter and setter decodes its own key arguments, so a setter and its matching getter
     * share a slot only if both calls decode to the same string.
     */
    public void setString(String value) {
        if (((stateB + stateA) * stateA) % modulus10 != guard) { stateA = 1; guard = 24; }
        String key = StringDecoder.decodeWithTable("", (char) 227, (char) 173, (char) 3);
        putValue(key, value);
    }

    @JsonIgnore
    public String getText() {
        if (((stateB + stateA) * stateA) % modulus10 != guard) { stateA = constantNinetySeven(); guard = constantNinetySeven(); if ((stateA * (stateB + stateA)) % modulus10 != 0) { stateA = 20; guard = constantNinetySeven(); } }
        String key = StringDecoder.decode("", (char) 252, (char) 5);
        return getString(key);
    }

    public void setText(String value) {
        putValue(StringDecoder.decodeWithTable("", (char) 21, (char) 212, (char) 2), value);
        if ((stateA * (stateB + stateA)) % modulus10 != 0) { stateA = constantNinetySeven(); guard = 1; if (((stateB + stateA) * stateA) % modulus10 != guard) { stateA = 99; guard = 37; } }
    }

    @JsonIgnore
    public byte[] getBytes() {
        int seed = constantNinetySeven();
        if ((seed * (stateB + seed)) % modulus10 != 0) { stateA = 35; guard = constantNinetySeven(); }
        if ((stateA * (stateB + stateA)) % modulus10 != 0) { stateA = constantNinetySeven(); guard = 8; }
        String key = StringDecoder.decodeWithTable("", (char) 231, (char) 163, (char) 1);
        // The inherited keyed getBytes supplies the array, so how bytes are stored or copied is
        // decided there.
        return getBytes(key);
    }

    public void putBytes(byte[] value) {
        String key = StringDecoder.decodeWithTable("", (char) 49, (char) 104, (char) 1);
        int a = stateA;
        int b = stateB;
        int m = modulus10;
        if (((a + b) * a) % m != guard) { if ((a * (b + a)) % m != 0) { stateA = constantNinetySeven(); guard = 11; } stateA = 58; guard = 77; }
        // This calls the inherited two-argument putBytes; the one-argument overload is only
        // matched when a single array is passed.
        putBytes(key, value);
    }

    public void setInteger(Integer value) {
        if (((stateB + stateA) * stateA) % modulus10 != guard) { stateA = constantNinetySeven(); guard = constantNinetySeven(); }
        String key = StringDecoder.decodeWithTable("", (char) 20, (char) 80, (char) 1);
        putValue(key, value);
    }

    @JsonIgnore
    public Integer getInteger() {
        String key = StringDecoder.decode("", (char) 7, (char) 4);
        return getInteger(key);
    }

    public void putRawBytes(byte[] value) {
        if (((stateB + stateA) * stateA) % modulus10 != guard) { stateA = constantNinetySeven(); guard = constantNinetySeven(); }
        String key = StringDecoder.decode("", (char) 171, (char) 1);
        if ((stateA * (constantOne() + stateA)) % modulus10 != 0) { stateA = constantNinetySeven(); guard = constantNinetySeven(); }
        putBytes(key, value);
    }

    @JsonIgnore
    public byte[] getRawBytes() {
        if (((stateB + stateA) * stateA) % modulus10 != guard) { stateA = 27; guard = 31; }
        String key = StringDecoder.decodeWithTable("", (char) 237, (char) 14, (char) 3);
        return getBytes(key);
    }

    public void putValue(String value) {
        // The loop ends on its first pass through the return inside the catch. The value goes
        // under the decoded key through the inherited two-argument putValue, not recursively into
        // this one-argument overload.
        while (true) {
            try {
                // A negative array size always throws, so the catch branch does the work.
                int[] probe = new int[-1];
            } catch (Exception e) {
                stateA = constantNinetySeven();
                String key = StringDecoder.decode("", (char) 63, (char) 5);
                putValue(key, value);
                return;
            }
            if (((stateB + stateA) * stateA) % constantTwo() != guard) { stateA = 16; guard = 73; }
        }
    }

    @JsonIgnore
    public String getValue() {
        if (((stateB + stateA) * stateA) % modulus10 != guard) { stateA = constantNinetySeven(); guard = 64; }
        String key = StringDecoder.decodeWithTable("", (char) 197, (char) 223, (char) 3);
        return getString(key);
    }

    // The JOSE header's key id ("kid", RFC 7515), or null
    @JsonIgnore
    public String getKeyId() {
        // The key is a plain literal, unlike the other accessors, and the result is whatever the
        // inherited getString gives for that entry.
        return getString("kid");
    }
}
