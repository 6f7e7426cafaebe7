package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Part of the local backend (a replacement for the app's servers): article comments on the comment
 * project and the share report on the ars project. Comments are kept in state "comments" (seeded from
 * "articleComments" in the data file), each with its topic, author uid, the replied comment and its author
 * when a reply, time and the supporters (logged-in uid or visitor id). A topic's first page holds its
 * most supported comments ("hottest") and the newest ones; next pages follow the last comment shown.
 */
class ArticleRoutes {
    static final int PAGE = 5;
    static final int HOT_MIN = 3;

    static void register(LocalBackend b) {
        JsonArray comments = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("articleComments")) comments.add(e.getAsJsonObject().deepCopy());
        b.state.add("comments", comments);
        b.state.add("shares", new JsonArray());

        b.route("GET", "comment", "comment/{topicId}/first", r -> page(b, r, null));
        b.route("GET", "comment", "comment/{topicId}/next/{lastId}", r -> page(b, r, r.var("lastId")));
        b.route("POST", "comment", "comment/{commentId}/support", r -> {
            JsonObject c = find(comments, r.var("commentId"));
            if (c == null) return LocalBackend.fail(404, "评论不存在");
            String who = supporter(b, r, AccountRoutes.string(r.json(), "vid"));
            if (who == null) return LocalBackend.fail(400, "缺少访客标识");
            JsonArray supporters = c.getAsJsonArray("supporters");
            for (JsonElement s : supporters) {
                if (s.getAsString().equals(who)) return LocalBackend.fail(400, "已经支持过了");
            }
            supporters.add(who);
            JsonObject o = CoreRoutes.ok();
            o.addProperty("wonderful", supporters.size());
            return o;
        });
        // 发表评论或回复: only a logged-in user (uid and utk of the form, or of the cookies)
        b.route("POST", "comment", "comment", r -> {
            Map<String, String> form = r.form();
            JsonObject user = b.state.getAsJsonObject("users").getAsJsonObject(String.valueOf(form.get("uid")));
            if (user == null || !user.get("token").getAsString().equals(form.get("utk"))) user = b.user(r);
            if (user == null) return LocalBackend.fail(401, "请先登录");
            String content = form.get("content") == null ? "" : form.get("content").trim();
            if (form.get("topicId") == null || form.get("topicId").isEmpty()) return LocalBackend.fail(400, "缺少话题");
            if (content.length() < 3) return LocalBackend.fail(400, "评论最少需要三个字");
            JsonObject replied = null;
            if (form.get("replyId") != null && !form.get("replyId").isEmpty()) {
                replied = find(comments, form.get("replyId"));
                if (replied == null) return LocalBackend.fail(404, "评论不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("_id", "c" + (comments.size() + 1));
            c.addProperty("topicId", form.get("topicId"));
            c.add("uid", user.get("_id"));
            c.addProperty("content", content);
            c.addProperty("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.addProperty("source", "android");
            c.addProperty("type", replied == null ? 0 : 1);
            c.add("supporters", new JsonArray());
            if (replied != null) {
                c.add("replyId", replied.get("_id"));
                c.add("replyUid", replied.get("uid"));
            }
            comments.add(c);
            return shown(b, comments, c, null);
        });

        // 分享上报: every successful share's link, with who shared it
        b.route("POST", "ars", "articles/hot", r -> {
            JsonObject share = r.json();
            JsonObject user = b.user(r);
            share.addProperty("uid", user == null ? null : user.get("_id").getAsString());
            share.addProperty("vid", r.cookies.get("vid"));
            b.state.getAsJsonArray("shares").add(share);
            return CoreRoutes.ok();
        });
    }

    /** One page of a topic's comments, newest first; the first page also has the hottest. */
    static JsonObject page(LocalBackend b, LocalBackend.Request r, String lastId) {
        JsonArray comments = b.state.getAsJsonArray("comments");
        String who = supporter(b, r, null);
        List<JsonObject> topic = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i).getAsJsonObject();
            if (c.get("topicId").getAsString().equals(r.var("topicId"))) topic.add(c);
        }
        int from = 0;
        if (lastId != null) {
            while (from < topic.size() && !topic.get(from).get("_id").getAsString().equals(lastId)) from++;
            from++;
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + PAGE, topic.size()); i++) list.add(shown(b, comments, topic.get(i), who));
        JsonArray hottest = new JsonArray();
        if (lastId == null) {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject c : topic) if (c.getAsJsonArray("supporters").size() >= HOT_MIN) hot.add(c);
            hot.sort((x, y) -> y.getAsJsonArray("supporters").size() - x.getAsJsonArray("supporters").size());
            for (JsonObject c : hot.subList(0, Math.min(3, hot.size()))) hottest.add(shown(b, comments, c, who));
        }
        JsonObject o = new JsonObject();
        o.addProperty("residue", Math.max(0, topic.size() - from - PAGE));
        o.add("list", list);
        o.add("hottest", hottest);
        return o;
    }

    /** A comment as the app reads it (CommentInfo): author, supports, and the floors it replies to. */
    static JsonObject shown(LocalBackend b, JsonArray comments, JsonObject c, String who) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"_id", "uid", "topicId", "submitTime", "source", "content", "type"}) o.add(key, c.get(key));
        JsonObject author = c.get("uid") == null ? null : b.state.getAsJsonObject("users").getAsJsonObject(c.get("uid").getAsString());
        for (String key : new String[]{"nickname", "avatar"}) o.add(key, author == null ? null : author.get(key));
        JsonArray supporters = c.getAsJsonArray("supporters");
        o.addProperty("wonderful", supporters.size());
        o.addProperty("supported", who != null && supporters.contains(new JsonPrimitive(who)));
        JsonArray replies = new JsonArray();
        JsonObject replied = c.has("replyId") ? find(comments, c.get("replyId").getAsString()) : null;
        if (replied != null) {
            JsonObject floor = shown(b, comments, replied, null);
            replies.addAll(floor.getAsJsonArray("replies"));
            floor.remove("replies");
            replies.add(floor);
        }
        o.add("replies", replies);
        return o;
    }

    /** Who supports: the logged-in user, else the visitor id of the body or the cookies. */
    static String supporter(LocalBackend b, LocalBackend.Request r, String vid) {
        JsonObject user = b.user(r);
        if (user != null) return user.get("_id").getAsString();
        String v = vid != null ? vid : r.cookies.get("vid");
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    /** The row of a table (comments, pay orders) with this _id, or null. */
    static JsonObject find(JsonArray rows, String id) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
