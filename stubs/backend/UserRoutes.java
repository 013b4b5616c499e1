package backend;

import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Backend stand-in, user and account endpoints: device init and sessions, SMS codes (made here and printed,
 * as no SMS is sent; accepted only when they match), phone and WeChat sign-in and binding, logout,
 * preferences, feedback and image uploads. One-key login (a carrier's service) is refused.
 */
final class UserRoutes {
    /** SMS codes sent, by phone (read by tests too, from another thread). */
    static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Uploaded files by static path (uploads/NAME). */
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final List<JsonObject> feedback = new ArrayList<>();
    static final Map<Long, JsonObject> deviceInfo = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private UserRoutes() {
    }

    static void register(Backend b) {
        b.on("novel/user/preference", c -> {
            int type = (int) c.num("type", 0);
            if (type != 1 && type != 2) throw Backend.fail(-101, "参数校验失败: type");
            c.user().preference = type;
            c.message = "设置成功";
            return null;
        });
        b.on("novel/user/uploadImage", UserRoutes::upload);
        b.on("novel/user/get/sms/validCode", UserRoutes::sendSms);
        b.on("novel/user/init/deviceInfo.end", UserRoutes::initDevice);
        b.on("novel/user/bind/wechat", c -> {
            Accounts.User user = c.user();
            bindWechat(user, c.str("wechatAuthorizedCode"));
            return Accounts.session(user);
        });
        b.on("novel/user/bind/deviceInfo", c -> {
            Accounts.User user = c.user();
            deviceInfo.put(user.id, Backend.pick(c.bodyObject(), "jpushRegisterId", "oaId", "imei", "androidId", "riskDeviceNo"));
            return Accounts.info(user);
        });
        b.on("novel/user/loginOut", UserRoutes::logout);
        b.on("novel/user/feedback", UserRoutes::submitFeedback);
        b.on("novel/user/wechat/login", UserRoutes::wechatLogin);
        b.on("novel/user/login", UserRoutes::phoneLogin);
        b.on("novel/user/bind/phone", c -> {
            Accounts.User user = c.user();
            String phone = checkSms(c);
            Accounts.User owner = Accounts.byPhone(phone);
            if (owner != null && owner != user) throw Backend.fail(1, "该手机号已绑定其他账号");
            bindPhone(user, phone);
            c.message = "绑定成功";
            return null;
        });
        b.on("phoneAuth/oneKeyLogin", c -> {
            throw Backend.fail(1, "一键登录不可用，请使用验证码登录");
        });
    }

    /** A 4-digit code for the phone (the length the app's Validator.isValidCode takes); printed, as no SMS is sent. */
    private static Object sendSms(Call c) {
        String phone = c.str("phone");
        if (!phone.matches("1\\d{10}")) throw Backend.fail(-101, "请输入正确的手机号");
        String code = String.format("%04d", random.nextInt(10_000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + " (" + c.str("bussinessCode") + "): " + code);
        c.message = "验证码已发送";
        return null;
    }

    /** The phone of a request whose smsCode matches the code last sent to it; the code is used up. */
    private static String checkSms(Call c) {
        String phone = c.str("phone");
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(c.str("smsCode"))) throw Backend.fail(1, "验证码错误");
        smsCodes.remove(phone);
        return phone;
    }

    private static void bindPhone(Accounts.User user, String phone) {
        user.phone = phone;
        user.phonedTime = System.currentTimeMillis();
        user.type = 2;
        user.modified = user.phonedTime;
        WelfareRoutes.report(user, "TASK_BIND");
    }

    /** The stand-in trusts an authorisation code as WeChat would answer it: one code, one WeChat user. */
    private static void bindWechat(Accounts.User user, String code) {
        if (code.isEmpty()) throw Backend.fail(1, "微信授权失败");
        Accounts.User owner = byOpenId("wx_" + code);
        if (owner != null && owner != user) throw Backend.fail(1, "该微信已绑定其他账号");
        user.wechatOpenId = "wx_" + code;
        user.wechatName = "微信用户" + user.id;
        user.type = 2;
        user.modified = System.currentTimeMillis();
        WelfareRoutes.report(user, "TASK_WECHAT");
    }

    private static Accounts.User byOpenId(String openId) {
        for (Accounts.User user : Accounts.all()) if (openId.equals(user.wechatOpenId)) return user;
        return null;
    }

    /** The session of the user asked for, else of the device's guest, else of a new guest. */
    private static Object initDevice(Call c) {
        Accounts.User user = Accounts.byId(c.id("userId"));
        if (user == null) user = Accounts.byDevice(c.header("deviceId"));
        if (user == null) user = Accounts.create(c.header("deviceId"));
        return Accounts.session(Accounts.signIn(user));
    }

    /** Signs in the phone's user, or makes the requesting user that phone's user. */
    private static Object phoneLogin(Call c) {
        String phone = checkSms(c);
        return signInOrBind(c, Accounts.byPhone(phone), c.id("id"), c.str("deviceId"), user -> bindPhone(user, phone));
    }

    /** Likewise for the WeChat user of an authorisation code. */
    private static Object wechatLogin(Call c) {
        String code = c.str("wechatAuthorizedCode");
        return signInOrBind(c, byOpenId("wx_" + code), c.id("userId"), c.header("deviceId"), user -> bindWechat(user, code));
    }

    /** Signs in the user found, else binds the requesting (or named) guest, else a new user, and signs that one in. */
    private static Object signInOrBind(Call c, Accounts.User found, long userId, String deviceId, Consumer<Accounts.User> bind) {
        Accounts.User user = found;
        if (user == null) {
            user = c.userOrNull() != null ? c.userOrNull() : Accounts.byId(userId);
            if (user == null || user.type == 2) user = Accounts.create(deviceId);
            bind.accept(user);
        }
        return Accounts.session(Accounts.signIn(user));
    }

    /** Ends the session and answers the device's guest session. */
    private static Object logout(Call c) {
        Accounts.User user = c.user();
        user.token = null;
        Accounts.User guest = Accounts.byDevice(user.deviceId);
        if (guest == null || guest == user) guest = Accounts.create(user.deviceId);
        c.message = "已退出登录";
        return Accounts.session(Accounts.signIn(guest));
    }

    private static Object submitFeedback(Call c) {
        Accounts.User user = c.user();
        if (c.str("content").isBlank()) throw Backend.fail(-101, "请填写反馈内容");
        feedback.add(Backend.obj("userId", user.id, "content", c.str("content"), "phone", c.str("phone"), "wechat", c.str("wechat"),
                "qq", c.str("qq"), "images", c.str("images"), "time", System.currentTimeMillis()));
        WelfareRoutes.report(user, "USER_FEEDBACK");
        c.message = "感谢您的反馈";
        JsonObject answer = WelfareRoutes.claimByCode(user, "USER_FEEDBACK"); // the task's reward pays the first time
        answer.addProperty("result", true); // CoinGrowResult.result: the feedback was taken
        return answer;
    }

    /** Keeps the file and answers its URL on the static host. */
    private static Object upload(Call c) {
        Accounts.User user = c.user();
        byte[] file = c.files.get("file");
        if (file == null || file.length == 0) return Backend.obj("result", false, "value", "");
        String name = c.str("file").replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploads/" + user.id + "-" + (uploads.size() + 1) + "-" + name;
        uploads.put(path, file);
        return Backend.obj("result", true, "value", c.url(path));
    }
}
