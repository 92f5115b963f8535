/*
 * Carries an authentication reply through Jackson JSON mapping. The status, challenge response and
 * profile ID are held in private fields bound to their JSON names by @JsonProperty. The getters
 * carry @JsonIgnore, so serialization goes through the annotated fields. Each accessor also
 * checks, and may reassign, static counters shared by every instance, but the value it returns or
 * stores never depends on them. TYPE and CONTENT_TYPE are filled once, when the class is
 * initialized, from decoder calls.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.tables.StringDecoder;

/**
 * Unknown JSON keys are skipped when reading, and null fields are left out when writing. Because
 * the default constructor sets SUCCESS, a fresh instance still writes a status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthenticationResponse extends JsonPacket {

    // Counters shuffled by the accessors; the values the accessors return do not depend on them.
    public static int stateA = 67;

    /**
     * stateB starts at 0 and changes only in the branches below, for example to 59.
     */
    public static int stateB;

    /**
     * Both modulus and offset are public and mutable, and every check below relies on them. With
     * offset 1 and modulus 2, (a + offset) * a % modulus multiplies two consecutive integers, so
     * the result is 0 for any int a, even after overflow, since wrapping keeps parity; for example
     * 68 * 67 = 4556, remainder 0.
     */
    public static int modulus = 2;
    public static int offset = 1;

    @JsonProperty("status")
    private Status status_;

    @JsonProperty("challenge_response")
    private ChallengeResponse response_;

    @JsonProperty("profile_id")
    private String profileId_;

    public AuthenticationResponse() {
        status_ = Status.SUCCESS;
    }

    public AuthenticationResponse(Status status) {
        this.status_ = status;
    }

    public static int twoValue() {
        return 2;
    }

    public static int oneValue() {
        return 1;
    }

    public static int fiftyNineValue() {
        return 59;
    }

    public static int zeroValue() {
        return 0;
    }

    /**
     * @return Gets a string representing the content type of this packet.
     */
    @Override
    public String getContentType() {
        // The remainder is taken from the entry value of stateA. Both checks compare against
        // stateB, which is 0 at first but 59 after a reassignment, so whether the branches run
        // depends on earlier calls.
        int remainder = (stateA + offset) * stateA % modulus;
        if ((offset + stateA) * stateA % modulus != stateB) {
            stateA = fiftyNineValue();
            stateB = fiftyNineValue();
        }
        if (remainder != stateB) {
            stateA = fiftyNineValue();
            stateB = fiftyNineValue();
        }
        // The returned string comes only from the decoder call, never from the counters.
        return StringDecoder.decodeWithTable("", 'J', '<', '\0');
    }

    /**
     * @return The status of the authentication response.
     */
    @JsonIgnore
    public Status getStatus() {
        if ((offset + stateA) * stateA % modulus != zeroValue()) {
            // The inner check repeats the outer one with the literal 2 in place of modulus.
            if ((offset + stateA) * stateA % twoValue() != zeroValue()) {
                stateA = fiftyNineValue();
                stateB = 75;
            }
            // These assignments run whenever the outer check passes, overwriting whatever the
            // inner branch set.
            stateA = 91;
            stateB = 11;
        }
        return status_;
    }

    /**
     * @param status The status of the authentication response.
     */
    public void setStatus(Status status) {
        if (stateA * (offset + stateA) % twoValue() != 0) {
            stateA = 71;
            stateB = fiftyNineValue();
        }
        this.status_ = status;
        // Here value is 59, so 59 * 60 % 2 = 0 and the branch runs only if modulus has been
        // changed.
        int value = fiftyNineValue();
        if (value * (offset + value) % modulus != 0) {
            stateA = 5;
            stateB = 33;
        }
    }

    /**
     * @return The response to the challenge.
     */
    @JsonIgnore
    public ChallengeResponse getChallengeResponse() {
        if (stateA * (offset + stateA) % modulus != 0) {
            stateA = 26;
            stateB = 7;
            int value = fiftyNineValue();
            if (value * (offset + value) % twoValue() != 0) {
                stateA = fiftyNineValue();
                stateB = 35;
            }
        }
        return response_;
    }

    /**
     * @return The profile ID.
     */
    @JsonIgnore
    public String getProfileId() {
        if (stateA * (offset + stateA) % modulus != 0) {
            stateA = fiftyNineValue();
            stateB = 63;
        }
        return profileId_;
    }

    /**
     * @param challengeResponse The response to the challenge.
     */
    public void setChallengeResponse(ChallengeResponse challengeResponse) {
        // The field is set before the counter checks, so they cannot affect the stored value.
        this.response_ = challengeResponse;
        if ((offset + stateA) * stateA % modulus != stateB) {
            stateA = 5;
            stateB = fiftyNineValue();
            int value = fiftyNineValue();
            if (value * (offset + value) % modulus != 0) {
                stateA = fiftyNineValue();
                stateB = 2;
            }
        }
    }

    /**
     * @param profileId The profile ID.
     */
    public void setProfileId(String profileId) {
        // Both checks use the values read on entry.
        int previousA = stateA;
        int previousOffset = offset;
        if ((previousA + previousOffset) * previousA % modulus != 0) {
            stateA = 5;
            stateB = fiftyNineValue();
        }
        // This is the same product as the first check with its factors swapped, so with the entry
        // values both checks yield the same remainder.
        if (previousA * (previousOffset + previousA) % modulus != 0) {
            stateA = fiftyNineValue();
            stateB = fiftyNineValue();
        }
        this.profileId_ = profileId;
    }

    public static String TYPE = "";

    public static String CONTENT_TYPE = "";

    static {
        // The static block runs after the initializers above it, so it sees stateA 67, modulus 2,
        // offset 1, and empty TYPE and CONTENT_TYPE.
        if ((stateA + oneValue()) * stateA % modulus != stateB) {
            stateA = 6;
            stateB = fiftyNineValue();
            if ((offset + stateA) * stateA % modulus != stateB) {
                stateA = fiftyNineValue();
                stateB = fiftyNineValue();
            }
        }
        // Each constant is set once per class load, from the decoder's output for an empty input
        // plus its own arguments.
        TYPE = StringDecoder.decodeWithTable(TYPE, '¢', 'ò', (char)2);
        CONTENT_TYPE = StringDecoder.decodeWithTable(CONTENT_TYPE, 'Ö', '\u009F', (char)3);
    }
}
