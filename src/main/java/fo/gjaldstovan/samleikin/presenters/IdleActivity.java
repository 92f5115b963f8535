/*
 * Hosts the home screen and picks one of four idle fragments from the provisioning state. onCreate
 * shows a first screen from the state saved in shared preferences, and each onResume decides again
 * by asking the SDK for the profile's certificate. Every show method writes its ProvisionState
 * before it swaps the fragment, so the stored state always follows the last screen chosen. Between
 * onResume and onPause the activity is registered as the SDK's request listener and routes AUTH,
 * CERT and DELE requests to other activities. While a certificate download is pending, a Handler
 * runnable checks once a second until the wait expires, then clears the other profiles and shows
 * the failure screen.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.GoogleApiAvailability;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.syralix.personal.sdk.android.AcceptCertResult;
import com.syralix.personal.sdk.android.AcceptDeleteResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.RejectRequestResult;
import com.syralix.personal.sdk.android.model.Certificate;
import com.syralix.personal.sdk.android.model.ProfileStatus;
import com.syralix.personal.sdk.android.model.Request;
import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.success.SuccessType;
import fo.gjaldstovan.samleikin.managers.AnalyticsLogger;
import fo.gjaldstovan.samleikin.managers.LocaleManager;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.managers.RequestManager;
import fo.gjaldstovan.samleikin.managers.SharedPrefManager;
import fo.gjaldstovan.samleikin.managers.TSManager;
import fo.gjaldstovan.samleikin.managers.WaitingForCertificateManager;
import fo.gjaldstovan.samleikin.model.AuthContext;
import fo.gjaldstovan.samleikin.model.Callback;

/**
 * Gets SDK requests through onComplete only while it is added to PersonalSDKManager, which happens
 * in onResume and is undone in onPause.
 */
public class IdleActivity extends BaseActivity implements OnCompleteListener<Request> {

