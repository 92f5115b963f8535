/*
 * Read-only profile state: owner, server, id, type, display name and status, activation date, and
 * lock state with unlock time and attempts left.
 */
package com.syralix.personal.sdk.android.model;

import java.util.Date;

public interface Profile {
    String getUserId();

    String getServerName();

    String getId();

    ProfileType getProfileType();

    String getDisplayName();

    ProfileStatus getStatus();

    Date getActivationDate();

    boolean isTimeLocked();

    Date getTimeWhenUnlocked();

    int getNumAttemptsLeft();

}
