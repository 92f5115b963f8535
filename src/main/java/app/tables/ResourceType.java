package app.tables;

/**
 * Kind of a message read from the mailbox; KeyManager.dispatch turns each kind into its SDK request.
 * The constructors of the message classes name the same kinds by the aliases below.
 */
public enum ResourceType {
    PING,
    CERTIFICATES,
    DELETE,
    KEY,
    PROFILE_PRIMARY,
    PROFILE_SECONDARY,
    KEY_MAP_PRIMARY,
    KEY_MAP_SECONDARY,
    KEY_MAP_TERTIARY,
    KEY_MAP_QUATERNARY,
    KEY_INFO,
    KEY_REQUESTS,
    STATUS;

    public static final ResourceType CERT_BUNDLE = CERTIFICATES;
    public static final ResourceType CATALOG_ITEM = DELETE;
    public static final ResourceType KEY_TYPE = KEY;
    public static final ResourceType PROFILE_TYPE = PROFILE_PRIMARY;
    public static final ResourceType RECORD_ENTRY = PROFILE_SECONDARY;
    public static final ResourceType RESOURCE_AUTH = KEY_MAP_PRIMARY;
    public static final ResourceType RESOURCE_AUTH_ALT = KEY_MAP_SECONDARY;
    public static final ResourceType RESOURCE_TYPE = KEY_INFO;
    public static final ResourceType ITEM_QUERY = KEY_REQUESTS;
    public static final ResourceType statusResource = STATUS;
}
