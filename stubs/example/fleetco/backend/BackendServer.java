/*
 * Stand-in for the app's backend (https://api.fleetco.example/fleet/...), the realtime database
 * server (fleetdb.example), Google's web APIs (maps.googleapis.com) and the push service, which
 * can't be had here: one small HTTPS server on 127.0.0.1:443, state kept in memory. The hosts are
 * pointed at this machine by -Djdk.net.hosts.file (tools/hosts); its certificate is made by the
 * build (target/tls). Requests are routed by host and path to the modules: Accounts, Rides
 * (the fleet API), GoogleApis, RealtimeDb and PushRelay.
 * Alone: see README ("The backend stand-in").
 */
package example.fleetco.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    /** One answer: status, content type and body. */
    public static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        /** A JSON value as the answer; a string goes as a JSON string. */
        public static Answer json(Object json) {
            String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
            return new Answer(200, "application/json", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Answer of(int status, String type, byte[] body) {
            return new Answer(status, type, body);
        }
    }

    /** A request as the modules see it: form fields and uploaded files already parsed. */
    public static final class Request {
        public final String method, host, path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public byte[] body = new byte[0];

        Request(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    public interface Endpoint {
        Answer handle(Request request) throws Exception;
    }

    /** The fleet API's answer: {success, message, data}, data given as the JSON text the app parses again. */
    public static Answer answer(String success, String message, Object data) {
        try {
            JSONObject json = new JSONObject().put("success", success).put("message", message);
            json.put("data", data == null ? "" : data.toString());
            return Answer.json(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Answer ok(String message, Object data) {
        return answer("1", message, data);
    }

    public static Answer refused(String message) {
        return answer("0", message, null);
    }

    private static BackendServer running;

    public final Store store;
    public final PushRelay push = new PushRelay();
    public final RealtimeDb db = new RealtimeDb();
    /** Fleet API endpoints by path below /fleet/, e.g. "api/user-login". */
    public final Map<String, Endpoint> fleet = new HashMap<>();
    /** Google web API endpoints by path, e.g. "/maps/api/geocode/json". */
    public final Map<String, Endpoint> google = new HashMap<>();

    BackendServer(String dataDir) throws IOException {
        store = new Store(dataDir);
        new Accounts(this).register();
        new Rides(this).register();
        new GoogleApis(this).register();
    }

    /**
     * Starts the server once for this JVM (the settings below, or their defaults for a run from the
     * project's root) and returns it; later calls give the running one.
     */
    public static synchronized BackendServer start() throws Exception {
        if (running == null) {
            BackendServer server = new BackendServer(System.getProperty("fleet.backend.data", "stubs/example/fleetco/backend/data"));
            server.listen(Integer.getInteger("fleet.backend.port", 443),
                    System.getProperty("fleet.backend.keystore", "target/tls/server.p12"),
                    System.getProperty("fleet.backend.storepass", "fleetpass"));
            running = server;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in listening on https://127.0.0.1:" + Integer.getInteger("fleet.backend.port", 443));
    }

    private void listen(int port, String keystore, String password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = route(read(exchange));
        } catch (Exception e) {
            e.printStackTrace();
            answer = Answer.of(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    Answer route(Request request) throws Exception {
        if (request.host.startsWith("fleetdb.")) {
            return db.handle(request);
        }
        // Every path under /fcm/ goes to the relay, which ignores the rest of the path and answers
        // with the token's queued messages. The messages wait until an install polls for them,
        // unlike the real push service, which delivers them to the device itself.
        if (request.path.startsWith("/fcm/")) {
            return push.handle(request);
        }
        // Google endpoints are chosen by path alone, with neither the host nor the key parameter
        // checked, unlike the real Maps web services, which refuse a request that lacks a valid
        // key.
        Endpoint endpoint = request.path.startsWith("/fleet/")
                ? fleet.get(request.path.substring("/fleet/".length()))
                : google.get(request.path);
        if (endpoint == null && request.path.startsWith("/fleet/uploads/")) {
            byte[] file = store.uploads.get(request.path.substring("/fleet/uploads/".length()));
            return file == null ? Answer.of(404, "text/plain", new byte[0]) : Answer.of(200, "image/jpeg", file);
        }
        return endpoint == null ? Answer.of(404, "text/plain", ("no " + request.path).getBytes(StandardCharsets.UTF_8))
                : endpoint.handle(request);
    }

    private static Request read(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        Request request = new Request(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath());
        form(exchange.getRequestURI().getRawQuery(), request.params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        request.body = body.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(request.body, StandardCharsets.UTF_8), request.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(request, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        }
        return request;
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into its fields and files. */
    private static void multipart(Request request, String boundary) {
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                request.files.put(name.group(1), bytes);
                request.fileNames.put(name.group(1), file.group(1));
            } else {
                request.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
