/*
 * Shows a read-only summary of the enrollment details (name, Ssn, phone, email, identity document)
 * passed in through create, and reports the user's decision to a bound SummaryDelegate. create
 * stores the five strings in the fragment's arguments under the KEY_ constants, and onCreateView
 * reads them back into the text views while wiring the header, help button, next button and reject
 * button. bind must be called before the buttons are tapped, because onClick does nothing while no
 * delegate is set. Next reports acceptance at once, while reject first asks for confirmation
 * through a dialog.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;
import fo.gjaldstovan.samleikin.model.Callback;

public class ProvisionOnlineSummeryFragment extends BaseHeaderFragment implements View.OnClickListener {

    /**
     * Receives the one outcome of this screen: true when the user taps next, false when the reject
     * dialog's callback fires.
     */
    public interface SummaryDelegate{
        void onSummeryAccepted(boolean hasAccepted);
    }

    /**
     * Set through bind and null until then, which makes onClick ignore every tap.
     */
    private SummaryDelegate summaryDelegate;

    private TextView txtName, txtSsn, txtPhone, txtEmail, txtIdentityDocument;

    public static final String KEY_NAME = "KEY_NAME";
    public static final String KEY_SSN = "KEY_SSN";
    public static final String KEY_PHONE = "KEY_PHONE";
    public static final String KEY_EMAIL = "KEY_EMAIL";
    public static final String KEY_IDENTITYDOCUMENT = "KEY_IDENTITYDOCUMENT";

    /**
     * Arguments survive fragment re-creation, so onCreateView reads the values from them rather
     * than from fields; a null value is stored as is and later shows as empty text.
     */
    public static ProvisionOnlineSummeryFragment create(String name, String ssn, String phone, String email, String identiyDoc){
        Bundle args = new Bundle();
        args.putString(KEY_NAME, name);
        args.putString(KEY_SSN, ssn);
        args.putString(KEY_PHONE, phone);
        args.putString(KEY_EMAIL, email);
        args.putString(KEY_IDENTITYDOCUMENT, identiyDoc);
        ProvisionOnlineSummeryFragment frag = new ProvisionOnlineSummeryFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_online_provision_summary, container, false);
        headerManager.setupHeader(rootView, getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.online_summery_title);
        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager dialogManager = new DialogManager();
                dialogManager.showHelpDialog(getActivity(), "samandrattur");
            }
        });
        txtName = rootView.findViewById(R.id.txt_summery_name);
        txtSsn = rootView.findViewById(R.id.txt_summery_ssn);
        txtPhone = rootView.findViewById(R.id.txt_summery_phone);
        txtEmail = rootView.findViewById(R.id.txt_summery_email);
        txtIdentityDocument = rootView.findViewById(R.id.txt_summery_identitydocument);

        AppCompatButton nextButton = rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        AppCompatButton reject_button = rootView.findViewById(R.id.fragment_online_provision_summary_reject);
        reject_button.setOnClickListener(this);

        // Requires the fragment to have been built through create; without arguments getArguments
        // returns null and the setText calls below fail.
        final Bundle args = getArguments();
        txtName.setText(args.getString(KEY_NAME));
        txtSsn.setText(args.getString(KEY_SSN));
        txtPhone.setText(args.getString(KEY_PHONE));
        txtEmail.setText(args.getString(KEY_EMAIL));
        txtIdentityDocument.setText(args.getString(KEY_IDENTITYDOCUMENT));

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The guard covers both buttons, so without a delegate even the confirmation dialog is not
        // shown.
        if(summaryDelegate == null){
            return;
        }

        switch (v.getId()){
            case R.id.fragment_online_provision_summary_reject:
                DialogManager dialogManager = new DialogManager();
                // The Boolean passed to call is not examined: whenever DialogManager invokes call,
                // rejection is reported as false. Errors reach failure and are dropped, so the
                // user stays on this screen.
                dialogManager.showDialog(getActivity(), getString(R.string.dialog_cancel_online_enrollment_title), getString(R.string.dialog_cancel_online_enrollment_message), new Callback<Boolean, Void>() {
                    @Override
                    public Void call(Boolean value) {
                        summaryDelegate.onSummeryAccepted(false);
                        return null;
                    }

                    @Override
                    public void failure(Throwable error) {
                        //ignore
                    }
                }, null, getString(R.string.dialog_cancel_online_enrollment_positive), getString(R.string.dialog_cancel_online_enrollment_negative));
                break;
            case R.id.next:
                // Acceptance needs no confirmation and is reported immediately.
                summaryDelegate.onSummeryAccepted(true);
                break;

        }
    }

    /**
     * Replaces any earlier delegate; passing null turns both buttons into no-ops.
     */
    public void bind(SummaryDelegate delegate){
        this.summaryDelegate = delegate;
    }

}
