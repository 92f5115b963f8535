/*
 * Stand-in for the app's back end (TokBL) and the IdP's terms pages, which can't be had here: a
 * small HTTP server on this machine answering the paths of TokBLApi and IdpApi from what callers
 * send. It is not the real server: it checks no Authorization, keeps everything in memory and
 * forgets it when stopped. At start it opens one registration office session and writes its QR
 * code as a PNG, for the QR scanner stand-in to read. All its threads are daemon threads.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Answers HTTP requests through handle, which reads the body and passes it to route, where one
 * lock covers matching the method and path and any change to the session map. Errors become
 * replies with a text body: a Fail keeps its own code, bad JSON gives 400 and anything else gives
 * 500. A 200 is typed as JSON unless route set another type, and a null result goes out with no
 * body. Sessions are kept by sessionId. An online session is created with a provision token and an
 * applicant id: submitapplication checks both against what the caller sends, and provision checks
 * the token.
 */
public class StandInServer {

    private static final String APP = "/rest/command/app/";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static final Gson GSON = new Gson();
    private static final String[] CITIZEN = {"claimedName", "userId", "email", "phoneNumber", "termsAndConditions", "preferredLanguage"};

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    private final ExecutorService executor;
    private final HttpServer server;
    private final String url;
    private final File officeQrCode;

    /** A session as answered; the citizen data is transient: kept, never sent. */
    private static class Session {
        String sessionId, applicantId, ixsafenJWT, url, provisionToken, profileId, profileIdDerived, channel, status;
        transient Map<String, String> citizen;
    }

