/*
 * Registers the welfare handlers and keeps each user's progress in a static map of State, where
 * state() clears the daily fields whenever the stored day is not today, so every handler reads
 * progress through it. report() counts completions, and claim() pays one of them when progress()
 * shows more done than claimed and claims below the total. syncAward sends an ad event either to a
 * task template or to payEvent's rewards table with its daily limit, and useTransaction lets a
 * non-empty transId pay only once across all users. Reading seconds reported through reportEvent
 * feed the reading tasks, the readDays that WalletRoutes checks, and the periodic reading reward,
 * which is doubled while doubleUntil lies ahead. Growth points from awardType 3 tasks and welfare
 * tasks move the bean on only while it is growing.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in, welfare endpoints: tasks and their awards, sign-in, reading time, hourly red packets,
 * drink water, treasure box, grow bean, cash book progress, invitations and shares. Configuration is in
 * data/welfare.json; each user's progress is kept here and pays through {@link Accounts}.
 */
final class WelfareRoutes {
    /** A user's welfare progress; the *Today parts start over each day. */
    static final class State {
        LocalDate day = LocalDate.now();
        final Map<String, Integer> doneToday = new HashMap<>();
        final Map<String, Integer> doneEver = new HashMap<>();
        final Map<Long, Integer> claimedToday = new HashMap<>();
        final Map<Long, Integer> claimedEver = new HashMap<>();
        final Map<String, Integer> rewardsToday = new HashMap<>();
        final Set<Long> hourPacketsToday = new HashSet<>();
        final Set<Long> drinksToday = new HashSet<>();
        final Set<LocalDate> readDays = new HashSet<>();
        long readSecondsToday;
        long readSecondsEver;
        long readSinceReward;
        int readRewardsToday;
        long doubleUntil;
        int signedInRound;
        int signedSlots; // bit n-1: day n of the round is signed
        int signDays;
        LocalDate lastSign;
        boolean firstRoundThree;
        boolean firstRoundSeven;
        long boxOpenAt;
        int boxOpens;
        int boxOpensToday;
        boolean boxBonusPending;
        int beanStatus = 1;
        int beanGrowth;
        int beanRound;
        long beanChanged = System.currentTimeMillis();
        int cashBookBonus;
        int cashBookVideosToday;
        boolean newUserCashTaken;
        long invitedBy;
    }

    private static final Map<Long, State> states = new HashMap<>();
    /** Ad transaction ids already paid for. */
    private static final Set<String> transactions = new HashSet<>();

    private WelfareRoutes() {
    }

    static void register(Backend b) {
        b.on("tasks/newUser/cash/award", WelfareRoutes::newUserCash);
        b.on("taskWelfare", WelfareRoutes::welfareTasks);
        b.on("tasks", c -> c.method.equals("GET") ? tasks(c.user(), "tasks", false) : reportEvent(c));
        b.on("taskGrow", c -> tasks(c.user(), "growTasks", false));
        b.on("tasks/check", c -> { // The tasks waiting to be claimed
            JsonArray ready = tasks(c.user(), "tasks", true);
            tasks(c.user(), "growTasks", true).forEach(ready::add);
            return ready;
        });
        b.on("tasks/{id}/award", WelfareRoutes::claimTask);
        b.on("tasks/sync/{eventCode}/award", WelfareRoutes::syncAward);
        b.on("tasks/readTime/config", WelfareRoutes::readRewardConfig);
        b.on("tasks/BOOK_READ_TIME/progress", WelfareRoutes::readProgress);
        b.on("wechat/create/{bizType}", c -> "HD" + c.user().id + "-" + c.var("bizType")); // The public-account password
        b.on("double/time", WelfareRoutes::readTime);
        b.on("novel/user/readTime", WelfareRoutes::readTime);
        b.on("sign/reward", c -> {
            sign(c.user(), c.flag("isRetroactive"));
            return coinGrow(c.user(), 0, true);
        });
        b.on("integralPointRed/findByIntegralPoint", WelfareRoutes::hourRedPackets);
        b.on("integralPointRed/receiveAward", WelfareRoutes::receiveHourRedPacket);
        b.on("sign/detail", WelfareRoutes::signDetail);
        b.on("invite/code", WelfareRoutes::inviteCode);
        b.on("basic/share/{bizType}", WelfareRoutes::share);
        b.on("activityPlantBean/startPlantBean", WelfareRoutes::startBean);
        b.on("activityPlantBean/finish", WelfareRoutes::harvestBean);
        b.on("activityPlantBean/findByUser", c -> bean(state(c.user())));
        b.on("activityOpenBox/load", WelfareRoutes::boxState);
        b.on("activityOpenBox/adv/join", WelfareRoutes::boxVideo);
        b.on("activityOpenBox/open/box", WelfareRoutes::openBox);
        b.on("drink/findConfigByUserId", WelfareRoutes::drinks);
        b.on("drink/receiveAward", WelfareRoutes::receiveDrink);
        b.on("user/output/load", WelfareRoutes::cashBookProgress);
        b.on("user/output/reward", WelfareRoutes::cashBookVideo);
        b.on("welfare/findVideoAwardCount", c -> {
            JsonObject reward = Data.file("welfare").getAsJsonObject("rewards").getAsJsonObject("WELFARE_CENTER_VIDEO_COIN");
            int used = state(c.user()).rewardsToday.getOrDefault("WELFARE_CENTER_VIDEO_COIN", 0);
            return Backend.obj("isFinish", used >= reward.get("limit").getAsInt(), "reward", reward.get("coin"), "rewardType", 1);
        });
    }

