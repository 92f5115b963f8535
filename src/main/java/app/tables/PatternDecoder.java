package app.tables;

// Decoder slot of StringDecoder's list whose scheme the sources do not hold: it decodes nothing.
public class PatternDecoder extends DecoderEntry {
    @Override
    public String transform(String input, char key) {
        return "";
    }
}
