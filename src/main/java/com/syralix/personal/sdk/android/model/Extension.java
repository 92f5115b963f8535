/*
 * A certificate extension: identifier, raw value bytes and critical flag.
 */
package com.syralix.personal.sdk.android.model;

public interface Extension {
    boolean isCritical();
    byte[] getValue();

    String getAsn1Identifier();
}
