/*
 * Holds one profile as a JSON-mapped bean: an id, a name, a list of RSA key configurations, a box
 * and a server name, each bound to a JSON key by its field annotation. Unknown JSON keys are
 * skipped on reading, and null or empty values are left out on writing. Each getter and setter
 * returns or stores its field unchanged while running modular tests on static counters, so those
 * counters are shared by every instance and shift with the order of accessor calls. The small
 * static value methods supply constants used as operands in those tests.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.tables.RsaKeyConfig;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Profile {
    // Guard values read and updated by the accessors; they do not affect the data returned.
    public static int guardBase = 1;
    /**
     * Starts at the Java default of 0; getName compares (81+1)*81 % 2 = 0 against it, so its
     * branch runs only after another accessor has set a nonzero residue.
     */
    public static int guardResidue;
    public static int guardCounter = 87;
    public static int guardModulus = 2;
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("keys")
    private List<RsaKeyConfig> keys;
    @JsonProperty("box")
    private Box box;
    /**
     * Bound to the JSON key "server", not to the field's own name.
     */
    @JsonProperty("server")
    private String serverName;

    @JsonIgnore
    public String getId() {
        // With guardModulus 2, n*(n+1) is a product of consecutive integers and is therefore even,
        // so the test is false; for the initial 87, 87*88 % 2 = 0 and guardModulus stays 2.
        if (guardCounter * (guardCounter + valueOne()) % guardModulus != 0) {
            guardCounter = 83;
            guardModulus = 82;
        }

        return id;
    }

    @JsonIgnore
    public String getName() {
        // Compares 82*81 = 6642, which is 0 mod 2, with guardResidue; if an earlier call left it
        // at 81, the counter becomes 81 and the residue 65, and the inner test (82*81) % 2 = 0 is
        // then false.
        if ((valueEightyOne() + valueOne()) * valueEightyOne() % guardModulus != guardResidue) {
            guardCounter = valueEightyOne();
            guardResidue = 65;
            if ((guardCounter + guardBase) * guardCounter % guardModulus != valueZero()) {
                guardCounter = 19;
                guardResidue = valueEightyOne();
            }
        }

        return name;
    }

    @JsonIgnore
    public List<RsaKeyConfig> getKeys() {
        // The reference is taken before the tests and returned as held, not copied.
        List<RsaKeyConfig> keyList = keys;
        // With the initial counter 87, 88*87 % 2 = 0 and nothing changes; when the outer test
        // passes, its last two assignments overwrite whatever the nested branch set.
        if ((guardCounter + guardBase) * guardCounter % guardModulus != valueZero()) {
            if (guardCounter * (guardCounter + valueOne()) % valueTwo() != 0) {
                guardCounter = valueEightyOne();
                guardResidue = 31;
            }

            guardCounter = 59;
            guardResidue = 61;
        }

        return keyList;
    }

    @JsonIgnore
    public Box getBox() {
        Box currentBox = box;
        // sum is always 82 while guardBase is 1.
        int sum = valueEightyOne() + guardBase;
        // If this branch runs, it sets guardResidue to 81, and the second test then sees 0 != 81
        // and resets the pair to 15 and 28.
        if ((guardCounter + valueOne()) * guardCounter % guardModulus != valueZero()) {
            guardCounter = 32;
            guardResidue = valueEightyOne();
        }

        if (sum * valueEightyOne() % guardModulus != guardResidue) {
            guardCounter = 15;
            guardResidue = 28;
        }

        return currentBox;
    }

    @JsonIgnore
    public String getServerName() {
        if (guardCounter * (guardCounter + guardBase) % guardModulus != 0) {
            guardCounter = 57;
            guardResidue = valueEightyOne();
        }

        // Read between the two tests and returned unchanged, whichever branches run.
        String currentServerName = serverName;
        if ((guardCounter + guardBase) * guardCounter % guardModulus != guardResidue) {
            guardCounter = valueEightyOne();
            guardResidue = valueEightyOne();
        }

        return currentServerName;
    }

    /**
     * Leaves every field null.
     */
    public Profile() {
    }

    /**
     * Stores each argument as given, with no null checks, and changes no guard value.
     */
    public Profile(String id, String name, List<RsaKeyConfig> keys, Box box, String serverName) {
        this.id = id;
        this.name = name;
        this.keys = keys;
        this.box = box;
        this.serverName = serverName;
    }

    public void setId(String id) {
        if (guardCounter * (guardCounter + guardBase) % guardModulus != 0) {
            guardCounter = 93;
            guardResidue = valueEightyOne();
        }

        try {
            if ((guardCounter + valueOne()) * guardCounter % guardModulus != guardResidue) {
                guardCounter = 64;
                guardResidue = valueEightyOne();
            }
        } catch (Exception e) {
            throw e;
        }

        // The guard tests run first and can't skip this store, so the id is always set.
        try {
            this.id = id;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The name is stored before any guard test.
     */
    public void setName(String name) {
        try {
            this.name = name;
        } catch (Exception e) {
            throw e;
        }

        int counter;
        try {
            counter = guardCounter;
        } catch (Exception e) {
            throw e;
        }

        // Uses the copied counter and the live one; they hold the same value here, since nothing
        // changed guardCounter in between.
        if (counter * (guardCounter + guardBase) % guardModulus != 0) {
            guardCounter = valueEightyOne();
            guardResidue = valueEightyOne();
            if ((guardCounter + guardBase) * guardCounter % valueTwo() != 0) {
                guardCounter = valueEightyOne();
                guardResidue = 55;
            }
        }

    }

    public void setKeys(List<RsaKeyConfig> keys) {
        try {
            this.keys = keys;
        } catch (Exception e) {
            throw e;
        }

        try {
            // An early return only skips the guard updates, because the keys are already stored;
            // with counter 87 and residue 0, 88*87 % 2 = 0 equals 0 and the method returns here.
            if ((guardCounter + guardBase) * guardCounter % guardModulus == guardResidue) {
                return;
            }

            guardCounter = 57;
            guardResidue = valueEightyOne();
        } catch (Exception e) {
            throw e;
        }

        // Compares 82*81 % 2 = 0 with the 81 just assigned, so when reached with modulus 2 the
        // counter becomes 15.
        if ((valueEightyOne() + guardBase) * valueEightyOne() % guardModulus != guardResidue) {
            guardCounter = 15;
            guardResidue = valueEightyOne();
        }
    }

    public void setBox(Box box) {
        // Uses valueTwo() as the modulus here rather than guardModulus; when the outer test
        // passes, its assignments of 43 and 30 replace any values set by the nested branch.
        if ((guardCounter + guardBase) * guardCounter % valueTwo() != guardResidue) {
            if (guardCounter * (guardCounter + guardBase) % guardModulus != 0) {
                guardCounter = 42;
                guardResidue = 86;
            }

            guardCounter = 43;
            guardResidue = 30;
        }

        try {
            this.box = box;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setServerName(String serverName) {
        if ((guardCounter + guardBase) * guardCounter % guardModulus != valueZero()) {
            guardCounter = valueEightyOne();
            guardResidue = 48;
        }

        // Runs after the first test, so it sees any counter value that test assigned.
        if (guardCounter * (guardCounter + guardBase) % guardModulus != 0) {
            guardCounter = valueEightyOne();
            guardResidue = 14;
        }

        try {
            this.serverName = serverName;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Constant operand used in the guard tests.
     */
    public static int valueOne() {
        return 1;
    }

    public static int valueEightyOne() {
        return 81;
    }

    public static int valueZero() {
        return 0;
    }

    public static int valueTwo() {
        return 2;
    }
}
