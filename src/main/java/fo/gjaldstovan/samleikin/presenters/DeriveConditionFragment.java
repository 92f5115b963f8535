/*
 * Shows the condition screen with a titled header and a help button that opens the help dialog for
 * a fixed topic key. Its next button is handled by this fragment as a View.OnClickListener. The
 * host supplies the result delegate and back handler afterwards through bind calls rather than at
 * creation.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

public class DeriveConditionFragment extends BaseHeaderFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_derive_condition, container, false);
        headerManager.setupHeader(view, getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.derive_condition_title);

        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager dialogManager = new DialogManager();
                dialogManager.showHelpDialog(getActivity(), "flyt-samleika");
            }
        });

        Button button = view.findViewById(R.id.next);
        button.setOnClickListener(this);
        return view;
    }

}
