package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Backend stand-in, ad endpoints (a plain stand-in of the ad server): ad spacing, the ad of each location,
 * the app's own icon slots and dialog ads, all answered from the ad configuration in data/ads.json.
 */
final class AdRoutes {
    private AdRoutes() {
    }

    static void register(Backend b) {
        b.on("adv/channel/space.end", c -> Data.file("ads").get("spacing"));
        b.on("adv/list.end", AdRoutes::adList);
        b.on("lwAppIconConfig/findByLocation", AdRoutes::icons);
        b.on("windowPop/info", AdRoutes::windowPop);
    }

    /** {data: [{"locationId": AdInfo, ...}]}: for each asked location that is configured, its advertiser and num adverts
     * (a self-served advert's landing page is on this server; its image path is relative to the static host, as the app joins them). */
    private static Object adList(Call c) {
        JsonObject ads = Data.file("ads");
        int num = Math.max(1, (int) c.num("num", 1));
        JsonObject byLocation = new JsonObject();
        for (String id : c.str("locationIds").split(",")) {
            for (JsonObject location : Data.list("ads", "locations")) {
                if (!location.get("locationId").getAsString().equals(id.trim())) continue;
                long locationId = location.get("locationId").getAsLong();
                long typeId = location.has("typeId") ? location.get("typeId").getAsLong() : ads.get("defaultTypeId").getAsLong();
                String typeTitle = ads.getAsJsonObject("advertisers").get(String.valueOf(typeId)).getAsString();
                String title = location.get("title").getAsString();
                JsonArray adverts = new JsonArray();
                for (int i = 0; i < num; i++) {
                    adverts.add(Backend.obj("id", locationId * 100 + i, "groupId", locationId, "locationId", locationId,
                            "pageId", 0, "typeId", typeId, "title", title, "groupTitle", title, "typeTitle", typeTitle,
                            "pageTitle", "", "targetUrl", c.url(location.has("targetUrl") ? location.get("targetUrl").getAsString() : ""), "thirdId", String.valueOf(locationId)));
                }
                JsonObject material = ads.getAsJsonObject("material").deepCopy();
                material.addProperty("id", locationId);
                material.addProperty("materialId", locationId);
                JsonArray materials = new JsonArray();
                materials.add(material);
                byLocation.add(id.trim(), Backend.obj("typeId", typeId, "typeTitle", typeTitle,
                        "lwAdvertReps", adverts, "lwAdvertMaterialImgDtos", materials));
            }
        }
        JsonArray data = new JsonArray();
        data.add(byLocation);
        return data;
    }

    /** AppIconList of one location, in sort order; a page link given as a path is on this server. */
    private static Object icons(Call c) {
        long location = (long) c.num("locations", -1);
        List<JsonObject> icons = new ArrayList<>();
        for (JsonObject icon : Data.list("ads", "icons")) {
            if (icon.get("location").getAsLong() != location) continue;
            icon = icon.deepCopy();
            if (icon.get("skipWay").getAsString().equals("SKIP_URL")) icon.addProperty("skipUrl", c.url(icon.get("skipUrl").getAsString()));
            icons.add(icon);
        }
        icons.sort(Comparator.comparingInt(icon -> icon.get("sort").getAsInt()));
        return Backend.obj("location", location, "appIconConfigList", Backend.array(icons));
    }

    private static Object windowPop(Call c) {
        for (JsonObject pop : Data.list("ads", "windowPops")) {
            if (pop.get("sceneId").getAsLong() == c.num("sceneId", -1)) return pop;
        }
        throw Backend.fail(404, "暂无弹窗");
    }
}
