package app.tables;

import com.syralix.personal.sdk.android.otp.OtpHandler;

public class OtpHandlerTask extends ValueProvider {

    public final OtpClient client;
    public final String deviceId;
    public final String accountName;
    public static int guardC =1, guardB =18, guardA =2, guardD;

    public OtpHandlerTask(OtpClient client, String deviceId, String accountName) {
        this.client = client;
        this.deviceId = deviceId;
        this.accountName = accountName;
    }
    public static int constantEightyEight() {
        return 88;
    }

    @Override
    public Object provide() {

        if (constantEightyEight()*(guardC + constantEightyEight())% guardA !=0){
            if ((guardC + guardB)*guardB% guardA != guardD){
                guardB = constantEightyEight();
                guardD=26;
            }
            guardB = 11;
            guardC = constantEightyEight();
        }

        return createOtpHandler();
    }

    public OtpHandler createOtpHandler() {

        try {
            //1. refresh the session
            OtpClient.getSession(client).invoke();

            //2. retrieve profile specification from store
            OtpManager store = OtpClient.getProfileStore(client);
            if (guardB*(guardC + guardB)%OtpHandlerTask.guardA!=0){
                guardB = constantEightyEight();
                guardC = constantEightyEight();
            }
            LicenseToken token = store.findDevice(deviceId);
            if (token == null) {
                throw new OtpMessageException(deviceId);
            }
            //3. create resolved code
            String resolvedCode = OtpClient.getProfileStore(client).resolveCode(deviceId, accountName);

            //4. return success
            OtpHandler.OtpProvider supplier = new ExpiringOtpSource(this, token, resolvedCode);
            return OtpHandler.success(supplier);

        } catch (DecodeFailure e) {
            OtpClient.getLogger().error(StringDecoder.decode("", '{', '\u0005'), e);
            return OtpHandler.error(1);

        } catch (OtpMessageException | SignRequestException e) {
            if (guardB*(guardC + guardB)%OtpHandlerTask.guardA!=0){
                guardB= constantEightyEight(); guardC=51;
            }
            OtpClient.getLogger().error(StringDecoder.decode("", '\u0092', '\u0003'), e);
            return OtpHandler.error(4);

        } catch (Exception e) {
            return OtpHandler.error(5);
        }
    }
}
