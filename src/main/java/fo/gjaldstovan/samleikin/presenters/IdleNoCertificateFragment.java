/*
 * Shows the screen for a device with no profile. btnOrder starts ProvisionOnlineActivity, btnMove
 * starts ProvisionActivity in DERIVE mode, and btnSettings opens SettingsActivity. Both
 * provisioning activities are started for a result with request codes that match the constants in
 * IdleActivity. All three listeners are attached in onResume and removed together on any of these
 * taps, so only one screen can start until the user returns.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

import java.util.Objects;

public class IdleNoCertificateFragment extends BaseHeaderFragment implements View.OnClickListener {

    private View btnSettings;
    private TextView btnMove;
    private View btnOrder;

    private void goToProvisioningOnlineActivity() {
        Intent intent = new Intent(getActivity(), ProvisionOnlineActivity.class);
        // 1002 equals IdleActivity.REQUEST_CODE_GET_PROVISIONING_ONLINE. Because the fragment
        // starts the activity, the result is sent back to the fragment, and
        // IdleActivity.onActivityResult calls super so that this works.
        startActivityForResult(intent, 1002);
    }

    private void goToDeriveActivity() {
        Intent intent = new Intent(getActivity(), ProvisionActivity.class);
        intent.putExtra("LAUNCH_MODE_KEY", ProvisionActivity.LaunchMode.DERIVE);
        // ProvisionActivity reads LAUNCH_MODE_KEY to run its derive flow; the same activity opened
        // from a launch URI in IdleActivity gets ssn and pin extras instead.
        startActivityForResult(intent, IdleActivity.REQUEST_CODE_DERIVE_PROVISIONING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_idle_no_certificate, container, false);

        headerManager.setupHeader(v, getActivity());
        headerManager.setHeaderVisibility(false, false, false, true);
        headerManager.setHeaderTitle(null);

        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager dialog = new DialogManager();
                dialog.showHelpDialog(getActivity(),"forsida-uttan-samleika");
            }
        });

        btnOrder = v.findViewById(R.id.btnOrder);
        btnMove = v.findViewById(R.id.btnMove);
        btnSettings = v.findViewById(R.id.btnSettings);

        // ORs the underline and anti-alias flags into the existing flags, so any flags set by the
        // layout are kept and the text looks like a link.
        btnMove.setPaintFlags(btnMove.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        btnOrder.setOnClickListener(this);
        btnMove.setOnClickListener(this);
        btnSettings.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One tap removes all three listeners, not only the tapped one, so two taps cannot open
        // two screens before the first one appears.
        if (v.getId() == R.id.btnOrder || v.getId() == R.id.btnMove || v.getId() == R.id.btnSettings) {
            btnOrder.setOnClickListener(null);
            btnMove.setOnClickListener(null);
            btnSettings.setOnClickListener(null);
        }

        switch (v.getId()) {
            case R.id.btnOrder:
                goToProvisioningOnlineActivity();
                break;
            case R.id.btnMove:
                goToDeriveActivity();
                break;
            case R.id.btnSettings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                Objects.requireNonNull(getActivity()).overridePendingTransition(0, R.anim.fade_out_quickly);
                break;
        }
    }
}
