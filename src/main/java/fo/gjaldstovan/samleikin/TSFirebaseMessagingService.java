/*
 * Turns incoming push messages into a local notification and reports refreshed push tokens to the
 * server. A notification is shown only when three things hold: the app is not visible, the message
 * data carries a "type" entry, and that type is one of five known values. Each type picks its own
 * title and body strings. onCreate registers the high-importance channel that every notification
 * here is posted to, so the channel exists before onMessageReceived builds one. onNewToken hands
 * each new token to TSManager for registration and only logs the outcome.
 */
package fo.gjaldstovan.samleikin;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleObserver;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fo.gjaldstovan.samleikin.managers.TSManager;
import fo.gjaldstovan.samleikin.model.Callback;

import java.util.Map;
import java.util.Objects;

public class TSFirebaseMessagingService extends FirebaseMessagingService implements LifecycleObserver {

    private static final String TAG = "MessagingService";
    /**
     * Key in the message data map whose value selects the notification text.
     */
    private static final String NOTIFICATION_TYPE_KEY = "type";

    /**
     * These five type values are the only ones that produce a notification; any other value is
     * ignored.
     */
    private static final String PROOF_OF_POSSESSION_VALUE = "SAMLEIKI_POP_PUSH_TITLE";
    private static final String AUTHENTICATION_VALUE = "SAMLEIKI_AUTHENTICATION_PUSH_TITLE";
    private static final String TRANS_VALUE = "SAMLEIKI_TRANS_PUSH_TITLE";
    private static final String DOCSIGN_VALUE = "SAMLEIKI_DOCSIGN_PUSH_TITLE";
    private static final String APPROVAL_VALUE = "SAMLEIKI_APPROVAL_PUSH_TITLE";

    /**
     * The same id is used when creating the channel and when building each notification. The two
     * must stay equal, or on Android 8 and later notifications go to a channel that does not
     * exist.
     */
    private static final String CHANNEL_ID = "samleikin_channel_01";

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived : " + remoteMessage);

        // When the app reports itself visible, the message is dropped here and no notification is
        // built.
        boolean isVisible = TSApplication.getInstance().isVisible();

        if (isVisible) {
            return;
        }

        // Tapping the notification opens the app's launch activity through this pending intent.
        Intent notificationIntent = getPackageManager().getLaunchIntentForPackage("fo.gjaldstovan.samleikin");
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0,
                notificationIntent, 0);

        Map<String, String> messageData = remoteMessage.getData();

        // A message without a type entry, or with a null type, produces nothing.
        if (!messageData.containsKey(NOTIFICATION_TYPE_KEY))
            return;

        String type = messageData.get(NOTIFICATION_TYPE_KEY);
        if (type == null) return;

        String title = "";
        String message = "";

        // Strings come from the application's resources when an application object is present,
        // otherwise from the service's own.
        Resources resources = getApplication() == null ? getResources() : getApplication().getResources();

        // matches treats the constant as a regular expression. Each constant holds only letters
        // and underscores, so it succeeds only on a whole-string equal type. For example
        // "SAMLEIKI_TRANS_PUSH_TITLE_X" matches none of the five and falls to the final return.
        if (type.matches(PROOF_OF_POSSESSION_VALUE)) {
            title = resources.getString(R.string.notification_proof_of_possession_title);
            message = resources.getString(R.string.notification_proof_of_possession_description);
        } else if (type.matches(AUTHENTICATION_VALUE)) {
            title = resources.getString(R.string.SAMLEIKI_AUTHENTICATION_PUSH_TITLE);
            message = resources.getString(R.string.SAMLEIKI_AUTHENTICATION_PUSH_BODY);
        } else if (type.matches(TRANS_VALUE)) {
            title = resources.getString(R.string.SAMLEIKI_TRANS_PUSH_TITLE);
            message = resources.getString(R.string.SAMLEIKI_TRANS_PUSH_BODY);
        } else if (type.matches(DOCSIGN_VALUE)) {
            title = resources.getString(R.string.SAMLEIKI_DOCSIGN_PUSH_TITLE);
            message = resources.getString(R.string.SAMLEIKI_DOCSIGN_PUSH_BODY);
        } else if (type.matches(APPROVAL_VALUE)) {
            title = resources.getString(R.string.SAMLEIKI_APPROVAL_PUSH_TITLE);
            message = resources.getString(R.string.SAMLEIKI_APPROVAL_PUSH_BODY);
        } else {
            return;
        }

        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.ic_launcher))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The fixed id 0 means each new notification replaces one still showing instead of
        // stacking beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void createNotificationChannel() {

        // Channels exist only from Android 8 (API 26); older versions post without a channel and
        // skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notification_channel_name);
            String description = getString(R.string.notification_channel_description);

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);

            channel.setDescription(description);
            NotificationManager notificationManager = Objects.requireNonNull(getSystemService(NotificationManager.class));
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "onNewToken: Refreshed token: " + token);
        super.onNewToken(token);

        // Any exception is logged and swallowed, so a failed registration does not crash the
        // service. Nothing here retries the registration. The new token is the one handed in.
        try {
            String refreshedToken = token;
            Log.d(TAG, "onNewToken : Refreshed token: " + refreshedToken);

            TSManager tsManager = new TSManager();
            // The callback's call method receives the server's response value and failure receives
            // the error; both only log.
            tsManager.submitNotificationRegistration(refreshedToken, new Callback<String, Void>() {
                @Override
                public Void call(String value) {
                    Log.d(TAG, "onNewToken : sendRegistrationToServer response received. Success : " + value);
                    return null;
                }

                @Override
                public void failure(Throwable e) {
                    Log.d(TAG, "onNewToken : sendRegistrationToServer failure received. " + e.getMessage());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "onNewToken : " + e.getMessage());
        }
    }
}