    static State state(Accounts.User user) {
        State s = states.computeIfAbsent(user.id, id -> new State());
        if (!s.day.equals(LocalDate.now())) {
            s.day = LocalDate.now();
            s.doneToday.clear();
            s.claimedToday.clear();
            s.rewardsToday.clear();
            s.hourPacketsToday.clear();
            s.drinksToday.clear();
            s.readSecondsToday = 0;
            s.readRewardsToday = 0;
            s.boxOpensToday = 0;
            s.cashBookVideosToday = 0;
        }
        return s;
    }

    /** Marks an ad transaction paid; false when it was paid before. An empty id is no transaction. */
    static boolean useTransaction(String transId) {
        return transId.isEmpty() || transactions.add(transId);
    }

    /** The user did what an event code stands for (shelved a book, bound a phone, ...). */
    static void report(Accounts.User user, String eventCode) {
        State s = state(user);
        s.doneToday.merge(eventCode, 1, Integer::sum);
        s.doneEver.merge(eventCode, 1, Integer::sum);
    }

    static boolean doneToday(Accounts.User user, String eventCode) {
        State s = state(user);
        return s.doneToday.getOrDefault(eventCode, 0) + s.rewardsToday.getOrDefault(eventCode, 0) > 0;
    }

    static int readDays(Accounts.User user) {
        return state(user).readDays.size();
    }

    private static JsonObject coinGrow(Accounts.User user, int grow, boolean result) {
        return Backend.obj("coins", user.coin, "growValue", grow, "result", result);
    }

    private static JsonObject cashReward(double cash, int award, boolean result) {
        return Backend.obj("cash", cash, "award", award, "result", result);
    }

    // ---- tasks ----

    private static List<JsonObject> templates() {
        List<JsonObject> all = Data.list("welfare", "tasks");
        all.addAll(Data.list("welfare", "growTasks"));
        return all;
    }

    private static JsonObject template(String eventCode) {
        for (JsonObject t : templates()) if (t.get("eventCode").getAsString().equals(eventCode)) return t;
        return null;
    }

    private static boolean daily(JsonObject t) {
        return t.has("daily") && t.get("daily").getAsBoolean();
    }

    /** {done, claimed, total} of a task for a user; a reading task is done when the minutes are read. */
    private static int[] progress(JsonObject t, State s) {
        int total = t.get("total").getAsInt();
        boolean daily = daily(t);
        int done;
        if (t.has("minutes")) {
            done = (daily ? s.readSecondsToday : s.readSecondsEver) / 60 >= t.get("minutes").getAsInt() ? total : 0;
        } else {
            done = Math.min(total, (daily ? s.doneToday : s.doneEver).getOrDefault(t.get("eventCode").getAsString(), 0));
        }
        int claimed = (daily ? s.claimedToday : s.claimedEver).getOrDefault(t.get("taskId").getAsLong(), 0);
        return new int[]{done, claimed, total};
    }

