package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the local backend (a replacement for the app's servers): the screens of the drawer and the
 * menus. The app wall ("appWall" in the data file) and its downloads, the search page's hot words
 * ("searchHot", the most searched first), the discovery tab's explorer ("explorer", with the next
 * football and basketball match of the live data and the bets placed on it), the subscriptions
 * ("subscriptions", kept per account, or per device when logged out) and the feedback form, kept in
 * the state under "suggests".
 */
class MenuRoutes {
    static final int HOT_WORDS = 6;

    static void register(LocalBackend b) {
        JsonObject subscriptions = new JsonObject();
        b.state.add("subscriptions", subscriptions);
        b.state.add("suggests", new JsonArray());

        // 应用推荐: pictures on the image project, files downloaded from here
        b.route("GET", "dc", "settings/apps", r -> {
            JsonArray apps = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("appWall")) {
                JsonObject app = e.getAsJsonObject().deepCopy();
                app.addProperty("image", b.base("webImage") + app.get("image").getAsString());
                app.addProperty("file", b.base("dc") + app.get("file").getAsString());
                apps.add(app);
            }
            return apps;
        });
        b.route("GET", "dc", "apps/{file}", r -> {
            for (JsonElement e : b.data.getAsJsonArray("appWall")) {
                if (e.getAsJsonObject().get("file").getAsString().equals("/apps/" + r.var("file"))) {
                    return new LocalBackend.Reply(200, (r.var("file") + " " + e).getBytes("UTF-8"));
                }
            }
            return LocalBackend.fail(404, "no file " + r.var("file"));
        });

        // 热门搜索: the most searched words first
        b.route("GET", "dc", "search", r -> {
            java.util.List<JsonObject> words = new java.util.ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("searchHot")) words.add(e.getAsJsonObject());
            words.sort((w1, w2) -> w2.get("count").getAsInt() - w1.get("count").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonObject word : words.subList(0, Math.min(HOT_WORDS, words.size()))) list.add(word.get("word"));
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });

        // 发现: entries, prizes and exchanges of the data file (links on the web project), and the
        // next match of each sport that has not ended, with the number of bets placed on it
        b.route("GET", "grounder", "vipc/explorer", r -> {
            JsonObject explorer = b.data.getAsJsonObject("explorer").deepCopy();
            for (JsonElement tab : explorer.getAsJsonArray("tabs")) web(b, tab.getAsJsonObject());
            web(b, explorer.getAsJsonObject("prizes").getAsJsonObject("more"));
            for (String sport : new String[]{"football", "basketball"}) {
                JsonObject more = web(b, explorer.getAsJsonObject(sport));
                explorer.remove(sport);
                JsonObject next = null;
                for (JsonElement e : b.state.getAsJsonObject("live").getAsJsonArray("matches")) {
                    JsonObject match = e.getAsJsonObject();
                    if (match.get("type").getAsString().equals(sport) && match.getAsJsonObject("model").get("matchState").getAsInt() >= 0
                            && (next == null || time(match).compareTo(time(next)) < 0)) next = match;
                }
                if (next != null) explorer.add(sport, card(b, next, more));
            }
            return explorer;
        });

        // 订阅号: every subscription by section, and the ones the account (or device) has chosen
        b.route("GET", "dc", "navigation/articles", r -> {
            JsonObject chosen = chosen(b, subscriptions, r);
            JsonArray mine = new JsonArray();
            Map<String, JsonArray> sections = new LinkedHashMap<>();
            for (JsonElement e : b.data.getAsJsonArray("subscriptions")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String id = item.get("_id").getAsString();
                item.addProperty("selected", chosen.has(id) ? chosen.get(id).getAsBoolean() : item.get("selected").getAsBoolean());
                if (item.get("selected").getAsBoolean()) mine.add(item);
                sections.computeIfAbsent(item.get("section").getAsString(), k -> new JsonArray()).add(item);
            }
            JsonArray section = new JsonArray();
            for (Map.Entry<String, JsonArray> e : sections.entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("name", e.getKey());
                s.add("list", e.getValue());
                section.add(s);
            }
            JsonObject o = new JsonObject();
            o.add("subItems", mine);
            o.add("section", section);
            return o;
        });
        // 订阅/取消订阅: body {subscribeId, selected}
        b.route("PUT", "dc", "navigation/subscriptions", r -> {
            JsonObject body = r.json();
            String id = AccountRoutes.string(body, "subscribeId");
            for (JsonElement e : b.data.getAsJsonArray("subscriptions")) {
                if (e.getAsJsonObject().get("_id").getAsString().equals(id)) {
                    chosen(b, subscriptions, r).addProperty(id, body.get("selected").getAsBoolean());
                    return CoreRoutes.ok();
                }
            }
            return LocalBackend.fail(404, "没有这个订阅号");
        });

        // 意见反馈: the form as it was sent, with the account that sent it
        b.route("POST", "dc", "suggests", r -> {
            JsonObject suggest = b.gson.toJsonTree(r.form()).getAsJsonObject();
            JsonObject user = b.user(r);
            suggest.addProperty("uid", user == null ? null : user.get("_id").getAsString());
            suggest.addProperty("time", java.time.LocalDateTime.now().toString());
            b.state.getAsJsonArray("suggests").add(suggest);
            return CoreRoutes.ok();
        });
    }

    /** Makes the object's link, a path of the web project, a full address; returns the object. */
    static JsonObject web(LocalBackend b, JsonObject o) {
        o.addProperty("link", b.base("web") + o.get("link").getAsString());
        return o;
    }

    static String time(JsonObject match) {
        return match.getAsJsonObject("model").get("matchTime").getAsString();
    }

    /** A match card of the explorer (ExplorerMatchInfo): teams, league, time and bets placed. */
    static JsonObject card(LocalBackend b, JsonObject match, JsonObject more) {
        JsonObject model = match.getAsJsonObject("model");
        JsonObject card = new JsonObject();
        for (String key : new String[]{"league", "home", "guest", "matchTime"}) card.add(key, model.get(key));
        String date = time(match).substring(0, 10);
        long days = LocalDate.now().until(LocalDate.parse(date), java.time.temporal.ChronoUnit.DAYS);
        card.addProperty("matchTimeDesc", (days == 0 ? "今天" : days == 1 ? "明天" : date.substring(5)) + time(match).substring(10));
        int count = 0;
        JsonElement bets = b.state.getAsJsonObject("bets").get(match.get("type").getAsString() + "/" + model.get("matchId").getAsString());
        for (JsonElement bet : bets == null ? new JsonArray() : bets.getAsJsonArray()) {
            for (JsonElement selection : bet.getAsJsonObject().getAsJsonArray("selections")) {
                count += selection.getAsJsonObject().get("count").getAsInt();
            }
        }
        card.addProperty("betCount", count);
        card.add("more", more);
        return card;
    }

    /** The subscriptions an account (by its cookies) or, logged out, a device (imei) has turned on or off. */
    static JsonObject chosen(LocalBackend b, JsonObject subscriptions, LocalBackend.Request r) {
        JsonObject user = b.user(r);
        String owner = user != null ? user.get("_id").getAsString() : "imei:" + r.cookies.get("imei");
        if (!subscriptions.has(owner)) subscriptions.add(owner, new JsonObject());
        return subscriptions.getAsJsonObject(owner);
    }
}
