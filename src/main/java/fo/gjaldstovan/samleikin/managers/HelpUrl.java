/*
 * Holds help page slugs for the screens of each flow and builds language-specific links from them.
 * getHelpUrl joins a slug, a hyphen and the lowercase current language from LocaleManager into a
 * page address. getSPUrl picks one of two service-provider pages by language. The private
 * constructor leaves the class usable only through its static members.
 */
package fo.gjaldstovan.samleikin.managers;

public class HelpUrl {

    // Idle
    public static final String IDLE_READY = "vaelkomin";
    public static final String IDLE_NO_CERTIFICATE = "forsida-uttan-samleika";
    public static final String IDLE_APPLICATION_IN_PROGRESS = "skraseting-i-vidgerd";

    // Settings
    public static final String SETTINGS_HELP = "hjalp";

    // Provision and restore
    public static final String PROVISION_GUIDE = "virkja-samleika-vid-qr-kotu";
    public static final String PROVISION_QR_SCANNER = "virkja-samleika-mynd-av-qr-kotu";
    public static final String PROVISION_DERIVE_GUIDE = "flyt-samleika-vegleiding";
    public static final String PROVISION_DERIVE_SCAN_QR = "flyt-samleika-skanna-qr-kotu";
    public static final String PROVISION_DERIVE_ENTER_NEW_PIN = "flyt-samleika-vel-loynital";
    public static final String PROVISION_DERIVE_VALIDATE_NEW_PIN = "flyt-samleika-endurtak-loynital";

    // Authentication
    public static final String AUTHENTICATION_PROOF_OF_POSSESSION = "vatta-skraseting";
    public static final String AUTHENTICATION_ENTER_PIN = "skriva-loynital";
    public static final String AUTHENTICATION_PROOF_OF_POSSESSION_ENTER_PIN = "vatta-skraseting-skriva-loynital";
    public static final String AUTHENTICATION_ACCEPT = "innritan";

    // Renew
    public static final String RENEW_GUIDE = "endurnyggja-vegleiding";
    public static final String RENEW_ENTER_PIN = "endurnyggja-skriva-loynital";
    public static final String RENEW_ENTER_NEW_PIN = "endurnyggja-vel-loynital";
    public static final String RENEW_VALIDATE_NEW_PIN = "endurnyggja-endurtak-loynital";

    // Deriving
    public static final String DERIVE_GUIDE = "flyt-samleika-vegleiding-nytt";
    public static final String DERIVE_ENTER_PIN = "flyt-samleika-skriva-loynital";
    public static final String DERIVE_CONDITION = "flyt-samleika";
    public static final String DERIVE_SHOW_QR = "flyt-samleika-qr-kota";

    // Change PIN
    public static final String CHANGE_PIN_GUIDE = "broyt-loynital";
    public static final String CHANGE_PIN_ENTER_PIN = "broyt-loynital-nuverandi-loynital";
    public static final String CHANGE_PIN_ENTER_NEW_PIN = "broyt-loynital-nytt-loynital";
    public static final String CHANGE_PIN_VALIDATE_NEW_PIN = "broyt-loynital-endurtak-loynital";

    // Provision and restore
    public static final String PROVISION_ONLINE_GUIDE = "soleidis-faert-tu-samleikan";
    /**
     * Slugs are bare page names: getHelpUrl adds the host, the language suffix and the extension,
     * so a slug must contain none of these. Screens with online or derive variants have separate
     * slugs, so each screen must use its own constant to reach the right page.
     */
    public static final String PROVISION_VALIDATE_NEW_PIN = "endurtak-loynital";
    public static final String PROVISION_ENTER_NEW_PIN = "vel-loynital";
    public static final String PROVISION_ONLINE_IDENTITY_DOCUMENT = "vel-samleikaprogv";
    public static final String PROVISION_ONLINE_CITIZENDATA = "fyll-ut-upplysingar";
    public static final String PROVISION_ONLINE_CONDITION = "teytir-og-samtykki";
    public static final String PROVISION_ONLINE_ENTER_NEW_PIN = "online-vel-loynital";
    public static final String PROVISION_ONLINE_VALIDATE_NEW_PIN = "online-endurtak-loynital";
    public static final String ONLINE_PROVISION_SUMMARY = "samandrattur";

    private HelpUrl() {
    }

    /**
     * The result is the repository base, then the slug, a hyphen, the language code and ".html".
     * For example, IDLE_READY with a language whose string form is FO ends in "vaelkomin-fo.html".
     * A page with no version for that language is not checked for here.
     */
    public static final String getHelpUrl(String page) {
        // The language is read on every call, so a language switch takes effect on the next URL
        // built.
        String languageCode = LocaleManager.getLanguage().toString().toLowerCase();
        return "https://repository.samleiki.fo/samleikin-hjalpartekstir/" + page + "-" + languageCode + ".html";
    }

    public static final String getSPUrl() {
        String languageCode = LocaleManager.getLanguage().toString().toLowerCase();
        // matches requires the whole string to equal "fo". Any other code, even one that only
        // starts with "fo", gets the English page.
        if (languageCode.matches("fo"))
            return "https://www.samleikin.fo/fo/um-samleikan/taenastuveitarar/";
        else
            return "https://www.samleikin.fo/en/about-samleikin/service-providers/";
    }
}
