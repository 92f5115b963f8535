/*
 * Holds an immutable response record: a request id, four status flags and a list of encoded data,
 * registered with the base entry under ResourceType.PING. The getters return these fields, and
 * several also read and rewrite the static counters stateNinety and stateTwo, which all instances
 * share.
 */
package app.tables;

import com.syralix.cod.hermod.client.json.EncodedData;

import java.util.List;

public class EncodedResponse extends BaseKeyEntry {

    private final String requestId;
    private final boolean cacheable;
    private final boolean complete;
    private final boolean ready;
    private final boolean failed;
    private final List<EncodedData> data;

    /**
     * The data list is stored as the same reference passed in, so later changes by the caller show
     * through getEncodedData.
     */
    public EncodedResponse(Document ref, String key, String requestId,
                           boolean cacheable, boolean complete, boolean ready,
                           boolean failed, List<EncodedData> data) {
        super(ref, key, ResourceType.PING);
        this.requestId = requestId;
        this.cacheable = cacheable;
        this.complete = complete;
        this.ready = ready;
        this.failed = failed;
        this.data = data;
    }

    public static int stateTwo = 0;

    public static int modulusTwo = 2;

    public static int getFlagTwo() {
        return 2;
    }

    public boolean isReady() {
        // n*(n+1) is always even, so the remainder is 0. The branch runs only when stateTwo is not
        // 0, as after a call from outside sets it.
        if ((stateNinety = stateNinety) * ((stateNinety + unitOne)) % modulusTwo != stateTwo) {
            stateNinety = 20;
            stateTwo = getFlagSeventyEight();
        }
        boolean ready = this.ready;
        if ((stateNinety + unitOne) * stateNinety % modulusTwo != stateTwo) {
            stateNinety = 17;
            stateTwo = getFlagSeventyEight();
        }
        return ready;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public String getRequestId() {
        if ((stateNinety = stateNinety) * ((stateNinety + unitOne)) % modulusTwo != stateTwo) {
            stateNinety = 63;
            stateTwo = 76;
        }
        return requestId;
    }

    public boolean isComplete() {
        // Both checks compare against 0. With stateNinety at 90, 90*91 = 8190 is even, so neither
        // branch runs.
        if ((stateNinety = stateNinety) * ((stateNinety + unitOne)) % getFlagTwo() != 0) {
            stateNinety = 72;
            stateTwo = 78;
        }
        if ((stateNinety = stateNinety) * ((stateNinety + getFlagOne())) % modulusTwo != 0) {
            stateNinety = getFlagSeventyEight();
            stateTwo = getFlagSeventyEight();
        }
        return complete;
    }

    public boolean isFailed() {
        boolean failed = this.failed;
        // stateNinety is set to 56 on every call. The branch that follows tests 78*79 = 6162,
        // which is even, so it is skipped.
        stateNinety = 56;
        int flag = getFlagSeventyEight();
        if (flag * (unitOne + flag) % modulusTwo != 0) {
            stateNinety = 35;
            stateTwo = getFlagSeventyEight();
        }
        return failed;
    }

    /**
     * Static, so a getter call on any instance changes it for all of them.
     */
    public static int stateNinety = 90;

    public static int getFlagSeventyEight() {
        return 78;
    }

    public static int unitOne = 1;

    public static int getFlagOne() {
        return 1;
    }

    public List<EncodedData> getEncodedData() {
        return data;
    }
}
