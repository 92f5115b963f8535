/*
 * Subtype of DataException that adds no fields, methods or constructors.
 */
package app.tables;

public class CacheKey extends DataException
{
}
