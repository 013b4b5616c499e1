/*
 * Registers the wallet handlers on a Backend and keeps each user's payout accounts and withdraw
 * applications in a static map keyed by user id, where wallet() creates an entry on first use.
 * Withdraw options and their conditions are read from the wallet data file on every call, and
 * option() matches a requested amount to within 0.001. cashOut checks the amount, the new-user
 * limit, the reading-day condition or the first half of a split, the bound account and the
 * balance, in that order. Only then does it debit through Accounts and put an application with
 * status 1 at the front of the list. applied() counts earlier applications by currency and amount,
 * which sets isWithdraw in the option list and the half statuses in condition.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, wallet endpoints: balance and change records (from {@link Accounts}), withdraw options
 * and their conditions (data/wallet.json), payout accounts, and withdraw applications, which take the
 * amount from the balance and stay pending: no stand-in pays.
 */
final class WalletRoutes {
    /** A user's payout accounts and withdraw applications. */
    static final class Wallet {
        String alipayAccount = "";
        String alipayName = "";
        String wechatOpenId = "";
        String wechatName = "";
        final List<JsonObject> applications = new ArrayList<>();
        int popupAsks;
    }

    private static final Map<Long, Wallet> wallets = new HashMap<>();
    private static long nextApplicationId = 1;

    private WalletRoutes() {
    }

