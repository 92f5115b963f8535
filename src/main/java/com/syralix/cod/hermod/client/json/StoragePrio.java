/*
 * Enumerates storage kinds as JSON strings; each constant's value is both its JSON form and its
 * toString result, and fromValue maps a string back to a constant through a map filled when the
 * class loads.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum StoragePrio {

    APP("APP"),
    MDM("MDM"),
    OS("OS"),
    CARD("CARD"),
    EXT("EXT"),
    TPM("TPM"),
    YUBI("YUBI"),
    /**
     * The JSON string here differs from the constant name: fromValue("PDP11") returns PDP_11,
     * while fromValue("PDP_11") throws IllegalArgumentException.
     */
    PDP_11("PDP11");
    private final String value;
    private final static Map<String, StoragePrio> CONSTANTS = new HashMap<String, StoragePrio>();

    static {
        for (StoragePrio c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private StoragePrio(String value) {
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
    public static StoragePrio fromValue(String value) {
        StoragePrio constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
