package backend;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend stand-in's users: devices, sessions (tokens), profiles, and each user's coin and cash balance
 * with its change records, which every area that pays or spends goes through.
 */
final class Accounts {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One user of the app; type 1 is a guest (device) user, 2 one signed in by phone or WeChat. */
    static final class User {
        final long id;
        String token;
        String deviceId = "";
        String name;
        String phone = "";
        String portrait = "";
        int type = 1;
        int preference;
        String spreadChannel = "";
        String wechatOpenId = "";
        String wechatName = "";
        final long created = System.currentTimeMillis();
        long modified = created;
        long phonedTime;
        int coin;
        double cash;
        final List<JsonObject> coinRecords = new ArrayList<>();
        final List<JsonObject> cashRecords = new ArrayList<>();

        User(long id) {
            this.id = id;
            this.name = "书友" + id;
        }
    }

    private static final Map<Long, User> users = new LinkedHashMap<>();
    private static long nextId = 10001;
    private static long nextRecordId = 1;

    private Accounts() {
    }

    static Collection<User> all() {
        return users.values();
    }

    static User byToken(String token) {
        for (User user : users.values()) if (token.equals(user.token)) return user;
        return null;
    }

    static User byId(long id) {
        return users.get(id);
    }

    static User byPhone(String phone) {
        for (User user : users.values()) if (!phone.isEmpty() && phone.equals(user.phone)) return user;
        return null;
    }

    static User byDevice(String deviceId) {
        User found = null;
        for (User user : users.values()) if (!deviceId.isEmpty() && deviceId.equals(user.deviceId) && user.type == 1) found = user;
        return found;
    }

    static User create(String deviceId) {
        User user = new User(nextId++);
        user.deviceId = deviceId;
        users.put(user.id, user);
        return user;
    }

    /** Gives the user a session token unless it has one. */
    static User signIn(User user) {
        if (user.token == null) user.token = UUID.randomUUID().toString().replace("-", "");
        return user;
    }

    /** UserInfo as both common.entity.UserInfo and user.model.UserInfo read it. */
    static JsonObject info(User user) {
        return Backend.obj("id", user.id, "name", user.name, "portrait", user.portrait, "phone", user.phone,
                "status", 1, "phoned", !user.phone.isEmpty(), "phonedTime", user.phonedTime,
                "wechated", !user.wechatOpenId.isEmpty(), "deviceNo", user.deviceId, "type", user.type,
                "preference", user.preference, "spreadChannel", user.spreadChannel, "openAuto", false,
                "created", user.created, "modify", user.modified);
    }

    /** The session answer (UserSession / LoginSession): user, token, wechat, last book read. */
    static JsonObject session(User user) {
        return Backend.obj("user", info(user), "token", user.token,
                "wechat", Backend.obj("nickname", user.wechatName, "headimgurl", "", "openid", user.wechatOpenId),
                "bookInfo", BookshelfRoutes.lastRead(user));
    }

    /** Adds (or with a negative amount takes) coins and records the change. */
    static void addCoin(User user, int coin, int changeType, String remark) {
        user.coin += coin;
        user.coinRecords.add(0, Backend.obj("id", nextRecordId++, "coin", coin, "changeType", changeType,
                "remake", remark, "createTime", LocalDateTime.now().format(TIME)));
    }

    /** Adds (or with a negative amount takes) cash in yuan and records the change. */
    static void addCash(User user, double cash, int changeType, String remark) {
        user.cash = Math.round((user.cash + cash) * 100) / 100.0;
        user.cashRecords.add(0, Backend.obj("id", nextRecordId++, "cash", cash, "changeType", changeType,
                "remake", remark, "createTime", LocalDateTime.now().format(TIME)));
    }

    /** Sum of the positive changes in the records, all time or today only. */
    static double earned(List<JsonObject> records, String member, boolean todayOnly) {
        String today = LocalDate.now().toString();
        double sum = 0;
        for (JsonObject r : records) {
            double v = r.get(member).getAsDouble();
            if (v > 0 && (!todayOnly || r.get("createTime").getAsString().startsWith(today))) sum += v;
        }
        return sum;
    }
}
