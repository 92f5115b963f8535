/*
 * Wraps the Personal SDK client behind a process-wide singleton, and every call fetches the client
 * anew through client(). The profile queries go through getProfile. Profile cleanup in
 * clearOtherProfiles starts one asynchronous deletion per unwanted profile and reports once, after
 * the last one finishes. Request, provisioning, certificate and PIN calls pass their listeners
 * straight to the SDK or adapt them to the app's Callback. Incoming server requests fan out from
 * start() to the listeners kept by add and remove. getCertificate stores whether it found a
 * certificate, and hasCertificateInstalled reads that stored answer later.
 */
package fo.gjaldstovan.samleikin.managers;

import android.util.Log;

import com.syralix.personal.sdk.android.AcceptCertResult;
import com.syralix.personal.sdk.android.AcceptDeleteResult;
import com.syralix.personal.sdk.android.AcceptProvisioningResult;
import com.syralix.personal.sdk.android.AcceptRequestResult;
import com.syralix.personal.sdk.android.ChangePinResult;
import com.syralix.personal.sdk.android.GetRequestResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.Personal;
import com.syralix.personal.sdk.android.PersonalClient;
import com.syralix.personal.sdk.android.RejectRequestResult;
import com.syralix.personal.sdk.android.VerifyPinResult;
import com.syralix.personal.sdk.android.model.Certificate;
import com.syralix.personal.sdk.android.model.Key;
import com.syralix.personal.sdk.android.model.Profile;
import com.syralix.personal.sdk.android.model.ProfileStatus;
import com.syralix.personal.sdk.android.model.Request;
import com.syralix.personal.sdk.android.model.RequestAuthOrSign;
import com.syralix.personal.sdk.android.model.RequestProv;

import fo.gjaldstovan.samleikin.TSApplication;
import fo.gjaldstovan.samleikin.model.Callback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's one way to the Personal SDK (TSApplication starts it). "The profile" is the one
 * installed profile, the first the SDK lists; the flows keep it the only one through
 * clearOtherProfiles.
 */
public class PersonalSDKManager {

    private static final String TAG = "PersonalSDKManager";

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still share
     * one manager.
     */
    private static PersonalSDKManager instance = null;

    /**
     * Copy-on-write lets start's callback iterate while other threads add or remove listeners. A
     * listener added twice is held once.
     */
    private final Set<OnCompleteListener<Request>> listeners = new CopyOnWriteArraySet<>();

    // What the last getCertificate found, for the synchronous hasCertificateInstalled.
    private volatile boolean certificateFound;

    public static synchronized PersonalSDKManager getInstance() {
        if (instance == null) {
            instance = new PersonalSDKManager();
        }
        return instance;
    }

    private PersonalSDKManager() {
    }

    /**
     * Not cached: each call asks Personal for its current client.
     */
    private PersonalClient client() {
        return Personal.getPersonalClient();
    }

    /**
     * Throws when no profile is installed; the check-profile transitions take that as "no
     * profile".
     */
    private Profile getProfile() {
        // With several profiles, the first one in the SDK's list order is used.
        List<Profile> profiles = client().getProfiles();
        if (profiles.isEmpty()) {
            throw new IllegalStateException("No profile installed");
        }
        return profiles.get(0);
    }

    public boolean isValidRequest(String requestId) {
        return client().isValidRequest(requestId);
    }

    /**
     * The SDK holds the PIN rule: without a started SDK no PIN passes, and the flows show their
     * invalid-PIN error.
     */
    public boolean isValidPinFormat(String pin) {
        // The short-circuit keeps the client from being asked before the SDK is started.
        return TSApplication.getInstance().isSdkStarted() && client().isValidPinFormat(pin);
    }

    public boolean hasProfileInstalled() {
        return TSApplication.getInstance().isSdkStarted() && !client().getProfiles().isEmpty();
    }

    public String getProfileId() {
        // Null when the SDK is not started or no profile is installed, unlike the getters below,
        // which throw.
        return hasProfileInstalled() ? getProfile().getId() : null;
    }

    public ProfileStatus getProfileStatus() {
        return hasProfileInstalled() ? getProfile().getStatus() : null;
    }

    /**
     * This method and the three after it call getProfile directly, so they throw
     * IllegalStateException when no profile is installed. Call them only after hasProfileInstalled
     * returns true.
     */
    public boolean isDeleted() {
        return getProfile().getStatus() == ProfileStatus.DELETED;
    }

    public boolean isTimeLocked() {
        return getProfile().isTimeLocked();
    }

