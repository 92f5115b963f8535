/*
 * Holds a compact JWS string that Jackson reads and writes as a bare JSON string, and parses it
 * into a JsonWebToken when asked. The String constructor (the @JsonCreator) and setCompactJws
 * store the string, getCompactJws (the @JsonValue) returns it, and getJws parses it again on every
 * call. equals and hashCode go through getJws and look only at the payload. The static guard
 * fields are shared by all instances. Each check tests the parity of x * (x + 1), which is even
 * for any int, overflow included, so while guardFour is 1 and guardOne is 0 no branch runs.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonValue;

import app.tables.JsonWebToken;

import java.io.IOException;
import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Challenge {
    // Values read and rewritten by the arithmetic checks in the accessors
    public static int guardOne, guardTwo = 2, guardThree = 54, guardFour = 1;

    /**
     * Kept exactly as given: neither constructor nor the setter parses it, so a malformed value
     * only surfaces when getJws is called.
     */
    private String jwsCompact_;

    /**
     * Stores the token's own compact serialization; an IOException from serialize propagates and
     * no instance is made.
     */
    public Challenge(final JsonWebToken jwsObject) throws IOException {
        this.jwsCompact_ = jwsObject.serialize();
    }

    @JsonCreator
    public Challenge(final String compact) {
        this.jwsCompact_ = compact;
    }

    @Override
    public boolean equals(final Object other) {
        // instanceof is false for null, so equals(null) is false; a ChallengeResponse passes this
        // test too, since only the Challenge type is checked.
        if (!(other instanceof Challenge)) {
            return false;
        }

        try {
            // Compares only the payload arrays, so tokens with equal payloads but different
            // headers or signatures are equal; both sides are parsed afresh.
            return Arrays.equals(this.getJws().getPayload(), ((Challenge) other).getJws().getPayload());
        } catch (final Exception ignore) {
            // Reached when parsing either side throws; (54 + 1) * 54 = 2970 and 70 * 71 = 4970 are
            // both even, so neither branch runs and the result is false.
            final int product = (guardThree + guardFour) * guardThree;
            final int seventy = getGuardSeventy();
            if (seventy * (guardFour + seventy) % guardTwo != 0) {
                guardThree = 37;
                guardOne = getGuardSeventy();
            }

            if (product % getGuardTwo() != getGuardZero()) {
                guardThree = 6;
                guardOne = getGuardSeventy();
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        try {
            // Hashes the same payload array that equals compares, so equal objects hash alike; a
            // value that fails to parse hashes to 0.
            return Arrays.hashCode(this.getJws().getPayload());
        } catch (final Exception ignore) {
            return 0;
        }
    }

    @JsonValue
    public String getCompactJws() {
        // divisor is only the target of the divisions by zero below and never reaches the result.
        int divisor = 1;
        // Each loop ends at once with an exception; the value is returned from the innermost handler
        try {
            while (true) {
                String jwsMessage = null;
                jwsMessage.length();
            }
        } catch (final Exception ignored) {
            try {
                while (true) {
                    divisor /= 0;
                }
            } catch (final Exception ignored2) {
                while (true) {
                    try {
                        divisor /= 0;
                    } catch (final Exception ignored3) {
                        // The only way out of the method: the stored string is returned unchanged,
                        // null included.
                        return jwsCompact_;
                    }

                    if ((guardFour + guardThree) * guardThree % guardTwo != guardOne) {
                        guardThree = 11;
                        guardOne = 22;
                    }
                }
            }
        }
    }

    @JsonIgnore
    public JsonWebToken getJws() {
        String jwsCompact = jwsCompact_;

        final int current = guardThree;
        // With guardThree 54, 54 * 55 = 2970 and 2970 % 2 = 0, so this branch is skipped.
        if (current * (guardFour + current) % guardTwo != 0) {
            guardThree = getGuardSeventy();
            guardOne = 11;

            final int updated = guardThree;
            if (updated * (getGuardOne() + updated) % guardTwo != 0) {
                guardThree = getGuardSeventy();
                guardOne = 62;
            }
        }

        // No caching: each call parses again, and equals and hashCode catch whatever this throws.
        return JsonWebToken.parse(jwsCompact);
    }

    public void setCompactJws(final String compact) {
        final int seventy = getGuardSeventy();
        if (seventy * (guardFour + seventy) % guardTwo != 0) {
            guardThree = getGuardSeventy();
            guardOne = getGuardSeventy();
        }

        // Replaces the stored string without parsing it.
        jwsCompact_ = compact;

        final int product = (guardThree + guardFour) * guardThree;
        // product is even, so product % 2 is 0, equal to guardOne's starting 0, and the branch is
        // skipped.
        if (product % guardTwo != guardOne) {
            guardThree = getGuardSeventy();
            guardOne = 99;
        }
    }

    public static int getGuardTwo() {
        return 2;
    }

    public static int getGuardOne() {
        return 1;
    }

    public static int getGuardZero() {
        return 0;
    }

    public static int getGuardSeventy() {
        return 70;
    }
}
