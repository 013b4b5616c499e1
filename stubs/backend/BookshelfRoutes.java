package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Backend stand-in, bookshelf and search endpoints: each user's shelf and reading records as the app
 * writes them, and keyword search and hot searches over the books in data/books.json.
 */
final class BookshelfRoutes {
    /** Shelves by user id: book id to {chapterId, chapterNo, chapterName}, in the order added. */
    private static final Map<Long, LinkedHashMap<Long, JsonObject>> shelves = new HashMap<>();
    /** Reading records by user id: book id to {chapterId, chapterNo, chapterName, updateTime}, last read last. */
    private static final Map<Long, LinkedHashMap<Long, JsonObject>> reads = new HashMap<>();
    /** Calls of randomRecommendBook by user id, to recommend another book each time. */
    private static final Map<Long, Integer> recommendTurns = new HashMap<>();

    private BookshelfRoutes() {
    }

    static void register(Backend b) {
        b.on("novel/books/keyword", BookshelfRoutes::search);
        b.on("novel/searchHot", c -> {
            List<JsonObject> hot = new ArrayList<>();
            Data.file("books").getAsJsonArray("hotSearch").forEach(id ->
                    hot.add(Backend.obj("bookId", id, "bookName", Data.book(id.getAsLong()).get("name"))));
            return Backend.array(hot);
        });
        // list (GET), progress (PUT), add (POST), delete (DELETE with bookIds); the builders'
        // verbs vary in the tree (B2), so the parameters decide
        b.on("novel/read/shelf", c -> {
            if (c.method.equals("DELETE") && c.params.containsKey("bookIds")) return delete(c);
            if (c.method.equals("GET") || c.method.equals("DELETE")) return shelf(c);
            return c.params.containsKey("isAddBookShelf") ? readChapter(c) : add(c);
        });
        b.on("novel/read/shelf/delete", BookshelfRoutes::delete);
        b.on("novel/randomRecommendBook", BookshelfRoutes::recommend);
        b.on("novel/user/read/recordPages", BookshelfRoutes::records);
        b.on("novel/read/shelf/{bookId}/check", c -> Backend.obj("result", onShelf(c.user(), Long.parseLong(c.var("bookId")))));
    }

    private static LinkedHashMap<Long, JsonObject> shelfOf(Accounts.User user) {
        return shelves.computeIfAbsent(user.id, id -> new LinkedHashMap<>());
    }

    private static LinkedHashMap<Long, JsonObject> readsOf(Accounts.User user) {
        return reads.computeIfAbsent(user.id, id -> new LinkedHashMap<>());
    }

    static boolean onShelf(Accounts.User user, long bookId) {
        return shelfOf(user).containsKey(bookId);
    }

    static JsonObject readRecord(Accounts.User user, long bookId) {
        return readsOf(user).get(bookId);
    }

    /** The last book read that matches, or null. */
    static JsonObject lastReadMatching(Accounts.User user, Predicate<JsonObject> test) {
        List<Long> ids = new ArrayList<>(readsOf(user).keySet());
        Collections.reverse(ids);
        for (long id : ids) if (test.test(Data.book(id))) return Data.book(id);
        return null;
    }

    /** The session's bookInfo {id, name, chapterId, chapterNo}: the last book read, or id -1. */
    static JsonObject lastRead(Accounts.User user) {
        JsonObject book = lastReadMatching(user, b -> true);
        if (book == null) return Backend.obj("id", -1, "name", "", "chapterId", 1, "chapterNo", 1);
        JsonObject read = readRecord(user, book.get("id").getAsLong());
        return Backend.obj("id", book.get("id"), "name", book.get("name"), "chapterId", read.get("chapterId"), "chapterNo", read.get("chapterNo"));
    }

    /** Records the chapter a user reads (moving the book to the end: last read). */
    private static JsonObject recordRead(Accounts.User user, long bookId, int chapterNo) {
        List<String[]> chapters = Data.chapters(bookId);
        if (chapterNo < 1 || chapterNo > chapters.size()) throw Backend.fail(404, "章节不存在");
        JsonObject read = Backend.obj("chapterId", BookCityRoutes.chapterId(bookId, chapterNo), "chapterNo", chapterNo,
                "chapterName", chapters.get(chapterNo - 1)[0], "updateTime", System.currentTimeMillis());
        readsOf(user).remove(bookId);
        readsOf(user).put(bookId, read);
        return read;
    }

