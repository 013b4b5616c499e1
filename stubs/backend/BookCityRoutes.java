package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in, book city and reader endpoints: book lists, rankings, genres, banners and cards by
 * channel, book details, chapters and their texts (data/books.json, data/books/ID.txt), and what the reader
 * writes: ratings, chapter unlocks, red packets and error reports.
 */
final class BookCityRoutes {
    /** Ratings by user id, then book id. */
    private static final Map<Long, Map<Long, JsonObject>> ratings = new HashMap<>();
    /** Unlocked chapter ids by user id. */
    private static final Map<Long, Set<Long>> unlocked = new HashMap<>();
    /** Red packets taken: "user/event/book/chapter". */
    private static final Set<String> packetsTaken = new HashSet<>();
    /** Error reports about books, in order. */
    static final List<JsonObject> bookFeedback = new ArrayList<>();

    private BookCityRoutes() {
    }

    static void register(Backend b) {
        b.on("novel/chapters/app/new", BookCityRoutes::chapters);
        b.on("novel/chapters", BookCityRoutes::chapters);
        b.on("novel/info", c -> bookBean(Data.book(c.id("bookId")), c));
        b.on("novel/books", c -> Backend.page(beans(sorted(filter(Data.books(), c), c), c), c, 20));
        b.on("novel/genre/list", BookCityRoutes::moneyGenres);
        b.on("novel/index/bookRank", BookCityRoutes::ranking);
        b.on("novel/load/bookRank", BookCityRoutes::rankAround);
        b.on("novel/weal/moneyBook", BookCityRoutes::currentMoneyBook);
        b.on("novel/index/bookSole", c -> {
            List<JsonObject> sole = new ArrayList<>();
            for (JsonObject book : filter(Data.books(), c)) if (book.get("sole").getAsBoolean()) sole.add(book);
            return Backend.page(beans(sole, c), c, 20);
        });
        b.on("novel/index/category", BookCityRoutes::genres);
        b.on("novel/day/hot/book", BookCityRoutes::dayHotBook);
        b.on("novel/moneyBook/list", BookCityRoutes::moneyBooks);
        b.on("novel/similarBookInfo", BookCityRoutes::similarBooks);
        b.on("novel/banners", BookCityRoutes::banners);
        b.on("novel/cards/{cardId}", BookCityRoutes::cardBooks);
        b.on("novel/cards", BookCityRoutes::cards);
        b.on("chapterEndTaskList", BookCityRoutes::chapterEndTasks);
        b.on("bookInfoEvaluate/bookInfoEvaluate", BookCityRoutes::rate);
        b.on("bookInfoEvaluate/find/{bookId}", c ->
                Backend.obj("isEvaluate", ratingsOf(c.user()).containsKey(Long.parseLong(c.var("bookId")))));
        b.on("book/chapter/advert/buy", BookCityRoutes::unlock);
        b.on("receiveAuthorRedPacket", BookCityRoutes::authorRedPacket);
        b.on("isReceiveAuthorRedPacket", c ->
                packetsTaken.contains(c.user().id + "/AUTHOR/" + c.id("bookId") + "/" + c.id("chapterId")));
        b.on("receiveReward", BookCityRoutes::receiveReward);
        b.on("lwBookInfoFeedback/feedback", c -> {
            JsonObject report = Backend.obj("userId", c.user().id, "feedbackType", c.str("feedbackType"), "content", c.str("content"),
                    "images", c.str("images"), "bookId", c.id("bookId"), "bookName", c.str("bookName"), "chapterNo", c.num("chapterNo", 0));
            bookFeedback.add(report);
            c.message = "感谢反馈，我们会尽快处理";
            return null;
        });
    }

    // ---- books ----

    /** 1 male, 2 female, 0 either: from a code ("1"/"2") or a label ("男生", "男频", "女生", ...). */
    static int channel(String value) {
        if (value.equals("1") || value.contains("男")) return 1;
        if (value.equals("2") || value.contains("女")) return 2;
        return 0;
    }