    /** TaskEntity: state 0 not done, 1 waiting to be claimed, 2 all claimed. */
    private static JsonObject taskEntity(JsonObject t, State s) {
        int[] p = progress(t, s);
        int state = p[1] >= p[2] ? 2 : p[0] > p[1] ? 1 : 0;
        JsonObject task = Backend.pick(t, "taskId", "type", "eventCode", "taskName", "taskDesc", "award", "awardType", "total");
        task.addProperty("cash", t.has("cash") ? t.get("cash").getAsDouble() : 0);
        task.addProperty("awardMax", t.get("award").getAsInt() * p[2]);
        task.addProperty("finishCount", p[0]);
        task.addProperty("state", state);
        task.addProperty("showAward", 1);
        task.addProperty("typeTag", t.get("type").getAsInt());
        task.addProperty("buttonName", state == 2 ? "已完成" : t.get("buttonName").getAsString()); // a claimed task's row shows it
        task.addProperty("currentButtonName", state == 1 ? "领取" : task.get("buttonName").getAsString());
        for (String text : new String[]{"taskIcon", "buttonNameInfo", "jumpStr", "jumpType"}) task.addProperty(text, "");
        task.addProperty("parentId", 0);
        task.addProperty("level", 0);
        task.addProperty("replenishSign", false);
        task.add("groupTasks", new JsonArray());
        return task;
    }

    private static JsonArray tasks(Accounts.User user, String list, boolean readyOnly) {
        State s = state(user);
        JsonArray result = new JsonArray();
        for (JsonObject t : Data.list("welfare", list)) {
            JsonObject task = taskEntity(t, s);
            if (!readyOnly || task.get("state").getAsInt() == 1) result.add(task);
        }
        return result;
    }

    /** Pays one waiting completion of a task: {award coins, cash, grow}, or null when none waits. */
    private static JsonObject claim(Accounts.User user, JsonObject t) {
        State s = state(user);
        int[] p = progress(t, s);
        if (p[0] <= p[1] || p[1] >= p[2]) return null;
        (daily(t) ? s.claimedToday : s.claimedEver).merge(t.get("taskId").getAsLong(), 1, Integer::sum);
        int award = t.get("award").getAsInt();
        double cash = t.has("cash") ? t.get("cash").getAsDouble() : 0;
        String name = t.get("taskName").getAsString();
        switch (t.get("awardType").getAsInt()) {
            case 2:
                Accounts.addCash(user, cash, 1, name);
                return Backend.obj("award", 0, "cash", cash, "grow", 0);
            case 3:
                grow(s, award);
                return Backend.obj("award", 0, "cash", 0, "grow", award);
            default:
                Accounts.addCoin(user, award, 1, name);
                return Backend.obj("award", award, "cash", 0, "grow", 0);
        }
    }

    /** Pays a task's waiting completion by its event code: CoinGrowResult. */
    static JsonObject claimByCode(Accounts.User user, String eventCode) {
        return coinGrow(user, 0, claim(user, template(eventCode)) != null);
    }

    private static Object claimTask(Call c) {
        Accounts.User user = c.user();
        long id = c.var("id").matches("\\d+") ? Long.parseLong(c.var("id")) : -1;
        for (JsonObject t : templates()) {
            if (t.get("taskId").getAsLong() != id) continue;
            JsonObject paid = claim(user, t);
            return coinGrow(user, paid == null ? 0 : paid.get("grow").getAsInt(), paid != null);
        }
        throw Backend.fail(404, "任务不存在");
    }

    /** Pays an event of welfare.json's rewards (coin or cash, a daily limit), or a welfare task's coins once. */
    static JsonObject payEvent(Accounts.User user, String eventCode) {
        State s = state(user);
        JsonObject rewards = Data.file("welfare").getAsJsonObject("rewards");
        if (rewards.has(eventCode)) {
            JsonObject reward = rewards.getAsJsonObject(eventCode);
            if (s.rewardsToday.getOrDefault(eventCode, 0) >= reward.get("limit").getAsInt()) throw Backend.fail(-40, "今日次数已用完");
            s.rewardsToday.merge(eventCode, 1, Integer::sum);
            int coin = reward.has("coin") ? reward.get("coin").getAsInt() : 0;
            double cash = reward.has("cash") ? reward.get("cash").getAsDouble() : 0;
            if (coin > 0) Accounts.addCoin(user, coin, 2, "福利奖励");
            if (cash > 0) Accounts.addCash(user, cash, 2, "福利奖励");
            if (reward.has("doubleMinutes")) {
                s.doubleUntil = System.currentTimeMillis() + reward.get("doubleMinutes").getAsLong() * 60_000;
            }
            return cashReward(cash, coin, true);
        }
        for (JsonObject task : Data.list("welfare", "welfareTasks")) {
            if (!task.get("eventCode").getAsString().equals(eventCode)) continue;
            if (s.doneEver.getOrDefault(eventCode, 0) > 0) throw Backend.fail(-30, "任务已完成");
            report(user, eventCode);
            Accounts.addCoin(user, task.get("coinNum").getAsInt(), 1, task.get("name").getAsString());
            grow(s, task.get("growValue").getAsInt());
            return cashReward(0, task.get("coinNum").getAsInt(), true);
        }
        throw Backend.fail(404, "任务不存在: " + eventCode);
    }

