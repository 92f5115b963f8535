/*
 * Provides the shared screen behaviour for the app's activities. On create it applies the locale
 * and blocks screenshots, and on every resume it resets the status bar and clears the app's
 * notifications. showProgressBar and hideProgressBar crossfade between the content container and
 * the progress container, and they switch the backButtonEnabled flag that subclasses read through
 * isBackButtonEnabled so back is ignored during work. preRenderOperations is meant to run before
 * each state is rendered: it sends any real error to displayError, which maps the ErrorType to a
 * FlowError and then either shows an update dialog or opens ErrorActivity, and it then hides the
 * keyboard.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.BaseFlowState;
import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.DialogManager;
import fo.gjaldstovan.samleikin.managers.LocaleManager;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.FlowError;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BaseActivity extends AppCompatActivity {

    /**
     * Length of each crossfade in milliseconds, the unit ViewPropertyAnimator.setDuration takes,
     * so each fade lasts 300 ms.
     */
    private static final long CROSSFADE_DURATION = 300;
    /**
     * Starts true, is cleared by showProgressBar and is set again by hideProgressBar, so it is
     * false only while the progress overlay is up.
     */
    private boolean backButtonEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls both LocaleManager.setLocale overloads: first with this activity, then with the
        // locale read back from this activity's resources after that first call.
        LocaleManager.setLocale(BaseActivity.this);
        LocaleManager.setLocale(LocaleManager.getLocale(getResources()));

        // Disable screenshots of the app
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void finish() {
        // finish() can be reached from more than one path for the same screen, for example a back
        // press during COMPLETED or EXIT. Only the first call goes on to super.finish().
        if (!isFinishing()) {
            super.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a darker colour set by setStatusBarToDarkerColour lasts only
        // until the activity next comes back to the foreground.
        setStatusBarToDefaultColor();
        // Cancels every notification this app has posted whenever any of its screens resumes.
        // getSystemService can return null, which is why the check follows.
        NotificationManager nMgr = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if(nMgr != null) {
            nMgr.cancelAll();
        }
    }

    protected void hideProgressBar() {
        View contentContainer = findViewById(R.id.content_container);
        View progressBarContainer = findViewById(R.id.progress_bar_fragment_container);

        // Back is enabled again at once, before the fade starts, rather than when the animation
        // ends.
        setBackButtonEnabled(true);
        // Content fades in and the progress overlay fades out, then ends as GONE.
        crossfade(contentContainer, progressBarContainer);
    }

    /**
     * Needs the description TextView and the progress container in the current layout, because
     * both are used without a null check. The content container, by contrast, may be absent, since
     * crossfade skips null views.
     */
    protected void showProgressBar(String description) {
        View contentContainer = findViewById(R.id.content_container);
        View progressBarContainer = findViewById(R.id.progress_bar_fragment_container);
        TextView progressBarDescription = (TextView) findViewById(R.id.progress_bar_fragment_description);

        // A null description falls back to the standard loading message, which is what every
        // caller in ChangePinActivity relies on.
        if (description == null) {
            description = getString(R.string.progress_bar_loading_wait_message);
        }

        progressBarDescription.setText(description);
        // Speaks the text through accessibility services while the overlay appears.
        progressBarContainer.announceForAccessibility(description);
        // Back stays disabled until hideProgressBar runs, so subclass back handlers return early
        // while an operation is in progress.
        setBackButtonEnabled(false);
        crossfade(progressBarContainer, contentContainer);
    }

    /**
     * Runs only on API 23 and up, where the light status bar flag exists. The translucent flag is
     * cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because setStatusBarColor has no
     * effect without them. It differs from setStatusBarToDefaultColor only in the colour resource
     * it uses.
     */
    protected void setStatusBarToDarkerColour() {
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorDialogBackground));
            View decor = window.getDecorView();
            // setSystemUiVisibility replaces every UI visibility flag with this one, so the status
            // bar icons are drawn dark.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected void setStatusBarToDefaultColor() {
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBackground));
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Crossfade two Views with animation.
     * @param viewIn The View that transitions from invisible to visible over the time of the animation.
     * @param viewOut The View that transitions from visible to gone over the time of the animation.
     */
    private void crossfade(final View viewIn, final View viewOut) {
        // Only set the "viewIn" view animation if the view is not null.
        if (viewIn != null) {
            // Stops any fade still running on this view before it is made VISIBLE again, so that
            // an unfinished fade-out cannot carry on once the view is shown.
            clearAnimation(viewIn);
            // The view must be VISIBLE to draw while its alpha rises. animate() starts from the
            // current alpha, so a view caught mid-fade goes on from its present opacity.
            viewIn.setVisibility(View.VISIBLE);
            // Animate the content view to 100% opacity, and clear any animation
            // listener set on the view.
            viewIn.animate()
                    .alpha(1f)
                    .setDuration(CROSSFADE_DURATION)
                    .setListener(null);
        }

        // Only set the "viewOut" view animation if the view is not null.
        if (viewOut != null) {
            // Cancels any fade-in still running on the outgoing view so the two animations do not
            // fight over its alpha.
            clearAnimation(viewOut);
            // Animate the content view to 0% opacity.
            // After the animation ends, set the visibility
            // to GONE as an optimization step (it won't
            // participate in layout passes, etc.)
            viewOut.animate()
                    .alpha(0f)
                    .setDuration(CROSSFADE_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // viewOut is captured as final here, and this runs only if the fade
                            // actually reaches its end.
                            viewOut.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * The SDK check guards animate().cancel(). clearAnimation stops an older View Animation, while
     * cancel stops a ViewPropertyAnimator like the ones crossfade starts.
     */
    @SuppressLint("NewApi")
    private void clearAnimation(View view) {
        view.clearAnimation();
        if (Build.VERSION.SDK_INT >= 14) {
            view.animate().cancel();
        }
    }

    /**
     * Builds a FlowError with the base context for each known ErrorType, and any unlisted type
     * falls to FlowError.unknown. baseFlowState is read only in the ERROR_PROFILE_LOCKED case,
     * where it must supply the unlock time and the remaining attempts.
     */
    protected void displayError(ErrorType errorType, BaseFlowState baseFlowState) {
        FlowError error;
        switch (errorType) {
            case NO_ERROR:
                error = FlowError.noError(getBaseContext());
                break;
            case ERROR_APP_NEEDS_UPDATE:
                error = FlowError.appNeedsUpdate(getBaseContext());
                break;
            case ERROR_ILLEGAL_STATE_TRANSITION:
                error = FlowError.illegalStateTransition(getBaseContext());
                break;
            case ERROR_INVALID_QR_FORMAT:
                error = FlowError.invalidQRFormat(getBaseContext());
                break;
            case ERROR_INVALID_PIN_FORMAT:
                error = FlowError.invalidPINFormat(getBaseContext());
                break;
            case ERROR_COMMUNICATION_WITH_SERVER:
                error = FlowError.communicationWithServer(getBaseContext());
                break;
            case ERROR_SERVICE_UNAVAILABLE_PROVISION:
                error = FlowError.serviceUnavailableProvision(getBaseContext());
                break;
            case ERROR_SERVICE_UNAVAILABLE_PROVISION_ONLINE:
                error = FlowError.serviceUnavailableProvisionOnline(getBaseContext());
                break;
            case ERROR_SERVICE_UNAVAILABLE_RENEW:
                error = FlowError.serviceUnavailableRenew(getBaseContext());
                break;
            case ERROR_SERVICE_UNAVAILABLE_DERIVE:
                error = FlowError.serviceUnavailableDerive(getBaseContext());
                break;
            case ERROR_BAD_SERVER_RESPONSE:
                error = FlowError.badServerResponse(getBaseContext());
                break;
            case ERROR_USER_INTERRUPT:
                error = FlowError.userInterrupt(getBaseContext());
                break;
            case ERROR_USER_DECLINED:
                error = FlowError.userDeclined(getBaseContext());
                break;
            case ERROR_USER_PRESSES_BACK_BUTTON:
                error = FlowError.userPressedBackButton(getBaseContext());
                break;
            case ERROR_NO_PROFILE_AVAILABLE:
                error = FlowError.noProfileAvailable(getBaseContext());
                break;
            case ERROR_INVALID_PIN_VALIDATE:
                error = FlowError.invalidPINValidate(getBaseContext());
                break;
            case ERROR_WRONG_PIN:
                error = FlowError.wrongPin(getBaseContext());
                break;
            case ERROR_NEW_PIN_MUST_NOT_MATCH_OLD_PIN:
                error = FlowError.newPINMustNotMatchOldPIN(getBaseContext());
                break;
            case ERROR_LOGIN_ATTEMPT_FAILED_POSSIBLY_PIN:
                error = FlowError.loginAttemptFailedPossiblyPIN(getBaseContext());
                break;
            case ERROR_PROFILE_DELETED:
                error = FlowError.profileDeleted(getBaseContext());
                break;
            case ERROR_PROFILE_LOCKED:
                Date timeWhenUnlocked = baseFlowState.getTimeWhenUnlocked();
                // Math.abs keeps the difference positive whether the unlock time is ahead of or
                // behind the current time.
                long diffInMillisec = Math.abs(timeWhenUnlocked.getTime() - (new Date()).getTime());
                // convert truncates to whole minutes, and adding 1 means the shown wait is never
                // 0. For example, 90,000 ms becomes 1 minute, so 2 is shown, and 30,000 ms becomes
                // 0, so 1 is shown.
                int diffInMinutes = (int)  TimeUnit.MINUTES.convert(diffInMillisec, TimeUnit.MILLISECONDS)+1;
                // The last argument is 10 minus the attempts left, so with 3 attempts left it
                // passes 7.
                error = FlowError.profileLocked(getBaseContext(), diffInMinutes, 10 - baseFlowState.getNumberOfAttemptsLeft());
                break;
            case ERROR_PIN_REUSE_NOT_ALLOWED:
                error = FlowError.pinReuseNotAllowed(getBaseContext());
                break;
            default:
                error = FlowError.unknown(getBaseContext());
                break;
        }

        // The check uses the built FlowError's own type, not the errorType argument.
        if (error.getErrorType() == ErrorType.ERROR_APP_NEEDS_UPDATE) {
            DialogManager dm = new DialogManager();
            // Shows a yes/no dialog. Its callback opens the app's store listing and ignores the
            // Boolean it receives.
            dm.showDialog(
                    this,
                    getString(R.string.update_required_title),
                    getString(R.string.update_required_message),
                    new Callback<Boolean, Void>() {
                        @Override
                        public Void call(Boolean input) {
                            final String appPackageName = getPackageName(); // get current package name for launching Play Store
                            // The market: URI is tried first. If no activity can handle it,
                            // ActivityNotFoundException is thrown and the web store URL is opened
                            // instead.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                            return null;
                        }

                        @Override
                        public void failure(Throwable throwable) {
                        }
                    },
                    null,
                    getString(R.string.yes),
                    getString(R.string.no)
            );
        }

        else {
            Intent intent = new Intent(this, ErrorActivity.class);
            // Passes the whole FlowError to ErrorActivity under the LAUNCH_MODE_KEY extra.
            intent.putExtra("LAUNCH_MODE_KEY", error);
            // REORDER_TO_FRONT brings an existing ErrorActivity in the task to the front instead
            // of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            // Uses no enter animation, while the current screen fades out quickly.
            overridePendingTransition(0, R.anim.fade_out_quickly);
        }
    }

    /**
     * Static, so any Activity can use it. When nothing has focus, a throwaway View is created only
     * to obtain a window token for hideSoftInputFromWindow.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * NO_ERROR and a back-button press are not shown as errors; every other error type opens the
     * error UI before the caller renders the state. The keyboard is hidden in all cases.
     */
    protected void preRenderOperations(BaseFlowState state){
        if (state.getErrorType() != ErrorType.NO_ERROR && state.getErrorType() != ErrorType.ERROR_USER_PRESSES_BACK_BUTTON) {
            displayError(state.getErrorType(), state);
        }
        hideKeyboard(BaseActivity.this);
    }

    /**
     * Read by subclass back handlers so they can ignore back while the progress overlay is shown.
     */
    public boolean isBackButtonEnabled() {
        return backButtonEnabled;
    }

    private void setBackButtonEnabled(boolean backButtonEnabled) {
        this.backButtonEnabled = backButtonEnabled;
    }
}
