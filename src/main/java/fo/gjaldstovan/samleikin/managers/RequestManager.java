/*
 * Turns the content descriptions of an auth-or-sign request into lookup maps and builds an
 * AuthContext from them. mapRequest keeps only image and plain-text entries as strings, while
 * mapRequestEncodedContent keeps every entry unchanged by key. getAuthContext reads the JSON
 * context from the first map and the session descriptor from the second.
 */
package fo.gjaldstovan.samleikin.managers;

import android.util.Base64;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syralix.personal.sdk.android.model.EncodedContent;
import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import fo.gjaldstovan.samleikin.model.AuthContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RequestManager {

    public static final String REQUEST_KEY_AUTH_IMAGE = "auth_image";

    public static final String IMAGE_PNG = "image/png";

    public static final String IMAGE_JPEG = "image/jpeg";

    public static final String IMAGE_JPG = "image/jpg";

    public static final String TEXT = "text/plain";

    public static final String REQUEST_AUTH_SESSION_DESCRIPTOR = "auth_session_descriptor";

    public static Map<String, String> mapRequest(RequestAuthOrSign request) {
        Map<String, String> stringMap = new HashMap<>();
        for (EncodedContent description : request.getDescriptions()) {
            String contentType = description.getMimeType();
            // All three image types share the one auth_image key and their data stays encoded, so
            // when there are several images only the last one kept survives.
            if (IMAGE_JPEG.equals(contentType) || IMAGE_JPG.equals(contentType) || IMAGE_PNG.equals(contentType)) {
                stringMap.put(REQUEST_KEY_AUTH_IMAGE, description.getData());
            } else if (TEXT.equals(contentType)) {
                // Text is decoded and stored under its own key, and a repeated key keeps the last
                // value. Descriptions of any other MIME type are dropped.
                String str = getDataString(description);
                stringMap.put(description.getKey(), str);
            }
        }

        return stringMap;
    }

    public static AuthContext getAuthContext(RequestAuthOrSign rs) {
        String str;
        AuthContext authContext;
        try {
            str = mapRequest(rs).get("auth_context");
            authContext = new ObjectMapper().readValue(str, AuthContext.class);
            // Taken from the unfiltered map, so an entry of any MIME type counts, and its data is
            // attached still encoded.
            EncodedContent sessionDescriptor = mapRequestEncodedContent(rs).get(REQUEST_AUTH_SESSION_DESCRIPTOR);
            if (sessionDescriptor != null) {
                authContext.setSessionDescriptor(sessionDescriptor.getData());
            }

        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable or unmappable context gives null, not an exception.
            return null;
        }

        return authContext;
    }

    public static Map<String, EncodedContent> mapRequestEncodedContent(RequestAuthOrSign request) {
        Map<String, EncodedContent> stringMap = new HashMap<>();
        for (EncodedContent description : request.getDescriptions()) {
            stringMap.put(description.getKey(), description);
        }

        return stringMap;
    }

    private RequestManager() {
    }

    public static String getDataString(EncodedContent encodedContent) {
        String contentEncoding = encodedContent.getContentEncoding();
        String data;
        // Only the exact lower-case value base64 is decoded, and the bytes become a String in the
        // platform default charset. Any other or missing encoding returns the data as it is.
        if ("base64".equals(contentEncoding)) {
            byte[] dataBuf = Base64.decode(encodedContent.getData(), Base64.DEFAULT);
            data = new String(dataBuf);
        } else {
            data = encodedContent.getData();
        }
        return data;
    }
}
