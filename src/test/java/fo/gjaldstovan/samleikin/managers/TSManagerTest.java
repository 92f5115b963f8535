/*
 * Runs TSManager against a JDK HttpServer on a free loopback port, set as the base URL before each
 * test, so real HTTP calls and their error mapping run end to end. The session endpoint picks its
 * answer from the last path segment: a number becomes the status, "garbage" gets a 200 with a
 * non-JSON body, and "drop" closes without answering. The version endpoint returns whatever
 * supportedVersion holds, which updateStatusFor sets before each check. Results arrive off the
 * test thread, so getSession waits on a future and updateStatusFor polls SharedPrefManager.
 */
package fo.gjaldstovan.samleikin.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import fo.gjaldstovan.samleikin.AppDriver;
import fo.gjaldstovan.samleikin.flows.update.UpdateStatus;
import fo.gjaldstovan.samleikin.model.ProvisionSession;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TokBL answers as the flows see them, from a server on 127.0.0.1 that the base URL setting points at. */
@RunWith(RobolectricTestRunner.class)
public class TSManagerTest {

    private static HttpServer server;
    // What the server answers to GET .../supportedversion/android.
    private static volatile String supportedVersion;

    @Before
    public void pointTokBLAtLocalServer() throws Exception {
        if (server == null) {
            // Port 0 lets the OS pick a free port, and backlog 0 takes the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/rest/command/app/token-session/sessionid/", TSManagerTest::answerSession);
            server.createContext("/rest/command/app/supportedversion/android", e -> reply(e, 200, supportedVersion));
            server.start();
        }
        AppDriver.pointAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** The session id names the answer: an HTTP status, "garbage", or "drop" (no answer at all). */
    private static void answerSession(HttpExchange exchange) throws java.io.IOException {
        // Keeps what follows the last slash, so a path ending in sessionid/503 yields "503".
        String id = exchange.getRequestURI().getPath().replaceAll(".*/", "");
        if (id.equals("drop")) {
            exchange.close();
        } else if (id.equals("garbage")) {
            reply(exchange, 200, "not json");
        } else {
            // Every status gets the same body, so only the code differs between cases; an id that
            // is not a number throws NumberFormatException here.
            reply(exchange, Integer.parseInt(id), "{\"status\":\"READYFORPROVISIONING\"}");
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is the byte count of the UTF-8 body, and headers go out before the body;
        // closing the stream ends the exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Test
    public void failedCallsReachTheFlowsAsTSExceptionWithTheirStatus() throws Exception {
        // Expected mapping: 200 gives a session, 503 ServiceUnavailable, 426 NeedsUpdate, 500 or
        // an unparseable body BadServerResponse, and a dropped connection NetworkError. A cast
        // fails if the callback delivered the other kind of result.
        assertEquals("READYFORPROVISIONING", ((ProvisionSession) getSession("200")).getStatus());
        assertEquals(TSException.Status.ServiceUnavailable, ((TSException) getSession("503")).getStatus());
        assertEquals(TSException.Status.NeedsUpdate, ((TSException) getSession("426")).getStatus());
        assertEquals(TSException.Status.BadServerResponse, ((TSException) getSession("500")).getStatus());
        assertEquals(TSException.Status.BadServerResponse, ((TSException) getSession("garbage")).getStatus());
        assertEquals(TSException.Status.NetworkError, ((TSException) getSession("drop")).getStatus());
    }

    @Test
    public void versionBelowMinimumRequiresTheUpdatePrompt() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The installed version code, so every threshold below is relative to the app under test.
        long version = PackageInfoCompat.getLongVersionCode(app.getPackageManager().getPackageInfo(app.getPackageName(), 0));

        // With installed version 10: current 12 and minimum 11 give REQUIRED_UPDATE, current 11
        // and minimum 10 give OPTIONAL_UPDATE, and current 10 and minimum 9 give UP_TO_DATE.
        assertEquals(UpdateStatus.REQUIRED_UPDATE, updateStatusFor(version + 2, version + 1));
        // Checked right after the required case, before later calls store a different status.
        assertTrue(UpdateManager.getInstance().userNeedUpdatePrompt());
        assertEquals(UpdateStatus.OPTIONAL_UPDATE, updateStatusFor(version + 1, version));
        assertEquals(UpdateStatus.UP_TO_DATE, updateStatusFor(version, version - 1));
    }

    /** What the callback got: the session, or the failure. */
    private static Object getSession(String id) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        new TSManager().getSession(id, AppDriver.answerInto(answer));
        // get throws TimeoutException if the callback never fires within ten seconds.
        return answer.get(10, TimeUnit.SECONDS);
    }

    private static UpdateStatus updateStatusFor(long current, long minSupported) throws Exception {
        supportedVersion = "{\"currentVersion\":" + current + ",\"minSupportedVersion\":" + minSupported + "}";
        // Reset to UNKNOWN so the poll below can tell when a result has been stored.
        SharedPrefManager.setUpdateStatus(UpdateStatus.UNKNOWN);
        new TSManager().tryUpdateStatus();
        // Polls at most 100 times 50 ms, about five seconds; if nothing is stored, UNKNOWN is
        // returned and the caller's assertion fails.
        for (int i = 0; i < 100 && SharedPrefManager.getUpdateStatus() == UpdateStatus.UNKNOWN; i++) {
            Thread.sleep(50);
        }
        return SharedPrefManager.getUpdateStatus();
    }
}
