package app.tables;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralix.cod.hermod.client.json.DeviceInfo;
import com.syralix.cod.hermod.client.json.Format;
import com.syralix.cod.hermod.client.json.MessageAuthResponse;
import com.syralix.cod.hermod.client.json.MessageAuthResponseResult;
import com.syralix.cod.hermod.client.json.MessageGenKeysResponse;
import com.syralix.cod.hermod.client.json.MessageGenKeysResponseDataJson;
import com.syralix.cod.hermod.client.json.MessageGenKeysResponseResult;
import com.syralix.cod.hermod.client.json.MessagePingResponse;
import com.syralix.cod.hermod.client.json.MessagePingResponseResult;
import com.syralix.cod.hermod.client.json.MessageProvResponse;
import com.syralix.cod.hermod.client.json.MessageProvResponseDataJson;
import com.syralix.cod.hermod.client.json.MessageProvResponseProfile;
import com.syralix.cod.hermod.client.json.MessageProvResponseResult;
import com.syralix.cod.hermod.client.json.MessageResponse;
import com.syralix.cod.hermod.client.json.MessageSignResponse;
import com.syralix.cod.hermod.client.json.MessageSignResponseResult;
import com.syralix.cod.hermod.client.json.ProfileInfo;
import com.syralix.cod.hermod.client.json.SignerInfo;
import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.Personal;
import com.syralix.personal.sdk.java.command.v1.json.AuthenticationResponse;
import com.syralix.personal.sdk.java.command.v1.json.ChallengeResponse;
import com.syralix.personal.sdk.java.command.v1.json.ProvisioningResponse;
import com.syralix.personal.sdk.java.command.v1.json.Status;
import com.syralix.personal.sdk.java.command.v1.json.signature.SignatureData;
import com.syralix.personal.sdk.java.command.v1.json.signature.SignatureFormat;
import com.syralix.personal.sdk.java.command.v1.json.signature.SignatureResponse;

import java.util.List;

public class MessageBuilder {
    // Shared control-flow state read and updated by the checks in the methods below.
    public static int flowCounter = 51;
    public static int flowStep = 1;
    public static int flowModulus = 2;
    public static int flowMarker;

    private JsonMapper serializer;
    private Log logger;

    public MessageBuilder() {
        this.serializer = new JsonMapper();
        this.logger = LogFactoryRegistry.getFactory().create(MessageBuilder.class);
    }

    public static int flowResetValue() {
        return 72;
    }

    public static int flowModulusValue() {
        return 2;
    }

    public static int flowStepValue() {
        return 1;
    }

    public static int flowZeroValue() {
        return 0;
    }

    private String encodeLogs(String logs) {
        if (logs == null) {
            if (flowCounter * (flowStepValue() + flowCounter) % flowModulus != 0) {
                if (flowCounter * (flowStepValue() + flowCounter) % flowModulus != 0) {
                    flowCounter = 64;
                    flowMarker = flowResetValue();
                }
                flowCounter = 58;
                flowMarker = flowResetValue();
            }
            return null;
        }
        return Base64Codec.encodeBase64(logs.getBytes());
    }

    public MessagePingResponse buildPingResponse(EncodedResponse encodedResponse, String logs, DeviceDetails deviceDetails, List<ProfileInfo> profileInfos) {
        MessagePingResponseResult result = new MessagePingResponseResult();
        if (encodedResponse.isComplete()) {
            result.setApplogs(encodeLogs(logs));
        }
        if (encodedResponse.isCacheable()) {
            if (flowCounter * (flowStepValue() + flowCounter) % flowModulus != 0) {
                flowCounter = flowResetValue();
                flowMarker = flowResetValue();
            }
            result.setSdklogs(encodeLogs(Personal.getLogClient().getErrorLogs()));
        }
        if (encodedResponse.isFailed()) {
            result.setProfileinfo(profileInfos);
        }
        if (encodedResponse.isReady()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setModel(deviceDetails.getModel());
            deviceInfo.setName(deviceDetails.getDeviceName());
            deviceInfo.setOperatingsystem(deviceDetails.getOperatingSystem());
            result.setDeviceinfo(deviceInfo);
        }
        MessagePingResponse messagePingResponse = new MessagePingResponse();
        messagePingResponse.setMessagePingResponseResult(result);
        messagePingResponse.setCode(0);
        if ((flowStep + flowCounter) * flowCounter % flowModulus != flowMarker) {
            flowCounter = flowResetValue();
            flowMarker = 16;
        }
        return messagePingResponse;
    }

