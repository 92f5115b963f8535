/*
 * Converts a message fetched from a mailbox into a typed entry for the rest of the client.
 * openEntry first checks through the HostMatcher that the message belongs to the host of the
 * mailbox URL. It then compares the message's owner against five fixed content types and sends
 * everything else to openCommand. Most openers parse the payload through the one JsonMapper, so
 * one payload may be parsed several times: openCommand reads it as a plain map to pick the
 * command, then again as that command's request class. A failure comes out as BootstrapException
 * for malformed or incomplete JSON, DecodeException for embedded certificates, CSRs or sealed
 * PINs, and RequestException for a foreign host or an unhandled command.
 */
package app.tables;

import com.syralix.cod.hermod.client.json.CertRequestP12Data;
import com.syralix.cod.hermod.client.json.CommandProvProfile;
import com.syralix.cod.hermod.client.json.ConfirmedDeleteData;
import com.syralix.cod.hermod.client.json.EncodedData;
import com.syralix.cod.hermod.client.json.Format;
import com.syralix.cod.hermod.client.json.KeyGenRequest;
import com.syralix.cod.hermod.client.json.MessageAuthParams;
import com.syralix.cod.hermod.client.json.MessageAuthRequest;
import com.syralix.cod.hermod.client.json.MessageCertParams;
import com.syralix.cod.hermod.client.json.MessageCertRequest;
import com.syralix.cod.hermod.client.json.MessageCertRequestCertificate;
import com.syralix.cod.hermod.client.json.MessageCommandType;
import com.syralix.cod.hermod.client.json.MessageDeleteParams;
import com.syralix.cod.hermod.client.json.MessageDeleteRequest;
import com.syralix.cod.hermod.client.json.MessageGenKeysParams;
import com.syralix.cod.hermod.client.json.MessageGenKeysRequest;
import com.syralix.cod.hermod.client.json.MessageP12Params;
import com.syralix.cod.hermod.client.json.MessageP12Request;
import com.syralix.cod.hermod.client.json.MessagePingParams;
import com.syralix.cod.hermod.client.json.MessagePingRequest;
import com.syralix.cod.hermod.client.json.MessageProvParams;
import com.syralix.cod.hermod.client.json.MessageProvRequest;
import com.syralix.cod.hermod.client.json.MessageProvRequestProfile;
import com.syralix.cod.hermod.client.json.MessageSignParams;
import com.syralix.cod.hermod.client.json.MessageSignRequest;
import com.syralix.cod.hermod.client.json.ProfileCardData;
import com.syralix.personal.sdk.android.ProfileTextColor;
import com.syralix.personal.sdk.java.command.v1.json.AuthenticationRequest;
import com.syralix.personal.sdk.java.command.v1.json.AuthenticationResult;
import com.syralix.personal.sdk.java.command.v1.json.Challenge;
import com.syralix.personal.sdk.java.command.v1.json.Profile;
import com.syralix.personal.sdk.java.command.v1.json.ProvisioningRequest;
import com.syralix.personal.sdk.java.command.v1.json.ProvisioningResult;
import com.syralix.personal.sdk.java.command.v1.json.signature.DataUri;
import com.syralix.personal.sdk.java.command.v1.json.signature.DataUriException;
import com.syralix.personal.sdk.java.command.v1.json.signature.SignatureData;
import com.syralix.personal.sdk.java.command.v1.json.signature.SignatureDescription;
import com.syralix.personal.sdk.java.command.v1.json.signature.SignatureRequest;

import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a message fetched from a mailbox into its entry. The document's owner is its content type: the v1 packets
 * are told apart by their CONTENT_TYPE labels, any other message is a hermod envelope {command, externalTag, params}.
 * Each entry keeps the mailbox it came from (the challenge) as its key.
 */
public class MessageParser {
    /**
     * Consulted once at the start of openEntry, before any payload is parsed, so a message from
     * another host is rejected without being decoded.
     */
    private final HostMatcher hostMatcher;
    /**
     * The one JSON mapper, used by read and by openProv when it maps the raw profile a second
     * time.
     */
    private final JsonMapper mapper = new JsonMapper();

    public MessageParser(HostMatcher hostMatcher) {
        this.hostMatcher = hostMatcher;
    }

