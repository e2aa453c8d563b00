// Stand-in for the app's chat socket server, which can't be had: a TCP relay on 127.0.0.1:<http port + 1> for the
// app's dorratia.zaiuk.socket.SocketManager (whose header gives the same frames). Contract (one JSON frame per line, UTF-8, "\n"-terminated):
//   frame = {"messageType": <type>, "body": "<JSON text>", "code": "200"|"500"}   (body may also arrive as an object)
//   types (MsgJsonBean): "BIND" body = the chat user id, or {"userId": chatUserId} or {"thirdId": visittoken}
//                          -> reply {"messageType":"BIND","code":"200","body":"{\"id\":<chatUserId>}"}
//                        "CHAT" body ChatMessageBean {content, contentType, senderUserId, receiverUserId, ...}
//                          -> stored; "CHAT" with code 200 and the stored message to the receiver and, as the ack of
//                             the write, to the sender; a receiver with no bound socket gets a pending push (GeTuiBean,
//                             type 1001)
//                        "GROUP_CHAT" body ChatMessageBean {content, contentType, groupId|groupChatId, senderUserId}
//                          -> refused (500) from a non-member or a muted member, else
//                             stored; "GROUP_CHAT" with code 200 to every bound member (the sender's copy is its ack);
//                             members with no bound socket get a pending push (type 1002, 1003 for alarm groups)
//                        "CHAT_READ" body ReadMsgBean {chatUserId, userId, messageId} -> marked read, forwarded to chatUserId
//                        "GROUP_CHAT_READ" body ReadMsgBean {groupId|groupChatId, userId} -> the member's unread count cleared
//                        "HEARTBEAT" -> answered with "HEARTBEAT"
//   A failed write is answered with the same type, code "500" and the frame's body.
// The type names are matched without regard to case, "-" or "_" ("groupChat" = "GROUP_CHAT").
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Store.str;

final class ChatRelay {
    final int port;
    private final Store s;
    private final ServerSocket server;
    /** chat user id -> bound connection */
    private final Map<Long, Socket> bound = new ConcurrentHashMap<>();

    ChatRelay(Store s, int port) throws IOException {
        this.s = s;
        this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.port = server.getLocalPort();
        Thread t = new Thread(this::accept, "chat-relay");
        t.setDaemon(true);
        t.start();
    }

    void close() {
        try {
            server.close();
            for (Socket k : bound.values()) k.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket k = server.accept();
                Thread t = new Thread(() -> read(k), "chat-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket k) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(k.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) continue;
                try {
                    frame(k, JsonParser.parseString(line).getAsJsonObject());
                } catch (RuntimeException e) {
                    System.out.println("[relay] bad frame: " + line + " " + e);
                }
            }
        } catch (IOException ignored) {
            // connection closed
        } finally {
            bound.values().remove(k);
        }
    }

    private void frame(Socket k, JsonObject f) {
        String type = str(f, "messageType").replace("_", "").replace("-", "").toUpperCase();
        JsonElement b = f.get("body");
        JsonElement e = b == null || b.isJsonNull() ? new JsonObject() : b.isJsonObject() ? b : JsonParser.parseString(b.getAsString());
        JsonObject body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        if (e.isJsonPrimitive()) body.add("userId", e);
        synchronized (s) {
            switch (type) {
                case "BIND": {
                    JsonObject cu = body.has("userId") ? s.find("chatUser", body.get("userId").getAsLong()) : null;
                    if (cu == null && body.has("thirdId")) cu = s.chatUser(str(body, "thirdId"), null);
                    if (cu == null) {
                        send(k, "BIND", "500", body);
                        return;
                    }
                    bound.put(cu.get("id").getAsLong(), k);
                    JsonObject r = new JsonObject();
                    r.add("id", cu.get("id"));
                    send(k, "BIND", "200", r);
                    return;
                }
                case "CHAT": {
                    JsonObject m = body.has("senderUserId") && body.has("receiverUserId") ? Chat.saveSingle(s, body) : null;
                    if (m == null) {
                        send(k, "CHAT", "500", body);
                        return;
                    }
                    send(k, "CHAT", "200", m);
                    deliver(m.get("receiverUserId").getAsLong(), "CHAT", m, 1001, str(m.getAsJsonObject("senderUser"), "thirdId"),
                            m.getAsJsonObject("senderUser"));
                    return;
                }
                case "GROUPCHAT": {
                    JsonObject m = body.has("senderUserId") ? Chat.saveGroup(s, body) : null;
                    if (m == null) {
                        send(k, "GROUP_CHAT", "500", body);
                        return;
                    }
                    toGroup(m);
                    return;
                }
                case "CHATREAD": {
                    for (JsonObject m : s.coll("chatMsg"))
                        if (str(m, "id").equals(str(body, "messageId")) || (str(m, "senderUserId").equals(str(body, "chatUserId"))
                                && str(m, "receiverUserId").equals(str(body, "userId")))) m.addProperty("read", 1);
                    Socket peer = bound.get(Api.num(str(body, "chatUserId"), -1) + 0L);
                    if (peer != null) send(peer, "CHAT_READ", "200", body);
                    return;
                }
                case "GROUPCHATREAD": {
                    String gid = str(body, "groupChatId").isEmpty() ? str(body, "groupId") : str(body, "groupChatId");
                    JsonObject g = s.find("group", Api.num(gid, -1));
                    JsonObject mem = g == null ? null : Chat.member(s, g, Api.num(str(body, "userId"), -1));
                    if (mem != null) mem.addProperty("unreadNum", 0);
                    return;
                }
                default:
                    send(k, str(f, "messageType"), "200", body);
            }
        }
    }

    /** Sends a stored group message to each member: over the socket when bound, else as a pending push. */
    void toGroup(JsonObject m) {
        JsonObject g = s.find("group", Api.num(str(m, "groupChatId"), -1));
        int pushType = g != null && "ALARM".equals(str(g, "type")) ? 1003 : 1002;
        for (long id : Chat.memberIds(s, str(m, "groupChatId")))
            deliver(id, "GROUP_CHAT", m, id == m.get("senderUserId").getAsLong() ? 0 : pushType, str(m, "groupChatId"),
                    m.getAsJsonObject("sender"));
    }

    /** To the bound socket of a chat user, else (pushType != 0) kept as a Getui payload for its app user. */
    private void deliver(long chatUserId, String type, JsonObject m, int pushType, String thirdId, JsonObject sender) {
        Socket k = bound.get(chatUserId);
        if (k != null && !k.isClosed() && send(k, type, "200", m)) return;
        JsonObject cu = s.find("chatUser", chatUserId);
        JsonObject u = cu == null ? null : s.userByToken(str(cu, "thirdId"));
        if (pushType == 0 || u == null) return;
        JsonObject push = new JsonObject();
        push.addProperty("type", pushType);
        JsonObject from = m.getAsJsonObject("senderUser");
        push.addProperty("title", from == null ? "" : str(from, "nickname"));
        push.addProperty("content", str(m, "content"));
        push.addProperty("thirdId", thirdId);
        push.add("senderUser", sender); // an object, as GeTuiBean.senderUser is read
        s.push(u.get("id").getAsLong(), push);
    }

    private boolean send(Socket k, String type, String code, JsonObject body) {
        JsonObject f = new JsonObject();
        f.addProperty("messageType", type);
        f.addProperty("code", code);
        f.addProperty("body", body.toString());
        try {
            OutputStream out = k.getOutputStream();
            synchronized (k) {
                out.write((f + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            return true;
        } catch (IOException e) {
            bound.values().remove(k);
            return false;
        }
    }
}
