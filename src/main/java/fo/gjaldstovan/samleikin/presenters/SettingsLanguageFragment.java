/*
 * Lets the user switch the app language between Faroese and English. On creation, the row matching
 * the language stored in LocaleManager is marked active, click listeners are set, and the header
 * title is set. A tap stores the new locale through LocaleManager and then refreshes both the
 * active row and the header title. The header's back and close buttons work as they do on the
 * other settings child screens.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.LocaleManager;

import java.util.Objects;

public class SettingsLanguageFragment extends Fragment implements View.OnClickListener {

    LanguageOptionRow srFaroese;
    LanguageOptionRow srEnglish;
    DialogHeader dialogHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_language, container, false);

        srFaroese = view.findViewById(R.id.settings_language_faroese_option);
        srEnglish = view.findViewById(R.id.settings_language_english_option);

        // Runs before the click listeners are set, so the rows already show the stored choice when
        // they become tappable.
        selectLanguageOptionByPref();

        srFaroese.setOnClickListener(this);
        srEnglish.setOnClickListener(this);

        dialogHeader = view.findViewById(R.id.fragment_settings_dialog_header);
        dialogHeader.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStackImmediate();
            }
        });

        dialogHeader.getClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!Objects.requireNonNull(getActivity()).isFinishing()){
                    getActivity().finish();
                    getActivity().overridePendingTransition(0,R.anim.fade_out_quickly);
                }
            }
        });

        // The dialog header's title is set here and not in the layout, so it can be re-read from
        // resources after a language change.
        updateUI();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        dialogHeader.getBack().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void updateUI() {
        // runOnUiThread runs the Runnable at once when called on the main thread, which is the
        // case when this is called from onCreateView.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getString is called again on each refresh, so the title comes from resources
                // after any locale change.
                dialogHeader.getText().setText(getString(R.string.settings_screen_option_change_language));
            }
        });
    }

    private void selectLanguageOptionByPref() {
        // Any language other than FO marks English as active, so exactly one row is always active.
        if(LocaleManager.getLanguage() == LocaleManager.SupportedLocalization.FO) {
            srFaroese.setActive(true);
            srEnglish.setActive(false);
        } else {
            srFaroese.setActive(false);
            srEnglish.setActive(true);
        }
    }

    @Override
    public void onClick(View view) {
        // A click from any other view changes no locale, but the refresh below still runs.
        switch(view.getId()) {
            case R.id.settings_language_faroese_option:
                LocaleManager.setNewLocale(getActivity(), LocaleManager.SupportedLocalization.FO);
                break;
            case R.id.settings_language_english_option:
                LocaleManager.setNewLocale(getActivity(), LocaleManager.SupportedLocalization.EN);
                break;
        }
        // The active rows and the title are refreshed after setNewLocale, so they reflect the
        // language that was just stored.
        selectLanguageOptionByPref();
        updateUI();
    }
}
