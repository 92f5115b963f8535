package com.syralix.personal.sdk.java.command.v1.json.signature;

/**
 * An entry of the data to be signed; the same content as SignatureData.
 */
public class SignatureTBS extends SignatureData {
}
