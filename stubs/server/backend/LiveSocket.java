package backend;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Part of the local backend (a replacement for the app's live servers): the live rooms' socket.io
 * namespace, served by netty-socketio on a port of its own. The app reaches socket.io at the live
 * project's base (the backend's port, path /socket.io/), so the backend hands those requests on to
 * it (long-polling only); the namespace is the path of the app's socket URL, the live base + "/live".
 * Events as LiveDataCenter speaks them: /room/enter answers with the room, its newest chat and
 * commentary; the list requests, /vote/add and /chat/message/create are answered by acks; a new
 * chat message and the vote counts go to every client in the room. Every payload carries ok 1
 * (ok 0 and m for a refusal).
 */
class LiveSocket {
    static final int ENTER_PAGE = 5;

    static HttpHandler start(LocalBackend b) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(freePort());
        config.setTransports(Transport.POLLING);
        SocketIOServer server = new SocketIOServer(config);
        JsonObject rooms = b.state.getAsJsonObject("live").getAsJsonObject("rooms");
        ObjectMapper mapper = new ObjectMapper();
        SocketIONamespace live = server.addNamespace(URI.create(b.base("live")).getPath() + "/live");

        live.addEventListener("/room/enter", Map.class, (client, data, ack) -> {
            JsonObject room = rooms.getAsJsonObject(String.valueOf(data.get("rid")));
            JsonObject o = new JsonObject();
            if (room == null) {
                o.addProperty("m", "房间不存在");
            } else {
                client.joinRoom(room.get("id").getAsString());
                synchronized (b.state) {
                    o.add("chat", page(room.getAsJsonArray("chat"), -1, ENTER_PAGE, false));
                    o.add("live", page(room.getAsJsonArray("live"), -1, ENTER_PAGE, false));
                    o.add("room", roomInfo(room));
                }
            }
            client.sendEvent("/room/enter", plain(mapper, ok(o, room != null)));
        });
        for (String list : new String[]{"/chat/message/list", "/good_chat/message/list", "/live/message/list"}) {
            live.addEventListener(list, Map.class, (client, data, ack) -> {
                JsonObject room = rooms.getAsJsonObject(String.valueOf(data.get("rid")));
                JsonObject o = new JsonObject();
                if (room != null) {
                    int e = data.get("e") instanceof Number ? ((Number) data.get("e")).intValue() : -1;
                    int l = data.get("l") instanceof Number ? ((Number) data.get("l")).intValue() : 30;
                    synchronized (b.state) {
                        o.add("list", page(room.getAsJsonArray(list.startsWith("/live") ? "live" : "chat"), e, l, list.startsWith("/good")));
                    }
                }
                ack.sendAckData(plain(mapper, ok(o, room != null)));
            });
        }
        live.addEventListener("/vote/add", Map.class, (client, data, ack) -> {
            JsonObject room = rooms.getAsJsonObject(String.valueOf(data.get("rid")));
            if (room != null) {
                synchronized (b.state) {
                    JsonObject vote = room.getAsJsonObject("vote");
                    for (String side : new String[]{"h", "g"}) {
                        if (data.containsKey(side)) vote.addProperty(side, vote.get(side).getAsInt() + 1);
                    }
                    live.getRoomOperations(room.get("id").getAsString()).sendEvent("/room/status", plain(mapper, ok(roomInfo(room), true)));
                }
            }
            ack.sendAckData(plain(mapper, ok(new JsonObject(), room != null)));
        });
        // 发言: body {rid, t, c {m}} from a logged-in user (the uid and utk cookies of the handshake)
        live.addEventListener("/chat/message/create", Map.class, (client, data, ack) -> {
            JsonObject room = rooms.getAsJsonObject(String.valueOf(data.get("rid")));
            JsonObject user = user(b, client);
            JsonObject o = new JsonObject();
            if (room == null || user == null || !room.getAsJsonObject("switches").get("chatSwitch").getAsBoolean()) {
                o.addProperty("m", user == null ? "请先登录" : "聊天室未开放");
                ack.sendAckData(plain(mapper, ok(o, false)));
                return;
            }
            JsonObject message = b.gson.toJsonTree(data).getAsJsonObject();
            synchronized (b.state) {
                JsonArray chat = room.getAsJsonArray("chat");
                int i = chat.size() + 1;
                message.addProperty("i", i);
                message.addProperty("_id", room.get("id").getAsString() + "chat" + i);
                message.addProperty("n", user.get("nickname").getAsString());
                message.addProperty("d", new SimpleDateFormat("HH:mm").format(new Date()));
                message.addProperty("t", 0);
                message.addProperty("f", false);
                chat.add(message);
            }
            ack.sendAckData(plain(mapper, ok(o, true)));
            live.getRoomOperations(room.get("id").getAsString()).sendEvent("/chat/message", plain(mapper, ok(message.deepCopy(), true)));
        });
        server.start();

        return exchange -> {
            // The app's socket.io requests, handed on to the socket server as they came.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + config.getPort() + exchange.getRequestURI()).openConnection();
            c.setRequestMethod(exchange.getRequestMethod());
            for (String header : new String[]{"Cookie", "Content-Type"}) {
                String value = exchange.getRequestHeaders().getFirst(header);
                if (value != null) c.setRequestProperty(header, value);
            }
            byte[] body = bytes(exchange.getRequestBody());
            if (body.length > 0) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            byte[] answer = in == null ? new byte[0] : bytes(in);
            if (c.getContentType() != null) exchange.getResponseHeaders().set("Content-Type", c.getContentType());
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        };
    }

    /** Newest first, those before message e (all when e < 0), at most l; good: only 精华 messages. */
    static JsonArray page(JsonArray messages, int e, int l, boolean good) {
        JsonArray list = new JsonArray();
        for (int n = messages.size() - 1; n >= 0 && list.size() < l; n--) {
            JsonObject message = messages.get(n).getAsJsonObject();
            boolean isGood = message.has("good") && message.get("good").getAsBoolean();
            if ((e < 0 || message.get("i").getAsInt() < e) && (!good || isGood)) list.add(message);
        }
        return list;
    }

    static JsonObject roomInfo(JsonObject room) {
        JsonObject o = new JsonObject();
        o.add("id", room.get("id"));
        o.add("switches", room.get("switches").deepCopy());
        o.add("vote", room.get("vote").deepCopy());
        return o;
    }

    static JsonObject ok(JsonObject o, boolean ok) {
        o.addProperty("ok", ok ? 1 : 0);
        return o;
    }

    /** The payload as plain maps and lists, which netty-socketio writes as JSON. */
    static Object plain(ObjectMapper mapper, JsonElement json) {
        try {
            return mapper.readValue(json.toString(), Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject user(LocalBackend b, SocketIOClient client) {
        LocalBackend.Request request = new LocalBackend.Request();
        String cookie = client.getHandshakeData().getHttpHeaders().get("Cookie");
        for (String pair : cookie == null ? new String[0] : cookie.split(";")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2) request.cookies.put(kv[0], kv[1]);
        }
        return b.user(request);
    }

    static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
