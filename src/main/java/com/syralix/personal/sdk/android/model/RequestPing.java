package com.syralix.personal.sdk.android.model;

import java.util.List;

/**
 * This requests a diagnostic from the client.
 */
public interface RequestPing extends Request {
    /**
     * the profile to run the ping/diagnostics for
     * @return the profile ID to run the diagnostics for
     */
    String getProfileId();

    /**
     * Despite its singular name, this returns a list of encoded descriptions.
     */
    List<EncodedContent> getDescription();

    String getHostName();

    /**
     * Each flag decides whether one kind of information is included in the diagnostics.
     */
    boolean includeProfileInfo();

    boolean includeDeviceInfo();
    boolean includeAppLogs();
    boolean includeSDKLogs();
}
