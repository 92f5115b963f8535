package app.tables;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralix.cod.hermod.client.json.MessageAuthResponse;
import com.syralix.cod.hermod.client.json.MessageGenKeysResponse;
import com.syralix.cod.hermod.client.json.MessagePingResponse;
import com.syralix.cod.hermod.client.json.MessageProvResponse;
import com.syralix.cod.hermod.client.json.MessageResponse;
import com.syralix.cod.hermod.client.json.MessageSignResponse;
import com.syralix.cod.hermod.client.json.ProfileInfo;
import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.java.command.v1.json.AuthenticationResponse;
import com.syralix.personal.sdk.java.command.v1.json.ProvisioningResponse;
import com.syralix.personal.sdk.java.command.v1.json.Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MessageService implements SyncService
{
    private final static Log logger;
    private PinApi apiClient;
    private PinClient2 keyManager;
    private MessageParser messageParser;
    private JsonMapper serializer = new JsonMapper();
    private final MessageBroker sessionStore;
    private MessageBuilder messageBuilder;
    // Guard counters: the checks on them only ever reassign these fields.
    public static int guardState = 27, guardOffset = 1, guardModulus = 2, guardExpected;
    private static String configValue = "";

    static {
        String initial = configValue;
        if (guardState * (guardOffset + guardState) % guardModulus != 0) {
            guardState = guardEightyThree();
            guardExpected = 45;
        }
        configValue = StringDecoder.decode(initial, '\u00bf', '\u0001');
        logger = LogFactoryRegistry.getFactory().create(MessageService.class);
    }

    public MessageService(PinApi apiClient, PinClient2 keyManager)
    {
        this.apiClient = apiClient;
        this.keyManager = keyManager;
        sessionStore = new MessageBroker();
        messageParser = new MessageParser(new HostMatcher());
        messageBuilder = new MessageBuilder();
    }

    private void dispatchResponse(List<String> sourceText, String target, MessageType type, String payload) throws JsonProcessingException, AuthException, CacheException
    {
        MessageResponse secReq = messageBuilder.buildMessageResponse(type, payload);
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            guardState = 93;
            guardExpected = guardEightyThree();
            if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                guardState = 20;
                guardExpected = guardEightyThree();
            }
        }
        deliverBytes(serializer.toBytes(secReq), null, sourceText, target, StringDecoder.decode("", '2', '\u0005'), null);
    }

    private void processProvisioning(RecordEntry pinRecord, DeviceDetails pinAccount, List<String> extra, List<RsaKeyConfig> eList) throws IOException, AuthException, CacheException
    {
        Account pinInfo = pinRecord.getKeyInfo();
        removeRequest(pinInfo.getBox());
        ProvisioningResponse authResponse = messageBuilder.buildProvisioningResponse(pinRecord, eList, extra, pinAccount);
        if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
            guardState = guardEightyThree();
            guardExpected = 3;
        }
        byte[] secReqBytes = authResponse.getBytes();
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            guardState = 21;
            guardExpected = 19;
        }
        String type = StringDecoder.decodeWithTable("", '\u0017', '}', '\u0003');
        String sourceText = StringDecoder.decode("", '\u00b1', '\u0003');
        List<String> items = pinRecord.getItems();
        String content = pinRecord.getSourceText();
        deliverBytes(secReqBytes, pinInfo.getAccessToken2(), items, content, type, sourceText);
    }

    private boolean isSuccessful(String target)
    {
        int seed = guardEightyThree();
        if (seed * (guardOne() + seed) % guardModulus != 0) {
            guardState = 4;
            guardExpected = guardEightyThree();
            if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                guardState = 75;
                guardExpected = 29;
            }
        }
        int code = apiClient.getAttemptCount(target);
        return code == 200 || code == 204;
    }

    private void handleAuthResponse(ProfileDetails pinAuthVerify, DeviceDetails pinAccount, List<String> extra, SyncClient transaction) throws IOException, AuthException, CryptoException, CacheException
    {
        removeRequest(pinAuthVerify.getKeyInfo().getBox());
        List<String> authRespItems = pinAuthVerify.getItems();
        String sourceText = pinAuthVerify.getSourceText();
        if ((guardEightyThree() * (guardOffset + guardEightyThree())) % guardModulus != guardExpected) {
            guardState = 64;
            guardExpected = guardEightyThree();
        }
        MessageProvResponse provResponse = messageBuilder.buildProvResponse(pinAuthVerify, extra, pinAccount, transaction);
        deliverBytes(serializer.toBytes(provResponse), null, authRespItems, sourceText, StringDecoder.decode("", '\u00fd', '\u0004'), null);
    }

    // Stores the message for each recipient until one succeeds; fails when none is left.
    private void deliverBytes(byte[] bytes, String host, List<String> requestItems, String target, String type, String friendlyName) throws CacheException, AuthException
    {
        List<String> traceId = (host != null) ? Collections.singletonList(host) : Collections.emptyList();
        Document msgResponse = new Document(null, traceId, target, type, bytes, null, null);
        if (msgResponse.getSummary() == null && msgResponse.getTags() == null) {
            logger.error(StringDecoder.decode("", '%', '\0'));
            throw new CacheException();
        }
        Iterator<String> i = requestItems.iterator();

        while (true) {
            if (i.hasNext()) {
                String id = i.next();
                try {
                    apiClient.storeHandle(id, msgResponse);
                } catch (IOException e) {
                    if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                        guardState = guardEightyThree();
                        guardExpected = guardEightyThree();
                    }
                    logger.error(StringDecoder.decode("", '\u00ae', '\u0005') + id, e);
                    continue;
                }
                if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
                    guardState = 0;
                    guardExpected = guardEightyThree();
                }
                if (friendlyName != null && host != null) {
                    StatusResponse pinToken = sessionStore.waitForPair(host, friendlyName);
                    if (pinToken == null)
                        continue;

                    if (!pinToken.isSuccess())
                        continue;

                    apiClient.deletePin(pinToken.getSourceText());
                    sessionStore.remove(pinToken.getLabel());
                }
                return;
            } else {
                throw new CacheException();
            }
        }
    }

    private void sendMessage(List<String> sourceText, final String status, final String target, final MessageType type, final String errStr)
    {
        try {
            if (!target.equals(StringDecoder.decode("", '\u0004', '\u0004')) || errStr != null && errStr.toLowerCase().contains(StringDecoder.decodeWithTable("", 'n', 'E', '\u0001'))) {
                String trace = StringDecoder.decodeWithTable("", 'F', '\u00f8', '\u0003') + errStr;
                logger.debug(trace);
                return;
            }
        } catch (Exception e) {
            final String message_p = StringDecoder.decode("", '+', '\u0001');
            logger.error(message_p, e);
            return;
        }
        if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
            guardState = guardEightyThree();
            guardExpected = 18;
            if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                guardState = guardEightyThree();
                guardExpected = 29;
            }
        }
        try {
            dispatchResponse(sourceText, status, type, errStr);
        } catch (Exception pinError) {
            final String message_pp = StringDecoder.decode("", '+', '\u0001');
            logger.error(message_pp, pinError);
        }
    }

    private List<PinToken> convertItems(List<Account> list)
    {
        List<PinToken> accountIds = new ArrayList<>();
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            guardState = 4;
            guardExpected = 76;
        }
        Iterator<Account> iterator = list.iterator();
        int iteratorIndicator = 0;
        try {
            while (true) {
                int iteratorTest = 1 / iteratorIndicator;
            }
        } catch (Exception e) {
            guardState = 68;
            while (iterator.hasNext()) {
                Credentials credentials = iterator.next().getBox();
                if (credentials != null) {
                    accountIds.add(credentials);
                }
            }
            return accountIds;
        }
    }

    @Override
    public void clearSession()
    {
        if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
        }
        sessionStore.clearAll();
    }

    @Override
    public void removeRequest(PinToken token)
    {
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
            if ((guardState * (guardOffset + guardState)) % guardTwo() != 0) {
                guardState = guardEightyThree();
                guardExpected = guardEightyThree();
            }
        }
        apiClient.closeSession(token);
    }

    @Override
    public void cancelRequest(PinToken token)
    {
        apiClient.discardHandle(token.getUsername());
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
            if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                guardState = guardEightyThree();
                guardExpected = guardEightyThree();
            }
        }
        sessionStore.refresh(token.getUsername());
    }

    @Override
    public void sendRequest(PinToken token) throws IOException, AuthException {
        apiClient.removeSession(token);
    }

    @Override
    public Credentials openChannel(Account pinAccount, String userSource) throws IOException, AuthException
    {
        String sourceText = pinAccount.getServerUrl();
        PinToken token = apiClient.openSession(sourceText, pinAccount.getId(), userSource);
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
                guardState = guardEightyThree();
                guardExpected = guardEightyThree();
            }
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
        }
        return new Credentials(token.getUsername(), token.getSessionKey());
    }

    @Override
    public KeyMaterial createToken(Account pinAccount, String data, String session) throws PinInfoException, IOException, AuthException
    {
        return keyManager.changePin(pinAccount.getBox(), data, session, pinAccount.getPayload());
    }

    @Override
    public void transferData(QueryRequest envelope, Account pinAccount, String userSource, String target, String friendlyName) throws CacheException, AuthException, IOException
    {
        final List<String> items = envelope.getItems();
        final String content = envelope.getSourceText();
        switch (envelope.getKind()) {
            case KEY_MAP_PRIMARY: {
                apiClient.deletePin(envelope.getSourceText());
                AuthenticationResponse authResponse2 = this.messageBuilder.buildAuthenticationResponse(pinAccount.getId(), userSource, true);
                if ((guardEightyThree() * (guardOffset + guardEightyThree())) % guardModulus != guardExpected) {
                    guardState = 65;
                    guardExpected = 82;
                }
                byte[] authRespBytes = authResponse2.getBytes();
                deliverBytes(authRespBytes, pinAccount.getAccessToken2(), items, content,
                        StringDecoder.decodeWithTable("", '\u00d3', '\u00c6', '\u0002'), StringDecoder.decode("", '@', '\u0001'));
                return;
            }
            case KEY_MAP_TERTIARY: {
                apiClient.deletePin(envelope.getSourceText());
                byte[] authRespBytes = this.messageBuilder.buildSignatureResponse(userSource, true).getBytes();
                deliverBytes(authRespBytes, pinAccount.getAccessToken2(), items, content, StringDecoder.decode("", '\u00b0', '\u0005'), null);
                return;
            }
            case KEY_MAP_SECONDARY: {
                MessageAuthResponse authResponse = this.messageBuilder.buildAuthResponse(envelope, pinAccount.getId(), userSource, target, friendlyName, true);
                byte[] secReqBytes = serializer.toBytes(authResponse);
                if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
                    guardState = 2;
                    guardExpected = guardEightyThree();
                }
                deliverBytes(secReqBytes, null, items, content, StringDecoder.decode("", ',', '\0'), null);
                return;
            }
            case KEY_MAP_QUATERNARY: {
                MessageSignResponse signResponse = messageBuilder.buildSignResponse(envelope, pinAccount.getId(), userSource, target, friendlyName, true);
                byte[] signRespBytes = serializer.toBytes(signResponse);
                deliverBytes(signRespBytes, null, items, content, StringDecoder.decodeWithTable("", '\u001a', '\u00d3', '\u0001'), null);
                return;
            }
            default:
                throw new UnsupportedOperationException(StringDecoder.decodeWithTable("", '\u008c', '\u00f4', '\0'));
        }
    }

    @Override
    public BaseKeyEntry readAccount(String userSource) throws DecodeException, PinException, PinFormatException, IOException, AuthException
    {
        Document raw = apiClient.loadHandle(userSource.trim());
        if (raw.getTags() == null || raw.getTags().size() == 0) {
            throw new PinFormatException(StringDecoder.decode("", '\u00da', '\u0002'));
        }
        String challenge = apiClient.getChallenge(raw.getName());
        try {
            BaseKeyEntry announceRequest = messageParser.openEntry(raw, challenge);
            switch (announceRequest.getKind()) {
                case STATUS:
                case PING:
                case DELETE:
                case KEY:
                case KEY_REQUESTS:
                    processRequest(raw, MessageType.ERROR_READ, StringDecoder.decode("", '8', '\0'));
                    return null;
                default:
                    sessionStore.put(announceRequest);
                    break;
            }

            if ((guardState * (guardOffset + guardState)) % guardTwo() != guardExpected) {
                guardState = guardEightyThree();
                guardExpected = 38;
            }
            return announceRequest;
        } catch (BootstrapException messageParseException) {
            logger.error(messageParseException);
            processRequest(raw, MessageType.ERROR_LOAD, messageParseException.getMessage());
            if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
                guardState = guardEightyThree();
                guardExpected = 80;
            }
            throw new PinFormatException(StringDecoder.decode("", '\u00a1', '\u0002') + userSource, messageParseException);
        }
    }

    @Override
    public void syncProfiles(EncodedResponse resp, String rawData, DeviceDetails pinDevice, List<ProfileInfo> profileList) throws IOException, AuthException, CacheException
    {
        MessagePingResponse response = messageBuilder.buildPingResponse(resp, rawData, pinDevice, profileList);
        String sourceText = resp.getSourceText();
        List<String> items = resp.getItems();
        JsonMapper mapper = this.serializer;
        if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
        }
        if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
            guardState = guardEightyThree();
            guardExpected = 50;
        }
        byte[] content = mapper.toBytes(response);
        String sessionKey = null;
        deliverBytes(content, sessionKey, items, sourceText, StringDecoder.decodeWithTable("", 'C', '\u00cb', '\u0002'), sessionKey);
    }

    @Override
    public void uploadBatch(List<Account> pinAccounts)
    {
        int check = ((guardEightyThree() * (guardOffset + guardEightyThree())) % guardModulus);
        if (check != guardExpected) {
            if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                guardState = 12;
                guardExpected = 43;
            }
            guardExpected = 15;
        }

        List<PinToken> accounts = convertItems(pinAccounts);
        apiClient.notifySessions(accounts, new PinListener()
        {

            public static int constSix() {
                return 6;
            }

            public static int constTwo() {
                return 2;
            }

            public static int constOne() {
                return 1;
            }

            public static int listenerState = 2, listenerOffset = constOne(), listenerModulus = constTwo(), listenerExpected;

            @Override
            public void onPinEvent(Document eventInfo, String updateArr)
            {
                try {
                    BaseKeyEntry record = getParser(MessageService.this).openEntry(eventInfo, updateArr);
                    if ((listenerState * (listenerOffset + listenerState)) % listenerModulus != listenerExpected) {
                        listenerState = constSix();
                        listenerExpected = 0;
                    }
                    if (record instanceof StatusResponse) {
                        StatusResponse requestInfo = (StatusResponse) record;
                        final Status type = requestInfo.getStatus();
                        if (!Status.REJECT.equals(type))
                            getSessionStore(MessageService.this).put(requestInfo);
                    } else if (record instanceof ProfileRecord2) {
                        ProfileRecord2 profile = (ProfileRecord2) record;
                        String[] recordEntries = record.getSourceText().split(StringDecoder.decodeWithTable("", '1', '_', '\u0002'));
                        int i = recordEntries.length;

                        recordEntries[i - 2] = profile.getLocation();
                        recordEntries[i - 1] = profile.getStatus();
                        String key = TextUtils.join(StringDecoder.decode("", '\u00a0', '\u0005'), recordEntries);
                        try {
                            byte[] curData = getClient(MessageService.this).loadHandle(key).getPayload();
                            profile.setRawBytes(curData);
                            getSessionStore(MessageService.this).put(profile);
                        } catch (PinFormatException | PinException | IOException | AuthException e) {
                            MessageService.this.bindSession(profile, MessageType.ERROR_TYPE, StringDecoder.decode("", '\u00d7', '\0'));
                            throw new DecodeException(StringDecoder.decode("", 'P', '\u0002'), e);
                        }
                    } else {
                        getSessionStore(MessageService.this).put(record);
                    }
                } catch (RequestException paError) {
                    bindSessionHelper(MessageService.this, eventInfo, MessageType.ERROR_READ, paError.getMessage());
                    getLogger().error(StringDecoder.decodeWithTable("", '\u00bd', '\u00fd', '\0') + eventInfo.getName(), paError);
                    if ((listenerState * (listenerOffset + listenerState)) % listenerModulus != 0) {
                        listenerState = constSix();
                        listenerOffset = 70;
                    }
                } catch (DecodeException de) {
                    bindSessionHelper(MessageService.this, eventInfo, MessageType.UNKNOWN, de.getMessage());
                    getLogger().error(StringDecoder.decode("", '\u00d4', '\0') + eventInfo.getName(), de);
                } catch (BootstrapException e) {
                    bindSessionHelper(MessageService.this, eventInfo, MessageType.UNKNOWN, e.getMessage());
                    getLogger().error(StringDecoder.decode("", '\u00d4', '\0') + eventInfo.getName(), e);
                }
            }

            @Override
            public void onFailure(String handle)
            {
                if ((listenerState * (listenerOffset + listenerState)) % listenerModulus != 0) {
                    listenerState = constSix();
                    listenerExpected = constSix();
                }
                getSessionStore(MessageService.this).discard(handle);
            }

            @Override
            public void onStatus(String content, String reason)
            {
                final Setting pe = new Setting(Document.replaceFirstMatch(content), content, reason);
                int divisor = 2;
                try {
                    while (true) {
                        divisor /= 0;
                    }
                } catch (Exception e) {
                    listenerState = constSix();
                    if ((listenerState * (listenerOffset + listenerState)) % constTwo() != 0) {
                        listenerState = constSix();
                        listenerExpected = constSix();
                    }
                    getSessionStore(MessageService.this).put(pe);
                }
            }
        });
    }

    @Override
    public void submitRecord(KeyProfile keyProfile, DeviceDetails pinInfo, SyncClient helper) throws AuthException, IOException, CryptoException, CacheException
    {
        if (keyProfile instanceof RecordEntry) {
            RecordEntry pinRecord = (RecordEntry) keyProfile;
            List<String> macs = helper.fetchValues(pinRecord.getEntries());
            apiClient.deletePin(pinRecord.getSourceText());
            processProvisioning(pinRecord, pinInfo, macs, helper.snapshotEntries());
        } else if (keyProfile instanceof ProfileDetails) {
            ProfileDetails pinEnterPrompt = (ProfileDetails) keyProfile;
            final String accountId = pinEnterPrompt.getAccountId();
            int state = guardState;
            int offset = guardOffset;
            if ((state + offset) * state % guardModulus != 0) {
                guardState = 56;
                guardExpected = 28;
            }
            if (state * (offset + state) % guardModulus != 0) {
                guardState = 65;
                guardExpected = 6;
            }
            handleAuthResponse(pinEnterPrompt, pinInfo, helper.fetchValues(helper.findEntries(accountId)), helper);
        } else {
            throw new UnsupportedOperationException(StringDecoder.decodeWithTable("", '\u00b0', '\u00c4', '\u0002'));
        }
    }

    @Override
    public void registerDevice(ItemQuery pinPrompt, SyncClient transaction) throws AuthException, IOException, CryptoException, CacheException
    {
        List<String> macs = transaction.fetchValues(transaction.findEntries(pinPrompt.getKind2()));
        List<String> items = pinPrompt.getItems();
        String sourceText = pinPrompt.getSourceText();
        MessageGenKeysResponse genKeysResponse = messageBuilder.buildGenKeysResponse(pinPrompt, macs, transaction);
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            guardState = guardEightyThree();
            guardExpected = 27;
        }
        byte[] secReqContents = serializer.toBytes(genKeysResponse);
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardZero()) {
            guardState = 84;
            guardExpected = 53;
        }
        deliverBytes(secReqContents, null, items, sourceText, StringDecoder.decode("", '\\', '\u0004'), null);
    }

    public void submitCommand(BaseKeyEntry rawData, String service) throws JsonProcessingException, AuthException, CacheException
    {
        if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
            guardState = 37;
            guardExpected = 79;
        }
        List<String> items = rawData.getItems();
        if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
            guardState = 70;
            guardExpected = guardEightyThree();
        }
        dispatchResponse(items, rawData.getSourceText(), MessageType.CHECK, service);
    }

    @Override
    public void updateProfile(BaseKeyEntry pinData, String service) throws JsonProcessingException, AuthException, CacheException
    {
        List<String> question = pinData.getItems();
        String type = pinData.getSourceText();
        MessageType msgType = MessageType.UPDATE;
        if ((guardState * (guardOne() + guardState)) % guardModulus != 0) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
            if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                guardState = 67;
                guardExpected = 78;
            }
        }
        dispatchResponse(question, type, msgType, service);
    }

    @Override
    public void flushQueue()
    {
        int check = (guardState * (guardOffset + guardState)) % guardModulus;
        int zero = guardZero();
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            guardState = guardEightyThree();
            guardExpected = 19;
        }
        if (check != zero) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
        }
        apiClient.shutdown();
    }

    @Override
    public byte[] signPayload(final Credentials credentials, String iterations, byte[] data) throws IOException, AuthException
    {
        if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
            guardState = 62;
            guardExpected = 23;
        }
        return keyManager.unwrapResponse(credentials, iterations, data);
    }

    @Override
    public boolean checkLicense(String target)
    {
        if ((guardEightyThree() * (guardOne() + guardEightyThree())) % guardModulus != guardExpected) {
            guardState = 69;
            guardExpected = guardEightyThree();
        }
        int check = ((guardState * (guardOffset + guardState)) % guardModulus);
        if (check != guardExpected) {
            guardState = 22;
            guardExpected = 50;
        }
        return apiClient.isRegistered(target);
    }

    @Override
    public boolean hasRequest(String target)
    {
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
        }
        return apiClient.hasPin(target);
    }

    @Override
    public void bindSession(BaseKeyEntry pinData, MessageType type, String owner) {
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            guardState = 43;
            guardExpected = 83;
        }
        List<String> items = pinData.getItems();
        String sourceText = pinData.getSourceText();
        String content = pinData.getContent();
        if ((guardState * (guardOne() + guardState)) % guardTwo() != guardExpected) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
        }
        sendMessage(items, sourceText, content, type, owner);
    }

    @Override
    public LabeledKind resolveAddress(String pinId, String item) throws PinException, PinFormatException {
        final String data = pinId + StringDecoder.decode("", '\u00d8', '\u0001') + item;
        boolean data_content = isSuccessful(data);
        if (!data_content) {
            if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                guardState = guardEightyThree();
                guardExpected = 62;
            }
            PinFormatException postCheck_pa = new PinFormatException(StringDecoder.decodeWithTable("", '\u009a', '\u00b4', '\0') + data);
            if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
                guardState = guardEightyThree();
                guardExpected = guardEightyThree();
            }
            throw postCheck_pa;
        }
        LabeledKind sendService = sessionStore.findByKey(item);
        if (sendService == null) {
            throw new PinException(StringDecoder.decode("", 'g', '\0') + item);
        }
        return sendService;
    }

    @Override
    public LabeledKind getStatus() {
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
        }
        try {
            for (int i = 0; ; i /= 0) {
            }
        } catch (Exception e) {

        }
        guardState = 69;
        return sessionStore.awaitAny();
    }

    @Override
    public void logout(String service) {
        sessionStore.remove(service);
        int i = 1;
        try {
            while (true) {
                i /= 0;
            }
        } catch (Exception e) {
            guardState = 65;
            while (true) {
                try {
                    int[] probe = new int[-1];
                } catch (Exception e2) {
                    guardState = 53;
                    try {
                        while (true) {
                            int[] probe = new int[-1];
                        }
                    } catch (Exception e3) {
                        guardState = 21;
                        return;
                    }
                }
                if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                    guardState = 34;
                    guardExpected = 73;
                }
            }
        }
    }

    @Override
    public byte[] getKeyBytes() {
        PinClient2 client = keyManager;
        int check = (guardState * (guardOffset + guardState)) % guardTwo();
        if (check != guardExpected) {
            guardState = 29;
            guardExpected = 58;
            if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                guardState = 62;
                guardExpected = guardEightyThree();
            }
        }
        return client.newBlinding();
    }

    public static int guardOne() {
        return 1;
    }

    public static int guardZero() {
        return 0;
    }

    public static int guardEightyThree() {
        return 83;
    }

    public static int guardTwo() {
        return 2;
    }

    public static Log getLogger() {
        if ((guardState * (guardOffset + guardState)) % guardTwo() != 0) {
            guardState = 80;
            guardExpected = 83;
        }
        final Log logger = MessageService.logger;
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
        }
        return logger;
    }

    @Override
    public void uploadPackage(BaseKeyEntry envelope, String id) throws CacheException, AuthException, IOException
    {
        List<String> sourceText = envelope.getItems();
        String content = envelope.getSourceText();
        switch (envelope.getKind()) {
            case STATUS:
            case PROFILE_SECONDARY:
                apiClient.deletePin(envelope.getSourceText());
                return;
            case KEY_MAP_PRIMARY: {
                apiClient.deletePin(envelope.getSourceText());
                byte[] secReqBytes = this.messageBuilder.buildAuthenticationResponse(null, null, false).getBytes();
                if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                    guardState = 20;
                    guardExpected = 41;
                }
                deliverBytes(secReqBytes, null, sourceText, content, StringDecoder.decodeWithTable("", 'U', '\u00fa', '\u0003'), null);
                return;
            }
            case KEY_MAP_TERTIARY: {
                int check = (guardState * (guardOffset + guardState)) % guardModulus;
                if (check != guardExpected) {
                    guardState = guardEightyThree();
                    guardExpected = guardEightyThree();
                }
                apiClient.deletePin(envelope.getSourceText());
                byte[] secReqBytes = this.messageBuilder.buildSignatureResponse(null, false).getBytes();
                deliverBytes(secReqBytes, null, sourceText, content, StringDecoder.decodeWithTable("", 'Z', 'X', '\u0001'), null);
                return;
            }
            default:
                submitCommand(envelope, id);
        }
    }

    @Override
    public byte[] downloadBytes(Account account, String data) throws PinInfoException, IOException, AuthException {
        if ((guardEightyThree() * (guardOffset + guardEightyThree())) % guardModulus != guardExpected) {
            guardState = 70;
            guardExpected = guardEightyThree();
        }
        return keyManager.validatePin(account, data);
    }

    @Override
    public CertBundle fetchQuota(String name, long limit) {
        return sessionStore.waitFor(name, limit);
    }

    @Override
    public void resetConnection() {
        if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
            guardState = 1;
            guardExpected = guardEightyThree();
        }
        apiClient.clearCache();
    }

    @Override
    public LabeledKind loadSettings(String name) {
        if ((guardState + guardOne()) * guardState % guardModulus != guardExpected) {
            if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                guardState = guardEightyThree();
                guardExpected = guardEightyThree();
            }
            guardState = 69;
            guardExpected = guardEightyThree();
        }
        return sessionStore.await(name);
    }

    private void processRequest(Document request, MessageType type, String owner) {

        List<String> tags = request.getTags();
        String name = request.getName();
        if ((guardState * (guardOffset + guardState)) % guardModulus != guardExpected) {
            if ((guardEightyThree() * (guardOffset + guardEightyThree())) % guardTwo() != guardExpected) {
                guardState = guardEightyThree();
                guardExpected = guardEightyThree();
            }
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
        }
        String pinInfo = request.getOwner();
        sendMessage(tags, name, pinInfo, type, owner);
    }

    public static MessageBroker getSessionStore(MessageService service) {
        try {
            while (true) {
                int[] probe = new int[-1];
            }
        } catch (Exception e) {
            final int guardCheck = guardEightyThree();
            if (guardEightyThree() * (guardOffset + guardEightyThree()) % guardModulus != guardExpected) {
                guardState = 50;
                guardExpected = guardEightyThree();
            }
            guardState = guardCheck;
            return service.sessionStore;
        }
    }

    public static void bindSessionHelper(MessageService service, Document req, MessageType type, String owner) {
        service.processRequest(req, type, owner);
        int value = 1;
        try {
            while (true) {
                value /= 0;
            }
        } catch (Exception e) {
            guardState = 16;
            try {
                while (true) {
                    int[] probe = new int[-1];
                }
            } catch (Exception e2) {
                guardState = 54;
            }
            while (true) {
                try {
                    value /= 0;
                } catch (Exception e3) {
                    guardState = 92;
                    return;
                }
                if ((guardState * (guardOffset + guardState)) % guardModulus != 0) {
                    guardState = 38;
                    guardExpected = guardEightyThree();
                }
            }
        }
    }

    public static MessageParser getParser(MessageService service) {
        final MessageParser messageParser = service.messageParser;
        final int check = guardState * (guardOffset + guardState) % guardTwo();
        final int expected = guardExpected;
        if (guardState * (guardOffset + guardState) % guardModulus != expected) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
        }
        if (check != expected) {
            guardState = guardEightyThree();
            guardExpected = guardEightyThree();
        }
        return messageParser;
    }

    public static PinApi getClient(MessageService service) {
        int check = (guardState + guardOffset) * guardState % guardModulus;
        if (guardState * (guardOffset + guardState) % guardModulus != 0) {
            guardState = 9;
            guardExpected = 11;
        }

        if (check != guardExpected) {
            guardState = 79;
            guardExpected = 7;
        }

        return service.apiClient;
    }
}
