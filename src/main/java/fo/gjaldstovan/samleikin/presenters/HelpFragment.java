/*
 * Shows a help page in a WebView. onCreateView turns the hosting activity's URL_KEY intent extra
 * into an address through HelpUrl.getHelpUrl and keeps it in url; onResume, which runs after the
 * view exists, loads it.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.HelpUrl;

public class HelpFragment extends Fragment {

    public static final String URL_KEY = "URL_KEY";

    private WebView webView;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container,
                false);

        this.webView = view.findViewById(R.id.fragment_help_web_view);

        String urlKey = getActivity().getIntent().getStringExtra(URL_KEY);
        this.url = HelpUrl.getHelpUrl(urlKey);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView reloads the page each time the fragment
        // resumes.
        webView.loadUrl(this.url);
    }
}
