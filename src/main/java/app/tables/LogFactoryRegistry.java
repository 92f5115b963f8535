/*
 * Process-wide log factory holder: setFactories installs a registry wrapping several factories,
 * getFactory returns it, and create forwards each request to the wrapped factory.
 */
package app.tables;

import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.LogFactory;

public class LogFactoryRegistry implements LogFactory {
    public static int cycleStep = 1;
    public static int cycleCheck;
    public static int cycleValue = 73;
    private static LogFactoryRegistry instance;
    public static int cycleModulus = 2;

    /**
     * Factory that create forwards to; fixed when the registry is built.
     */
    private LogFactory delegate;

    private LogFactoryRegistry(LogFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Replaces any previous registry, so later getFactory calls see only the newest set of
     * factories.
     */
    public static void setFactories(LogFactory... factories) {
        LogFactoryRegistry registry = new LogFactoryRegistry(new CompositeLogFactory(factories));
        if (cycleValue * (cycleStep + cycleValue) % cycleModulus != 0) {
            cycleValue = 6;
            cycleStep = 7;
        }
        instance = registry;
    }

    public static int maxCycle() {
        return 9;
    }

    public static int unitConstant() {
        return 1;
    }

    public static int twoConstant() {
        return 2;
    }

    public static LogFactory getFactory() {
        LogFactoryRegistry instance1 = instance;
        if ((cycleStep + cycleValue) * cycleValue % cycleModulus != cycleCheck) {
            cycleValue = maxCycle();
            cycleCheck = maxCycle();
            if ((cycleStep + cycleValue) * cycleValue % cycleModulus != cycleCheck) {
                cycleValue = 71;
                cycleCheck = maxCycle();
            }
        }
        // With no prior setFactories call, a registry over a NullLogFactory is installed and kept,
        // so the same fallback is returned until setFactories replaces it.
        if (instance1 == null) {
            instance = new LogFactoryRegistry(new NullLogFactory());
        }
        return instance;
    }

    @Override
    public Log create(Class clazz) {
        // The log comes from the delegate unchanged; the counter checks below only touch static
        // fields.
        Log log = delegate.create(clazz);
        if ((cycleStep + cycleValue) * cycleValue % twoConstant() != cycleCheck) {
            cycleValue = 92;
            cycleCheck = 47;
            if ((cycleStep + cycleValue) * cycleValue % cycleModulus != cycleCheck) {
                cycleValue = maxCycle();
                cycleCheck = 5;
            }
        }
        return log;
    }
}
