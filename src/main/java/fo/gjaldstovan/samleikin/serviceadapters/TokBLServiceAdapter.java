/*
 * Builds a cached Retrofit client for the token backend and holds a helper that produces an
 * SSLContext trusting a single bundled CA. getInstance registers the scalars converter before
 * Gson. As a result, String bodies and results go through scalars and model types through Gson.
 * Gson accepts any type, so swapping the order would send Strings through Gson as well.
 */
package fo.gjaldstovan.samleikin.serviceadapters;

import android.content.Context;

import fo.gjaldstovan.samleikin.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class TokBLServiceAdapter {

    private static final String TOK_BL_BASE_URL = "";

    private static Retrofit instance = null;

    private TokBLServiceAdapter() { }

    public static Retrofit getInstance() {
        // The samleikin.tokbl.url property is read only when the client is first built.
        if (instance == null) {

            instance = new Retrofit.Builder()
                    .baseUrl(System.getProperty("samleikin.tokbl.url", TOK_BL_BASE_URL))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return instance;
    }

    /**
     * Reads the certificate from R.raw.digicert_extended and stores it as the only entry of an
     * empty in-memory key store. Trust managers are built from that store, so only chains that end
     * at this CA validate.
     */
    private static SSLContext getSSLConfig(Context context) throws CertificateException, IOException,
            KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        // Load the bundled CA certificate from the raw resources
        CertificateFactory cf = CertificateFactory.getInstance("");
        Certificate ca;
        // try-with-resources closes the resource stream even when generateCertificate throws.
        try (InputStream cert = context.getResources().openRawResource(R.raw.digicert_extended)) {
            ca = cf.generateCertificate(cert);
        }

        // Create a KeyStore holding only that CA
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // load(null, null) initialises an empty store; setCertificateEntry throws
        // KeyStoreException on a store that was never loaded.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("", ca);

        // Create a TrustManager that trusts the CA in the KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        // Create an SSLContext that uses that TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null SecureRandom makes the
        // context use its default source.
        sslContext.init(null, tmf.getTrustManagers(), null);

        return sslContext;
    }
}
