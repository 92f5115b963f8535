/*
 * Adds a name and a list of JsonWebToken entries to the document, account and KeyGenCsr list kept
 * by the KeyProfile base, with the type fixed as RECORD_ENTRY and the last four base arguments
 * null. The getters return the stored values as they are, while possibly adjusting the static
 * counter, divisor and marker shared by all instances.
 */
package app.tables;

import java.util.List;

public class RecordEntry extends KeyProfile {
    private final List<JsonWebToken> entries;

    private final String name;

    public static int counter = 25; public static int stepSize = 1; public static int divisor = 2; public static int marker;

    public static int one() { return 1; }
    public static int ninetyEight() { return 98; }

    public RecordEntry(final Document document, final Account account, final List<KeyGenCsr> gratuitous,
                       final List<JsonWebToken> entries, final String name) {
        super(document, account, gratuitous, ResourceType.RECORD_ENTRY, null, null, null, null);
        this.entries = entries;
        this.name = name;
    }

    public String getName() {
        final int c = counter;
        // With counter 25, stepSize 1 and divisor 2, 26 * 25 % 2 = 0 equals marker 0, so a first
        // call skips the branch.
        if ((stepSize + c) * c % divisor != marker) {
            counter = ninetyEight();
            marker = ninetyEight();
        }
        try {
            return this.name;
        } catch (final Exception e) {
            throw e;
        }
    }

    public List<JsonWebToken> getEntries() {
        try {
            return this.entries;
        } finally {
            if (counter * (one() + counter) % divisor != 0) {
                counter = ninetyEight();
                // Once divisor becomes 98 here, later checks in both getters take remainders
                // modulo 98 instead of 2.
                divisor = ninetyEight();
                // This uses the just-assigned values: 99 * 98 % 98 = 0, which is compared with
                // marker.
                if ((stepSize + counter) * counter % divisor != marker) {
                    counter = ninetyEight();
                    marker = 82;
                }
            }
        }
    }
}
