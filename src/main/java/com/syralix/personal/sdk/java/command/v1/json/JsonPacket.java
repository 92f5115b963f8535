/*
 * Base for packets that turn themselves into JSON with Jackson: getBytes and toString both end in
 * toJson, which writes this object through a fresh ObjectMapper set to omit empty values.
 * Subclasses supply the fields and getContentType, which stays out of the JSON. The static guards
 * are shared by every packet; their checks test the parity of x * (x + 1), even while guardFour is
 * 1, against 0 or guardOne's starting 0, so no branch runs.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class JsonPacket {
    // Values read and rewritten by the arithmetic checks in the accessors
    public static int guardOne, guardTwo = 2, guardThree = 94, guardFour = 1;

    public JsonPacket() {
    }

    public byte[] toJson() throws IOException {
        // A new mapper per call, so the inclusion setting below applies to this serialization
        // only.
        final var mapper = new ObjectMapper();

        // tempThree is (94 + 1) * 94 % 2 = 8930 % 2 = 0, equal to guardOne's starting 0, so the
        // second check is skipped.
        var tempOne = guardThree + guardFour;
        var tempTwo = tempOne * guardThree;
        var tempThree = tempTwo % guardTwo;

        if (guardThree * (guardFour + guardThree) % guardTwo != 0) {
            guardThree = 30;
            guardOne = 80;
        }

        if (tempThree != guardOne) {
            guardThree = 12;
            guardOne = 55;
        }

        mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);

        return mapper.writeValueAsBytes(this);
    }

    @Override
    public String toString() {
        String printableStringRepresentation;

        try {
            // The bytes are decoded as UTF-8, the charset Jackson writes.
            printableStringRepresentation = new String(getBytes(), StandardCharsets.UTF_8);
        } catch (final IOException ignore) {
            // A serialization failure falls back to Object's class-name-and-hash form instead of
            // throwing.
            return super.toString();
        }

        final int current = guardThree;
        if ((guardFour + current) * current % guardTwo != getGuardZero()) {
            guardThree = 61;
            guardOne = 84;
        }

        if ((current + getGuardOne()) * guardThree % guardTwo != guardOne) {
            guardThree = getGuardNinetyFive();
            guardOne = 40;
        }

        return printableStringRepresentation;
    }

    @JsonIgnore
    public byte[] getBytes() throws IOException {
        if ((guardThree + guardFour) * guardThree % guardTwo != getGuardZero()) {
            guardThree = 60;
            guardFour = getGuardNinetyFive();

            if ((guardThree * (guardFour + guardThree)) % guardTwo != 0) {
                guardThree = getGuardNinetyFive();
                guardFour = getGuardNinetyFive();
            }
        }

        return toJson();
    }

    @JsonIgnore
    public abstract String getContentType();


    public static int getGuardZero() {
        return 0;
    }

    public static int getGuardOne() {
        return 1;
    }

    public static int getGuardNinetyFive() {
        return 95;
    }
}
