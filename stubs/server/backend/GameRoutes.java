package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Part of the local backend (a replacement for the app's servers): the caidou game (竞猜) on the
 * grounder project. A user's caidou balance and daily sign-in: the prizes by day come from "signPrizes"
 * in the data file; a sign-in counts once a day, a day after the last one carries the combo on.
 * The bets of the live rooms ("liveBets", by type and match): a bet on an open one spends the user's
 * caidou (at least 100, at most the balance) and adds to its selection's stake and count.
 */
class GameRoutes {

    static void register(LocalBackend b) {
        JsonObject bets = b.data.getAsJsonObject("liveBets").deepCopy();
        b.state.add("bets", bets);
        b.route("GET", "grounder", "vipc/sign", r -> {
            JsonObject o = new JsonObject();
            o.add("prizes", b.data.get("signPrizes"));
            return o;
        });
        b.route("GET", "grounder", "vipc/user", r -> {
            JsonObject user = b.user(r);
            if (user == null) return LocalBackend.fail(401, "请先登录");
            JsonObject o = new JsonObject();
            o.addProperty("alreadySign", LocalDate.now().toString().equals(AccountRoutes.string(user, "signDate")));
            o.addProperty("signCombo", combo(user));
            o.add("caidou", user.get("caidou"));
            return o;
        });
        b.route("POST", "grounder", "vipc/sign/daily", r -> {
            JsonObject user = b.user(r);
            if (user == null) return LocalBackend.fail(401, "请先登录");
            String today = LocalDate.now().toString();
            if (today.equals(AccountRoutes.string(user, "signDate"))) return LocalBackend.fail(400, "今天已经签到过了");
            int combo = combo(user) % b.data.getAsJsonArray("signPrizes").size() + 1;
            int prize = b.data.getAsJsonArray("signPrizes").get(combo - 1).getAsJsonObject().get("base").getAsInt();
            user.addProperty("caidou", user.get("caidou").getAsLong() + prize);
            user.addProperty("signDate", today);
            user.addProperty("signCombo", combo);
            return CoreRoutes.ok();
        });

        // 竞猜: a match's bets; a digit draw's bets are asked by date, which the app fills with the match id
        b.route("GET", "grounder", "vipc/bet/{type}/{matchId}", r -> betList(bets, r.var("type") + "/" + r.var("matchId")));
        b.route("GET", "grounder", "vipc/bet/{type}/date/{date}", r -> betList(bets, r.var("type") + "/" + r.var("date")));
        // 投注: body {_id, selection {desc, caidou, id}}
        b.route("POST", "grounder", "vipc/bet/{betType}", r -> {
            JsonObject user = b.user(r);
            if (user == null) return LocalBackend.fail(401, "请先登录");
            JsonObject body = r.json();
            JsonObject selection = body.getAsJsonObject("selection");
            JsonObject chosen = null;
            JsonObject bet = null;
            for (String key : bets.keySet()) {
                for (JsonElement e : bets.getAsJsonArray(key)) {
                    if (e.getAsJsonObject().get("_id").getAsString().equals(AccountRoutes.string(body, "_id"))) bet = e.getAsJsonObject();
                }
            }
            if (bet == null || bet.get("state").getAsInt() != 0 || !bet.get("betType").getAsString().equals(r.var("betType"))) {
                return LocalBackend.fail(400, "竞猜已关闭");
            }
            for (JsonElement e : bet.getAsJsonArray("selections")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(AccountRoutes.string(selection, "id"))) chosen = e.getAsJsonObject();
            }
            long caidou = selection.get("caidou").getAsLong();
            if (chosen == null) return LocalBackend.fail(400, "没有这个选项");
            if (caidou < 100) return LocalBackend.fail(400, "竞猜彩豆不能低于100");
            if (caidou > user.get("caidou").getAsLong()) return LocalBackend.fail(400, "彩豆不足");
            user.addProperty("caidou", user.get("caidou").getAsLong() - caidou);
            chosen.addProperty("caidou", chosen.get("caidou").getAsLong() + caidou);
            chosen.addProperty("count", chosen.get("count").getAsInt() + 1);
            return CoreRoutes.ok();
        });
    }

    static JsonObject betList(JsonObject bets, String key) {
        JsonObject o = new JsonObject();
        o.add("list", bets.has(key) ? bets.get(key) : new JsonArray());
        return o;
    }

    /** Days signed in a row up to today or yesterday; 0 once a day was missed. */
    static int combo(JsonObject user) {
        String last = AccountRoutes.string(user, "signDate");
        if (last == null || LocalDate.parse(last).isBefore(LocalDate.now().minusDays(1))) return 0;
        return user.get("signCombo").getAsInt();
    }
}
