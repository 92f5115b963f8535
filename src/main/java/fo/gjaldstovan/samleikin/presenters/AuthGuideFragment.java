/*
 * Shows the guide screen that comes before an authentication request is handled. The header shows
 * a title, a help button that opens a help dialog, and a back button tied to the handler given by
 * the host. The next button uses this fragment as its click listener. createFragment stores the
 * host's delegate and back handler on the new instance before it is added.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

public class AuthGuideFragment extends BaseHeaderFragment implements View.OnClickListener {
    private View.OnClickListener backHandler;

    /**
     * Both values are set on the fields directly, so they have to be in place before onCreateView
     * runs.
     */
    public static AuthGuideFragment createFragment(Delegate delegate, View.OnClickListener backHandler) {
        AuthGuideFragment fragment = new AuthGuideFragment();
        fragment.delegate = delegate;
        fragment.backHandler = backHandler;
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_guide, container, false);

        headerManager.setupHeader(view, getActivity());
        headerManager.setHeaderVisibility(false, true, false, true);
        headerManager.setHeaderTitle(R.string.auth_guide_title);
        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogManager().showHelpDialog(getActivity(), "vatta-skraseting");
            }
        });
        // Back from the header uses the handler supplied by the host activity.
        headerManager.setBackOnClickListener(backHandler);

        // Button listeners
        Button next = (Button)view.findViewById(R.id.next);
        next.setOnClickListener(this);

        return view;
    }
}
