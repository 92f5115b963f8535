/*
 * Exposes the collected error logs as one String and lets the caller clear them.
 */
package com.syralix.personal.sdk.android;

public interface LogClient {
	String getErrorLogs();

	void clearErrorLogs();
}
