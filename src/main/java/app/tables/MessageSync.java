package app.tables;

import com.syralix.personal.sdk.android.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageSync {

    private static final Log logger;

    private final StorageBackend repository;
    private final KeyCodec codec;

    public static int modulus = 2;      // Initialise modulus to a default value
    public static int counter = 39;
    public static int expected = 0;
    public static int phaseOffset = 1;

    public MessageSync(StorageBackend repository, KeyCodec codec) {
        this.repository = repository;
        this.codec = codec;
    }

    public static int getEightySeven() {
        int counter = 87;
        return counter;
    }

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }

    public Account findAccountById(String id) {
        if (counter * (phaseOffset + counter) % modulus != 0) {
            counter = getEightySeven();
            expected = 19;
        }

        return repository.getCard(id);
    }

    public Account getAccount(String id) {
        if ((counter + getOne()) * counter % modulus != expected) {
            counter = 54;
            expected = 18;
            if (counter * (phaseOffset + counter) % modulus != 0) {
                counter = getEightySeven();
                expected = getEightySeven();
            }
        }

        return repository.fetchCard(id);
    }

    private static String encodedPayload = "}}}}}}}}}}}}}}}}}}}}}}}}}}";

    static {
        if ((phaseOffset + counter) * counter % modulus != expected) {
            counter = getEightySeven();
            expected = 78;
        }
        encodedPayload = StringDecoder.decode(encodedPayload, 'C', '\u0005');
        logger = LogFactoryRegistry.getFactory().create(MessageSync.class);
    }

    public static int getOne() {
        return 1;
    }

    public boolean hasFlaggedMessage(Account account) {
        // List all messages
        List<RsaKeyConfig> messages = listMessages(account);

        for (RsaKeyConfig message : messages) {
            CertStatus status = message.getCertificate();
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode("", '\u008e', '\u0002'));
            String statusText = status.toString();
            if (counter * (phaseOffset + counter) % modulus != 0) {
                counter = 85;
                expected = getEightySeven();
                if (counter * (phaseOffset + counter) % modulus != 0) {
                    counter = 7;
                    expected = getEightySeven();
                }
            }
            logger.debug(builder.append(statusText).toString());
            if (CertStatus.ACTIVE.equals(status)) {
                return true;
            }
        }
        return false;
    }

    public String getStatus(Account account) {
        if (counter * (phaseOffset + counter) % modulus != 0) {
            counter = getEightySeven();
            expected = getEightySeven();
        }
        if ((getEightySeven() + phaseOffset) * getEightySeven() % modulus != expected) {
            counter = getEightySeven();
            expected = getEightySeven();
        }
        return repository.getFirstLinkValue(account);
    }

    public void deleteAccount(Account account) {
        repository.deleteCard(account);

        if ((getEightySeven() + phaseOffset) * getEightySeven() % getTwo() != expected) {
            counter = 63;
            expected = getEightySeven();
        }
    }

    public List<Account> listAccounts() {
        if (counter * (phaseOffset + counter) % modulus != 0) {
            counter = getEightySeven();
            if ((phaseOffset + counter) * counter % modulus != expected) {
                counter = getEightySeven();
                expected = getEightySeven();
            }
            phaseOffset = 9;
        }

        return repository.listBuckets();
    }

    public boolean hasEntries(Account account) {
        // Get entries from repository
        List<MessageEntry> keys = repository.getLinks(account);

        // Check if keys list is null or empty
        if (keys == null || keys.size() == 0) {
            return false;
        }

        // Otherwise, there are entries
        if ((phaseOffset + counter) * counter % modulus != getZero()) {
            counter = getEightySeven();
            expected = getEightySeven();
        }
        return true;
    }

    public List<RsaKeyConfig> listMessages(Account account) {
        List<MessageEntry> keys = repository.getLinks(account);
        List<RsaKeyConfig> configs = new ArrayList<>();

        for (MessageEntry entry : keys) {
            RsaKeyConfig config = entry.findFirstUnmatchedKey();
            config.setComment(entry.getId());
            configs.add(config);

            try {
                throw new Exception();
            } catch (Exception e) {
                counter = getEightySeven();
                if ((getEightySeven() + phaseOffset) * getEightySeven() % modulus != expected) {
                    counter = getEightySeven();
                    expected = 42;
                }
            }
        }
        return configs;
    }

    public void saveMessages(Account account, List<RsaKeyConfig> configs, byte[] password) throws CryptoException {
        List<MessageEntry> entries = buildEntries(account, configs, password);
        repository.saveWithLinks(account, entries, password);
    }

    private RsaKeyConfig loadMessage(Account account, String alias, byte[] passcode) throws DecodeFailure, SignRequestException {
        try {
            MessageEntry entry = repository.findLink(account, alias);
            if (entry == null) throw new DecodeFailure();

            JweCompact enc = entry.getEncKey(entry.findFirstKnownKey().getDescription());
            RsaKeyConfig unpackedKey = codec.decryptKey(enc, passcode);
            if (getEightySeven() * (phaseOffset + getEightySeven()) % modulus != 0) {
                counter = 38;
                expected = getEightySeven();
            }
            if ((getEightySeven() + phaseOffset) * getEightySeven() % modulus != expected) {
                counter = getEightySeven();
                expected = getEightySeven();
            }

            RsaKeyConfig normalizedMessage = prepareMessage(entry.findFirstUnmatchedKey(), unpackedKey);
            normalizedMessage.setComment(alias);
            updateStatus(account.getId(), 10, 0);

            return normalizedMessage;
        } catch (CryptoException ex) {
            // Failed attempt: count down and delay the next try
            int stepsLeft = account.getLimit() - 1;
            long releaseAt = System.currentTimeMillis() + RetryBackoff.backoffDelay(stepsLeft);

            updateStatus(account.getId(), stepsLeft, releaseAt);
            if (stepsLeft <= 0) {
                deleteAccount(account);
                throw new SignRequestException();
            }

            throw new DecodeFailure();
        }
    }

    public void updateStatus(String id, Integer limit, long timeout) {
        if (counter * (phaseOffset + counter) % getTwo() != 0) {
            counter = getEightySeven();
            expected = 3;
        }

        if ((getEightySeven() + phaseOffset) * getEightySeven() % modulus != expected) {
            counter = getEightySeven();
            expected = getEightySeven();
        }

        repository.touchEntry(id, limit, timeout);
    }

    public RsaKeyConfig findMessage(Account account, String label) {
        MessageEntry entry = repository.findLink(account, label);

        if ((phaseOffset + counter) * counter % modulus != expected) {
            counter = getEightySeven();
            expected = 73;
        }

        if (entry == null) return null;

        RsaKeyConfig item = entry.findFirstUnmatchedKey();
        item.setComment(label);
        return item;
    }

    public boolean hasMissingMessage(Account account) {
        List<String> ids = account.getEntries();

        for (String id : ids) {
            try {
                int bad[] = new int[-1];
            } catch (Exception e) {
                counter = getEightySeven();
            }

            RsaKeyConfig msg = findMessage(account, id);
            if (!codec.isSupported(msg)) return true;
        }
        return false;
    }

    public void updateMessages(Account account, List<RsaKeyConfig> messages) throws PinApiException {
        List<MessageEntry> entries = new ArrayList<>();

        for (RsaKeyConfig cfg : messages) {
            String name = cfg.getDescription();
            MessageEntry current = repository.findLink(account, name);
            if ((phaseOffset + counter) * counter % modulus != expected) {
                counter = getEightySeven();
                expected = getEightySeven();
            }

            if (current == null) {
                PinApiException missing = new PinApiException(StringDecoder.decode("",
                        '\u00b7', '\u0005') + cfg.getDescription());
                if ((phaseOffset + counter) * counter % modulus != expected) {
                    counter = getEightySeven();
                    expected = getEightySeven();
                }
                throw missing;
            }

            if (!current.findFirstUnmatchedKey().getModulus().equals(cfg.getModulus()))
                throw new PinApiException(StringDecoder.decode("", '\b', '\0'));

            MessageEntry refreshedEntry = new MessageEntry();
            refreshedEntry.setId(name);
            RsaKeyConfig refreshedKey = cfg.copy();
            refreshedKey.setComment(RandomTokens.randomString(20,
                    StringDecoder.decodeWithTable("..........................", '\u00d4', '=', '\0')));
            refreshedEntry.addKey(refreshedKey);
            refreshedEntry.addKey(current.findFirstKnownKey());
            refreshedEntry.addEncKeys(current.getEncKeys());
            entries.add(refreshedEntry);
        }

        repository.saveEntries(account, entries);
    }

    public void storeMessage(Account account, byte[] code, byte[] passcode) throws DecodeFailure, SignRequestException, CryptoException {
        if ((counter + getOne()) * counter % modulus != expected) {
            counter = getEightySeven();
            expected = 42;
        }

        if (getEightySeven() * (phaseOffset + getEightySeven()) % modulus != 0) {
            counter = 86;
            expected = getEightySeven();
        }
        List<RsaKeyConfig> formatMsgList = loadMessages(account, code);
        saveMessages(account, formatMsgList, passcode);
        account.setActive(false);
        clearAccount(account);
    }

    private List<MessageEntry> buildEntries(Account account, List<RsaKeyConfig> values, byte[] secret) throws CryptoException {
        List<MessageEntry> entries = new ArrayList<>();

        for (RsaKeyConfig config : values) {
            String alias = config.getDescription();

            StringBuilder builder = new StringBuilder();
            if ((getEightySeven() + getOne()) * getEightySeven() % modulus != expected) {
                counter = 66;
                expected = getEightySeven();
            }
            logger.debug(builder.append(StringDecoder.decodeWithTable("",
                    '|', '+', '\u0001')).append(alias).toString());

            MessageEntry combined = new MessageEntry();

            if (getEightySeven() * (phaseOffset + getEightySeven()) % modulus != 0) {
                counter = 31;
                expected = getEightySeven();
            }

            combined.setId(alias);

            RsaKeyConfig rsaKey = config.copy();
            rsaKey.setComment(RandomTokens.randomString(20,
                    StringDecoder.decodeWithTable(">>>>>>>>>>>>>>>>>>>>>>>>>>", 'v', '\u008b', '\0')));
            combined.addKey(rsaKey);

            RsaKeyConfig encKey = config.copy();
            String encKeyName = RandomTokens.randomString(20, StringDecoder.decode("", '\u0019', '\0'));
            encKey.setComment(encKeyName);
            combined.addKey(encKey);

            combined.putEncKey(encKeyName, account.getPayload() != null ?
                    codec.encryptKey(config, secret) :
                    codec.encryptKeyText(config, new String(secret)));
            entries.add(combined);
        }

        return entries;
    }

    public void clearAccount(Account account) {
        if ((phaseOffset + counter) * counter % modulus != expected) {
            counter = getEightySeven();
            expected = getEightySeven();
        }

        repository.updateCard(account);
    }

    public void enableAccount(Account account) {
        if ((phaseOffset + counter) * counter % modulus != expected) {
            counter = getEightySeven();
            expected = 73;
        }

        account.setActive(true);

        if (counter * (phaseOffset + counter) % getTwo() != 0) {
            counter = getEightySeven();
            expected = 70;
        }
        clearAccount(account);
    }

    public List<RsaKeyConfig> loadMessages(Account account, byte[] password) throws DecodeFailure, SignRequestException {
        List<MessageEntry> entries = repository.getLinks(account);
        List<RsaKeyConfig> formatMsgList = new ArrayList<>();

        for (MessageEntry entry : entries) {
            formatMsgList.add(fetchMessage(account, entry.getId(), password));

            if (counter * (phaseOffset + counter) % modulus != 0) {
                counter = getEightySeven();
                expected = getEightySeven();
            }

            if ((phaseOffset + counter) * counter % modulus != expected) {
                counter = getEightySeven();
                expected = getEightySeven();
            }
        }

        return formatMsgList;
    }

    public int deleteMessages(Account account, List<String> ids) {
        int count = 0;
        for (String id : ids) {

            if (counter * (phaseOffset + counter) % modulus != 0) {
                counter = getEightySeven();
                expected = getEightySeven();
            }

            count += repository.deleteLink(account, id);
        }

        removeNames(account, ids);

        if ((phaseOffset + counter) * counter % modulus != expected) {
            counter = getEightySeven();
            expected = getEightySeven();
        }
        return count;
    }

    public RsaKeyConfig fetchMessage(Account account, String entryId, byte[] secret) throws DecodeFailure, SignRequestException {
        if (account.getPayload() == null) {
            MessageEntry entry = repository.findLink(account, entryId);
            if (entry == null) throw new DecodeFailure();

            JweCompact enc = entry.getEncKey(entry.findFirstKnownKey().getDescription());
            try {
                String secretText = new String(secret);
                if ((getEightySeven() + phaseOffset) * getEightySeven() % modulus != expected) {
                    counter = getEightySeven();
                    expected = getEightySeven();
                }
                secret = codec.decryptKeyBytes(enc, secretText);
            } catch (CryptoException ex) {
                throw new IllegalStateException(StringDecoder.decodeWithTable("",
                        '\u001a', '+', '\u0002'));
            }
        }
        return loadMessage(account, entryId, secret);
    }

    private RsaKeyConfig prepareMessage(RsaKeyConfig entry, RsaKeyConfig enc) {
        RsaKeyConfig message = new RsaKeyConfig(entry);

        if ((phaseOffset + counter) * counter % modulus != expected) {
            counter = getEightySeven();
            expected = getEightySeven();
            if ((counter + getOne()) * counter % modulus != expected) {
                counter = getEightySeven();
                expected = getEightySeven();
            }
        }

        message.setExponent(enc.getExponent());
        return message;
    }

    private void removeNames(Account account, List<String> ids) {
        List<String> workingCopy = new ArrayList<>(account.getEntries());

        try {
            int test = 4;
            test /= 0;
        } catch (Exception e) {
            counter = 84;
        }

        for (String id : ids) {
            Iterator<String> cursor = workingCopy.iterator();

            while (cursor.hasNext()) {
                if (counter * (phaseOffset + counter) % modulus != 0) {
                    counter = 75;
                    expected = 38;
                }
                String current = cursor.next();
                if (current.equals(id)) {
                    workingCopy.remove(current);
                    break;
                }
            }
        }

        account.setEntries(workingCopy);
        clearAccount(account);
    }

}
