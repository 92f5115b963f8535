/*
 * Shows the guide screen: a titled header with help and back actions, and a next button handled by
 * this fragment. A factory puts the delegate and back handler on the instance before it is added,
 * and onCreateView wires that back handler into the header.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

public class DeriveGuideFragment extends BaseHeaderFragment implements View.OnClickListener {

    private View.OnClickListener backHandler;

    /**
     * Both values are plain fields, not arguments, so they have to be set through this factory
     * before the view is created. A fragment constructed any other way has a null back handler.
     */
    public static DeriveGuideFragment createFragment(BaseHeaderFragment.Delegate delegate, View.OnClickListener backHandler){

        DeriveGuideFragment fragment = new DeriveGuideFragment();
        fragment.delegate = delegate;
        fragment.backHandler = backHandler;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_derive_guide, container, false);
        headerManager.setupHeader(view, getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.derive_guide_title);

        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager dialogManager = new DialogManager();
                dialogManager.showHelpDialog(getActivity(), "flyt-samleika-vegleiding-nytt");
            }
        });

        headerManager.setBackOnClickListener(backHandler);

        Button button = view.findViewById(R.id.next);
        button.setOnClickListener(this);
        return view;
    }


}
