/*
 * Sends the app's calls to the TokBL server through one shared Retrofit adapter. Each public
 * method builds its request body and passes a lambda to enqueue, which creates the Retrofit call
 * and runs it asynchronously. Outcomes are sorted into TSException statuses by the two statusOf
 * overloads. The two try methods instead fetch their own inputs, the push token or the installed
 * version code, and only log failures. tryUpdateStatus also writes its result to
 * SharedPrefManager.
 */
package fo.gjaldstovan.samleikin.managers;

import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.stream.MalformedJsonException;

import fo.gjaldstovan.samleikin.TSApplication;
import fo.gjaldstovan.samleikin.flows.update.UpdateStatus;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.ProvisionCreateSessionRequest;
import fo.gjaldstovan.samleikin.model.ProvisionRequest;
import fo.gjaldstovan.samleikin.model.ProvisionRequestIxsafenCheckRequest;
import fo.gjaldstovan.samleikin.model.ProvisionSession;
import fo.gjaldstovan.samleikin.model.SupportedVersion;
import fo.gjaldstovan.samleikin.serviceadapters.TokBLApi;
import fo.gjaldstovan.samleikin.serviceadapters.TokBLServiceAdapter;

import java.io.EOFException;
import java.io.IOException;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Calls the TokBL server. Each answer reaches the callback: a 2xx body through call, anything
 * else through failure as a TSException. The code has no source for the Authorization and
 * User-Agent headers, so both are left out (Retrofit skips a null header).
 */
public class TSManager {

    private static final String TAG = "TSManager";

    /**
     * Builds a fresh API proxy from the shared adapter on every call.
     */
    private TokBLApi api() {
        return TokBLServiceAdapter.getInstance().create(TokBLApi.class);
    }

    public void submitNotificationRegistration(String token, Callback<String, Void> callback) {
        enqueue(api -> api.postNotificationToken(token, null, null), callback);
    }

