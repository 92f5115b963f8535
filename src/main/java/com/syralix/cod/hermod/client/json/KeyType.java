/*
 * Lists the key algorithms accepted in JSON, each mapped to the same upper-case string in both
 * directions through value() and the fromValue lookup table.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum KeyType {

    RSA("RSA"),
    EC("EC"),
    DSA("DSA");
    private final String value;
    private final static Map<String, KeyType> CONSTANTS = new HashMap<String, KeyType>();

    static {
        for (KeyType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private KeyType(String value) {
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
    public static KeyType fromValue(String value) {
        // For example "EC" returns EC, while "ec" or "ECDSA" has no entry and throws
        // IllegalArgumentException.
        KeyType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
