package com.syralix.personal.sdk.android.model;

/**
 * Every request kind extends this, so getType and getId are always available.
 */
public interface Request {
    RequestType getType();
    /**
     * An ID of the Request.
     * @return the internal request ID
     */
    String getId();
}
