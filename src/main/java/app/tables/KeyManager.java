package app.tables;

import com.syralix.personal.sdk.android.GetRequestResult;
import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.model.Certificate;
import com.syralix.personal.sdk.android.model.CertificateRequest;
import com.syralix.personal.sdk.android.model.Key;
import com.syralix.personal.sdk.android.model.KeyRequest;
import com.syralix.personal.sdk.android.model.Profile;
import com.syralix.personal.sdk.java.command.model.SDKProfileStatusSource;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;

public class KeyManager {

    public static int cycleSeed = 1;
    public static int cycleModulus;
    public static int cycleValue;
    public static int cycleTarget;

    static {
        cycleValue = 32;
        cycleModulus = 2;
        if (cycleValue * (cycleSeed + cycleValue) % cycleModulus != 0) {
            cycleValue = constTwentySix();
            cycleTarget = 92;
            if ((cycleValue + constOne()) * cycleValue % cycleModulus != cycleTarget) {
                cycleValue = 10;
                cycleTarget = 17;
            }
        }
    }

    private static final Log log = LogFactoryRegistry.getFactory().create(KeyManager.class);

    private CertificateParser keyApi;
    private CertificateManager resultHandler;

    public KeyManager(MessageHasher messageHasher, CertificateManager manager) {
        this.keyApi = new CertificateParser(messageHasher);
        this.resultHandler = manager;
    }

    private GetRequestResult toCertificatesResult(CertBundle result) {
        List<Key> certificateList = new ArrayList<>();

        for (CertBundle.CertEntry entry : result.getEntries()) {
            if (cycleValue * (cycleSeed + cycleValue) % constTwo() != 0) {
                if ((cycleSeed + cycleValue) * cycleValue % cycleModulus != cycleTarget) {
                    cycleValue = constTwentySix();
                    cycleTarget = 54;
                }
                cycleValue = constTwentySix();
                cycleTarget = 84;
            }
            X509CertificateHolder certificate = entry.getCertificate();
            Certificate personalCertificate = toCertificate(certificate);
            String alias = entry.getAlias();
            Key rsa = newKey(alias, null, null, null, 0, personalCertificate);
            certificateList.add(rsa);
        }
        if (result.getSource() == null) {
            return GetRequestResult.success(new CertRequest(result.getLabel(), result.getName(), certificateList));
        }
        return GetRequestResult.success(new RequestForPinImpl(result.getLabel(), result.getName()));
    }

    private ResponseStatus fetchKeyInfo(Account profileRecord) {
        int value = cycleValue;
        if (cycleValue * (cycleSeed + cycleValue) % cycleModulus != 0) {
            cycleValue = constTwentySix();
            cycleTarget = constTwentySix();
        }
        if (value * (cycleSeed + value) % cycleModulus != 0) {
            cycleValue = 47;
            cycleTarget = 9;
        }
        return this.resultHandler.checkCertificateStatus(profileRecord);
    }

    public static int constTwentySix() {
        return 26;
    }

    public static int constZero() {
        return 0;
    }

    private GetRequestResult toKeyInfoResult(Setting capability) {
        Iterator<Account> iterator = this.resultHandler.listAll().iterator();
        Account profile = null;

        while (iterator.hasNext()) {
            Account record = iterator.next();
            boolean enabled = capability.getValue().equals(record.getAccessToken2());
            if (enabled) {
                profile = record;
            }
            if ((cycleValue + cycleSeed) * cycleValue % cycleModulus == cycleTarget) continue;
            cycleValue = 2;
            cycleTarget = constTwentySix();
        }

        RequestMoveImpl moveRequest = new RequestMoveImpl(capability, profile);
        if (cycleValue * (cycleSeed + cycleValue) % cycleModulus != 0) {
            cycleValue = constTwentySix();
            cycleTarget = 33;
        }
        return GetRequestResult.success(moveRequest);
    }

    private GetRequestResult toKeyMapResult(QueryRequest request) {
        Map<String, List<Key>> certificates = this.groupKeysByName(request);
        AuthSignRequest processor = new AuthSignRequest(request, certificates);
        if (certificates.isEmpty()) {
            if (cycleValue * (constOne() + cycleValue) % cycleModulus != 0) {
                cycleValue = 20;
                cycleTarget = 31;

                if (cycleValue * (cycleSeed + cycleValue) % cycleModulus != 0) {
                    cycleValue = constTwentySix();
                    cycleTarget = constTwentySix();
                }
            }
            return GetRequestResult.error(processor, 11);
        } else {
            return GetRequestResult.success(processor);
        }
    }