    /**
     * @param raw       the fetched message
     * @param challenge the mailbox URL it was fetched from; the message and its reply addresses must be on its host
     * @throws RequestException   the message is not from its mailbox's host, or names no kind handled here
     * @throws DecodeException    a value in it (certificate, key request, sealed PIN) can't be decoded
     * @throws BootstrapException the message is not JSON of its kind
     */
    public BaseKeyEntry openEntry(Document raw, String challenge) throws RequestException, DecodeException, BootstrapException {
        // hostOf throws RequestException for a null or unparseable mailbox URL before the host
        // check runs. A URL without a host part yields null, and that null is passed to
        // matchesHosts unchanged.
        if (!hostMatcher.matchesHosts(hostOf(challenge), raw)) {
            throw new RequestException(raw.getName());
        }
        // The owner is compared to each label exactly, so an owner that differs only in case falls
        // through to the command path.
        String type = raw.getOwner();
        if (isType(AuthenticationRequest.CONTENT_TYPE, type)) {
            return openAuthentication(raw, challenge, read(raw, AuthenticationRequest.class));
        }
        if (isType(SignatureRequest.CONTENT_TYPE, type)) {
            return openSignature(raw, challenge, read(raw, SignatureRequest.class));
        }
        if (isType(ProvisioningRequest.CONTENT_TYPE, type)) {
            // Provisioning requests are parsed by their own fromJson rather than the mapper. A
            // missing payload and a null parse result both end as BootstrapException.
            return openProvisioning(raw, required(raw, ProvisioningRequest.fromJson(required(raw, raw.getPayload()))));
        }
        if (isType(AuthenticationResult.CONTENT_TYPE, type)) {
            // Result packets carry only a status, so they become a StatusResponse without any
            // further decoding.
            return new StatusResponse(raw, challenge, read(raw, AuthenticationResult.class).getStatus());
        }
        if (isType(ProvisioningResult.CONTENT_TYPE, type)) {
            return new StatusResponse(raw, challenge, read(raw, ProvisioningResult.class).getStatus());
        }
        // Reached by any owner that matched none of the five labels, including a null owner.
        return openCommand(raw, challenge);
    }

    // A label that decodes to nothing names no content type.
    private static boolean isType(String label, String contentType) {
        // A null owner never matches, because equals on a non-null label returns false for null.
        return label != null && !label.isEmpty() && label.equals(contentType);
    }

    /**
     * Extracts the host of the mailbox URL for the host check. A null URL gives a RequestException
     * with no message, and a malformed one gives a RequestException carrying the URL. A relative
     * URL such as inbox/1 parses without error but has a null host.
     */
    private static String hostOf(String url) throws RequestException {
        if (url == null) {
            throw new RequestException(null);
        }
        try {
            return new URI(url).getHost();
        } catch (URISyntaxException e) {
            throw new RequestException(url);
        }
    }

    /**
     * Parses the whole payload as the given class. A null payload and a null parse result both
     * become BootstrapException through required, and a JSON error becomes a BootstrapException
     * wrapping the IOException.
     */
    private <T> T read(Document raw, Class<T> type) throws BootstrapException {
        T value;
        try {
            value = raw.getPayload() == null ? null : mapper.fromBytes(raw.getPayload(), type);
        } catch (IOException e) {
            throw new BootstrapException(e);
        }
        return required(raw, value);
    }

    // A message without its body or its params is not one of its kind.
    private static <T> T required(Document raw, T value) throws BootstrapException {
        // The message's name becomes the exception message.
        if (value == null) {
            throw new BootstrapException(raw.getName());
        }
        return value;
    }

    // ---- hermod ----

