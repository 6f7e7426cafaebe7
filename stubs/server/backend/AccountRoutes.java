/*
 * Seeds the passport's users into the backend's shared state and then registers the passport and
 * community routes. Each handler reads the JSON body and finds the account by mobile, nutk, uid or
 * third-party token. It then checks the request, changes that in-memory account, and answers with
 * auth() for account data, or with status() or LocalBackend.fail for a plain result.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

/**
 * Part of the local backend (a replacement for the app's servers): the passport's accounts. Users are
 * seeded from "users" in the data file and kept in memory with their passwords; a login hands out a
 * token, and a request is a user's when its cookies carry that user's uid and utk (or its body the
 * user's nutk). SMS codes are made here, kept in state "sms" by phone and written to the log
 * (System.out) instead of being sent. The community's avatar upload keys are handed out here too.
 */
class AccountRoutes {
    private static final Random RANDOM = new Random();

    static void register(LocalBackend b) {
        JsonObject users = new JsonObject();
        b.state.add("users", users);
        for (JsonElement e : b.data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            // Each seeded user gets a fresh random token every time the backend starts, so a uid
            // and utk pair saved from an earlier run no longer passes the avatar-upload check.
            user.addProperty("token", UUID.randomUUID().toString());
            users.add(user.get("_id").getAsString(), user);
        }
        JsonObject sms = new JsonObject();
        b.state.add("sms", sms);
        JsonObject uploads = new JsonObject();
        b.state.add("avatarUploads", uploads);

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
            // No platform is asked to check the token: any non-empty string is accepted, and that
            // exact string then names the account on later logins.
            if (token == null || token.isEmpty()) return LocalBackend.fail(400, "授权失败");
            String platform = r.var("platform");
            JsonObject user = byThird(users, platform, token);
            if (user == null) {
                user = b.newUser(platform + "用户" + (users.size() + 1));
                bindThird(user, platform, token);
            }
            return auth(user);
        });
        // 绑定第三方账号 to the account of the body's nutk
        b.route("POST", "passport", "third/{platform}/bind", r -> {
            JsonObject body = r.json();
            JsonObject user = byNutk(users, string(body, "nutk"));
            String token = string(body, "accessToken");
            if (user == null) return LocalBackend.fail(401, "请先登录");
            if (token == null || token.isEmpty()) return LocalBackend.fail(400, "授权失败");
            JsonObject owner = byThird(users, r.var("platform"), token);
            if (owner != null && owner != user) return LocalBackend.fail(400, "该账号已绑定其他用户");
            bindThird(user, r.var("platform"), token);
            return auth(user);
        });

        // 短信验证码: register needs a new number, password a registered one, mobile a free one
        b.route("POST", "passport", "sms/register", r -> sendCode(b, sms, r.json(), "register", false));
        b.route("POST", "passport", "sms/password", r -> sendCode(b, sms, r.json(), "password", true));
        b.route("POST", "passport", "sms/mobile", r -> sendCode(b, sms, r.json(), "mobile", false));
        b.route("POST", "passport", "sms/password/check", r ->
                codeMatches(sms, r.json(), "password") ? status(200, null) : status(400, "验证码错误"));

        // 注册
        b.route("POST", "passport", "users", r -> {
            JsonObject body = r.json();
            String mobile = string(body, "mobile");
            if (!codeMatches(sms, body, "register")) return LocalBackend.fail(400, "验证码错误");
            if (b.userByMobile(mobile) != null) return LocalBackend.fail(400, "该手机号已注册");
            if (!passwordOk(string(body, "password"))) return LocalBackend.fail(400, "请输入6-20位密码");
            sms.remove(mobile);
            JsonObject user = b.newUser("彩民" + mobile.substring(mobile.length() - 4));
            user.addProperty("mobile", mobile);
            user.addProperty("password", string(body, "password"));
            return auth(user);
        });
        // 找回密码: the number's password code and a new password
        b.route("PUT", "passport", "users/password/retrieve", r -> {
            JsonObject body = r.json();
            if (!codeMatches(sms, body, "password")) return status(400, "验证码错误");
            if (!passwordOk(string(body, "password"))) return status(400, "请输入6-20位密码");
            sms.remove(string(body, "mobile"));
            b.userByMobile(string(body, "mobile")).addProperty("password", string(body, "password"));
            return status(200, null);
        });
        // 修改密码: the old one must match
        b.route("PUT", "passport", "users/password", r -> {
            JsonObject body = r.json();
            JsonObject user = byNutk(users, string(body, "nutk"));
            if (user == null) return LocalBackend.fail(401, "请先登录");
            if (!user.has("password") || !user.get("password").getAsString().equals(string(body, "oldPassword"))) {
                return LocalBackend.fail(400, "原密码错误");
            }
            if (!passwordOk(string(body, "newPassword"))) return LocalBackend.fail(400, "请输入6-20位密码");
            user.addProperty("password", string(body, "newPassword"));
            return auth(user);
        });
        // 绑定手机, then 设置密码 for the number just bound
        b.route("PUT", "passport", "users/mobile", r -> {
            JsonObject body = r.json();
            JsonObject user = byNutk(users, string(body, "nutk"));
            if (user == null) return status(401, "请先登录");
            if (!codeMatches(sms, body, "mobile")) return status(400, "验证码错误");
            if (b.userByMobile(string(body, "mobile")) != null) return status(400, "该手机号已绑定其他账号");
            sms.remove(string(body, "mobile"));
            user.addProperty("mobile", string(body, "mobile"));
            return status(200, null);
        });
        b.route("PUT", "passport", "users/password/set", r -> {
            JsonObject body = r.json();
            JsonObject user = byNutk(users, string(body, "nutk"));
            if (user == null) return status(401, "请先登录");
            if (string(user, "mobile") == null || !string(user, "mobile").equals(string(body, "mobile"))) return status(400, "请先绑定手机号");
            if (user.has("password")) return status(400, "已设置过密码");
            if (!passwordOk(string(body, "password"))) return status(400, "请输入6-20位密码");
            user.addProperty("password", string(body, "password"));
            return status(200, null);
        });
        // 修改昵称, once
        b.route("PUT", "passport", "users/nickname", r -> {
            JsonObject body = r.json();
            JsonObject user = byNutk(users, string(body, "nutk"));
            String nickname = string(body, "nickname");
            if (user == null) return status(401, "请先登录");
            if (user.get("renamed").getAsBoolean()) return status(400, "昵称只能修改一次");
            if (nickname == null || nickname.trim().isEmpty()) return status(400, "请输入昵称");
            user.addProperty("nickname", nickname);
            user.addProperty("renamed", true);
            return status(200, null);
        });
        // 修改头像: a key this user was given for an upload
        b.route("PUT", "passport", "users/info", r -> {
            JsonObject body = r.json();
            JsonObject user = byNutk(users, string(body, "nutk"));
            String key = string(body, "avatar");
            if (user == null) return LocalBackend.fail(401, "请先登录");
            if (key == null || !user.get("_id").getAsString().equals(string(uploads, key))) {
                return LocalBackend.fail(400, "头像不存在");
            }
            user.addProperty("avatar", b.base("communityImage") + "/" + key);
            return auth(user);
        });

        // 头像上传凭证 (community): one storage key and upload token a picture, for the body's uid and utk
        b.route("POST", "community", "image/avatar", r -> {
            JsonObject body = r.json();
            JsonObject user = users.getAsJsonObject(string(body, "uid"));
            if (user == null || !user.get("token").getAsString().equals(string(body, "utk"))) {
                return LocalBackend.fail(401, "请先登录");
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < body.get("count").getAsInt(); i++) {
                String key = "avatar/" + string(body, "uid") + "/" + (uploads.size() + 1) + ".jpg";
                uploads.addProperty(key, string(body, "uid"));
                JsonObject policy = new JsonObject();
                policy.addProperty("scope", "avatar:" + key);
                policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
                Base64.Encoder base64 = Base64.getUrlEncoder();
                JsonObject upload = new JsonObject();
                upload.addProperty("key", key);
                // The token is only "local:" followed by the key and the policy in URL-safe
                // Base64, with no signature, so nothing here proves who issued it.
                upload.addProperty("token", "local:" + base64.encodeToString(key.getBytes(StandardCharsets.UTF_8)) + ":"
                        + base64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8)));
                list.add(upload);
            }
            return list;
        });
    }

    /** Makes a 4-digit code for the body's mobile and keeps it (one a number, the last one counts). */
    private static Object sendCode(LocalBackend b, JsonObject sms, JsonObject body, String purpose, boolean registered) {
        String mobile = string(body, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return status(400, "手机号码不正确");
        if ((b.userByMobile(mobile) != null) != registered) return status(400, registered ? "该手机号未注册" : "该手机号已注册");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        entry.addProperty("purpose", purpose);
        sms.add(mobile, entry);
        System.out.println("[sms] " + purpose + " code for " + mobile + ": " + code);
        return status(200, null);
    }

    private static boolean codeMatches(JsonObject sms, JsonObject body, String purpose) {
        JsonObject entry = sms.getAsJsonObject(string(body, "mobile"));
        return entry != null && purpose.equals(string(entry, "purpose")) && string(entry, "code").equals(string(body, "code"));
    }

    private static boolean passwordOk(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /** A passport answer the app reads as ResponeseInfo: its statusCode, and errorMsg when refused. */
    private static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        if (message != null) {
            o.addProperty("errorMsg", message);
            o.addProperty("message", message);
        }
        return o;
    }

    private static JsonObject byNutk(JsonObject users, String nutk) {
        for (String id : users.keySet()) {
            if (nutk != null && nutk.equals(string(users.getAsJsonObject(id), "nutk"))) return users.getAsJsonObject(id);
        }
        return null;
    }

    private static JsonObject byThird(JsonObject users, String platform, String token) {
        for (String id : users.keySet()) {
            JsonObject third = users.getAsJsonObject(id).getAsJsonObject("third");
            if (third != null && token.equals(string(third, platform))) return users.getAsJsonObject(id);
        }
        return null;
    }

    private static void bindThird(JsonObject user, String platform, String token) {
        JsonObject third = user.has("third") ? user.getAsJsonObject("third") : new JsonObject();
        third.addProperty(platform, token);
        third.addProperty("cnt", third.size() - (third.has("cnt") ? 1 : 0));
        user.add("third", third);
    }

    /** The account as the passport answers it (AuthInfo): the user without the password, with its nutk. */
    static JsonObject auth(JsonObject user) {
        if (!user.has("nutk")) user.addProperty("nutk", UUID.randomUUID().toString());
        if (!user.has("third")) {
            user.add("third", new JsonObject());
            user.getAsJsonObject("third").addProperty("cnt", 0);
        }
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.addProperty("hasPassword", user.has("password"));
        return o;
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
