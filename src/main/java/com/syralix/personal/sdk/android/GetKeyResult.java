/*
 * Wraps a key lookup outcome as a status and a Key. error stores a null key, and success stores
 * the given key under status 0. Each factory and getKey also evaluate parity tests over the shared
 * static counters, and those tests decide only whether the counters are reassigned.
 */
package com.syralix.personal.sdk.android;

import com.syralix.personal.sdk.android.model.Key;

public class GetKeyResult extends Result {

    private Key key;
    // State for arithmetic checks whose outcome never affects the returned results.
    public static int opaqueValue = 24;
    public static int opaqueModulus = 2;
    public static int opaqueExpected;
    public static int opaqueIncrement = 1;


    private GetKeyResult(int status, Key key) {
        super(status);
        this.key = key;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getEightyFour() {
        return 84;
    }

    public static int getOne() {
        return 1;
    }

    public static GetKeyResult error(int status) {
        // (24 + 1) * 24 = 600 is even, so the remainder 0 matches the default opaqueExpected of 0
        // and nothing is reassigned.
        if ((((opaqueValue + getOne()) * opaqueValue) % getTwo()) != opaqueExpected) {
            opaqueValue = 85;
            opaqueExpected = getEightyFour();
        }

        GetKeyResult result = new GetKeyResult(status, null);
        if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % getTwo()) != 0) {
            opaqueValue = 42;
            opaqueExpected = getEightyFour();
        }
        return result;
    }

    public static GetKeyResult success(Key key) {
        if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != 0) {
            opaqueValue = getEightyFour();
            opaqueExpected = 1;
        }
        // This test uses the constant 84 rather than opaqueValue: 84 * 85 = 7140 is even, so with
        // opaqueModulus at 2 it yields 0.
        if ((((getEightyFour()) * (getEightyFour() + opaqueIncrement)) % opaqueModulus) != 0) {
            opaqueValue = 18;
            opaqueExpected = getEightyFour();
        }
        return new GetKeyResult(0, key);
    }

    /**
     * Returns the stored key unchanged, which is null for error results.
     */
    public Key getKey() {
        if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != 0) {
            opaqueValue = 30;
            opaqueExpected = getEightyFour();
            if ((((opaqueValue + getOne()) * opaqueValue) % opaqueModulus) != opaqueExpected) {
                opaqueValue = getEightyFour();
                opaqueExpected = getEightyFour();
            }
        }
        return key;
    }
}