    /** Does and pays an event at once (a watched video, a reader red packet), a growth-point task only does it; a transId pays once. */
    private static Object syncAward(Call c) {
        Accounts.User user = c.user();
        String code = c.var("eventCode");
        if (!useTransaction(c.str("transId"))) return cashReward(0, 0, false);
        if (code.equals("USER_SIGN")) code = Data.file("welfare").getAsJsonObject("sign").get("videoEventCode").getAsString(); // the sign video's award (the sign endpoint)
        JsonObject t = template(code);
        if (t == null) return payEvent(user, code);
        report(user, code);
        if (t.get("awardType").getAsInt() == 3) return cashReward(0, 0, true); // growth points: the app claims them next
        JsonObject paid = claim(user, t);
        return paid == null ? cashReward(0, 0, false) : cashReward(paid.get("cash").getAsDouble(), paid.get("award").getAsInt(), true);
    }

    /** An event the app reports; BOOK_READ_TIME adds readTime seconds and pays the reading reward each uploadTime. */
    private static Object reportEvent(Call c) {
        Accounts.User user = c.user();
        String code = c.str("eventCode");
        if (code.isEmpty()) throw Backend.fail(-101, "参数校验失败: eventCode");
        if (!code.equals("BOOK_READ_TIME")) {
            report(user, code);
            c.message = "上报成功";
            return coinGrow(user, 0, true);
        }
        long seconds = (long) c.num("readTime", 0);
        if (seconds < 0) throw Backend.fail(-101, "参数校验失败: readTime");
        State s = state(user);
        s.readSecondsToday += seconds;
        s.readSecondsEver += seconds;
        s.readSinceReward += seconds;
        if (seconds > 0) s.readDays.add(LocalDate.now());
        JsonObject config = Data.file("welfare").getAsJsonObject("readReward");
        int period = config.get("uploadTime").getAsInt();
        boolean paid = false;
        while (s.readSinceReward >= period && s.readRewardsToday < config.get("dailyMax").getAsInt()) {
            s.readSinceReward -= period;
            s.readRewardsToday++;
            int award = config.get("award").getAsInt() * (System.currentTimeMillis() < s.doubleUntil ? 2 : 1);
            Accounts.addCoin(user, award, 4, "阅读奖励");
            paid = true;
        }
        c.message = "上报成功";
        return coinGrow(user, 0, paid);
    }

    /** UploadStats: seconds of reading a reward takes and its coins, the tip threshold, today's rewards. */
    private static Object readRewardConfig(Call c) {
        State s = state(c.user());
        JsonObject config = Data.file("welfare").getAsJsonObject("readReward");
        return Backend.obj("uploadTime", config.get("uploadTime"), "award", config.get("award"),
                "totalUploadTime", config.get("totalUploadTime"), "total", s.readRewardsToday,
                "totalAward", s.readRewardsToday * config.get("award").getAsInt());
    }

    /** TaskProgress: minutes read today against the longest daily reading task. */
    private static Object readProgress(Call c) {
        State s = state(c.user());
        long max = 0;
        for (JsonObject t : Data.list("welfare", "tasks")) if (t.has("minutes") && daily(t)) max = Math.max(max, t.get("minutes").getAsLong());
        long minutes = s.readSecondsToday / 60;
        return Backend.obj("finishCount", minutes, "maxCount", max, "progress", max == 0 ? 0 : Math.min(1f, (float) minutes / max));
    }

    /** ReadTimeInfo: seconds read today, seconds of double reading reward left. */
    private static Object readTime(Call c) {
        State s = state(c.user());
        return Backend.obj("readTime", s.readSecondsToday, "doubleTime", Math.max(0, (s.doubleUntil - System.currentTimeMillis()) / 1000));
    }

    private static Object newUserCash(Call c) {
        State s = state(c.user());
        double cash = Data.file("welfare").get("newUserCash").getAsDouble();
        boolean first = !s.newUserCashTaken;
        if (first) Accounts.addCash(c.user(), cash, 5, "新人红包");
        s.newUserCashTaken = true;
        return Backend.obj("result", first, "value", String.format("%.2f", cash));
    }

    private static Object welfareTasks(Call c) {
        State s = state(c.user());
        JsonArray result = new JsonArray();
        for (JsonObject task : Data.list("welfare", "welfareTasks")) {
            JsonObject copy = task.deepCopy();
            copy.addProperty("state", s.doneEver.getOrDefault(task.get("eventCode").getAsString(), 0) > 0 ? 1 : 0);
            for (String text : new String[]{"createTime", "updateTime", "effectiveStartTime", "effectiveEndTime"}) copy.addProperty(text, "");
            result.add(copy);
        }
        return result;
    }

