package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Part of the local backend (a replacement for the app's servers): the caidou game (竞猜) on the
 * grounder project. A user's caidou balance and daily sign-in: the prizes by day come from "signPrizes"
 * in the data file; a sign-in counts once a day, a day after the last one carries the combo on.
 */
class GameRoutes {

    static void register(LocalBackend b) {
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
    }

    /** Days signed in a row up to today or yesterday; 0 once a day was missed. */
    static int combo(JsonObject user) {
        String last = AccountRoutes.string(user, "signDate");
        if (last == null || LocalDate.parse(last).isBefore(LocalDate.now().minusDays(1))) return 0;
        return user.get("signCombo").getAsInt();
    }
}
