/*
 * Names what a key may be used for, as short upper-case codes that double as the JSON strings;
 * fromValue resolves a code through a table built once at class load.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum KeyUsage {

    SIG("SIG"),
    AUTH("AUTH"),
    ENC("ENC");
    private final String value;
    private final static Map<String, KeyUsage> CONSTANTS = new HashMap<String, KeyUsage>();

    static {
        for (KeyUsage c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private KeyUsage(String value) {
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
    public static KeyUsage fromValue(String value) {
        KeyUsage constant = CONSTANTS.get(value);
        if (constant == null) {
            // Throwing here instead of returning null makes an unknown usage such as "sign" fail
            // deserialization rather than yield an empty field.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
