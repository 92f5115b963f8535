package com.syralix.personal.sdk.android.model;

/**
 * The kind of a request: provisioning, authentication, signing, certificate or P12 install, ping,
 * deletion, key generation, a request waiting for a PIN, or a profile move.
 */
public enum RequestType {
    PROV,
    AUTH,
    SIGN,
    CERT,
    P12,
    PING,
    DELE,
    GKEY,
    FORPIN,
    MOVE
}
