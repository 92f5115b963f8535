/*
 * Shows a full-screen result for one finished flow, choosing the title text and a success or
 * warning icon from the SuccessType that create stores in the arguments bundle. onCreateView sets
 * up the screen. For every type except DOWNLOADING_ONLINE_PROVISIONING_CERTIFICATE_FAILED, it also
 * starts a Timer that closes the screen through the bound Delegate after a delay. Tapping the next
 * button, or the accept image button when it is wired, cancels that timer and reports the close
 * through the same Delegate. The timer, the click handler and onDestroyView share the timer field,
 * so whichever acts first stops the other from closing a second time.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.success.SuccessType;

import java.util.Timer;
import java.util.TimerTask;

public class SuccessFragment extends Fragment implements View.OnClickListener {
    public static final String KEY_SUCCESS_MODE = "KEY_SUCCESS_MODE";
    public static final String KEY_ERROR_TYPE = "KEY_ERROR_TYPE";

    /**
     * The next button always gets this fragment as its click listener; only the
     * DOWNLOADING_ONLINE_PROVISIONING_CERTIFICATE_FAILED case relabels it.
     */
    private AppCompatButton appCompatButton;
    private TextView txtTitle;
    private TextView txtMessage;
    /**
     * Set through bind; the timer and onClick both report the close through it.
     */
    private Delegate delegate;
    /**
     * Stays null when the chosen type disables auto-close; otherwise it holds the single pending
     * close task.
     */
    private Timer timer;

    /**
     * onCreateView reads the type back from KEY_SUCCESS_MODE, so the fragment needs arguments
     * carrying that key, as this factory provides.
     */
    public static SuccessFragment create(SuccessType successType){
        Bundle args = new Bundle();
        args.putSerializable(KEY_SUCCESS_MODE, successType);

        SuccessFragment fragment = new SuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * txtTitle is assigned in onCreateView, which runs before onResume. Each time the screen
     * resumes, this announces the result title to accessibility services.
     */
    @Override
    public void onResume() {
        super.onResume();

        txtTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

    }

    /**
     * Cancelling here keeps a pending close task from reaching the delegate once the view has been
     * torn down.
     */
    @Override
    public void onDestroyView() {
        if (timer != null) timer.cancel();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.success, container, false);
        txtTitle = (TextView)rootView.findViewById(R.id.title);
        txtMessage = (TextView)rootView.findViewById(R.id.message);
        ImageView statusImage = (ImageView)rootView.findViewById(R.id.imageStatus);
        ImageButton imageButton = (ImageButton)rootView.findViewById(R.id.accept_button);
        appCompatButton = (AppCompatButton)rootView.findViewById(R.id.next);
        appCompatButton.setOnClickListener(this);

        // The switch below throws if this is null, so the arguments must hold a SuccessType.
        SuccessType successType = (SuccessType) getArguments().getSerializable(KEY_SUCCESS_MODE);
        // These are the defaults: close automatically, leave the accept image button hidden, and
        // wait 3000 ms. The cases below override them.
        boolean autoClose = true;
        boolean showButton = false;
        long alert_time = 3000;
        switch(successType){
            // Only this case and AUTHENTICATION_SUCCESSFUL keep the 3000 ms delay; every other
            // case, including default, waits 10000 ms.
            case TRANSACTION_SIGNING_SUCCESSFUL:
                txtTitle.setText(R.string.trans_successful);
                statusImage.setImageResource(R.drawable.ic_success);
                // The tag records which drawable id is shown, so the displayed icon can be read
                // back from the view.
                statusImage.setTag(R.drawable.ic_success);
                showButton = true;
                break;
            case TRANSACTION_SIGNING_FAILED:
                txtTitle.setText(R.string.trans_failed);
                statusImage.setImageResource(R.drawable.ic_warning);
                statusImage.setTag(R.drawable.ic_warning);
                showButton = true;
                alert_time = 10000;
                break;

            case AUTHENTICATION_SUCCESSFUL:
                txtTitle.setText(R.string.authentication_successful);
                statusImage.setImageResource(R.drawable.ic_success);
                statusImage.setTag(R.drawable.ic_success);
                showButton = true;
                break;
            case AUTHENTICATION_FAILED:
                txtTitle.setText(R.string.authentication_failed);
                statusImage.setImageResource(R.drawable.ic_warning);
                statusImage.setTag(R.drawable.ic_warning);
                showButton = true;
                alert_time = 10000;
                break;

            case DOCUMENT_SIGNING_SUCCESSFUL:
                txtTitle.setText(R.string.documentsigning_successful);
                statusImage.setImageResource(R.drawable.ic_success);
                statusImage.setTag(R.drawable.ic_success);
                showButton = true;
                alert_time = 10000;
                break;
            case DOCUMENT_SIGNING_FAILED:
                txtTitle.setText(R.string.documentsigning_failed);
                statusImage.setImageResource(R.drawable.ic_warning);
                statusImage.setTag(R.drawable.ic_warning);
                showButton = true;
                alert_time = 10000;
                break;

            case APPROVAL_SUCCESSFUL:
                txtTitle.setText(R.string.approval_successful);
                statusImage.setImageResource(R.drawable.ic_success);
                statusImage.setTag(R.drawable.ic_success);
                showButton = true;
                alert_time = 10000;
                break;
            case APPROVAL_FAILED:
                txtTitle.setText(R.string.approval_failed);
                statusImage.setImageResource(R.drawable.ic_warning);
                statusImage.setTag(R.drawable.ic_warning);
                showButton = true;
                alert_time = 10000;
                break;

            case PROVISIONING_SUCCESSFUL:
                txtTitle.setText(R.string.provision_successful);
                statusImage.setImageResource(R.drawable.ic_success);
                statusImage.setTag(R.drawable.ic_success);
                showButton = true;
                alert_time = 10000;
                break;
            case PROVISIONING_FAILED:
                txtTitle.setText(R.string.provision_failed);
                statusImage.setImageResource(R.drawable.ic_warning);
                statusImage.setTag(R.drawable.ic_warning);
                showButton = true;
                alert_time = 10000;
                break;

            case RENEW_SUCCESSUL:
                txtTitle.setText(R.string.renew_successful);
                statusImage.setImageResource(R.drawable.ic_success);
                statusImage.setTag(R.drawable.ic_success);
                showButton = true;
                alert_time = 10000;
                break;
            case RENEW_FAILED:
                txtTitle.setText(R.string.renew_failed);
                statusImage.setImageResource(R.drawable.ic_warning);
                statusImage.setTag(R.drawable.ic_warning);
                showButton = true;
                alert_time = 10000;
                break;

            case CHANGE_PIN_SUCCESSFUL:
                txtTitle.setText(R.string.changepin_successful);
                statusImage.setImageResource(R.drawable.ic_success);
                statusImage.setTag(R.drawable.ic_success);
                showButton = true;
                alert_time = 10000;
                break;
            case CHANGE_PIN_FAILED:
                txtTitle.setText(R.string.changepin_failed);
                statusImage.setImageResource(R.drawable.ic_warning);
                statusImage.setTag(R.drawable.ic_warning);
                showButton = true;
                alert_time = 10000;
                break;

            case PROVISIONING_ON_DEVICE_SUCCESSFUL:
                txtTitle.setText(R.string.provisioning_on_device_successful);
                statusImage.setImageResource(R.drawable.ic_success);
                statusImage.setTag(R.drawable.ic_success);
                showButton = true;
                alert_time = 10000;
                break;
            case ONLINE_PROVISIONING_SUCCESSFUL:
                txtTitle.setText(R.string.online_successful);
                statusImage.setImageResource(R.drawable.ic_success);
                statusImage.setTag(R.drawable.ic_success);
                showButton = true;
                alert_time = 10000;
                break;

            case PROVISIONING_ON_DEVICE_FAILED:
                txtTitle.setText(R.string.provisioning_on_device_failed);
                statusImage.setImageResource(R.drawable.ic_warning);
                statusImage.setTag(R.drawable.ic_warning);
                showButton = true;
                alert_time = 10000;
                break;
            case ONLINE_PROVISIONING_FAILED:
                txtTitle.setText(R.string.online_failed);
                statusImage.setImageResource(R.drawable.ic_warning);
                statusImage.setTag(R.drawable.ic_warning);
                showButton = true;
                alert_time = 10000;
                break;

            case DERIVE_SUCCESSUL:
                txtTitle.setText(R.string.derive_successful);
                statusImage.setImageResource(R.drawable.ic_success);
                statusImage.setTag(R.drawable.ic_success);
                showButton = true;
                alert_time = 10000;
                break;


            case DERIVE_FAILED:
                txtTitle.setText(R.string.derive_failed);
                statusImage.setImageResource(R.drawable.ic_warning);
                statusImage.setTag(R.drawable.ic_warning);
                showButton = true;
                alert_time = 10000;
                break;

            // Stays open until the user presses the next button
            case DOWNLOADING_ONLINE_PROVISIONING_CERTIFICATE_FAILED:
                txtTitle.setText(R.string.online_failed);
                statusImage.setImageResource(R.drawable.ic_warning);
                statusImage.setTag(R.drawable.ic_warning);
                // showButton stays false here, so the accept image button is hidden and this
                // relabeled next button is the only way to close the screen.
                appCompatButton.setText(R.string.online_failed_btn);
                alert_time = 10000;
                // No Timer is created, so the timer field stays null and the screen stays open.
                autoClose = false;
                break;

            // The title and image keep whatever the layout defines, while the button and delay
            // match the other failure cases.
            default:
                showButton = true;
                alert_time = 10000;
                break;
        }

        statusImage.invalidate();
        txtTitle.requestFocus();

        // For example, TRANSACTION_SIGNING_SUCCESSFUL leaves alert_time at 3000, so the delegate
        // is called about three seconds after the view is created unless a click cancels the timer
        // first.
        if(autoClose) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread. It does nothing if, by the time the
                    // delay ends, the fragment has been destroyed or no longer has a view.
                    if(getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || getView() == null)
                        return;

                    delegate.onClosePressed();
                }
            }, alert_time);
        }

        // A hidden image button uses GONE, so it takes no layout space and cannot be tapped.
        if(showButton) {
            imageButton.setOnClickListener(this);
        }
        else {
            imageButton.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Both buttons share this handler. Without a delegate it returns before touching the timer.
     * Otherwise it cancels the timer first, so the pending task cannot call onClosePressed a
     * second time.
     */
    @Override
    public void onClick(View view) {
        if(delegate == null) return;
        if (timer != null) timer.cancel();
        delegate.onClosePressed();
    }

    public void bind(Delegate del){
        this.delegate = del;
    }

    /**
     * Receives the close signal, whether it comes from a button tap or from the auto-close timer.
     */
    public interface Delegate{
        /**
         * on Close button pressed
         */
        void onClosePressed();
    }

}
