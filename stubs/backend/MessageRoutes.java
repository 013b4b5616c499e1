package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in, message endpoints: the user's messages, those of data/messages.json (sent hoursAgo
 * before now) and a notice for each of the user's withdraw applications, newest first, shaped as
 * PushExtrasEntity.
 */
final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(Backend b) {
        b.on("push/messages/myList", MessageRoutes::messages);
    }

    private static Object messages(Call c) {
        Accounts.User user = c.user();
        long now = System.currentTimeMillis();
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject a : WalletRoutes.wallet(user).applications) {
            messages.add(message(user, "withdraw-" + a.get("id"), "提现申请已提交",
                    "你申请提现的" + a.get("amount").getAsString() + "元正在审核中", a.get("createTime").getAsLong(),
                    Backend.obj("withdrawId", a.get("id").getAsString())));
        }
        for (JsonObject m : Data.list("messages", "messages")) {
            JsonObject message = message(user, m.get("messageId").getAsString(), m.get("title").getAsString(),
                    m.get("content").getAsString(), now - m.get("hoursAgo").getAsLong() * 3_600_000, m.getAsJsonObject("afterActionParam"));
            message.add("imgUrl", m.get("imgUrl"));
            message.add("messageType", m.get("messageType"));
            message.add("popularizeType", m.get("popularizeType"));
            message.add("afterAction", m.get("afterAction"));
            messages.add(message);
        }
        messages.sort((x, y) -> Long.compare(y.get("pushTime").getAsLong(), x.get("pushTime").getAsLong()));
        return Backend.array(messages);
    }

    private static JsonObject message(Accounts.User user, String id, String title, String content, long time, JsonObject params) {
        JsonObject action = Backend.obj("bookId", 0, "pageCode", "", "bookName", "", "url", "", "withdrawId", "", "chapterId", 0, "chapterNo", 0);
        params.entrySet().forEach(e -> action.add(e.getKey(), e.getValue()));
        return Backend.obj("messageId", id, "userId", user.id, "title", title, "content", content, "imgUrl", "",
                "messageType", 0, "popularizeType", 1, "afterAction", "", "afterActionParam", action, "read", 0,
                "reminderType", 0, "pushTime", time, "created", time);
    }
}
