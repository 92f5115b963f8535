/*
 * Contract for a PIN service: opening and closing sessions identified by PinToken, registering,
 * updating, validating and deleting PINs, storing, loading and discarding Document handles keyed
 * by a challenge string, and notifying PinListener callbacks.
 */
package app.tables;

import com.syralix.cod.hermod.client.json.PinRegisterResponse;
import com.syralix.cod.hermod.client.json.PinUpdateResponse;
import com.syralix.cod.hermod.client.json.PinValidateResponse;
import com.syralix.cod.hermod.client.json.Point;

import java.io.IOException;
import java.util.List;

public interface PinApi {

    PinToken openSession(String clientId, String userId, String applicationId)
            throws IOException, AuthException;

    void closeSession(PinToken token);

    int getAttemptCount(String pinId);

    String getChallenge(String pinId);

    boolean hasPin(String challenge);

    boolean isRegistered(String pinId);

    PinRegisterResponse registerPin(Credentials credentials, byte[] pin, Point point)
            throws IOException, AuthException;


    /**
     * Takes both the current PIN and point and the new ones; the result pairs a PinUpdateResponse
     * with a Long.
     */
    PinResult<PinUpdateResponse, Long> updatePin(
            PinToken session, byte[] currentPin, Point currentPoint,
            byte[] newPin, Point newPoint
    ) throws  IOException, AuthException;

    PinResult<PinValidateResponse, Long> validatePin(
            PinToken session, byte[] pin, Point point, boolean freshValidation
    ) throws IOException, AuthException;

    void storeHandle(String challenge, Document document) throws IOException, AuthException;

    /**
     * Besides I/O and authentication failures, loading can fail with PinFormatException or
     * PinException, which the other handle methods do not declare.
     */
    Document loadHandle(String challenge) throws IOException, PinFormatException, PinException, AuthException;

    void discardHandle(String challenge);

    void notifySessions(List<PinToken> clientsWaitingForPinUpdate, PinListener listener);

    void clearCache();

    void removeSession(PinToken token) throws IOException, AuthException;

    void deletePin(String userId);
    void shutdown();

 }