    private static Object shelf(Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> entry : shelfOf(c.user()).entrySet()) {
            JsonObject book = Data.book(entry.getKey());
            JsonObject at = entry.getValue();
            items.add(0, Backend.obj("bookId", entry.getKey(), "bookName", book.get("name"), "authorName", book.get("authorName"),
                    "coverUrl", c.url(book.get("coverUrl").getAsString()), "moneyBook", book.get("moneyBook"), "finished", book.get("finished"),
                    "currentChapterId", at.get("chapterId"), "currentChapterNo", at.get("chapterNo"),
                    "currentChapterName", at.get("chapterName"), "isAdView", false, "checked", false));
        }
        return Backend.page(items, c, 20);
    }

    /** Puts a book on the shelf at the chapter given (else where the user is reading, else chapter 1). */
    private static Object add(Call c) {
        Accounts.User user = c.user();
        long bookId = c.id("bookId");
        Data.book(bookId);
        JsonObject read = readRecord(user, bookId);
        int no = (int) c.num("currentChapterNo", read == null ? 1 : read.get("chapterNo").getAsInt());
        JsonObject at = recordRead(user, bookId, Math.max(1, no));
        shelfOf(user).put(bookId, at);
        WelfareRoutes.report(user, "TASK_ADD_SHELF");
        c.message = "已加入书架";
        return null;
    }

    /** The chapter the reader opens; isAddBookShelf=1 also shelves the book. */
    private static Object readChapter(Call c) {
        Accounts.User user = c.user();
        long bookId = c.id("bookId");
        JsonObject book = Data.book(bookId);
        JsonObject read = recordRead(user, bookId, (int) c.num("chapterNo", 1));
        if (onShelf(user, bookId) || c.flag("isAddBookShelf")) shelfOf(user).put(bookId, read);
        return Backend.obj("id", bookId, "name", book.get("name"), "chapterId", read.get("chapterId"), "chapterNo", read.get("chapterNo"),
                "isAddBookShelf", onShelf(user, bookId) ? 1 : 0);
    }

    /** Removes the shelf's books listed in bookIds (comma-separated); all=true, which only the read-history
     *  screen's "clear" sends, clears the reading records. */
    private static Object delete(Call c) {
        Map<Long, JsonObject> shelf = shelfOf(c.user());
        if (c.flag("all")) readsOf(c.user()).clear();
        for (String id : c.str("bookIds").split(",")) {
            if (!id.isBlank()) shelf.remove(Long.parseLong(id.trim()));
        }
        c.message = "删除成功";
        return null;
    }

    /** A book not on the shelf, of the user's preferred channel when set, another one each call. */
    private static Object recommend(Call c) {
        Accounts.User user = c.user();
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject book : Data.books()) {
            boolean channel = user.preference == 0 || BookCityRoutes.channelOf(book) == user.preference;
            if (channel && !onShelf(user, book.get("id").getAsLong())) candidates.add(book);
        }
        if (candidates.isEmpty()) throw Backend.fail(404, "暂无推荐");
        int turn = recommendTurns.merge(user.id, 1, Integer::sum);
        return BookCityRoutes.bookBean(candidates.get(turn % candidates.size()), c);
    }

    /** The user's reading records, last read first. */
    private static Object records(Call c) {
        Accounts.User user = c.user();
        List<JsonObject> records = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> entry : readsOf(user).entrySet()) {
            JsonObject book = Data.book(entry.getKey());
            JsonObject read = entry.getValue();
            records.add(0, Backend.obj("id", entry.getKey(), "name", book.get("name"), "authorName", book.get("authorName"),
                    "coverUrl", c.url(book.get("coverUrl").getAsString()), "chapterId", read.get("chapterId"),
                    "chapterNo", read.get("chapterNo"), "chapterName", read.get("chapterName"),
                    "updateTime", read.get("updateTime"), "userId", user.id));
        }
        return Backend.page(records, c, 20);
    }

    /** Books whose name, author, genre or labels contain the keyword (any case). */
    private static Object search(Call c) {
        String keyword = c.str("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject book : Data.books()) {
            String text = (book.get("name").getAsString() + " " + book.get("authorName").getAsString() + " "
                    + book.get("genre").getAsString() + " " + book.get("subGenre").getAsString() + " " + book.get("labels")).toLowerCase(Locale.ROOT);
            if (keyword.isEmpty() || !text.contains(keyword)) continue;
            JsonObject item = Backend.pick(book, "id", "name", "description", "authorName", "genre", "category", "finished", "moneyBook");
            item.addProperty("wordCount", BookCityRoutes.wordCount(book.get("id").getAsLong()));
            item.addProperty("coverUrl", c.url(book.get("coverUrl").getAsString()));
            item.addProperty("channelName", book.get("category").getAsString());
            item.addProperty("chapterCount", Data.chapters(book.get("id").getAsLong()).size());
            found.add(item);
        }
        return Backend.page(found, c, 20);
    }
}
