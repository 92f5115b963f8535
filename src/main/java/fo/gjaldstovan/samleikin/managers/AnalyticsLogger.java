/*
 * Forwards throwables to the Crashes error tracker as handled, non-fatal errors.
 */
package fo.gjaldstovan.samleikin.managers;

import com.microsoft.appcenter.crashes.Crashes;

public class AnalyticsLogger {

    public static void Log(Throwable t) {
        Crashes.trackError(t);
    }

    public static void Log(Exception e) {
        Crashes.trackError(e);
    }

}
