/*
 * Fixed set of command type codes, each serialized as its string value. fromValue looks the
 * incoming string up in a map built from value(), not from the constant name, and throws
 * IllegalArgumentException for any string that matches no value exactly.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum CommandType {

    PROV("PROV"),
    AUTH("AUTH"),
    SIGN("SIGN"),
    PROP("PROP"),
    CERT("CERT"),
    /**
     * The constant name differs from its wire value: P_12 is written as "P12", fromValue("P12")
     * returns it, and fromValue("P_12") throws.
     */
    P_12("P12"),
    PING("PING"),
    SCON("SCON"),
    EXEC("EXEC"),
    ECON("ECON"),
    GKEY("GKEY"),
    SPIN("SPIN"),
    EPIN("EPIN"),
    DELE("DELE");
    private final String value;
    private final static Map<String, CommandType> CONSTANTS = new HashMap<String, CommandType>();

    static {
        for (CommandType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private CommandType(String value) {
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
    public static CommandType fromValue(String value) {
        // The lookup is exact and case-sensitive, so "sign" throws while "SIGN" returns SIGN.
        CommandType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
