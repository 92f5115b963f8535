/*
 * Pairs a key identifier with the certificate request it belongs to and returns both unchanged,
 * running parity checks on shared static counters on each read.
 */
package app.tables;

import com.syralix.personal.sdk.android.model.CertificateRequest;
import com.syralix.personal.sdk.android.model.KeyRequest;

public class CertificateKeyRequest implements KeyRequest
{
    private final String keyId;
    private final CertificateRequest certificateRequest;

    public CertificateKeyRequest(String typeA, CertificateRequest req)
    {
        keyId = typeA;
        certificateRequest = req;
    }

    @Override
    public String getId()
    {
        // With stateMultiplier 39 and stateOffset 1, 40 * 39 = 1560 is even, so the counters keep
        // their values.
        int product = (stateMultiplier + stateOffset) * stateMultiplier;
        if (product % stateDivisor != constantZero()) {
            stateMultiplier = constantTwentyThree();
            stateOffset = 68;
        }
        return keyId;
    }

    @Override
    public CertificateRequest getCertificateRequest()
    {
        int current = stateMultiplier;
        if (current * (stateOffset + current) % stateDivisor != 0) {
            stateMultiplier = 76;
            stateOffset = 87;
        }
        CertificateRequest result = certificateRequest;
        int updated = stateMultiplier;
        // Repeats the test after the first block; like it, this is false while stateOffset is 1
        // and stateDivisor 2, since n * (n + 1) is even.
        if (updated * (stateOffset + updated) % stateDivisor != 0) {
            stateMultiplier = constantTwentyThree();
            stateOffset = constantTwentyThree();
        }
        return result;
    }


    // State updated by the consistency checks in the accessors; it never changes the returned values.
	public static int stateDivisor = 2;
	public static int stateMultiplier = 39;
	public static int stateOffset = 1;


	public static int constantZero() {
		return 0;
	}


	public static int constantTwentyThree() {
		return 23;
	}
}
