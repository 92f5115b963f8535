/*
 * Shows a request that the user accepts or rejects. onCreateView inflates the layout, sets up the
 * header and help button, and wires both buttons. bind must come after it, because it fills those
 * views with a Base64-decoded image, a spoken code as the image description, the requester, and
 * action and footer texts chosen by the auth type, then stores the delegate. Clicks report true
 * for accept and false for reject to that delegate, and they are ignored until bind has set one.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;
import fo.gjaldstovan.samleikin.model.AuthContext;

import java.util.Objects;

public class AcceptFragment extends BaseHeaderFragment implements View.OnClickListener {

    public interface Delegate {

        void accepted(Boolean isAccepted);
    }

    private ImageView authImage;
    private ImageButton acceptButton, rejectButton;
    private TextView txtAction, txtDescription, txtRequester;
    private AcceptFragment.Delegate delegate;
    private AuthContext authContext;
    private View rootView;

    @Override
    public void onResume() {
        super.onResume();
        // Requires the fragment to be attached to an activity and rootView to be set, which
        // onCreateView does before onResume runs.
        rootView.announceForAccessibility(Objects.requireNonNull(getActivity()).getString(R.string.auth_accessibility_login_request));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_accept, container, false);
        rootView = view;

        headerManager.setupHeader(view, getActivity());
        this.headerManager.setHeaderVisibility(false, false, true, true);
        this.headerManager.setHeaderTitle(R.string.accept);

        // Each tap creates a new DialogManager and passes the activity current at tap time.
        headerManager.setHelpOnClickListener(v -> new DialogManager().showHelpDialog(getActivity(), "innritan"));

        authImage = view.findViewById(R.id.auth_image);
        txtAction = view.findViewById(R.id.txt_action);
        txtDescription = view.findViewById(R.id.txt_description);
        txtRequester = view.findViewById(R.id.fragment_accept_requester);

        acceptButton = view.findViewById(R.id.accept_button);
        rejectButton = view.findViewById(R.id.reject_button);

        acceptButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (delegate == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.accept_button) {
            delegate.accepted(true);
        } else if (id == R.id.reject_button) {
            delegate.accepted(false);
        }
    }

    public void bind(String image, String requester, AuthContext context, AcceptFragment.Delegate delegate) {
        String code;

        // equals is called on the auth type, so a null type throws NullPointerException here.
        if (context.getAuthType().equals("transactionsigning")) {
            String codePrefix = Objects.requireNonNull(getActivity()).getString(R.string.trans_accessibility_code_prefix);
            String id = context.getTransactionId();
            // Groups the transaction id as 1, 4 and 2 characters, so ABCDEFG reads A BCDE FG; an
            // id shorter than 7 characters throws StringIndexOutOfBoundsException, and characters
            // past the seventh are left out.
            String accessibleId = id.substring(0, 1) + " " + id.substring(1, 5) + " " + id.substring(5, 7);

            code = codePrefix + ". " + accessibleId;

        }
        else {
            String codePrefix = Objects.requireNonNull(getActivity()).getString(R.string.auth_accessibility_code_prefix);
            String id = context.getSessionDescriptor();
            // Spaces between the characters so that screen readers spell the code out
            String accessibleId = id.replace("", " ");

            // Replacing the empty string puts a space at every boundary, including both ends, so
            // AB1 becomes a space, A, a space, B, a space, 1 and a space, following the prefix and
            // period.
            code = codePrefix + ". " + accessibleId;
        }

        authContext = context;
        Bitmap bitmap = getBitmap(image);
        authImage.setImageBitmap(bitmap);
        authImage.setContentDescription(code);
        txtRequester.setText(requester);

        // Any auth type other than the three named in this chain gets the generic requester and
        // footer texts.
        if (context.getAuthType().equals("transactionsigning")) {
            txtAction.setText(R.string.requester_trans);
            txtDescription.setText(R.string.accept_transaction_footer_text);

        } else if (context.getAuthType().equals("documentsigning")) {
            txtAction.setText(R.string.requester_documentsigning);
            txtDescription.setText(R.string.accept_documentsigning_footer_text);

        } else if (context.getAuthType().equals("approval")) {
            txtAction.setText(R.string.requester_approval);
            txtDescription.setText(R.string.accept_approval_footer_text);

        } else {
            txtAction.setText(R.string.requester);
            txtDescription.setText(R.string.accept_fragment_footer_text);
        }

        this.delegate = delegate;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
     * returns null for bytes it cannot decode, which leaves the image view empty.
     */
    private Bitmap getBitmap(String encodedImage) {
        byte[] imageAsBytes = Base64.decode(encodedImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

}