    private BaseKeyEntry openCommand(Document raw, String box) throws RequestException, DecodeException, BootstrapException {
        // First pass over the payload as an untyped map. It is used only to read the command field
        // and, for PROV, the raw params.
        Map<?, ?> envelope = read(raw, Map.class);
        Object command = envelope.get("command");
        MessageCommandType kind;
        try {
            // String.valueOf turns an absent command field into the text null rather than
            // throwing. If fromValue rejects a value with IllegalArgumentException, that text
            // becomes the RequestException message.
            kind = MessageCommandType.fromValue(String.valueOf(command));
        } catch (IllegalArgumentException e) {
            throw new RequestException(String.valueOf(command));
        }
        // Each case reads the full payload again as that command's request class and takes its
        // params object. AUTH, SIGN, PROV, CERT, P12 and GKEY require the params to be present;
        // PING, DELE and DELK accept their absence.
        switch (kind) {
            case AUTH: {
                MessageAuthParams p = required(raw, read(raw, MessageAuthRequest.class).getMessageAuthParams());
                // AUTH and SIGN build the same QueryRequest and differ only in resource type:
                // secondary for AUTH, quaternary for SIGN. The last argument, a compact JWS, is
                // null for both here; only openAuthentication fills it.
                return new QueryRequest(raw, box, p.getDescription(), p.getTbs(), p.getFormat(), p.getMechanism(),
                        ResourceType.KEY_MAP_SECONDARY, p.getNonce(), p.getFqdn(), p.getFilter(), null);
            }
            case SIGN: {
                MessageSignParams p = required(raw, read(raw, MessageSignRequest.class).getMessageSignParams());
                return new QueryRequest(raw, box, p.getDescription(), p.getTbs(), p.getFormat(), p.getMechanism(),
                        ResourceType.KEY_MAP_QUATERNARY, p.getNonce(), p.getFqdn(), p.getFilter(), null);
            }
            case PROV:
                return openProv(raw, required(raw, read(raw, MessageProvRequest.class).getMessageProvParams()), envelope);
            case CERT:
                return openCert(raw, box, required(raw, read(raw, MessageCertRequest.class).getMessageCertParams()));
            case P12: {
                MessageP12Params p = required(raw, read(raw, MessageP12Request.class).getMessageP12Params());
                // The profile id fills two slots of ProfileRecord2. A missing encrypted PIN is a
                // BootstrapException here, even though openSealed on its own would return null for
                // it.
                return new ProfileRecord2(raw, p.getProfileid(), p.getProfileid(), openSealed(required(raw, p.getEncryptedpin())),
                        p.getP12installurl(), p.getKeyid(), p.getP12bid(), p.getP12mid(), p.getName());
            }
            case PING: {
                MessagePingParams p = read(raw, MessagePingRequest.class).getMessagePingParams();
                if (p == null) {
                    // With no params, a fresh params object is used. Every flag it leaves unset
                    // then reads as false below, and its profile id and description go through as
                    // they stand.
                    p = new MessagePingParams();
                }
                // Boolean.TRUE.equals maps both null and false to false, so an absent flag means
                // no.
                return new EncodedResponse(raw, box, p.getProfileid(), Boolean.TRUE.equals(p.getSdklogs()),
                        Boolean.TRUE.equals(p.getApplogs()), Boolean.TRUE.equals(p.getDeviceinfo()),
                        Boolean.TRUE.equals(p.getProfileinfo()), p.getDescription());
            }
            case GKEY: {
                MessageGenKeysParams p = required(raw, read(raw, MessageGenKeysRequest.class).getMessageGenKeysParams());
                // toKeyGens decodes every CSR up front, so one bad CSR fails the whole message
                // with DecodeException. A null waitforcert counts as false, and waittime is passed
                // unchanged even when null.
                return new ItemQuery(raw, box, p.getResponsesignaturekey(), toKeyGens(p.getKeygenrequests()),
                        p.getNonce(), p.getFqdn(), valueOf(p.getResponseformat()), p.getProfileid(),
                        Boolean.TRUE.equals(p.getWaitforcert()), p.getWaittime());
            }
            case DELE:
            case DELK: {
                MessageDeleteParams p = read(raw, MessageDeleteRequest.class).getMessageDeleteParams();
                // The profile id is taken from the params first, and from the confirmed-delete
                // block only when the params lack one. For example, params with no profile id but
                // a confirmed block holding profile p1 and key k1 give profile p1 and keys [k1].
                // No params at all give a null profile and an empty key list.
                ConfirmedDeleteData confirmed = p == null ? null : p.getConfirmedDelete();
                String profileId = p == null ? null : p.getProfileid();
                if (profileId == null && confirmed != null) {
                    profileId = confirmed.getProfileid();
                }
                List<String> keyIds = confirmed == null || confirmed.getKeyids() == null
                        ? new ArrayList<String>() : confirmed.getKeyids();
                // DeleteRequest reports the entry's own label as the request id
                return new CatalogItem(raw, Document.replaceFirstMatch(raw.getName()), profileId, keyIds);
            }
            default:
                // Reached for a command that parsed but has no case here; the exception carries
                // its wire value.
                throw new RequestException(kind.value());
        }
    }

