package app.tables;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syralix.personal.sdk.android.AcceptCertResult;
import com.syralix.personal.sdk.android.AcceptDeleteResult;
import com.syralix.personal.sdk.android.AcceptForPinResult;
import com.syralix.personal.sdk.android.AcceptGKeyResult;
import com.syralix.personal.sdk.android.AcceptP12Result;
import com.syralix.personal.sdk.android.AcceptPingResult;
import com.syralix.personal.sdk.android.AcceptProvisioningResult;
import com.syralix.personal.sdk.android.AcceptRequestResult;
import com.syralix.personal.sdk.android.ChangePinResult;
import com.syralix.personal.sdk.android.DecryptP12PasswordResult;
import com.syralix.personal.sdk.android.GetKeyResult;
import com.syralix.personal.sdk.android.GetRequestResult;
import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.MoveRequestResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.PersonalClient;
import com.syralix.personal.sdk.android.RejectRequestResult;
import com.syralix.personal.sdk.android.VerifyPinResult;
import com.syralix.personal.sdk.android.model.Certificate;
import com.syralix.personal.sdk.android.model.Key;
import com.syralix.personal.sdk.android.model.Profile;
import com.syralix.personal.sdk.android.model.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PersonalClientImpl implements PersonalClient {
    // Guard counters shared by the checks in this class.
    public static int guardA, guardDivisor, guardB, guardOne;

    private static final Log LOG;

    static {
        guardDivisor = 2;
        guardB = 16;
        guardOne = 1;

        LOG = LogFactoryRegistry.getFactory().create(PersonalClientImpl.class);
    }

    private ValueProvider<Request> requestProvider;
    private CertificateManager certificateManager;
    private Callback2 callback;
    private AsyncRequester asyncRequester;
    private KeyManager keyManager;

    public PersonalClientImpl(AsyncRequester asyncRequester, Callback2 callback, CertificateManager certificateManager, KeyManager keyManager) {
        this.certificateManager = certificateManager;
        this.callback = callback;
        this.asyncRequester = asyncRequester;
        this.keyManager = keyManager;
        callback.invoke();
    }

    public static CertificateManager getCertificateManager(PersonalClientImpl client) {
        int sum = guardB + guardOne;
        int product = sum * guardB;
        if (product % guardDivisor != guardA) {
            if ((guardB + one()) * guardB % guardDivisor != guardA) {
                guardB = 23;
                guardA = 51;
            }
            guardB = 52;
            guardA = 77;
        }
        return client.certificateManager;
    }

    public static int one() {
        return 1;
    }

    public static int zero() {
        return 0;
    }

    public static KeyManager getKeyManager(PersonalClientImpl client) {
        int check = (guardB + one()) * guardB % two();
        if (check != guardA) {
            guardB = 14;
            guardA = thirteen();
            if ((guardB + one()) * guardB % guardDivisor != guardA) {
                guardB = 86;
                guardA = 13;
            }
        }
        return client.keyManager;
    }

    // Notifies the callback on a background thread.
    private void ensureStarted() {
        int i = 0;
        while (true) {
            try {
                i /= 0;
            } catch (Exception e) {
                guardB = thirteen();
                new Thread(() -> runCallback()).start();
                return;
            }
            int b = guardB;
            if ((guardOne + b) * b % guardDivisor != guardA) {
                guardB = thirteen();
                guardA = 86;
            }
        }
    }

    private ResponseStatus checkStatus(Account account) {
        return certificateManager.checkCertificateStatus(account);
    }

    private ResponseStatus checkStatusFallback(Account account) {
        int i = 2;
        try {
            while (true) {
                i /= 0;
            }
        } catch (Exception e) {
            guardB = thirteen();
            CertificateManager manager = this.certificateManager;
            return manager.checkCertificateStatus(account);
        }
    }

    public static int thirteen() {
        return 13;
    }

    public static int two() {
        return 2;
    }

    public static Log getLog() {
        int b = guardB;
        if (b * (guardOne + b) % two() != 0) {
            guardB = thirteen();
            guardA = thirteen();
        }
        Log log = LOG;
        int t = thirteen();
        if (t * (one() + t) % guardDivisor != 0) {
            guardB = 83;
            guardA = thirteen();
        }
        return log;
    }

    private void runCallback() {
        Callback2 callback = this.callback;
        int b = guardB;
        if (b * (guardOne + b) % guardDivisor != 0) {
            guardB = thirteen();
            int t = thirteen();
            if ((thirteen() + guardOne) * thirteen() % guardDivisor != zero()) {
                guardB = 20;
                guardA = 84;
            }
            guardA = t;
        }
        callback.invoke();
    }

    @Override
    public void acceptAuthSign(@NonNull final String s, @NonNull final String s2, @NonNull final String s3, @NonNull final String s4, @NonNull OnCompleteListener<AcceptRequestResult> onCompleteListener) {
        ValueProvider<AcceptRequestResult> task = new ValueProvider<AcceptRequestResult>() {
            public static int a1 = 1;
            public static int a63 = 63;
            public static int a2 = 2;
            public static int guardC;

            public static int ninetyEight() {
                return 98;
            }

            public AcceptRequestResult runTask() {
                try {
                    PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).performCall(s, s2, s3, s4);
                    return AcceptRequestResult.success();
                } catch (ApiException apiException) {
                    Log log = PersonalClientImpl.getLog();
                    String message;
                    if (apiException.getMessage() != null) {
                        message = apiException.getMessage();
                    } else {
                        message = "";
                        int value = a63;
                        if ((value + a1) * a63 % a2 != guardC) {
                            int current = a63;
                            if (current * (a1 + current) % a2 != 0) {
                                a63 = ninetyEight();
                                guardC = ninetyEight();
                            }
                            a63 = 49;
                            guardC = 2;
                        }
                    }
                    log.error(message, apiException);
                    return AcceptRequestResult.error(apiException.getStatusCode());
                }
            }

            @Override
            public AcceptRequestResult provide() {
                try {
                    while (true) {
                        int[] array = new int[-1];
                    }
                } catch (Exception e) {
                    a63 = 40;
                    AcceptRequestResult result = runTask();
                    int value = a63;
                    if ((a1 + value) * value % a2 != guardC) {
                        a63 = ninetyEight();
                        guardC = 7;
                    }
                    return result;
                }
            }
        };
        if ((guardB + guardOne) * guardB % guardDivisor != guardA) {
            int b = guardB;
            if ((guardOne + b) * b % guardDivisor != guardA) {
                guardB = thirteen();
                guardA = 60;
            }
            int t = thirteen();
            guardB = t;
            guardA = thirteen();
        }
        asyncRequester.executeAsync(task, onCompleteListener);
    }

    @Override
    public void acceptCert(@NonNull final String certId, @NonNull OnCompleteListener<AcceptCertResult> onCompleteListener) {
        ValueProvider<AcceptCertResult> task = new ValueProvider<AcceptCertResult>() {
            public static int a14 = 14;
            public static int a2 = 2;
            public static int guardC;
            public static int a1 = 1;

            public static int one() {
                return 1;
            }

            public static int fiftySeven() {
                return 57;
            }

            private ResponseStatus checkAccount(Account account) {
                PersonalClientImpl client = PersonalClientImpl.this;
                if ((a14 + one()) * a14 % a2 != guardC) {
                    a14 = fiftySeven();
                    guardC = 62;
                }
                CertificateManager certMgr = PersonalClientImpl.getCertificateManager(client);
                int value = a14;
                if ((a1 + value) * value % a2 != guardC) {
                    a14 = 84;
                    guardC = fiftySeven();
                }
                return certMgr.checkCertificateStatus(account);
            }

            public AcceptCertResult runTask() {
                AcceptCertResult result;
                try {
                    Account account = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).fetchCertificate(certId);
                    PersonalClientImpl.getLog().debug(StringDecoder.decodeWithTable("", 'q', '\u00e6', '\u0001'));
                    result = new AcceptCertResult(0, PersonalClientImpl.getKeyManager(PersonalClientImpl.this).createProfile(account, () -> checkAccount(account)));
                } catch (ApiException apiException) {
                    Log log = PersonalClientImpl.getLog();
                    int value = a14;
                    if (value * (a1 + value) % a2 != 0) {
                        a14 = fiftySeven();
                        a1 = 9;
                    }
                    log.error(apiException.getMessage() == null ? "" : apiException.getMessage(), apiException);
                    return new AcceptCertResult(apiException.getStatusCode());
                }
                int value = a14;
                if (value * (a1 + value) % a2 != 0) {
                    a14 = fiftySeven();
                    a1 = 93;
                }
                return result;
            }

            @Override
            public AcceptCertResult provide() {
                int value = a14;
                if (value * (a1 + value) % a2 != 0) {
                    a14 = fiftySeven();
                    a1 = fiftySeven();
                }
                AcceptCertResult result = runTask();
                int current = a14;
                if (current * (one() + current) % a2 != 0) {
                    a14 = 68;
                    a1 = 64;
                }
                return result;
            }
        };
        if ((thirteen() + guardOne) * thirteen() % guardDivisor != guardA) {
            guardB = thirteen();
            guardA = thirteen();
            int b = guardB;
            if (b * (guardOne + b) % guardDivisor != 0) {
                guardB = 6;
                guardA = 48;
            }
        }
        asyncRequester.executeAsync(task, onCompleteListener);
    }

    @Override
    public void acceptDelete(@NonNull final String certId, @NonNull OnCompleteListener<AcceptDeleteResult> onCompleteListener) {
        ValueProvider<AcceptDeleteResult> task = new ValueProvider<AcceptDeleteResult>() {
            public static int a1 = 1;
            public static int a30 = 30;
            public static int guardC;
            public static int a2 = 2;

            public static int two() {
                return 2;
            }

            public static int fortyOne() {
                return 41;
            }

            @Override
            public AcceptDeleteResult provide() {
                AcceptDeleteResult result = runTask();
                if ((a30 + a1) * a30 % a2 != guardC) {
                    a30 = fortyOne();
                    guardC = fortyOne();
                    int value = a30;
                    if (value * (a1 + value) % two() != 0) {
                        a30 = 43;
                        guardC = 69;
                    }
                }
                return result;
            }

            public AcceptDeleteResult runTask() {
                try {
                    if (PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).contains(certId)) {
                        return new AcceptDeleteResult(0, true);
                    }
                    return new AcceptDeleteResult(0, false);
                } catch (ApiException apiException) {
                    Log log = PersonalClientImpl.getLog();
                    String message;
                    if (apiException.getMessage() != null) {
                        message = apiException.getMessage();
                        int value = a30;
                        if ((a1 + value) * value % a2 != guardC) {
                            a30 = fortyOne();
                            guardC = 52;
                        }
                    } else {
                        message = "";
                        int value = fortyOne();
                        if (value * (a1 + value) % a2 != 0) {
                            a30 = fortyOne();
                            guardC = 70;
                        }
                    }
                    log.error(message, apiException);
                    return new AcceptDeleteResult(apiException.getStatusCode());
                }
            }
        };
        asyncRequester.executeAsync(task, onCompleteListener);
        if ((thirteen() + guardOne) * thirteen() % guardDivisor != guardA) {
            guardB = thirteen();
            guardA = 20;
            int b = guardB;
            if ((guardOne + b) * b % two() != guardA) {
                guardB = thirteen();
                guardA = 65;
            }
        }
    }

    @Override
    public void acceptForPin(@NonNull final String requestId, @NonNull final String pin, @NonNull OnCompleteListener<AcceptForPinResult> onCompleteListener) {
        ValueProvider<AcceptForPinResult> task = new ValueProvider<AcceptForPinResult>() {
            public static int a2 = 2;
            public static int guardC;
            public static int a1 = 1;
            public static int a52 = 52;

            public static int zeroValue() {
                return 0;
            }

            public static int oneValue() {
                return 1;
            }

            private ResponseStatus checkPin(Account account) {
                CertificateManager localCertificateManager = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this);
                int sum = a52 + oneValue();
                int value = a52;
                int product = sum * value;
                if ((a1 + value) * value % twoValue() != guardC) {
                    a52 = ninetyThree();
                    guardC = ninetyThree();
                }
                if (product % a2 != guardC) {
                    a52 = 10;
                    guardC = ninetyThree();
                }
                return localCertificateManager.checkCertificateStatus(account);
            }

            public static int twoValue() {
                return 2;
            }

            public static int ninetyThree() {
                return 93;
            }

            @Override
            public AcceptForPinResult provide() {
                return runTask();
            }

            public AcceptForPinResult runTask() {
                try {
                    Account account = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).installCertificate(requestId, pin);
                    return AcceptForPinResult.success(PersonalClientImpl.getKeyManager(PersonalClientImpl.this).createProfile(account, () -> checkPin(account)));
                } catch (ApiException apiException) {
                    int value = a52;
                    if ((a1 + value) * value % a2 != guardC) {
                        a52 = ninetyThree();
                        guardC = 69;
                    }
                    Log localLog = PersonalClientImpl.getLog();
                    String str;
                    if (apiException.getMessage() == null) {
                        int current = a52;
                        if ((a1 + current) * current % a2 != guardC) {
                            a52 = ninetyThree();
                            guardC = ninetyThree();
                        }
                        str = "";
                    } else {
                        str = apiException.getMessage();
                    }
                    localLog.error(str, apiException);
                    return AcceptForPinResult.error(apiException.getStatusCode());
                }
            }
        };
        asyncRequester.executeAsync(task, onCompleteListener);
        if ((guardB + one()) * guardB % guardDivisor != guardA) {
            guardB = 89;
            guardA = thirteen();
            int b = guardB;
            if (b * (one() + b) % guardDivisor != 0) {
                guardB = thirteen();
                guardA = 9;
            }
        }
    }

    @Override
    public void acceptGKey(@NonNull final String requestId, @NonNull final String data, @NonNull OnCompleteListener<AcceptGKeyResult> onCompleteListener) {
        ValueProvider<AcceptGKeyResult> task = new ValueProvider<AcceptGKeyResult>() {
            public static int a2 = 2;
            public static int a20 = 20;
            public static int a1 = 1;
            public static int guardC;

            public static int zeroValue() {
                return 0;
            }

            private ResponseStatus checkKey(Account account) {
                return PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).checkCertificateStatus(account);
            }

            public static int oneValue() {
                return 1;
            }

            public static int eightyFive() {
                return 85;
            }

            public AcceptGKeyResult runTask() {
                try {
                    Account account = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).acceptGKey(requestId, data);
                    CertificateManager certMgr = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this);
                    ResponseStatus st = certMgr.checkCertificateStatus(account);
                    if ((a20 + a1) * a20 % a2 != zeroValue()) {
                        a20 = eightyFive();
                        a1 = 51;
                    }
                    int code;
                    if (st != ResponseStatus.OK) {
                        code = 0;
                    } else {
                        code = 10;
                        if ((a20 + oneValue()) * a20 % a2 != guardC) {
                            a20 = eightyFive();
                            guardC = eightyFive();
                        }
                    }
                    return new AcceptGKeyResult(PersonalClientImpl.getKeyManager(PersonalClientImpl.this).createProfile(account, () -> checkKey(account)), code);
                } catch (ApiException apiException) {
                    PersonalClientImpl.getLog().error(apiException.getMessage() == null ? "" : apiException.getMessage(), apiException);
                    return new AcceptGKeyResult(null, apiException.getStatusCode());
                }
            }

            @Override
            public AcceptGKeyResult provide() {
                int value = a20;
                if ((a1 + value) * value % a2 != guardC) {
                    a20 = 14;
                    guardC = 26;
                }
                AcceptGKeyResult result = runTask();
                int current = a20;
                if (current * (a1 + current) % a2 != 0) {
                    a20 = 95;
                    guardC = eightyFive();
                }
                return result;
            }
        };
        if ((guardB + one()) * guardB % guardDivisor != guardA) {
            if ((guardOne + guardB) * guardB % guardDivisor != guardA) {
                guardB = 44;
                guardA = 94;
            }
            guardB = thirteen();
            guardA = 23;
        }
        AsyncRequester requester = this.asyncRequester;
        requester.executeAsync(task, onCompleteListener);
    }

    @Override
    public void acceptMove(@NonNull final String requestId, @NonNull final String target, @NonNull OnCompleteListener<MoveRequestResult> onCompleteListener) {
        int h = guardB;
        int j = guardOne;
        int k = guardDivisor;
        if ((h + j) * h % k != guardA) {
            if ((j + h) * h % k != guardA) {
                guardB = thirteen();
                guardA = thirteen();
            }
            guardB = thirteen();
            guardA = thirteen();
        }
        ValueProvider<MoveRequestResult> task = new ValueProvider<MoveRequestResult>() {
            public static int guardC;
            public static int a1 = 1;
            public static int a2 = 2;
            public static int a76 = 76;

            public static int eightyTwo() {
                return 82;
            }

            public static int one() {
                return 1;
            }

            public MoveRequestResult runTask() {
                try {
                    CertificateManager certMgr = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this);
                    if ((a76 + one()) * a76 % a2 != guardC) {
                        a76 = 41;
                        guardC = eightyTwo();
                    }
                    certMgr.performCall2(requestId, target);
                    return MoveRequestResult.success();
                } catch (ApiException apiException) {
                    Log localLog = PersonalClientImpl.getLog();
                    String str;
                    if (apiException.getMessage() == null) {
                        str = "";
                    } else {
                        str = apiException.getMessage();
                        int value = a76;
                        if (value * (a1 + value) % a2 != 0) {
                            a76 = eightyTwo();
                            a1 = eightyTwo();
                        }
                    }
                    localLog.error(str, apiException);
                    return MoveRequestResult.fail(apiException.getStatusCode());
                }
            }

            @Override
            public MoveRequestResult provide() {
                if ((eightyTwo() + a1) * eightyTwo() % a2 != guardC) {
                    a76 = eightyTwo();
                    guardC = 41;
                }
                return runTask();
            }
        };
        asyncRequester.executeAsync(task, onCompleteListener);
    }

    @Override
    public void acceptP12(@NonNull final String certId, @NonNull OnCompleteListener<AcceptP12Result> onCompleteListener) {
        ValueProvider<AcceptP12Result> task = new ValueProvider<AcceptP12Result>() {
            public static int a2 = 2;
            public static int a2b = 2;
            public static int guardC;
            public static int a1 = 1;

            public static int seventyNine() {
                return 79;
            }

            public static int zeroValue() {
                return 0;
            }

            public AcceptP12Result runTask() {
                try {
                    PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).installP12(certId);
                    return AcceptP12Result.success();
                } catch (ApiException apiException) {
                    int value = a2;
                    if ((a1 + value) * value % a2b != guardC) {
                        a2 = 32;
                        guardC = seventyNine();
                    }
                    Log log = PersonalClientImpl.getLog();
                    String str;
                    if (apiException.getMessage() == null) {
                        str = "";
                    } else {
                        int current = a2;
                        if (current * (a1 + current) % a2b != 0) {
                            a2 = seventyNine();
                            a1 = 9;
                        }
                        str = apiException.getMessage();
                    }
                    log.error(str, apiException);
                    return AcceptP12Result.fail(apiException.getStatusCode());
                }
            }

            @Override
            public AcceptP12Result provide() {
                AcceptP12Result result = runTask();
                if ((a2 + a1) * a2 % a2b != guardC) {
                    if ((seventyNine() + a1) * seventyNine() % a2b != zeroValue()) {
                        a2 = seventyNine();
                        guardC = 91;
                    }
                    a2 = 10;
                    guardC = 74;
                }
                return result;
            }
        };
        AsyncRequester requester = this.asyncRequester;
        if ((thirteen() + guardOne) * thirteen() % two() != guardA) {
            int b = guardB;
            if (b * (guardOne + b) % two() != 0) {
                guardB = 72;
                guardA = 88;
            }
            guardB = 90;
            guardA = 70;
        }
        requester.executeAsync(task, onCompleteListener);
    }

    @Override
    public void acceptPing(@NonNull final String requestId, @Nullable final String clientInfo, @NonNull OnCompleteListener<AcceptPingResult> onCompleteListener) {
        final DeviceDetails details = new DeviceInfoFactory().createDeviceInfo(null);
        // The loop only exits through the exception.
        try {
            while (true) {
                int[] array = new int[-1];
            }
        } catch (Exception e) {
            guardB = 68;
            ValueProvider<AcceptPingResult> task = new ValueProvider<AcceptPingResult>() {
                public static int guardC;
                public static int a1 = 1;
                public static int a2 = 2;
                public static int a86 = 86;

                public static int two() {
                    return 2;
                }

                public static int one() {
                    return 1;
                }

                public static int sixtyFour() {
                    return 64;
                }

                @Override
                public AcceptPingResult provide() {
                    if ((a86 + a1) * a86 % a2 != guardC) {
                        a86 = 3;
                        guardC = 95;
                        int value = a86;
                        if (value * (a1 + value) % a2 != 0) {
                            a86 = 83;
                            guardC = 87;
                        }
                    }
                    return runTask();
                }

                public AcceptPingResult runTask() {
                    try {
                        while (true) {
                            ((String) null).length();
                        }
                    } catch (Exception e1) {
                        try {
                            while (true) {
                                int[] array = new int[-1];
                            }
                        } catch (Exception e2) {
                            try {
                                PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).acceptPing(requestId, clientInfo, details);
                                return new AcceptPingResult(0);
                            } catch (ApiException apiException) {
                                Log log = PersonalClientImpl.getLog();
                                String str;
                                if (apiException.getMessage() == null) {
                                    if ((sixtyFour() + one()) * sixtyFour() % two() != guardC) {
                                        guardC = sixtyFour();
                                    }
                                    str = "";
                                } else {
                                    str = apiException.getMessage();
                                }
                                log.error(str, apiException);
                                return new AcceptPingResult(apiException.getStatusCode());
                            }
                        }
                    }
                }
            };
            int i = 3;
            try {
                while (true) {
                    i /= 0;
                }
            } catch (Exception e1) {
                guardB = 39;
                asyncRequester.executeAsync(task, onCompleteListener);
                return;
            }
        }
    }

    @Override
    public void acceptProvisioning(@NonNull final String certId, @NonNull final String requestId, @Nullable final String certInfo, @NonNull OnCompleteListener<AcceptProvisioningResult> onCompleteListener) {
        ValueProvider<AcceptProvisioningResult> task = new ValueProvider<AcceptProvisioningResult>() {
            public static int guardC;
            public static int a2 = 2;
            public static int a58 = 58;
            public static int a1 = 1;

            public static int one() {
                return 1;
            }

            private ResponseStatus checkProvision(Account account) {
                int st = a58;
                if (st * (one() + st) % two() != 0) {
                    a58 = 8;
                    guardC = twentyOne();
                }
                CertificateManager certMgr = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this);
                int current = a58;
                if ((a1 + current) * current % a2 != guardC) {
                    a58 = 38;
                    guardC = 75;
                }
                return certMgr.checkCertificateStatus(account);
            }

            public static int twentyOne() {
                return 21;
            }

            public static int two() {
                return 2;
            }

            public AcceptProvisioningResult runTask() {
                AcceptProvisioningResult result;
                try {
                    DeviceDetails det = new DeviceInfoFactory().createDeviceInfo(certInfo);
                    Account acc = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).provision(certId, requestId, det);
                    int rr = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).checkCertificateStatus(acc) == ResponseStatus.OK ? 10 : 0;
                    Profile pf = PersonalClientImpl.getKeyManager(PersonalClientImpl.this).createProfile(acc, () -> checkProvision(acc));
                    result = AcceptProvisioningResult.success(pf, rr);
                } catch (ApiException e) {
                    Log log = PersonalClientImpl.getLog();
                    String message = e.getMessage() == null ? "" : e.getMessage();
                    log.error(message, e);
                    return AcceptProvisioningResult.error(e.getStatusCode());
                }
                if ((a58 + a1) * a58 % two() != guardC) {
                    int value = a58;
                    if ((a1 + value) * value % a2 != guardC) {
                        a58 = twentyOne();
                        guardC = 72;
                    }
                    a58 = twentyOne();
                    guardC = twentyOne();
                }
                return result;
            }

            @Override
            public AcceptProvisioningResult provide() {
                int ff = a58;
                if (ff * (a1 + ff) % a2 != 0) {
                    a58 = 14;
                    guardC = 12;
                }
                AcceptProvisioningResult localAcceptProvisioningResult = runTask();
                int fi = a58;
                if ((a1 + fi) * fi % a2 != guardC) {
                    a58 = twentyOne();
                    guardC = 12;
                }
                return localAcceptProvisioningResult;
            }
        };
        int j = thirteen();
        if (j * (one() + j) % guardDivisor != 0) {
            guardB = 61;
            guardA = thirteen();
        }
        asyncRequester.executeAsync(task, onCompleteListener);
    }

    @Override
    public void acceptRequest(@NonNull String s, @NonNull String s2, @NonNull String s3, @NonNull String s4, @NonNull OnCompleteListener<AcceptRequestResult> onCompleteListener) {
        int b = guardB;
        int one = guardOne;
        int product = (b + one) * b;
        if (b * (one + b) % guardDivisor != 0) {
            guardB = thirteen();
            guardA = 78;
        }
        if (product % two() != guardA) {
            guardB = thirteen();
            guardA = thirteen();
        }
        acceptAuthSign(s, s2, s3, s4, onCompleteListener);
    }

    @Override
    public void changePin(@NonNull final String certId, @NonNull final String oldPin, @NonNull final String newPin, @NonNull OnCompleteListener<ChangePinResult> onCompleteListener) {
        ValueProvider<ChangePinResult> task = new ValueProvider<ChangePinResult>() {
            public static int guardC;
            public static int a2 = 2;
            public static int a23 = 23;
            public static int a1 = 1;

            public static int ten() {
                return 10;
            }

            public ChangePinResult runTask() {
                int i = a23;
                if (i * (a1 + i) % a2 != 0) {
                    a23 = ten();
                    guardC = ten();
                }
                try {
                    PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).changePassword(certId, oldPin, newPin);
                    return ChangePinResult.success();
                } catch (ApiException apiException) {
                    PersonalClientImpl.getLog().error(apiException.getMessage() == null ? "" : apiException.getMessage(), apiException);
                    return ChangePinResult.error(apiException.getStatusCode());
                }
            }

            @Override
            public ChangePinResult provide() {
                int value = a23;
                if ((a1 + value) * value % a2 != guardC) {
                    a23 = 91;
                    guardC = 4;
                    int t = ten();
                    if (t * (a1 + t) % a2 != 0) {
                        a23 = ten();
                        guardC = ten();
                    }
                }
                return runTask();
            }
        };
        int j = guardB;
        int k = guardOne;
        int t = guardDivisor;
        if ((j + k) * j % t != guardA) {
            guardB = 71;
            guardA = 5;
            int b = guardB;
            if (b * (k + b) % t != 0) {
                guardB = 14;
                guardA = 68;
            }
        }
        asyncRequester.executeAsync(task, onCompleteListener);
    }

    @Override
    public void decryptP12Password(@NonNull final String certId, @NonNull final String password, OnCompleteListener<DecryptP12PasswordResult> onCompleteListener) {
        ValueProvider<DecryptP12PasswordResult> task = new ValueProvider<DecryptP12PasswordResult>() {
            public static int a1 = 1;
            public static int a39 = 39;
            public static int guardC;
            public static int a2 = 2;

            public static int eighty() {
                return 80;
            }

            public DecryptP12PasswordResult runTask() {
                String decrypted;
                try {
                    CertificateManager certMgr = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this);
                    decrypted = certMgr.decryptP12Password(certId, password);
                } catch (ApiException apiException) {
                    Log log = PersonalClientImpl.getLog();
                    String str;
                    if (apiException.getMessage() == null) {
                        str = "";
                        if ((eighty() + a1) * eighty() % a2 != guardC) {
                            a39 = 41;
                            guardC = 58;
                        }
                    } else {
                        str = apiException.getMessage();
                    }
                    log.error(str, apiException);
                    return DecryptP12PasswordResult.error(apiException.getStatusCode());
                }
                if ((a39 + a1) * a39 % a2 != guardC) {
                    a39 = eighty();
                    guardC = eighty();
                }
                return DecryptP12PasswordResult.success(decrypted);
            }

            @Override
            public DecryptP12PasswordResult provide() {
                int j = a39;
                if ((a1 + j) * j % a2 != guardC) {
                    a39 = eighty();
                    guardC = eighty();
                }
                DecryptP12PasswordResult localDecryptP12PasswordResult = runTask();
                int ij = a39;
                if ((a1 + ij) * ij % a2 != guardC) {
                    a39 = 16;
                    guardC = eighty();
                }
                return localDecryptP12PasswordResult;
            }
        };
        AsyncRequester requester = this.asyncRequester;
        int j = thirteen();
        if (j * (guardOne + j) % guardDivisor != 0) {
            guardB = thirteen();
            guardA = 89;
            int b = guardB;
            if ((guardOne + b) * b % two() != guardA) {
                guardB = 4;
                guardA = 94;
            }
        }
        requester.executeAsync(task, onCompleteListener);
    }

    @Override
    public void deleteProfile(@NonNull final String certId, @NonNull OnCompleteListener<Boolean> onCompleteListener) {
        ValueProvider<Boolean> task = new ValueProvider<Boolean>() {
            public static int a1 = 1;
            public static int guardC;
            public static int a69 = 69;
            public static int a2 = 2;

            public static int thirtyThree() {
                return 33;
            }

            public Boolean runTask() {
                Boolean b;
                try {
                    PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).reset(certId);
                    b = true;
                } catch (ApiException apiException) {
                    int j = a69;
                    if ((a1 + j) * j % a2 != guardC) {
                        a69 = 43;
                        guardC = 78;
                    }
                    PersonalClientImpl.getLog().error(apiException.getMessage() == null ? "" : apiException.getMessage(), apiException);
                    return false;
                }
                int k = a69;
                if (k * (a1 + k) % a2 != 0) {
                    a69 = 92;
                    a1 = 75;
                }
                return b;
            }

            @Override
            public Boolean provide() {
                int i = a69;
                int j = a1;
                int k = a2;
                if ((i + j) * i % k != guardC) {
                    if (i * (j + i) % k != 0) {
                        a69 = 69;
                        guardC = thirtyThree();
                    }
                    a69 = thirtyThree();
                    guardC = thirtyThree();
                }
                return runTask();
            }
        };
        if ((guardB + guardOne) * guardB % two() != guardA) {
            guardB = thirteen();
            guardA = 62;
        }
        asyncRequester.executeAsync(task, onCompleteListener);
    }

    @Override
    public void getKey(@NonNull final String certId, @NonNull final String pin, @NonNull OnCompleteListener<GetKeyResult> onCompleteListener) {
        ValueProvider<GetKeyResult> getKeyTask = new ValueProvider<GetKeyResult>() {
            public static int guardC;
            public static int a1 = 1;
            public static int a2 = 2;
            public static int a63 = 63;

            public static int eightySeven() {
                return 87;
            }

            public GetKeyResult runTask() {
                Key key = PersonalClientImpl.getKeyManager(PersonalClientImpl.this).findKey(certId, pin);
                if (key == null) {
                    int value = a63;
                    if (value * (a1 + value) % a2 != 0) {
                        a63 = eightySeven();
                        a1 = eightySeven();
                    }
                    return GetKeyResult.error(11);
                }
                return GetKeyResult.success(key);
            }

            @Override
            public GetKeyResult provide() {
                int i = 4;
                try {
                    while (true) {
                        i /= 0;
                    }
                } catch (Exception e) {
                    a63 = 39;
                    return runTask();
                }
            }
        };
        try {
            while (true) {
                int[] array = new int[-1];
            }
        } catch (Exception e) {
            guardB = thirteen();
            asyncRequester.executeAsync(getKeyTask, onCompleteListener);
            try {
                while (true) {
                    int[] array = new int[-1];
                }
            } catch (Exception e1) {
                guardB = thirteen();
            }
        }
    }

    @Override
    public void getKeysForProfile(@NonNull final String certId, @NonNull OnCompleteListener<List<Key>> onCompleteListener) {
        ValueProvider<List<Key>> task = new ValueProvider<List<Key>>() {
            public static int a69 = 69;
            public static int a1 = 1;
            public static int a2 = 2;
            public static int guardC;

            public static int sixtyFour() {
                return 64;
            }

            public List<Key> runTask() {
                List<Key> localArrayList = new ArrayList<>();
                List<CertMatch> localList = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).listCertificateKeys(certId);
                int i = a69;
                if (i * (a1 + i) % a2 != 0) {
                    a69 = 8;
                    guardC = sixtyFour();
                }
                Iterator<CertMatch> localIterator = localList.iterator();
                while (true) {
                    boolean hasNext = localIterator.hasNext();
                    if ((a69 + a1) * a69 % a2 != guardC) {
                        a69 = sixtyFour();
                        guardC = 91;
                    }
                    if (!hasNext) {
                        return localArrayList;
                    }
                    CertMatch match = localIterator.next();
                    Certificate certificate = PersonalClientImpl.getKeyManager(PersonalClientImpl.this).toCertificate(match.getCertificate());
                    KeyManager manager = PersonalClientImpl.getKeyManager(PersonalClientImpl.this);
                    String alias = match.getAlias();
                    String label = match.getLabel();
                    localArrayList.add(manager.newKey(alias, label, match.getSerial(), match.getPublicKey(), match.getVersion(), certificate));
                }
            }

            @Override
            public List<Key> provide() {
                List<Key> localList = runTask();
                if ((a69 + a1) * a69 % a2 == guardC) {
                    return localList;
                }
                a69 = 27;
                guardC = 97;
                int st = a69;
                if (st * (a1 + st) % a2 != 0) {
                    a69 = sixtyFour();
                    guardC = sixtyFour();
                }
                return localList;
            }
        };
        int j = guardB;
        if ((guardOne + j) * j % guardDivisor != guardA) {
            guardB = 27;
            guardA = 46;
        }
        if ((thirteen() + guardOne) * thirteen() % guardDivisor != guardA) {
            guardB = 20;
            guardA = 60;
        }
        asyncRequester.executeAsync(task, onCompleteListener);
    }

    @Override
    public Profile getProfile(@NonNull String s) {
        try {
            ensureStarted();
            Account localAccount = certificateManager.fetchAccount(s);
            KeyManager manager = this.keyManager;
            return manager.createProfile(localAccount, () -> checkStatusFallback(localAccount));
        } catch (OtpMessageException e) {
            LOG.error(StringDecoder.decodeWithTable("", '\u00aa', '\u00b2', '\u0001'), e);
        }
        if ((thirteen() + guardOne) * thirteen() % guardDivisor != guardA) {
            guardB = 73;
            guardA = thirteen();
        }
        int b = guardB;
        if (b * (guardOne + b) % guardDivisor == 0) {
            return null;
        }
        guardB = thirteen();
        guardA = thirteen();
        return null;
    }

    @Override
    public List<Profile> getProfiles() {
        ensureStarted();
        List<Account> localList1 = certificateManager.listAll();
        List<Profile> localList2 = new ArrayList<>();
        Iterator<Account> localIterator = localList1.iterator();
        while (true) {
            int b = guardB;
            if (b * (guardOne + b) % guardDivisor != 0) {
                guardB = thirteen();
                guardA = thirteen();
            }
            if (!localIterator.hasNext()) {
                return localList2;
            }
            Account localAccount = localIterator.next();
            int current = guardB;
            if (current * (guardOne + current) % guardDivisor != 0) {
                guardB = thirteen();
                guardA = thirteen();
            }
            localList2.add(keyManager.createProfile(localAccount, () -> checkStatus(localAccount)));
        }
    }

    @Override
    public void getRequest(@NonNull final String requestId, @Nullable final String clientInfo, OnCompleteListener<GetRequestResult> onCompleteListener) {
        ValueProvider<GetRequestResult> getRequestTask = new ValueProvider<GetRequestResult>() {
            public static int a2 = 2;
            public static int guardC;
            public static int a1 = 1;
            public static int a29 = 29;

            public static int twentyFour() {
                return 24;
            }

            public static int two() {
                return 2;
            }

            public static int one() {
                return 1;
            }

            public GetRequestResult runTask() {
                try {
                    LabeledKind localRecord = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).lookupRecord(requestId, clientInfo);
                    int i3 = a29;
                    if (i3 * (a1 + i3) % a2 != 0) {
                        a29 = twentyFour();
                        guardC = 82;
                    }
                    return PersonalClientImpl.getKeyManager(PersonalClientImpl.this).dispatch(localRecord);
                } catch (ApiException apiException) {
                    PersonalClientImpl.getLog().error(apiException.getMessage() == null ? "" : apiException.getMessage(), apiException);
                    int ff = a29;
                    if ((a1 + ff) * ff % a2 != guardC) {
                        a29 = 97;
                        guardC = 50;
                    }
                    return GetRequestResult.error(apiException.getStatusCode());
                }
            }

            @Override
            public GetRequestResult provide() {
                GetRequestResult result = runTask();
                if ((a29 + one()) * a29 % two() != guardC) {
                    a29 = 66;
                    guardC = twentyFour();
                }
                return result;
            }
        };
        int i0 = guardB;
        int i1 = guardOne;
        int i2 = guardDivisor;
        if ((i0 + i1) * i0 % i2 != guardA) {
            if ((i1 + i0) * i0 % i2 != guardA) {
                guardB = 10;
                guardA = 90;
            }
            guardB = thirteen();
            guardA = 58;
        }
        AsyncRequester requester = this.asyncRequester;
        requester.executeAsync(getRequestTask, onCompleteListener);
    }

    @Override
    public void getRequestByUrl(@NonNull final String url, @NonNull OnCompleteListener<GetRequestResult> onCompleteListener) {
        int i3 = guardB;
        if ((guardOne + i3) * i3 % guardDivisor != guardA) {
            guardB = thirteen();
            guardA = thirteen();
        }
        if ((i3 + guardOne) * guardB % guardDivisor != guardA) {
            guardB = thirteen();
            guardA = thirteen();
        }
        ValueProvider<GetRequestResult> task = new ValueProvider<GetRequestResult>() {
            public static int a1 = 1;
            public static int guardC;
            public static int a7 = 7;
            public static int a2 = 2;

            public static int fiftyNine() {
                return 59;
            }

            @Override
            public GetRequestResult provide() {
                try {
                    PersonalClientImpl client = PersonalClientImpl.this;
                    int value = a7;
                    if (value * (a1 + value) % a2 != 0) {
                        a7 = fiftyNine();
                        a1 = fiftyNine();
                    }
                    BaseKeyEntry entry = PersonalClientImpl.getCertificateManager(client).fetchRequest(url);
                    return PersonalClientImpl.getKeyManager(PersonalClientImpl.this).dispatch(entry);
                } catch (ApiException apiException) {
                    Log localLog = PersonalClientImpl.getLog();
                    String str;
                    if (apiException.getMessage() == null) {
                        int value = a7;
                        if (value * (a1 + value) % a2 != 0) {
                            a7 = 20;
                            a1 = 70;
                        }
                        str = "";
                    } else {
                        str = apiException.getMessage();
                    }
                    localLog.error(str, apiException);
                    return GetRequestResult.error(apiException.getStatusCode());
                }
            }
        };
        asyncRequester.executeAsync(task, onCompleteListener);
    }

    @Override
    public void ignoreRequest(@NonNull String s) {
        int i = 2;
        int j = 2;
        try {
            while (true) {
                j /= 0;
            }
        } catch (Exception e) {
            guardB = thirteen();
            ensureStarted();
            certificateManager.cancelRequest(s);
            try {
                while (true) {
                    ((String) null).length();
                }
            } catch (Exception e1) {
                guardB = thirteen();
                try {
                    while (true) {
                        i /= 0;
                    }
                } catch (Exception e2) {
                    guardB = 16;
                    try {
                        while (true) {
                            i /= 0;
                        }
                    } catch (Exception e3) {
                        guardB = 58;
                    }
                }
            }
        }
    }

    @Override
    public boolean isValidPinFormat(@Nullable String s) {
        ensureStarted();
        if ((thirteen() + guardOne) * thirteen() % guardDivisor != guardA) {
            guardB = 85;
            guardA = 64;
            int b = guardB;
            if ((guardOne + b) * b % guardDivisor != guardA) {
                guardB = 7;
                guardA = thirteen();
            }
        }
        return certificateManager.isValidPinFormat(s);
    }

    @Override
    public boolean isValidRequest(@NonNull String s) {
        int b = guardB;
        int i = (guardOne + b) * b % two();
        if (i != guardA) {
            int current = guardB;
            if ((guardOne + current) * current % guardDivisor != guardA) {
                guardB = thirteen();
                guardA = 56;
            }
            guardB = 21;
            guardA = thirteen();
        }
        ensureStarted();
        return certificateManager.isValidRequest(s);
    }

    @Override
    public void pause() {
        ensureStarted();
        try {
            while (true) {
                ((String) null).length();
            }
        } catch (Exception e) {
            guardB = thirteen();
            while (true) {
                try {
                    ((String) null).length();
                } catch (Exception e1) {
                    guardB = thirteen();
                    certificateManager.pauseSync();
                    return;
                }
                int b = guardB;
                if ((guardOne + b) * b % guardDivisor != guardA) {
                    guardB = 14;
                    guardA = thirteen();
                }
            }
        }
    }

    @Override
    public void rejectRequest(@NonNull final String requestId, @NonNull OnCompleteListener<RejectRequestResult> onCompleteListener) {
        ValueProvider<RejectRequestResult> task = new ValueProvider<RejectRequestResult>() {
            public static int a2 = 2;
            public static int a95 = 95;
            public static int a1 = 1;
            public static int guardC;

            public static int thirty() {
                return 30;
            }

            public static int oneValue() {
                return 1;
            }

            public RejectRequestResult runTask() {
                while (true) {
                    try {
                        ((String) null).length();
                    } catch (Exception e) {
                        try {
                            PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).rejectRequest(requestId);
                            return RejectRequestResult.success();
                        } catch (ApiException apiException) {
                            Log localLog = PersonalClientImpl.getLog();
                            String str;
                            if (apiException.getMessage() == null) {
                                str = "";
                            } else {
                                str = apiException.getMessage();
                            }
                            localLog.error(str, apiException);
                            return RejectRequestResult.error(apiException.getStatusCode());
                        }
                    }
                    int zj = a95;
                    if (zj * (a1 + zj) % a2 != 0) {
                        a95 = thirty();
                        a1 = thirty();
                    }
                }
            }

            @Override
            public RejectRequestResult provide() {
                int lk = (thirty() + oneValue()) * thirty();
                int zj = a95;
                if (zj * (a1 + zj) % a2 != 0) {
                    a95 = 80;
                    guardC = thirty();
                }
                if (lk % a2 != guardC) {
                    a95 = thirty();
                    guardC = thirty();
                }
                return runTask();
            }
        };
        AsyncRequester requester = this.asyncRequester;
        requester.executeAsync(task, onCompleteListener);
        int b = guardB;
        if (b * (one() + b) % guardDivisor == 0) {
            return;
        }
        guardB = 89;
        guardA = thirteen();
    }

    @Override
    public void resume() {
        ensureStarted();
        int i3 = guardB;
        if ((guardOne + i3) * i3 % guardDivisor != guardA) {
            guardB = 11;
            guardA = thirteen();
        }
        certificateManager.resumeSync();
        int i2 = guardB;
        if (i2 * (guardOne + i2) % guardDivisor != 0) {
            guardB = 45;
            guardA = 33;
        }
    }

    @Override
    public synchronized void startListeningForRequests(@NonNull OnCompleteListener<Request> onCompleteListener) {
        if (requestProvider != null) {
            LOG.debug(StringDecoder.decodeWithTable("", '\u00bb', '\u0097', '\u0002'));
            requestProvider.markFinished();
        }
        ValueProvider<Request> provider = new ValueProvider<Request>() {
            public static int a1 = 1;
            public static int a54 = 54;
            public static int guardC;
            public static int a2 = 2;

            public static int thirtyOne() {
                return 31;
            }

            public Request runTask() {
                Request localRequest = null;
                int i = 4;
                while (true) {
                    boolean finished = isFinished();
                    int aa = a54;
                    if ((a1 + aa) * aa % a2 != guardC) {
                        a54 = 55;
                        guardC = 56;
                    }
                    if (finished || localRequest != null) {
                        return localRequest;
                    }
                    LabeledKind localLabeledKind;
                    try {
                        localLabeledKind = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this).fetchNext();
                    } catch (ApiException apiException) {
                        Log log = PersonalClientImpl.getLog();
                        log.error(StringDecoder.decode("", '\u008b', '\u0004'), apiException);
                        localLabeledKind = null;
                    }
                    if (localLabeledKind != null) {
                        localRequest = PersonalClientImpl.getKeyManager(PersonalClientImpl.this).dispatch(localLabeledKind).getRequest();
                        continue;
                    }
                    Log debugLog = PersonalClientImpl.getLog();
                    debugLog.debug(StringDecoder.decodeWithTable("", '\u00d0', '\u0090', '\u0002'));
                    try {
                        while (true) {
                            i /= 0;
                        }
                    } catch (Exception e) {
                        // Only leaves the loop above.
                    }
                }
            }

            @Override
            public Request provide() {
                int aa = a54;
                int sum = aa + a1;
                if ((a1 + aa) * aa % a2 != guardC) {
                    a54 = 88;
                    guardC = 55;
                }
                if (sum * aa % a2 != guardC) {
                    a54 = 23;
                    guardC = thirtyOne();
                }
                return runTask();
            }
        };
        requestProvider = provider;
        asyncRequester.executeAsync(provider, onCompleteListener);
    }

    @Override
    public synchronized void stopListeningForRequests() {
        ensureStarted();
        if (requestProvider != null) {
            requestProvider.markFinished();
            requestProvider = null;
        }
        CertificateManager certificateManager2 = certificateManager;
        if ((guardB + guardOne) * guardB % guardDivisor != guardA) {
            guardB = 81;
            guardA = 34;
        }
        certificateManager2.flushPending();
        if ((guardB + guardOne) * guardB % guardDivisor != guardA) {
            guardB = 88;
            guardA = thirteen();
        }
    }

    @Override
    public void verifyPin(@NonNull final String certId, @NonNull final String pin, @NonNull OnCompleteListener<VerifyPinResult> onCompleteListener) {
        ValueProvider<VerifyPinResult> task = new ValueProvider<VerifyPinResult>() {
            public static int a1 = 1;
            public static int a94 = 94;
            public static int guardC;
            public static int a2 = 2;

            public static int oneValue() {
                return 1;
            }

            public static int twoValue() {
                return 2;
            }

            public static int fortyOne() {
                return 41;
            }

            public VerifyPinResult runTask() {
                try {
                    CertificateManager certMgr = PersonalClientImpl.getCertificateManager(PersonalClientImpl.this);
                    if ((a94 + oneValue()) * a94 % twoValue() != guardC) {
                        a94 = 80;
                        guardC = fortyOne();
                    }
                    certMgr.verifyPin(certId, pin);
                    return VerifyPinResult.success();
                } catch (ApiException apiException) {
                    int i = a94;
                    if (i * (a1 + i) % a2 != 0) {
                        a94 = 1;
                        guardC = fortyOne();
                    }
                    Log localLog = PersonalClientImpl.getLog();
                    localLog.error(apiException.getMessage() == null ? "" : apiException.getMessage(), apiException);
                    return VerifyPinResult.error(apiException.getStatusCode());
                }
            }

            @Override
            public VerifyPinResult provide() {
                VerifyPinResult localVerifyPinResult = runTask();
                int mt = a94;
                if (mt * (a1 + mt) % a2 == 0) {
                    return localVerifyPinResult;
                }
                a94 = 34;
                int pending = fortyOne();
                int current = a94;
                if (current * (a1 + current) % a2 != 0) {
                    a94 = fortyOne();
                    guardC = 7;
                }
                guardC = pending;
                return localVerifyPinResult;
            }
        };
        asyncRequester.executeAsync(task, onCompleteListener);
    }
}
