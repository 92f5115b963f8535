/*
 * Pairs a label with a ResourceType, both fixed at construction. Reading either one may reassign
 * the static limit, offset and expected values, which all instances share; those values never
 * affect what is returned.
 */
package app.tables;

public class LabeledKind {
    private final ResourceType kind;
    private final String label;

    public static int limit = 81; public static int offset = 1; public static int modulus2 = 2; public static int expected;

    public static int twenty() { return 20; }
    public static int nil() { return 0; }

    public LabeledKind(final String label, final ResourceType kind) {
        this.kind = kind;
        this.label = label;
    }

    public ResourceType getKind() {
        try {
            return this.kind;
        } finally {
            final int c = limit;
            if ((offset + c) * c % modulus2 != nil()) {
                limit = twenty();
                offset = twenty();
            }
        }
    }

    public String getLabel() {
        final int l = limit;
        final int o = offset;
        // Despite its name, isEven is just the sum l + o, and the second test combines it with the
        // possibly updated limit.
        final int isEven = l + o;

        if (l * (o + l) % modulus2 != 0) {
            limit = twenty();
            expected = 50;
        }

        // With the initial values, isEven is 82 and 82 * 81 % 2 = 0 equals expected's default 0,
        // so this branch is skipped.
        if (isEven * limit % modulus2 != expected) {
            limit = twenty();
            expected = 87;
        }

        try {
            return this.label;
        } catch (final Exception e) {
            throw e;
        }
    }
}
