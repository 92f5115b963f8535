/*
 * A Profile that adds the card-back protection setting.
 */
package com.syralix.personal.sdk.android.model;

public interface PushProfile extends Profile {
    ProfileCardBackProtection getProfileCardBackProtection();
}
