/*
 * First-run screen with two buttons that set the app locale to Faroese or English and then replace
 * themselves with the onboarding activity. Each button clears its own listener before acting, so a
 * fast double tap cannot apply the locale or start onboarding twice.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.LocaleManager;

public class ChooseLanguageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_choose_language);

        findViewById(R.id.fragment_choose_language_faroese).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setOnClickListener(null);
                LocaleManager.setNewLocale(ChooseLanguageActivity.this, LocaleManager.SupportedLocalization.FO);
                goToOnboarding();
            }
        });

        findViewById(R.id.fragment_choose_language_english).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setOnClickListener(null);
                LocaleManager.setNewLocale(ChooseLanguageActivity.this, LocaleManager.SupportedLocalization.EN);
                goToOnboarding();
            }
        });

    }

    /**
     * Finishing right after startActivity takes this screen off the back stack. The zero enter
     * animation with a quick fade-out replaces the default transition.
     */
    private void goToOnboarding() {
        Intent intent = new Intent(this, OnboardingActivity.class);
        startActivity(intent);
        overridePendingTransition(0, R.anim.fade_out_quickly);
        finish();
    }
}
