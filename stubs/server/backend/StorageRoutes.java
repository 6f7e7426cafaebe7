package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the local backend (a replacement for the cloud storage the upload SDK puts avatars into): the zone
 * query the SDK makes on https://uc.qbox.me (reached through the TLS front), which names this backend's
 * communityImage project as the upload host, and the form upload there. A put is kept when its token's scope
 * names its key and the key was handed out (AccountRoutes' "avatarUploads"); the picture is then served at
 * communityImage/{key}.
 */
class StorageRoutes {

    static void register(LocalBackend b) {
        Map<String, byte[]> files = new HashMap<>();

        b.route("GET", "uc.qbox.me", "v2/query", r -> {
            if (r.query.get("ak") == null || r.query.get("bucket") == null) return LocalBackend.fail(400, "no ak or bucket");
            JsonObject up = new JsonObject();
            for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) {
                JsonObject hosts = new JsonObject();
                JsonArray main = new JsonArray();
                main.add(b.base("communityImage").replace("http://", ""));
                hosts.add("main", main);
                hosts.add("backup", new JsonArray());
                up.add(kind, hosts);
            }
            JsonObject zone = new JsonObject();
            zone.addProperty("ttl", 86400);
            zone.add("up", up);
            return zone;
        });
        b.route("POST", "communityImage", "", r -> {
            Map<String, byte[]> form = multipart(r);
            String key = new String(form.getOrDefault("key", new byte[0]), StandardCharsets.UTF_8);
            String[] token = new String(form.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8).split(":");
            JsonObject policy = token.length == 3 ? new JsonParser().parse(
                    new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8)).getAsJsonObject() : null;
            if (policy == null || !policy.get("scope").getAsString().endsWith(":" + key)
                    || !b.state.getAsJsonObject("avatarUploads").has(key) || !form.containsKey("file")) {
                return LocalBackend.fail(401, "bad token");
            }
            files.put(key, form.get("file"));
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            return o;
        });
        b.route("GET", "communityImage", "avatar/{uid}/{file}", r -> {
            byte[] file = files.get(r.path);
            return file == null ? new LocalBackend.Reply(200, LocalBackend.placeholderImage()) : new LocalBackend.Reply(200, file);
        });
    }

    /** The fields of a multipart/form-data body, by name. */
    static Map<String, byte[]> multipart(LocalBackend.Request r) {
        Map<String, byte[]> fields = new HashMap<>();
        String boundary = "--" + r.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            String name = part.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            if (split < 0 || name.equals(part)) continue;
            String value = part.substring(split + 4, part.length() - 2);
            fields.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }
}
