/*
 * Wraps one private SharedPreferences file of the application as a set of typed getters and
 * setters. It holds the first-run flag, the certificate-download waiting flag with its timestamp,
 * the language, the provisioning state, the update status, and when the update status was last
 * checked. Enum values are stored by constant name and read back with valueOf. The last-checked
 * time is stored as formatted text and parsed back into a Date. Every call fetches the preferences
 * again through TSApplication, so the application instance must exist before any of these methods
 * run.
 */
package fo.gjaldstovan.samleikin.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import fo.gjaldstovan.samleikin.TSApplication;
import fo.gjaldstovan.samleikin.flows.update.UpdateStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SharedPrefManager {

    /**
     * Name of the preferences file. Changing it would leave all values stored under the old name
     * unread.
     */
    public static final String SAMLEIKIN_KEY = "fo.gjaldstovan.samleikin.sharedPref";

    public static final String FLAG_WHEN_WAITING_FOR_CERTIFICATE_TO_DOWNLOAD = "FLAG_WHEN_WAITING_FOR_CERTIFICATE_TO_DOWNLOAD";
    public static final String TIMESTAMP_WHEN_WAITING_FOR_CERTIFICATE_TO_DOWNLOAD = "TIMESTAMP_WHEN_WAITING_FOR_CERTIFICATE_TO_DOWNLOAD";
    public static final String FIRST_RUN_KEY = "FIRST_RUN";
    public static final String PREFERENCE_KEY_LANGUAGE = "key_language";

    public static final String PREFERENCE_KEY_PROVISIONED = "key_provisioned";

    public static final String PREFERENCE_KEY_UPDATE_STATUS = "key_update_status";

    public static final String PREFERENCE_KEY_UPDATE_STATUS_LAST_CHECKED = "key_update_status_last_checked";

    /**
     * Stored by constant name, so renaming a constant makes previously saved values fail in
     * valueOf.
     */
    public enum ProvisionState {
        PROVISIONED,
        WAITING_FOR_PROVSIONING,
        READY_FOR_PROVISIONING,
        WAITING_FOR_CERTIFICATE_DOWNLOAD
    }

    private static SharedPreferences getApplicationSharedPreferences() {
        return TSApplication.getInstance().getSharedPreferences(SAMLEIKIN_KEY, Context.MODE_PRIVATE);
    }

    public static Boolean isFirstRun() {
        // Defaults to true, so an install with nothing stored reads as a first run until
        // setFirstRun(false) is called.
        Boolean firstRun = getApplicationSharedPreferences().getBoolean(FIRST_RUN_KEY, true);
        return firstRun;
    }

    public static void setFirstRun(boolean firstRun) {
        getApplicationSharedPreferences().edit().putBoolean(FIRST_RUN_KEY, firstRun).apply();
    }

    public static Boolean isWaitingForCertificateToDownloadFlag() {
        Boolean waiting = getApplicationSharedPreferences().getBoolean(FLAG_WHEN_WAITING_FOR_CERTIFICATE_TO_DOWNLOAD, false);
        return waiting;
    }

    public static long getTimestampWhenWaitingForCertificateToDownloadFlag() {
        // Gives 0 when no timestamp was ever written or after it was removed.
        long timestamp = getApplicationSharedPreferences().getLong(TIMESTAMP_WHEN_WAITING_FOR_CERTIFICATE_TO_DOWNLOAD, 0);
        return timestamp;
    }

    /**
     * The flag and the timestamp go in as two separate synchronous commits, not one edit, so they
     * are written one after the other.
     */
    public static void setWaitingForCertificateToDownloadFlag(Boolean flag, Long timestamp) {
        getApplicationSharedPreferences().edit().putBoolean(FLAG_WHEN_WAITING_FOR_CERTIFICATE_TO_DOWNLOAD, flag).commit();
        getApplicationSharedPreferences().edit().putLong(TIMESTAMP_WHEN_WAITING_FOR_CERTIFICATE_TO_DOWNLOAD, timestamp).commit();
    }

    public static void removeWaitingForCertificateToDownloadFlag() {
        // Removal uses apply, so it is written to disk asynchronously, unlike the commits in the
        // setter.
        getApplicationSharedPreferences().edit().remove(FLAG_WHEN_WAITING_FOR_CERTIFICATE_TO_DOWNLOAD).apply();
        getApplicationSharedPreferences().edit().remove(TIMESTAMP_WHEN_WAITING_FOR_CERTIFICATE_TO_DOWNLOAD).apply();
    }

    @SuppressLint("ApplySharedPref")
    public static void setLocalization(LocaleManager.SupportedLocalization language) {
        SharedPreferences sharedPref = getApplicationSharedPreferences();
        sharedPref.edit().putString(PREFERENCE_KEY_LANGUAGE, language.name()).commit();
    }

    public static LocaleManager.SupportedLocalization getLocalization() {
        SharedPreferences sharedPref = getApplicationSharedPreferences();
        // Falls back to FO when nothing is stored. A stored name that is not a
        // SupportedLocalization constant makes valueOf throw IllegalArgumentException.
        String res = sharedPref.getString(PREFERENCE_KEY_LANGUAGE, "FO");
        return LocaleManager.SupportedLocalization.valueOf(res);
    }

    @SuppressLint("ApplySharedPref")
    public static void setProvisioned(ProvisionState state) {
        SharedPreferences sharedPref = getApplicationSharedPreferences();
        sharedPref.edit().putString(PREFERENCE_KEY_PROVISIONED, state.name()).commit();
    }

    public static ProvisionState getProvisioned() {
        SharedPreferences sharedPref = getApplicationSharedPreferences();
        // With nothing stored, the state is READY_FOR_PROVISIONING.
        String res = sharedPref.getString(PREFERENCE_KEY_PROVISIONED, ProvisionState.READY_FOR_PROVISIONING.name());
        return ProvisionState.valueOf(res);
    }

    @SuppressLint("ApplySharedPref")
    public synchronized static void setUpdateStatus(UpdateStatus updateStatus) {
        SharedPreferences sharedPref = getApplicationSharedPreferences();
        sharedPref.edit().putString(PREFERENCE_KEY_UPDATE_STATUS, updateStatus.name()).commit();
    }

    public synchronized static UpdateStatus getUpdateStatus() {
        SharedPreferences sharedPref = getApplicationSharedPreferences();
        // Gives UNKNOWN when no status has been stored.
        String res = sharedPref.getString(PREFERENCE_KEY_UPDATE_STATUS, UpdateStatus.UNKNOWN.name());
        return UpdateStatus.valueOf(res);
    }

    @SuppressLint("ApplySharedPref")
    public synchronized static void setLastCheckedUpdateStatus() {
        SharedPreferences sharedPref = getApplicationSharedPreferences();

        Date currentTime = new Date();
        // The time is kept only to whole seconds and has no time zone: it is written in the
        // device's default zone, and the getter parses it with the same pattern.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.d("SharedPrefManager", "setLastCheckedUpdateStatus: Serializing data as " + df.format(currentTime));
        sharedPref.edit().putString(PREFERENCE_KEY_UPDATE_STATUS_LAST_CHECKED, df.format(currentTime)).commit();
    }

    public synchronized static Date getLastCheckedUpdateStatus() {
        SharedPreferences sharedPref = getApplicationSharedPreferences();

        // Epoch zero is both the default when nothing is stored and the fallback when parsing
        // fails. Either way, an unchecked state looks as if the last check happened very long ago.
        Date unixDate = new Date();
        unixDate.setTime(0);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        // The default is the epoch formatted in the local zone, which parses back to the same
        // instant.
        String res = sharedPref.getString(PREFERENCE_KEY_UPDATE_STATUS_LAST_CHECKED, df.format(unixDate));

        Log.d("SharedPrefManager", "getLastCheckedUpdateStatus: Serialized data is " + res);

        Date dateToReturn;

        try {
            Date date = df.parse(res);
            Log.d("SharedPrefManager", "getLastCheckedUpdateStatus: Parsed Date is " + df.format(date));
            dateToReturn = date;
        } catch (ParseException e) {
            Log.d("SharedPrefManager", "getLastCheckedUpdateStatus: Failed to parse date! " + e.getMessage());
            e.printStackTrace();
            dateToReturn = unixDate;
        }

        return dateToReturn;
    }
}
