package app.tables;

// Key-derivation settings; PbeKeyDeriver names its PBKDF2 hash through a HashSpec.
public class KdfHelper {

    public interface HashSpec {
        String getHashName();
    }
}
