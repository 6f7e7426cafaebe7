package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

/**
 * Part of the local backend (a replacement for the app's servers): the calls the app makes at
 * start — visitor ids, the web config, the welcome image, statistics, the update check and its APK,
 * push binding and switch,
 * the review-mode setting and the adverts.
 */
public class CoreRoutes {

    static void register(LocalBackend b) {
        JsonObject state = b.state;
        state.add("visitors", new JsonArray());
        state.add("statistics", new JsonArray());
        state.add("push", new JsonObject());

        // 访客 id: every call hands out a new one and keeps it
        LocalBackend.Handler newVisitor = r -> {
            String vid = UUID.randomUUID().toString().replace("-", "");
            state.getAsJsonArray("visitors").add(vid);
            JsonObject o = new JsonObject();
            o.addProperty("vid", vid);
            return o;
        };
        b.route("GET", "dc", "visitor", newVisitor);
        b.route("POST", "dc", "visitor/init", newVisitor);
        b.route("GET", "dc", "welcome", r -> b.data.get("welcome"));
        // 域名配置 (https://config.example/config/{key}): every project of the app at this backend
        b.route("GET", "config.example", "config/{key}", r -> {
            JsonObject config = b.data.getAsJsonObject("webConfig");
            if (!config.getAsJsonArray("keys").contains(new JsonPrimitive(r.var("key")))) {
                return LocalBackend.fail(404, "no config " + r.var("key"));
            }
            JsonObject projects = new JsonObject();
            for (JsonElement project : config.getAsJsonArray("projects")) {
                projects.addProperty(project.getAsString(), b.base(project.getAsString()));
            }
            JsonObject o = new JsonObject();
            o.add("projects", projects);
            return o;
        });
        b.route("POST", "dc", "statistics/android", r -> {
            state.getAsJsonArray("statistics").add(b.gson.toJsonTree(r.form()));
            return ok();
        });
        // 更新: the newest version for the market the app names, or the default one
        b.route("GET", "dc", "update/{market}", r -> {
            JsonObject update = b.data.getAsJsonObject("update");
            JsonObject info = update.getAsJsonObject(update.has(r.var("market")) ? r.var("market") : "default").deepCopy();
            info.addProperty("downloadUrl", b.base("dc") + info.get("downloadUrl").getAsString());
            // the version under review is the channel's setting, held once
            info.add("check", setting(b, r.var("market")).get("checkVersion"));
            return info;
        });
        // the APK of a version the update answers name
        b.route("GET", "dc", "download/{file}", r -> {
            for (java.util.Map.Entry<String, JsonElement> e : b.data.getAsJsonObject("update").entrySet()) {
                if (e.getValue().getAsJsonObject().get("downloadUrl").getAsString().equals("/download/" + r.var("file"))) {
                    return new LocalBackend.Reply(200, (r.var("file") + " " + e.getValue()).getBytes("UTF-8"));
                }
            }
            return LocalBackend.fail(404, "no file " + r.var("file"));
        });

        // 推送: one record per imei, with the account (cookie uid) bound to it and its switch
        b.route("POST", "push", "pushRelation/imei/{imei}", r -> {
            JsonObject device = device(state, r.var("imei"));
            for (String key : new String[]{"clientId", "appName", "appVersion", "channel", "platform"}) {
                device.add(key, r.json().get(key));
            }
            String uid = r.cookies.get("uid");
            device.addProperty("uid", uid == null || "null".equals(uid) ? null : uid);
            return ok();
        });
        b.route("POST", "push", "pushRelation/imei/{imei}/logout", r -> {
            device(state, r.var("imei")).remove("uid");
            return ok();
        });
        b.route("GET", "push", "pushConfig/imei/{imei}", r -> {
            JsonObject o = new JsonObject();
            o.add("flags", device(state, r.var("imei")).get("flags"));
            return o;
        });
        b.route("PUT", "push", "pushConfig/imei/{imei}/flags/{flags}", r -> {
            device(state, r.var("imei")).addProperty("flags", Integer.parseInt(r.var("flags")));
            return ok();
        });

        // 审核状态和广告
        b.route("GET", "setting", "app/{appName}/settings/android/{channelId}", r -> setting(b, r.var("channelId")));
        b.route("GET", "setting", "advert/vipc-android/{channel}/{space}", r -> {
            JsonElement advert = b.data.getAsJsonObject("adverts").get(r.var("space"));
            return advert == null ? new LocalBackend.Reply(404, LocalBackend.error("no advert")) : advert;
        });
        b.route("GET", "setting", "advert/{app}/{channel}/vipcbanner/list", r -> banners(b, "vipcbanner"));
        b.route("GET", "setting", "advert/{app}/{channel}/faxianbanner/list", r -> banners(b, "faxianbanner"));
    }

    static JsonObject setting(LocalBackend b, String channel) {
        JsonObject settings = b.data.getAsJsonObject("settings");
        return settings.getAsJsonObject(settings.has(channel) ? channel : "default");
    }

    static JsonElement banners(LocalBackend b, String space) {
        JsonElement list = b.data.getAsJsonObject("banners").get(space);
        return list == null ? new JsonArray() : list;
    }

    public static JsonObject device(JsonObject state, String imei) {
        JsonObject push = state.getAsJsonObject("push");
        if (!push.has(imei)) {
            JsonObject device = new JsonObject();
            device.addProperty("flags", 1);
            push.add(imei, device);
        }
        return push.getAsJsonObject(imei);
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        return o;
    }
}
