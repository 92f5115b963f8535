/*
 * Drives the app through AppDriver from launch to an SDK step's error page, and calls TSManager
 * and IdpManager directly for the steps the launcher can't reach, all against StandInServer.
 * Before each test, both base URLs are pointed at the server and the adapters' kept Retrofit
 * instances are dropped. After each test, the system properties that tests set to pick the
 * camera's QR image and the versions the server reports are cleared. The tests share only the
 * server and these properties.
 */
package fo.gjaldstovan.samleikin;

import static fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow.ProvisionOnlineFlowStateType.CHECK_VERSION;
import static fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow.ProvisionOnlineFlowStateType.ENTER_ACCEPT_CONDITIONS;
import static fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_CONDITIONS;
import static fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_GUIDE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.test.core.app.ApplicationProvider;

import com.ixsafen.android.sdk.capture.ui.camera.liveness.intro.LivenessIntroActivity;

import fo.gjaldstovan.samleikin.flows.FlowStateType;
import fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow;
import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.IdpManager;
import fo.gjaldstovan.samleikin.managers.TSException;
import fo.gjaldstovan.samleikin.managers.TSManager;
import fo.gjaldstovan.samleikin.model.ProvisionSession;
import fo.gjaldstovan.samleikin.presenters.ErrorActivity;
import fo.gjaldstovan.samleikin.presenters.IdleActivity;
import fo.gjaldstovan.samleikin.presenters.ProvisionActivity;
import fo.gjaldstovan.samleikin.presenters.ProvisionOnlineActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import standin.StandInServer;

/**
 * The jobs that reach the back end, run as a user runs them from the launcher (AppDriver), against
 * the stand-in server as run-app.sh starts it. The SDK does not start here, so each flow ends at
 * its first SDK step, on that step's error page.
 */
@RunWith(RobolectricTestRunner.class)
public class BackEndJobsTest {

    private StandInServer server;
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void pointAtTheStandIn() throws Exception {
        // AppDriver.standIn() starts the server once per JVM and returns that same instance to
        // every test.
        server = AppDriver.standIn();
        // This is needed before each test, since Robolectric keeps static fields, and so the
        // adapters' instances, from one test to the next.
        AppDriver.pointAt(server.url());
    }

    @After
    public void clearSettings() {
        // Cleared so that an image or a version one test sets does not steer the next test's flow.
        System.clearProperty("samleikin.camera.image");
        System.clearProperty("samleikin.standin.currentVersion");
        System.clearProperty("samleikin.standin.minSupportedVersion");
    }

