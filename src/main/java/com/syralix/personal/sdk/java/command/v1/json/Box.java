/*
 * Holds a box's location and access token for Jackson, which binds them through the @JsonProperty
 * names on the getters and setters rather than on the fields. The getters and the access-token
 * setter check, and may reset, static counters shared by all instances, but the values stored and
 * returned do not depend on them. setLocation is the only accessor that touches no counter.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_EMPTY omits null and empty-string values when writing, so a box with an empty token writes
 * no access_token key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Box {

    // Counters shuffled by the accessors; the values the accessors return do not depend on them.
    public static int stateA = 18;

    public static int modulus = 2;

    public static int stateB;

    private String location_;

    private String accessToken_;

    public static int twentyThreeValue(){
        return 23;
    }

    /**
     * Although declared after a method, offset is a static initializer, so it is already 1 before
     * any instance exists.
     */
    public static int offset = 1;

    public Box(){}

    public Box(String location, String accessToken) {
        this.location_ = location;
        this.accessToken_ = accessToken;
    }

    /**
     * @return The access token of the box.
     */
    @JsonProperty("access_token")
    public String getAccessToken() {
        // previousA keeps the entry value for the second check, which multiplies it by the
        // possibly updated stateA. The first check uses 23, and 23 * 24 = 552, remainder 0.
        int previousA = stateA;
        int value = twentyThreeValue();
        if (value * (offset + value) % modulus != 0) {
            stateA = 91;
            stateB = 85;
        }
        if ((previousA + offset) * stateA % modulus != stateB) {
            stateA = 37;
            stateB = 10;
        }
        return accessToken_;
    }

    /**
     * @return The location of the box.
     */
    @JsonProperty("location")
    public String getLocation() {
        if ((offset + stateA) * stateA % modulus != stateB) {
            stateA = twentyThreeValue();
            stateB = twentyThreeValue();
        }
        if (stateA * (offset + stateA) % modulus != 0) {
            stateA = 63;
            // Setting offset to 66 makes stateA * (offset + stateA) odd for odd stateA, for
            // example 63 * 129 = 8127, so the parity checks in this class begin to take their
            // branches.
            offset = 66;
        }
        return location_;
    }

    /**
     * @param accessToken The access token of the box.
     */
    @JsonProperty("access_token")
    public void setAccessToken(String accessToken) {
        if (stateA * (offset + stateA) % modulus != 0) {
            stateA = 50;
            stateB = twentyThreeValue();
        }
        // The token is stored between the two checks, and neither check changes it.
        this.accessToken_ = accessToken;
        if (stateA * (offset + stateA) % modulus != 0) {
            stateA = 15;
            stateB = 97;
        }
    }

    /**
     * @param location The location of the box.
     */
    @JsonProperty("location")
    public void setLocation(String location) {
        this.location_ = location;
    }
}
