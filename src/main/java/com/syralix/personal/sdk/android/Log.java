package com.syralix.personal.sdk.android;

/**
 * Logger used by the SDK, created through a {@link LogFactory}.
 */
public interface Log {
	/**
	 * The overloads that take a Throwable pass the cause along with the message.
	 */
	void trace(Object message);

	void debug(Object message);

	void warn(Object message);

	void warn(Object message, Throwable t);

	void error(Object message);

	void error(Object message, Throwable t);
}