    // ---- sign-in: rounds of 7 days; a missed day stays in the round and can be signed afterwards (retroactive) ----

    private static int missedDays(State s) {
        if (s.lastSign == null || s.lastSign.equals(LocalDate.now())) return 0;
        long gap = ChronoUnit.DAYS.between(s.lastSign, LocalDate.now()) - 1;
        return (int) Math.max(0, Math.min(gap, 7 - s.signedInRound));
    }

    /** Signs today (or the first missed day of the round); pays that day's award: {award, cash}. */
    private static JsonObject sign(Accounts.User user, boolean retroactive) {
        State s = state(user);
        int day = 1;
        if (retroactive) {
            while (day < s.signedInRound && (s.signedSlots >> (day - 1) & 1) == 1) day++;
            if (day >= s.signedInRound) throw Backend.fail(-30, "没有可以补签的日期");
        } else {
            if (LocalDate.now().equals(s.lastSign)) throw Backend.fail(-30, "今天已经签到过了");
            int missed = missedDays(s);
            if (s.signedInRound + missed >= 7) s.signedInRound = s.signedSlots = missed = 0;
            s.signedInRound += missed + 1;
            day = s.signedInRound;
            s.lastSign = LocalDate.now();
        }
        s.signedSlots |= 1 << (day - 1);
        s.signDays++;
        if (!s.firstRoundSeven && s.signedInRound >= 3) s.firstRoundThree = true;
        if (s.signedInRound == 7) s.firstRoundSeven = true;
        JsonObject slot = signAwards().get(day - 1);
        int award = slot.get("award").getAsInt();
        double cash = slot.get("cash").getAsDouble();
        if (award > 0) Accounts.addCoin(user, award, 6, "签到奖励");
        if (cash > 0) Accounts.addCash(user, cash, 6, "签到奖励");
        return Backend.obj("award", award, "cash", cash);
    }

    private static List<JsonObject> signAwards() {
        List<JsonObject> awards = new ArrayList<>();
        Data.file("welfare").getAsJsonObject("sign").getAsJsonArray("awards").forEach(e -> awards.add(e.getAsJsonObject()));
        return awards;
    }

    /** SignResultFlags. */
    static JsonObject signFlags(Accounts.User user) {
        State s = state(user);
        boolean three = s.signedInRound >= 3;
        return Backend.obj("isResult", three && s.firstRoundThree && s.firstRoundSeven, "isSignThreeResult", three,
                "isFirstRoundSignSevenResult", s.firstRoundSeven, "isFirstRoundSignThreeResult", s.firstRoundThree);
    }

    /** SingEntity: the round's seven days, which are signed and which can be signed afterwards. */
    private static Object signDetail(Call c) {
        Accounts.User user = c.user();
        State s = state(user);
        JsonObject sign = Data.file("welfare").getAsJsonObject("sign");
        String videoCode = sign.get("videoEventCode").getAsString();
        int videoCoin = Data.file("welfare").getAsJsonObject("rewards").getAsJsonObject(videoCode).get("coin").getAsInt();
        boolean signedToday = LocalDate.now().equals(s.lastSign);
        boolean doubled = signedToday && s.rewardsToday.getOrDefault(videoCode, 0) > 0; // today's sign video is paid
        int missed = missedDays(s);
        JsonArray awards = new JsonArray();
        for (JsonObject day : signAwards()) {
            int n = day.get("day").getAsInt();
            int award = day.get("award").getAsInt();
            awards.add(Backend.obj("day", n, "award", award, "awardMax", String.valueOf(award), "awardType", day.get("awardType"),
                    "cash", day.get("cash"), "showAward", day.get("awardType").getAsInt() == 2 ? day.get("cash").getAsInt() : award, "sign", (s.signedSlots >> (n - 1) & 1) == 1, "taskId", 0, "taskName", "第" + n + "天",
                    "isRetroactive", n <= s.signedInRound + missed && (s.signedSlots >> (n - 1) & 1) == 0 && (n < s.signedInRound || !signedToday) ? 1 : 0, "isFirstSignVideo", false,
                    "videoAward", videoCoin, "videoAwardMax", videoCoin, "videoAwardType", 1, "isVideoAward", doubled && n == s.signedInRound,
                    "extraText", "", "extraAwardType", 0, "diversionKerbConfigList", new JsonArray()));
        }
        // currentDay is today's step of the round: the day signed today, else the one today's sign-in takes
        int currentDay = signedToday ? s.signedInRound : s.signedInRound + missed >= 7 ? 1 : s.signedInRound + missed + 1;
        JsonObject today = signAwards().get(currentDay - 1);
        boolean cashDay = today.get("awardType").getAsInt() == 2;
        return Backend.obj("sign", signedToday, "totalDay", s.signDays, "currentDay", currentDay,
                "videoAward", signedToday && !doubled, "videoCash", 0,
                "awards", awards, "windowImage", sign.get("windowImage"), "taskEventCodeEnum", videoCode,
                "titleAward", cashDay ? today.get("cash").getAsString() + "元" : String.valueOf(today.get("award").getAsInt()),
                "titleAwardType", today.get("awardType"), "isFirstSignRound", !s.firstRoundSeven);
    }