    // The keys to make, the wait for certificates and its time come in the profile as the back end's
    // CommandProvProfile gives them; the client's MessageProvRequestProfile holds the rest.
    private BaseKeyEntry openProv(Document raw, MessageProvParams p, Map<?, ?> envelope) throws DecodeException, BootstrapException {
        MessageProvRequestProfile profile = required(raw, p.getMessageProvRequestProfile());
        CommandProvProfile order = new CommandProvProfile();
        Object params = envelope.get("params");
        // The raw params.profile from the first-pass map is serialised back to bytes and read
        // again as CommandProvProfile. When params or its profile is absent, the freshly made
        // CommandProvProfile is used instead.
        if (params instanceof Map && ((Map<?, ?>) params).get("profile") != null) {
            try {
                order = mapper.fromBytes(mapper.toBytes(((Map<?, ?>) params).get("profile")), CommandProvProfile.class);
            } catch (IOException e) {
                throw new BootstrapException(e);
            }
        }
        String front = null;
        String back = null;
        ProfileTextColor color = null;
        ProfileCardData card = profile.getMessageProvProfileVisualData() == null ? null
                : profile.getMessageProvProfileVisualData().getProfileCardData();
        // Card images and the text colour are optional: each is read only when the object above it
        // is present, and stays null otherwise.
        if (card != null && card.getProfileCardFront() != null) {
            front = card.getProfileCardFront().getData();
            if (card.getProfileCardFront().getProfileCardTextColor() != null) {
                // The colour moves between the two enums by constant name. A name that
                // ProfileTextColor lacks makes valueOf throw IllegalArgumentException, which this
                // method does not catch.
                color = ProfileTextColor.valueOf(card.getProfileCardFront().getProfileCardTextColor().name());
            }
        }
        if (card != null && card.getProfileCardBack() != null) {
            back = card.getProfileCardBack().getData();
        }
        Account account = Account.fromRequestProfile(profile, new ArrayList<String>());
        // The key requests and wait settings come from the second reading of the profile, while
        // the profile id, fqdn, nonce and response format come from the typed params.
        return new ProfileDetails(raw, account, toKeyGens(order.getKeygenrequests()), profile.getId(), p.getFqdn(),
                p.getNonce(), valueOf(p.getResponseformat()), Boolean.TRUE.equals(order.getWaitforcert()),
                order.getWaittime(), front, back, color, p.getMobileExtensions());
    }

    /**
     * Decodes every listed certificate at once, so one undecodable entry fails the whole message
     * with DecodeException. The subject and issuer are stored as strings beside the certificate
     * holder.
     */
    private BaseKeyEntry openCert(Document raw, String box, MessageCertParams p) throws DecodeException {
        List<CertBundle.CertEntry> entries = new ArrayList<>();
        if (p.getCertificates() != null) {
            for (MessageCertRequestCertificate c : p.getCertificates()) {
                X509CertificateHolder holder = toCertificate(c.getData());
                entries.add(new CertBundle.CertEntry(c.getKeyid(), holder.getSubject().toString(),
                        holder.getIssuer().toString(), holder));
            }
        }
        CertRequestP12Data p12 = p.getP12data();
        // The P12 block is optional: without it, both the sealed PIN and the P12 certificate list
        // are null. With it, a null encrypted PIN still gives a null sealed value.
        JweCompact sealed = p12 == null ? null : openSealed(p12.getEncryptedpin());
        return new CertBundle(raw, box, p.getProfileid(), entries, sealed, p12 == null ? null : p12.getCertificates());
    }

    /**
     * Keeps the order of the requests, and a request without certreq gets a null CSR instead of
     * failing. For example, k1 with a CSR and k2 without one give [k1 with its CSR, k2 with null].
     * A certreq that is not Base64 or not a PKCS#10 structure fails with the key id as message.
     */
    private static List<KeyGenCsr> toKeyGens(List<KeyGenRequest> requests) throws DecodeException {
        List<KeyGenCsr> result = new ArrayList<>();
        if (requests == null) {
            return result;
        }
        for (KeyGenRequest request : requests) {
            PKCS10CertificationRequest csr = null;
            if (request.getCertreq() != null) {
                try {
                    csr = new PKCS10CertificationRequest(Base64Codec.decodeBase64(request.getCertreq()));
                } catch (KeyLookupException | IOException e) {
                    throw new DecodeException(request.getKeyid(), e);
                }
            }
            result.add(new KeyGenCsr(request.getKeyid(), request, csr));
        }
        return result;
    }

    /**
     * RuntimeException is caught too, so any failure while parsing the DER bytes becomes a
     * DecodeException carrying the input text.
     */
    private static X509CertificateHolder toCertificate(String data) throws DecodeException {
        try {
            return new X509CertificateHolder(Base64Codec.decodeBase64(data));
        } catch (KeyLookupException | IOException | RuntimeException e) {
            throw new DecodeException(data, e);
        }
    }

    /**
     * A null input means no sealed value and returns null; callers that need a value check it with
     * required first.
     */
    private static JweCompact openSealed(String jwe) throws DecodeException {
        if (jwe == null) {
            return null;
        }
        try {
            return JweCompact.parse(jwe);
        } catch (CryptoException e) {
            throw new DecodeException(jwe, e);
        }
    }

