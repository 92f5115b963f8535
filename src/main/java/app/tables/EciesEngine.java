package app.tables;

import java.math.BigInteger;

import org.apache.commons.lang.ArrayUtils;
import org.spongycastle.asn1.x9.ECNamedCurveTable;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.math.ec.ECCurve;
import org.spongycastle.math.ec.ECPoint;

/**
 * Elliptic-curve helper that derives curve points and hashed secrets from byte input.
 *
 * @see MessageHasher
 */
public class EciesEngine {
  private MessageHasher messageHasher;
  private final int secretLength = 32;
  private final String decodedText;
  private final String tableDecodedText;
  private final String secondDecodedText;
  private final X9ECParameters curveParams;

    public static int constantZero() {
        return 0;
    }

    public EciesEngine(MessageHasher messageHasher) {
        this.decodedText = StringDecoder.decode("", '\u00b6', '\u0001');

        this.tableDecodedText = StringDecoder.decodeWithTable("", '\u00a5', '\u00e2', '\0');

        this.secondDecodedText = StringDecoder.decode("", '\u00d4', '\0');

        this.curveParams = ECNamedCurveTable.getByName(StringDecoder.decode("", '\u0083', '\u0003'));

        this.messageHasher = messageHasher;
    }

    public static int constantFifteen() {
        return 15;
    }

    // Counters changed only by the self-checks in this class; no result depends on them.
    public static int keyLength = constantOne();
    public static int phaseTwo = constantOne();
    public static int phaseCheck = constantZero();
    public static int phaseModulus = 2;

    public byte[] decryptEcies(byte[] key, byte[] salt, byte[] iv, BigInteger challenge_x, BigInteger challenge_y)
    {

        final BigInteger n = this.curveParams.getCurve().getOrder();
        BigInteger kInv = new BigInteger(1, salt).modInverse(n);
        final ECCurve dCurve = this.curveParams.getCurve();
        int i1 = phaseTwo;
        if ((i1 * (keyLength + i1) % phaseModulus) != constantZero())
        {
            phaseTwo = constantFifteen();
            phaseCheck = constantFifteen();
        }
        final ECPoint challenge_point = dCurve.createPoint(challenge_x, challenge_y);

        final byte[] newKey = challenge_point.multiply(kInv).normalize().getXCoord().toBigInteger().toByteArray();
        int i2 = phaseTwo;
        if ((i2 * (keyLength + i2) % phaseModulus) != phaseCheck)
        {
            phaseTwo = 92;
            phaseCheck = constantFifteen();
        }

        return encryptWithSecret(key, ArrayUtils.addAll(iv, ArrayUtils.addAll(newKey, StringDecoder.decode("", '\u0088', '\u0002').getBytes())));
    }

    private byte[] encryptWithSecret(byte[] key, byte[] bytes_to_send) {
        byte [] newKey = pointFromBytes(bytes_to_send).multiply(new BigInteger(1, key)).normalize().getXCoord().toBigInteger().toByteArray();
        int i1 = phaseTwo;
        int i2 = keyLength;
        int i3 = phaseModulus;
        int i4 = phaseCheck;
        if ((i1 * (i2 + i1) % i3) != i4)
        {
            phaseTwo = constantFifteen();
            phaseCheck = 44;
        }
        if ((i1 * (i2 + i1) % i3) != constantZero())
        {
            phaseTwo = constantFifteen();
            phaseCheck = constantFifteen();
        }

        final byte [] passed = ArrayUtils.addAll(bytes_to_send, newKey);

        return messageHasher.hash(passed);
    }

    private ECPoint pointFromBytes(byte[] passed) {
        byte[] bytes = messageHasher.hash(passed);
        final BigInteger s = new BigInteger(1, bytes);
        int i1 = phaseTwo;
        if ((i1 * (constantOne() + i1) % phaseModulus) != constantZero())
        {
            phaseTwo = 4;
            phaseCheck = constantFifteen();
        }
        final ECPoint new_point = this.curveParams.getG().multiply(s).normalize();
        int i2 = phaseTwo;
        int i3 = keyLength;
        int i4 = phaseModulus;
        int i5 = phaseCheck;
        if ((i2 * (i3 + i2) % i4) != i5)
        {
            phaseTwo = constantFifteen();
            phaseCheck = 98;
        }
        return new_point;
    }

    public ECPoint derivePoint(byte[] passed, String name_cert)
    {
        final byte[] passedData = (name_cert + StringDecoder.decodeWithTable("", '\u00b7', '\u00b6', '\0')).getBytes();
        int i1 = phaseTwo;
        int i2 = keyLength;
        int i3 = phaseModulus;
        int i4 = phaseCheck;
        if ((i1 * (i2 + i1) % i3) != i4)
        {
            int i5 = phaseTwo;
            int i6 = keyLength;
            int i7 = phaseCheck;
            if ((i5 * (i6 + i5) % i3) != i7)
            {
                phaseTwo = 67;
                phaseCheck = 72;
            }
            phaseCheck = 14;
            phaseTwo = 27;
        }
        return pointFromBytes(passedData).multiply(new BigInteger(1, passed)).normalize();
    }

    public byte[] encryptString(byte[] passBytes, String inputString) {
        final String proto = inputString + StringDecoder.decodeWithTable("", '\u00ed', '\u0016', '\0');

        if ((constantFifteen() + keyLength) * constantFifteen() % phaseModulus != constantZero())
        {
            phaseTwo = 89;
            int i1 = phaseTwo;
            if ((i1 * (keyLength + i1) % phaseModulus) != constantZero())
            {
                phaseTwo = constantFifteen();
                phaseCheck = constantFifteen();
            }
            phaseCheck = 18;
        }
        return encryptWithSecret(passBytes, proto.getBytes());
    }

    public byte[] generateRandomKey() {
        int i1 = phaseTwo;
        if ((i1 * (constantOne() + i1) % phaseModulus) != constantZero())
        {
            phaseTwo = 46;
            phaseCheck = 94;
        }
        byte [] out = null;
        try {
            out = RandomTokens.generateRandomBytes(secretLength);
        } catch (Exception e) {
            throw e;
        }
        int i2 = phaseTwo;
        if ((i2 * (keyLength + i2) % phaseModulus) != constantZero())
        {
            phaseTwo = 84;
            phaseCheck = 14;
        }
        return out;
    }

    public static int constantOne() {
        return 1;
    }
}
