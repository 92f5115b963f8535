/*
 * Shows the renewal guide screen. Its header back button calls the handler passed in, its help
 * button opens the guide's help dialog, and its next button is handled by the fragment itself.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

public class RenewGuideFragment extends BaseHeaderFragment implements View.OnClickListener {
    private View.OnClickListener backHandler;

    /**
     * Delegate and back handler are stored directly on the new instance rather than in arguments;
     * both must be set before the view is created, since onCreateView uses backHandler.
     */
    public static RenewGuideFragment createFragment(BaseHeaderFragment.Delegate delegate, View.OnClickListener backHandler) {
        RenewGuideFragment fragment = new RenewGuideFragment();
        fragment.delegate = delegate;
        fragment.backHandler = backHandler;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_renew_guide, container, false);

        headerManager.setupHeader(v, getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.renew_guide_title);
        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogManager().showHelpDialog(getActivity(), "endurnyggja-vegleiding");
            }
        });
        // Header back goes to the handler given in createFragment, such as the activity's goBack
        // listener.
        headerManager.setBackOnClickListener(backHandler);

        Button nextButton = v.findViewById(R.id.next);
        nextButton.setOnClickListener(this);

        return v;
    }
}
