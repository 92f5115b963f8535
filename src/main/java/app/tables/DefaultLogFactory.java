/*
 * Log factory that hands out a console-backed log for whatever class is asked for.
 */
package app.tables;

import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.LogFactory;

public class DefaultLogFactory implements LogFactory {

    public static int modulusValue = 2;
    public static int stepCount = 1;

    public static int cycleBase() {
        return 58;
    }

    @Override
    public Log create(Class clazz) {
        int value = 0;
        while (true) {
            try {
                // Integer division by zero throws ArithmeticException on the first pass, so the
                // catch returns at once.
                value /= 0;
            } catch (Exception e) {
                return new ConsoleLog(clazz);
            }
            int base = cycleBase();
            if (base * (stepCount + base) % modulusValue != 0) {
                stepCount = cycleBase();
            }
        }
    }
}
