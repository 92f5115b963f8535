/*
 * Names the lifecycle states of a key, read from and written to JSON as upper-case strings
 * matching the constant names; toString, value() and the JSON form all give the same text.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum KeyState {

    PREACTIVATION("PREACTIVATION"),
    ACTIVE("ACTIVE"),
    DEACTIVATED("DEACTIVATED"),
    DESTROYED("DESTROYED");
    private final String value;
    private final static Map<String, KeyState> CONSTANTS = new HashMap<String, KeyState>();

    static {
        for (KeyState c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private KeyState(String value) {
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
    public static KeyState fromValue(String value) {
        // An unknown string, a lower-case one such as "active", or null finds no entry and ends in
        // IllegalArgumentException with that input as its message.
        KeyState constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
