/*
 * Drives the app's first launch from the splash screen through language choice and onboarding to
 * the idle screen. Each later screen is reached by following the intent that the previous activity
 * fired, not by building it directly. started() idles the main looper, takes that activity's next
 * started intent and builds the target activity with it. Onboarding headings are compared with the
 * slide-1 title resolved in the chosen locale and checked against the other language's title. The
 * first test then launches splash a second time and expects it to go straight to idle.
 */
package fo.gjaldstovan.samleikin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import fo.gjaldstovan.samleikin.presenters.ChooseLanguageActivity;
import fo.gjaldstovan.samleikin.presenters.IdleActivity;
import fo.gjaldstovan.samleikin.presenters.IdleNoCertificateFragment;
import fo.gjaldstovan.samleikin.presenters.OnboardingActivity;
import fo.gjaldstovan.samleikin.presenters.SplashActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The first run, through the real activities as the app chains them. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void englishOnboardingEndsOnIdleAndTheNextStartGoesStraightThere() throws Exception {
        // On a first run, splash is expected to start language choice.
        Activity language = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(ChooseLanguageActivity.class, language.getClass());

        // The click is expected to start onboarding, which started(language) then picks up.
        language.findViewById(R.id.fragment_choose_language_english).performClick();
        Activity onboarding = started(language);
        assertEquals(OnboardingActivity.class, onboarding.getClass());
        // The heading must equal the English title and differ from the Faroese one, so the check
        // fails if both locales resolve to the same text.
        assertSlideIn("en", "fo", onboarding);

        // Three presses of next are expected to leave onboarding and start idle, so this count
        // must track the number of slides.
        for (int slide = 0; slide < 3; slide++) {
            onboarding.findViewById(R.id.fragment_onboarding_next).performClick();
        }
        Activity idle = started(onboarding);
        assertEquals(IdleActivity.class, idle.getClass());
        // With no certificate yet, idle is expected to hold IdleNoCertificateFragment in its
        // container.
        assertTrue(((FragmentActivity) idle).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof IdleNoCertificateFragment);

        // This splash launch comes after onboarding finished within the same test, so it is
        // expected to skip language choice and onboarding.
        assertEquals(IdleActivity.class, started(Robolectric.buildActivity(SplashActivity.class).setup().get()).getClass());
    }

    @Test
    public void faroeseChoiceShowsFaroeseOnboarding() throws Exception {
        Activity language = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
        language.findViewById(R.id.fragment_choose_language_faroese).performClick();
        // The activity started after the Faroese click must show the Faroese title and not the
        // English one.
        assertSlideIn("fo", "en", started(language));
    }

    /** The activity that {@code from} started, built and shown. */
    private static Activity started(Activity from) throws Exception {
        // Idling first lets posted work run, so a start that was posted is seen; if nothing was
        // started, the intent is null and the next lookup throws.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // asSubclass throws ClassCastException if the started component is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the same intent so the new screen gets the extras its predecessor sent.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idle again so the new activity's posted work and fragments settle before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void assertSlideIn(String language, String other, Activity onboarding) {
        CharSequence heading = ((TextView) onboarding.findViewById(R.id.fragment_onboarding_heading)).getText();
        assertEquals(text(language, R.string.onboarding_slide_1_title), heading.toString());
        assertNotEquals(text(other, R.string.onboarding_slide_1_title), heading.toString());
    }

    /**
     * Copies the app's configuration and sets the locale on the copy, so the app's own resources
     * keep their locale; new Locale("fo") yields the Faroese string.
     */
    private static String text(String language, int id) {
        Context app = ApplicationProvider.getApplicationContext();
        Configuration configuration = new Configuration(app.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return app.createConfigurationContext(configuration).getString(id);
    }
}
