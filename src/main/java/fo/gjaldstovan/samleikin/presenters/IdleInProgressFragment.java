/*
 * Shows the screen used while provisioning is under way, with a header help action, a settings
 * button and a close button. Click listeners are attached in onResume, and each button removes its
 * own listener when tapped, so a quick second tap cannot start a second screen. When the user
 * comes back, onResume attaches the listeners again.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

import java.util.Objects;

public class IdleInProgressFragment extends BaseHeaderFragment implements View.OnClickListener {

    private View btnSettings;
    private AppCompatButton btnClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_idle_in_progress, container, false);

        headerManager.setupHeader(v, getActivity());
        headerManager.setHeaderVisibility(false, false, true, true);
        headerManager.setHeaderTitle(null);

        // The help dialog is looked up by a page key, and each idle screen passes its own key.
        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager dialog = new DialogManager();
                dialog.showHelpDialog(getActivity(),"skraseting-i-vidgerd");
            }
        });

        // Views are found here but listeners are set in onResume, so they come back after onClick
        // has cleared them.
        btnSettings = v.findViewById(R.id.btnSettings);
        btnClose = v.findViewById(R.id.close);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        btnSettings.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSettings:
                btnSettings.setOnClickListener(null);
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                Objects.requireNonNull(getActivity()).overridePendingTransition(0, R.anim.fade_out_quickly);
                break;
            case R.id.close:
                btnClose.setOnClickListener(null);
                // Close hands off to the host activity's back handling, not to a navigation of its
                // own.
                getActivity().onBackPressed();
                break;
        }
    }
}
