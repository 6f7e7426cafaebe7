package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the local backend (a replacement for the app's servers): the home tab's data. Articles
 * ("homeArticles") sit in channels named by their "in" list (the 要点 feed, sport categories, columns,
 * the 荐彩 sections, games, panels and match cards); a list is its articles in data order, a page at
 * a time after the lastId sent, with the residue left. The 要点 feed remembers per imei what it has
 * handed out since that imei's last full refresh. Lottery draws are kept by days before today and
 * answered by game and date; the lobby takes each game's latest draw.
 */
class HomeRoutes {
    static final int PAGE = 3;
    static final int FEED_PAGE = 3;

    static void register(LocalBackend b) {
        JsonObject feeds = new JsonObject();
        b.state.add("homeFeeds", feeds);

        // 要点: refresh 1 starts the imei over (banners, recommended, match cards, first articles);
        // refresh 0 hands out the next articles it has not had yet
        b.route("POST", "ars", "recommend/list", r -> {
            JsonObject body = r.json();
            String imei = AccountRoutes.string(body, "imei");
            if (imei == null) return LocalBackend.fail(400, "缺少imei");
            boolean refresh = body.has("refresh") && body.get("refresh").getAsInt() == 1;
            if (refresh || !feeds.has(imei)) feeds.add(imei, new JsonArray());
            JsonArray served = feeds.getAsJsonArray(imei);
            JsonObject o = new JsonObject();
            if (refresh) {
                o.add("banners", articles(b, a -> in(a, "topBanner")));
                o.add("recommend", articles(b, a -> in(a, "topRecommend")));
                JsonArray cards = new JsonArray();
                for (JsonElement e : b.data.getAsJsonArray("homeMatches")) {
                    JsonObject match = e.getAsJsonObject();
                    if (!match.has("top")) continue;
                    JsonObject card = new JsonObject();
                    card.add("type", match.get("type"));
                    card.add("model", match);
                    card.add("articles", articles(b, a -> in(a, match.get("matchId").getAsString())));
                    cards.add(card);
                }
                o.add("cards", cards);
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : articles(b, a -> in(a, "top") && !served.contains(a.get("_id")))) {
                if (list.size() == FEED_PAGE) break;
                list.add(e);
                served.add(e.getAsJsonObject().get("_id"));
            }
            o.add("list", list);
            return o;
        });

        // 足球/篮球: the tab strip is the sport's categories, the list their articles
        for (String sport : new String[]{"football", "basketball"}) {
            JsonArray tabs = b.data.getAsJsonObject("homeSportTabs").getAsJsonArray(sport);
            Predicate<JsonObject> ofSport = a -> {
                for (JsonElement tab : tabs) if (in(a, id(tab))) return true;
                return in(a, sport);
            };
            b.route("GET", "cms", "home/" + sport + "/first", r -> {
                JsonObject o = page(articles(b, ofSport), null);
                o.add("tabs", tabs);
                return o;
            });
            b.route("GET", "cms", "home/" + sport + "/next/{articleId}", r -> page(articles(b, ofSport), r.var("articleId")));
        }
        // a sport category: its header and articles
        b.route("GET", "cms", "sports/{id}/first", r -> sportList(b, r.var("id"), null));
        b.route("GET", "cms", "sports/{id}/next/{articleId}", r -> sportList(b, r.var("id"), r.var("articleId")));

        // 专栏: the columns, and the articles of any column
        JsonArray columns = b.data.getAsJsonArray("homeColumns");
        Predicate<JsonObject> ofColumns = a -> {
            for (JsonElement c : columns) if (in(a, id(c))) return true;
            return false;
        };
        b.route("GET", "cms", "home/column/first", r -> {
            JsonObject o = page(articles(b, ofColumns), null);
            o.add("parts", columns);
            return o;
        });
        b.route("GET", "cms", "home/column/next/{articleId}", r -> page(articles(b, ofColumns), r.var("articleId")));
        b.route("GET", "cms", "parts/sport/list", r -> columns);
        b.route("GET", "cms", "columns/{id}/first", r -> columnList(b, r.var("id"), null));
        b.route("GET", "cms", "columns/{id}/next/{articleId}", r -> columnList(b, r.var("id"), r.var("articleId")));

        // 荐彩 竞彩: hot entries, this week's matches, expert and focus articles, the panels' first articles
        b.route("GET", "dc", "index/sporttery", r -> {
            JsonObject o = new JsonObject();
            o.add("hot", b.data.get("homeJcHot"));
            JsonArray matches = new JsonArray();
            int live = 0;
            for (JsonElement e : b.data.getAsJsonArray("homeMatches")) {
                JsonObject m = e.getAsJsonObject();
                if (!"football".equals(m.get("type").getAsString())) continue;
                matches.add(m);
                if (m.has("live") && m.get("live").getAsBoolean()) live++;
            }
            JsonObject match = new JsonObject();
            match.add("recommend", matches);
            match.addProperty("liveCount", live);
            o.add("match", match);
            o.addProperty("matchCount", matches.size());
            o.add("expert", articles(b, a -> in(a, "jcExpert")));
            o.add("recommend", articles(b, a -> in(a, "jcFocus")));
            JsonArray panels = new JsonArray();
            for (JsonObject p : panels(b, "jc")) {
                JsonArray first = page(articles(b, a -> in(a, p.get("queryId").getAsString())), null).getAsJsonArray("list");
                p.add("articles", first);
                panels.add(p);
            }
            o.add("panel", panels);
            return o;
        });
        // 荐彩 数字彩: recommended articles, the games and the panels
        b.route("GET", "dc", "index/digit", r -> {
            JsonObject o = new JsonObject();
            o.add("recommend", articles(b, a -> in(a, "digit")));
            JsonArray extract = new JsonArray();
            for (JsonElement game : b.data.getAsJsonArray("homeGames")) {
                JsonObject g = new JsonObject();
                g.add("game", game);
                extract.add(g);
            }
            o.add("extract", extract);
            JsonArray panels = new JsonArray();
            for (JsonObject p : panels(b, "digit")) panels.add(p);
            o.add("panel", panels);
            return o;
        });
        // a game's or a panel's articles
        b.route("GET", "dc", "games/{id}/first", r -> page(articles(b, a -> in(a, r.var("id"))), null));
        b.route("GET", "dc", "games/{id}/next/{lastId}", r -> page(articles(b, a -> in(a, r.var("id"))), r.var("lastId")));
        b.route("GET", "dc", "articles/{id}/first", r -> page(articles(b, a -> in(a, r.var("id"))), null));
        b.route("GET", "dc", "articles/{id}/next/{lastId}", r -> page(articles(b, a -> in(a, r.var("id"))), r.var("lastId")));

        // 开奖大厅: each game's latest draw; high-frequency games by category; 竞彩足球 from its last results
        b.route("GET", "dc", "lottery/lobby", r -> {
            JsonObject o = new JsonObject();
            for (JsonElement e : b.data.getAsJsonArray("homeDraws")) {
                JsonObject d = e.getAsJsonObject();
                String game = d.get("game").getAsString();
                if (d.has("cat")) {
                    String cat = d.get("cat").getAsString();
                    JsonArray games = LocalBackend.listOf(o, cat);
                    boolean had = false;
                    for (JsonElement g : games) had |= game.equals(g.getAsJsonObject().get("game").getAsString());
                    if (!had) games.add(draw(d));
                } else if (!o.has(game) || later(d, o.getAsJsonObject(game))) {
                    o.add(game, draw(d));
                }
            }
            for (int day = 0; day < 7 && !o.has("jczq"); day++) {
                JsonArray numbers = new JsonArray();
                for (JsonObject m : jczq(b, day)) {
                    if (m.get("full").isJsonNull()) continue;
                    String[] s = m.get("full").getAsString().split(":");
                    int diff = Integer.parseInt(s[0]) - Integer.parseInt(s[1]);
                    numbers.add(diff > 0 ? "3" : diff == 0 ? "1" : "0");
                }
                if (numbers.size() == 0) continue;
                JsonObject d = new JsonObject();
                d.addProperty("game", "jczq");
                d.addProperty("name", "竞彩足球");
                d.addProperty("issue", date(day).replace("-", ""));
                d.addProperty("time", date(day));
                d.add("numbers", numbers);
                o.add("jczq", d);
            }
            return o;
        });
        // one game's draws (竞彩足球: its match results) on a date
        b.route("GET", "dc", "lottery/{type}/date/{date}", r -> {
            int day = (int) (LocalDate.now().toEpochDay() - LocalDate.parse(r.var("date")).toEpochDay());
            JsonArray list = new JsonArray();
            if ("jczq".equals(r.var("type"))) {
                for (JsonObject m : jczq(b, day)) list.add(m);
                return list;
            }
            for (JsonElement e : b.data.getAsJsonArray("homeDraws")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("game").getAsString().equals(r.var("type")) && d.get("day").getAsInt() == day) list.add(draw(d));
            }
            return list;
        });
    }

    static Object sportList(LocalBackend b, String id, String lastId) {
        JsonObject category = null;
        for (java.util.Map.Entry<String, JsonElement> tabs : b.data.getAsJsonObject("homeSportTabs").entrySet()) {
            for (JsonElement tab : tabs.getValue().getAsJsonArray()) if (id(tab).equals(id)) category = tab.getAsJsonObject();
        }
        if (category == null) return LocalBackend.fail(404, "没有这个分类");
        JsonObject o = page(articles(b, a -> in(a, id)), lastId);
        if (lastId == null) o.add("category", category);
        return o;
    }

    static Object columnList(LocalBackend b, String id, String lastId) {
        for (JsonElement c : b.data.getAsJsonArray("homeColumns")) {
            if (!id(c).equals(id)) continue;
            JsonObject o = page(articles(b, a -> in(a, id)), lastId);
            if (lastId == null) o.add("column", c);
            return o;
        }
        return LocalBackend.fail(404, "没有这个专栏");
    }

    /** The articles that pass, as the app reads them: with their id as articleId and a route to their page. */
    static JsonArray articles(LocalBackend b, Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("homeArticles")) {
            JsonObject a = e.getAsJsonObject();
            if (!filter.test(a)) continue;
            JsonObject o = a.deepCopy();
            o.remove("in");
            o.add("articleId", a.get("_id"));
            if (!o.has("app")) {
                JsonObject app = new JsonObject();
                app.addProperty("action", "page");
                app.addProperty("type", "article");
                JsonObject args = new JsonObject();
                args.add("item0", a.get("_id"));
                app.add("arguments", args);
                o.add("app", app);
                o.addProperty("type", "article");
            }
            list.add(o);
        }
        return list;
    }

    /** One page of a list: the articles after lastId (from the start when null) and how many are left after it. */
    static JsonObject page(JsonArray all, String lastId) {
        int from = 0;
        if (lastId != null) {
            from = -1;
            for (int i = 0; i < all.size(); i++) if (id(all.get(i)).equals(lastId)) from = i + 1;
            if (from < 0) from = all.size();
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("residue", Math.max(0, all.size() - from - PAGE));
        return o;
    }

    static List<JsonObject> panels(LocalBackend b, String feed) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("homePanels")) {
            JsonObject p = e.getAsJsonObject();
            if (!feed.equals(p.get("feed").getAsString())) continue;
            JsonObject o = new JsonObject();
            o.add("queryId", p.get("queryId"));
            o.add("title", p.get("title"));
            list.add(o);
        }
        return list;
    }

    /** 竞彩足球's matches of a day before today, with their issue and kick-off time dated. */
    static List<JsonObject> jczq(LocalBackend b, int day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("homeJczq")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("day").getAsInt() != day) continue;
            JsonObject o = m.deepCopy();
            o.addProperty("issue", date(day).replace("-", "") + m.get("no").getAsString());
            o.addProperty("match", date(day) + " " + m.get("time").getAsString());
            list.add(o);
        }
        return list;
    }

    /** A draw as the app reads it: its time dated. */
    static JsonObject draw(JsonObject d) {
        JsonObject o = d.deepCopy();
        o.addProperty("time", date(d.get("day").getAsInt()) + " " + d.get("time").getAsString());
        return o;
    }

    static boolean later(JsonObject d, JsonObject than) {
        return draw(d).get("time").getAsString().compareTo(than.get("time").getAsString()) > 0;
    }

    static String date(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    static boolean in(JsonObject article, String channel) {
        for (JsonElement e : article.getAsJsonArray("in")) if (e.getAsString().equals(channel)) return true;
        return false;
    }

    static String id(JsonElement o) {
        JsonObject obj = o.getAsJsonObject();
        return (obj.has("_id") ? obj.get("_id") : obj.get("id")).getAsString();
    }
}
