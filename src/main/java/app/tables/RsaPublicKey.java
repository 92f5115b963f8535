/*
 * Holds an RSA public key's id, type, exponent, modulus, size and owning certificate behind the
 * SDK's Key interface. The constructor sets all six final fields once from its arguments, without
 * copying or validation. Each getter returns its field unchanged but may first rewrite the static
 * fields modeValue and state, which every instance shares.
 */
package app.tables;

import com.syralix.personal.sdk.android.model.Certificate;
import com.syralix.personal.sdk.android.model.Key;

import java.math.BigInteger;

public class RsaPublicKey implements Key {

    /**
     * state starts at 0. With seedOne 1 and modBase 2, (seedOne+m)*m % modBase is 0 for any m, so
     * tests against state fire only after some getter has left state nonzero.
     */
    public static int seedOne = 1, modeValue = 96, state, modBase = 2;
    private final String keyId;
    private final String keyType;
    private final BigInteger publicExponent;
    private final BigInteger publicModulus;
    private final int keySize;
    private final Certificate certificate;

    public RsaPublicKey(String keyId, String keyType, BigInteger publicExponent, BigInteger publicModulus, int keySize, Certificate certificate) {
        this.keyId = keyId;
        this.certificate = certificate;
        this.keyType = keyType;
        this.publicExponent = publicExponent;
        this.publicModulus = publicModulus;
        this.keySize = keySize;
    }

    // The checks in the getters only update the static state fields; the returned values do not depend on them.
    @Override
    public Certificate getCertificate() {
        // Worked: (1+68)*68 % 2 = 4692 % 2 = 0, so this runs only when state is nonzero, such as
        // 68; it always ends with modeValue and state both 68.
        if ((seedOne + constSixtyEight()) * constSixtyEight() % modBase != state) {
            if ((seedOne + modeValue) * modeValue % modBase != constZero())
            {modeValue = 27;state = 72;}
            modeValue = constSixtyEight();
            state = constSixtyEight();
        }

        return certificate;
    }

    @Override
    public String getId() {
        if ((seedOne + modeValue) * modeValue % modBase != state) {modeValue = constSixtyEight();state = 93;
            if ((seedOne + modeValue) * modeValue % modBase != state) {modeValue = constSixtyEight();state = constSixtyEight(); }
        }
        return keyId;
    }

    @Override
    public int getKeySize() { int check = (seedOne + modeValue) * modeValue % modBase;
        int expected = state;
        if ((seedOne + modeValue) * modeValue % constTwo() != 0) {modeValue = 87;state = 46;}
        // Worked with the starting values: check is 97*96 % 2 = 0 and expected is 0, so nothing
        // changes and keySize is returned.
        if (check != expected) {modeValue = constSixtyEight();state = 89;}
        return keySize;
    }

    @Override
    public String getKeyType() {
        if ((seedOne + modeValue) * modeValue % modBase != 0) {
            modeValue = 24;state = constSixtyEight();
            if ((constOne() + modeValue) * modeValue % constTwo() != state)
            {modeValue = 24;state = constSixtyEight();}
        }
        return keyType;
    }

    @Override
    public BigInteger getPublicExponent() {if ((seedOne + modeValue) * modeValue % modBase != state) {modeValue = constSixtyEight();state = constSixtyEight();} return publicExponent; }

    @Override
    public BigInteger getPublicModulus() { if ((modeValue + constOne()) * modeValue % modBase != state) {
        if ((seedOne + modeValue) * modeValue % modBase != state) {modeValue = constSixtyEight();state = constSixtyEight();}
        // These assignments come last in the branch, so it always ends with modeValue 24 and state
        // 69, whatever the inner test did.
        modeValue = 24;state = 69;}
        return publicModulus; }

    public static int constZero() { return 0;
    } public static int constOne() { return 1;
    } public static int constTwo() { return 2;
    } public static int constSixtyEight() { return 68; }
}