    @Test
    public void onlineApplicationCreatesASessionAndStopsAtTheSdksPinRule() throws Exception {
        AppDriver user = onIdle();
        user.click("btnOrder");
        user.click("next");

        Activity terms = user.click("link");
        // The help WebView is given its page as Base64 data, so decoding it yields the HTML that
        // is checked for the terms heading.
        String page = new String(Base64.decode(shadowOf((WebView) terms.findViewById(R.id.fragment_help_web_view))
                .getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<h1>Terms and conditions</h1>"));
        user.click("btnSettingsClose");
        user.click("identitydocument_ready");
        user.click("next");

        // A wrong field is shown on the form, and the flow stays there.
        user.type("ssn", "2412");
        // With the name left empty and "2412" as the SSN, next must leave two field errors and
        // keep the citizen data title.
        user.type("email", "jogvan@example.fo");
        user.type("phone", "123456");
        user.click("next");
        assertEquals(app.getString(R.string.citizen_data_error_name_required), error(user, "name"));
        assertEquals(app.getString(R.string.citizen_data_error_ssn_invalid), error(user, "ssn"));
        assertEquals(text(R.string.citizen_data_title), title(user));

        user.type("name", "Jógvan Hansen");
        // The SSN is typed in its dashed form.
        user.type("ssn", "241285-123");
        // The keyboard's action on the last field checks the form as next does.
        user.type("email", "jogvan");
        // The action is pressed on phone, the last field; the email "jogvan" has no domain, so the
        // email error appears and the title stays.
        user.pressAction("phone", 100);
        assertEquals(app.getString(R.string.citizen_data_error_email_invalid), error(user, "email"));
        assertEquals(text(R.string.citizen_data_title), title(user));
        user.type("email", "jogvan@example.fo");
        user.click("next");
        // The session the stand-in made carries the capture token into the capture step.
        Activity capture = user.click("passport");
        assertEquals(LivenessIntroActivity.class, capture.getClass());
        // A JWT has three dot-separated parts; the -1 limit keeps empty trailing parts, so only
        // the count of parts is checked, not their content.
        assertEquals(3, capture.getIntent().getStringExtra("com.ixsafen.android.sdk.capture.JWT").split("\\.", -1).length);

        // "Continue" is found by its text; AppDriver climbs to the clickable parent, and the flow
        // comes back to ProvisionOnlineActivity for the PIN.
        Activity pin = user.click("Continue");
        assertEquals(ProvisionOnlineActivity.class, pin.getClass());
        // Six digits are entered through the pin_button_N ids; the flow then stops on the invalid
        // PIN format error page.
        for (String digit : new String[] {"2", "5", "8", "0", "3", "7"}) {
            user.click("pin_button_" + digit);
        }
        assertErrorPage(user, R.string.error_type_title_invalid_pin_format);
    }

    @Test
    public void aDoubleTapOnTheGuideAsksForTheTermsOnce() throws Exception {
        // The flow runs without any activity; the delegate stands in for the screens and records
        // each state type it is handed.
        ProvisionOnlineFlow flow = new ProvisionOnlineFlow();
        // A CopyOnWriteArrayList, because the delegate may run on a flow thread while the test
        // thread polls the list.
        List<FlowStateType> states = new CopyOnWriteArrayList<>();
        flow.setDelegate(state -> {
            states.add(state.getStateType());
            if (state.getStateType() == CHECK_VERSION) {
                // CHECK_VERSION is handed back unchanged so the flow moves on to the guide.
                flow.dispatch(state);
            } else if (state.getStateType() == TS_GUIDE) {
                // Two taps on next before the flow has taken the first.
                flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
            }
        });
        flow.start();
        // Polls for up to 200 × 50 ms = 10 s; if ENTER_ACCEPT_CONDITIONS never comes, the assert
        // below fails and shows the states seen.
        for (int i = 0; i < 200 && !states.contains(ENTER_ACCEPT_CONDITIONS); i++) {
            Thread.sleep(50);
        }
        // An exact list: a second tap that was taken would add a second TS_CONDITIONS.
        assertEquals(Arrays.asList(CHECK_VERSION, TS_GUIDE, TS_CONDITIONS, ENTER_ACCEPT_CONDITIONS), states);
    }

    @Test
    public void qrActivationProvisionsTheOfficeSessionUpToTheSdkStep() throws Exception {
        // The camera reads the QR code the server made for its office session.
        System.setProperty("samleikin.camera.image", server.officeQrCode().getPath());
        AppDriver user = onIdle();
        ProvisionActivity provision = (ProvisionActivity) user.click("btnMove");
        // Opening the provision screen asks for the camera; AppDriver grants it only because the
        // manifest declares it.
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.CAMERA));

        user.click("next");
        // The flow stops on the communication error page, because the SDK step is not started
        // here.
        assertErrorPage(user, R.string.error_type_title_communication_with_server);
        CompletableFuture<Object> session = new CompletableFuture<>();
        // The session id the activity holds is looked up on the server; answerInto completes with
        // a value or an error, so a failed lookup fails on the cast.
        new TSManager().getSession(provision.getState().sessionId, AppDriver.answerInto(session));
        assertEquals("INITIATEDPROVISIONING", ((ProvisionSession) session.get(10, TimeUnit.SECONDS)).getStatus());
    }

    @Test
    public void qrCodesTheAppCantReadOrTheServerDoesntKnowEndOnTheirErrorPages() throws Exception {
        File unreadable = new File("target/standin/unreadable-qr.png");
        // Text that isn't a session's JSON gives the invalid QR format page.
        StandInServer.writeQrCode("not a session", unreadable);
        System.setProperty("samleikin.camera.image", unreadable.getPath());
        AppDriver user = onIdle();
        user.click("btnMove");
        user.click("next");
        assertErrorPage(user, R.string.error_type_title_invalid_qr_format);

        File unknown = new File("target/standin/unknown-qr.png");
        // Well-formed JSON with an unknown session id passes the app's check, and the server's
        // refusal gives the bad server response page.
        StandInServer.writeQrCode("{\"sessionId\":\"no-such-session\",\"provisionToken\":\"x\"}", unknown);
        System.setProperty("samleikin.camera.image", unknown.getPath());
        // Closing the error page goes back to the screen with next, so the second scan runs in the
        // same driver.
        user.click("fragment_error_close");
        user.click("next");
        assertErrorPage(user, R.string.error_type_title_bad_server_response);
    }

