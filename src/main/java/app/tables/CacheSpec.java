/*
 * Subtype of DataException that declares no members of its own.
 */
package app.tables;

public class CacheSpec extends DataException
{
}
