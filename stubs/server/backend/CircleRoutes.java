/*
 * Seeds the shared backend state with the community data (circle users get a fresh random token,
 * and each match gets today's date before its time), then registers the community and image
 * handlers on that state. Most list handlers follow one path: posts() filters the "posts" array
 * with a predicate, the list is sorted (newest _id first, or by pin, last comment time or hot
 * level), and page() returns the three rows after lastId as answer() builds them, with "residue"
 * counting the rows left. Likes live in each post's "wonders" object, mapping a uid to 1 or -1, so
 * hotLevel, answer and the like handler all read the same map. New posts and comments take their
 * ids from the one static nextId counter. register expects state "users" to exist already, since
 * it adds the circle users into it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Part of the local backend (a replacement for the app's servers): the community ("circle"). Posts
 * (chats, type 1, in four circles; plans, type 2, sport or digit, some for a match), comments and
 * replies, likes counted once per user, follows, topics and the day's recommended matches, seeded
 * from the "circle..." keys of the data file. Post images are drawn on request (communityImage) in
 * the colour and format the data names. Lists are paged three at a time after the last id sent.
 */
class CircleRoutes {
    static final int PAGE = 3;
    static int nextId = 5000;

    static void register(LocalBackend b) {
        JsonObject state = b.state;
        JsonObject users = state.getAsJsonObject("users");
        for (JsonElement e : b.data.getAsJsonArray("circleUsers")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            user.addProperty("token", java.util.UUID.randomUUID().toString());
            users.add(user.get("_id").getAsString(), user);
        }
        state.add("posts", b.data.get("circlePosts").deepCopy());
        state.add("postComments", b.data.get("circleComments").deepCopy());
        state.add("follows", b.data.get("circleFollows").deepCopy());
        JsonArray matches = b.data.get("circleMatches").deepCopy().getAsJsonArray();
        for (JsonElement m : matches) {
            JsonObject match = m.getAsJsonObject();
            match.addProperty("matchTime", LocalDate.now() + " " + match.get("time").getAsString() + ":00");
        }

        // 热门: pinned posts first, then the most recently active; 分类: by _id, commentTime or hotLevel
        b.route("GET", "community", "chats/hot", r -> hot(b, r, null));
        b.route("GET", "community", "chats/hot/next/{chatId}", r -> hot(b, r, r.var("chatId")));
        LocalBackend.Handler type = r -> {
            int chatType = Integer.parseInt(r.var("chatType"));
            List<JsonObject> list = posts(b, p -> type(p) == 1 && p.get("chatType").getAsInt() == chatType);
            String s = r.query.get("s");
            list.sort("hotLevel".equals(s) ? Comparator.comparing((JsonObject p) -> hotLevel(b, p)).reversed().thenComparing(byId())
                    : "commentTime".equals(s) ? Comparator.comparing((JsonObject p) -> commentTime(b, p)).reversed().thenComparing(byId())
                    : byId());
            JsonObject page = page(b, r, list, r.var("chatId"));
            page.addProperty("total", list.size());
            return page;
        };
        b.route("GET", "community", "chats/chatType/{chatType}", type);
        b.route("GET", "community", "chats/chatType/{chatType}/next/{chatId}", type);
        b.route("POST", "community", "chats", r -> {
            JsonObject user = b.user(r);
            if (user == null) return LocalBackend.fail(401, "请先登录");
            JsonObject body = r.json();
            String content = AccountRoutes.string(body, "content");
            int chatType = body.has("chatType") ? body.get("chatType").getAsInt() : 0;
            if (content == null || content.trim().isEmpty()) return LocalBackend.fail(400, "内容不能为空");
            if (chatType < 1 || chatType > 4) return LocalBackend.fail(400, "没有这个圈子");
            JsonObject post = new JsonObject();
            post.addProperty("_id", "c" + nextId++);
            post.add("uid", user.get("_id"));
            post.addProperty("type", 1);
            post.addProperty("chatType", chatType);
            post.addProperty("content", content.trim());
            post.addProperty("postTime", now());
            state.getAsJsonArray("posts").add(post);
            return CoreRoutes.ok();
        });

        // 赞 (1) 或踩 (-1): once per user and post
        LocalBackend.Handler wonder = r -> {
            JsonObject user = b.user(r);
            if (user == null) return LocalBackend.fail(401, "请先登录");
            JsonObject post = post(b, r.var("postId"));
            if (post == null) return LocalBackend.fail(404, "帖子已经删除");
            int value = r.json().has("wonderful") ? r.json().get("wonderful").getAsInt() : 0;
            if (value != 1 && value != -1) return LocalBackend.fail(400, "参数错误");
            if (!post.has("wonders")) post.add("wonders", new JsonObject());
            JsonObject wonders = post.getAsJsonObject("wonders");
            if (wonders.has(user.get("_id").getAsString())) return LocalBackend.fail(400, "已经评价过了");
            wonders.addProperty(user.get("_id").getAsString(), value);
            JsonObject o = CoreRoutes.ok();
            o.addProperty("statusCode", 200);
            o.addProperty("message", "ok");
            o.addProperty("wonderful", count(wonders, 1));
            return o;
        };
        b.route("PUT", "community", "posts/{postId}/wonderful", wonder);
        b.route("PUT", "community", "community/posts/{postId}/wonderful", wonder);

        // 关注
        b.route("GET", "community", "users/{uid}/info", r -> {
            JsonObject user = users.getAsJsonObject(r.var("uid"));
            if (user == null) return LocalBackend.fail(404, "没有这个用户");
            JsonObject me = b.user(r);
            JsonObject o = new JsonObject();
            o.addProperty("avatar", avatar(b, user));
            o.addProperty("interest", me != null && follows(state, me.get("_id").getAsString()).contains(user.get("_id")));
            o.addProperty("interestCount", follows(state, r.var("uid")).size());
            o.addProperty("fansCount", fans(state, r.var("uid")).size());
            return o;
        });
        LocalBackend.Handler focus = r -> {
            JsonObject user = b.user(r);
            if (user == null) return LocalBackend.fail(401, "请先登录");
            if (!users.has(r.var("uid"))) return LocalBackend.fail(404, "没有这个用户");
            if (user.get("_id").getAsString().equals(r.var("uid"))) return LocalBackend.fail(400, "不能关注自己");
            JsonArray mine = follows(state, user.get("_id").getAsString());
            if (mine.contains(new com.google.gson.JsonPrimitive(r.var("uid")))) return LocalBackend.fail(400, "已经关注过了");
            mine.add(r.var("uid"));
            return CoreRoutes.ok();
        };
        b.route("PUT", "community", "users/interests/{uid}", focus);
        b.route("PUT", "community", "community/user/interests/{uid}", focus);
        b.route("GET", "community", "community/user/interests/posts/first", r -> myFocus(b, r, null));
        b.route("GET", "community", "community/user/interests/posts/next/{lastId}", r -> myFocus(b, r, r.var("lastId")));
        // 推荐关注: the authors with the most posts whom the reader does not follow yet
        b.route("GET", "community", "community/user/focus/recommend", r -> {
            JsonObject me = b.user(r);
            JsonArray mine = me == null ? new JsonArray() : follows(state, me.get("_id").getAsString());
            List<String> authors = new ArrayList<>();
            for (JsonObject p : posts(b, p -> true)) {
                String uid = p.get("uid").getAsString();
                if (!authors.contains(uid) && !mine.contains(p.get("uid")) && (me == null || !me.get("_id").equals(p.get("uid")))) authors.add(uid);
            }
            authors.sort(Comparator.comparing((String uid) -> posts(b, p -> p.get("uid").getAsString().equals(uid)).size()).reversed());
            JsonArray list = new JsonArray();
            for (String uid : authors) list.add(userRow(b, users.getAsJsonObject(uid)));
            return list;
        });
        for (String kind : new String[]{"fans", "interests"}) {
            LocalBackend.Handler people = r -> {
                String uid = r.var("uid");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement id : "fans".equals(kind) ? fans(state, uid) : follows(state, uid)) {
                    if (users.has(id.getAsString())) rows.add(userRow(b, users.getAsJsonObject(id.getAsString())));
                }
                return page(rows, "uid", r.var("lastUid"), row -> row);
            };
            b.route("GET", "community", "community/users/{uid}/" + kind + "/first", people);
            b.route("GET", "community", "community/users/{uid}/" + kind + "/next/{lastUid}", people);
        }

