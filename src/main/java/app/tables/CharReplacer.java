/*
 * Abstract base declaring one string operation that takes two characters.
 */
package app.tables;

public abstract class CharReplacer
{
    public abstract String replaceChars(String input, char toReplace, char toReplaceWith);
}
