package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (not the real backend): one in-process HTTP server on 127.0.0.1
 * that answers the routes the app's Retrofit interfaces name, from data held in memory and seeded
 * from stubs/server/backend-data.json. Every backend project of the app's WebConfig
 * (dc, community, passport, ...) is served under its own path prefix, so the saved setting points
 * project X at http://127.0.0.1:PORT/X. A request proxied for another host (the forecast program
 * runs through -Dhttp.proxyHost) gets the forecast page, whatever its path.
 * <p>
 * The app's fixed https hosts (the web config's https://config.example/) reach it through the JVM's own
 * https proxy setting: {@link #tlsProxyPort()} takes the proxy's CONNECT and tunnels it to an HTTPS listener
 * whose certificate (stubs/server/tls.p12, made with keytool) the test JVM trusts through
 * javax.net.ssl.trustStore; a request there is served as the project named by its host (config.example,
 * uc.qbox.me) with its whole path.
 *
 * Start it by hand with {@code java -cp ... backend.LocalBackend [port]}.
 */
public class LocalBackend {
    /** What a route answers: a status and a body (serialised to JSON unless it is a String or bytes). */
    public static class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One request as the routes see it: the project, the path after it, the query and the body. */
    public static class Request {
        public String method, project, path;
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> cookies = new HashMap<>();
        public Map<String, String> vars = new HashMap<>();
        public String body, contentType;
        public byte[] bytes;

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        }

        /** The body as a form (application/x-www-form-urlencoded). */
        public Map<String, String> form() throws IOException {
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            return form;
        }

        public String var(String name) {
            return vars.get(name);
        }
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final String method, project;
        final String[] pattern;
        final Handler handler;

        Route(String method, String project, String pattern, Handler handler) {
            this.method = method;
            this.project = project;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Request r) {
            if (!method.equals(r.method) || !project.equals(r.project)) return false;
            String[] parts = r.path.split("/");
            if (parts.length != pattern.length) return false;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (pattern[i].startsWith("{")) vars.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                else if (!pattern[i].equals(parts[i])) return false;
            }
            r.vars = vars;
            return true;
        }
    }

    private static LocalBackend instance;

    public final Gson gson = new Gson();
    /** The data the backend is seeded with, from the data file. */
    public final JsonObject data;
    /** What the requests have left: visitors, statistics, devices, accounts... */
    public final JsonObject state = new JsonObject();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ServerSocket tlsFront;

    private LocalBackend(int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/backend-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        https.setExecutor(executor);
        https.createContext("/", exchange -> serve(exchange, true));
        https.start();
        tlsFront = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        executor.execute(() -> tunnel(executor, https.getAddress().getPort()));
        CoreRoutes.register(this);
        AccountRoutes.register(this);
        StorageRoutes.register(this);
        GameRoutes.register(this);
        UserRoutes.register(this);
        MenuRoutes.register(this);
        ArticleRoutes.register(this);
        CircleRoutes.register(this);
        LiveRoutes.register(this);
        HomeRoutes.register(this);
        server.createContext("/socket.io/", LiveSocket.start(this));
        server.createContext("/", exchange -> serve(exchange, false));
        server.start();
    }

    /** Starts the backend once per JVM on a free port (later calls return the same one). */
    public static synchronized LocalBackend start() {
        return start(0);
    }

    static synchronized LocalBackend start(int port) {
        if (instance == null) {
            try {
                instance = new LocalBackend(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port of the https proxy (CONNECT only) that leads to the HTTPS listener. */
    public int tlsProxyPort() {
        return tlsFront.getLocalPort();
    }

    private static SSLContext tlsContext() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get("stubs/server/tls.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "backend".toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "backend".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Answers each CONNECT on the front port and pipes the connection to the HTTPS listener. */
    private void tunnel(ExecutorService executor, int httpsPort) {
        while (true) {
            try {
                Socket client = tlsFront.accept();
                executor.execute(() -> {
                    try (Socket c = client; Socket target = new Socket(InetAddress.getLoopbackAddress(), httpsPort)) {
                        InputStream in = c.getInputStream();
                        for (int last = 0, b; (b = in.read()) >= 0; last = b == '\r' ? last : b) {
                            if (b == '\n' && last == '\n') break;
                        }
                        c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        executor.execute(() -> pipe(target, c));
                        pipe(c, target);
                    } catch (IOException ignored) {
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    /** The base URL the setting gives to one of the app's backend projects. */
    public String base(String project) {
        return "http://127.0.0.1:" + port() + "/" + project;
    }

    public void route(String method, String project, String pattern, Handler handler) {
        routes.add(new Route(method, project, pattern, handler));
    }

    private void serve(HttpExchange exchange, boolean tls) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange, tls);
        } catch (Exception e) {
            reply = new Reply(500, error(e.toString()));
        }
        byte[] bytes = reply.body instanceof byte[] ? (byte[]) reply.body
                : (reply.body instanceof String ? (String) reply.body : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        String type = reply.body instanceof byte[] ? "application/octet-stream"
                : reply.body instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange, boolean tls) throws Exception {
        URI uri = exchange.getRequestURI();
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (!tls && host != null && !host.startsWith("127.0.0.1") && !host.startsWith("localhost")) {
            return new Reply(200, forecastPage());
        }
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String path = uri.getRawPath().replaceAll("^/+", "");
        int slash = path.indexOf('/');
        request.project = tls ? host.replaceAll(":\\d+$", "") : slash < 0 ? path : path.substring(0, slash);
        request.path = tls ? path : slash < 0 ? "" : path.substring(slash + 1).replaceAll("^api/", "").replaceAll("/+$", "");
        request.path = URLDecoder.decode(request.path, "UTF-8");
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                request.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2) request.cookies.put(kv[0], kv[1]);
            }
        }
        request.bytes = read(exchange.getRequestBody());
        request.body = new String(request.bytes, StandardCharsets.UTF_8);
        request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        for (Route route : routes) {
            if (route.matches(request)) {
                Object answer;
                synchronized (state) { // one request at a time changes the state, as a database would
                    answer = route.handler.handle(request);
                }
                return answer instanceof Reply ? (Reply) answer : new Reply(200, answer);
            }
        }
        if ("GET".equals(request.method) && request.project.endsWith("Image")) {
            return new Reply(200, placeholderImage());
        }
        return new Reply(404, error("no route " + request.method + " /" + request.project + "/" + request.path));
    }

    /** What the image projects serve for every picture: a small grey PNG. */
    static byte[] placeholderImage() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) image.setRGB(x, y, 0xBDBDBD);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The list a table keeps under a key, made empty the first time. */
    static JsonArray listOf(JsonObject table, String key) {
        if (!table.has(key)) table.add(key, new JsonArray());
        return table.getAsJsonArray(key);
    }

    public static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("msg", message);
        o.addProperty("message", message);
        return o;
    }

    /** A refusal as the app reads it: an HTTP error whose body's "message" it shows. */
    public static Reply fail(int status, String message) {
        return new Reply(status, error(message));
    }

    /** The user whose uid and utk the request's cookies carry, or null. */
    public JsonObject user(Request r) {
        JsonObject users = state.getAsJsonObject("users");
        JsonObject user = r.cookies.get("uid") == null ? null : users.getAsJsonObject(r.cookies.get("uid"));
        return user != null && user.get("token").getAsString().equals(r.cookies.get("utk")) ? user : null;
    }

    public JsonObject userByMobile(String mobile) {
        JsonObject users = state.getAsJsonObject("users");
        for (String id : users.keySet()) {
            JsonElement m = users.getAsJsonObject(id).get("mobile");
            if (m != null && !m.isJsonNull() && m.getAsString().equals(mobile)) return users.getAsJsonObject(id);
        }
        return null;
    }

    /** A new account with a fresh id and token, kept with the others. */
    public JsonObject newUser(String nickname) {
        JsonObject users = state.getAsJsonObject("users");
        JsonObject user = new JsonObject();
        user.addProperty("_id", "u" + (2000 + users.size()));
        user.addProperty("token", java.util.UUID.randomUUID().toString());
        user.addProperty("nickname", nickname);
        user.addProperty("renamed", false);
        user.addProperty("caidou", 0);
        users.add(user.get("_id").getAsString(), user);
        return user;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The forecast page: an HTML table, one row per entry of "forecast" in the data file. */
    String forecastPage() {
        StringBuilder html = new StringBuilder("<html><body><table>\n");
        for (JsonElement e : data.getAsJsonArray("forecast")) {
            JsonObject row = e.getAsJsonObject();
            html.append("<tr class=\"row\"><td>").append(row.get("name").getAsString()).append("</td><td>");
            for (JsonElement v : row.getAsJsonArray("values")) {
                html.append("<span class=\"ball\">").append(v.getAsString()).append("</span> ");
            }
            html.append("</td><td><a href=\"#\">").append(row.get("note").getAsString()).append("</a></td></tr>\n");
        }
        return html.append("</table></body></html>\n").toString();
    }

    public static void main(String[] args) throws Exception {
        LocalBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Local backend on http://127.0.0.1:" + backend.port());
        Thread.currentThread().join();
    }
}
