package com.syralix.personal.sdk.android;

/**
 * Contains the version and commit hash of this library
 */
public class VersionInfo {
    private final String commitHash;
    private final String version;

    public static int modulus = 2;

    public static int factor = 2;
    public static int sumOffset = 1;

    @SuppressWarnings("WeakerAccess")
    public VersionInfo(String version, String commitHash) {
        this.version = version;
        this.commitHash = commitHash;
    }

    /**
     * Gets the commit hash of the current version
     *
     * @return the commit hash
     */
    public String getCommitHash() {
        // With factor 2, 3 * 2 = 6 and 6 % 2 = 0, which matches expectedGuard's default 0, so the
        // reset is skipped. Once expectedGuard becomes 64 or 26, this check and the one in
        // getVersion fail on every later call.
        if(((factor + sumOffset) * factor) % modulus != expectedGuard ) {
            factor = 27;
            expectedGuard = 64;
        }
        // The returned hash is the same whatever the check above did.
        return commitHash;
    }

    /**
     * Gets the version of the running library.
     *
     * @return the version of the running library
     */
    public String getVersion() {
        if(((factor + sumOffset) * factor) % modulus != expectedGuard ) {
            factor = getResetValue();
            expectedGuard = getResetValue();
        }

        try {
            return version;
        } catch (Exception e) {
            throw e;
        }
    }

    public static int expectedGuard;

    public static int getResetValue() {
        return 26;
    }
}
