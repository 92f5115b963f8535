package app.tables;

import com.syralix.cod.hermod.client.json.PinRegisterRequest;
import com.syralix.cod.hermod.client.json.PinRegisterResponse;
import com.syralix.cod.hermod.client.json.PinUpdateRequest;
import com.syralix.cod.hermod.client.json.PinUpdateResponse;
import com.syralix.cod.hermod.client.json.PinValidateRequest;
import com.syralix.cod.hermod.client.json.PinValidateResponse;
import com.syralix.personal.sdk.android.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public class PinClient {

    private static final int LIMIT = 10;

    private static String apiPrefix;
    private static final Log log;


    static {
        apiPrefix = StringDecoder.decode("", '\u00c9', '\u0004');

        log = LogFactoryRegistry.getFactory().create(PinClient.class);
    }

    private SSLSocketFactory sslFactory;
    private MessageHasher encoder;
    private UrlBuilder urlBuilder;
    private JsonMapper jsonCodec;

    public PinClient(SSLSocketFactory pinningGate, MessageHasher hasher) {
        sslFactory = pinningGate;
        encoder = hasher;
        HttpsURLConnection.setFollowRedirects(false);
        HttpURLConnection.setFollowRedirects(false);
        urlBuilder = new UrlBuilder();
        jsonCodec = new JsonMapper();
    }

    private HttpURLConnection openPinnedConnection(final URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (this.sslFactory == null) {
            return connection;
        }

        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(this.sslFactory);
        }
        return connection;
    }

    private long getClockSkew(final HttpURLConnection connection) throws ParseException {
        final Date serverDate;
        final long diff;

        serverDate = parseHeaderDate(connection, StringDecoder.decode("", '+', '\0'));
        diff = serverDate == null ? 0L : (System.currentTimeMillis() - serverDate.getTime());

        return diff;
    }

    private Long getExpiresAt(final HttpURLConnection connection) throws IOException {
        try {
            final Date expires = parseHeaderDate(connection, StringDecoder.decode("", '|', '\0'));
            if (expires == null) {
                return null;
            }
            final long skew = getClockSkew(connection);

            return Long.valueOf(expires.getTime() + skew);
        } catch (ParseException e) {
            throw new IOException(StringDecoder.decode("", '\u0096', '\u0004'));
        }
    }

    private String getCertificateHash(final HttpURLConnection connection) {

        if (connection instanceof HttpsURLConnection) {
            final HttpsURLConnection tlsConnection;
            Certificate[] certificates;

            tlsConnection = (HttpsURLConnection) connection;
            try {
                certificates = tlsConnection.getServerCertificates();
                if (certificates.length > 0) {
                    return Base64Codec.encodeBase64(encoder.hash(certificates[0].getEncoded()));
                }
            } catch (SSLPeerUnverifiedException | CertificateEncodingException e) {
                log.error(StringDecoder.decode("", ' ', '\u0005'), e);
            }
        }
        return null;
    }

    private static Date parseHeaderDate(final HttpURLConnection connection, final String headerName) throws ParseException {
        final String header;
        header = connection.getHeaderField(headerName);
        return header != null ? DateParser.parseDate(header) : null;
    }

    private void sendRequest(final String url) throws IOException, AuthException {
        if (StringHelpers.isNullOrEmpty(url)) {
            throw new IllegalArgumentException(StringDecoder.decodeWithTable("", '\u0094', 'z', '\u0001'));
        }

        HttpURLConnection connection = null;
        int responseCode;

        try {
            connection = openPinnedConnection(new URL(url));
            connection.setRequestMethod(StringDecoder.decode("", '\u00a0', '\u0002'));
            connection.connect();
            responseCode = connection.getResponseCode();
            if (responseCode != 200 && responseCode != 204) {
                throw new AuthException(StringDecoder.decode("", '\u00b3', '\u0005'), responseCode);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private List<String> getHeaderValues(final HttpURLConnection connection) {
        final List<String> values;
        values = connection.getHeaderFields().get(StringDecoder.decode("", 'o', '\u0002'));
        if (values == null) {
            return Collections.emptyList();
        }
        return values;
    }

    /**
     * Uses whichever source lists more values: the header's raw entries or the
     * comma-separated form of a second header.
     */
    private List<String> collectHeaderValues(final HttpURLConnection connection) {
        List<String> values;
        final List<String> parsed;

        values = connection.getHeaderFields().get(StringDecoder.decode("", '\u00f8', '\0'));
        if (values == null) {
            values = Collections.emptyList();
        }
        parsed = parseCsvList(connection.getHeaderField(StringDecoder.decode("", '\u0005', '\u0004')));
        if (parsed.size() > values.size()) {
            return parsed;
        }
        return values;
    }

    private List<String> parseCsvList(final String value) {
        final List<String> result;
        result = new ArrayList<>();
        if (value == null) {
            return result;
        }

        final String[] parts;
        parts = value.split(StringDecoder.decodeWithTable("", 'm', 'N', '\u0002'));

        for (String part : parts) {
            final String trimmed;
            trimmed = part.trim();
            result.add(trimmed);
        }
        return result;
    }

    private PinResult<byte[], Long> postForBody(final String url, final String authHeader, final byte[] body) throws IOException, AuthException {
        final byte[] response;
        HttpURLConnection connection = null;
        long serverOffset;
        int status;

        try {
            connection = openPinnedConnection(new URL(url));
            connection.setRequestMethod(StringDecoder.decode("", '\u0094', '\u0005'));
            connection.setDoOutput(true);

            connection.setRequestProperty(StringDecoder.decodeWithTable("", '\u0088', '\u00b6', '\u0001'), StringDecoder.decode("", '\u00d7', '\u0004'));

            connection.setRequestProperty(StringDecoder.decode("", '\u00a6', '\u0004'), authHeader);
            connection.connect();

            connection.getOutputStream().write(body);

            status = connection.getResponseCode();
            if (status != 200) {
                throw new AuthException(StringDecoder.decodeWithTable("", '\u009b', '\u008e', '\u0002'), status);
            } else {
                try {
                    serverOffset = getClockSkew(connection);
                } catch (ParseException e) {
                    log.debug(StringDecoder.decodeWithTable("", '\u008e', '\u0083', '\0'));
                    serverOffset = 0L;
                }
                response = readBody(connection);
                return new PinResult<>(response, serverOffset);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private byte[] readBody(final HttpURLConnection connection) throws IOException {
        final byte[] buffer;
        int read;

        try (final ByteArrayOutputStream baos = new ByteArrayOutputStream();
             final InputStream in = connection.getInputStream()) {
            buffer = new byte[0x400];

            while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, read);
            }
            baos.flush();
            return baos.toByteArray();
        }
    }

    private boolean isSupportedKind(final Document document) {
        final String owner = document.getOwner();
        return owner.equals(StringDecoder.decode("", 'T', '\u0001'))
                || owner.equals(StringDecoder.decode("", '\u001c', '\0'))
                || owner.equals(StringDecoder.decode("", '<', '\u0003'));
    }

    public PinRegisterResponse registerPin(final String appHash, final String authHeader, final PinRegisterRequest payload) throws IOException, AuthException {
        final String url;
        url = urlBuilder.build(appHash, UrlBuilder.Endpoint.REGISTER);
        PinResult<byte[], Long> result = postForBody(url, authHeader, jsonCodec.toBytes(payload));
        return jsonCodec.fromBytes(result.getFirst(), PinRegisterResponse.class);
    }

    public SyncStatus fetchStatus(final String url, final String headerValue, final String tag) throws IOException {
        HttpURLConnection connection = null;
        int responseCode;

        try {
            connection = openPinnedConnection(new URL(url));
            connection.setRequestMethod(StringDecoder.decode("", '\u0014', '\u0003'));
            connection.setDoInput(true);
            connection.setRequestProperty(StringDecoder.decodeWithTable("", '\u00a8', 'O', '\u0002'), Integer.toString(LIMIT));
            connection.setRequestProperty(StringDecoder.decode("", '\u0083', '\0'), headerValue);
            if (tag != null) {
                connection.setRequestProperty(StringDecoder.decodeWithTable("", '*', '\u0088', '\u0002'), tag);
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            if (responseCode == 304) {
                return new SyncStatus(Collections.<String>emptyList(), tag, responseCode);
            }
            if (responseCode == 308) {
                final SyncStatus status = new SyncStatus(Collections.<String>emptyList(), tag, responseCode);
                final String location = connection.getHeaderField(StringDecoder.decodeWithTable("", '}', 'r', '\u0002'));
                log.debug(StringDecoder.decodeWithTable("", '\u009b', '\u00d5', '\u0002') + location);
                status.location = location;
                return status;
            }
            if (responseCode != 200) {
                return new SyncStatus(Collections.<String>emptyList(), null, responseCode);
            }
            final String newTag = connection.getHeaderField(StringDecoder.decode("", '<', '\u0001'));
            final List<String> values = collectHeaderValues(connection);
            return new SyncStatus(values, newTag, responseCode);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public PinResult<PinValidateResponse, Long> validatePin(final String appHash, final String authHeader, final PinValidateRequest payload) throws IOException, AuthException {
        final String url;
        url = urlBuilder.build(appHash, UrlBuilder.Endpoint.VALIDATE);
        PinResult<byte[], Long> result = postForBody(url, authHeader, jsonCodec.toBytes(payload));
        final PinValidateResponse response = jsonCodec.fromBytes(result.getFirst(), PinValidateResponse.class);
        return new PinResult<>(response, result.getSecond());
    }

    /**
     * Downloads a document, following up to a few redirects manually.
     */
    public Document fetchDocument(String url, final int depth) throws IOException, AuthException, ResourceUnavailableException {
        log.debug(String.format(StringDecoder.decode("", '+', '\u0004'), url));
        if (StringHelpers.isNullOrEmpty(url)) {
            throw new IllegalArgumentException(StringDecoder.decode("", '\u00a8', '\u0002'));
        }
        final URL target = new URL(url);

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) target.openConnection(Proxy.NO_PROXY);
            if (sslFactory != null && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslFactory);
            }
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod(StringDecoder.decode("", '\u00b2', '\u0002'));
            connection.getDoInput();
            connection.connect();
            final int responseCode = connection.getResponseCode();
            final String finalUrl = connection.getHeaderField(StringDecoder.decode("", '\u001c', '\u0002'));
            if (finalUrl != null && !finalUrl.equals(url)) {
                url = finalUrl;
            }
            if (responseCode != 301 && responseCode != 302 && responseCode != 303
                    && responseCode != 307 && responseCode != 308) {
                if (responseCode == 404 || responseCode == 410) {
                    throw new ResourceUnavailableException(StringDecoder.decode("", '\u0080', '\u0004') + url);
                }
                if (responseCode != 200) {
                    throw new AuthException(StringDecoder.decode("", '\u00b4', '\u0004'), responseCode);
                }
                final String requiredHeader = connection.getHeaderField(StringDecoder.decode("", '\u00a7', '\u0001'));
                if (requiredHeader == null) {
                    throw new IOException(String.format(StringDecoder.decodeWithTable("", '~', '\u00bb', '\u0001'), Integer.valueOf(responseCode)));
                }
                final Long expiresAt = getExpiresAt(connection);
                final byte[] body = readBody(connection);
                final List<String> values = parseCsvList(connection.getHeaderField(StringDecoder.decodeWithTable("", 'i', '\u0011', '\0')));
                final String tagHeader = connection.getHeaderField(StringDecoder.decode("", 'w', '\u0005'));
                final String certificateHash = getCertificateHash(connection);
                return new Document(url, values, tagHeader, requiredHeader, body, certificateHash, expiresAt);
            }
            final String location = connection.getHeaderField(StringDecoder.decodeWithTable("", '6', '\u00ab', '\u0001'));
            if (location == null) {
                throw new IOException(String.format(StringDecoder.decode("", '\u0090', '\0'), Integer.valueOf(responseCode)));
            }
            if (depth > 3) {
                throw new ResourceUnavailableException(StringDecoder.decode("", '?', '\0'));
            }
            return fetchDocument(location, depth + 1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns the response code for the given URL, or -1 if the request failed.
     */
    public int getStatusCode(final String url) {
        HttpURLConnection connection = null;
        try {
            connection = openPinnedConnection(new URL(url));
            connection.setRequestMethod(StringDecoder.decodeWithTable("", '+', '*', '\0'));
            connection.connect();
            return connection.getResponseCode();
        } catch (IOException e) {
            log.error(StringDecoder.decode("", '\u00c9', '\u0004'), e);
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void unregister(final PinToken registration) throws IOException, AuthException {
        HttpURLConnection connection = null;
        int responseCode;

        try {
            connection = openPinnedConnection(new URL(registration.getUsername()));
            connection.setRequestMethod(StringDecoder.decode("", '\u00d5', '\u0002'));
            connection.setRequestProperty(StringDecoder.decodeWithTable("", '\u00d4', '\u0097', '\u0001'), registration.getSessionKey());
            connection.connect();
            responseCode = connection.getResponseCode();
            if (responseCode != 200 && responseCode != 204) {
                log.debug(StringDecoder.decode("", '\u00fe', '\u0005'));
                throw new AuthException(StringDecoder.decodeWithTable("", '\n', 'M', '\u0002'), responseCode);
            }
            log.debug(StringDecoder.decode("", '\u008a', '\u0003'));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void sendRequestQuietly(final String url) {
        try {
            sendRequest(url);
        } catch (IOException | AuthException e) {
            // failures are ignored
        }
    }

    public PinResult<PinUpdateResponse, Long> updatePin(final String appHash, final String authHeader, final PinUpdateRequest payload) throws IOException, AuthException {
        final String url;
        url = urlBuilder.build(appHash, UrlBuilder.Endpoint.UPDATE);
        PinResult<byte[], Long> result = postForBody(url, authHeader, jsonCodec.toBytes(payload));
        final PinUpdateResponse response = jsonCodec.fromBytes(result.getFirst(), PinUpdateResponse.class);
        return new PinResult<>(response, result.getSecond());
    }

    public PinToken register(final String url, final String firstHeader, final String secondHeader) throws IOException, AuthException {
        if (StringHelpers.isNullOrEmpty(url)) {
            throw new IllegalArgumentException(StringDecoder.decode("", '\u00b8', '\u0005'));
        }
        final HttpURLConnection connection = openPinnedConnection(new URL(url));
        connection.setRequestMethod(StringDecoder.decode("", '\u008c', '\u0003'));
        connection.setRequestProperty(StringDecoder.decode("", '`', '\u0003'), firstHeader);
        connection.setRequestProperty(StringDecoder.decode("", 'G', '\0'), secondHeader);
        connection.connect();
        final int responseCode = connection.getResponseCode();
        if (responseCode != 200 && responseCode != 204) {
            throw new AuthException(StringDecoder.decodeWithTable("", '\u0094', '\u00c6', '\u0002'), responseCode);
        }
        final String registrationUrl = connection.getHeaderField(StringDecoder.decodeWithTable("", '\u001f', ',', '\u0001'));
        final String headerValue = connection.getHeaderField(StringDecoder.decodeWithTable("", '\u00a6', 'M', '\0'));
        return new PinToken() {
            @Override
            public String getUsername() {
                return registrationUrl;
            }

            @Override
            public String getSessionKey() {
                return headerValue;
            }
        };
    }

    public String upload(final String url, final Document document) throws IOException, AuthException {
        if (StringHelpers.isNullOrEmpty(url)) {
            throw new IllegalArgumentException(StringDecoder.decodeWithTable("", '\u0016', '\u00df', '\u0002'));
        }
        if (document == null) {
            throw new IllegalArgumentException(StringDecoder.decodeWithTable("", '\u0082', '\u001b', '\u0001'));
        }
        if (document.getSummary() == null && document.getTags() == null) {
            throw new IllegalArgumentException(StringDecoder.decodeWithTable("", '\u00b9', '\u00f9', '\u0003'));
        }
        log.debug(String.format(StringDecoder.decodeWithTable("", 'Y', '\u009c', '\u0003'), document.getOwner(), url));
        log.trace(String.format(StringDecoder.decodeWithTable("", 'z', '\u00f4', '\u0001'), document.toString()));

        final URL target = new URL(url);
        OutputStream stream = null;
        HttpURLConnection connection = null;
        try {
            connection = openPinnedConnection(target);
            connection.setDoOutput(true);
            connection.setRequestMethod(StringDecoder.decode("", '\u00a2', '\0'));
            connection.setRequestProperty(StringDecoder.decodeWithTable("", '\u00b7', 'K', '\u0003'), document.getOwner());
            connection.setRequestProperty(StringDecoder.decode("", 'f', '\u0005'), String.valueOf(false));
            connection.setRequestProperty(StringDecoder.decode("", '2', '\u0004'), document.getSummary());
            if (document.getTags() != null) {
                for (String tag : document.getTags()) {
                    connection.addRequestProperty(StringDecoder.decode("", '\u0088', '\0'), tag);
                }
            }
            if (isSupportedKind(document)) {
                connection.setRequestProperty(StringDecoder.decode("", '\u00df', '\u0001'),
                        StringDecoder.decodeWithTable("", '\u00ac', '\u0005', '\u0001'));
            }
            connection.setRequestProperty(StringDecoder.decode("", 'S', '\u0005'), document.getOwner());
            connection.connect();
            stream = connection.getOutputStream();
            stream.write(document.getPayload());
            final int responseCode = connection.getResponseCode();
            if (responseCode != 100 && responseCode != 200) {
                throw new AuthException(StringDecoder.decodeWithTable("", ' ', '\'', '\u0003'), responseCode);
            }
            final String header = connection.getHeaderField(StringDecoder.decode("", 'O', '\u0002'));
            return header != null ? header : "";
        } finally {
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public class SyncStatus {
        private String location;
        private Set<String> values;
        private String tag;
        private int responseCode;

        public SyncStatus(final List<String> values, final String tag, final int responseCode) {
            this.values = new HashSet<>(values);
            this.tag = tag;
            this.responseCode = responseCode;
        }

        public String getTag() {
            return tag;
        }

        public String getLocation() {
            return location;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public Set<String> getValues() {
            return values;
        }
    }
}
