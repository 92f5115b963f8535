/*
 * Builds a LogcatLog for the given class; create() then runs a parity check on shared static
 * fields that never affects the returned log.
 */
package com.syralix.personal.sdk.android.util;

import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.LogFactory;

public class LogcatLogFactory implements LogFactory {

    // Values used by the parity checks in create().
    public static int increment = 1;
    public static int state = 33;
    public static int flag = 2;

    public static int nextState() {
        return 26;
    }

    public static int defaultIncrement() {
        return 1;
    }

    public static int defaultModulus() {
        return 2;
    }

    @Override public Log create(Class clazz) {
        LogcatLog log = new LogcatLog(clazz);
        // With the initial values, 33 * 34 = 1122 and 1122 % 2 = 0, so the empty branch runs and
        // nothing changes.
        if(state*(defaultIncrement()+state) % flag == 0){

        }else{
            state = nextState();
            flag = 1;
            if(state*(increment+state) % defaultModulus() == 0){

            } else {
                state = nextState();
                increment = 94;
            }
        }
        return log;
    }
}
