package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.model.FlowError;

/**
 * Shows a FlowError with a close button. The host must be a DialogActivity, because onCreateView
 * casts the activity to it. Some error types finish the activity straight away.
 */
public class ErrorFragment extends Fragment {

    /**
     * Creates a new instance of this fragment
     *
     * @param error the error to show
     * @return new instance
     */
    public static ErrorFragment create(FlowError error) {
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView. putSerializable requires FlowError to
        // be Serializable.
        args.putSerializable("LAUNCH_MODE_KEY", error);
        ErrorFragment fragment = new ErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment
     * @param container The parent view that the fragment's UI should be attached to. The fragment
     *                  should not add the view itself, but this can be used to generate the LayoutParams
     *                  of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     *                           saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() returns null unless the fragment was built through create(), so other
        // construction fails here.
        FlowError error = (FlowError) getArguments().getSerializable("LAUNCH_MODE_KEY");
        View view = inflater.inflate(R.layout.fragment_info, container, false);

        ((DialogActivity) getActivity()).showCloseButton();
        ((DialogActivity) getActivity()).hideBackButton();
        ((DialogActivity) getActivity()).hideTitle();

        AppCompatButton button = view.findViewById(R.id.fragment_error_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        TextView title = view.findViewById(R.id.fragment_error_title);
        TextView message = view.findViewById(R.id.fragment_error_message);

        // A null title or message leaves the layout's default text in place.
        if (error.getTitle() != null) title.setText(error.getTitle());
        if (error.getMessage() != null) message.setText(error.getMessage());

        // Any FlowError constant not listed below reaches default and throws. New error types must
        // be added here. A null error type also throws.
        switch (error.getErrorType()) {

            // The view is still inflated and returned, but the activity closes without the user
            // acting.
            case NO_ERROR:
                getActivity().finish();
                break;

            case ERROR_BAD_SERVER_RESPONSE:
            case ERROR_COMMUNICATION_WITH_SERVER:
            case ERROR_APP_NEEDS_UPDATE:
            case ERROR_ILLEGAL_STATE_TRANSITION:
            case ERROR_INVALID_QR_FORMAT:
            case ERROR_INVALID_PIN_FORMAT:
            case ERROR_INVALID_PIN_VALIDATE:
            case ERROR_WRONG_PIN:
            case ERROR_NEW_PIN_MUST_NOT_MATCH_OLD_PIN:
            case ERROR_LOGIN_ATTEMPT_FAILED_POSSIBLY_PIN:
            case ERROR_PROFILE_DELETED:
            case ERROR_PROFILE_LOCKED:
            case ERROR_USER_DECLINED:
            case ERROR_SERVICE_UNAVAILABLE_PROVISION:
            case ERROR_SERVICE_UNAVAILABLE_PROVISION_ONLINE:
            case ERROR_SERVICE_UNAVAILABLE_RENEW:
            case ERROR_SERVICE_UNAVAILABLE_DERIVE:
            case ERROR_PIN_REUSE_NOT_ALLOWED:
                // These types stay on screen until the user taps the close button.
                break;

            case ERROR_UNKNOWN: // An unknown error occured
                getActivity().finish();
                break;

            case ERROR_USER_INTERRUPT: // The flow was interrupted by the user
                getActivity().finish();
                break;

            case ERROR_USER_PRESSES_BACK_BUTTON: // The flow was interrupted by the user back button press
                getActivity().finish();
                break;

            case ERROR_NO_PROFILE_AVAILABLE: // Just finish the activity
                getActivity().finish();
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + error.getErrorType());
        }

        return view;
    }
}
