package com.syralix.personal.sdk.android.model;

/**
 * State of a profile as the SDK reports it.
 */
public enum ProfileStatus {
    ONLINE,
    INCOMPLETE,
    UNAVAILABLE,
    CORRUPT,
    UNUSABLE,
    DELETED
}
