package com.syralix.personal.sdk.java.command.v1.json.signature;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Holds the content type of a v1 signature data entry. The value is kept as its wire string, which
 * is written and read unchanged.
 */
public final class SignatureContentType {

    private SignatureContentType() {
    }

    public static final class ContentType {

        private final String value;

        private ContentType(String value) {
            this.value = value;
        }

        @JsonCreator
        public static ContentType forValue(String value) {
            if (value == null) {
                throw new IllegalArgumentException(value);
            }
            return new ContentType(value);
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
            return other instanceof ContentType && value.equals(((ContentType) other).value);
        }

    }

}
