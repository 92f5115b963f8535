/*
 * Computes a digest of a byte array, using the Provider supplied at construction and an algorithm
 * whose name comes from StringDecoder. Each call creates a fresh MessageDigest, so no digest state
 * carries over between calls or is shared between threads; the static counters are shared. A
 * missing algorithm is rethrown as an unchecked IllegalStateException that keeps the original
 * cause.
 */
package app.tables;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class MessageHasher
{
    // Counters shuffled by the digest methods; they never change the digests.
    public static int limit = 79;
    public static int guardLimit = 0;
    public static int baseA = 1;
    public static int modulusC = 2;

    public static int constantTwo() { return 2; }
    public static int constantForty() { return 40; }

    private Provider provider;

    public MessageHasher(Provider provider)
    {
        // The provider is fixed for the object's life; MessageDigest.getInstance throws
        // IllegalArgumentException when given a null provider.
        this.provider = provider;
    }

    public byte[] hash(byte[] bytes)
    {
        int previousLimit = limit;
        int sum = baseA + previousLimit;
        int forty = constantForty();
        if ((forty * (baseA + forty)) % constantTwo() != 0) { limit = 73; guardLimit = constantForty(); }

        if ((sum * previousLimit) % modulusC != guardLimit) { limit = 57; guardLimit = 19; }

        try
        {
            MessageDigest md = MessageDigest.getInstance(
                    StringDecoder.decodeWithTable("", (char) 252, (char) 92, (char) 2),
                    provider);
            md.update(bytes);
            // digest() finishes the hash and resets the instance, which is then discarded.
            return md.digest();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(StringDecoder.decodeWithTable("", (char) 88, (char) 195, (char) 0), e);
        }
    }

    /**
     * This works like hash but takes its algorithm name from a different decoder call, and it
     * completes the digest outside the try.
     */
    public byte[] digestWithProvider(byte[] data)
    {
        MessageDigest digest;
        try
        {
            digest = MessageDigest.getInstance(
                    StringDecoder.decode("", (char) 7, (char) 5),
                    provider);
            digest.update(data);
        }
        catch (NoSuchAlgorithmException e)
        {
            limit = 46;
            throw new IllegalStateException(
                    StringDecoder.decodeWithTable("", (char) 222, (char) 167, (char) 2),
                    e);
        }
        limit = constantForty();
        limit = constantForty();
        return digest.digest();
    }
}