    @Test
    public void onlineSessionIsSubmittedAndProvisionedAndRefusalsReachTheCallers() throws Exception {
        // The online flow's steps after the PIN, which the launcher can't reach here, as they call TSManager.
        TSManager manager = new TSManager();
        CompletableFuture<Object> created = new CompletableFuture<>();
        manager.createSessionForOnlineProvision("Jógvan Hansen", "241285123", "123456", "jogvan@example.fo",
                "terms", "en", AppDriver.answerInto(created));
        ProvisionSession session = (ProvisionSession) created.get(10, TimeUnit.SECONDS);

        CompletableFuture<Object> refused = new CompletableFuture<>();
        // A wrong provision token comes back to the caller as a TSException with BadServerResponse
        // status.
        manager.provision(session.getSessionId(), "not-its-token", AppDriver.answerInto(refused));
        assertEquals(TSException.Status.BadServerResponse, ((TSException) refused.get(10, TimeUnit.SECONDS)).getStatus());

        CompletableFuture<Object> submitted = new CompletableFuture<>();
        // The check request must come before provision; then provision with the right token
        // returns a URL ending in the session id.
        manager.requestIxsafenCheck(session.getSessionId(), session.getApplicantId(), session.getProvisionToken(), AppDriver.answerInto(submitted));
        assertEquals("READYFORIDENTITYPROOFING", ((ProvisionSession) submitted.get(10, TimeUnit.SECONDS)).getStatus());
        CompletableFuture<Object> provisioned = new CompletableFuture<>();
        manager.provision(session.getSessionId(), session.getProvisionToken(), AppDriver.answerInto(provisioned));
        assertTrue(((ProvisionSession) provisioned.get(10, TimeUnit.SECONDS)).getUrl().endsWith(session.getSessionId()));

        CompletableFuture<Object> incomplete = new CompletableFuture<>();
        // An empty SSN makes creation fail with a TSException.
        manager.createSessionForOnlineProvision("Jógvan Hansen", "", "123456", "jogvan@example.fo", "terms", "en",
                AppDriver.answerInto(incomplete));
        assertTrue(incomplete.get(10, TimeUnit.SECONDS) instanceof TSException);

        CompletableFuture<Object> terms = new CompletableFuture<>();
        new IdpManager().license(AppDriver.answerInto(terms), "de");
        // The server answers 404 for a "de" licence, and the HttpException reaches the callback as
        // it is.
        assertEquals(404, ((HttpException) terms.get(10, TimeUnit.SECONDS)).code());
    }

    @Test
    public void theNextFlowPromptsForTheUpdateTheServerAsksFor() throws Exception {
        long version = PackageInfoCompat.getLongVersionCode(app.getPackageManager().getPackageInfo(app.getPackageName(), 0));
        // One above the installed version code makes the server report a newer version.
        System.setProperty("samleikin.standin.currentVersion", String.valueOf(version + 1));
        AppDriver user = onIdle();
        user.click("btnOrder");
        // "Not now" on next means the update is optional, and clicking it goes on to the online
        // guide.
        assertEquals(text(R.string.update_not_now), ((TextView) user.view("next")).getText().toString());
        user.click("next");
        assertEquals(text(R.string.online_guide_title), title(user));

        // With the minimum supported version above the installed one, the update is required.
        System.setProperty("samleikin.standin.minSupportedVersion", String.valueOf(version + 1));
        // A new driver relaunches the app; first-run choices made earlier in this test take it
        // straight to IdleActivity.
        user = new AppDriver();
        assertEquals(IdleActivity.class, user.launch().getClass());
        user.click("btnMove");
        assertEquals(text(R.string.button_close), ((TextView) user.view("next")).getText().toString());
        // The only way on is close, which returns to the idle screen.
        assertEquals(IdleActivity.class, user.click("next").getClass());
    }

    @Test
    public void aNewPushTokenIsRegisteredWithTheServer() throws Exception {
        // Polls for up to 100 × 50 ms = 5 s, because the token is sent to the server off the test
        // thread.
        Robolectric.setupService(TSFirebaseMessagingService.class).onNewToken("push-token-1");
        for (int i = 0; i < 100 && !server.notificationTokens().contains("push-token-1"); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.notificationTokens().contains("push-token-1"));
    }

    /** The idle screen after the first run (English, the three onboarding slides). */
    private static AppDriver onIdle() throws Exception {
        AppDriver user = new AppDriver();
        user.launch();
        // The first run asks for a language, then shows three onboarding slides, each needing its
        // own next.
        user.click("fragment_choose_language_english");
        for (int slide = 0; slide < 3; slide++) {
            user.click("fragment_onboarding_next");
        }
        assertEquals(IdleActivity.class, user.current().getClass());
        return user;
    }

    private void assertErrorPage(AppDriver user, int title) {
        assertEquals(ErrorActivity.class, user.current().getClass());
        // An error page that is finishing would be replaced, so it must still be shown as well as
        // carry the expected title.
        assertFalse(user.current().isFinishing());
        assertEquals(text(title), ((TextView) user.view("fragment_error_title")).getText().toString());
    }

    private static String title(AppDriver user) {
        return ((TextView) user.view("fragment_header_txtTitle")).getText().toString();
    }

    private static String error(AppDriver user, String field) {
        // Null when the field has no error, so the assertEquals calls above fail with a readable
        // message rather than throwing.
        CharSequence error = ((TextView) user.view(field)).getError();
        return error == null ? null : error.toString();
    }

    private String text(int id) {
        return app.getString(id);
    }
}
