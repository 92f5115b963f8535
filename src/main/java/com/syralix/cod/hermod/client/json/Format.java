/*
 * Maps each data format to the lowercase string that stands for it in JSON: value() writes that
 * string, and fromValue() turns it back into a constant through a table filled once when the enum
 * class loads.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum Format {

    RAW("raw"),
    PKCS_7("pkcs7"),
    XMLDSIG("xmldsig"),
    JWS("jws");
    private final String value;
    private final static Map<String, Format> CONSTANTS = new HashMap<String, Format>();

    static {
        for (Format c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private Format(String value) {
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
    public static Format fromValue(String value) {
        // Lookup is exact, so "pkcs7" gives PKCS_7, but "PKCS_7" or null finds no entry and
        // throws.
        Format constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
