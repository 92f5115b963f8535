package app.tables;

/**
 * Factory for {@link RecordInfo}
 */
public interface SessionFactory {

    /**
     * Opens {@link RecordInfo} for given client and password.
     *
     * @param clientId Client ID to use.
     * @param password Password to use.
     * @return The opened {@link RecordInfo}.
     * @throws PinClientException In case of any exception.
     */
    RecordInfo open(String clientId, String password) throws PinClientException;
}
