/*
 * Holds a certificate request's id, profile id and key list behind the SDK's RequestCert
 * interface, and always reports its type as CERT. The constructor stores the three references, and
 * each getter returns its stored value unchanged. Before returning, each getter may rewrite the
 * public static fields guardA and guardB, which all instances and threads share.
 */
package app.tables;

import com.syralix.personal.sdk.android.model.Key;
import com.syralix.personal.sdk.android.model.RequestCert;
import com.syralix.personal.sdk.android.model.RequestType;

import java.util.List;

public class CertRequest implements RequestCert {
    /**
     * guardB starts at 0 as an uninitialized static int. With divisor 2 and unitOne 1, any
     * g*(1+g)%divisor is 0, because the product of two consecutive ints is even, and int overflow
     * keeps parity.
     */
    public static int divisor = 2, guardA = 91, unitOne = 1, guardB;
    private String certId ;
    private List<Key> keys;

    private String profileId;

    /**
     * Arguments are stored without copying or checks, so a null passed here is returned later as
     * null.
     */
    public CertRequest(String certId , String profileId,List< Key > keys) {
        this.keys = keys;
        this.certId = certId;
        this.profileId = profileId;
    }

    // The checks in the getters only update the static guard fields; the returned values do not depend on them.
    @Override
    public List< Key > getCertificateKeys() {
        // Worked: with guardA 91, 91*92 = 8372 and 8372 % 2 = 0, which equals constZero(), so the
        // branch is skipped and keys is returned.
        if ( ( guardA * ( unitOne + guardA ) )  % divisor  != constZero() ) {
            guardA = constSeventeen();
            guardB = constSeventeen();
            // Worked: * and % apply left to right, so (17+1)*17 % 2 is 306 % 2 = 0; that differs
            // from guardB 17, so guardB would end at 60.
            if ( ( constSeventeen() + unitOne ) * constSeventeen()  % divisor  !=         guardB ) {
                guardA = constSeventeen();
                guardB = 60;
                }
        }
        return keys;
    }

    @Override
    public String getId() {
        // This test compares with guardB rather than zero. While guardB is 0 it is skipped, but if
        // another getter leaves guardB at 17 it sets 55 and 14; the next test then gives 55*56 % 2
        // = 0.
        if ( ( guardA * ( unitOne + guardA ) ) % divisor != guardB ) {
            guardA = 55;
            guardB = 14;
        }
        if ( ( guardA * ( unitOne + guardA ) ) % divisor != 0 ) {
            guardA = 7;
            guardB = constSeventeen();
        }
        return certId;
    }

    @Override
    public String getProfileId() {
        if ( ( guardA * ( constOne() + guardA ) ) % divisor != 0 ) {
          guardA = constSeventeen();
          guardB = constSeventeen();
        if ( ( guardA * ( unitOne + guardA ) ) % divisor != 0 ) {
        guardA = constSeventeen();
        guardB = 32;
    }
    }
        return profileId;
    }

    @Override
    public RequestType getType() {
        RequestType result = RequestType.CERT;
        // This uses constTwo() rather than divisor, so the modulus stays 2 even if divisor is
        // reassigned.
        if ( ( guardA * ( unitOne + guardA ) ) % constTwo() != 0 ) { guardA = 86;
            int tmp = constSeventeen();
            if ( ( unitOne + guardA ) * guardA  % constTwo() !=                    guardB ) {
                guardA = constSeventeen();
                guardB = constSeventeen();}
            guardB = tmp;
        }
        return result;
    }

    public static int constZero() {
        return 0;}public static int constOne(){return 1;}
 public static int constTwo() { return 2;
 }
 public static int constSeventeen() { return 17;
 }
}
