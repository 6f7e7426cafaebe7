package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Part of the local backend (a replacement for the app's servers): the live project and the match
 * days of the df project. Matches come from "liveMatches" in the data file, each on a day counted
 * from the day the backend starts; the lobby pages them one day a page, before or after a day.
 * Bookings are kept per imei; rooms ("liveRooms") hold their chat and commentary, read here page by
 * page over HTTP and live through the socket.io namespace (LiveSocket).
 */
class LiveRoutes {
    static final int HTTP_PAGE = 20;

    static void register(LocalBackend b) {
        JsonObject live = new JsonObject();
        b.state.add("live", live);
        JsonArray matches = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("liveMatches")) {
            JsonObject match = e.getAsJsonObject().deepCopy();
            String date = LocalDate.now().plusDays(match.get("day").getAsInt()).toString();
            match.addProperty("date", date);
            JsonObject model = match.getAsJsonObject("model");
            model.addProperty("matchTime", date + " " + match.get("time").getAsString());
            JsonObject room = match.getAsJsonObject("room");
            if (room != null && room.has("ended")) room.addProperty("endTime", model.get("matchTime").getAsString());
            if (model.has("videoState")) {
                // 数字彩直播的视频流地址
                JsonObject signal = new JsonObject();
                signal.addProperty("signal", b.base("live") + "/streams/" + model.get("matchId").getAsString() + ".m3u8");
                JsonArray signals = new JsonArray();
                signals.add(signal);
                match.add("signals", signals);
            }
            matches.add(match);
        }
        live.add("matches", matches);
        live.add("bookmarks", new JsonObject());
        JsonObject rooms = new JsonObject();
        for (String rid : b.data.getAsJsonObject("liveRooms").keySet()) {
            JsonObject room = b.data.getAsJsonObject("liveRooms").getAsJsonObject(rid).deepCopy();
            room.addProperty("id", rid);
            for (String list : new String[]{"chat", "live"}) {
                int i = 0;
                for (JsonElement m : room.getAsJsonArray(list)) {
                    JsonObject message = m.getAsJsonObject();
                    message.addProperty("i", ++i);
                    message.addProperty("_id", rid + list + i);
                    message.addProperty("rid", rid);
                }
            }
            rooms.add(rid, room);
        }
        live.add("rooms", rooms);

        b.route("GET", "live", "lobby/{tag}/{date}/{prevNext}", r -> page(days(b, r.var("tag"), null), r.var("date"), r.var("prevNext")));
        b.route("GET", "live", "lobby/{tag}/status", r -> status(days(b, r.var("tag"), null)));
        b.route("POST", "live", "bookmark/lobby/{date}/{prevNext}", r -> page(days(b, "bookmark", booked(b, r.cookies.get("imei"))), r.var("date"), r.var("prevNext")));
        b.route("POST", "live", "bookmark/lobby/status", r -> status(days(b, "bookmark", booked(b, r.cookies.get("imei")))));
        // 预约 / 取消预约: body {imei, remove: "true"/"false"}
        b.route("POST", "live", "bookmark/match/{type}/{matchId}", r -> {
            JsonObject o = new JsonObject();
            JsonObject body = r.json();
            if (match(b, r.var("type"), r.var("matchId")) == null || AccountRoutes.string(body, "imei") == null) {
                o.addProperty("ok", 0);
                return o;
            }
            JsonArray booked = booked(b, body.get("imei").getAsString());
            JsonElement key = new JsonPrimitive(r.var("matchId") + r.var("type"));
            booked.remove(key);
            if (!"true".equals(AccountRoutes.string(body, "remove"))) booked.add(key);
            o.addProperty("ok", 1);
            return o;
        });
        b.route("GET", "live", "match/{type}/{matchId}", r -> {
            JsonObject match = match(b, r.var("type"), r.var("matchId"));
            return match == null ? LocalBackend.fail(404, "没有这场比赛") : match;
        });
        b.route("GET", "live", "playback/{type}", r -> {
            JsonArray list = new JsonArray();
            JsonArray draws = b.data.getAsJsonObject("livePlaybacks").getAsJsonArray(r.var("type"));
            for (JsonElement e : draws == null ? new JsonArray() : draws) {
                JsonObject draw = e.getAsJsonObject().deepCopy();
                draw.addProperty("url", b.base("live") + "/streams/" + draw.remove("id").getAsString() + ".mp4");
                list.add(draw);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        // 结束了的房间：聊天和图文直播按页读，新的在前
        b.route("GET", "live", "rooms/{rid}/{list}/messages", r -> {
            JsonObject room = rooms.getAsJsonObject(r.var("rid"));
            if (room == null) return LocalBackend.fail(404, "房间不存在");
            int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
            JsonArray items = new JsonArray();
            JsonArray list = room.getAsJsonArray(r.var("list"));
            for (int n = list.size() - 1 - (page - 1) * HTTP_PAGE; n >= 0 && items.size() < HTTP_PAGE; n--) items.add(list.get(n));
            JsonObject o = new JsonObject();
            o.add("items", items);
            return o;
        });

        // 单场推荐和比分直播 (df): 竞彩足球 (jczq) 和竞彩篮球 (jclq) 的比赛
        b.route("GET", "df", "{type}/schedule/date", r -> {
            TreeMap<String, List<JsonObject>> days = days(b, r.var("type").equals("football") ? "jczq" : "jclq", null);
            JsonArray dates = new JsonArray();
            for (String date : days.descendingKeySet()) dates.add(date);
            return dates;
        });
        b.route("GET", "df", "{type}/schedule/date/{date}", r -> dfMatches(b, r.var("type"), r.var("date")));
        b.route("GET", "df", "now/{type}/{date}", r -> dfMatches(b, r.var("type"), r.var("date")));
    }

    static JsonObject match(LocalBackend b, String type, String matchId) {
        for (JsonElement e : b.state.getAsJsonObject("live").getAsJsonArray("matches")) {
            JsonObject match = e.getAsJsonObject();
            if (match.get("type").getAsString().equals(type) && match.getAsJsonObject("model").get("matchId").getAsString().equals(matchId)) {
                return match;
            }
        }
        return null;
    }

    static JsonArray booked(LocalBackend b, String imei) {
        return imei == null ? new JsonArray() : LocalBackend.listOf(b.state.getAsJsonObject("live").getAsJsonObject("bookmarks"), imei);
    }

    /** A tab's matches by day: a type (football, basketball), digit, the booked ones, or a tag (hot, jczq, jclq). */
    static TreeMap<String, List<JsonObject>> days(LocalBackend b, String tag, JsonArray booked) {
        TreeMap<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonElement e : b.state.getAsJsonObject("live").getAsJsonArray("matches")) {
            JsonObject match = e.getAsJsonObject();
            String type = match.get("type").getAsString();
            boolean in;
            switch (tag) {
                case "football":
                case "basketball":
                    in = tag.equals(type);
                    break;
                case "digit":
                    in = type.equals("ticai") || type.equals("fucai");
                    break;
                case "bookmark":
                    in = booked.contains(new JsonPrimitive(match.getAsJsonObject("model").get("matchId").getAsString() + type));
                    break;
                default:
                    in = match.getAsJsonArray("tags").contains(new JsonPrimitive(tag));
                    break;
            }
            if (in) days.computeIfAbsent(match.get("date").getAsString(), d -> new ArrayList<>()).add(match);
        }
        for (List<JsonObject> list : days.values()) {
            list.sort((m1, m2) -> m1.getAsJsonObject("model").get("matchTime").getAsString()
                    .compareTo(m2.getAsJsonObject("model").get("matchTime").getAsString()));
        }
        return days;
    }

    /**
     * One day a page. "next" from a day: the first day on or after it, with the day before it as prev
     * and the day after the page as next. "prev" from a day: the last day on or before it, with the
     * day before the page as prev (and no next: the later days are already shown).
     */
    static JsonObject page(TreeMap<String, List<JsonObject>> days, String date, String prevNext) {
        String from = "today".equals(date) ? LocalDate.now().toString() : date;
        JsonObject o = new JsonObject();
        JsonArray items = new JsonArray();
        if ("prev".equals(prevNext)) {
            String day = days.floorKey(from);
            if (day != null) items.add(day(days, day));
            o.addProperty("prev", day == null ? null : days.lowerKey(day));
        } else {
            String day = days.ceilingKey(from);
            if (day != null) items.add(day(days, day));
            o.addProperty("prev", days.lowerKey(from));
            o.addProperty("next", day == null ? null : days.higherKey(day));
        }
        o.add("items", items);
        return o;
    }

    /** Every day of the tab with its matches' scores and states now. */
    static JsonObject status(TreeMap<String, List<JsonObject>> days) {
        JsonObject o = new JsonObject();
        JsonArray items = new JsonArray();
        for (String day : days.keySet()) items.add(day(days, day));
        o.add("items", items);
        return o;
    }

    static JsonObject day(TreeMap<String, List<JsonObject>> days, String day) {
        JsonObject item = new JsonObject();
        item.addProperty("date", day);
        long offset = LocalDate.now().until(LocalDate.parse(day), java.time.temporal.ChronoUnit.DAYS);
        String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        item.addProperty("dateDesc", offset == 0 ? "今天" : offset == 1 ? "明天" : offset == -1 ? "昨天"
                : week[LocalDate.parse(day).getDayOfWeek().getValue() - 1]);
        JsonArray matches = new JsonArray();
        for (JsonObject match : days.get(day)) matches.add(match);
        item.add("matches", matches);
        return item;
    }

    /** A day's matches of one sport in the df form (MatchLiveBaseInfo). */
    static JsonArray dfMatches(LocalBackend b, String type, String date) {
        JsonArray list = new JsonArray();
        List<JsonObject> day = days(b, type.equals("football") ? "jczq" : "jclq", null).get(date);
        for (JsonObject match : day == null ? new ArrayList<JsonObject>() : day) {
            JsonObject model = match.getAsJsonObject("model").deepCopy();
            model.addProperty("displayTime", match.get("time").getAsString());
            list.add(model);
        }
        return list;
    }
}
