package app.tables;

// Certificate, key and profile fields a certificate filter can test, named by the filter's param.
public enum SubjectField {
    PUBLIC_KEY_TEXT, DESCRIPTION, KEY_SIZE, CERTIFICATE, ID, USER_ID, FIXED_VALUE,
    SUBJECT_C, SUBJECT_L, SUBJECT_ST, SUBJECT_O, SUBJECT_CN, SUBJECT_OU, SUBJECT_STREET,
    ISSUER_C, ISSUER_L, ISSUER_ST, ISSUER_O, ISSUER_CN, ISSUER_OU, ISSUER_STREET;

    // The field a param names (in any letter case), or null for an unknown one
    public static SubjectField fromName(String name) {
        for (SubjectField field : values()) {
            if (field.name().equalsIgnoreCase(name)) {
                return field;
            }
        }
        return null;
    }
}
