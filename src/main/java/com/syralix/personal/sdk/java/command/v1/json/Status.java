package com.syralix.personal.sdk.java.command.v1.json;

/**
 * Status of a v1 response or result: the request was carried out, or the user rejected it.
 */
public enum Status {
    SUCCESS,
    REJECT
}
