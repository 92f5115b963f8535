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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS socket factory that trusts the pinned certificates (PEM) and pinned public keys given to the SDK;
 * with no pins it trusts what the platform trusts.
 */
public class PinnedTrustStore extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    public PinnedTrustStore(List<PinnedCertificate> pins) throws NoSuchAlgorithmException, KeyManagementException,
            CertificateException, KeyStoreException, IOException {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        List<TrustManager> managers = new ArrayList<>();
        int certificates = 0;
        for (PinnedCertificate pin : pins) {
            if (pin.getCertificate() != null) {
                byte[] pem = pin.getCertificate().getBytes(StandardCharsets.US_ASCII);
                store.setCertificateEntry("pin" + certificates++, factory.generateCertificate(new ByteArrayInputStream(pem)));
            } else if (pin.getPublicKey() != null) {
                managers.add(new PinningTrustManager(pin.getPublicKey()));
            }
        }
        if (certificates > 0) {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(store);
            managers.addAll(Arrays.asList(trustManagerFactory.getTrustManagers()));
        }
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, managers.isEmpty() ? null : managers.toArray(new TrustManager[0]), null);
        delegate = context.getSocketFactory();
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
