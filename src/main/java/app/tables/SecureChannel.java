/*
 * Opens a connection through SecureConnector, using the given socket factory and hasher, and pairs
 * it with a PinClient2 that uses the ECIES engine. openSession wraps both in a MessageService,
 * returned as a SyncService.
 */
package app.tables;

import javax.net.ssl.SSLSocketFactory;

public class SecureChannel {
    public static int step = 1;
    public static int modulus = 2;
    public static int lastValue = 0;
    public static int stateValue = 94;
    private PinApi connection;
    private PinClient2 handler;

    public SecureChannel(SSLSocketFactory socketFactory, EciesEngine eciesEngine, MessageHasher messageHasher) {
        SecureConnector secureConnector = new SecureConnector(socketFactory, messageHasher);
        this.connection = secureConnector.openConnection();
        this.handler = new PinClient2(this.connection, eciesEngine);
    }

    public static int stateReset() {
        return 14;
    }

    public SyncService openSession() {
        if ((stateValue + step) * stateValue % modulus != lastValue) {
            stateValue = stateReset();
            lastValue = 33;
        }
        // Each call builds a new MessageService, and all of them share the single connection and
        // handler made in the constructor.
        return new MessageService(this.connection, this.handler);
    }
}
