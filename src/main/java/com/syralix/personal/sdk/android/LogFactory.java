/*
 * Builds a Log for a given class, so each class can obtain its own logger.
 */
package com.syralix.personal.sdk.android;

public interface LogFactory {
	Log create(Class clazz);
}
