/*
 * Builds a TLS client socket factory whose trust comes from the given pins. Certificate pins go
 * into an in-memory key store read by the platform's default trust manager factory, and each
 * public-key pin becomes its own PinningTrustManager. anyOf wraps all of these into the single
 * trust manager handed to the TLS context. When no pin yields a manager, the context gets null and
 * keeps its default trust. Every socket method forwards to that context's factory.
 */
package app.tables;

import com.syralix.personal.sdk.android.PinnedCertificate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS socket factory that trusts the pinned certificates (PEM) and pinned public keys given to the SDK;
 * with no pins it trusts what the platform trusts.
 */
public class PinnedTrustStore extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    public PinnedTrustStore(List<PinnedCertificate> pins) throws NoSuchAlgorithmException, KeyManagementException,
            CertificateException, KeyStoreException, IOException {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // A key store must be loaded before entries can be set, and loading from a null stream
        // makes it empty.
        store.load(null, null);
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        List<TrustManager> managers = new ArrayList<>();
        int certificates = 0;
        // A pin with both a certificate and a public key counts only as a certificate pin, and a
        // pin with neither is skipped.
        for (PinnedCertificate pin : pins) {
            if (pin.getCertificate() != null) {
                // PEM is ASCII text, and a malformed one makes generateCertificate throw
                // CertificateException out of the constructor.
                byte[] pem = pin.getCertificate().getBytes(StandardCharsets.US_ASCII);
                // Numbered aliases pin0, pin1 and so on keep the entries apart, since reusing an
                // alias would replace the earlier certificate.
                store.setCertificateEntry("pin" + certificates++, factory.generateCertificate(new ByteArrayInputStream(pem)));
            } else if (pin.getPublicKey() != null) {
                managers.add(new PinningTrustManager(pin.getPublicKey()));
            }
        }
        // Initialized with this store, the default factory's managers take only the pinned
        // certificates as anchors, not the platform's own.
        if (certificates > 0) {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(store);
            managers.addAll(Arrays.asList(trustManagerFactory.getTrustManagers()));
        }
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers offer no client certificate, and a null SecureRandom takes the default
        // source.
        context.init(null, managers.isEmpty() ? null : new TrustManager[]{anyOf(managers)}, null);
        delegate = context.getSocketFactory();
    }

    // The TLS context uses only the first trust manager it is given: this one trusts a server that any pin trusts.
    private static X509TrustManager anyOf(final List<TrustManager> managers) {
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Client certificates are never checked here, and every such call is refused.
                throw new CertificateException(authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Each refusal replaces this placeholder, so the exception thrown is the last
                // manager's.
                CertificateException refused = new CertificateException(authType);
                for (TrustManager manager : managers) {
                    try {
                        ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                        // The first manager that accepts ends the check, and the rest are not
                        // asked.
                        return;
                    } catch (CertificateException e) {
                        refused = e;
                    }
                }
                throw refused;
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        return delegate.createSocket();
    }

    /**
     * Layers TLS over an already connected socket, such as a proxy tunnel, and autoClose decides
     * whether closing the TLS socket also closes that one.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
