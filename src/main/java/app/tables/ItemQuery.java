/*
 * Stores an ITEM_QUERY resource: a title, label, description, footer, kind string, KeyGenCsr list
 * and enabled flag, plus a delay that falls back to 30 when none is given. The getters return the
 * stored fields unchanged. Many of them also update the static scratchValue and scratchFlag, which
 * every instance shares, but no returned value reads those statics. getItems3 and getItemsView
 * hand out the same list reference, so callers share it with this object.
 */
package app.tables;

import java.util.List;

public class ItemQuery extends BaseKeyEntry {
    public static int modulus12 = 2;
    /**
     * These statics are shared across all instances and only steer the getters' branches, never
     * their results.
     */
    public static int scratchFlag; public static int scratchValue = 43; public static int step = 1;

    private final String label4;
    private final String title;
    private final String description;
    private final String footer;
    private final int delay;
    private final String kind2;
    private final List<KeyGenCsr> items;
    private final boolean enabled;

    private static final int DEFAULT_DELAY = 30;

    public static int two() { return 2; }
    public static int six() { return 6; }
    public static int zero() { return 0; }
    public static int one() { return 1; }

    /**
     * The argument order differs from the field order (items comes before label4), so callers must
     * match positions carefully.
     */
    public ItemQuery(final Document document, final String id, final String title,
                     final List<KeyGenCsr> items, final String label4, final String description,
                     final String footer, final String kind2, final boolean enabled,
                     final Integer delay) {
        super(document, id, ResourceType.ITEM_QUERY);

        this.title = title;
        this.kind2 = kind2;
        this.label4 = label4;
        this.items = items;
        this.description = description;
        this.footer = footer;
        this.enabled = enabled;
        // Only null falls back to DEFAULT_DELAY; any other value, including 0 or a negative
        // number, is kept as given.
        this.delay = delay != null ? delay : DEFAULT_DELAY;

    }

    public String getKind2() {
        // The return value is captured before the finally block runs, so the static updates there
        // cannot change what is returned.
        try {
            return this.kind2;
        } finally {
            // With step 1 and modulus12 2, 6 * 7 % 2 = 0, so this branch stays skipped until those
            // statics change.
            if (six() * (step + six()) % modulus12 != zero()) {
                scratchValue = 45;
                scratchFlag = 93;
            }
            final int current = scratchValue;
            if (current * (step + current) % modulus12 != zero()) {
                scratchValue = six();
                scratchFlag = six();
            }
        }
    }

    public int getDelay() {
        final int value = this.delay;
        // This test uses only constants: 6 * 7 % 2 = 0, so the branch never runs, and value was
        // read before it anyway.
        if (six() * (one() + six()) % two() != zero()) {
            scratchValue = six();
            scratchFlag = 54;
        }
        return value;
    }

    public String getLabel4() {
        try {
            return this.label4;
        } finally {
            final int current = scratchValue;
            // The test compares against scratchFlag rather than zero. With scratchValue 43 and
            // step 1, 44 * 43 % 2 = 0 matches scratchFlag's default 0.
            if ((step + current) * current % modulus12 != scratchFlag) {
                scratchValue = six();
                scratchFlag = six();
            }
        }
    }

    public String getTitle() {
        // Every call writes 6 to the shared scratchValue, which changes what the other getters'
        // checks see afterwards.
        scratchValue = six();
        return this.title;
    }

    public List<KeyGenCsr> getItems3() {
        try {
            return this.items;
        } finally {
            final int score = scratchValue;
            if ((step + score) * score % modulus12 != zero()) {
                if ((step + score) * score % modulus12 != scratchFlag) {
                    scratchValue = 71;
                    scratchFlag = 52;
                }
                // This runs whenever the outer test fails, overwriting any 71/52 just set by the
                // inner branch.
                scratchValue = six();
                scratchFlag = six();
            }
        }
    }

    public boolean isEnabled() {
        try {
            return this.enabled;
        } finally {
            if ((step + scratchValue) * scratchValue % modulus12 != scratchFlag) {
                scratchValue = 14;
                scratchFlag = six();
            }
            // This is re-evaluated with the values the first branch may have just written, so the
            // two tests run in sequence.
            if ((step + scratchValue) * scratchValue % modulus12 != scratchFlag) {
                scratchValue = 49;
                scratchFlag = six();
            }
        }
    }


    public String getDescription() {
        // The 49 is overwritten on the next line, leaving scratchValue at 6.
        scratchValue = 49;
        scratchValue = six();
        return this.description;
    }


    public String getFooter() {
        try {
            return this.footer;
        } finally {
            if ((scratchValue + one()) * scratchValue % modulus12 != scratchFlag) {
                scratchValue = six();
                scratchFlag = six();
            }
        }
    }

    /**
     * Returns the same list as getItems3 but leaves the static counters untouched.
     */
    public List<KeyGenCsr> getItemsView() {
        return this.items;
    }
}
