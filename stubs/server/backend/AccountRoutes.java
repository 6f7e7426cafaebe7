package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Part of the local backend (a replacement for the app's servers): the passport's accounts. Users are
 * seeded from "users" in the data file and kept in memory with their passwords; a login hands out a
 * token, and a request is a user's when its cookies carry that user's uid and utk.
 */
class AccountRoutes {

    static void register(LocalBackend b) {
        JsonObject users = new JsonObject();
        b.state.add("users", users);
        for (JsonElement e : b.data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            user.addProperty("token", UUID.randomUUID().toString());
            users.add(user.get("_id").getAsString(), user);
        }

        b.route("POST", "passport", "login", r -> {
            JsonObject body = r.json();
            JsonObject user = b.userByMobile(string(body, "mobile"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(string(body, "password"))) {
                return LocalBackend.fail(400, "手机号或密码错误");
            }
            return auth(user);
        });
        // 第三方登录: the platform's access token finds its user, or makes a new one
        b.route("POST", "passport", "third/{platform}/login", r -> {
            String token = string(r.json(), "accessToken");
            if (token == null || token.isEmpty()) return LocalBackend.fail(400, "授权失败");
            String platform = r.var("platform");
            for (String id : users.keySet()) {
                JsonObject third = users.getAsJsonObject(id).getAsJsonObject("third");
                if (third != null && third.has(platform) && third.get(platform).getAsString().equals(token)) {
                    return auth(users.getAsJsonObject(id));
                }
            }
            JsonObject user = b.newUser(platform + "用户" + (users.size() + 1));
            JsonObject third = new JsonObject();
            third.addProperty(platform, token);
            third.addProperty("cnt", 1);
            user.add("third", third);
            return auth(user);
        });
    }

    /** The account as the passport answers it (AuthInfo): the user without the password. */
    static JsonObject auth(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.addProperty("hasPassword", user.has("password"));
        return o;
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
