package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend server (the hosts chosen in common/ads/UrlConfig.kt), which can't be
 * had: a small HTTP server on 127.0.0.1 that answers the app's API under the paths the app requests,
 * {@code <base>YOUR_APP_ID<path>}, with the envelope {code, message, data}. Answers are computed from the
 * data set shipped in backend/data/ (copied onto the class path) and from the state that the app's own
 * requests leave here (users, bookshelf, sign-ins, coins, withdraw applications, ...). Paths without the
 * prefix are the static host: images and chapter texts. The app is pointed at it by the system property
 * {@value #URL_PROPERTY}, read where UrlConfig chooses its URLs.
 * Each area registers its endpoints in its own *Routes file; a handler returns the envelope's data.
 */
public final class Backend {
    /** The setting read by UrlConfig: base URL of the API and of the static host. */
    public static final String URL_PROPERTY = "app.backend.url";
    /** What IAppService.getSignKey()/getAvatarUrl() return and NetworkManager puts before every path. */
    static final String PREFIX = "YOUR_APP_ID";
    static final Gson GSON = new Gson();

    /** Computes the envelope's data for one request; throws {@link ApiError} for a non-zero code. */
    interface Handler {
        Object handle(Call call);
    }

    /** A non-zero envelope code with its message. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static Backend running;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();

    /** Starts the server on 127.0.0.1 at the given port (0: a free one). */
    public static synchronized Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        running = backend;
        return backend;
    }

    /** The server started last in this JVM, or null. */
    public static Backend running() {
        return running;
    }

    private Backend(int port) throws IOException {
        LaunchRoutes.register(this);
        AdRoutes.register(this);
        BookCityRoutes.register(this);
        BookshelfRoutes.register(this);
        WelfareRoutes.register(this);
        WalletRoutes.register(this);
        UserRoutes.register(this);
        MessageRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // one thread: the handlers share their state without locks
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    /** The base URL to give the app, e.g. http://127.0.0.1:39123/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The SMS code last sent to a phone (the stand-in sends no SMS), or null. */
    public String smsCode(String phone) {
        return UserRoutes.smsCodes.get(phone);
    }

    /** The analytics events uploaded so far by count/batch.end, in order, as JSON text. */
    public String events() {
        return new ArrayList<>(LaunchRoutes.events).toString();
    }

    /** The feedback received so far, in order, as JSON text. */
    public String feedback() {
        return new ArrayList<>(UserRoutes.feedback).toString();
    }

    /** The error reports on books received so far, in order, as JSON text. */
    public String bookFeedback() {
        return new ArrayList<>(BookCityRoutes.bookFeedback).toString();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers an endpoint; {name} in the path matches one segment, read with {@link Call#var}. */
    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private Handler find(String path, Map<String, String> vars) {
        Handler exact = routes.get(path);
        if (exact != null) return exact;
        String[] segments = path.split("/", -1);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("/", -1);
            if (pattern.length != segments.length || !route.getKey().contains("{")) continue;
            Map<String, String> found = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < pattern.length && match; i++) {
                if (pattern[i].startsWith("{")) found.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                else match = pattern[i].equals(segments[i]);
            }
            if (match) {
                vars.putAll(found);
                return route.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().substring(1);
            if (!path.startsWith(PREFIX)) {
                byte[] file = path.startsWith("uploads/") ? UserRoutes.uploads.get(path) : Data.staticFile(path);
                send(exchange, file == null ? 404 : 200, Data.contentType(path), file == null ? new byte[0] : file);
                return;
            }
            Call call = new Call(exchange, path.substring(PREFIX.length()), url());
            Handler handler = find(call.path, call.vars);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + call.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                JsonElement data = tree(handler.handle(call));
                envelope.addProperty("code", 0);
                envelope.addProperty("message", call.message);
                envelope.add("data", data);
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("message", e.getMessage());
                envelope.add("data", com.google.gson.JsonNull.INSTANCE); // StringDataCallback reads data before code
            }
            send(exchange, 200, "application/json;charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        try (InputStream in = exchange.getRequestBody(); OutputStream out = exchange.getResponseBody()) {
            in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) out.write(body);
        }
    }

    // ---- helpers for the *Routes files ----

    static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... nameValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < nameValues.length; i += 2) o.add((String) nameValues[i], tree(nameValues[i + 1]));
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** One page of items as PageResult {current, pages, size, slide, total, top, bottom, records, orders}. */
    static JsonObject page(List<? extends JsonElement> all, Call call, int defaultSize) {
        int size = Math.max(1, (int) call.num("pageSize", defaultSize));
        int current = Math.max(1, (int) call.num("pageNumber", 1));
        int total = all.size();
        int from = Math.min(total, (current - 1) * size);
        return obj("current", current, "pages", (total + size - 1) / size, "size", size, "slide", 0,
                "total", total, "top", "", "bottom", "", "records", array(new ArrayList<>(all.subList(from, Math.min(total, from + size)))),
                "orders", new JsonArray());
    }

    /** A copy of the object with only the named members (that it has). */
    static JsonObject pick(JsonObject source, String... names) {
        JsonObject o = new JsonObject();
        for (String name : names) if (source.has(name)) o.add(name, source.get(name).deepCopy());
        return o;
    }
}