    public int getNumAttemptsLeft() {
        return getProfile().getNumAttemptsLeft();
    }

    public Date getTimeWhenUnlocked() {
        return getProfile().getTimeWhenUnlocked();
    }

    /**
     * Deletes every profile but keepProfileId (null or "" keeps none), without waiting.
     */
    public void clearOtherProfiles(String keepProfileId) {
        // Success is ignored and failure is only logged.
        clearOtherProfiles(keepProfileId, new Callback<Boolean, Void>() {
            @Override
            public Void call(Boolean deleted) {
                return null;
            }

            @Override
            public void failure(Throwable error) {
                Log.e(TAG, "clearOtherProfiles: " + error.getMessage());
            }
        });
    }

    /**
     * Deletes every profile but keepProfileId, then calls call(true), or failure if a deletion
     * failed.
     */
    public void clearOtherProfiles(String keepProfileId, final Callback<Boolean, Void> callback) {
        final List<String> toDelete = new ArrayList<>();
        try {
            for (Profile profile : client().getProfiles()) {
                // A null keepProfileId never equals an id, so every profile is deleted. Example:
                // profiles A, B and C with B kept give toDelete [A, C].
                if (!profile.getId().equals(keepProfileId)) {
                    toDelete.add(profile.getId());
                }
            }
        } catch (Exception e) {
            // A failing getProfiles, for example before the SDK is ready, ends here, and no
            // deletion is started.
            callback.failure(e);
            return;
        }
        if (toDelete.isEmpty()) {
            // Only the kept profile, or none at all: succeed at once without touching the SDK.
            callback.call(true);
            return;
        }
        // Atomic counters because completions may arrive on different threads. Only the completion
        // that brings pending to zero reports.
        final AtomicInteger pending = new AtomicInteger(toDelete.size());
        final AtomicInteger failed = new AtomicInteger();
        for (final String profileId : toDelete) {
            client().deleteProfile(profileId, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Boolean deleted) {
                    // A null or false answer counts as a failed deletion.
                    if (!Boolean.TRUE.equals(deleted)) {
                        failed.incrementAndGet();
                    }
                    if (pending.decrementAndGet() == 0) {
                        if (failed.get() == 0) {
                            callback.call(true);
                        } else {
                            // Example: three deletions, one answering false. After the third
                            // completion, failed is 1, and the message reads "1 profile(s) not
                            // deleted".
                            callback.failure(new IllegalStateException(failed.get() + " profile(s) not deleted"));
                        }
                    }
                }
            });
        }
    }

    /**
     * A request's keys are this device's keys that may answer it, by profile id.
     */
    public boolean hasKeys(RequestAuthOrSign request) {
        // True when at least one profile in the request holds a non-empty key list.
        return firstKeys(request) != null;
    }

    public String getPIdFromRequest(RequestAuthOrSign request) {
        Map.Entry<String, List<Key>> keys = firstKeys(request);
        return keys == null ? null : keys.getKey();
    }

    public String getKeyIdFromRequest(RequestAuthOrSign request) {
        Map.Entry<String, List<Key>> keys = firstKeys(request);
        // firstKeys returns only entries with non-empty lists, so index 0 exists. The first key of
        // that profile is chosen.
        return keys == null ? null : keys.getValue().get(0).getId();
    }

    // The first profile in the request that holds at least one key.
    private static Map.Entry<String, List<Key>> firstKeys(RequestAuthOrSign request) {
        // The first entry in the map's iteration order wins. Null lists and empty lists are
        // skipped.
        Map<String, List<Key>> keys = request.getKeys();
        if (keys != null) {
            for (Map.Entry<String, List<Key>> entry : keys.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    return entry;
                }
            }
        }
        return null;
    }

    public void acceptRequest(String requestId, String pId, String keyId, String pin, OnCompleteListener<AcceptRequestResult> listener) {
        client().acceptRequest(requestId, pId, keyId, pin, listener);
    }

    public void rejectRequest(String requestId, OnCompleteListener<RejectRequestResult> listener) {
        client().rejectRequest(requestId, listener);
    }

    public void ignoreRequest(String requestId) {
        client().ignoreRequest(requestId);
    }

    public void getRequest(String requestId, OnCompleteListener<GetRequestResult> listener) {
        // Passes null as the SDK's second argument.
        client().getRequest(requestId, null, listener);
    }

    /**
     * Fetches the request a provisioning session points to. Without a started SDK nothing can fetch
     * it: the answer is ERROR_COMMUNICATION_WITH_SERVER, which the flows show on their error page.
     */
    public void handleRequest(String url, OnCompleteListener<GetRequestResult> listener) {
        if (!TSApplication.getInstance().isSdkStarted()) {
            // The listener runs synchronously, on the caller's thread, before handleRequest
            // returns.
            listener.onComplete(GetRequestResult.error(GetRequestResult.ERROR_COMMUNICATION_WITH_SERVER));
            return;
        }
        client().getRequestByUrl(url, listener);
    }

    public String getProfileIdFromRequestProv(RequestProv request) {
        return request.getProfile().getId();
    }

    public void acceptProvisioning(String profileId, String pin, OnCompleteListener<AcceptProvisioningResult> listener) {
        // Passes null as the SDK's third argument.
        client().acceptProvisioning(profileId, pin, null, listener);
    }

    public void acceptCertificate(String requestId, OnCompleteListener<AcceptCertResult> listener) {
        client().acceptCert(requestId, listener);
    }

    public void deleteCertificate(String requestId, OnCompleteListener<AcceptDeleteResult> listener) {
        client().acceptDelete(requestId, listener);
    }

    /**
     * Calls call with the certificate of the profile's first key that has one, or with null when
     * none has.
     */
    public void getCertificate(String profileId, final Callback<Certificate, Void> callback) {
        try {
            // Only exceptions thrown while starting the SDK call reach the catch below. The
            // listener's result always goes to call.
            client().getKeysForProfile(profileId, new OnCompleteListener<List<Key>>() {
                @Override
                public void onComplete(List<Key> keys) {
                    Certificate certificate = null;
                    if (keys != null) {
                        for (Key key : keys) {
                            // The first key with a certificate wins, and later keys are not looked
                            // at.
                            if (key.getCertificate() != null) {
                                certificate = key.getCertificate();
                                break;
                            }
                        }
                    }
                    // Set before the callback runs, so the callback already sees the new
                    // hasCertificateInstalled answer. Null keys, or keys without a certificate,
                    // store false.
                    certificateFound = certificate != null;
                    callback.call(certificate);
                }
            });
        } catch (Exception e) {
            callback.failure(e);
        }
    }

    /**
     * Answers from the last getCertificate, which IdleActivity runs on every resume (the SDK gives
     * keys only asynchronously).
     */
    public boolean hasCertificateInstalled() {
        // Before any getCertificate completes, the flag is false, so this returns false even if a
        // certificate exists.
        return hasProfileInstalled() && certificateFound;
    }

    public void verifyPin(String pin, final Callback<VerifyPinResult, Void> callback) {
        try {
            // If no profile is installed, getProfile throws inside the try, and the caller gets
            // failure instead of a result.
            client().verifyPin(getProfile().getId(), pin, new OnCompleteListener<VerifyPinResult>() {
                @Override
                public void onComplete(VerifyPinResult result) {
                    callback.call(result);
                }
            });
        } catch (Exception e) {
            callback.failure(e);
        }
    }

    public void changePin(String oldPin, String newPin, final Callback<ChangePinResult, Void> callback) {
        try {
            // Same as verifyPin: a missing profile reaches the callback as failure.
            client().changePin(getProfile().getId(), oldPin, newPin, new OnCompleteListener<ChangePinResult>() {
                @Override
                public void onComplete(ChangePinResult result) {
                    callback.call(result);
                }
            });
        } catch (Exception e) {
            callback.failure(e);
        }
    }

    public void add(OnCompleteListener<Request> listener) {
        listeners.add(listener);
    }

    public void remove(OnCompleteListener<Request> listener) {
        listeners.remove(listener);
    }

    /**
     * Listens for the server's requests and hands each to every added listener.
     */
    public void start() {
        // If the SDK is not started, nothing is registered and added listeners never fire, even
        // after a later start of the SDK, until start is called again.
        if (!TSApplication.getInstance().isSdkStarted()) {
            return;
        }
        client().startListeningForRequests(new OnCompleteListener<Request>() {
            @Override
            public void onComplete(Request request) {
                // Each request goes to every listener present at delivery time, on the thread the
                // SDK calls back on.
                for (OnCompleteListener<Request> listener : listeners) {
                    listener.onComplete(request);
                }
            }
        });
    }

    public void stop() {
        // Guarded like start, so stopping before the SDK starts does nothing.
        if (TSApplication.getInstance().isSdkStarted()) {
            client().stopListeningForRequests();
        }
    }
}
