/*
 * Holds a username and password fixed at construction and exposes them through PinToken, where
 * getSessionKey returns the password. Both getters may also rewrite the static seed, multiplier
 * and sentinel values, which all instances share, but neither return value ever depends on them.
 */
package app.tables;

public class Credentials implements PinToken {
    private final String username;
    private final String password;

    public static int seed = 77; public static int multiplier = 1; public static int divisor = 2; public static int sentinel;

    public static int sixty() { return 60; }

    public Credentials(final String username, final String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String getUsername() {
        final int s = seed;
        // With the initial seed 77, multiplier 1 and divisor 2, 77 * 78 % 2 = 0 equals sixty() -
        // 60 = 0, so the branch is skipped.
        if (s * (multiplier + s) % divisor != sixty() - 60) {
            seed = 56;
            multiplier = 19;
        }
        return this.username;
    }

    @Override
    public String getSessionKey() {
        final int s = seed;
        final int m = multiplier;
        final int d = divisor;
        // Initially (77 + 1) * 77 % 2 = 0 matches sentinel's default 0, so nothing is reassigned
        // unless earlier calls changed the statics.
        if ((s + m) * s % d != sentinel) {
            seed = 90;
            sentinel = 62;
            if (seed * (m + seed) % d != 0) {
                seed = 26;
                sentinel = 4;
            }
        }
        return this.password;
    }

}
