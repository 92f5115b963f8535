/*
 * Holds, in final fields, an alias together with a key-generation request and the PKCS#10
 * certificate signing request made for it; the constructor takes the signing request as its third
 * argument and stores all three values without checks.
 */
package app.tables;

import com.syralix.cod.hermod.client.json.KeyGenRequest;

import org.spongycastle.pkcs.PKCS10CertificationRequest;

public class KeyGenCsr {
    private final KeyGenRequest keyGenRequest;
    private final PKCS10CertificationRequest csr;
    private final String alias;

    public KeyGenCsr(String alias, KeyGenRequest keyGenRequest, PKCS10CertificationRequest requestGen) {
        this.keyGenRequest = keyGenRequest;
        this.csr = requestGen;
        this.alias = alias;
    }

    public KeyGenRequest getKeyGenRequest() {
        return keyGenRequest;
    }

    public PKCS10CertificationRequest getCsr() {
        return csr;
    }

    public String getAlias() {
        return alias;
    }
}
