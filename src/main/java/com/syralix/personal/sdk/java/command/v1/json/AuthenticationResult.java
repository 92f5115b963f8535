/*
 * Carries an authentication result holding only a status, which Jackson reads and writes through
 * the private status_ field under the name "status". The accessors check and reset static counters
 * shared by every instance, without affecting the status they return or store. TYPE and
 * CONTENT_TYPE are computed once, in the static initializer.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.tables.StringDecoder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthenticationResult extends JsonPacket {

    // Counters shuffled by the accessors; the values the accessors return do not depend on them.
    public static int stateA = 35;
    public static int stateB;


    public static int modulus = 2;
    public static int offset = 1;

    @JsonProperty("status")
    private Status status_;

    /**
     * Status stays null here, so with NON_NULL an empty result writes no status key.
     */
    public AuthenticationResult() {}

    public AuthenticationResult(Status status) {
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

    /**
     * @return Gets a string representing the content type of this packet.
     */
    @Override
    public String getContentType() {
        // The outer check uses modulus and the inner one uses 2. When the outer branch runs, the
        // assignments after the inner branch overwrite what it set.
        if ((stateA + offset) * stateA % modulus != stateB) {
            if (stateA * (offset + stateA) % twoValue() != 0) {
                stateA = 42;
                stateB = fiftyNineValue();
            }
            stateA = fiftyNineValue();
            stateB = 16;
        }
        return StringDecoder.decodeWithTable("", '£', '¤', (char)3);
    }

    /**
     * @return The status of the authentication result.
     */
    @JsonIgnore
    public Status getStatus() {
        // With offset 1 and modulus 2 the left side is 0, so the branch runs only when stateB is
        // nonzero, such as 59 or 16 left by an earlier call.
        if (!(stateA * (stateA + offset) % modulus == stateB)) {
            stateA = 7;
            stateB = fiftyNineValue();

        }
        return status_;
    }

    /**
     * @param status The status of the authentication result.
     */
    public void setStatus(Status status) {
        try {
            // Always throws, so the work is done in the handler.
            ((String) null).length();
        } catch (Exception e) {
            // Since 88 * 89 = 7832, the remainder is 0, so the check then depends on stateB alone.
            stateA = 88;
            if (!(stateA * (stateA + offset) % modulus == stateB)) {
                stateA = fiftyNineValue();
                stateB = fiftyNineValue();
            }
            // The status is stored only because the handler is reached.
            this.status_ = status;
        }
    }

    public static String TYPE = "";

    public static String CONTENT_TYPE = "";

    static {
            try {
                // TYPE is decoded before the counter checks and CONTENT_TYPE after them;
                // CONTENT_TYPE uses decode instead of decodeWithTable.
                TYPE = StringDecoder.decodeWithTable(TYPE, '\u008C', 'n', '\0');
                if ((stateA + oneValue()) * stateA % twoValue() != stateB) {
                    if ((offset + stateA) * stateA % modulus != stateB) {
                        stateA = 50;
                        stateB = 61;
                    }
                    stateA = fiftyNineValue();
                    stateB = fiftyNineValue();
                }
                CONTENT_TYPE = StringDecoder.decode(CONTENT_TYPE, '?', (char)3);
            } catch (Exception e) {
                // Rethrowing lets a decoder failure escape the static initializer, where the JVM
                // wraps it in ExceptionInInitializerError and the class cannot be used.
                throw e;
            }
        
    }
}
