/*
 * Shows the guide screen for the GUIDE state of the change-PIN flow. createFragment stores the
 * delegate and back handler in fields. onCreateView inflates the layout and sets up the header:
 * the help button opens a help dialog, back goes to backHandler, and the next button uses the
 * inherited onClick, which calls the delegate with true.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

public class ChangePinGuideFragment extends BaseHeaderFragment implements View.OnClickListener {

    private View.OnClickListener backHandler;

    public static ChangePinGuideFragment createFragment(BaseHeaderFragment.Delegate delegate, View.OnClickListener backHandler) {
        ChangePinGuideFragment fragment = new ChangePinGuideFragment();
        // Both values are set as plain fields on the new instance.
        fragment.delegate = delegate;
        fragment.backHandler = backHandler;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_pin_guide, container, false);
        headerManager.setupHeader(rootView, getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.changepin_guide_title);
        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager dm = new DialogManager();
                dm.showHelpDialog(getActivity(), "broyt-loynital");
            }
        });
        // Set here, after setupHeader, so the back handler is attached once the header views
        // exist.
        headerManager.setBackOnClickListener(backHandler);
        Button next = (Button) rootView.findViewById(R.id.next);
        // The fragment itself is the listener, so a tap on next reaches BaseHeaderFragment.onClick
        // and from there the delegate.
        next.setOnClickListener(this);
        return rootView;
    }
}
