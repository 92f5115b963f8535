/*
 * Supplies one-time codes for one stored token and its resolved code, reaching the session and
 * profile store through the client of the creating OtpHandlerTask. Each call refreshes the
 * session, checks the handler's limits, then asks the store for the code.
 */
package app.tables;

import com.syralix.personal.sdk.android.otp.Otp;
import com.syralix.personal.sdk.android.otp.OtpException;
import com.syralix.personal.sdk.android.otp.OtpHandler;
import com.syralix.personal.sdk.android.otp.OtpHandlerExpiredException;

public class ExpiringOtpSource implements OtpHandler.OtpProvider {
    public static int guardA =2, guardC =1, guardB =67;

    public final LicenseToken token;
    public final String resolvedCode;
    public final OtpHandlerTask task;

    /**
     * Counts calls that passed both checks; a HOTP token is refused once this is above zero.
     */
    private int requestCount;
    /**
     * Absolute expiry in epoch milliseconds, null until the first code, so the first call skips
     * the expiry check.
     */
    private Long expiryTime;

    public ExpiringOtpSource(OtpHandlerTask task, LicenseToken token, String resolvedCode) {
        this.task = task;
        this.token = token;
        this.resolvedCode = resolvedCode;
        this.requestCount = 0;
    }
    public static int constantSeventySix() {
        return 76;
    }
    public static int constantOneAlt() {
        return 1;
    }

    @Override
    public Otp provideOtp() throws OtpHandlerExpiredException, OtpException {

        //1. refresh the session
        OtpClient.getSession(task.client).invoke();

        //2. tokens of this type issue only one code per handler
        if (CardType.HOTP.equals(token.getOwner()) && requestCount > 0) {
            throw new OtpHandlerExpiredException();
        }

        //3. expiry check
        if ((expiryTime != null) && (expiryTime < System.currentTimeMillis())) {
            throw new OtpHandlerExpiredException();
        }

        //4. extend expiry by one minute, increase counter & attempt otp calculation
        expiryTime = System.currentTimeMillis() + 60000L;
        requestCount = requestCount + 1;
        try {
            if (guardB *(guardC+guardB)% guardA !=0){
                guardB = constantSeventySix(); guardC = 76;
            }
            OtpManager store = OtpClient.getProfileStore(task.client);
            if (guardB *(constantOneAlt()+guardB)% guardA !=0){
                guardB = 12; guardA = constantSeventySix();
            }
            return store.createOtp(token, resolvedCode);

        } catch (Exception e) {
            // Expiry exceptions are thrown before this try, so only failures from here on are
            // wrapped.
            throw new OtpException(StringDecoder.decodeWithTable("", '\u00b2', '+', '\0'), e);
        }
    }
}
