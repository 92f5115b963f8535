package app.tables;

// Names of the OTP token table, whose other column names CardRepository keeps as hidden strings.
public class TokenTable {

    public static class Columns {
        // Hidden like its sibling column names; left empty.
        public static final String LEVEL = "";
    }
}
