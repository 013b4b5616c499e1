package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's data set, read from backend/data/ on the class path: one JSON file an area
 * (books.json, app.json, ads.json, welfare.json, wallet.json, messages.json), a plain text file of chapters
 * a book (books/ID.txt, a chapter starting at each line "# title") and images for the static host (static/).
 */
final class Data {
    private static final Map<String, JsonElement> files = new HashMap<>();
    private static final Map<Long, List<String[]>> chapters = new HashMap<>();

    private Data() {
    }

    static byte[] resource(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/backend/data/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A data file's content (the shared copy: answers take copies of what they change). */
    static synchronized JsonObject file(String name) {
        return files.computeIfAbsent(name, n -> JsonParser.parseString(new String(resource(n + ".json"), StandardCharsets.UTF_8))).getAsJsonObject();
    }

    static List<JsonObject> list(String file, String member) {
        List<JsonObject> items = new ArrayList<>();
        file(file).getAsJsonArray(member).forEach(e -> items.add(e.getAsJsonObject()));
        return items;
    }

    static List<JsonObject> books() {
        return list("books", "books");
    }

    static JsonObject book(long id) {
        for (JsonObject book : books()) if (book.get("id").getAsLong() == id) return book;
        throw Backend.fail(404, "书籍不存在");
    }

    /** The chapters of a book: {title, text} each, in order (chapter no = index + 1). */
    static synchronized List<String[]> chapters(long bookId) {
        return chapters.computeIfAbsent(bookId, id -> {
            byte[] text = resource("books/" + id + ".txt");
            List<String[]> result = new ArrayList<>();
            if (text == null) return result;
            for (String line : new String(text, StandardCharsets.UTF_8).split("\n")) {
                if (line.startsWith("# ")) result.add(new String[]{line.substring(2).trim(), ""});
                else if (!result.isEmpty()) result.get(result.size() - 1)[1] += line + "\n";
            }
            return result;
        });
    }

    /** A file of the static host: a chapter's text (chapters/BOOK/NO.txt) or an image under static/. */
    static byte[] staticFile(String path) {
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[0].equals("chapters") && parts[1].matches("\\d+") && parts[2].matches("\\d+\\.txt")) {
            List<String[]> list = chapters(Long.parseLong(parts[1]));
            int no = Integer.parseInt(parts[2].substring(0, parts[2].length() - 4));
            return no < 1 || no > list.size() ? null : (list.get(no - 1)[0] + "\n" + list.get(no - 1)[1].trim()).getBytes(StandardCharsets.UTF_8);
        }
        return path.isEmpty() || path.endsWith("/") || path.contains("..") ? null : resource("static/" + path);
    }

    static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".html")) return "text/html;charset=utf-8";
        return "text/plain;charset=utf-8";
    }
}
