/*
 * Checks that RequestManager.getAuthContext builds the AuthContext from a request's descriptions.
 * The JSON under "auth_context" fills the auth type, channel, session id, callback URI and
 * transaction id. The data under "auth_session_descriptor" becomes the session descriptor as it
 * stands. The extra "issuer" field shows that a field not read does not break parsing. Requests
 * and descriptions are proxies that answer only the methods listed for them.
 */
package fo.gjaldstovan.samleikin.managers;

import static org.junit.Assert.assertEquals;

import com.syralix.personal.sdk.android.model.EncodedContent;
import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import fo.gjaldstovan.samleikin.model.AuthContext;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The auth context that decides where an AUTH request goes (IdleActivity). */
public class RequestManagerTest {

    @Test
    public void authContextIsReadFromTheRequestDescriptionsWhateverElseTheServerSends() {
        // Only getDescriptions is answered on the request, so reading any other request field
        // throws.
        RequestAuthOrSign request = fake(RequestAuthOrSign.class, Map.of("getDescriptions", Arrays.asList(
                description("auth_context", "{\"authType\":\"approval\",\"channel\":\"IdP\",\"sessionId\":\"\","
                        + "\"appCallbackUri\":\"app://back\",\"transactionId\":\"1234567\",\"issuer\":\"not read\"}"),
                description("auth_session_descriptor", "ABC 123"))));

        AuthContext context = RequestManager.getAuthContext(request);

        assertEquals("approval", context.getAuthType());
        assertEquals("IdP", context.getChannel());
        // An empty sessionId in the JSON is expected to come back as the empty string.
        assertEquals("", context.getSessionId());
        assertEquals("app://back", context.getAppCallbackUri());
        assertEquals("1234567", context.getTransactionId());
        // The descriptor is taken verbatim from the second description, with its space kept.
        assertEquals("ABC 123", context.getSessionDescriptor());
    }

    private static EncodedContent description(String key, String data) {
        Map<String, Object> values = new HashMap<>();
        values.put("getKey", key);
        values.put("getData", data);
        // Every description uses the manager's own TEXT mime type and a "plain" encoding, under
        // which its data is expected to be read as it stands.
        values.put("getMimeType", RequestManager.TEXT);
        values.put("getContentEncoding", "plain");
        return fake(EncodedContent.class, values);
    }

    /** An instance of the SDK interface whose methods named here return the given values. */
    private static <T> T fake(Class<T> type, Map<String, Object> values) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            // containsKey, not a null check, decides, so a listed method whose value is null would
            // return null instead of throwing.
            if (values.containsKey(m.getName())) return values.get(m.getName());
            throw new UnsupportedOperationException(m.getName());
        }));
    }
}