    // ---- hourly red packets and drink water: slots of the day ----

    /** Epoch millis of a time of today. */
    private static long todayAt(LocalTime time) {
        return LocalDate.now().atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Status of each slot: 1 received, 4 not started, 0 open, 3 the last one missed (can be had with a video),
     * 2 passed (with everyMissed, as the drink list has no 2: every missed one is 3). A slot is open from its start until its end.
     */
    private static int[] slotStates(List<JsonObject> slots, long[] ends, Set<Long> received, boolean everyMissed) {
        long now = System.currentTimeMillis();
        int[] states = new int[slots.size()];
        int lastMissed = -1;
        for (int i = 0; i < slots.size(); i++) {
            long start = todayAt(LocalTime.parse(slots.get(i).get("time").getAsString()));
            boolean got = received.contains(slots.get(i).get("id").getAsLong());
            states[i] = got ? 1 : now < start ? 4 : now < ends[i] ? 0 : everyMissed ? 3 : 2;
            if (states[i] == 2) lastMissed = i;
        }
        if (lastMissed >= 0) states[lastMissed] = 3;
        return states;
    }

    private static long[] hourEnds(List<JsonObject> slots) {
        long minutes = Data.file("welfare").get("hourRedPacketMinutes").getAsLong();
        long[] ends = new long[slots.size()];
        for (int i = 0; i < slots.size(); i++) ends[i] = todayAt(LocalTime.parse(slots.get(i).get("time").getAsString())) + minutes * 60_000;
        return ends;
    }

    private static Object hourRedPackets(Call c) {
        State s = state(c.user());
        List<JsonObject> slots = Data.list("welfare", "hourRedPackets");
        long[] ends = hourEnds(slots);
        int[] states = slotStates(slots, ends, s.hourPacketsToday, false);
        JsonArray result = new JsonArray();
        for (int i = 0; i < slots.size(); i++) {
            JsonObject packet = slots.get(i).deepCopy();
            long start = todayAt(LocalTime.parse(packet.get("time").getAsString()));
            packet.addProperty("sort", i + 1);
            packet.addProperty("status", states[i]);
            packet.addProperty("redPacketTimestamp", start);
            result.add(packet);
        }
        return result;
    }

    /** Receives an open slot, or a missed one (state 3) with a video (transId); marks it received. */
    private static JsonObject receiveSlot(Call c, List<JsonObject> slots, long[] ends, Set<Long> received, boolean everyMissed) {
        int[] states = slotStates(slots, ends, received, everyMissed);
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).get("id").getAsLong() != c.id("id")) continue;
            if (states[i] == 3 && c.str("transId").isEmpty() || states[i] != 0 && states[i] != 3) throw Backend.fail(-30, "当前不可领取");
            if (!useTransaction(c.str("transId"))) throw Backend.fail(-30, "重复的广告记录");
            received.add(c.id("id"));
            return slots.get(i);
        }
        throw Backend.fail(404, "红包不存在");
    }

    private static Object receiveHourRedPacket(Call c) {
        Accounts.User user = c.user();
        List<JsonObject> slots = Data.list("welfare", "hourRedPackets");
        JsonObject packet = receiveSlot(c, slots, hourEnds(slots), state(user).hourPacketsToday, false);
        report(user, "TASK_HOUR_DIVIDE");
        int reward = packet.get("reward").getAsInt();
        if (packet.get("currencyType").getAsString().equals("CASH")) {
            Accounts.addCash(user, reward / 100.0, 7, "整点红包"); // cash rewards are in fen
            return Backend.obj("currencyType", "CASH", "reward", String.format("%.2f", reward / 100.0));
        }
        Accounts.addCoin(user, reward, 7, "整点红包");
        return Backend.obj("currencyType", "COIN", "reward", String.valueOf(reward));
    }

    /** A drink slot is open until the next one starts (the last until the day ends). */
    private static long[] drinkEnds(List<JsonObject> slots) {
        long[] ends = new long[slots.size()];
        for (int i = 0; i < slots.size(); i++) {
            ends[i] = i + 1 < slots.size() ? todayAt(LocalTime.parse(slots.get(i + 1).get("time").getAsString()))
                    : todayAt(LocalTime.MAX);
        }
        return ends;
    }

    private static Object drinks(Call c) {
        State s = state(c.user());
        List<JsonObject> slots = Data.list("welfare", "drinks");
        int[] states = slotStates(slots, drinkEnds(slots), s.drinksToday, true);
        JsonArray result = new JsonArray();
        for (int i = 0; i < slots.size(); i++) {
            JsonObject slot = slots.get(i);
            result.add(Backend.obj("id", slot.get("id"), "time", slot.get("time"), "sort", i + 1, "status", states[i],
                    "openTimestamp", todayAt(LocalTime.parse(slot.get("time").getAsString()))));
        }
        return result;
    }

    private static Object receiveDrink(Call c) {
        Accounts.User user = c.user();
        List<JsonObject> slots = Data.list("welfare", "drinks");
        JsonObject slot = receiveSlot(c, slots, drinkEnds(slots), state(user).drinksToday, true);
        int reward = slot.get("reward").getAsInt();
        Accounts.addCoin(user, reward, 8, "喝水打卡");
        return Backend.obj("currencyType", "COIN", "reward", String.valueOf(reward));
    }

    // ---- treasure box ----

    private static JsonObject box() {
        return Data.file("welfare").getAsJsonObject("treasureBox");
    }

    /**
     * status 0 cooling down (nextNeedTime ms left), 1 can be opened, 2 all of today's boxes opened;
     * videoType 1: the box's double is paid by a rewarded video, else by a full-screen ad.
     */
    private static Object boxState(Call c) {
        State s = state(c.user());
        long left = Math.max(0, s.boxOpenAt - System.currentTimeMillis());
        int every = box().get("videoEvery").getAsInt();
        int status = s.boxOpensToday >= box().get("dailyMax").getAsInt() ? 2 : left > 0 ? 0 : 1;
        return Backend.obj("status", status, "nextNeedTime", left, "videoType", s.boxOpens % every == every - 1 ? 1 : 0);
    }

    private static Object openBox(Call c) {
        Accounts.User user = c.user();
        State s = state(user);
        if (s.boxOpenAt > System.currentTimeMillis()) throw Backend.fail(-30, "宝箱冷却中");
        if (s.boxOpensToday >= box().get("dailyMax").getAsInt()) throw Backend.fail(-30, "今日宝箱已开完");
        int coin = box().get("coin").getAsInt();
        Accounts.addCoin(user, coin, 9, "开宝箱");
        s.boxOpens++;
        s.boxOpensToday++;
        s.boxBonusPending = true;
        s.boxOpenAt = System.currentTimeMillis() + box().get("cooldownMinutes").getAsLong() * 60_000;
        return Backend.obj("nowNum", coin, "advertNum", box().get("videoCoin"));
    }

    /**
     * An ad watched after opening a box (type 1 a rewarded video, 2 a full-screen ad; transId is the ad's id);
     * pays the last box's bonus once. Answers the coins paid.
     */
    private static Object boxVideo(Call c) {
        Accounts.User user = c.user();
        State s = state(user);
        if (!s.boxBonusPending) throw Backend.fail(-30, "没有可领取的宝箱奖励");
        s.boxBonusPending = false;
        int coin = box().get("videoCoin").getAsInt();
        Accounts.addCoin(user, coin, 9, "开宝箱看视频");
        return coin;
    }

    // ---- grow bean: 1 none, 2 growing (growth points from grow tasks), 3 ripe ----

    private static void grow(State s, int points) {
        if (s.beanStatus != 2 || points <= 0) return;
        s.beanGrowth += points;
        s.beanChanged = System.currentTimeMillis();
        if (s.beanGrowth >= Data.file("welfare").getAsJsonObject("growBean").get("growValueTotal").getAsInt()) s.beanStatus = 3;
    }

    private static JsonObject bean(State s) {
        JsonObject config = Data.file("welfare").getAsJsonObject("growBean");
        return Backend.obj("status", s.beanStatus, "growthValue", s.beanGrowth, "realGrowValue", s.beanGrowth, "lastGrowValue", 0,
                "growValueTotal", config.get("growValueTotal"), "round", s.beanRound, "timestampTime", s.beanChanged,
                "autoIncrNumber", config.get("autoIncrNumber"), "carousel", config.get("carousel"));
    }

    private static Object startBean(Call c) {
        State s = state(c.user());
        if (s.beanStatus != 1) throw Backend.fail(-30, "已经在种豆了");
        s.beanStatus = 2;
        s.beanGrowth = 0;
        s.beanChanged = System.currentTimeMillis();
        return bean(s);
    }

    private static Object harvestBean(Call c) {
        Accounts.User user = c.user();
        State s = state(user);
        if (s.beanStatus != 3) throw Backend.fail(-30, "豆子还没有成熟");
        Accounts.addCash(user, Data.file("welfare").getAsJsonObject("growBean").get("cash").getAsDouble(), 10, "种豆收获");
        s.beanStatus = 1;
        s.beanGrowth = 0;
        s.beanRound++;
        s.beanChanged = System.currentTimeMillis();
        c.message = "收获成功，奖励已存入钱包";
        return null;
    }

    // ---- cash book: chapters read in cash books (and percent added by videos) unlock withdraw amounts ----

    private static JsonObject cashBook() {
        return Data.file("welfare").getAsJsonObject("cashBook");
    }

    /** Withdraw progress in percent: chapters read in cash books times chapterPercent, plus the videos' percent. */
    private static int cashBookPercent(Accounts.User user) {
        int chapters = 0;
        for (JsonObject book : Data.books()) {
            JsonObject read = BookshelfRoutes.readRecord(user, book.get("id").getAsLong());
            if (read != null && book.get("moneyBook").getAsInt() == 1) chapters += read.get("chapterNo").getAsInt();
        }
        return Math.min(100, chapters * cashBook().get("chapterPercent").getAsInt() + state(user).cashBookBonus);
    }

    /** CashReadProgressEntity: progress (percent), each amount's percent and state, videos watched today. */
    private static Object cashBookProgress(Call c) {
        Accounts.User user = c.user();
        int percent = cashBookPercent(user);
        JsonArray configs = new JsonArray();
        for (JsonElement e : cashBook().getAsJsonArray("configs")) {
            JsonObject config = e.getAsJsonObject();
            int need = config.get("needProgress").getAsInt();
            configs.add(Backend.obj("canDraw", config.get("canDraw"), "needProgress", need,
                    "progressStatus", percent >= need ? 1 : 0, "showDraw", config.get("canDraw").getAsString()));
        }
        return Backend.obj("configs", configs, "progress", String.valueOf(percent),
                "progressStatusReadNum", state(user).cashBookVideosToday, "status", percent > 0 ? 1 : 0);
    }

    /** A watched video adds videoPercent to the progress, up to videoMax a day: {num (percent added), type 0}. */
    private static Object cashBookVideo(Call c) {
        State s = state(c.user());
        if (s.cashBookVideosToday >= cashBook().get("videoMax").getAsInt()) throw Backend.fail(-40, "今日次数已用完");
        if (!useTransaction(c.str("transId"))) throw Backend.fail(-30, "重复的广告记录");
        int percent = cashBook().get("videoPercent").getAsInt();
        s.cashBookBonus += percent;
        s.cashBookVideosToday++;
        return Backend.obj("num", String.valueOf(percent), "type", 0);
    }

    // ---- invitations and shares: a user's invitation code is its id ----

    private static Object inviteCode(Call c) {
        Accounts.User user = c.user();
        State s = state(user);
        Accounts.User inviter = c.str("code").matches("\\d+") ? Accounts.byId(Long.parseLong(c.str("code"))) : null;
        if (inviter == null || inviter == user) throw Backend.fail(-101, "邀请码无效");
        if (s.invitedBy != 0) throw Backend.fail(-30, "已经填写过邀请码");
        s.invitedBy = inviter.id;
        report(user, "NEW_USER_INPUT_INVITE");
        c.message = "填写成功";
        return claimByCode(user, "NEW_USER_INPUT_INVITE");
    }

    private static Object share(Call c) {
        Accounts.User user = c.user();
        JsonObject share = Data.file("welfare").getAsJsonObject("share");
        return Backend.obj("id", Long.parseLong(c.var("bizType").matches("\\d+") ? c.var("bizType") : "0"), "type", 1,
                "title", share.get("title"), "content", share.get("content"), "imgUrl", share.get("imgUrl"),
                "targetUrl", c.url("share.html?code=" + user.id + "&minutes=" + c.str("type")));
    }
}
