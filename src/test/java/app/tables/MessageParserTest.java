/*
 * Tests that MessageParser.openEntry turns a mailbox Document with a JSON body into a typed entry
 * chosen by its "command", and that it refuses some messages. A message is refused when its reply
 * address is not on the mailbox's host, when its command has no entry, or when its body can't be
 * read. Every case builds its Document with message() and parses it with open() against BOX.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.syralix.cod.hermod.client.json.Format;
import com.syralix.personal.sdk.android.model.RequestType;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

public class MessageParserTest {
    /**
     * BOX is both the mailbox address given to openEntry and the prefix of the message id and of
     * each reply address the parser accepts.
     */
    private static final String BOX = "https://box.example/mailbox";

    private static Document message(String reply, String json) {
        // The reply address goes in as a one-element list and the JSON as UTF-8 bytes; a null json
        // leaves the body null, a case the last test expects to be refused.
        return new Document(BOX + "/m1", Collections.singletonList(reply), null, null,
                json == null ? null : json.getBytes(StandardCharsets.UTF_8), null, null);
    }

    private static BaseKeyEntry open(Document raw) throws Exception {
        // A new parser and HostMatcher on each call, so nothing carries over from one message to
        // the next.
        return new MessageParser(new HostMatcher()).openEntry(raw, BOX);
    }

    @Test
    public void hermodAuthBecomesAnAuthRequestWithItsDataToSign() throws Exception {
        BaseKeyEntry entry = open(message(BOX + "/r1", "{\"command\":\"auth\",\"params\":{\"format\":\"raw\","
                + "\"mechanism\":\"SHA256_RSA_PKCS\",\"fqdn\":\"box.example\",\"tbs\":[{\"data\":\"AAEC\",\"visible\":true}],"
                + "\"filter\":{\"op\":\"EQ\",\"param\":\"CN\",\"value\":\"x\"}}}"));

        // The cast itself checks that "auth" yields a QueryRequest; any other entry type fails
        // here with a ClassCastException.
        QueryRequest request = (QueryRequest) entry;
        assertEquals(ResourceType.KEY_MAP_SECONDARY, request.getKind());
        assertEquals("AAEC", request.getSecondaryData().get(0).getData());
        assertEquals(Format.RAW, request.getFormat());
        // The mechanism string ends up as the request's name, and the first tbs item's data
        // ("AAEC") as its first secondary data, unchanged.
        assertEquals("SHA256_RSA_PKCS", request.getName());
        assertEquals("CN", request.getFilter().getParam());
        // The items are the Document's reply addresses.
        assertEquals(Collections.singletonList(BOX + "/r1"), request.getItems());
        assertEquals(RequestType.AUTH, new AuthSignRequest(request, Collections.emptyMap()).getType());
    }

    @Test
    public void deleteNamesTheConfirmedProfileAndKeys() throws Exception {
        CatalogItem item = (CatalogItem) open(message(BOX + "/r1", "{\"command\":\"delk\",\"params\":{\"fqdn\":\"f\","
                + "\"confirmedDelete\":{\"profileid\":\"p1\",\"keyids\":[\"k1\",\"k2\"]}}}"));

        assertEquals(ResourceType.DELETE, item.getKind());
        // profileid becomes label3, and keyids become items2 in their given order.
        assertEquals("p1", item.getLabel3());
        assertEquals(Arrays.asList("k1", "k2"), item.getItems2());
    }

    @Test
    public void refusesForeignRepliesUnknownCommandsAndUnreadableBodies() throws Exception {
        String ping = "{\"command\":\"ping\",\"params\":{}}";
        // The same ping body is accepted first, so the refusals below come from the reply address
        // alone.
        assertEquals(ResourceType.PING, open(message(BOX + "/r1", ping)).getKind());
        for (String reply : new String[]{"https://elsewhere.example/r1", "r1"}) {
            try {
                open(message(reply, ping));
                fail(reply);
            } catch (RequestException expected) {
                // a reply address off the mailbox's host, or with none
            }
        }
        try {
            // "exec" is valid JSON, so it is refused with RequestException rather than
            // BootstrapException.
            open(message(BOX + "/r1", "{\"command\":\"exec\",\"params\":{}}"));
            fail();
        } catch (RequestException expected) {
            // no entry for script commands
        }
        // One unparsable text, one command without params and one null body: each must give
        // BootstrapException.
        for (String body : new String[]{"not json", "{\"command\":\"sign\"}", null}) {
            try {
                open(message(BOX + "/r1", body));
                fail(body);
            } catch (BootstrapException expected) {
                // not a message of its kind
            }
        }
    }
}
