/*
 * Guide screen shown at the GUIDE step when provisioning is launched in any mode other than
 * DERIVE. The factory stores the flow's delegate and a back handler in fields; onCreateView sets
 * up the shared header, opens this guide's help topic from the help button and routes next taps to
 * the fragment's own click handling.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

public class ProvisionGuideFragment extends BaseHeaderFragment implements View.OnClickListener {

    private View.OnClickListener backHandler;

    /**
     * Callbacks are assigned to fields rather than arguments, so only instances built through this
     * factory carry them.
     */
    public static ProvisionGuideFragment createFragment(BaseHeaderFragment.Delegate delegate, View.OnClickListener backHandler) {
        ProvisionGuideFragment fragment = new ProvisionGuideFragment();
        fragment.delegate = delegate;
        fragment.backHandler = backHandler;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_provision_guide, container, false);

        headerManager.setupHeader(view, getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.provision_guide_title);

        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string names the help topic DialogManager shows for this guide.
                new DialogManager().showHelpDialog(getActivity(), "virkja-samleika-vid-qr-kotu");
            }
        });

        Button nextButton = view.findViewById(R.id.next);
        // The fragment is its own click listener; since no onClick is declared here, it comes from
        // BaseHeaderFragment.
        nextButton.setOnClickListener(this);

        return view;
    }
}
