/*
 * Holds the nested Format enum, whose constants map to lowercase wire strings. Jackson writes a
 * constant as its string through value() and reads it back through forValue. The outer class has
 * only a private constructor, so no code outside it can create an instance.
 */
package com.syralix.personal.sdk.java.command.v1.json.signature;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the formats a v1 signature can be given in.
 */
public final class SignatureFormat {

    private SignatureFormat() {
    }

    public enum Format {

        RAW("raw"),
        PKCS_7("pkcs7"),
        XMLDSIG("xmldsig"),
        JWS("jws");
        private final String value;
        /**
         * Filled once in the static block from values(), so a lookup is one map get: for example,
         * "pkcs7" gives PKCS_7, while "PKCS7" or "PKCS_7" give null.
         */
        private final static Map<String, Format> CONSTANTS = new HashMap<String, Format>();

        static {
            for (Format c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private Format(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Returns the wire string, not the constant name, so String.valueOf(PKCS_7) is
            // "pkcs7".
            return this.value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Format forValue(String value) {
            // An unknown value or null throws IllegalArgumentException, which fails the JSON read.
            Format constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            }
            return constant;
        }

    }

}