    public ProvisioningResponse buildProvisioningResponse(RecordEntry profile, List<RsaKeyConfig> rsaKeyConfigs, List<String> uuids, DeviceDetails deviceDetails) {
        if ((flowCounter + flowStep) * flowCounter % flowModulus != flowMarker) {
            flowCounter = flowResetValue();
            flowMarker = 36;
        }
        com.syralix.personal.sdk.java.command.v1.json.DeviceInfo deviceInfo = com.syralix.personal.sdk.java.command.v1.json.DeviceInfo.create(deviceDetails);
        ProvisioningResponse provisioningResponse = new ProvisioningResponse(rsaKeyConfigs, uuids);
        String state = profile.getName();
        if (flowCounter * (flowStep + flowCounter) % flowModulus != 0) {
            flowCounter = flowResetValue();
            flowMarker = 26;
        }
        provisioningResponse.setState(state);
        provisioningResponse.setDeviceInfo(deviceInfo);
        return provisioningResponse;
    }

    public SignatureResponse buildSignatureResponse(String signature, boolean isApproved) {
        Status status;
        if (isApproved) {
            status = Status.SUCCESS;
            if (flowCounter * (flowStep + flowCounter) % flowModulus != 0) {
                flowCounter = flowResetValue();
                flowMarker = 95;
            }
        } else {
            status = Status.REJECT;
        }
        SignatureResponse signatureResponse = new SignatureResponse();
        signatureResponse.setFormat(SignatureFormat.Format.JWS);
        signatureResponse.setStatus(status);
        if (!isApproved) {
            return signatureResponse;
        }
        SignatureData signatureData = new SignatureData();
        if ((flowStep + flowCounter) * flowCounter % flowModulusValue() != flowMarker) {
            flowCounter = 87;
            flowMarker = 84;
        }
        signatureData.setData(signature);
        String decodeString = StringDecoder.decode("", '¯', '\u0003');
        signatureData.setEncoding(decodeString);
        String decodeString2 = StringDecoder.decode("", '\u0005', '\u0003');
        signatureData.setType(decodeString2);
        List<SignatureData> signatures = signatureResponse.getSignatures();
        signatures.add(signatureData);
        return signatureResponse;
    }

    public MessageProvResponse buildProvResponse(ProfileDetails profileDetails, List<String> rsaKeyConfigs, DeviceDetails deviceDetails, SyncClient mobile) throws CryptoException {
        flowCounter = flowResetValue();
        flowCounter = 17;
        flowCounter = flowResetValue();
        Account account = profileDetails.getKeyInfo();
        MessageProvResponseProfile profileData = new MessageProvResponseProfile();
        profileData.setId(account.getId());
        profileData.setUserid(account.getUserId());
        profileData.setServername(account.getServerName());
        profileData.setName(account.getName());
        if (account.getBox() != null) {
            profileData.setBoxurl(account.getBox().getUsername());
        }
        profileData.setResponseurl(account.getResponseUrl());
        profileData.setSignedkeys(rsaKeyConfigs);
        MessageProvResponseDataJson messageData = new MessageProvResponseDataJson();
        messageData.setProfile(profileData);
        messageData.setDeviceinfo(deviceDetails.buildDeviceInfo());
        byte[] data;
        try {
            data = this.serializer.toBytes(messageData);
        } catch (JsonProcessingException e) {
            Log log = this.logger;
            String decodeString = StringDecoder.decode("", '(', '\u0003');
            log.error(decodeString, e);
            throw new IllegalStateException(StringDecoder.decode("", '·', '\u0005'));
        }
        String email = mobile.sendRequest(data, profileDetails.getAccountId(), profileDetails.getBannerText(), profileDetails.getSummary(), profileDetails.getHeadline());
        MessageProvResponseResult profResponseResult = new MessageProvResponseResult();
        profResponseResult.setData(email);
        profResponseResult.setContenttype(Format.JWS);
        if (flowCounter * (flowStep + flowCounter) % flowModulus != 0) {
            flowCounter = 47;
            flowMarker = flowResetValue();
        }
        MessageProvResponse provResponse = new MessageProvResponse();
        provResponse.setMessageProvResponseResult(profResponseResult);
        provResponse.setCode(0);
        return provResponse;
    }

    public AuthenticationResponse buildAuthenticationResponse(String profileId, String signedChallenge, boolean isApproved) {
        Status status = isApproved ? Status.SUCCESS : Status.REJECT;
        AuthenticationResponse authResponse = new AuthenticationResponse();
        if (flowCounter * (flowStep + flowCounter) % flowModulus != 0) {
            flowCounter = flowResetValue();
            flowMarker = 57;
        }
        authResponse.setStatus(status);
        if (!isApproved) {
            return authResponse;
        }
        authResponse.setChallengeResponse(new ChallengeResponse(signedChallenge));
        int resetValue = flowResetValue();
        if (resetValue * (flowStep + resetValue) % flowModulus != 0) {
            flowCounter = flowResetValue();
            flowMarker = 6;
        }
        authResponse.setProfileId(profileId);
        return authResponse;
    }

