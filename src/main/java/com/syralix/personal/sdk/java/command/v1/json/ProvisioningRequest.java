/*
 * Represents a provisioning request as a JSON packet holding a state, a server id, a nested
 * Profile and a list of challenges, built from bytes by fromJson. A reading failure from the
 * mapper reaches the caller as a BootstrapException. getChallengesAsStringArray turns the
 * challenges into their compact JWS strings in list order. As in Profile, each accessor also runs
 * modular tests on static counters that the static initializer sets up; these counters are this
 * class's own and don't change any returned value.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.tables.BootstrapException;
import app.tables.JsonMapper;
import app.tables.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ProvisioningRequest extends JsonPacket {
    // Guard values read and updated by the accessors; they do not affect the data returned.
    public static int guardModulus;
    public static int guardStep;
    /**
     * TYPE and CONTENT_TYPE are filled from StringDecoder in the static block.
     */
    public static String TYPE;
    public static int guardCounter;
    public static int guardResidue;
    public static String CONTENT_TYPE;
    @JsonProperty("state")
    private String state_;
    @JsonProperty("server_id")
    private String serverId_;
    @JsonProperty("profile")
    private Profile profile_;
    @JsonProperty("challenges")
    private List<Challenge> challenges_;

    public ProvisioningRequest() {
    }

    /**
     * Leaves state_ null, so it is omitted when the object is written as JSON.
     */
    public ProvisioningRequest(String serverId_, Profile profile_, List<Challenge> challenges_) {
        this.serverId_ = serverId_;
        this.profile_ = profile_;
        this.challenges_ = challenges_;
    }

    public static ProvisioningRequest fromJson(byte[] bs) throws BootstrapException {
        // A new mapper is created on every call.
        JsonMapper serializer = new JsonMapper();

        try {
            return serializer.fromBytes(bs, ProvisioningRequest.class);
        } catch (IOException e) {
            // The wrapper is built before the guard updates and thrown after them, so those
            // updates don't change what the caller receives.
            BootstrapException exception = new BootstrapException(e);
            if ((guardCounter + guardStep) * guardCounter % guardModulus != guardResidue) {
                guardCounter = 60;
                if ((guardCounter + guardStep) * guardCounter % guardModulus != guardResidue) {
                    guardCounter = 31;
                    guardResidue = 98;
                }

                guardResidue = 38;
            }

            throw exception;
        }
    }

    @JsonIgnore
    public List<Challenge> getChallenges() {
        if ((guardCounter + guardStep) * guardCounter % guardModulus != guardResidue) {
            guardCounter = 61;
            guardResidue = valueOne();
        }

        List<Challenge> challenges = challenges_;
        // With modulus 2 and step 1, n*(n+1) is even, so this test is false.
        if (guardCounter * (guardCounter + guardStep) % guardModulus != 0) {
            guardCounter = valueOne();
            guardResidue = 77;
        }

        return challenges;
    }

    @JsonIgnore
    public List<String> getChallengesAsStringArray() {
        try {
            // Reset to 82 first; (82+1)*82 % 2 = 0, so the loop test passes only when guardResidue
            // is nonzero, after which the counter is 1 and the residue 29.
            guardCounter = 82;
            ArrayList<String> list = new ArrayList<>();
            // A null challenges list makes iterator() throw NullPointerException; an empty list
            // gives an empty result.
            Iterator<Challenge> iterator = getChallenges().iterator();

            while (iterator.hasNext()) {
                Challenge challenge = iterator.next();

                if ((guardCounter + valueUnity()) * guardCounter % guardModulus != guardResidue) {
                    guardCounter = valueOne();
                    guardResidue = 29;
                }

                // One string per challenge, in list order, with duplicates kept.
                list.add(challenge.getCompactJws());
            }

            return list;
        } catch (Exception e) {
            throw e;
        }
    }

    @JsonIgnore
    public String getState() {
        String state;
        int savedCounter;
        int savedStep;
        try {
            state = state_;

            // Counter and step are copied before the first test can reassign guardCounter, so the
            // later product uses this call's starting values; for 54 and 1 that is 54*55 = 2970,
            // and 2970 % 2 = 0.
            savedCounter = guardCounter;
            savedStep = guardStep;
        } catch (Exception e) {
            throw e;
        }

        try {
            if ((guardCounter + guardStep) * guardCounter % guardModulus != guardResidue) {
                guardCounter = 90;
                guardResidue = 79;
            }
        } catch (Exception e) {
            throw e;
        }

        int product = savedCounter * (savedStep + savedCounter);

        int remainder;
        try {
            // The modulus is read live here, not copied.
            remainder = product % guardModulus;
        } catch (Exception e) {
            throw e;
        }

        if (remainder != 0) {
            try {
                guardCounter = 28;
                guardResidue = valueOne();
            } catch (Exception e) {
                throw e;
            }
        }

        return state;
    }

    @JsonIgnore
    public String getServerId() {
        String serverId = serverId_;
        if ((guardCounter + guardStep) * guardCounter % guardModulus != guardResidue) {
            guardCounter = valueOne();
            guardResidue = 96;
            // After the counter is set to 1, (1+1)*1 % 2 = 0, so the inner branch does not run
            // while the step is 1.
            if ((guardCounter + guardStep) * guardCounter % guardModulus != valueZero()) {
                guardCounter = 59;
                guardResidue = 86;
            }
        }

        return serverId;
    }

    public void setState(String state_) {
        try {
            if ((guardCounter + guardStep) * guardCounter % guardModulus != guardResidue) {
                guardCounter = valueOne();
                guardResidue = valueOne();
            }
        } catch (Exception e) {
            throw e;
        }

        try {
            this.state_ = state_;
        } catch (Exception e) {
            throw e;
        }

        // 1*(1+1) % 2 = 0, so this branch does not run while the modulus is 2.
        if (valueOne() * (valueUnity() + valueOne()) % guardModulus != 0) {
            guardCounter = 69;
            guardResidue = valueOne();
        }

    }

    @JsonIgnore
    public Profile getProfile() {
        int left;
        int right;
        try {
            // Both tests below use values copied before any assignment, so setting the counter at
            // 458 cannot change the outcome of the test at 462.
            left = guardCounter + guardStep;
            right = guardCounter;
        } catch (Exception e) {
            throw e;
        }

        left = left * right % guardModulus;

        try {
            right = guardResidue;
        } catch (Exception e) {
            throw e;
        }

        int counter;
        int modulus;
        int step;
        try {
            counter = guardCounter;
            step = guardStep;
            modulus = guardModulus;
        } catch (Exception e) {
            throw e;
        }

        if (counter * (step + counter) % modulus != 0) {
            guardCounter = valueOne();
            guardResidue = 8;
        }

        if (left != right) {
            guardCounter = 17;
            guardResidue = valueOne();
        }

        return profile_;
    }

    @Override
    public String getContentType() {
        if ((guardCounter + guardStep) * guardCounter % guardModulus != guardResidue) {
            guardCounter = valueOne();
            guardResidue = 84;
        }

        try {
            return StringDecoder.decode("", (char)135, (char)5);
        } catch (Exception e) {
            throw e;
        }
    }

    public static int valueOne() {
        return 1;
    }

    public static int valueZero() {
        return 0;
    }

    public static int valueUnity() {
        return 1;
    }

    static {
        // Sets the modulus, counter and step before the first guard test divides by guardModulus.
        try {
            CONTENT_TYPE = "";
            TYPE = "";
            guardModulus = 2;
            guardCounter = 54;
            guardStep = 1;
            TYPE = StringDecoder.decode(TYPE, (char)65, (char)5);
            String contentType = StringDecoder.decode(CONTENT_TYPE, (char)183, (char)0);
            // (54+1)*54 = 2970, which is 0 mod 2, equals the default residue 0, so on
            // initialization this branch is skipped.
            if ((guardCounter + guardStep) * guardCounter % guardModulus != guardResidue) {
                if (valueOne() * (valueUnity() + valueOne()) % guardModulus != 0) {
                    guardCounter = 95;
                    guardResidue = 7;
                }

                guardCounter = valueOne();
                guardResidue = 14;
            }

            // CONTENT_TYPE gets the decoded value only after the guard block, so it is empty until
            // then.
            CONTENT_TYPE = contentType;
        } catch (Exception e) {
            throw e;
        }
    }
}
