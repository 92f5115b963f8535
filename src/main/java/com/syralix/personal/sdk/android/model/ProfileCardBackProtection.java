package com.syralix.personal.sdk.android.model;

/**
 * Protection level for viewing the back of a profile card. value is the code stored for it.
 */
public enum ProfileCardBackProtection {
    NONE(0),
    LOCAL(1),
    ONLINE(2);

    public final int value;

    ProfileCardBackProtection(int value) {
        this.value = value;
    }

    /**
     * @return the constant stored as value
     * @throws IllegalArgumentException if no constant has that value
     */
    public static ProfileCardBackProtection getEnum(int value) {
        for (ProfileCardBackProtection protection : values()) {
            if (protection.value == value) {
                return protection;
            }
        }
        throw new IllegalArgumentException(String.valueOf(value));
    }
}
