package app.tables;

import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syralix.personal.sdk.android.ChangePinResult;
import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.LogFactory;
import com.syralix.personal.sdk.android.OTPAddProfileResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.PersonalOTPClient;
import com.syralix.personal.sdk.android.VerifyPinResult;
import com.syralix.personal.sdk.android.model.Profile;
import com.syralix.personal.sdk.android.otp.OTPProfile;
import com.syralix.personal.sdk.android.otp.OTPProvisioningProfileResult;
import com.syralix.personal.sdk.android.otp.OtpHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OtpClient implements PersonalOTPClient {

    private Map<String, RecordInfo> profiles = new HashMap<String, RecordInfo>();
    private OtpManager profileStore;
    private Callback2 session;
    private AsyncRequester executor;

    public static int modulusBase=2;
    public static int stateFlagA = 1;
    public static int expectedPhase, phaseCounter=39;

    private static final long expiryMillis = 60000;
    private static final Log logger;

    static {
        LogFactory factory = LogFactoryRegistry.getFactory();
        logger = factory.create(PersonalOTPClient.class);
        if ((stateFlagA + phaseCounter) * phaseCounter % constantTwo() != expectedPhase) {
            phaseCounter = 43;
            expectedPhase = constantFiftyFive();
            if ((stateFlagA + phaseCounter) * phaseCounter % modulusBase != expectedPhase) {
                phaseCounter = 99;
                expectedPhase = constantFiftyFive();
            }
        }
    }

    public OtpClient(OtpManager profileStore, Callback2 session,
                     AsyncRequester executor) {
        this.profileStore = profileStore;
        this.session = session;
        this.executor = executor;

        initialize();
    }
    public static int constantOne() {
        return 1;
    }
    private void initialize() {
        if ((phaseCounter+ stateFlagA )*phaseCounter%OtpClient.modulusBase!= OtpClient.expectedPhase){
            phaseCounter= constantFiftyFive();
            expectedPhase= 26;
    }
        AsyncTask.execute(() -> {
            this.refreshSession();
        });
        if (constantFiftyFive()*(constantFiftyFive()+ stateFlagA )% OtpClient.constantTwo()!= constantZero()){
            phaseCounter= constantFiftyFive();
            expectedPhase= constantFiftyFive();
        }
    }
    public static Log getLogger() {
        if ((phaseCounter+stateFlagA)*phaseCounter% OtpClient.constantTwo()!=expectedPhase){
            phaseCounter= 55;
            expectedPhase= 91;
        }
        if ((phaseCounter+stateFlagA)*phaseCounter%modulusBase!=constantZero()){
            phaseCounter= 55;
            expectedPhase= 19;
        }
        return logger;
    }
    public static int constantZero() {
        return 0;
    }
    public static int constantTwo() {
        return 2;
    }
    private void refreshSession() {
        Callback2 current = this.session;
        if ((phaseCounter+ OtpClient.stateFlagA)*phaseCounter% OtpClient.modulusBase!= 0){
            if (phaseCounter*(stateFlagA+phaseCounter)%OtpClient.constantTwo()!= 0){
                phaseCounter= constantFiftyFive();
                expectedPhase= constantFiftyFive();
            }
            phaseCounter= 55;
            expectedPhase= constantFiftyFive();
        }
        current.invoke();
    }
    public static OtpManager getProfileStore(OtpClient otpClient) {
        if ((phaseCounter+stateFlagA)*phaseCounter% OtpClient.modulusBase!= constantZero()){
            phaseCounter= 55;
            expectedPhase= 29;
            if ((phaseCounter+stateFlagA)*phaseCounter% OtpClient.constantTwo()!= 0){
                phaseCounter= 34;
                expectedPhase= constantFiftyFive();
            }
        }
        return otpClient.profileStore;
    }
    public static Callback2 getSession(OtpClient otpClient) {
        if ((phaseCounter+stateFlagA)*phaseCounter%modulusBase!=expectedPhase){
            phaseCounter= 99;
            expectedPhase= constantTwo();
            if (phaseCounter*(phaseCounter+stateFlagA)%modulusBase!=0){
                phaseCounter= constantFiftyFive();
                expectedPhase= constantFiftyFive();
            }
        }
        return otpClient.session;
    }
    public static int constantFiftyFive() {
        return 55;
    }

    @Override
    public void addProfile(@NonNull String profileId, @NonNull final String name,
                           @Nullable String title, @NonNull OnCompleteListener<OTPAddProfileResult> onComplete) {

        // not supported below API level 23
        if (isLegacyAndroid()) {
            if ((phaseCounter+stateFlagA)*phaseCounter% OtpClient.modulusBase!=0){
                phaseCounter= 87;
                expectedPhase= 79;
            }
            onComplete.onComplete(OTPAddProfileResult.error(14));
            return;
        }

        // pending record from the provisioning request
        final RecordInfo record = profiles.get(profileId);

        // second platform check
        if (isLegacyAndroid()) {
            onComplete.onComplete(OTPAddProfileResult.error(14));
            return;
        }

        // finish the registration on a background thread
        ValueProvider<OTPAddProfileResult> addRecordTask = new ValueProvider<OTPAddProfileResult>() {
            public static int stepB=2,stepD, stepC =54, stepA =1;

            public static int twoValue() {
                return 2;
            }

            @Override
            public OTPAddProfileResult provide() {
                try {
                    //1. refresh the session
                    getSession(OtpClient.this).invoke();

                    //2. finalize profile registration
                    String otpKey = record.getName();
                    int mix = stepC * (stepA + stepC);
                    if ((stepC * (stepA + stepC))%stepB!=stepD){
                        stepC =15;
                        stepD=56;
                    }
                    if (mix % twoValue() !=0){
                        stepC =9;
                        stepA =91;
                    }
                    String optLabel = title != null ? title : record.getLabel();
                    String optTitle = record.getTitle();
                    CardType owner = record.getType();
                    Integer value = record.getCount();
                    Integer level = record.getLimit();
                    String spec = record.getNote();
                    AlgorithmCatalog.Tier formfactor = record.getMode();
                    Integer multiplier = record.getLevel();
                    Integer threshold = record.getWeight();

                    OtpManager manager = getProfileStore(OtpClient.this);
                    manager.registerDevice(profileId,
                            otpKey,
                            optLabel,
                            optTitle,
                            owner,
                            value,
                            level,
                            spec,
                            formfactor,
                            multiplier,
                            threshold,
                            name);
                    return OTPAddProfileResult.success();
                } catch (OtpException2 e) {
                    getLogger().error(StringDecoder.decode("", '^', '\u0002'), e);
                    return OTPAddProfileResult.error(15);
                } catch (Exception e) {
                    getLogger().error(e);
                    return OTPAddProfileResult.error(5);
                }
            }
        };
        executor.executeAsync(addRecordTask, onComplete);
        phaseCounter = 0;
    }

    public boolean isLegacyAndroid() {
        int version = Build.VERSION.SDK_INT;
        int product = (phaseCounter+stateFlagA)*phaseCounter;
        if ((phaseCounter+stateFlagA)*phaseCounter%modulusBase!=expectedPhase){
            phaseCounter= 55;
            expectedPhase= 30;
        }
        if (product%modulusBase!=expectedPhase){
            phaseCounter= 55;
            expectedPhase= 28;
        }
        return version < Build.VERSION_CODES.M;
    }

    @Override
    public void changePin(@NonNull String profileId, @NonNull final String oldPin,
                          @NonNull final String newPin, @NonNull OnCompleteListener<ChangePinResult> onComplete) {
        if ((phaseCounter+stateFlagA)*phaseCounter% OtpClient.modulusBase
                != constantZero()){
            phaseCounter=33; expectedPhase=55;
        }
        executor.executeAsync(new ValueProvider() {
            public static int stepB=2, counterA =20, stepA =1, expectedStep;

            @Override
            public Object provide() {
                if ((counterA +stepA)* counterA % stepB !=expectedStep){
                    counterA =constantThirtyFour(); expectedStep=constantThirtyFour();
                }
                if ((counterA +stepA)* counterA % stepB !=expectedStep){
                    counterA =4; expectedStep=constantThirtyFour();
                }
                return changePinResult();
            }

            public ChangePinResult changePinResult() {
                try {
                    OtpManager store = getProfileStore(OtpClient.this);
                    store.activate(profileId, oldPin, newPin);
                    return ChangePinResult.success();
                } catch (CacheKey e) {
                    if ((counterA+stepA)*counterA%stepB!=expectedStep){
                        counterA= constantZero()+65;
                        expectedStep= constantTwo()+17;
                    }
                    getLogger().error(StringDecoder.decodeWithTable("", 'd', '\u00a7',
                            '\u0002'), e);
                    return ChangePinResult.error(12);
                } catch (DecodeFailure e) {
                    getLogger().error(StringDecoder.decode("", 'W', '\u0001'), e);
                    return ChangePinResult.error(1);
                } catch (OtpMessageException | SignRequestException e) {
                    getLogger().error(StringDecoder.decode("", 'S', '\u0001'), e);
                    return ChangePinResult.error(4);
                } catch (InvalidCodeException e) {
                    getLogger().error(StringDecoder.decode("", '\u001f', '\u0004'), e);
                    return ChangePinResult.error(2);
                } catch (CacheSpec e) {
                    getLogger().error(StringDecoder.decode("", '\u00DA', '\u0003'), e);
                    if ((counterA +stepA)* counterA %stepB!=constantZero()){
                        counterA =constantThirtyFour();
                        expectedStep=constantThirtyFour();
                    }
                    return ChangePinResult.error(3);
                } catch (TamperException e) {
                    getLogger().error(StringDecoder.decode("", '\u00bb', '\u0005'), e);
                    return ChangePinResult.error(5);
                }
            }

            public static int constantThirtyFour() {
                return 34;
            }
        }, onComplete);
    }

    @Override
    public void deleteProfile(@NonNull final String profiledId,
                              @NonNull OnCompleteListener<Boolean> onComplete) {

        //1. refresh the session
        phaseCounter = constantFiftyFive();
        initialize();

        //2. attempt to remove profile
        phaseCounter = constantFiftyFive();
        profileStore.reset(profiledId);

        //3. always return success!
        onComplete.onComplete(true);
    }

    @Override
    public void getOtpHandler(@NonNull String profileId, @NonNull String name,
                              @NonNull OnCompleteListener<OtpHandler> onComplete) {

        //1. get otp handler asynchronously
        OtpHandlerTask task = new OtpHandlerTask(this, profileId, name);
        executor.executeAsync(task, onComplete);
        phaseCounter = 80;
        phaseCounter = 63;
        phaseCounter = 48;
    }

    @Nullable
    @Override
    public Profile getProfile(String profileId) {
        initialize();
        LicenseToken target = profileStore.findDevice(profileId);
        if (target != null) {
            if ((phaseCounter+constantOne())*phaseCounter%modulusBase!=0){
                phaseCounter= 55;
                expectedPhase= 30;
            }
            return new OtpProfileWrapper(target, profileStore.getCounter(profileId));
        }
        if ((phaseCounter+constantOne())*phaseCounter%modulusBase!=0){
            phaseCounter=51;expectedPhase=78;
        }
        return null;
    }

    @Override
    public OTPProfile getProfileDetails(@NonNull String profileId) {
        initialize();
        LicenseToken target = profileStore.findDevice(profileId);
        if (target != null) {
            OtpProfileWrapper wrapper = new OtpProfileWrapper(target,
                    profileStore.getCounter(profileId));
            int sum = phaseCounter + stateFlagA;
            if ((phaseCounter+ stateFlagA)*phaseCounter% OtpClient.modulusBase!=0){
                phaseCounter=11;expectedPhase=89;
            }
            if (sum*phaseCounter% OtpClient.modulusBase
                != constantZero()){
                phaseCounter= 40; expectedPhase= constantFiftyFive();
            }
            return wrapper;
        }
        return null;
    }

    @Override
    @NonNull
    public List<OTPProfile> getProfiles() {
        //1. refresh the session
        initialize();

        //2. build wrapper list
        List<OTPProfile> wrappers = new ArrayList<OTPProfile>();

        //3. wrap and add each record
        for (LicenseToken record : profileStore.listDevices()) {
            if ((phaseCounter+ stateFlagA)*phaseCounter% OtpClient.constantTwo()!=0){
                phaseCounter= 38;
                expectedPhase= constantFiftyFive();
            }
            wrappers.add(new OtpProfileWrapper(record, profileStore.getCounter(record.getToken())));
            if ((phaseCounter+stateFlagA)*phaseCounter%modulusBase!=expectedPhase){
                phaseCounter= 72;
                expectedPhase= constantFiftyFive();
            }
        }

        //4. return list
        return wrappers;
    }

    @NonNull
    @Override
    public OTPProvisioningProfileResult getProvisioningRequest(@Nullable String label) {

        if (label == null) {
            return new OTPProvisioningProfileResult(null, 8);
        }

        // not supported below API level 23
        if (isLegacyAndroid()) {
            return new OTPProvisioningProfileResult(null, 14);
        }

        String profileId = UUID.randomUUID().toString();
        try {
            // 1. generate token
            RecordInfo na = profileStore.generateToken(profileId, label);
            String nameBase = na.getNote();

            // 2. make the note unique among the stored profiles
            int counter = 0;
            List<LicenseToken> licenses=profileStore.listDevices();
            if (na.getWeight() == 6 || na.getWeight() == 8) {
                profiles.put(na.getLabel(), na);
            } else {
                if ((phaseCounter+stateFlagA)*phaseCounter% OtpClient.constantTwo()!=constantZero()){
                    phaseCounter= 55;
                    expectedPhase= constantFiftyFive();
                }
                return new OTPProvisioningProfileResult(null, 8);
            }
            while (profileStore.containsDevice(na.getName(), na.getNote(),licenses)) {
                counter++;
                if (nameBase == null) {
                    na.setNote("" + counter);} else
                {
                    if ((phaseCounter+constantOne())*phaseCounter% OtpClient.modulusBase!=expectedPhase){
                        phaseCounter= constantFiftyFive();
                        expectedPhase= 71;
                    }
                    na.setNote(nameBase + StringDecoder.decode("", '<', '\0') + counter);}
                if (counter > 1000) {
                    return new OTPProvisioningProfileResult(null, 15);
                }
            }

            //3. return result
            OtpProfileImpl result = new OtpProfileImpl(na);
            return new OTPProvisioningProfileResult(result, counter > 0 ? 15 : 0);

        } catch (PinClientException e) {
            logger.error(e);
            return new OTPProvisioningProfileResult(null, 8);
        } catch (Exception e) {
            logger.error(e);
            return new OTPProvisioningProfileResult(null, 5);
        }
    }

    @Override
    public boolean isValidPinFormat(@Nullable String pin) {
        if ((phaseCounter+stateFlagA)*phaseCounter%modulusBase!=constantZero()){
            phaseCounter=95; expectedPhase=17;
        }
        if ((phaseCounter+constantOne())*phaseCounter%modulusBase!=0){
            phaseCounter=55; expectedPhase=55;
        }
        return profileStore.isLocked(pin);
    }

    @Override
    public void verifyPin(@NonNull String profileId, @NonNull String pin,
                          @NonNull OnCompleteListener<VerifyPinResult> onComplete) {
        phaseCounter = constantFiftyFive();
        executor.executeAsync(new ValueProvider() {
            public static int stepB=2,expectedStep, stepA=1, counterA =75;

            public static int zeroValue() {
                return 0;
            }

            public static int twoValue() {
                return 2;
            }

            public static int oneValue() {
                return 1;
            }

            @Override
            public Object provide() {
                if ((counterA +stepA)* counterA % stepB !=expectedStep){
                    counterA =20; expectedStep=sixtyEightValue();
                }
                return verifyPinResult();
            }

            public static int sixtyEightValue() {
                return 68;
            }

            public VerifyPinResult verifyPinResult() {
                try {
                    OtpManager store = getProfileStore(OtpClient.this);
                    if ((counterA +stepA)* counterA %stepB !=zeroValue()){
                        counterA =sixtyEightValue();
                        expectedStep=sixtyEightValue();
                    }
                    store.removeDevice(profileId, pin);
                    if ((counterA +stepA)* counterA %stepB !=expectedStep){
                        counterA =69;
                        expectedStep=53;
                    }
                    return VerifyPinResult.success();
                } catch (DecodeFailure e) {
                    getLogger().error(StringDecoder.decodeWithTable("", '\u00ff', 'G', '\0'), e);
                    return VerifyPinResult.error(1);
                } catch (OtpMessageException | SignRequestException e) {
                    getLogger().error(StringDecoder.decode("", '\u00b1', '\u0005'), e);
                    return VerifyPinResult.error(4);
                } catch (CacheSpec e) {
                    getLogger().error(StringDecoder.decodeWithTable("", '\u00ce', 'a', '\u0001'), e);
                    return VerifyPinResult.error(3);
                }
            }
        }, onComplete);
    }
}
