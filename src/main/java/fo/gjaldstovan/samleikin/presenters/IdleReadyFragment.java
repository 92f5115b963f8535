/*
 * Shows the home screen for a provisioned device: a settings button and an underlined link that
 * opens a page of available services in whatever app handles the URL. Listeners are attached in
 * onResume, and any tap clears both before it acts, so a double tap opens only one screen. The
 * header help uses its own page key.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;
import fo.gjaldstovan.samleikin.managers.HelpUrl;

import java.util.Objects;

public class IdleReadyFragment extends BaseHeaderFragment implements View.OnClickListener {

    private View btnSettings;
    private TextView btnLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_idle_ready, container, false);

        headerManager.setupHeader(v, getActivity());
        headerManager.setHeaderVisibility(false, false, true, true);
        headerManager.setHeaderTitle(null);

        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager dialog = new DialogManager();
                dialog.showHelpDialog(getActivity(),"vaelkomin");
            }
        });

        btnSettings = v.findViewById(R.id.btnSettings);
        btnLink = v.findViewById(R.id.activity_idle_ready_text_view_available_services_link);

        // ORs the underline and anti-alias flags into the existing flags so the text is drawn as a
        // link without losing the flags set by the layout.
        btnLink.setPaintFlags(btnLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        btnSettings.setOnClickListener(this);
        btnLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both listeners are cleared before the id is matched, whichever view was tapped; onResume
        // restores them when the user returns.
        btnSettings.setOnClickListener(null);
        btnLink.setOnClickListener(null);

        switch (v.getId()) {
            case R.id.activity_idle_ready_text_view_available_services_link:
                // HelpUrl supplies the address. With ACTION_VIEW the system chooses the app, and
                // startActivity throws ActivityNotFoundException if no app can handle the URL.
                String spUrl = HelpUrl.getSPUrl();
                Uri webpage = Uri.parse(spUrl);
                final Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
                break;
            case R.id.btnSettings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                Objects.requireNonNull(getActivity()).overridePendingTransition(0, R.anim.fade_out_quickly);
                break;
        }
    }
}