        // 话题, 个人主页的聊天和方案, 一场比赛的方案
        LocalBackend.Handler topic = r -> {
            String t = AccountRoutes.string(r.json(), "topic");
            return page(b, r, sorted(posts(b, p -> type(p) == 1 && t != null && t.equals(AccountRoutes.string(p, "topic")))), r.var("lastId"));
        };
        b.route("POST", "community", "community/posts/topic/first", topic);
        b.route("POST", "community", "community/posts/topic/next/{lastId}", topic);
        LocalBackend.Handler sheet = r -> page(b, r, sorted(posts(b, p -> type(p) == 1 && p.get("uid").getAsString().equals(r.var("uid")))), r.var("lastId"));
        b.route("GET", "community", "community/users/{uid}/posts/first", sheet);
        b.route("GET", "community", "community/users/{uid}/posts/next/{lastId}", sheet);
        for (String kind : new String[]{"sport", "digit"}) {
            LocalBackend.Handler plans = r -> {
                List<JsonObject> mine = plans(b, kind, r.var("uid"));
                JsonObject o = page(b, r, mine, r.var("lastId"));
                JsonObject rank = record(b, kind, r.var("uid"));
                if ("sport".equals(kind)) {
                    JsonObject sport = new JsonObject();
                    sport.add("sport", rank);
                    rank = sport;
                }
                o.add("rank", rank);
                return o;
            };
            b.route("GET", "community", "community/users/{uid}/solutions/" + kind + "/first", plans);
            b.route("GET", "community", "community/users/{uid}/solutions/" + kind + "/next/{lastId}", plans);
        }
        LocalBackend.Handler issue = r -> page(b, r, sorted(posts(b, p -> type(p) == 2 && r.var("issue").equals(AccountRoutes.string(p, "issue")))), r.var("lastId"));
        b.route("GET", "community", "community/solutions/issue/{issue}/first", issue);
        b.route("GET", "community", "community/solutions/issue/{issue}/next/{lastId}", issue);
        b.route("GET", "community", "community/match/recommend/{date}", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement m : matches) {
                JsonObject match = m.getAsJsonObject().deepCopy();
                if (!match.get("matchTime").getAsString().startsWith(r.var("date"))) continue;
                match.addProperty("count", posts(b, p -> type(p) == 2 && match.get("issue").equals(p.get("issue"))).size());
                list.add(match);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });

        // 帖子详情、删除
        LocalBackend.Handler detail = r -> {
            JsonObject post = post(b, r.var("postId"));
            return post == null ? LocalBackend.fail(404, "帖子已经删除") : answer(b, r, post);
        };
        b.route("GET", "community", "community/chats/{postId}/detail", detail);
        b.route("GET", "community", "community/solutions/{postId}/detail", detail);
        LocalBackend.Handler delete = r -> {
            JsonObject user = b.user(r);
            if (user == null) return LocalBackend.fail(401, "请先登录");
            JsonObject post = post(b, r.var("id"));
            if (post == null) return LocalBackend.fail(404, "帖子已经删除");
            if (!post.get("uid").equals(user.get("_id"))) return LocalBackend.fail(403, "只能删除自己的帖子");
            state.getAsJsonArray("posts").remove(post);
            return CoreRoutes.ok();
        };
        b.route("DELETE", "community", "community/chats/{id}", delete);
        b.route("DELETE", "community", "community/solutions/{id}", delete);

        // 评论: newest first; a reply names the comment it answers
        LocalBackend.Handler comments = r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("postComments")) {
                if (e.getAsJsonObject().get("postId").getAsString().equals(r.var("postId"))) list.add(e.getAsJsonObject());
            }
            list.sort(Comparator.comparing((JsonObject c) -> c.get("postTime").getAsString()).thenComparing(c -> c.get("_id").getAsString()).reversed());
            return page(list, "_id", r.var("lastId"), c -> {
                JsonObject o = new JsonObject();
                JsonObject author = users.getAsJsonObject(c.get("uid").getAsString());
                for (String key : new String[]{"_id", "content", "postTime"}) o.add(key, c.get(key));
                o.add("nickname", author.get("nickname"));
                o.addProperty("avatar", avatar(b, author));
                JsonObject replied = comment(state, AccountRoutes.string(c, "replyId"));
                if (replied != null) o.add("replyNickname", users.getAsJsonObject(replied.get("uid").getAsString()).get("nickname"));
                return o;
            });
        };
        b.route("GET", "community", "community/comments/{postId}/first", comments);
        b.route("GET", "community", "community/comments/{postId}/next/{lastId}", comments);
        b.route("POST", "community", "community/comments/{postId}", r -> {
            JsonObject user = b.user(r);
            if (user == null) return LocalBackend.fail(401, "请先登录");
            if (post(b, r.var("postId")) == null) return LocalBackend.fail(404, "帖子已经删除");
            String content = AccountRoutes.string(r.json(), "content");
            String replyId = AccountRoutes.string(r.json(), "replyId");
            if (content == null || content.trim().isEmpty()) return LocalBackend.fail(400, "评论内容不能为空");
            JsonObject replied = comment(state, replyId);
            if (replyId != null && (replied == null || !replied.get("postId").getAsString().equals(r.var("postId")))) {
                return LocalBackend.fail(404, "评论已经删除");
            }
            JsonObject c = new JsonObject();
            c.addProperty("_id", "m" + nextId++);
            c.addProperty("postId", r.var("postId"));
            c.add("uid", user.get("_id"));
            c.addProperty("content", content.trim());
            c.addProperty("postTime", now());
            if (replyId != null) c.addProperty("replyId", replyId);
            state.getAsJsonArray("postComments").add(c);
            return CoreRoutes.ok();
        });

        // 帖子图片: drawn in the colour the data gives it, in the format its name ends with
        b.route("GET", "communityImage", "circle/{name}", r -> {
            JsonElement color = b.data.getAsJsonObject("circleImages").get(r.var("name"));
            if (color == null) return LocalBackend.fail(404, "没有这张图片");
            BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(Color.decode(color.getAsString()));
            g.fillRect(0, 0, 120, 80);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, r.var("name").substring(r.var("name").lastIndexOf('.') + 1), out);
            return out.toByteArray();
        });
    }

    static JsonObject hot(LocalBackend b, LocalBackend.Request r, String lastId) {
        List<JsonObject> list = posts(b, p -> type(p) == 1);
        list.sort(Comparator.comparing((JsonObject p) -> p.has("top") && p.get("top").getAsBoolean())
                .thenComparing(p -> commentTime(b, p)).reversed().thenComparing(byId()));
        JsonObject page = page(b, r, list, lastId);
        page.add("topic", b.data.get("circleTopic"));
        return page;
    }

    static Object myFocus(LocalBackend b, LocalBackend.Request r, String lastId) {
        JsonObject me = b.user(r);
        if (me == null) return LocalBackend.fail(401, "请先登录");
        JsonArray mine = follows(b.state, me.get("_id").getAsString());
        return page(b, r, sorted(posts(b, p -> mine.contains(p.get("uid")))), lastId);
    }

    static List<JsonObject> plans(LocalBackend b, String kind, String uid) {
        return sorted(posts(b, p -> type(p) == 2 && kind.equals(AccountRoutes.string(p, "plan")) && p.get("uid").getAsString().equals(uid)));
    }

    /** A user's record of one kind of plan: plans and hits this week, hit rate, hits in a row, rank by hits. */
    static JsonObject record(LocalBackend b, String kind, String uid) {
        List<JsonObject> mine = plans(b, kind, uid);
        int hits = 0, combo = 0;
        boolean streak = true;
        for (JsonObject p : mine) {
            boolean won = p.has("won") && p.get("won").getAsBoolean();
            if (won) hits++;
            if (won && streak) combo++;
            else streak = false;
        }
        int ranking = 1;
        for (String other : b.state.getAsJsonObject("users").keySet()) {
            if (hits(b, kind, other) > hits) ranking++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", mine.size());
        o.addProperty("bonusCount", hits);
        o.addProperty("rate", mine.isEmpty() ? 0 : (double) hits / mine.size());
        o.addProperty("combo", combo);
        o.addProperty("weekRanking", ranking);
        o.addProperty("monthRanking", ranking);
        return o;
    }

    static int hits(LocalBackend b, String kind, String uid) {
        int n = 0;
        for (JsonObject p : plans(b, kind, uid)) if (p.has("won") && p.get("won").getAsBoolean()) n++;
        return n;
    }

    static List<JsonObject> posts(LocalBackend b, Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.state.getAsJsonArray("posts")) {
            if (which.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject post(LocalBackend b, String id) {
        List<JsonObject> list = posts(b, p -> p.get("_id").getAsString().equals(id));
        return list.isEmpty() ? null : list.get(0);
    }

    static JsonObject comment(JsonObject state, String id) {
        for (JsonElement e : state.getAsJsonArray("postComments")) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static int type(JsonObject post) {
        return post.get("type").getAsInt();
    }

    static Comparator<JsonObject> byId() {
        return Comparator.comparing((JsonObject p) -> p.get("_id").getAsString()).reversed();
    }

    static List<JsonObject> sorted(List<JsonObject> list) {
        list.sort(byId());
        return list;
    }

    /** The time of the post's last comment, or its own time. */
    static String commentTime(LocalBackend b, JsonObject post) {
        String time = post.get("postTime").getAsString();
        for (JsonElement e : b.state.getAsJsonArray("postComments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("postId").equals(post.get("_id")) && c.get("postTime").getAsString().compareTo(time) > 0) time = c.get("postTime").getAsString();
        }
        return time;
    }

    static int commentCount(LocalBackend b, JsonObject post) {
        int n = 0;
        for (JsonElement e : b.state.getAsJsonArray("postComments")) if (e.getAsJsonObject().get("postId").equals(post.get("_id"))) n++;
        return n;
    }

    static int hotLevel(LocalBackend b, JsonObject post) {
        return count(post.getAsJsonObject("wonders"), 1) + commentCount(b, post);
    }

    static int count(JsonObject wonders, int value) {
        int n = 0;
        if (wonders != null) for (String uid : wonders.keySet()) if (wonders.get(uid).getAsInt() == value) n++;
        return n;
    }

    static JsonArray follows(JsonObject state, String uid) {
        return LocalBackend.listOf(state.getAsJsonObject("follows"), uid);
    }

    static JsonArray fans(JsonObject state, String uid) {
        JsonArray fans = new JsonArray();
        JsonObject follows = state.getAsJsonObject("follows");
        for (String fan : follows.keySet()) {
            if (follows.getAsJsonArray(fan).contains(new com.google.gson.JsonPrimitive(uid))) fans.add(fan);
        }
        return fans;
    }

    static String avatar(LocalBackend b, JsonObject user) {
        String avatar = AccountRoutes.string(user, "avatar");
        return avatar == null || avatar.startsWith("http") ? avatar : "http://127.0.0.1:" + b.port() + avatar;
    }

    static JsonObject userRow(LocalBackend b, JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("uid", user.get("_id"));
        o.add("nickname", user.get("nickname"));
        o.addProperty("avatar", avatar(b, user));
        o.add("userTitle", title(user));
        return o;
    }

    static JsonElement title(JsonObject user) {
        if (user.has("userTitle")) return user.get("userTitle");
        JsonObject title = new JsonObject();
        title.addProperty("admin", false);
        title.addProperty("expert", false);
        return title;
    }

    /** A post as the app reads it, seen by the request's user. */
    static JsonObject answer(LocalBackend b, LocalBackend.Request r, JsonObject post) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"_id", "uid", "postTime", "topic", "content", "chatType", "type", "top", "issue", "digitIssue"}) {
            if (post.has(key)) o.add(key, post.get(key));
        }
        JsonObject author = b.state.getAsJsonObject("users").getAsJsonObject(post.get("uid").getAsString());
        o.add("nickname", author.get("nickname"));
        o.addProperty("avatar", avatar(b, author));
        o.add("userTitle", title(author));
        JsonObject wonders = post.getAsJsonObject("wonders");
        o.addProperty("wonderful", count(wonders, 1));
        o.addProperty("unWonderful", count(wonders, -1));
        JsonObject me = b.user(r);
        o.addProperty("myWonder", me != null && wonders != null && wonders.has(me.get("_id").getAsString())
                ? wonders.get(me.get("_id").getAsString()).getAsInt() : 0);
        o.addProperty("commentCount", commentCount(b, post));
        JsonArray images = new JsonArray();
        if (post.has("images")) {
            for (JsonElement name : post.getAsJsonArray("images")) {
                JsonObject image = new JsonObject();
                image.addProperty("key", b.base("communityImage") + "/circle/" + name.getAsString());
                image.addProperty("format", name.getAsString().substring(name.getAsString().lastIndexOf('.') + 1));
                images.add(image);
            }
        }
        o.add("images", images);
        return o;
    }

    /** One page of posts after lastId (the first page when it is null). */
    static JsonObject page(LocalBackend b, LocalBackend.Request r, List<JsonObject> posts, String lastId) {
        return page(posts, "_id", lastId, p -> answer(b, r, p));
    }

    static JsonObject page(List<JsonObject> rows, String key, String lastId, Function<JsonObject, JsonObject> answer) {
        int from = 0;
        if (lastId != null) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) if (rows.get(i).get(key).getAsString().equals(lastId)) from = i + 1;
        }
        int to = Math.min(rows.size(), from + PAGE);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) list.add(answer.apply(row));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("residue", rows.size() - to);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
