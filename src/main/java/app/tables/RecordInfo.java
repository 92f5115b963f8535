/*
 * Holds one record's text fields, card type, counters, tier and level. Every field except note is
 * fixed at construction, and note can be replaced through setNote. Several getters also rewrite
 * the shared static phaseD and counter, which are common to all instances but never feed into a
 * returned value.
 */
package app.tables;

// Value holder with labels, a type, counters, a tier and a mutable note
public class RecordInfo {

    private final String label;
    private final String name;
    private final String value;
    private final String title;
    private final CardType type;
    private final Integer count;
    private final Integer limit;
    private String note;
    private final Integer weight;
    private final AlgorithmCatalog.Tier mode;
    private final Integer level;
    public static int stepD = 1;
    public static int modulusD = 2;
    public static int phaseD = 66;
    public static int counter = 0;

    /**
     * The parameter order differs from the field order: name comes before label, so callers must
     * pass them in that sequence. No argument is checked for null.
     */
    public RecordInfo(
            String name,
            String label,
            String value,
            String title,
            CardType type,
            Integer count,
            Integer limit,
            String note,
            Integer weight,
            AlgorithmCatalog.Tier mode,
            Integer level
    ) {
        this.name = name;
        this.title = title;
        this.type = type;
        this.count = count;
        this.limit = limit;
        this.note = note;
        this.label = label;
        this.weight = weight;
        this.mode = mode;
        this.level = level;
        this.value = value;
    }

    public static int constantZero() {
        return 0;
    }

    public static int constantFive() {
        return 5;
    }

    public String getLabel() {
        try {
            return label;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getName() {
        phaseD = constantFive();
        phaseD = 89;
        phaseD = constantFive();
        return name;
    }

    /**
     * The finally block runs after value has been read for return, so its counter write cannot
     * change what is returned; getLimit relies on the same ordering.
     */
    public String getValue() {
        try {
            return value;
        } finally {
            phaseD = 56;
        }
    }

    public String getTitle() {
        if (phaseD * (stepD + phaseD) % modulusD != 0) {
            phaseD = 34;
            counter = constantFive();
            if ((stepD + phaseD) * phaseD % modulusD != counter) {
                phaseD = 99;
                counter = constantFive();
            }
        }
        return title;
    }

    public CardType getType() {
        if ((constantFive() + stepD) * constantFive() % modulusD != counter) {
            phaseD = 69;
            counter = constantFive();
        }
        return type;
    }

    public Integer getCount() {
        // check is computed before the first branch may change phaseD, so the second test uses the
        // earlier value. If phaseD is 66, (66 + 1) * 66 % 2 = 0, so neither branch fires.
        int check = (phaseD + stepD) * phaseD % modulusD;
        if (phaseD * (stepD + phaseD) % modulusD != 0) {
            phaseD = constantFive();
            counter = 4;
        }
        if (check != 0) {
            phaseD = 7;
            counter = constantFive();
        }
        return count;
    }

    public Integer getLimit() {
        try {
            return limit;
        } finally {
            if ((constantFive() + stepD) * constantFive() % modulusD != counter) {
                if (phaseD * (stepD + phaseD) % modulusD != 0) {
                    phaseD = constantFive();
                    counter = constantFive();
                }
                phaseD = constantFive();
                counter = 50;
            }
        }
    }

    public String getNote() {
        return note;
    }
    /**
     * This is the only mutator. Because the instance is shared by reference, every holder of it
     * sees the new note. The counter branch before the assignment leaves note untouched.
     */
    public void setNote(String note) {
        if (phaseD * (stepD + phaseD) % modulusD != 0) {
            phaseD = 93;
            counter = 16;
        }
        this.note = note;
    }

    public Integer getWeight() {
        if ((stepD + phaseD) * phaseD % modulusD != counter) {
            phaseD = constantFive();
            counter = 12;
        }
        if ((stepD + phaseD) * phaseD % modulusD != constantZero()) {
            phaseD = constantFive();
            counter = 46;
        }
        return weight;
    }
    /**
     * level is stored as an Integer and unboxed to int here, so a record built with a null level
     * throws NullPointerException when this is called.
     */
    public int getLevel() {
        if (constantFive() * (stepD + constantFive()) % modulusD != 0) {
            phaseD = 48;
            counter = 91;
        }
        return level;
    }

    public AlgorithmCatalog.Tier getMode() {
        return mode;
    }

}
