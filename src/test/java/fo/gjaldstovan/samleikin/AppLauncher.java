package fo.gjaldstovan.samleikin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Runs" the app for a person: starts the manifest's launcher activity under Robolectric, follows
 * the activities it starts, prints the texts on each screen, writes target/app-run/NN-Activity.png,
 * clicks the views named in -Dapp.clicks (text or id name, comma-separated) and follows the
 * activities they start. Not a test (no *Test name, so `mvn test` leaves it out): run it with
 * ./run-app.sh [click,click...] [locale].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private int shot;

    @Test
    public void run() throws Exception {
        String locale = System.getProperty("app.locale", "");
        if (!locale.isEmpty()) RuntimeEnvironment.setQualifiers("+" + locale);
        Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        Activity activity = start(launch);

        String clicks = System.getProperty("app.clicks", "");
        for (String target : clicks.split(",")) {
            if (target.isBlank()) continue;
            View v = find(activity.getWindow().getDecorView(), target.trim());
            if (v == null) {
                System.out.println("!! no view '" + target + "' on " + activity.getClass().getSimpleName());
                break;
            }
            System.out.println(">> click '" + target + "'");
            v.performClick();
            settle();
            activity = follow(activity);
        }
    }

    /** Starts the activity, shows it, and follows what it starts in turn. */
    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return follow(a);
    }

    /**
     * Lets a second of real time pass (flows and servers work on other threads) and two on the main
     * thread's clock, so posted work and animations (page scrolls) end.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The activity that a started, if any (a is then left behind), else a, shown again. */
    private Activity follow(Activity a) throws Exception {
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        if (next != null) {
            System.out.println("-> " + a.getClass().getSimpleName() + " starts " + next.getComponent().getShortClassName());
            return start(next);
        }
        show(a);
        return a;
    }

    private void show(Activity a) throws Exception {
        // Drawn first: a draw is what moves scrolls (a ViewPager's page change) to their end.
        File png = render(a, new File(String.format("target/app-run/%02d-%s.png", ++shot, a.getClass().getSimpleName())));
        System.out.println("== " + a.getClass().getName() + "  \"" + a.getTitle() + "\"" + (a.isFinishing() ? " (finishing)" : ""));
        print(a.getWindow().getDecorView(), "   ");
        System.out.println("   screenshot: " + png.getCanonicalPath());
    }

    /** Draws the activity's window with Robolectric's native (Skia) graphics into a PNG. */
    static File render(Activity activity, File f) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        root.draw(new Canvas(bmp));
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void print(View v, String indent) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;   // hidden or off screen
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                System.out.println(indent + v.getClass().getSimpleName() + idName(v) + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private static View find(View v, String target) {
        if (!v.isShown()) return null;
        if (idName(v).equals(" #" + target)) return v;
        if (v instanceof TextView && target.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), target);
                if (f != null) return f;
            }
        }
        return null;
    }
}
