package fo.gjaldstovan.samleikin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.serviceadapters.IdpServiceAdapter;
import fo.gjaldstovan.samleikin.serviceadapters.TokBLServiceAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.StandInServer;

/**
 * Plays the device and its user under Robolectric, for AppLauncher (run-app.sh) and the tests: starts
 * the launcher activity, follows the activities each screen starts as Android's back stack does (the
 * one left is paused and stopped; one that finishes is destroyed, and the one that started it comes
 * back with its result), grants the permissions the manifest asks for when an activity requests them,
 * clicks views and types into fields.
 */
public class AppDriver {

    private static StandInServer standIn;

    private final Deque<Entry> stack = new ArrayDeque<>();

    /** An activity on the back stack and the request that started it (null for the launcher). */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final IntentForResult request;

        Entry(ActivityController<? extends Activity> controller, IntentForResult request) {
            this.controller = controller;
            this.request = request;
        }
    }

    /**
     * The stand-in server (stubs/standin), started once, as run-app.sh starts it: the TokBL and IdP
     * base URLs point at it unless they are given.
     */
    public static synchronized StandInServer standIn() throws Exception {
        if (standIn == null) {
            standIn = StandInServer.start(new File("target/standin"));
            for (String setting : new String[] {"samleikin.tokbl.url", "samleikin.idp.url"}) {
                if (System.getProperty(setting) == null) {
                    System.setProperty(setting, standIn.url());
                }
            }
        }
        return standIn;
    }

    /**
     * Points both base URLs at url and drops the Retrofit instances the adapters keep, so the next
     * call goes there (Robolectric keeps static fields from one test to the next).
     */
    public static void pointAt(String url) throws Exception {
        System.setProperty("samleikin.tokbl.url", url);
        System.setProperty("samleikin.idp.url", url);
        for (Class<?> adapter : new Class<?>[] {TokBLServiceAdapter.class, IdpServiceAdapter.class}) {
            Field instance = adapter.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** A callback that completes answer with the value, or with the failure. */
    public static <T> Callback<T, Void> answerInto(CompletableFuture<Object> answer) {
        return new Callback<T, Void>() {
            @Override
            public Void call(T value) {
                answer.complete(value);
                return null;
            }

            @Override
            public void failure(Throwable error) {
                answer.complete(error);
            }
        };
    }

    /** Starts the manifest's launcher activity and follows what it starts. */
    public Activity launch() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        push(launch, null);
        return follow();
    }

    public Activity current() {
        return stack.peek().controller.get();
    }

    /** Taps the shown view with that id name or text, then follows what the app does. */
    public Activity click(String target) throws Exception {
        View v = view(target);
        // A tap on a label lands on the row or button that holds it.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        return follow();
    }

    /** Types text into the shown field with that id name. */
    public Activity type(String target, String text) throws Exception {
        ((TextView) view(target)).setText(text);
        return follow();
    }

    /** Presses the keyboard's action key with that action id in the shown field with that id name. */
    public Activity pressAction(String target, int actionId) throws Exception {
        ((TextView) view(target)).onEditorAction(actionId);
        return follow();
    }

    /** Called with each activity the driver comes to rest on. */
    protected void shown(Activity activity) throws Exception {
    }

    public View view(String target) {
        View v = find(current().getWindow().getDecorView(), target);
        if (v == null) {
            throw new IllegalArgumentException("no view '" + target + "' on " + current().getClass().getSimpleName());
        }
        return v;
    }

    /**
     * Lets real time pass (flows and servers work on other threads) and the main thread's clock run
     * (posted work, animations such as page scrolls), handling each activity start and finish as it
     * comes, until a second has passed with none; then the shown activity rests.
     */
    private Activity follow() throws Exception {
        for (int quiet = 0; quiet < 20; quiet++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            while (step()) {
                quiet = 0;
            }
        }
        shown(current());
        return current();
    }

    /** Handles what the shown activity started, or its finish; false when there was neither. */
    private boolean step() throws Exception {
        Activity top = current();
        IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next == null) {
            if (!top.isFinishing() || stack.size() < 2) {
                return false;
            }
            back();
        } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
            grant(top, next);
        } else if (next.intent.getComponent() == null) {
            System.out.println("-> " + top.getClass().getSimpleName() + " asks for " + next.intent + " (not followed)");
        } else {
            System.out.println("-> " + top.getClass().getSimpleName() + " starts " + next.intent.getComponent().getShortClassName());
            Entry left = stack.peek();
            left.controller.pause().stop();
            if (top.isFinishing()) {
                left.controller.destroy();
                stack.pop();
            }
            Entry existing = reorderToFront(next.intent);
            if (existing == null) {
                push(next.intent, next);
            } else {
                stack.push(existing);
                existing.controller.newIntent(next.intent).restart().resume();
            }
        }
        return true;
    }

    /** With FLAG_ACTIVITY_REORDER_TO_FRONT, the activity of that class already on the stack, taken off it. */
    private Entry reorderToFront(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) == 0) {
            return null;
        }
        for (Entry entry : stack) {
            if (entry.controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                stack.remove(entry);
                return entry;
            }
        }
        return null;
    }

    private void push(Intent intent, IntentForResult request) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(new Entry(Robolectric.buildActivity(cls, intent), request));
        stack.peek().controller.setup();
    }

    /** The finished activity goes; the one below comes back and gets its result if it asked for one. */
    private void back() {
        Entry finished = stack.pop();
        Activity done = finished.controller.get();
        System.out.println("<- " + done.getClass().getSimpleName() + " finished");
        finished.controller.pause();
        Entry below = stack.peek();
        below.controller.restart();
        if (finished.request != null && finished.request.requestCode >= 0) {
            shadowOf(below.controller.get()).receiveResult(finished.request.intent,
                    shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        below.controller.resume();
        finished.controller.stop().destroy();
    }

    /** The user allows each permission the manifest asks for (and only those). */
    private static void grant(Activity activity, IntentForResult request) throws Exception {
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        Context app = ApplicationProvider.getApplicationContext();
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (declared.contains(names[i])) {
                shadowOf((Application) app).grantPermissions(names[i]);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        System.out.println("-> " + activity.getClass().getSimpleName() + " asks for " + Arrays.toString(names) + ": " + Arrays.toString(results));
        activity.onRequestPermissionsResult(request.requestCode, names, results);
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return "";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private static View find(View v, String target) {
        if (!v.isShown()) {
            return null;
        }
        if (idName(v).equals(target) || v instanceof TextView && target.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), target);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
