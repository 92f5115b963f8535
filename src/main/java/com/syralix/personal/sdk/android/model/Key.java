/*
 * A key found by id, with its type, size, certificate, and public modulus and exponent.
 */
package com.syralix.personal.sdk.android.model;

import java.math.BigInteger;

public interface Key {
    String getId();

    String getKeyType();
    int getKeySize();

    Certificate getCertificate();

    BigInteger getPublicModulus();

    BigInteger getPublicExponent();
}
