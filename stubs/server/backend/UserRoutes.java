package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the local backend (a replacement for the app's servers): what the drawer and the message
 * centre ask about a user, and the pay project. The dc project's users/detail counts the user's
 * follows, fans and posts (the circle's "follows" and "posts"), the fans not followed back (new
 * fans), the unread replies and today's posts of the people followed. The comment project's
 * message centre pages the replies to the user and the user's own comments out of the article
 * comments ("comments", with uid and replyUid) and the circle comments ("postComments"); reading
 * the first page of replies marks them read (state "messageReads"). The pay project is a billing
 * stand-in: an order it takes ("payOrders") stays unpaid, its cashier page takes no money; only
 * code in the tests sets an order's status to 1 (paid), and the next call that reads the balance
 * then credits it once. Diamonds are the sum of the user's "money" rows in "payLedger" (seeded
 * from the data file), beans the user's caidou.
 */
class UserRoutes {
    static final int PAGE = 3;

    static void register(LocalBackend b) {
        JsonObject state = b.state;
        state.add("messageReads", new JsonObject());
        state.add("payOrders", new JsonArray());
        state.add("payLedger", b.data.get("payLedger").deepCopy());

        b.route("GET", "dc", "users/detail", r -> {
            JsonObject user = b.user(r);
            if (user == null) return LocalBackend.fail(401, "请先登录");
            String uid = user.get("_id").getAsString();
            JsonArray follows = CircleRoutes.follows(state, uid);
            JsonArray fans = CircleRoutes.fans(state, uid);
            int newFans = 0;
            for (JsonElement fan : fans) if (!follows.contains(fan)) newFans++;
            int unread = 0;
            for (JsonObject m : messages(b, r, uid, true)) if (!reads(state, uid).contains(m.get("_id"))) unread++;
            String today = LocalDate.now().toString();
            JsonObject counts = new JsonObject();
            counts.addProperty("interestCount", follows.size());
            counts.addProperty("fansCount", fans.size());
            counts.addProperty("postCount", CircleRoutes.posts(b, p -> p.get("uid").getAsString().equals(uid)).size());
            JsonObject o = new JsonObject();
            o.addProperty("newFans", newFans);
            o.addProperty("messageCount", unread);
            o.addProperty("newInterestCount", CircleRoutes.posts(b, p -> follows.contains(p.get("uid"))
                    && p.get("postTime").getAsString().startsWith(today)).size());
            o.add("new", counts);
            return o;
        });

        // 消息中心: the body's uid and utk, or the cookies', name the user
        for (String kind : new String[]{"reply", "comments"}) {
            LocalBackend.Handler notice = r -> {
                JsonObject body = r.json();
                JsonObject user = state.getAsJsonObject("users").getAsJsonObject(AccountRoutes.string(body, "uid"));
                if (user == null || !user.get("token").getAsString().equals(AccountRoutes.string(body, "utk"))) user = b.user(r);
                if (user == null) return LocalBackend.fail(401, "请先登录");
                String uid = user.get("_id").getAsString();
                List<JsonObject> list = messages(b, r, uid, "reply".equals(kind));
                if ("reply".equals(kind) && r.var("lastId") == null) {
                    for (JsonObject m : list) if (!reads(state, uid).contains(m.get("_id"))) reads(state, uid).add(m.get("_id"));
                }
                return CircleRoutes.page(list, "_id", r.var("lastId"), m -> m);
            };
            b.route("POST", "comment", "notice/" + kind + "/first", notice);
            b.route("POST", "comment", "notice/" + kind + "/next/{lastId}", notice);
        }

        // 支付
        b.route("GET", "pay", "balance", r -> {
            JsonObject user = b.user(r);
            return user == null ? payStatus(401, "请先登录") : answer(b, user, null);
        });
        b.route("GET", "pay", "orders", r -> {
            JsonObject user = b.user(r);
            if (user == null) return payStatus(401, "请先登录");
            JsonObject model = new JsonObject();
            for (String kind : new String[]{"money", "integration"}) {
                JsonArray items = new JsonArray();
                for (JsonElement e : b.data.getAsJsonObject("payProducts").getAsJsonArray(kind)) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("img", b.base("webImage") + "/" + item.get("img").getAsString());
                    items.add(item);
                }
                model.add(kind, items);
            }
            return answer(b, user, model);
        });
        b.route("GET", "pay", "recharge/config", r -> {
            JsonObject model = new JsonObject();
            model.add("list", b.data.get("payChannels"));
            return answer(b, null, model);
        });
        // 下单: the order stays unpaid; the pay page is this stand-in's cashier
        b.route("POST", "pay", "recharge", r -> {
            JsonObject user = b.user(r);
            if (user == null) return payStatus(401, "请先登录");
            java.util.Map<String, String> form = r.form();
            float money;
            try {
                money = Float.parseFloat(form.get("money"));
            } catch (RuntimeException e) {
                return payStatus(400, "金额不正确");
            }
            if (money <= 0) return payStatus(400, "金额不正确");
            if (!b.data.getAsJsonArray("payChannels").contains(new JsonPrimitive(String.valueOf(form.get("type"))))) {
                return payStatus(400, "不支持的支付方式");
            }
            JsonArray orders = state.getAsJsonArray("payOrders");
            JsonObject order = new JsonObject();
            order.addProperty("_id", "o" + (orders.size() + 1));
            order.add("uid", user.get("_id"));
            order.addProperty("channel", form.get("type"));
            order.addProperty("money", money);
            order.addProperty("forIntegration", "1".equals(form.get("forIntegration")));
            order.addProperty("subject", form.get("subject"));
            order.addProperty("callbackUrl", form.get("callbackUrl"));
            order.addProperty("time", now());
            order.addProperty("status", 0);
            orders.add(order);
            JsonObject model = new JsonObject();
            model.addProperty("type", "url");
            model.addProperty("state", b.base("pay") + "/cashier/" + order.get("_id").getAsString());
            model.addProperty("status", 0);
            return answer(b, user, model);
        });
        b.route("GET", "pay", "recharge/search/{orderId}", r -> {
            JsonObject user = b.user(r);
            if (user == null) return payStatus(401, "请先登录");
            JsonObject order = ArticleRoutes.find(state.getAsJsonArray("payOrders"), r.var("orderId"));
            if (order == null || !order.get("uid").equals(user.get("_id"))) return payStatus(404, "订单不存在");
            JsonObject answer = answer(b, user, null);
            JsonObject model = new JsonObject();
            model.add("status", order.get("status"));
            answer.add("model", model);
            return answer;
        });
        // 收银台: the stand-in's pay page takes no money; its link goes back to the app's callback
        b.route("GET", "pay", "cashier/{orderId}", r -> {
            JsonObject order = ArticleRoutes.find(state.getAsJsonArray("payOrders"), r.var("orderId"));
            if (order == null) return LocalBackend.fail(404, "订单不存在");
            return "<html><body><p>订单 " + order.get("_id").getAsString() + "：" + order.get("subject").getAsString() + " ¥"
                    + order.get("money").getAsString() + "</p><p>本地支付替身：不收款，订单保持未支付。</p><a href=\""
                    + order.get("callbackUrl").getAsString() + order.get("_id").getAsString() + "\">返回</a></body></html>";
        });
        for (String kind : new String[]{"money", "integration"}) {
            b.route("GET", "pay", "history/" + kind, r -> {
                JsonObject user = b.user(r);
                if (user == null) return payStatus(401, "请先登录");
                JsonObject answer = answer(b, user, null);
                float balance = answer.getAsJsonObject("addition").get(kind).getAsFloat();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : ledger(state, user.get("_id").getAsString())) {
                    if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) rows.add(0, e.getAsJsonObject());
                }
                int pn = r.query.containsKey("pn") ? Math.max(1, Integer.parseInt(r.query.get("pn"))) : 1;
                JsonArray list = new JsonArray();
                for (int i = 0; i < rows.size() && i < pn * PAGE; i++) {
                    JsonObject row = rows.get(i);
                    if (i >= (pn - 1) * PAGE) {
                        JsonObject o = new JsonObject();
                        for (String key : new String[]{"remark", "money", "time"}) o.add(key, row.get(key));
                        o.addProperty("balance", balance);
                        list.add(o);
                    }
                    balance -= row.get("money").getAsFloat();
                }
                JsonObject model = new JsonObject();
                model.add("list", list);
                model.addProperty("nextPage", rows.size() > pn * PAGE ? pn + 1 : 0);
                answer.add("model", model);
                return answer;
            });
        }
    }

    /** The replies to the user (to the user's comments, and comments on the user's posts) or the user's comments, newest first. */
    static List<JsonObject> messages(LocalBackend b, LocalBackend.Request r, String uid, boolean toMe) {
        JsonObject state = b.state;
        JsonObject users = state.getAsJsonObject("users");
        List<JsonObject> list = new ArrayList<>();
        JsonArray comments = state.getAsJsonArray("comments");
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            boolean mine = uid.equals(c.get("uid").getAsString());
            if (toMe ? mine || !uid.equals(AccountRoutes.string(c, "replyUid")) : !mine) continue;
            JsonObject m = message(b, c, "submitTime", 1);
            JsonObject topic = b.data.getAsJsonObject("articleTopics").getAsJsonObject(c.get("topicId").getAsString());
            if (topic != null) {
                JsonObject article = new JsonObject();
                article.add("title", topic.get("title"));
                article.addProperty("url", b.base("web") + "/i/article/" + topic.get("article").getAsString());
                m.add("article", article);
            }
            JsonObject replied = c.has("replyId") ? ArticleRoutes.find(comments, c.get("replyId").getAsString()) : null;
            if (replied != null) m.getAsJsonArray("replies").add(reply(users, replied));
            list.add(m);
        }
        for (JsonElement e : state.getAsJsonArray("postComments")) {
            JsonObject c = e.getAsJsonObject();
            boolean mine = uid.equals(c.get("uid").getAsString());
            JsonObject replied = CircleRoutes.comment(state, AccountRoutes.string(c, "replyId"));
            JsonObject post = CircleRoutes.post(b, c.get("postId").getAsString());
            boolean toUser = replied != null ? uid.equals(replied.get("uid").getAsString())
                    : post != null && uid.equals(post.get("uid").getAsString());
            if (toMe ? mine || !toUser : !mine) continue;
            JsonObject m = message(b, c, "postTime", 2);
            m.add("postId", c.get("postId"));
            JsonObject chat = post == null ? new JsonObject() : CircleRoutes.answer(b, r, post);
            chat.add("postId", c.get("postId"));
            chat.addProperty("postType", post == null ? 1 : post.get("type").getAsInt());
            chat.addProperty("postWasDeleted", post == null);
            m.add("chat", chat);
            if (replied != null) m.getAsJsonArray("replies").add(reply(users, replied));
            list.add(m);
        }
        list.sort(Comparator.comparing((JsonObject m) -> m.get("submitTime").getAsLong()).thenComparing(m -> m.get("_id").getAsString()).reversed());
        return list;
    }

    /** A comment as a message-centre row (MessageItemInfo): its author, time in ms and the replies list. */
    static JsonObject message(LocalBackend b, JsonObject c, String timeKey, int from) {
        JsonObject author = b.state.getAsJsonObject("users").getAsJsonObject(c.get("uid").getAsString());
        JsonObject m = new JsonObject();
        m.add("_id", c.get("_id"));
        m.add("commentId", c.get("_id"));
        m.add("content", c.get("content"));
        m.add("nickname", author.get("nickname"));
        m.addProperty("avatar", CircleRoutes.avatar(b, author));
        m.addProperty("from", from);
        try {
            m.addProperty("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(c.get(timeKey).getAsString()).getTime());
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        m.add("replies", new JsonArray());
        return m;
    }

    static JsonObject reply(JsonObject users, JsonObject replied) {
        JsonObject o = new JsonObject();
        o.add("nickname", users.getAsJsonObject(replied.get("uid").getAsString()).get("nickname"));
        o.add("content", replied.get("content"));
        return o;
    }

    static JsonArray reads(JsonObject state, String uid) {
        return LocalBackend.listOf(state.getAsJsonObject("messageReads"), uid);
    }

    static JsonArray ledger(JsonObject state, String uid) {
        return LocalBackend.listOf(state.getAsJsonObject("payLedger"), uid);
    }

    /**
     * A pay answer (BaseDataModel): statusCode 0, the model, and the user's balance as addition,
     * after crediting the user's orders that were marked paid and not credited yet.
     */
    static JsonObject answer(LocalBackend b, JsonObject user, JsonElement model) {
        JsonObject o = payStatus(0, "ok");
        if (model != null) o.add("model", model);
        if (user == null) return o;
        String uid = user.get("_id").getAsString();
        for (JsonElement e : b.state.getAsJsonArray("payOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (!order.get("uid").equals(user.get("_id")) || order.get("status").getAsInt() != 1 || order.has("credited")) continue;
            order.addProperty("credited", now());
            boolean beans = order.get("forIntegration").getAsBoolean();
            float amount = order.get("money").getAsFloat() * (beans ? 1000 : 1);
            if (beans) user.addProperty("caidou", user.get("caidou").getAsLong() + (long) amount);
            JsonObject row = new JsonObject();
            row.addProperty("kind", beans ? "integration" : "money");
            row.addProperty("remark", beans ? "购买金豆" : "充值");
            row.addProperty("money", amount);
            row.addProperty("time", order.get("credited").getAsString());
            ledger(b.state, uid).add(row);
        }
        float money = 0;
        for (JsonElement e : ledger(b.state, uid)) {
            if ("money".equals(e.getAsJsonObject().get("kind").getAsString())) money += e.getAsJsonObject().get("money").getAsFloat();
        }
        JsonObject addition = new JsonObject();
        addition.addProperty("money", money);
        addition.add("integration", user.get("caidou"));
        o.add("addition", addition);
        return o;
    }

    /** The pay project's answer form; a refusal keeps HTTP 200 with its statusCode and the text the app shows. */
    static JsonObject payStatus(int code, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("status", status);
        if (code != 0) o.addProperty("message", status);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