    /**
     * Request codes for provisioning activities started for a result; IdleNoCertificateFragment
     * passes REQUEST_CODE_DERIVE_PROVISIONING by name and the literal 1002, which equals
     * REQUEST_CODE_GET_PROVISIONING_ONLINE.
     */
    public static final int REQUEST_CODE_GET_PROVISIONING_URL = 1001;
    public static final int REQUEST_CODE_GET_PROVISIONING_ONLINE = 1002;
    public static final int REQUEST_CODE_ACCEPT_PROVISIONING = 1003;
    public static final int REQUEST_CODE_DERIVE_PROVISIONING = 1004;
    /**
     * Created on the thread that builds the activity, so it uses that thread's looper and the
     * download poll runs on the UI thread.
     */
    private Handler timerHandler = new Handler();
    /**
     * Holds the poll runnable that is currently queued; it is removed before it is replaced and
     * again in onPause, so only one poll loop posts at a time.
     */
    private Runnable timerRunnable;
    /**
     * volatile because it is written in onResume and onPause but read inside SDK callbacks; it
     * decides whether the poll is posted and whether the SDK listener is added again.
     */
    private volatile boolean isInForeground;
    /**
     * Created in onCreate, before onResume's certificate callback and the poll runnable use it;
     * its flags are reloaded from shared preferences before each check.
     */
    public WaitingForCertificateManager waitingForCertificateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idle);

        // Runs before the screen is chosen, on first creation only. A launch URI with data opens
        // ProvisionActivity on top, whatever state the app is in.
        if (savedInstanceState == null) {
            handleRemoteLaunch(getIntent());
        }

        waitingForCertificateManager = new WaitingForCertificateManager();

        // Asks the user to install or update Google Play services when the device lacks a usable
        // version; the same call is made again at the end of every onResume.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);

        // Shows a screen at once from the last saved state, and onResume may replace it after the
        // SDK answers. Any other value, such as READY_FOR_PROVISIONING, gets the no-certificate
        // screen.
        switch (SharedPrefManager.getProvisioned()) {
            case WAITING_FOR_PROVSIONING:
                showIntermediateScreen();
                break;
            case PROVISIONED:
                showReadyToAuthScreen();
                break;
            case WAITING_FOR_CERTIFICATE_DOWNLOAD:
                showWaitingForCertificateDownloadScreen();
                break;
            default:
                showReadyToProvisionScreen();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleRemoteLaunch(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set first, so the certificate callback below, which may answer after onResume returns,
        // sees the activity as in the foreground.
        isInForeground = true;

        // Starts App Center with analytics and crash reporting only when it is not yet configured,
        // so later resumes do not start it again.
        if(!AppCenter.isConfigured()) {
            AppCenter.start(getApplication(), "<APP_CENTER_SECRET>",
                    Analytics.class,
                    Crashes.class);
        }

        // A new TSManager on each resume retries the notification registration submission.
        TSManager tsManager = new TSManager();
        tsManager.trySubmitNotificationRegistration();
        // Refreshes the update status that every flow's CHECK_VERSION reads.
        tsManager.tryUpdateStatus();

        // Adds this activity as listener before the SDK starts, so requests the SDK delivers reach
        // onComplete; onPause removes the listener and stops the SDK.
        PersonalSDKManager sdk = PersonalSDKManager.getInstance();
        sdk.add(this);
        sdk.start();

        LocaleManager.setLocale(this);

        // With a profile installed, the certificate decides the screen: if one exists the ready
        // screen shows; if none exists and a download is pending the polling screen shows;
        // otherwise the in-progress screen shows.
        if (sdk.hasProfileInstalled()) {
            sdk.getCertificate(sdk.getProfileId(), new Callback<Certificate, Void>() {
                @Override
                public Void call(Certificate cert) {
                    // finally, we got a certificate. Wait no longer
                    if(cert != null) {
                        waitingForCertificateManager.removeFlags();
                        showReadyToAuthScreen();
                    } else {

                        // check if we're currently downloading a certificate
                        waitingForCertificateManager.refreshFromSharedPreference();
                        boolean isDownloadingCertificate = waitingForCertificateManager.isACertificateDownloadWaiting();

                        Log.d("IDLE_ACTIVITY", "IS A CERTIFICATE BEING DOWNLOADED?");
                        Log.d("IDLE_ACTIVITY", "DOWNLOADING STATUS: " + (isDownloadingCertificate ? "TRUE" : "FALSE"));

                        if (isDownloadingCertificate) {
                            // start our poll timer on a certificate

                            Log.d("IDLE_ACTIVITY", "PROOF OF POSSESSION HAS BEEN COMPLETED, WAITING FOR CERTIFICATE TO DOWNLOAD!");

                            // Cancels any earlier poll before the runnable is replaced, so two
                            // resumes in a row never leave two loops posting each second.
                            timerHandler.removeCallbacks(timerRunnable);
                            timerRunnable = GetRunnableWaitingForCertificateDownload();
                            // The callback may answer after onPause, so the poll is posted only
                            // while in the foreground; the download screen is still shown either
                            // way.
                            if (isInForeground) {
                                // A delay of 0 runs the first expiry check as soon as the
                                // handler's queue reaches it.
                                timerHandler.postDelayed(timerRunnable, 0);
                            }

                            Log.d("IDLE_ACTIVITY", "SHOWING CERTIFICATE DOWNLOAD SCREEN!");

                            showWaitingForCertificateDownloadScreen();
                        } else {
                            Log.d("IDLE_ACTIVITY", "SHOWING INTERMEDIATE SCREEN");
                            showIntermediateScreen();
                        }
                    }
                    return null;
                }

                @Override
                public void failure(Throwable throwable) {
                    // Any failure falls back to the no-certificate screen, which also saves
                    // READY_FOR_PROVISIONING.
                    Log.wtf("IdleActivity", "sdk.getCertificate throws up. This should not happen");
                    AnalyticsLogger.Log(throwable);
                    showReadyToProvisionScreen();
                }
            });
        } else {
            // Without a profile any saved download wait no longer applies, so its flags are
            // removed.
            waitingForCertificateManager.removeFlags();
            showReadyToProvisionScreen();
        }

        setStatusBarToDefaultColor();

        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
    }

    /**
     * The four show methods share one pattern: the state is saved on the calling thread, then the
     * fragment is replaced on the UI thread. commitAllowingStateLoss lets the swap happen after
     * state is saved, and executePendingTransactions applies it at once; an IllegalStateException
     * is logged and the current fragment stays.
     */
    private void showReadyToAuthScreen() {
        Log.d("IDLE_ACTIVITY", "SET IDLE STATE TO PROVISIONED");
        SharedPrefManager.setProvisioned(SharedPrefManager.ProvisionState.PROVISIONED);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    IdleReadyFragment IdleReadyf = new IdleReadyFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    transaction.replace(R.id.fragment_container, IdleReadyf).commitAllowingStateLoss();
                    getSupportFragmentManager().executePendingTransactions();
                    Log.d("IDLE_ACTIVITY", "FRAGMENT CHANGED TO TO IdleReadyFragment");
                } catch (IllegalStateException e) {
                    Log.d("IDLE_ACTIVITY", e.getMessage());
                }
            }
        });
    }

    /**
     * Saves WAITING_FOR_PROVSIONING, which a later onCreate reads to show this screen again before
     * the SDK answers.
     */
    private void showIntermediateScreen() {
        Log.d("IDLE_ACTIVITY", "SET IDLE STATE TO WAITING_FOR_PROVSIONING");
        SharedPrefManager.setProvisioned(SharedPrefManager.ProvisionState.WAITING_FOR_PROVSIONING);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    IdleInProgressFragment IdleInProgressF = new IdleInProgressFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    transaction.replace(R.id.fragment_container, IdleInProgressF).commitAllowingStateLoss();
                    getSupportFragmentManager().executePendingTransactions();
                    Log.d("IDLE_ACTIVITY", "FRAGMENT CHANGED TO TO IdleInProgressFragment");
                } catch (IllegalStateException e) {
                    Log.d("IDLE_ACTIVITY", e.getMessage());
                }
            }
        });
    }


    /**
     * Saves READY_FOR_PROVISIONING; onCreate has no case for it, so its default also leads here.
     */
    private void showReadyToProvisionScreen() {
        Log.d("IDLE_ACTIVITY", "SET IDLE STATE TO READY_FOR_PROVISIONING");
        SharedPrefManager.setProvisioned(SharedPrefManager.ProvisionState.READY_FOR_PROVISIONING);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    IdleNoCertificateFragment IdleNoCertificateF = new IdleNoCertificateFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    transaction.replace(R.id.fragment_container, IdleNoCertificateF).commitAllowingStateLoss();
                    getSupportFragmentManager().executePendingTransactions();
                    Log.d("IDLE_ACTIVITY", "FRAGMENT CHANGED TO TO IdleNoCertificateFragment");
                } catch (IllegalStateException e) {
                    Log.d("IDLE_ACTIVITY", e.getMessage());
                }
            }
        });
    }

    /**
     * This swap, unlike the other three, has no try/catch, so an IllegalStateException from it is
     * not caught here.
     */
    private void showWaitingForCertificateDownloadScreen() {
        Log.d("IDLE_ACTIVITY", "SET IDLE STATE TO WAITING_FOR_CERTIFICATE_DOWNLOAD");
        SharedPrefManager.setProvisioned(SharedPrefManager.ProvisionState.WAITING_FOR_CERTIFICATE_DOWNLOAD);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IdleWaitingForCertificateDownloadFragment IdleWaitingForCertificateDownloadF = new IdleWaitingForCertificateDownloadFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.replace(R.id.fragment_container, IdleWaitingForCertificateDownloadF).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                Log.d("IDLE_ACTIVITY", "FRAGMENT CHANGED TO TO IdleWaitingForCertificateDownloadFragment");
            }
        });
    }

    @Override
    protected void onPause() {
        // isInForeground is cleared before the poll is cancelled and the SDK is detached, so
        // callbacks that answer late neither post the poll nor add the listener again.
        super.onPause();

        isInForeground = false;
        timerHandler.removeCallbacks(timerRunnable);
        PersonalSDKManager.getInstance().remove(this);
        PersonalSDKManager.getInstance().stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * AuthActivity looks up the request by its id; this method and goToProofOfPossesion differ
     * only in the LaunchMode they pass.
     */
    private void goToAuthActivity(String requestId) {
        Intent intent = new Intent(this, AuthActivity.class);
        intent.putExtra("extra_request_id", requestId);
        intent.putExtra("LAUNCH_MODE_KEY", AuthActivity.LaunchMode.AUTH);
        startActivity(intent);
        overridePendingTransition(0, R.anim.fade_out_quickly);
    }

    private void goToProofOfPossesion(String requestId) {
        Intent intent = new Intent(this, AuthActivity.class);
        intent.putExtra("extra_request_id", requestId);
        intent.putExtra("LAUNCH_MODE_KEY", AuthActivity.LaunchMode.PROOF_OF_POSSESSION);
        startActivity(intent);
        overridePendingTransition(0, R.anim.fade_out_quickly);
    }

    @Override
    public void onComplete(Request request) {
        // The SDK calls this for each request while the activity is registered; request types
        // other than AUTH, CERT and DELE are ignored.
        switch (request.getType()) {
            case AUTH:
                final AuthContext authContext = RequestManager.getAuthContext((RequestAuthOrSign) request);
                // A request that did not come through ONLINE is handled only while the profile
                // status is ONLINE; otherwise it is dropped. Example: channel IdP with a profile
                // that is not ONLINE breaks out here.
                if (!authContext.getChannel().equals("ONLINE") && PersonalSDKManager.getInstance().getProfileStatus() != ProfileStatus.ONLINE)
                    break;

                // An empty session on IdP opens authentication. A non-empty session on ONLINE
                // opens proof of possession. Any other non-empty session is rejected. An empty
                // session on any channel other than IdP does nothing.
                if (authContext.getSessionId().isEmpty() && authContext.getChannel().equals("IdP")) {
                    goToAuthActivity(request.getId());
                } else if (!authContext.getSessionId().isEmpty() && authContext.getChannel().equals("ONLINE")) {
                    // Once a certificate is installed, an ONLINE request with a session is left
                    // alone and is neither opened nor rejected.
                    if (PersonalSDKManager.getInstance().hasCertificateInstalled()) {
                        break;
                    }
                    goToProofOfPossesion(request.getId());
                } else if (!authContext.getSessionId().isEmpty()) {
                    // authContext is final so the callback can log its channel and session id
                    // after the rejection finishes.
                    PersonalSDKManager.getInstance().rejectRequest(request.getId(), new OnCompleteListener<RejectRequestResult>() {
                        @Override

                        public void onComplete(RejectRequestResult rejectRequestResult) {

                            if (rejectRequestResult.isSuccessful()) {
                                Log.wtf("IdleActivity", "Successfully cancelled context: " + authContext.getChannel() + ", sessionId: " + authContext.getSessionId());
                            } else {
                                Log.wtf("IdleActivity", "Failed to cancel context: " + authContext.getChannel() + ", sessionId: " + authContext.getSessionId());
                            }

                            // Registers this activity and starts the SDK again after the rejection
                            // completes, whether or not it succeeded, if still in the foreground.
                            if (isInForeground) {
                                PersonalSDKManager sdk = PersonalSDKManager.getInstance();
                                sdk.add(IdleActivity.this);
                                sdk.start();
                            }
                        }
                    });
                }

                break;
            case CERT:
                // Accepting the certificate request completes on-device provisioning. With
                // CLEAR_TOP, an existing SuccessActivity in the task is reused and the activities
                // above it are closed.
                PersonalSDKManager.getInstance().acceptCertificate(request.getId(), new OnCompleteListener<AcceptCertResult>() {
                    @Override
                    public void onComplete(AcceptCertResult result) {
                        // Skips navigation if the activity is already finishing by the time the
                        // SDK answers, or if the acceptance failed.
                        if (!isFinishing() && result.isSuccessful()) {
                            Intent intent = new Intent(IdleActivity.this, SuccessActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("KEY_SUCCESS_MODE", SuccessType.PROVISIONING_ON_DEVICE_SUCCESSFUL);
                            startActivity(intent);
                        }
                    }
                });
                break;
            case DELE:
                // A successful deletion opens InfoActivity and passes string resource ids as its
                // title and message; a failure or a finishing activity leaves the screen as it is.
                PersonalSDKManager.getInstance().deleteCertificate(request.getId(), new OnCompleteListener<AcceptDeleteResult>() {
                    @Override
                    public void onComplete(AcceptDeleteResult acceptDeleteResult) {
                        if (!isFinishing() && acceptDeleteResult.isSuccessful()) {
                            Intent intent = new Intent(IdleActivity.this, InfoActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("TITLE_KEY", R.string.profile_deleted_warning_title);
                            intent.putExtra("MESSAGE_KEY", R.string.profile_deleted_warning_message);
                            startActivity(intent);
                            overridePendingTransition(0, R.anim.fade_out_quickly);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Intents without a data URI, such as a plain launcher start, do nothing. Otherwise the ssn
     * and pin query parameters are passed on, and a missing parameter arrives as null.
     */
    private void handleRemoteLaunch(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();

            if(data != null) {
                String ssn = data.getQueryParameter("ssn");
                String pin = data.getQueryParameter("pin");

                Intent provisionActivityIntent = new Intent(this, ProvisionActivity.class);
                provisionActivityIntent.putExtra("ssn", ssn);
                provisionActivityIntent.putExtra("pin", pin);

                startActivity(provisionActivityIntent);
            }
        }
    }

    /**
     * The failure screen opens only after clearOtherProfiles succeeds; if it fails, no screen is
     * opened and the current fragment stays.
     */
    private void showCertificateDownloadTimeout() {

        Log.d("IDLE_ACTIVITY", "CERTIFICATE DOWNLOAD FAILED! SHOWING EXPIRATION SCREEN!");


        PersonalSDKManager.getInstance().clearOtherProfiles(null, new Callback<Boolean, Void>() {
            @Override
            public Void call(Boolean aBoolean) {
                Intent intent = new Intent(IdleActivity.this, SuccessActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_SUCCESS_MODE", SuccessType.DOWNLOADING_ONLINE_PROVISIONING_CERTIFICATE_FAILED);
                startActivity(intent);
                return null;
            }

            @Override
            public void failure(Throwable throwable) {
                // do nothing
            }
        });
    }

    /**
     * Each run reloads the flags from shared preferences, then either ends on expiry or posts
     * itself again one second later. Example: with 30 seconds left it runs about 30 more times
     * before showCertificateDownloadTimeout. A downloaded certificate is picked up by the
     * certificate check in onResume.
     */
    private Runnable GetRunnableWaitingForCertificateDownload() {
        return new Runnable() {
            @Override
            public void run() {
                Log.d("IDLE_ACTIVITY", "CHECKING CERTIFICATE DOWNLOAD TIME OUT STATUS!");

                waitingForCertificateManager.refreshFromSharedPreference();

                if (waitingForCertificateManager.downloadingPeriodHasExpired()) {
                    Log.d("IDLE_ACTIVITY", "CERTIFICATE DOWNLOAD FAILED!");
                    // Clears any queued copy of the loop and the download flags before navigating,
                    // so the expiry path runs once.
                    timerHandler.removeCallbacks(timerRunnable);

                    waitingForCertificateManager.removeFlags();

                    showCertificateDownloadTimeout();
                } else {
                    Log.d("IDLE_ACTIVITY", "CERTIFICATE DOWNLOAD HAS NOT YET EXPIRED! RETRYING AND UPDATING SCREEN!");
                    // this is the anonymous runnable, which is the same object as timerRunnable,
                    // so the removeCallbacks in onPause can cancel the next run.
                    timerHandler.postDelayed(this, 1000);
                }
            }
        };
    }
}
