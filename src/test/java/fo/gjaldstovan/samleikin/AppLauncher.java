package fo.gjaldstovan.samleikin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

/**
 * "Runs" the app for a person: starts the stand-in server (stubs/standin) unless the TokBL and IdP
 * URLs are given, starts the manifest's launcher activity under Robolectric and plays the user
 * (AppDriver): prints the texts on each screen it comes to, writes target/app-run/NN-Activity.png,
 * and works through -Dapp.clicks (comma-separated): a view's text or id name clicks it, "id=text"
 * types text into that field. Not a test (no *Test name, so `mvn test` leaves it out): run it with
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
        if (System.getProperty("samleikin.tokbl.url") == null || System.getProperty("samleikin.idp.url") == null) {
            StandInServer server = AppDriver.standIn();
            System.out.println("stand-in server at " + server.url() + "; office QR code: " + server.officeQrCode().getPath());
        }
        AppDriver driver = new AppDriver() {
            @Override
            protected void shown(Activity activity) throws Exception {
                show(activity);
            }
        };
        driver.launch();

        String clicks = System.getProperty("app.clicks", "");
        for (String target : clicks.split(",")) {
            if (target.isBlank()) continue;
            int eq = target.indexOf('=');
            try {
                if (eq > 0) {
                    System.out.println(">> type '" + target.substring(eq + 1) + "' into " + target.substring(0, eq).trim());
                    driver.type(target.substring(0, eq).trim(), target.substring(eq + 1));
                } else {
                    System.out.println(">> click '" + target.trim() + "'");
                    driver.click(target.trim());
                }
            } catch (IllegalArgumentException e) {
                System.out.println("!! " + e.getMessage());
                break;
            }
        }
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
        if (!v.isShown()) return;
        // A page a WebView was given: Robolectric draws no web page, so its text is printed.
        if (v instanceof WebView && Shadows.shadowOf((WebView) v).getLastLoadData() != null) {
            ShadowWebView.LoadData page = Shadows.shadowOf((WebView) v).getLastLoadData();
            String html = "base64".equals(page.encoding) ? new String(Base64.decode(page.data, Base64.DEFAULT), StandardCharsets.UTF_8) : page.data;
            System.out.println(indent + "WebView (" + page.mimeType + "): " + html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        }
        if (!v.getGlobalVisibleRect(new Rect())) return;   // off screen
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                String id = AppDriver.idName(v);
                System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + ": " + t);
            }
            if (((TextView) v).getError() != null) {
                System.out.println(indent + "  error #" + AppDriver.idName(v) + ": " + ((TextView) v).getError());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }
}
