/*
 * Declares one accessor through which implementers expose a ResponseStatus.
 */
package com.syralix.personal.sdk.java.command.model;

import app.tables.ResponseStatus;

public interface SDKProfileStatusSource {

    ResponseStatus getStatus();

}