    /** A failure answered with its HTTP code and a text body. */
    private static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StandInServer(String host, int port, File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StandInServer");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        url = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort() + "/";
        officeQrCode = new File(dir, "office-qr.png");
        try {
            Session office = newSession("RA", "NEW");
            JsonObject code = new JsonObject();
            code.addProperty("sessionId", office.sessionId);
            code.addProperty("provisionToken", office.provisionToken);
            writeQrCode(GSON.toJson(code), officeQrCode);
            // The dispatcher thread inherits the daemon flag of the thread that starts the server.
            Thread starter = new Thread(server::start, "StandInServer-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            stop();
            throw e instanceof IOException ? (IOException) e : new IOException("stand-in didn't start", e);
        }
    }

    public static StandInServer start(File dir) throws IOException {
        String host = System.getProperty("samleikin.standin.host", InetAddress.getLoopbackAddress().getHostAddress());
        return new StandInServer(host, Integer.getInteger("samleikin.standin.port", 0), dir);
    }

    public String url() {
        return url;
    }

    public File officeQrCode() {
        return officeQrCode;
    }

    public List<String> notificationTokens() {
        return new ArrayList<>(tokens);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Writes text as a QR code in a PNG file, as the office prints it. */
    public static void writeQrCode(String text, File file) throws IOException, WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        if (!ImageIO.write(image, "png", file)) {
            throw new IOException("no PNG writer");
        }
    }

    private Session newSession(String channel, String status) {
        Session s = new Session();
        s.sessionId = UUID.randomUUID().toString();
        s.provisionToken = UUID.randomUUID().toString();
        s.channel = channel;
        s.status = status;
        sessions.put(s.sessionId, s);
        return s;
    }

    private void handle(HttpExchange ex) {
        int code = 200;
        String body;
        try {
            String in = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), in, ex);
        } catch (Fail e) {
            code = e.code;
            body = e.getMessage();
        } catch (JsonParseException e) {
            code = 400;
            body = "bad JSON: " + e.getMessage();
        } catch (Throwable e) {
            code = 500;
            body = "stand-in failed: " + e;
        }
        try {
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            if (code != 200 || !ex.getResponseHeaders().containsKey("Content-Type")) {
                ex.getResponseHeaders().set("Content-Type", code == 200 ? JSON : TEXT);
            }
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException ignored) {
            // The caller went away; nothing left to tell it.
        } finally {
            ex.close();
        }
    }

    /**
     * Answers one request, given its body: JSON unless it sets another type, or null for an empty
     * 200. One request at a time, so a session is never seen half made or half changed.
     */
    private synchronized String route(String method, String path, String body, HttpExchange ex) {
        if (path.startsWith("/cps/terms/tc-") && path.endsWith(".html")) {
            need(method, "GET");
            ex.getResponseHeaders().set("Content-Type", HTML);
            return terms(path.substring("/cps/terms/tc-".length(), path.length() - ".html".length()));
        }
        String p = path.startsWith(APP) ? path.substring(APP.length()) : "";
        String id;
        if (p.equals("token-session/createsession")) {
            need(method, "POST");
            JsonObject in = json(body);
            Map<String, String> citizen = new HashMap<>();
            for (String name : CITIZEN) {
                citizen.put(name, required(in, name));
            }
            Session s = newSession("ONLINE", "INITIATEDONLINE");
            s.citizen = citizen;
            s.applicantId = UUID.randomUUID().toString();
            s.ixsafenJWT = captureToken(s);
            return GSON.toJson(s);
        } else if (p.equals("token-session/submitapplication")) {
            need(method, "POST");
            JsonObject in = json(body);
            String token = required(in, "provisionToken");
            String applicant = required(in, "applicantId");
            Session s = find(required(in, "sessionId"));
            if (!s.provisionToken.equals(token) || !applicant.equals(s.applicantId)) {
                throw new Fail(403, "token or applicant doesn't match the session");
            }
            if (!"ONLINE".equals(s.channel) || !"INITIATEDONLINE".equals(s.status)) {
                throw new Fail(409, "session is " + s.channel + " " + s.status);
            }
            s.status = "READYFORIDENTITYPROOFING";
            return GSON.toJson(s);
        } else if (p.equals("provision")) {
            need(method, "POST");
            JsonObject in = json(body);
            String token = required(in, "provisionToken");
            Session s = find(required(in, "sessionId"));
            if (!s.provisionToken.equals(token)) {
                throw new Fail(403, "token doesn't match the session");
            }
            // The provisioning message in the identity SDK's mailbox: no stand-in here serves it.
            s.status = "INITIATEDPROVISIONING";
            s.url = url + "mailbox/provisioning/" + s.sessionId;
            return GSON.toJson(s);
        } else if ((id = tail(p, "token-session/createsession/derive/")) != null
                || (id = tail(p, "token-session/createsession/renew/")) != null) {
            need(method, "POST");
            // Statuses move on only through provision: READYFORPROVISIONING would come from the
            // SDK's answer to the server, and no stand-in here receives one.
            Session s = newSession(p.contains("/derive/") ? "DERIVE" : "RENEW", "NEW");
            s.profileId = id;
            return GSON.toJson(s);
        } else if ((id = tail(p, "token-session/sessionid/")) != null) {
            need(method, "GET");
            return GSON.toJson(find(id));
        } else if ((id = tail(p, "token-session/cancelsession/")) != null) {
            need(method, "PUT");
            find(id).status = "CANCELLED";
            return null;
        } else if (p.equals("notificationtoken")) {
            need(method, "POST");
            String token = body.trim();
            if (token.isEmpty()) {
                throw new Fail(400, "no token");
            }
            tokens.add(token);
            ex.getResponseHeaders().set("Content-Type", TEXT);
            return token;
        } else if (p.equals("supportedversion/android")) {
            need(method, "GET");
            JsonObject out = new JsonObject();
            out.addProperty("currentVersion", Integer.getInteger("samleikin.standin.currentVersion", 0));
            out.addProperty("minSupportedVersion", Integer.getInteger("samleikin.standin.minSupportedVersion", 0));
            return GSON.toJson(out);
        }
        throw new Fail(404, "not found: " + path);
    }

    private static String terms(String lang) {
        String[] page = "fo".equals(lang) ? new String[] {"Treytir",
                "Hesar treytir galda, tá ið tú brúkar appina. Tú góðtekur treytirnar, tá ið tú heldur fram."}
                : "en".equals(lang) ? new String[] {"Terms and conditions",
                "These terms apply when you use the app. You accept them when you continue."} : null;
        if (page == null) {
            throw new Fail(404, "no terms in " + lang);
        }
        return "<!DOCTYPE html>\n<html lang=\"" + lang + "\"><head><meta charset=\"utf-8\"><title>" + page[0]
                + "</title></head>\n<body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>\n";
    }

    /** An unsigned JWT-shaped capture token naming the applicant and the session. */
    private static String captureToken(Session s) {
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", s.applicantId);
        payload.addProperty("sid", s.sessionId);
        payload.addProperty("iat", System.currentTimeMillis() / 1000);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private Session find(String id) {
        Session s = sessions.get(id);
        if (s == null) {
            throw new Fail(404, "no session " + id);
        }
        return s;
    }

    private static void need(String method, String wanted) {
        if (!wanted.equals(method)) {
            throw new Fail(405, method + " not allowed here");
        }
    }

    private static String tail(String p, String prefix) {
        String rest = p.startsWith(prefix) ? p.substring(prefix.length()) : "";
        return rest.isEmpty() || rest.contains("/") ? null : rest;
    }

    private static JsonObject json(String body) {
        JsonElement e = JsonParser.parseString(body);
        if (!e.isJsonObject()) {
            throw new Fail(400, "not a JSON object");
        }
        return e.getAsJsonObject();
    }

    private static String required(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonPrimitive() || e.getAsString().trim().isEmpty()) {
            throw new Fail(400, "missing " + name);
        }
        return e.getAsString();
    }
}
