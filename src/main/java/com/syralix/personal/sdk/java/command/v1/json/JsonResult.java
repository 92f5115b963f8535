/*
 * Reads a JSON object's status field into a Status and skips unknown keys; getStatus returns it
 * after a check on the shared static guards.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonResult {
    // Values read and rewritten by the arithmetic check in the accessor
    public static int guardOne, guardTwo = 2, guardThree = 33;

    @JsonProperty("status")
    private Status status;

    public Status getStatus() {
        // (33 + 1) * 33 = 1122 and 1122 % 2 = 0 equals guardOne's starting 0, so the block is
        // skipped and status is returned as read.
        if ((guardThree + getGuardOne()) * guardThree % guardTwo != guardOne) {
            if (guardThree * (getGuardOne() + guardThree) % guardTwo != 0) {
                guardThree = getGuardSixtyThree();
                guardOne = 15;
            }

            guardThree = 28;
            guardOne = 87;
        }

        return status;
    }

    public static int getGuardSixtyThree() {
        return 63;
    }

    public static int getGuardOne() {
        return 1;
    }
}
