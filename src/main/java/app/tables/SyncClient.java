package app.tables;

import java.util.List;

// The signing side of a reply that MessageService and MessageBuilder hand on: it signs the request's tokens and the
// reply payload with the profile's keys. Its maker (the missing CertificateManager) supplies the implementation.
public interface SyncClient {
    List<JsonWebToken> findEntries(String id);

    List<String> fetchValues(List<JsonWebToken> entries) throws CryptoException;

    List<RsaKeyConfig> snapshotEntries();

    String sendRequest(byte[] data, String id, String label, String summary, String headline) throws CryptoException;

    String sendRequestWithDefault(byte[] data, String id, String label, String footer, String description) throws CryptoException;
}
