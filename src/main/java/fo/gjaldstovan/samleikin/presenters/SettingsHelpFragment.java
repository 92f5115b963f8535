/*
 * Shows the help page in a WebView, inside the settings dialog frame. The page URL comes from
 * HelpUrl and is loaded on every resume. The header's back button pops this fragment, and the
 * close button finishes the settings activity with a fade-out.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.HelpUrl;

import java.util.Objects;

public class SettingsHelpFragment extends Fragment {

    WebView wvSettings;
    DialogHeader dialogHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_help, container, false);
        wvSettings = (WebView) view.findViewById(R.id.fragment_help_web_view);
        dialogHeader = view.findViewById(R.id.fragment_settings_dialog_header);
        dialogHeader.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the settings screen that added this fragment to the back stack.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });

        dialogHeader.getClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against finishing twice when close is tapped again while the activity is
                // already finishing.
                if(!Objects.requireNonNull(getActivity()).isFinishing()){
                    getActivity().finish();
                    getActivity().overridePendingTransition(0,R.anim.fade_out_quickly);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the URL is loaded in onResume rather than onCreateView, the page reloads each
        // time the fragment comes back to the foreground.
        wvSettings.loadUrl(HelpUrl.getHelpUrl("hjalp"));
        // Sends an accessibility focus event so screen readers start on the back button.
        dialogHeader.getBack().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

}
