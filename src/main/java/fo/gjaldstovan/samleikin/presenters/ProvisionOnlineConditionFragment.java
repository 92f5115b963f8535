/*
 * Shows the terms-of-service step: the next button stays disabled until the user ticks a checkbox
 * confirming the identity document is ready, and an underlined link opens the full terms in a
 * separate activity. bind supplies the delegate and the terms text, which the link passes on when
 * clicked, so bind should run before the user can tap the link.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

/**
 * Fragment for terms and conditions.
 *
 * User must check the checkbox for moving on.
 * User can read the full terms by clicking the link.
 */
public class ProvisionOnlineConditionFragment extends BaseHeaderFragment implements View.OnClickListener {

    CheckBox identityDocumentIsReady;
    Button next;
    private String termsAndConditions;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_provision_conditions, container, false);

        headerManager.setupHeader(view, getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.online_condition_terms_of_service_title);
        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager dialogManager = new DialogManager();
                dialogManager.showHelpDialog(getActivity(), "teytir-og-samtykki");
            }
        });

        identityDocumentIsReady = (CheckBox)view.findViewById(R.id.identitydocument_ready);
        next = (Button)view.findViewById(R.id.next);
        // Next starts disabled and is enabled only by the checkbox listener below, so each newly
        // created view needs a fresh tick.
        next.setEnabled(false);
        next.setOnClickListener(this);
        identityDocumentIsReady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the checked state after the click has toggled it, so unticking disables
                // next again.
                next.setEnabled(identityDocumentIsReady.isChecked());
            }
        });

        TextView link = (TextView)view.findViewById(R.id.link);
        // Adds underline and anti-aliasing to the existing paint flags instead of replacing them.
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TermsAndConditionsActivity.create(getContext(), termsAndConditions);
                // Replaces the transition with no enter animation and a quick fade out.
                getActivity().overridePendingTransition(0, R.anim.fade_out_quickly);
            }
        });

        return view;
    }

    /**
     * Stores the values for later; the terms text is read only when the link is clicked.
     */
    public void bind(Delegate delegate, String termsAndConditions) {
        this.delegate = delegate;
        this.termsAndConditions = termsAndConditions;
    }

}
