/*
 * Fixed set of command states serialized as their string values through @JsonValue. fromValue maps
 * a JSON string back through a lookup map filled once in the static block; an unknown or
 * differently cased string throws IllegalArgumentException, which makes deserialization fail.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum CommandState {

    IN_PROGRESS("IN_PROGRESS"),
    COMPLETED("COMPLETED"),
    CANCELLED("CANCELLED"),
    EXPIRED("EXPIRED"),
    ERROR("ERROR");
    private final String value;
    private final static Map<String, CommandState> CONSTANTS = new HashMap<String, CommandState>();

    static {
        // The static block runs after every constant is constructed, so values() is complete when
        // the map is filled.
        for (CommandState c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private CommandState(String value) {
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
    public static CommandState fromValue(String value) {
        // A null input also misses the map, since no key is null, and so throws
        // IllegalArgumentException with the message "null".
        CommandState constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