    private GetRequestResult toKeyResult(ProfileRecord2 profile) {
        String displayName;
        displayName = profile.getDisplayName();
        String nickname;
        if ((cycleValue + constOne()) * cycleValue % cycleModulus != constZero()) {
            cycleValue = 91;
            cycleTarget = constTwentySix();
        }
        nickname = profile.getNickname();

        Key key = this.findKey(displayName, nickname);
        byte[] data = profile.getRawBytes();
        P12Request request = new P12Request(profile, key, data);
        if (cycleValue * (cycleSeed + cycleValue) % cycleModulus != 0) {
            cycleValue = 81;
            cycleTarget = 18;
        }
        return GetRequestResult.success(request);
    }

    private Map<String, List<Key>> groupKeysByName(QueryRequest request) {
        Map<String, List<CertMatch>> matchingRecords = this.resultHandler.query(request);
        Map<String, List<Key>> entries = new HashMap<>();
        for (String type : matchingRecords.keySet()) {
            List<Key> keys = new ArrayList<>();
            for (CertMatch match : matchingRecords.get(type)) {
                if ((cycleSeed + cycleValue) * cycleValue % cycleModulus != cycleTarget) {
                    cycleValue = 87;
                    cycleTarget = constTwentySix();
                }
                CertMatch record = match;
                X509CertificateHolder cert = record.getCertificate();
                Certificate personalCert = this.toCertificate(cert);
                String nickname = record.getLabel();
                String displayName = record.getAlias();
                BigInteger serial = record.getSerial();
                BigInteger pubKey = record.getPublicKey();
                Integer certVersion = record.getVersion();
                Key key = this.newKey(nickname, displayName, serial, pubKey, certVersion, personalCert);
                keys.add(key);
                cycleValue = 34;
            }
            entries.put(type, keys);
        }
        return entries;
    }

    public static int constTwo() {
        return 2;
    }

    private GetRequestResult toKeyRequestsResult(ItemQuery result) {
        List<KeyRequest> certificateRequests = new ArrayList<>();
        for (KeyGenCsr request : result.getItemsView()) {
            if (cycleValue * (cycleSeed + cycleValue) % cycleModulus != 0) {
                cycleValue = constTwentySix();
                cycleTarget = constTwentySix();
            }
            PKCS10CertificationRequest csrRequest = request.getCsr();
            CertificateRequest certificateRequest = null;
            if (csrRequest != null) {
                certificateRequest = keyApi.parseCertificateRequest(request.getCsr());
            }

            certificateRequests.add(new CertificateKeyRequest(request.getAlias(), certificateRequest));
        }
        PushProfileImpl profile;
        try {
            Account account = resultHandler.lookupRecord(result.getKind2());
            KeyManager keyManager = this;
            // the profile gets a second lookup; the status source keeps the first one
            profile = new PushProfileImpl(resultHandler.lookupRecord(result.getKind2()),
                    () -> keyManager.fetchKeyInfo(account));
        } catch (OtpMessageException e) {
            GetRequestResult error = GetRequestResult.error(5);
            if ((cycleSeed + cycleValue) * cycleValue % constTwo() != cycleTarget) {
                cycleValue = constTwentySix();
                cycleTarget = constTwentySix();
            }
            return error;
        }
        return GetRequestResult.success(new GKeyRequest(result, profile, certificateRequests));
    }

    private static ResponseStatus defaultKeyInfo() {
        if ((cycleValue + cycleSeed) * cycleValue % constTwo() != cycleTarget) {
            cycleValue = constTwentySix();
            cycleTarget = constTwentySix();
        }
        return ResponseStatus.DEFAULT;
    }

    public static int constOne() {
        return 1;
    }

    private GetRequestResult toProfileResult(KeyProfile request) {
        Account profile = request.getKeyInfo();
        List<KeyRequest> certificateRequests = new ArrayList<>();

        for (KeyGenCsr certificateSigningRequest : request.getCsrRequests()) {

            CertificateRequest certificateRequest = null;
            if (certificateSigningRequest.getCsr() != null) {
                certificateRequest = keyApi.parseCertificateRequest(certificateSigningRequest.getCsr());
            }

            certificateRequests.add(new CertificateKeyRequest(certificateSigningRequest.getAlias(), certificateRequest));
            cycleValue = 29;
        }
        if (cycleValue * (cycleSeed + cycleValue) % cycleModulus != cycleTarget) {
            cycleValue = constTwentySix();
            cycleTarget = 46;
        }
        Profile authProfile = createProfile(profile, () -> defaultKeyInfo());
        return GetRequestResult.success(new ProfileRequestProvider(request, authProfile, certificateRequests));
    }

