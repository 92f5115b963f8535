package com.syralix.personal.sdk.android;

/**
 * Encapsulates common behaviours of Profiles.
 *
 * @deprecated ProfileHandler is not required
 */
@Deprecated
public interface ProfileHandler {
}
