/*
 * Shows the settings about screen under a dialog header. Back pops the top back-stack entry, and
 * close finishes the hosting activity with a quick fade.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fo.gjaldstovan.samleikin.R;

import java.util.Objects;

public class SettingsAboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_settings_about, container, false);

        DialogHeader header = v.findViewById(R.id.fragment_settings_dialog_header);
        header.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popBackStackImmediate pops synchronously; requireNonNull throws if the fragment
                // is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStackImmediate();
            }
        });

        header.getClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Objects.requireNonNull(SettingsAboutFragment.this.getActivity()).finish();
                // Called right after finish, so the activity closes with no enter animation and
                // the quick fade as its exit.
                SettingsAboutFragment.this.getActivity().overridePendingTransition(0, R.anim.fade_out_quickly);
            }
        });

        return v;
    }
}
