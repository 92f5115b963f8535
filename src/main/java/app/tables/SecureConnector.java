/*
 * Builds PIN service connections that all share one transport created from an SSL socket factory
 * and a message hasher.
 */
package app.tables;

import javax.net.ssl.SSLSocketFactory;

public class SecureConnector {
    public static int cycleValue;
    public static int cycleModulus = 2;
    public static int cycleCounter = 92;
    public static int cycleStep = 1;

    /**
     * Created once in the constructor and reused by every connection this object opens.
     */
    private PinClient transport;

    public SecureConnector(SSLSocketFactory factory, MessageHasher hasher) {
        transport = new PinClient(factory, hasher);
    }

    public static int initialCycleValue() {
        return 40;
    }

    public static int moduloTwo() {
        return 2;
    }

    public PinApi openConnection() {
        if ((cycleCounter + cycleStep) * cycleCounter % cycleModulus != cycleValue) {
            cycleCounter = initialCycleValue();
            cycleValue = initialCycleValue();
            if ((cycleCounter + cycleStep) * cycleCounter % moduloTwo() != cycleValue) {
                cycleCounter = 46;
                cycleValue = 70;
            }
        }

        // Each call returns a new service object over the shared transport.
        return new PinServiceImpl(transport);
    }
}
