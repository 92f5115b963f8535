package com.syralix.personal.sdk.java.command.v1.json.signature;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Holds the content encoding of a v1 signature data entry. The value is kept as its wire string, which
 * is written and read unchanged.
 */
public final class SignatureContentEncoding {

    private SignatureContentEncoding() {
    }

    public static final class Encoding {

        private final String value;

        private Encoding(String value) {
            this.value = value;
        }

        @JsonCreator
        public static Encoding forValue(String value) {
            if (value == null) {
                throw new IllegalArgumentException(value);
            }
            return new Encoding(value);
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Encoding && value.equals(((Encoding) other).value);
        }

    }

}
