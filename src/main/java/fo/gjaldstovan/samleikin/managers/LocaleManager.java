package fo.gjaldstovan.samleikin.managers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The app's language, stored through SharedPrefManager and applied to a context's resources.
 */
public class LocaleManager {

    public enum SupportedLocalization {
        FO,
        EN
    }

    public static SupportedLocalization getLanguage() {
        return SharedPrefManager.getLocalization();
    }

    /**
     * Stores the language and applies it to the given context at once, so its getString answers
     * in the new language.
     */
    public static Context setNewLocale(Context context, SupportedLocalization language) {
        SharedPrefManager.setLocalization(language);
        return setLocale(context);
    }

    /**
     * Applies the stored language to the context's resources.
     */
    public static Context setLocale(Context context) {
        Locale locale = new Locale(getLanguage().name().toLowerCase(Locale.ROOT));
        setLocale(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    public static Locale getLocale(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
    }

    public static void setLocale(Locale locale) {
        Locale.setDefault(locale);
    }
}
