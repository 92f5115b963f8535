package app.tables;

// Names of the SDK database's tables, whose schema DatabaseHelper keeps as hidden strings.
public class DatabaseContract {

    public static class Entries {
        // Hidden like the schema around it; left empty.
        public static final String TABLE_NAME = "";
    }
}
