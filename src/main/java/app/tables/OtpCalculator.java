/*
 * Computes an HOTP code: calculate keys an HMAC with the Base32-decoded secret, hashes the counter
 * and cuts the hash down to a zero-padded decimal string of the configured length.
 */
package app.tables;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// HOTP value (RFC 4226) of a Base32 secret for a counter, with the profile's digits and hash algorithm.
public class OtpCalculator {
    private final int digits;
    private final AlgorithmCatalog.Tier tier;
    private final Provider provider;

    public OtpCalculator(int digits, AlgorithmCatalog.Tier tier, Provider provider) {
        this.digits = digits;
        this.tier = tier;
        this.provider = provider;
    }

    public String calculate(String secret, long counter) throws PinClientException {
        try {
            String algorithm = "Hmac" + tier.getAlgorithm();
            Mac mac = Mac.getInstance(algorithm, provider);
            mac.init(new SecretKeySpec(Base32Codec.decode(secret), algorithm));
            // The counter goes in as 8 big-endian bytes, which is ByteBuffer's default order.
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
            // The low 4 bits of the last hash byte pick an offset from 0 to 15, and the 4 bytes
            // there, with the sign bit cleared, give a non-negative int.
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff;
            // With 6 digits, 1234567 % 1000000 yields "234567", while 42 yields "42", which the
            // loop below pads to "000042".
            String code = Integer.toString(binary % (int) Math.pow(10, digits));
            StringBuilder padded = new StringBuilder();
            while (padded.length() + code.length() < digits) {
                padded.append('0');
            }
            return padded.append(code).toString();
        } catch (GeneralSecurityException | Base32Codec.DecodeException e) {
            throw new PinClientException(e.getMessage(), e);
        }
    }
}
