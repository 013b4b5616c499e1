package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in, launch and app endpoints: remote parameters, versions, reader and popup configuration
 * (data/app.json), the launch popups and the analytics upload.
 */
final class LaunchRoutes {
    /** Users who were shown the launch lottery popup. */
    private static final Set<Long> lotteryShown = new HashSet<>();
    /** Analytics events uploaded by count/batch.end, in order. */
    static final List<JsonElement> events = new ArrayList<>();

    private LaunchRoutes() {
    }

    static void register(Backend b) {
        // A remote parameter by its code
        b.on("sys/param/value.end", c -> {
            JsonObject params = Data.file("app").getAsJsonObject("params");
            if (!params.has(c.str("code"))) throw Backend.fail(404, "参数不存在: " + c.str("code"));
            return params.get(c.str("code"));
        });
        b.on("app/hot/version.end", c -> Data.file("app").get("hotVersion"));
        b.on("novel/cash/videoOdds.end", c -> Data.file("app").get("videoOdds").toString()); // a JSON string
        b.on("redPageConfig/findReadPageConfig.end", c -> Data.file("app").get("readPageDialogs"));
        b.on("appDialog/findAppDialog.end", c -> Data.file("app").get("readPageConfig"));
        b.on("appPopup/findUserPopup", LaunchRoutes::userPopup);
        b.on("app/version.end", LaunchRoutes::version);
        b.on("common/findByType", c -> WelfareRoutes.signFlags(c.user()));
        b.on("count/batch.end", LaunchRoutes::uploadEvents);
    }

    /** type 1: whether to show the launch lottery (once a user); type 2: whether the user already applied for a withdrawal. */
    private static Object userPopup(Call c) {
        Accounts.User user = c.user();
        if (c.num("type", 1) == 2) return Backend.obj("isWithdraw", WalletRoutes.hasWithdrawn(user)).toString();
        boolean show = Data.file("app").get("launchLottery").getAsBoolean() && lotteryShown.add(user.id);
        return Backend.obj("isPopUp", show).toString();
    }

    /**
     * The latest version, for the version code the app sends in its "version" header: an update when the
     * latest is newer (no header: the latest), a forced one when the app is older than the oldest version still supported
     * (minVersionNum); a relative download link points at this server's static host.
     */
    private static Object version(Call c) {
        JsonObject version = Data.file("app").getAsJsonObject("version").deepCopy();
        long latest = Long.parseLong(version.get("versionNum").getAsString());
        long installed = c.header("version").isEmpty() ? latest : Long.parseLong(c.header("version"));
        version.addProperty("update", latest > installed);
        version.addProperty("setUpdate", installed < Long.parseLong(version.remove("minVersionNum").getAsString()));
        String link = version.get("linkUrl").getAsString();
        if (!link.contains("://")) version.addProperty("linkUrl", c.base + link);
        return version;
    }

    private static Object uploadEvents(Call c) {
        if (c.body == null || !c.body.isJsonArray()) throw Backend.fail(-101, "参数校验失败");
        JsonArray batch = c.body.getAsJsonArray();
        batch.forEach(events::add);
        c.message = "已上报" + batch.size() + "条";
        return null;
    }
}