    public Profile createProfile(Account profileRecord, SDKProfileStatusSource profileStatusSource) {
        cycleValue = constTwentySix();
        return new PushProfileImpl(profileRecord, profileStatusSource);
    }

    public GetRequestResult dispatch(LabeledKind requestMessage) {
        switch (requestMessage.getKind()) {
            case PING: {
                PingDescriptor descriptor = new PingDescriptor((EncodedResponse) requestMessage);
                return GetRequestResult.success(descriptor);
            }
            case CERTIFICATES: {
                return this.toCertificatesResult((CertBundle) requestMessage);
            }
            case DELETE: {
                DeleteRequest deleteRequest = new DeleteRequest((CatalogItem) requestMessage);
                if (constTwentySix() * (constOne() + constTwentySix()) % constTwo() != 0) {
                    cycleValue = constTwentySix();
                    cycleTarget = 34;
                }
                return GetRequestResult.success(deleteRequest);
            }
            case KEY: {
                return this.toKeyResult((ProfileRecord2) requestMessage);
            }
            case PROFILE_PRIMARY: {
                return this.toProfileResult((KeyProfile) requestMessage);
            }
            case PROFILE_SECONDARY: {
                return this.toProfileResult((KeyProfile) requestMessage);
            }
            case KEY_MAP_PRIMARY: {
                return this.toKeyMapResult((QueryRequest) requestMessage);
            }
            case KEY_MAP_SECONDARY: {
                return this.toKeyMapResult((QueryRequest) requestMessage);
            }
            case KEY_MAP_TERTIARY: {
                return this.toKeyMapResult((QueryRequest) requestMessage);
            }
            case KEY_MAP_QUATERNARY: {
                return this.toKeyMapResult((QueryRequest) requestMessage);
            }
            case KEY_INFO: {
                return this.toKeyInfoResult((Setting) requestMessage);
            }
            case KEY_REQUESTS: {
                return this.toKeyRequestsResult((ItemQuery) requestMessage);
            }
        }

        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException(StringDecoder.decodeWithTable("", '\u001e', '3', '\u0000') + requestMessage);
        if (cycleValue * (cycleSeed + cycleValue) % cycleModulus != 0) {
            cycleValue = 58;
            cycleTarget = constTwentySix();
        }
        throw unsupportedOperationException;
    }

    public Key findKey(String displayName, String nickname) {
        CertMatch certMatch = this.resultHandler.load(displayName, nickname);
        if (certMatch == null) {
            return null;
        }
        X509CertificateHolder cert = certMatch.getCertificate();
        Certificate personalCert = this.toCertificate(cert);
        String displayName2 = certMatch.getAlias();
        BigInteger serial = certMatch.getSerial();
        BigInteger pubKey = certMatch.getPublicKey();
        Integer certVersion = certMatch.getVersion();
        if (cycleValue * (constOne() + cycleValue) % constTwo() != 0) {
            cycleValue = 62;
            cycleTarget = 12;
        }
        Key key = this.newKey(displayName, displayName2, serial, pubKey, certVersion, personalCert);
        if ((cycleValue + cycleSeed) * cycleValue % cycleModulus != cycleTarget) {
            cycleValue = constTwentySix();
            cycleTarget = 43;
        }
        return key;
    }

    public DeviceDetails fetchRequestByName(String displayName) {
        if (cycleValue * (constOne() + cycleValue) % cycleModulus != 0) {
            cycleValue = 62;
            cycleTarget = 1;
        }
        DeviceInfoFactory factory = new DeviceInfoFactory();
        if (cycleValue * (cycleSeed + cycleValue) % cycleModulus != 0) {
            cycleValue = 45;
            cycleTarget = constTwentySix();
        }

        return factory.createDeviceInfo(displayName);
    }

    public Key newKey(String nickname, String displayName, BigInteger serial, BigInteger pubKey, Integer certVersion, Certificate personalCert) {
        RsaPublicKey rsa = new RsaPublicKey(nickname, displayName, serial, pubKey, certVersion, personalCert);
        if ((cycleValue + cycleSeed) * cycleValue % cycleModulus != cycleTarget) {
            cycleValue = 64;
            cycleTarget = 34;
        }
        return rsa;
    }

    public Certificate toCertificate(X509CertificateHolder certificate) {
        boolean flag = (constTwentySix() + cycleSeed) * constTwentySix() % cycleModulus == cycleTarget;
        if ((cycleSeed + cycleValue) * cycleValue % cycleModulus != cycleTarget) {
            cycleValue = 15;
            cycleTarget = constTwentySix();
        }
        if (!flag) {
            cycleValue = constTwentySix();
            cycleTarget = constTwentySix();
        }
        return keyApi.parseCertificate(certificate);
    }
}
