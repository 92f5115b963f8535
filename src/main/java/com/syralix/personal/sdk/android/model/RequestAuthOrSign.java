package com.syralix.personal.sdk.android.model;

import java.util.List;
import java.util.Map;

/**
 * A request for Authentication or Signature of data from the mobile device
 */
public interface RequestAuthOrSign extends Request {
    /**
     * returns a list of text sent from the server to be signed by the mobile device
     * @return the text to be signed
     */
    List<EncodedContent> getTextToSign();

    /**
     * returns a list of descriptions of the text to be signed by the mobile device
     * @return the descriptions of the text to be signed
     */
    List<EncodedContent> getDescriptions();

    /**
     * returns a map of Keys with which the request can be authenticated or signed
     * @return the possible keys in which to Authenticate/Sign the request with
     */
    Map<String, List<Key>> getKeys();
}
