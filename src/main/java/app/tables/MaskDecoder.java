package app.tables;

// Replacer slot of StringDecoder's list whose scheme the sources do not hold: it decodes nothing.
public class MaskDecoder extends CharReplacer {
    @Override
    public String replaceChars(String input, char toReplace, char toReplaceWith) {
        return "";
    }
}