    static int channelOf(JsonObject book) {
        return channel(book.get("category").getAsString());
    }

    static long chapterId(long bookId, int chapterNo) {
        return bookId * 10000 + chapterNo;
    }

    /** Books of the asked channel (category or gender) and genre, finished only with finished=1. */
    static List<JsonObject> filter(List<JsonObject> books, Call c) {
        int channel = channel(c.str("category").isEmpty() ? c.str("gender") : c.str("category"));
        String genre = c.str("genre");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject book : books) {
            if (channel != 0 && channelOf(book) != channel) continue;
            if (!genre.isEmpty() && !genre.equals("全部") && !genre.equals(book.get("genre").getAsString())
                    && !genre.equals(book.get("subGenre").getAsString())) continue;
            if (c.flag("finished") && book.get("finished").getAsInt() != 1) continue;
            result.add(book);
        }
        return result;
    }

    /** newed=1: latest updated first; type=1: hottest first; else as listed. */
    private static List<JsonObject> sorted(List<JsonObject> books, Call c) {
        if (c.flag("newed")) books.sort(Comparator.comparingInt(b -> b.get("updateTime").getAsInt()));
        else if (c.flag("type")) books.sort(Comparator.comparingDouble(b -> -b.get("hot").getAsDouble()));
        return books;
    }

    /** BookEntity.DataBean of a book, with the caller's reading position and rating. */
    static JsonObject bookBean(JsonObject book, Call c) {
        long id = book.get("id").getAsLong();
        List<String[]> chapters = Data.chapters(id);
        Accounts.User user = c.userOrNull();
        JsonObject read = user == null ? null : BookshelfRoutes.readRecord(user, id);
        JsonObject bean = Backend.pick(book, "id", "name", "authorName", "description", "category", "genre", "subGenre",
                "finished", "moneyBook", "score", "hot", "popular", "updateTime");
        bean.addProperty("wordCount", wordCount(id));
        bean.addProperty("coverUrl", c.url(book.get("coverUrl").getAsString()));
        bean.addProperty("hots", book.get("hot").getAsString());
        bean.add("lables", book.get("labels").deepCopy());
        bean.addProperty("program", "");
        bean.addProperty("chapterCount", chapters.size());
        bean.addProperty("firstChapterId", chapterId(id, 1));
        bean.addProperty("firstChapterNo", 1);
        bean.addProperty("firstChapterName", chapters.isEmpty() ? "" : chapters.get(0)[0]);
        bean.addProperty("firstChapterUrl", c.url("chapters/" + id + "/1.txt"));
        int readNo = read == null ? 0 : read.get("chapterNo").getAsInt();
        bean.addProperty("readChapterNo", readNo);
        bean.addProperty("readChapterId", read == null ? 0 : read.get("chapterId").getAsLong());
        bean.addProperty("readChapterCount", readNo);
        bean.addProperty("isEvaluate", user != null && ratingsOf(user).containsKey(id));
        bean.addProperty("number", ratings.values().stream().filter(r -> r.containsKey(id)).count()); // the details page's 人评论
        return bean;
    }

    /** The length of a book's text, e.g. "1538字". */
    static String wordCount(long bookId) {
        int count = 0;
        for (String[] chapter : Data.chapters(bookId)) count += chapter[1].replaceAll("\\s", "").length();
        return count + "字";
    }

    private static List<JsonObject> beans(List<JsonObject> books, Call c) {
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject book : books) beans.add(bookBean(book, c));
        return beans;
    }

    /** The channel's books by heat (type 2: by score, 3: by readers), each with its rank. */
    private static Object ranking(Call c) {
        List<JsonObject> books = filter(Data.books(), c);
        String key = c.num("type", 1) == 2 ? "score" : c.num("type", 1) == 3 ? "popular" : "hot";
        books.sort(Comparator.comparingDouble(b -> -b.get(key).getAsDouble()));
        List<JsonObject> ranked = beans(books, c);
        for (int i = 0; i < ranked.size(); i++) ranked.get(i).addProperty("number", i + 1);
        return Backend.page(ranked, c, 20);
    }

    /** The hottest other books of the book's genre (then of its channel), as BookEntity2. */
    private static Object rankAround(Call c) {
        JsonObject book = Data.book(c.id("bookId"));
        String genre = c.str("categoryName").isEmpty() ? book.get("genre").getAsString() : c.str("categoryName");
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject other : Data.books()) if (other != book && channelOf(other) == channelOf(book)) others.add(other);
        others.sort(Comparator.comparingInt((JsonObject b) -> b.get("genre").getAsString().equals(genre) ? 0 : 1)
                .thenComparingDouble(b -> -b.get("hot").getAsDouble()));
        Accounts.User user = c.userOrNull();
        JsonArray result = new JsonArray();
        for (JsonObject other : others.subList(0, Math.min(others.size(), (int) c.num("num", 3)))) {
            JsonObject item = Backend.pick(other, "id", "name", "description");
            item.addProperty("coverUrl", c.url(other.get("coverUrl").getAsString()));
            item.addProperty("hots", other.get("hot").getAsString());
            item.addProperty("hasJoinShelf", user != null && BookshelfRoutes.onShelf(user, other.get("id").getAsLong()) ? 1 : 0);
            result.add(item);
        }
        return result;
    }

    /** BookList.DataBean of a book, with the caller's reading position. */
    static JsonObject listBean(JsonObject book, Call c) {
        JsonObject bean = bookBean(book, c);
        bean.addProperty("hot", book.get("hot").getAsString());
        return Backend.pick(bean, "id", "name", "authorName", "coverUrl", "description", "finished", "wordCount", "hot",
                "readChapterId", "readChapterNo", "moneyBook");
    }

    private static List<JsonObject> moneyBookList(Call c) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : filter(Data.books(), c)) if (book.get("moneyBook").getAsInt() == 1) books.add(book);
        return books;
    }

    private static Object moneyBooks(Call c) {
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject book : moneyBookList(c)) beans.add(listBean(book, c));
        return Backend.page(beans, c, 20);
    }

    /** "全部" and each genre of the cash books. */
    private static Object moneyGenres(Call c) {
        List<String> seen = new ArrayList<>();
        for (JsonObject book : moneyBookList(c)) if (!seen.contains(book.get("genre").getAsString())) seen.add(book.get("genre").getAsString());
        JsonArray result = new JsonArray();
        result.add(Backend.obj("label", "全部", "value", ""));
        for (String genre : seen) result.add(Backend.obj("label", genre, "value", genre));
        return result;
    }

    /** The cash book the user read last, else the first of the user's preferred channel. */
    private static Object currentMoneyBook(Call c) {
        Accounts.User user = c.user();
        JsonObject last = BookshelfRoutes.lastReadMatching(user, book -> book.get("moneyBook").getAsInt() == 1);
        if (last != null) return listBean(last, c);
        for (JsonObject book : Data.books()) {
            if (book.get("moneyBook").getAsInt() == 1 && (user.preference == 0 || channelOf(book) == user.preference)) return listBean(book, c);
        }
        throw Backend.fail(404, "暂无现金书");
    }

    /** The channel's genres, each with its book count and first book. */
    private static Object genres(Call c) {
        Map<String, JsonObject> byGenre = new LinkedHashMap<>();
        for (JsonObject book : filter(Data.books(), c)) {
            JsonObject genre = byGenre.computeIfAbsent(book.get("genre").getAsString(), g -> Backend.obj("genre", g, "count", 0,
                    "id", book.get("id"), "cover_url", c.url(book.get("coverUrl").getAsString()), "moneyBook", book.get("moneyBook")));
            genre.addProperty("count", genre.get("count").getAsInt() + 1);
        }
        return Backend.array(new ArrayList<>(byGenre.values()));
    }

    /** Today's hot book of the channel (another each day), as HotSearchBookInfoEntity. */
    private static Object dayHotBook(Call c) {
        List<JsonObject> books = filter(Data.books(), c);
        books.removeIf(book -> book.get("id").getAsLong() == c.id("bookId"));
        if (books.isEmpty()) throw Backend.fail(404, "暂无热门书籍");
        JsonObject book = books.get(java.time.LocalDate.now().getDayOfYear() % books.size());
        Accounts.User user = c.userOrNull();
        long id = book.get("id").getAsLong();
        return Backend.obj("bookId", id, "name", book.get("name"), "genre", book.get("genre"),
                "coverUrl", c.url(book.get("coverUrl").getAsString()),
                "hasJoinShelf", user != null && BookshelfRoutes.onShelf(user, id) ? 1 : 0);
    }

    /** Other books of the same genre and channel, then the rest of the channel. */
    private static Object similarBooks(Call c) {
        JsonObject book = Data.book(c.id("bookId"));
        List<JsonObject> similar = new ArrayList<>();
        for (JsonObject other : Data.books()) if (other != book && channelOf(other) == channelOf(book)) similar.add(other);
        similar.sort(Comparator.comparingInt(b -> b.get("genre").equals(book.get("genre")) ? 0 : 1));
        return Backend.array(beans(similar, c));
    }

    private static Object banners(Call c) {
        int gender = channel(c.str("gender"));
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject banner : Data.list("books", "banners")) {
            if (gender != 0 && banner.get("gender").getAsInt() != gender) continue;
            JsonObject copy = banner.deepCopy();
            copy.addProperty("imageUrl", c.url(banner.get("imageUrl").getAsString()));
            banners.add(copy);
        }
        return Backend.array(banners);
    }

    /** The chapter-end tasks, isFinish when the user did or was paid the event today. */
    private static Object chapterEndTasks(Call c) {
        Accounts.User user = c.user();
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : Data.list("books", "chapterEndTasks")) {
            JsonObject copy = task.deepCopy();
            copy.addProperty("isFinish", WelfareRoutes.doneToday(user, task.get("eventCode").getAsString()));
            tasks.add(copy);
        }
        return Backend.array(tasks);
    }

    private static List<JsonObject> booksOfCard(JsonObject card) {
        List<JsonObject> books = new ArrayList<>();
        card.getAsJsonArray("bookIds").forEach(id -> books.add(Data.book(id.getAsLong())));
        return books;
    }

    /** The channel's cards, each with its books as HotBookEntity. */
    private static Object cards(Call c) {
        int gender = channel(c.str("gender"));
        JsonArray result = new JsonArray();
        for (JsonObject card : Data.list("books", "cards")) {
            if (gender != 0 && card.get("gender").getAsInt() != gender) continue;
            JsonArray books = new JsonArray();
            for (JsonObject book : booksOfCard(card)) {
                books.add(Backend.obj("bookId", book.get("id"), "bookName", book.get("name"), "brief", book.get("description"),
                        "coverUrl", c.url(book.get("coverUrl").getAsString()), "hot", book.get("hot"),
                        "score", book.get("score"), "moneyBook", book.get("moneyBook")));
            }
            result.add(Backend.obj("id", card.get("id"), "title", card.get("title"), "type", card.get("type"), "books", books));
        }
        return result;
    }

    private static Object cardBooks(Call c) {
        for (JsonObject card : Data.list("books", "cards")) {
            if (card.get("id").getAsString().equals(c.var("cardId"))) return Backend.page(beans(booksOfCard(card), c), c, 30);
        }
        throw Backend.fail(404, "卡片不存在");
    }

    // ---- reader ----

    /** A book's chapters, first to last unless positiveOrder=false, with the URL of each text. */
    private static Object chapters(Call c) {
        long bookId = c.id("bookId");
        Data.book(bookId);
        List<String[]> texts = Data.chapters(bookId);
        List<JsonObject> chapters = new ArrayList<>();
        for (int no = 1; no <= texts.size(); no++) {
            chapters.add(Backend.obj("bookId", bookId, "id", chapterId(bookId, no), "chapterNo", no,
                    "chapterName", texts.get(no - 1)[0], "contentUrl", c.url("chapters/" + bookId + "/" + no + ".txt")));
        }
        if (c.str("positiveOrder").equals("false")) Collections.reverse(chapters);
        return Backend.page(chapters, c, 20);
    }

    private static Map<Long, JsonObject> ratingsOf(Accounts.User user) {
        return ratings.computeIfAbsent(user.id, id -> new LinkedHashMap<>());
    }

    private static Object rate(Call c) {
        long bookId = c.id("bookId");
        Data.book(bookId);
        int score = (int) c.num("score", -1);
        if (score < 1 || score > 10) throw Backend.fail(-101, "参数校验失败: score");
        ratingsOf(c.user()).put(bookId, Backend.obj("score", score, "remark", c.str("remark")));
        c.message = "评价成功";
        return null;
    }

    /** Unlocks the chapter and the ones after it, ADVERT_BUY_CHAPTER_NUM in all, for one watched ad. */
    private static Object unlock(Call c) {
        Accounts.User user = c.user();
        long bookId = c.id("bookId");
        long first = c.id("chapterId");
        int count = Data.chapters(bookId).size();
        if (first < chapterId(bookId, 1) || first > chapterId(bookId, count)) throw Backend.fail(404, "章节不存在");
        if (!WelfareRoutes.useTransaction(c.str("transId"))) throw Backend.fail(-30, "重复的广告记录");
        int num = Integer.parseInt(Data.file("app").getAsJsonObject("params").get("ADVERT_BUY_CHAPTER_NUM").getAsString());
        JsonArray ids = new JsonArray();
        for (long id = first; id < first + num && id <= chapterId(bookId, count); id++) {
            unlocked.computeIfAbsent(user.id, k -> new HashSet<>()).add(id);
            ids.add(id);
        }
        return Backend.obj("chapterIds", ids);
    }

    /** The author red packet shown at a chapter (readPageConfig's renewalRedPacketList), once a book and chapter. */
    private static Object authorRedPacket(Call c) {
        Accounts.User user = c.user();
        long chapter = c.id("chapterId");
        for (com.google.gson.JsonElement e : Data.file("app").getAsJsonObject("readPageConfig").getAsJsonArray("renewalRedPacketList")) {
            JsonObject packet = e.getAsJsonObject();
            if (packet.get("chapterShow").getAsLong() != chapter) continue;
            if (!packetsTaken.add(user.id + "/AUTHOR/" + c.id("bookId") + "/" + chapter)) throw Backend.fail(-30, "红包已领取");
            int coin = packet.get("rewardCoin").getAsInt();
            Accounts.addCoin(user, coin, 3, "作者红包");
            return coin;
        }
        throw Backend.fail(404, "该章节没有红包");
    }

    /**
     * A reader red packet (welfare.json rewards), once a book (and chapter). A cash one is paid here (reward in
     * yuan); a coin one is opened here (reward in coins) and paid by its dialog's video claim (the task award sync,
     * with the video's transId).
     */
    private static Object receiveReward(Call c) {
        Accounts.User user = c.user();
        String code = c.str("eventCode");
        Data.book(c.id("bookId"));
        String key = user.id + "/" + code + "/" + c.id("bookId") + "/" + c.str("chapterId");
        if (packetsTaken.contains(key)) throw Backend.fail(-30, "奖励已领取");
        JsonObject reward = Data.file("welfare").getAsJsonObject("rewards").getAsJsonObject(code);
        JsonObject award = reward.has("cash") ? WelfareRoutes.payEvent(user, code) : reward;
        packetsTaken.add(key);
        return Backend.obj("reward", reward.has("cash") ? award.get("cash").getAsString() : reward.get("coin").getAsString());
    }
}
