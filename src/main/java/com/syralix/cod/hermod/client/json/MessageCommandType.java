/*
 * Command names used in messages, each bound to a lowercase wire string that Jackson writes
 * through value() and reads back through fromValue().
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum MessageCommandType {

    PROV("prov"),
    AUTH("auth"),
    SIGN("sign"),
    PROP("prop"),
    CERT("cert"),
    P12("p12"),
    PING("ping"),
    SCON("scon"),
    EXEC("exec"),
    ECON("econ"),
    GKEY("gkey"),
    SPIN("spin"),
    EPIN("epin"),
    DELE("dele"),
    DELK("delk");
    private final String value;
    /**
     * Filled once in the static block from values(), mapping each wire string to its constant for
     * lookup.
     */
    private final static Map<String, MessageCommandType> CONSTANTS = new HashMap<String, MessageCommandType>();

    static {
        for (MessageCommandType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private MessageCommandType(String value) {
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
    public static MessageCommandType fromValue(String value) {
        MessageCommandType constant = CONSTANTS.get(value);
        // An unknown string, including null, throws IllegalArgumentException carrying the input.
        // For example, "CERT" fails because only lowercase keys are stored.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
