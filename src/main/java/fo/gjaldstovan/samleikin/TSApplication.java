package fo.gjaldstovan.samleikin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.syralix.personal.sdk.android.NexusClientFactory;
import com.syralix.personal.sdk.android.PinnedCertificate;

import java.util.Collections;

/**
 * The application (manifest android:name). It starts the Personal SDK and knows whether the app is
 * in the foreground: some activity of it is started.
 */
public class TSApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static TSApplication instance;

    private volatile int startedActivities = 0;

    private boolean sdkStarted;

    public static TSApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);

        // The code names no certificates to pin.
        try {
            NexusClientFactory.init(this, Collections.<PinnedCertificate>emptyList());
            sdkStarted = true;
        } catch (RuntimeException e) {
            // The SDK names its key store and database by hidden strings; where they are missing it can't
            // start, and the app goes on without it (no profile, no requests).
            Log.e("TSApplication", "The Personal SDK did not start", e);
        }
    }

    public boolean isSdkStarted() {
        return sdkStarted;
    }

    public boolean isVisible() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
