package app.tables;

public class TextUtils2 {

    /**
     * Splits the trimmed string using regExp separator and trims each element.
     * @return String array of split elements, or null if text is null
     */
    public static String[] split(String text, String separator) {
        assert(separator != null);
        if (text == null) {
            return null;
        }
        text = text.trim();
        if(text.length() == 0){
            return new String[0];
        }
        // The separator is a regular expression. Trailing empty elements are dropped, so "a, b,,"
        // split on "," gives ["a", "b"].
        String[] splitResult = text.split(separator);
        for(int i=0; i<splitResult.length; i++){
            splitResult[i] = splitResult[i].trim();
        }
        return splitResult;
    }

    /**
     * Transforms byte array to the string with hexadecimal representation.
     * @return hex representation of provided bytes
     */
    public static String toHex(byte [] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking stops sign extension. Byte -1 gives "ff" rather than "ffffffff", and 0x0a
            // gives "a", which is padded to "0a".
            String byteHexString = Integer.toHexString(0xff & aByte);
            if (byteHexString.length() < 2) {
                sb.append(0);
            }
            sb.append(byteHexString);
        }
        return sb.toString();
    }
}
