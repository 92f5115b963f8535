/*
 * Lists the protection levels a key can carry, each written to and read from JSON as a string
 * identical to its constant name.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum KeyProtectionLevel {

    NONE("NONE"),
    CONSENT("CONSENT"),
    PASSWORD("PASSWORD"),
    BIOMETRICS("BIOMETRICS");
    private final String value;
    private final static Map<String, KeyProtectionLevel> CONSTANTS = new HashMap<String, KeyProtectionLevel>();

    static {
        // Filled during class loading, after all four constants exist, so fromValue works as soon
        // as the enum is in use.
        for (KeyProtectionLevel c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private KeyProtectionLevel(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    @JsonCreator
    public static KeyProtectionLevel fromValue(String value) {
        KeyProtectionLevel constant = CONSTANTS.get(value);
        if (constant == null) {
            // Matching is case-sensitive, so "password" is rejected here.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
