package com.syralix.personal.sdk.java.command.v1.json;

/**
 * Thrown when an unknown content type is encountered.
 */
public class UnknownContentTypeException extends Exception {
	/**
	 * Constructs the exception with the given message.
	 * @param contentType the message.
	 */
	public UnknownContentTypeException(final String contentType) {
		super(contentType);
	}
}
