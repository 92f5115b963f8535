/*
 * Lists the kinds of script command as an enum whose JSON form is the constant's string value:
 * value() writes it, and fromValue resolves it through a map built once when the enum class loads.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum ScriptCommandType {

    APDU("APDU"),
    WRAPPED_APDU("WRAPPED_APDU"),
    START_SESSION("START_SESSION"),
    END_SESSION("END_SESSION"),
    VERIFY_PIN("VERIFY_PIN"),
    JS("JS");
    private final String value;
    private final static Map<String, ScriptCommandType> CONSTANTS = new HashMap<String, ScriptCommandType>();

    static {
        for (ScriptCommandType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private ScriptCommandType(String value) {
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
    public static ScriptCommandType fromValue(String value) {
        // The lookup is exact and case-sensitive; "apdu" or null finds nothing and leads to the
        // exception below, so deserializing such a string fails.
        ScriptCommandType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