    /**
     * Registers this device's push token, fetched here; a failure is only logged.
     */
    public void trySubmitNotificationRegistration() {
        try {
            // Any exception while reading the token, or while starting the request, is caught
            // below and only logged.
            String token = FirebaseInstanceId.getInstance().getToken();
            submitNotificationRegistration(token, new Callback<String, Void>() {
                @Override
                public Void call(String value) {
                    Log.d(TAG, "trySubmitNotificationRegistration: registered");
                    return null;
                }

                @Override
                public void failure(Throwable error) {
                    Log.d(TAG, "trySubmitNotificationRegistration: " + error.getMessage());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "trySubmitNotificationRegistration: " + e.getMessage());
        }
    }

    /**
     * Asks which versions the server supports and stores the resulting update status, which every
     * flow's CHECK_VERSION reads. A failure is only logged and the stored status stays.
     */
    public void tryUpdateStatus() {
        try {
            PackageInfo info = TSApplication.getInstance().getPackageManager()
                    .getPackageInfo(TSApplication.getInstance().getPackageName(), 0);
            // The long version code, compared below against the server's two thresholds.
            final long versionCode = PackageInfoCompat.getLongVersionCode(info);
            enqueue(api -> api.getUpdateStatus(null, null), new Callback<SupportedVersion, Void>() {
                @Override
                public Void call(SupportedVersion supported) {
                    // Example: with minimum 40 and current 45, version 38 is REQUIRED_UPDATE, 42
                    // is OPTIONAL_UPDATE, and 45 or higher is UP_TO_DATE. The minimum check comes
                    // first, so it wins when both thresholds apply.
                    if (versionCode < supported.getMinSupportedVersion()) {
                        SharedPrefManager.setUpdateStatus(UpdateStatus.REQUIRED_UPDATE);
                    } else if (versionCode < supported.getCurrentVersion()) {
                        SharedPrefManager.setUpdateStatus(UpdateStatus.OPTIONAL_UPDATE);
                    } else {
                        SharedPrefManager.setUpdateStatus(UpdateStatus.UP_TO_DATE);
                    }
                    return null;
                }

                @Override
                public void failure(Throwable error) {
                    Log.d(TAG, "tryUpdateStatus: " + error.getMessage());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "tryUpdateStatus: " + e.getMessage());
        }
    }

    public void provision(String sessionId, String provisionToken, Callback<ProvisionSession, Void> callback) {
        // The session id and the provision token travel in the request body.
        enqueue(api -> api.provision(new ProvisionRequest(sessionId, provisionToken), null, null), callback);
    }

    public void createDeriveSession(String profileId, Callback<ProvisionSession, Void> callback) {
        enqueue(api -> api.createSessionDerive(profileId, null, null), callback);
    }

    public void createRenewSession(String profileId, Callback<ProvisionSession, Void> callback) {
        enqueue(api -> api.createSessionRenew(profileId, null, null), callback);
    }

    public void getSession(String sessionId, Callback<ProvisionSession, Void> callback) {
        enqueue(api -> api.getSession(sessionId, null, null), callback);
    }

    public void createSessionForOnlineProvision(String name, String ssn, String phone, String email, String termsAndConditions,
                                                String preferredLanguage, Callback<ProvisionSession, Void> callback) {
        // The constructor's argument order puts email before phone, which differs from this
        // method's parameters.
        ProvisionCreateSessionRequest body = new ProvisionCreateSessionRequest(name, ssn, email, phone, termsAndConditions, preferredLanguage);
        enqueue(api -> api.createSession(body, null, null), callback);
    }

    public void requestIxsafenCheck(String sessionId, String applicantId, String provisionToken, Callback<ProvisionSession, Void> callback) {
        // The constructor takes the provision token before the applicant id, which differs from
        // this method's parameter order.
        ProvisionRequestIxsafenCheckRequest body = new ProvisionRequestIxsafenCheckRequest(sessionId, provisionToken, applicantId);
        enqueue(api -> api.submitApplication(body, null, null), callback);
    }

    /**
     * A base URL that Retrofit refuses (TokBL's default is empty) fails the call as unreachable.
     */
    private <T> void enqueue(Function<TokBLApi, Call<T>> request, final Callback<T, Void> callback) {
        Call<T> call;
        try {
            // Building the call also creates the API proxy, so a rejected base URL throws here,
            // before anything is sent.
            call = request.apply(api());
        } catch (IllegalArgumentException e) {
            callback.failure(new TSException(TSException.Status.NetworkError, e.getMessage(), e));
            return;
        }
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Only a 2xx answer that also has a parsed body counts as success. A 204 with no
                // body, for example, goes to failure as BadServerResponse.
                if (response.isSuccessful() && response.body() != null) {
                    callback.call(response.body());
                } else {
                    // No cause is attached, and the message carries the HTTP code and reason, e.g.
                    // "HTTP 503 Service Unavailable".
                    callback.failure(new TSException(statusOf(response), "HTTP " + response.code() + " " + response.message(), null));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Transport and parsing failures land here, with the original throwable kept as
                // the cause.
                callback.failure(new TSException(statusOf(t), t.getMessage(), t));
            }
        });
    }

    private static TSException.Status statusOf(Response<?> response) {
        // Example: 426 gives NeedsUpdate, 503 gives ServiceUnavailable, and 404 or 500 give
        // BadServerResponse.
        switch (response.code()) {
            case 426:
                return TSException.Status.NeedsUpdate;
            case 503:
                return TSException.Status.ServiceUnavailable;
            default:
                return TSException.Status.BadServerResponse;
        }
    }

    /**
     * A body that ends early or can't be parsed is the server's fault; any other I/O failure means
     * it wasn't reached.
     */
    private static TSException.Status statusOf(Throwable t) {
        // Example: a socket timeout, which is an IOException, gives NetworkError. A truncated
        // body, EOFException, and a non-IOException parse error both give BadServerResponse.
        if (t instanceof IOException && !(t instanceof MalformedJsonException) && !(t instanceof EOFException)) {
            return TSException.Status.NetworkError;
        }
        return TSException.Status.BadServerResponse;
    }
}
