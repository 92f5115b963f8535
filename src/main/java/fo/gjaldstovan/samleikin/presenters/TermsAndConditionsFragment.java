/*
 * Shows a license text as HTML in a WebView inside a DialogActivity. onCreateView reads the text
 * from the arguments and hides the host's back button and title while showing its close button.
 * onResume loads the HTML.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import fo.gjaldstovan.samleikin.R;

public class TermsAndConditionsFragment extends Fragment {
    private WebView webView;
    private String license;

    public static TermsAndConditionsFragment create(String license){
        TermsAndConditionsFragment termsAndConditionsFragment = new TermsAndConditionsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(TermsAndConditionsActivity.LICENSE_KEY, license);
        termsAndConditionsFragment.setArguments(bundle);

        return termsAndConditionsFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);

        ((DialogActivity)getActivity()).showCloseButton();
        ((DialogActivity)getActivity()).hideBackButton();
        ((DialogActivity)getActivity()).hideTitle();

        this.license = getArguments().getString(TermsAndConditionsActivity.LICENSE_KEY);
        webView = view.findViewById(R.id.fragment_help_web_view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Base64 encoding with the "base64" argument to loadData keeps characters such as '#' or
        // '%' in the HTML from being read as URL syntax. The page reloads on every resume.
        String encodedHtml = Base64.encodeToString(license.getBytes(), Base64.NO_PADDING);
        webView.loadData(encodedHtml, "text/html", "base64");
    }
}