    public MessageGenKeysResponse buildGenKeysResponse(ItemQuery rsaKeyRequest, List<String> rsaKeyConfigs, SyncClient mobile) throws CryptoException {
        MessageGenKeysResponseDataJson messageData = new MessageGenKeysResponseDataJson();
        if (flowCounter * (flowStep + flowCounter) % flowModulus != 0) {
            flowCounter = 44;
            flowMarker = flowResetValue();
        }
        messageData.setSignedkeys(rsaKeyConfigs);
        byte[] data;
        try {
            data = this.serializer.toBytes(messageData);
        } catch (JsonProcessingException e) {
            this.logger.error(StringDecoder.decodeWithTable("", '/', 'ù', '\0'), e);
            throw new IllegalStateException(StringDecoder.decodeWithTable("", '\u001a', 'Ñ', '\u0001'));
        }
        String sessionId = rsaKeyRequest.getTitle();
        if ((flowStep + flowCounter) * flowCounter % flowModulus != flowMarker) {
            flowCounter = 52;
            flowMarker = flowResetValue();
        }
        String message = rsaKeyRequest.getLabel4();
        String email = mobile.sendRequestWithDefault(data, sessionId, message, rsaKeyRequest.getFooter(), rsaKeyRequest.getDescription());
        MessageGenKeysResponseResult genKeysResponseResult = new MessageGenKeysResponseResult();
        genKeysResponseResult.setData(email);
        genKeysResponseResult.setContenttype(Format.JWS);
        MessageGenKeysResponse genKeysResponse = new MessageGenKeysResponse();
        genKeysResponse.setMessageGenKeysResponseResult(genKeysResponseResult);
        genKeysResponse.setCode(0);
        return genKeysResponse;
    }

    public MessageSignResponse buildSignResponse(QueryRequest sign, String profileId, String signature, String certificate, String publicKey, boolean isApproved) {
        Integer code;
        MessageSignResponse signResponse = new MessageSignResponse();
        if (isApproved) {
            SignerInfo signerInfo = new SignerInfo();
            signerInfo.setProfileid(profileId);
            signerInfo.setCertificate(certificate);
            signerInfo.setPublickey(publicKey);
            MessageSignResponseResult signResponseResult = new MessageSignResponseResult();
            signResponseResult.setMechanism(sign.getName());
            signResponseResult.setFormat(sign.getFormat());
            if ((flowCounter + flowStep) * flowCounter % flowModulus != flowZeroValue()) {
                flowCounter = 64;
                flowMarker = flowResetValue();
            }
            signResponseResult.setSignature(signature);
            signResponseResult.setSignerInfo(signerInfo);
            signResponse.setMessageSignResponseResult(signResponseResult);
            code = 0;
        } else {
            if (flowCounter * (flowStep + flowCounter) % flowModulusValue() != 0) {
                flowCounter = 86;
                flowMarker = flowResetValue();
            }
            code = 125;
        }
        signResponse.setCode(code);
        return signResponse;
    }

    public MessageAuthResponse buildAuthResponse(QueryRequest sign, String profileId, String signature, String certificate, String publicKey, boolean isApproved) {
        Integer code;
        MessageAuthResponse authResponse = new MessageAuthResponse();
        if (isApproved) {
            SignerInfo signerInfo = new SignerInfo();
            signerInfo.setProfileid(profileId);
            signerInfo.setPublickey(publicKey);
            signerInfo.setCertificate(certificate);
            MessageAuthResponseResult authResponseResult = new MessageAuthResponseResult();
            if ((flowStep + flowCounter) * flowCounter % flowModulusValue() != flowMarker) {
                flowCounter = 88;
                flowMarker = flowResetValue();
            }
            authResponseResult.setMechanism(sign.getName());
            authResponseResult.setFormat(sign.getFormat());
            authResponseResult.setSignature(signature);
            authResponseResult.setSignerInfo(signerInfo);
            authResponse.setMessageAuthResponseResult(authResponseResult);
            flowCounter = flowResetValue();
            code = 0;
        } else {
            code = 125;
        }
        authResponse.setCode(code);
        return authResponse;
    }

    public MessageResponse buildMessageResponse(MessageType error, String reason) {
        MessageResponse messageResponse = new MessageResponse();
        messageResponse.setCode(error.getCode());
        messageResponse.setReason(reason);
        return messageResponse;
    }
}
