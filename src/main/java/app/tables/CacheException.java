/*
 * Checked exception type that declares no fields or methods of its own.
 */
package app.tables;

public class CacheException extends Exception
{
}
