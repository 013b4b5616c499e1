package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the backend stand-in: its verb, its path after the prefix, its parameters from the query,
 * a JSON body or a multipart/url-encoded form (all as strings), uploaded files, and the user it is signed for.
 */
final class Call {
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    final String method;
    final String path;
    /** http://host:port/ as the app reached it, for absolute URLs in answers. */
    final String base;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> vars = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The JSON body as sent, or null. */
    JsonElement body;
    /** The envelope's message on success. */
    String message = "success";
    private final HttpExchange exchange;

    Call(HttpExchange exchange, String path, String base) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.base = base;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) readForm(query);
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String type = header("Content-Type");
        if (bytes.length == 0) return;
        if (type.contains("json")) {
            body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (type.startsWith("multipart/")) {
            readMultipart(bytes, type.substring(type.indexOf("boundary=") + 9));
        } else {
            readForm(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private void readForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void readMultipart(byte[] bytes, String boundary) {
        String raw = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
            if (!name.find()) continue;
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = FILE_NAME.matcher(part.substring(0, headEnd));
            if (file.find()) {
                files.put(name.group(1), data);
                params.put(name.group(1), file.group(1));
            } else {
                params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    String str(String name) {
        return params.getOrDefault(name, "");
    }

    /** A number parameter; a value that is no number answers -101 (参数校验失败). */
    double num(String name, double fallback) {
        String value = str(name).trim();
        if (value.isEmpty() || value.equals("null")) return fallback;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw Backend.fail(-101, "参数校验失败: " + name);
        }
    }

    long id(String name) {
        return (long) num(name, -1);
    }

    boolean flag(String name) {
        String value = str(name);
        return value.equals("1") || value.equalsIgnoreCase("true");
    }

    String var(String name) {
        return vars.getOrDefault(name, "");
    }

    /** An absolute URL on this server for a path of the static host. */
    String url(String relative) {
        return relative.isEmpty() || relative.startsWith("http") ? relative : base + relative;
    }

    /** The user this request is signed for, or null (no token, or one the server doesn't know). */
    Accounts.User userOrNull() {
        String token = header("token");
        if (!token.isEmpty()) return Accounts.byToken(token);
        // GET builders send no token header: the token is in the sign only (RequestSigner.buildSign)
        String sign = header("sign");
        if (sign.isEmpty()) return null;
        for (Accounts.User user : Accounts.all()) {
            if (user.token != null && sign.equals(sign(user.token))) return user;
        }
        return null;
    }

    /** The signed-in user; without one the answer is 401, on which the app refreshes its session and replays. */
    Accounts.User user() {
        Accounts.User user = userOrNull();
        if (user == null) throw Backend.fail(401, "登录信息已失效");
        return user;
    }

    /** RequestSigner.buildSign for this request and the given token. */
    private String sign(String token) {
        StringBuilder plain = new StringBuilder("timestamps=").append(header("timestamps"))
                .append("&token=").append(token)
                .append("&path=").append(exchange.getRequestURI().getRawPath());
        if (exchange.getRequestHeaders().containsKey("businessType")) plain.append("&businessType=").append(header("businessType"));
        plain.append("&key=YOUR_SIGN_KEY");
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plain.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject bodyObject() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }
}
