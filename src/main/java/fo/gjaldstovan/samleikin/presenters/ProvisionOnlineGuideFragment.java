package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

/**
 * Explains the online provisioning process.
 *
 * Fragment just has a button. When the button is pressed,
 * the button press is handled by this fragment's click listener,
 * which passes it on to the delegate.
 */
public class ProvisionOnlineGuideFragment extends BaseHeaderFragment implements View.OnClickListener {

    /**
     * Held in a field rather than in arguments, so it is lost if the system recreates the
     * fragment.
     */
    private View.OnClickListener backHandler;

    /** Static method for creating the fragment with the parameters.
     * @param delegate receives the button press.
     * @param backHandler handles the header's back button.
     * @return the created fragment.
     */
    public static ProvisionOnlineGuideFragment createFragment(Delegate delegate, View.OnClickListener backHandler) {
        // The delegate and back handler are set here only, before the view exists, so onCreateView
        // can hand the back handler to the header.
        ProvisionOnlineGuideFragment fragment = new ProvisionOnlineGuideFragment();
        fragment.delegate = delegate;
        fragment.backHandler = backHandler;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_provision_guide, container , false);

        headerManager.setupHeader(view, getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.online_guide_title);
        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager dialogManager = new DialogManager();
                dialogManager.showHelpDialog(getActivity(), "soleidis-faert-tu-samleikan");
            }
        });
        // The header's back button runs the caller's handler rather than any default back
        // behaviour.
        headerManager.setBackOnClickListener(backHandler);

        Button next = view.findViewById(R.id.next);
        next.setOnClickListener(this);

        return view;
    }

}