    static void register(Backend b) {
        b.on("novel/user/coin/change", c -> Backend.page(records(c.user().coinRecords, "coin"), c, 20));
        b.on("userWithdraw/newIsBindAlipay", c -> bindStatus(!wallet(c.user()).alipayAccount.isEmpty()));
        b.on("userWithdraw/newIsBindWechat", c -> bindStatus(!wallet(c.user()).wechatOpenId.isEmpty()));
        b.on("novel/cash/details", c -> asset(c.user()));
        b.on("novel/cash/records", c -> Backend.page(wallet(c.user()).applications, c, 20));
        b.on("novel/cash/popupOdds", c -> { // Pops for popupOdds percent of the asks, evenly spread
            int odds = Data.file("wallet").get("popupOdds").getAsInt();
            int ask = wallet(c.user()).popupAsks++;
            return ask * odds % 100 < odds;
        });
        b.on("novel/user/coin", c -> asset(c.user()));
        b.on("novel/cash/initWithdrawPage", WalletRoutes::withdrawPage);
        b.on("novel/cash/configDetailStatus", WalletRoutes::condition);
        b.on("userWithdraw/progress", WalletRoutes::progress);
        b.on("userWithdraw/alipayAccountAuth", c -> { // The account the Alipay authorisation names
            if (c.str("alipayUserId").isEmpty()) throw Backend.fail(1, "支付宝授权失败");
            Wallet w = wallet(c.user());
            w.alipayAccount = c.str("alipayUserId");
            w.alipayName = "支付宝用户" + tail(c.str("alipayUserId"));
            c.message = "绑定成功";
            return null;
        });
        b.on("novel/cash/cashout", WalletRoutes::cashOut);
        b.on("userWithdraw/bindAlipay", WalletRoutes::bindAccount);
        b.on("novel/cash/moneyList/{type}", c -> options(c.user(), c.var("type")));
        b.on("novel/user/cash/change", c -> Backend.page(records(c.user().cashRecords, "cash"), c, 20));
        b.on("userWithdraw/ali/pay/auth", c -> // The auth string handed to the Alipay SDK
                "apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                        + "&scope=auth_user&target_id=" + c.user().id);
        b.on("userWithdraw/bindWeChatWithdraw", c -> {
            if (c.str("openId").isEmpty()) throw Backend.fail(-101, "参数校验失败: openId");
            Wallet w = wallet(c.user());
            w.wechatOpenId = c.str("openId");
            w.wechatName = c.str("weChatNickName");
            c.message = "绑定成功";
            return null;
        });
    }

    static Wallet wallet(Accounts.User user) {
        return wallets.computeIfAbsent(user.id, id -> new Wallet());
    }

    static boolean hasWithdrawn(Accounts.User user) {
        return !wallet(user).applications.isEmpty();
    }

    /** Change records as the records screens read them: a spending goes out as changeType 0 with its size. */
    private static List<JsonObject> records(List<JsonObject> records, String member) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            JsonObject copy = r.deepCopy();
            if (r.get(member).getAsDouble() < 0) {
                copy.addProperty("changeType", 0);
                copy.addProperty(member, -r.get(member).getAsDouble());
            }
            out.add(copy);
        }
        return out;
    }

    /** Withdraw applications of an amount (in yuan) and currency. */
    private static int applied(Accounts.User user, String type, double amount) {
        int n = 0;
        for (JsonObject a : wallet(user).applications) {
            if (a.get("currencyType").getAsString().equals(type.equals("1") ? "COIN" : "CASH") && Math.abs(a.get("amount").getAsDouble() - amount) < 0.001) n++;
        }
        return n;
    }

    private static String tail(String s) {
        return s.substring(Math.max(0, s.length() - 4));
    }

    private static JsonObject bindStatus(boolean bound) {
        return Backend.obj("isBindWithAccount", bound, "isPullWeChatAuth", !bound);
    }

    /** WalletAsset: balances and what the records say was earned today and in all. */
    private static JsonObject asset(Accounts.User user) {
        String now = LocalDateTime.now().format(Accounts.TIME);
        long coinToday = (long) Accounts.earned(user.coinRecords, "coin", true);
        long coinTotal = (long) Accounts.earned(user.coinRecords, "coin", false);
        return Backend.obj("coin", user.coin, "cash", user.cash, "sendCoin", coinTotal, "todayAddSendCoin", coinToday, "totalAddSendCoin", coinTotal,
                "todayAddCash", Accounts.earned(user.cashRecords, "cash", true),
                "totalAddCash", Accounts.earned(user.cashRecords, "cash", false),
                "totalAddCoin", coinTotal,
                "createTime", LocalDateTime.ofInstant(Instant.ofEpochMilli(user.created), ZoneId.systemDefault()).format(Accounts.TIME),
                "updateTime", now);
    }

    private static List<JsonObject> optionList(String type) {
        JsonObject options = Data.file("wallet").getAsJsonObject("options");
        if (!options.has(type)) throw Backend.fail(404, "提现类型不存在");
        List<JsonObject> list = new ArrayList<>();
        options.getAsJsonArray(type).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static boolean affordable(Accounts.User user, String type, double amount) {
        return type.equals("1") ? user.coin >= amount * Data.file("wallet").get("coinsPerYuan").getAsInt() : user.cash >= amount;
    }

    /**
     * WithdrawOption list of a type (1 coins, 2 cash); new-user options only until the first withdrawal. The
     * remark of a coin option is its price in coins; of a cash option, the reading days of its condition so far.
     * A cash amount already applied for is withdrawn (isWithdraw); a split one once both halves are.
     */
    private static Object options(Accounts.User user, String type) {
        JsonArray result = new JsonArray();
        int coinsPerYuan = Data.file("wallet").get("coinsPerYuan").getAsInt();
        for (JsonObject option : optionList(type)) {
            boolean newer = option.has("newerVip") && option.get("newerVip").getAsBoolean();
            if (newer && hasWithdrawn(user)) continue;
            double amount = option.get("amount").getAsDouble();
            JsonObject condition = option.getAsJsonObject("condition");
            int need = condition.has("readDays") ? condition.get("readDays").getAsInt() : 0;
            String remark = type.equals("1") ? String.valueOf(Math.round(amount * coinsPerYuan))
                    : need > 0 ? Math.min(need, WelfareRoutes.readDays(user)) + "/" + need + "天" : option.get("remark").getAsString();
            boolean withdrawn = type.equals("2") && (condition.get("type").getAsInt() == 1
                    ? applied(user, type, amount / 2) >= 2 : applied(user, type, amount) > 0);
            result.add(Backend.obj("amount", amount, "newerVip", newer, "selected", false, "remark", remark,
                    "isWithdraw", withdrawn, "isCanWithdraw", affordable(user, type, amount), "isActivity", option.get("isActivity")));
        }
        return result;
    }

    private static JsonObject option(String type, double amount) {
        for (JsonObject option : optionList(type)) if (Math.abs(option.get("amount").getAsDouble() - amount) < 0.001) return option;
        throw Backend.fail(1, "不支持的提现金额");
    }

    /**
     * ReadDrawInfo: type 0 withdraws at once; type 2 (cumulative) once readDays days were read; type 1 (split)
     * pays half now and half once readDays days were read. Status 1 means the condition is met.
     */
    private static Object condition(Call c) {
        String type = c.str("type").equals("1") ? "1" : "2";
        double amount = c.num("showAmount", 0);
        JsonObject condition = option(type, amount).getAsJsonObject("condition");
        int kind = condition.get("type").getAsInt();
        int need = condition.has("readDays") ? condition.get("readDays").getAsInt() : 0;
        int read = WelfareRoutes.readDays(c.user());
        boolean met = read >= need;
        String half = String.format("%.2f", amount / 2);
        // split: the first half at once, the second once the condition is met (2: already withdrawn)
        int halves = applied(c.user(), type, amount / 2);
        return Backend.obj("type", kind, "readDrawStatus", met ? 1 : 0,
                "readDrawDes", need == 0 ? "可立即提现" : "累计阅读" + need + "天可提现，已阅读" + read + "天",
                "drawOneAmount", half, "drawTwoOne", halves > 0 ? 2 : 1, "drawTwoAmount", half,
                "drawTwoTwo", halves > 1 ? 2 : met && halves == 1 ? 1 : 0);
    }

    /** Takes the amount from the balance and files a pending application; answers its id. */
    private static Object cashOut(Call c) {
        Accounts.User user = c.user();
        Wallet w = wallet(user);
        String type = c.str("type").equals("1") ? "1" : "2";
        double amount = c.num("amount", 0);
        double shown = c.num("showAmount", amount);
        JsonObject option = option(type, shown);
        if (amount <= 0 || amount > shown + 0.001) throw Backend.fail(-101, "参数校验失败: amount");
        if (option.has("newerVip") && option.get("newerVip").getAsBoolean() && hasWithdrawn(user)) throw Backend.fail(1, "新人专享仅限首次提现");
        JsonObject condition = option.getAsJsonObject("condition");
        boolean met = WelfareRoutes.readDays(user) >= (condition.has("readDays") ? condition.get("readDays").getAsInt() : 0);
        // a split amount pays its first half at once, the second once the condition is met
        boolean firstHalf = condition.get("type").getAsInt() == 1 && amount <= shown / 2 + 0.001 && applied(user, type, amount) == 0;
        if (!met && !firstHalf) throw Backend.fail(1, "未满足提现条件");
        String account;
        if (c.str("withdrawType").equals("WE_CHAT")) {
            if (w.wechatOpenId.isEmpty() && user.wechatOpenId.isEmpty()) throw Backend.fail(1, "请先绑定微信");
            account = "微信 " + (w.wechatName.isEmpty() ? user.wechatName : w.wechatName);
        } else {
            if (w.alipayAccount.isEmpty()) throw Backend.fail(1, "请先绑定支付宝");
            account = "支付宝 " + w.alipayName;
        }
        if (!affordable(user, type, amount)) throw Backend.fail(1, type.equals("1") ? "金币不足" : "余额不足");
        boolean first = !hasWithdrawn(user);
        if (type.equals("1")) {
            Accounts.addCoin(user, (int) -Math.round(amount * Data.file("wallet").get("coinsPerYuan").getAsInt()), 20, "金币提现");
        } else {
            Accounts.addCash(user, -amount, 20, "余额提现");
        }
        if (first) WelfareRoutes.report(user, type.equals("1") ? "FIRST_COIN_WITHDRAW" : "FIRST_CASH_WITHDRAW");
        long now = System.currentTimeMillis();
        long id = nextApplicationId++;
        w.applications.add(0, Backend.obj("id", id, "withdrawType", c.str("withdrawType").isEmpty() ? "ALIPAY" : c.str("withdrawType"),
                "amount", amount, "status", 1, "remark", "审核中", "createTime", now, "updateTime", now,
                "currencyType", type.equals("1") ? "COIN" : "CASH", "accountInfo", account));
        c.message = "提现申请已提交";
        return id;
    }

    private static JsonObject application(Accounts.User user, long id) {
        for (JsonObject a : wallet(user).applications) if (a.get("id").getAsLong() == id) return a;
        throw Backend.fail(404, "提现记录不存在");
    }

    private static String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(Accounts.TIME);
    }

    /** The withdraw page: balances, payout account names, videos left today and the applications. */
    private static Object withdrawPage(Call c) {
        Accounts.User user = c.user();
        Wallet w = wallet(user);
        JsonObject video = Data.file("welfare").getAsJsonObject("rewards").getAsJsonObject("WITHDRAW_VIDEO");
        int videosLeft = Math.max(0, video.get("limit").getAsInt() - WelfareRoutes.state(user).rewardsToday.getOrDefault("WITHDRAW_VIDEO", 0));
        JsonArray records = new JsonArray();
        for (JsonObject a : w.applications) {
            records.add(Backend.obj("amount", a.get("amount"), "status", a.get("status"), "remark", a.get("remark"), "transferTime", "",
                    "createTime", time(a.get("createTime").getAsLong()), "isAllowOperation", false, "accountInfo", a.get("accountInfo")));
        }
        return Backend.obj("coin", user.coin, "cash", user.cash, "weChatNikeName", w.wechatName.isEmpty() ? user.wechatName : w.wechatName,
                "alipayNickName", w.alipayName, "isWatchVideo", videosLeft > 0, "lastWatchVideoNumber", videosLeft,
                "doubleWithdrawVideoAward", video.get("coin"), "withdrawRecordList", records);
    }

    /**
     * The steps an application has reached (as many as its status: 1 under review); the app adds the ones
     * to come. It stays under review (isSuccess -1): nothing here pays.
     */
    private static Object progress(Call c) {
        JsonObject a = application(c.user(), c.id("withdrawId"));
        JsonArray steps = new JsonArray();
        JsonArray names = Data.file("wallet").getAsJsonArray("processSteps");
        for (int node = 1; node <= Math.min(a.get("status").getAsInt(), names.size()); node++) {
            steps.add(Backend.obj("date", node == 1 ? time(a.get("createTime").getAsLong()) : "", "desc", names.get(node - 1), "node", node,
                    "realData", true, "errorMsg", ""));
        }
        String account = a.get("accountInfo").getAsString();
        return Backend.obj("amount", a.get("amount"), "isSuccess", -1, "name", account.substring(account.indexOf(' ') + 1), "progressList", steps,
                "type", account.substring(0, account.indexOf(' ')), "errorMsg", "");
    }

    /** An Alipay account {account, name}, or a WeChat one {weChatNickName, weChatName, idCard, openId}. */
    private static Object bindAccount(Call c) {
        Wallet w = wallet(c.user());
        if (c.str("type").equals("WE_CHAT")) {
            if (c.str("openId").isEmpty() || c.str("idCard").isEmpty()) throw Backend.fail(-101, "参数校验失败");
            w.wechatOpenId = c.str("openId");
            w.wechatName = c.str("weChatNickName");
        } else {
            if (c.str("account").isEmpty() || c.str("name").isEmpty()) throw Backend.fail(-101, "请填写支付宝账号和姓名");
            w.alipayAccount = c.str("account");
            w.alipayName = c.str("name");
        }
        c.message = "绑定成功";
        return null;
    }
}
