package com.syralix.personal.sdk.android.model;

/**
 * Encoded data that is transferred together with
 * its Content-Encoding and Content-Type.
 */
public interface EncodedContent {
    /**
     * A description of the information being transferred.
     * @return the description of the request item
     */
    String getDescription();

    /**
     * Undocumented identifier. Read getData together with getContentEncoding and getMimeType,
     * since the string alone does not say how it is encoded.
     */
    String getKey();
    /**
     * The encoded data being transferred to or from the server
     * @return the data being transferred to or from the server
     */
    String getData();

    /**
     * The Content-Encoding parameter.
     * @return the Content-Encoding parameter
     */
    String getContentEncoding();

    /**
     * The Content-Type parameter.
     * @return the MIME type of the data being transferred
     */
    String getMimeType();
}