    /**
     * Unwraps the response format to its wire value and keeps null as null.
     */
    private static String valueOf(Format format) {
        return format == null ? null : format.value();
    }

    // ---- v1 ----

    private BaseKeyEntry openAuthentication(Document raw, String box, AuthenticationRequest request) {
        // Builds up to two visible descriptions, in order: the text message labelled with the
        // requester, then the image. The to-be-signed list stays empty.
        List<EncodedData> descriptions = new ArrayList<>();
        if (request.getMessage() != null) {
            EncodedData message = new EncodedData();
            message.setDescription(request.getRequester());
            message.setData(request.getMessage());
            message.setVisible(true);
            descriptions.add(message);
        }
        try {
            DataUri image = request.getImage();
            // The picture entry gets no description text; only its content type, encoding and data
            // are set.
            EncodedData picture = new EncodedData();
            picture.setContentType(image.getMimeType());
            picture.setContentEncoding(image.getEncoding());
            picture.setData(image.getEncodedData());
            picture.setVisible(true);
            descriptions.add(picture);
        } catch (DataUriException e) {
            // no image, or none that reads: the request goes without it
        }
        Challenge challenge = request.getChallenge();
        // The v1 authentication carries only the compact JWS of its challenge. Format, mechanism,
        // nonce, fqdn and filter stay null, and the resource type is primary.
        return new QueryRequest(raw, box, descriptions, new ArrayList<EncodedData>(), null, null,
                ResourceType.KEY_MAP_PRIMARY, null, null, null, challenge == null ? null : challenge.getCompactJws());
    }

    /**
     * Descriptions and to-be-signed items both go through toEncodedData; only descriptions also
     * get their description text. A null list leaves the matching list empty.
     */
    private BaseKeyEntry openSignature(Document raw, String box, SignatureRequest request) {
        List<EncodedData> descriptions = new ArrayList<>();
        if (request.getDescription() != null) {
            for (SignatureDescription d : request.getDescription()) {
                EncodedData item = toEncodedData(d);
                item.setDescription(d.getDescription());
                descriptions.add(item);
            }
        }
        List<EncodedData> tbs = new ArrayList<>();
        if (request.getToBeSigned() != null) {
            for (SignatureData d : request.getToBeSigned()) {
                tbs.add(toEncodedData(d));
            }
        }
        // The v1 format moves to the other Format type by its wire value.
        Format format = request.getFormat() == null ? null : Format.fromValue(request.getFormat().value());
        // the v1 filter is an operation tree the hermod Filter does not hold: the request goes unfiltered
        return new QueryRequest(raw, box, descriptions, tbs, format, request.getMechanism(),
                ResourceType.KEY_MAP_TERTIARY, request.getNonce(), request.getKeyId(), null, null);
    }

    /**
     * Type and encoding are copied as their wire values, keeping null as null, and every item is
     * marked visible.
     */
    private static EncodedData toEncodedData(SignatureData d) {
        EncodedData item = new EncodedData();
        item.setData(d.getData());
        item.setContentType(d.getType() == null ? null : d.getType().value());
        item.setContentEncoding(d.getEncoding() == null ? null : d.getEncoding().value());
        item.setVisible(true);
        return item;
    }

    /**
     * The profile and its box must both be present, although the box value is not used further
     * here. No payload part is decoded beyond fromJson, so this path raises no DecodeException.
     */
    private BaseKeyEntry openProvisioning(Document raw, ProvisioningRequest request) throws BootstrapException {
        Profile profile = required(raw, request.getProfile());
        required(raw, profile.getBox());
        List<KeyGenCsr> keys = new ArrayList<>();
        if (profile.getKeys() != null) {
            for (RsaKeyConfig key : profile.getKeys()) {
                // Each profile key becomes a KeyGenCsr named by the key's description, with no
                // request and no CSR.
                keys.add(new KeyGenCsr(key.getDescription(), null, null));
            }
        }
        List<JsonWebToken> challenges = new ArrayList<>();
        if (request.getChallenges() != null) {
            for (Challenge challenge : request.getChallenges()) {
                // Challenges keep their order as JWS objects; a null list gives an empty one.
                challenges.add(challenge.getJws());
            }
        }
        // The request's server id goes into the account built from the profile.
        Account account = Account.fromProfile(profile, request.getServerId());
        return new RecordEntry(raw, account, keys, challenges, request.getState());
    }
}
