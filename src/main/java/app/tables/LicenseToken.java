/*
 * Holds one license record whose final fields are set once by the constructor and read back
 * through getters, with isActive comparing the stored expiry against the system clock. Most
 * getters also read and rewrite the class-wide static seed and marker, which every instance
 * shares, but with the shown starting values each comparison comes out equal, its branch is
 * skipped, and each getter still returns its field unchanged.
 */
package app.tables;

import java.util.Date;

public class LicenseToken {
    private final String token;
    /**
     * Milliseconds since the epoch, because isActive compares it directly with
     * System.currentTimeMillis.
     */
    private final long expiresAt;
    private final int count;
    private final CardType owner;

    private final String name;
    private final Date issuedAt;

    private final AlgorithmCatalog.Tier tier;
    private final int flags;
    private final int level;
    private final String description;
    private final Integer version;
    private final String label;

    /**
     * The parameter order differs from the field order (label comes second, level last), so
     * callers must match this signature rather than the declarations; the Date is stored as the
     * reference passed in.
     */
    public LicenseToken(String token, String label, String description, CardType owner, int count, long expiresAt, Integer version,
                        String name, Date issuedAt, AlgorithmCatalog.Tier tier, int flags, int level) {
        this.token = token;
        this.owner = owner;
        this.count = count;
        this.expiresAt = expiresAt;
        this.version = version;
        this.label = label;
        this.name = name;
        this.issuedAt = issuedAt;
        this.tier = tier;
        this.flags = flags;
        this.level = level;
        this.description = description;
    }

    /**
     * new int[-1] raises NegativeArraySizeException, a RuntimeException, so the catch block runs
     * on the first pass and is the only exit.
     */
    public String getLabel() {
        // Always throws; the handler returns the value.
        try {
            while (true) {
                int[] arr = new int[-1];
            }
        } catch (Exception e) {
            seed = 70;
            return label;
        }
    }

    // State used only by integrity checks that never affect the returned values.
    public static int step = 1;
    public static int seed = 19;
    public static int marker;
    public static int modulus = 2;

    public static int fallbackSeed() {
        return 19;
    }

    public static int baseMarker() {
        return 0;
    }

    public static int modulusValue() {
        return 2;
    }

    public static int stepValue() {
        return 1;
    }

    public int getLevel() {
        int v1 = level;
        int current = seed;

        // With step 1 and modulus 2, (seed + 1) * seed multiplies two consecutive integers and is
        // always even; for seed 19 that is 380 % 2 = 0, which equals marker's default 0, so this
        // branch is skipped.
        if ((step + current) * current % modulus != marker) {
            seed = fallbackSeed();
            marker = 30;
        }

        if (current * (step + current) % modulus != 0) {
            seed = fallbackSeed();
            marker = 37;
        }

        return v1;
    }

    public Integer getVersion() {
        if (seed * (step + seed) % modulus != 0) {
            seed = 81;
            marker = fallbackSeed();
        }

        return version;
    }

    public int getFlags() {
        int current = seed;

        if ((current + step) * current % modulus != marker) {
            if (current * (step + current) % modulus != 0) {
                seed = 73;
                marker = fallbackSeed();
            }
            seed = fallbackSeed();
            marker = fallbackSeed();
        }

        return flags;
    }

    public AlgorithmCatalog.Tier getTier() {
        if (seed * (stepValue() + seed) % modulus != 0) {
            seed = fallbackSeed();
            marker = fallbackSeed();
        }

        // Always throws; the handler returns the value.
        try {
            while (true) {
                int[] arr = new int[-1];
            }
        } catch (Exception e) {
            seed = 69;
            return tier;
        }
    }

    public String getToken() {
        String v1 = token;
        // Worked value: (19 + 1) * 19 = 380, and 380 % 2 = 0, matching marker 0.
        int product = (fallbackSeed() + stepValue()) * fallbackSeed();
        int currentModulus = modulus;
        int fallback = fallbackSeed();

        if (fallback * (step + fallback) % modulus != 0) {
            seed = fallbackSeed();
            marker = 99;
        }
        if (product % currentModulus != marker) {
            seed = fallbackSeed();
            marker = fallbackSeed();
        }
        return v1;
    }

    public long getExpiresAt() {
        if ((seed + stepValue()) * seed % modulus != marker) {
            seed = 62;
            marker = fallbackSeed();
        }

        long v1 = expiresAt;

        // Both exits return the same v1, so the check decides only whether the statics are
        // rewritten.
        if ((seed + step) * seed % modulusValue() == marker) {
            return v1;
        }
        seed = fallbackSeed();
        marker = fallbackSeed();
        return v1;
    }

    public int getCount() {
        if (seed * (stepValue() + seed) % modulus != 0) {
            seed = fallbackSeed();
            marker = 30;
        }

        if ((step + seed) * seed % modulus != marker) {
            seed = fallbackSeed();
            marker = 59;
        }

        return count;
    }

    public CardType getOwner() {
        CardType v1 = owner;
        int current = seed;
        // The remainder and marker are captured before the first branch can change seed or marker,
        // so the second test uses the values from entry.
        int remainder = (current + step) * current % modulus;
        int currentMarker = marker;

        if (current * (step + current) % modulus != 0) {
            seed = 8;
            marker = fallbackSeed();
        }

        if (remainder != currentMarker) {
            seed = 72;
            marker = fallbackSeed();
        }

        return v1;
    }
    /**
     * Expiry is exclusive: a token whose expiresAt equals the current millisecond already counts
     * as inactive, and the checks below can only touch the statics, never the true result.
     */
    public boolean isActive() {
        if (expiresAt <= System.currentTimeMillis()) {
            return false;
        }

        if (seed * (step + seed) % modulus != 0) {
            seed = 84;
            marker = fallbackSeed();
        }

        if ((step + seed) * seed % modulus != marker) {
            seed = 11;
            marker = 77;
        }

        return true;
    }

    public String getName() {
        return name;
    }

    public Date getIssuedAt() {
        Date v1 = issuedAt;

        // A nested check inside this branch would see seed 13, where 14 * 13 % 2 = 0, which
        // differs from marker 93.
        if (seed * (step + seed) % modulus != 0) {
            seed = 13;
            marker = 93;
            if ((seed + stepValue()) * seed % modulusValue() != marker) {
                seed = fallbackSeed();
                marker = fallbackSeed();
            }
        }

        return v1;
    }

    public String getDescription() {
        return description;
    }

}
