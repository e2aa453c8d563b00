// Stand-in for the app's chat server (africa-chat/api/ and the chat socket's store), which can't be had: chat users,
// one-to-one messages, groups, members, join requests and group messages for the local replacement backend.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Api.Call;
import static backend.Api.nz;
import static backend.Api.ok;
import static backend.Store.str;

final class Chat {
    private Chat() {
    }

    static JsonObject run(Api a, String kind, Call c) {
        Store s = a.s;
        JsonObject me = chatMe(s, c);
        switch (kind) {
            case "CBIND": {
                JsonObject f = new JsonObject();
                for (String k : new String[]{"nickname", "avatar", "userType", "extend"})
                    if (nz(c.p.get(k))) f.addProperty(k, c.p.get(k));
                JsonObject cu = s.chatUser(c.p("thirdId"), f);
                for (Map.Entry<String, JsonElement> e : f.entrySet()) cu.add(e.getKey(), e.getValue());
                return ok(new com.google.gson.JsonPrimitive(str(cu, "id")));
            }
            case "CBATCH": {
                JsonArray out = new JsonArray();
                for (JsonElement e : c.json.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    JsonObject cu = s.chatUser(str(u, "thirdId"), u);
                    JsonObject id = new JsonObject();
                    id.add("id", cu.get("id"));
                    out.add(id);
                }
                return ok(out);
            }
            case "CSEARCH": {
                String kw = c.p("keyword");
                JsonArray users = new JsonArray(), groups = new JsonArray();
                for (JsonObject cu : s.coll("chatUser")) if (str(cu, "nickname").contains(kw)) users.add(cu);
                for (JsonObject g : s.coll("group")) if (str(g, "title").contains(kw)) groups.add(group(s, g, me));
                JsonObject r = new JsonObject();
                r.add("users", users);
                r.add("groupChats", groups);
                return ok(r);
            }
            case "LOCALJOIN": {
                if (c.me == null) return Api.expired();
                String city = nz(c.p.get("city")) ? c.p.get("city") : str(c.me, "city");
                return ok(new com.google.gson.JsonPrimitive(joinLocal(s, c.me, city)));
            }
            default:
                break;
        }
        if (me == null) return kind.startsWith("C") || kind.startsWith("G") ? Api.expired() : null;
        long myId = me.get("id").getAsLong();
        switch (kind) {
            case "CLIST": {
                Map<String, JsonObject> conv = new LinkedHashMap<>();
                for (JsonObject m : s.coll("chatMsg")) {
                    boolean out = m.get("senderUserId").getAsLong() == myId;
                    if (!out && m.get("receiverUserId").getAsLong() != myId) continue;
                    String peer = str(m, out ? "receiverUserId" : "senderUserId");
                    if (m.get("id").getAsLong() < removedUpTo(s, myId, Long.parseLong(peer))) continue;
                    JsonObject item = conv.get("u" + peer);
                    if (item == null) {
                        item = new JsonObject();
                        item.addProperty("id", Long.parseLong(peer));
                        item.addProperty("type", "CHAT_MESSAGE");
                        item.addProperty("chatUserId", Long.parseLong(peer));
                        item.add("chatUser", s.find("chatUser", Long.parseLong(peer)));
                        item.addProperty("lastContent", str(m, "content"));
                        item.addProperty("lastSendTime", str(m, "sendTime"));
                        item.addProperty("unreadNum", 0);
                        conv.put("u" + peer, item);
                    }
                    if (!out && "0".equals(str(m, "read"))) item.addProperty("unreadNum", item.get("unreadNum").getAsInt() + 1);
                }
                for (JsonObject g : myGroups(s, myId)) {
                    JsonObject item = new JsonObject();
                    JsonObject gv = group(s, g, me);
                    item.add("id", g.get("id"));
                    item.addProperty("type", "ALARM".equals(str(g, "type")) ? "ALARM_MESSAGE" : "GROUP_MESSAGE");
                    item.add("groupId", g.get("id"));
                    item.add("group", gv);
                    item.add("lastContent", gv.get("lastContent"));
                    item.add("lastSendTime", gv.get("lastSendTime"));
                    item.add("unreadNum", gv.getAsJsonObject("me").get("unreadNum"));
                    conv.put("g" + str(g, "id"), item);
                }
                JsonObject r = new JsonObject();
                r.add("chatList", Store.arr(new ArrayList<>(conv.values())));
                return ok(r);
            }
            case "SMSGS": {
                long peer = Api.num(c.p.get("chatUserId"), -1);
                long lastId = "HISTORY".equals(c.p.get("type")) ? Api.num(c.p.get("lastId"), Integer.MAX_VALUE) : Long.MAX_VALUE;
                List<JsonObject> all = new ArrayList<>();
                int unread = 0;
                for (JsonObject m : s.coll("chatMsg")) {
                    long from = m.get("senderUserId").getAsLong(), to = m.get("receiverUserId").getAsLong();
                    if (!((from == myId && to == peer) || (from == peer && to == myId)) || m.get("id").getAsLong() < removedUpTo(s, myId, peer)) continue;
                    if (to == myId && "0".equals(str(m, "read"))) {
                        unread++;
                        m.addProperty("read", 1);
                    }
                    if (m.get("id").getAsLong() < lastId) all.add(m);
                }
                List<JsonObject> page = all.subList(0, Math.min(all.size(), c.size() * ("HISTORY".equals(c.p.get("type")) ? 1 : 2)));
                List<JsonObject> asc = new ArrayList<>(page);
                java.util.Collections.reverse(asc);
                JsonObject r = new JsonObject();
                r.add("messageList", Store.arr(asc));
                r.addProperty("unReadNum", unread);
                JsonObject peerUser = s.find("chatUser", peer);
                r.addProperty("extend", peerUser == null ? "" : str(peerUser, "extend"));
                return ok(r);
            }
            case "GMSGS": {
                JsonObject g = s.find("group", Api.num(nz(c.p.get("groupChatId")) ? c.p.get("groupChatId") : c.p.get("groupId"), -1));
                if (g == null) return Api.notFound();
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject m : s.coll("groupMsg")) if (str(m, "groupChatId").equals(str(g, "id"))) all.add(m);
                JsonObject mem = member(s, g, myId);
                if (mem != null) mem.addProperty("unreadNum", 0);
                JsonObject pg = Api.pageOf(all, c);
                List<JsonObject> asc = new ArrayList<>();
                for (JsonElement e : pg.getAsJsonArray("records")) asc.add(0, e.getAsJsonObject());
                JsonObject r = new JsonObject();
                r.add("recordList", Store.arr(asc));
                r.addProperty("unReadNum", 0);
                return ok(r);
            }
            case "GNEW": {
                JsonObject g = new JsonObject();
                g.addProperty("title", nz(c.p.get("title")) ? c.p.get("title") : str(me, "nickname") + "的群聊");
                g.addProperty("type", c.o.getOrDefault("t", "NORMAL"));
                g.addProperty("ownerId", myId);
                g.addProperty("announcement", "");
                g.addProperty("portrait", c.p("portrait"));
                if (nz(c.p.get("warnId"))) g.addProperty("warnId", c.p.get("warnId"));
                s.add("group", g);
                newQr(s, g, c.base);
                join(s, g, myId);
                for (String id : c.p("userIds").split(",")) if (nz(id.trim())) join(s, g, Api.num(id.trim(), -1));
                return ok(group(s, g, me));
            }
            case "GMINE": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject g : myGroups(s, myId)) if (str(g, "title").contains(c.p("keyword"))) out.add(group(s, g, me));
                return Api.env(1, "success", new JsonObject(), Api.pageOf(out, c));
            }
            case "CALLREAD":
                for (JsonObject m : s.coll("chatMsg")) if (m.get("receiverUserId").getAsLong() == myId) m.addProperty("read", 1);
                for (JsonObject m : s.coll("member")) if (m.get("userId").getAsLong() == myId) m.addProperty("unreadNum", 0);
                return ok(null);
            case "CREMOVE": { // the conversation so far leaves the caller's list and history; a new message brings it back
                long peer = Api.num(c.p.get("chatId"), -1);
                JsonObject gone = new JsonObject();
                gone.addProperty("userId", myId);
                gone.addProperty("peerId", peer);
                gone.addProperty("upTo", s.nextId());
                s.add("chatRemoved", gone);
                return ok(null);
            }
            case "GSAVE": {
                JsonObject saved = null;
                for (String gid : c.p("groupChatIds").split(",")) { // a post card shared to several groups at once
                    JsonObject m = Api.fromParams(c.p);
                    m.addProperty("senderUserId", myId);
                    m.addProperty("content", c.p("content")); // a card's content is JSON text
                    if (nz(gid)) m.addProperty("groupChatId", gid.trim());
                    saved = saveGroup(s, m);
                    if (saved == null) return Api.notFound();
                    if (a.relay != null) a.relay.toGroup(saved);
                }
                return ok(saved);
            }
            case "GAPPLY": {
                JsonObject g = s.find("group", Api.num(c.p("groupChatId"), -1));
                if (g == null) return Api.notFound();
                JsonObject ap = new JsonObject();
                ap.add("groupChatId", g.get("id"));
                ap.addProperty("userId", myId);
                ap.addProperty("status", 0);
                ap.addProperty("content", c.p("content"));
                s.add("application", ap);
                return ok(null);
            }
            default:
                break;
        }
        JsonObject g = s.find("group", Api.num(nz(c.p.get("groupChatId")) ? c.p.get("groupChatId") : c.p.get("id"), -1));
        if (g == null && nz(c.p.get("qrCodeUrl"))) g = s.find("group", Api.num(c.p.get("qrCodeUrl").replaceAll(".*(?:group/|groupChatId=)(\\d+).*", "$1"), -1));
        if (g == null && nz(c.p.get("publishId"))) g = ofPublish(s, c.p.get("publishId"));
        JsonObject byMember = s.find("member", Api.num(c.p.get("groupChatUserId"), -1)); // member calls name the member alone
        if (g == null && byMember != null) g = s.find("group", Api.num(str(byMember, "groupChatId"), -1));
        if (g == null && kind.startsWith("G")) return Api.notFound();
        switch (kind) {
            case "GDETAIL":
                if (c.key.endsWith("resetGroupChatQRCode")) newQr(s, g, c.base);
                return ok(group(s, g, me));
            case "GLOCAL": { // GroupInfoBean: the group flat, its members one list
                JsonObject v = group(s, g, me), users = v.remove("users").getAsJsonObject();
                JsonArray list = users.getAsJsonArray("managers");
                list.addAll(users.getAsJsonArray("members"));
                for (JsonElement e : list) {
                    JsonObject m = e.getAsJsonObject(), u = m.getAsJsonObject("user");
                    m.addProperty("userName", str(u, "nickname"));
                    m.addProperty("portrait", str(u, "avatar"));
                    m.addProperty("visittoken", str(u, "thirdId"));
                }
                v.add("users", list);
                v.addProperty("groupChatId", str(g, "id"));
                v.addProperty("userNum", list.size());
                v.add("isGroupOwner", v.get("groupOwner"));
                v.remove("type"); // GroupInfoBean.type is a number (1 join, 2 function), not the group kind
                if (v.has("me")) {
                    v.add("isPush", v.getAsJsonObject("me").get("isPush"));
                    v.addProperty("groupChatUserId", str(v.getAsJsonObject("me"), "id"));
                }
                return ok(v);
            }
            case "GUSERS":
                return ok(group(s, g, me).get("users"));
            case "GSET": {
                for (Map.Entry<String, JsonElement> e : Api.fromParams(c.p).entrySet())
                    if (!e.getKey().equals("groupChatId") && !e.getKey().equals("userId")) g.add(e.getKey(), e.getValue());
                if (nz(c.p.get("groupChatName"))) g.addProperty("title", c.p.get("groupChatName"));
                if (c.key.endsWith("transferGroupOwner")) {
                    JsonObject to = memberById(s, g, c.p("groupChatUserId"));
                    if (to != null) g.add("ownerId", to.get("userId"));
                }
                return ok(group(s, g, me));
            }
            case "GDISBAND":
                s.coll("group").remove(g);
                String gid = str(g, "id");
                s.coll("member").removeIf(m -> str(m, "groupChatId").equals(gid));
                return ok(null);
            case "GMEMBER": {
                String op = c.key.substring(c.key.lastIndexOf('/') + 1);
                List<JsonObject> targets = new ArrayList<>();
                for (String id : (nz(c.p.get("groupChatUserId")) ? c.p.get("groupChatUserId") : c.p("groupChatUserIds")).split(",")) {
                    JsonObject m = memberById(s, g, id.trim());
                    if (m != null) targets.add(m);
                }
                if (targets.isEmpty() && member(s, g, myId) != null) targets.add(member(s, g, myId));
                for (JsonObject m : targets) {
                    switch (op) {
                        case "banChat": m.addProperty("isMangerBan", 1); break;
                        case "relieveChat": m.addProperty("isMangerBan", 0); break;
                        case "setManager": m.addProperty("isManager", 1); break;
                        case "cancelManager": m.addProperty("isManager", 0); break;
                        case "setPush": m.addProperty("isPush", Api.num(c.p.get("isPush"), 1 - Api.num(str(m, "isPush"), 1))); break;
                        default: s.coll("member").remove(m);
                    }
                }
                return ok(null);
            }
            case "GAPPLIST": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject ap : s.coll("application"))
                    if (str(ap, "groupChatId").equals(str(g, "id"))) {
                        JsonObject v = ap.deepCopy();
                        v.add("user", s.find("chatUser", ap.get("userId").getAsLong()));
                        out.add(v);
                    }
                return Api.env(1, "success", new JsonObject(), Api.pageOf(out, c));
            }
            case "GAPPDO": {
                boolean agree = !c.key.endsWith("refuse");
                for (JsonObject ap : s.coll("application")) {
                    if (!str(ap, "groupChatId").equals(str(g, "id")) || !"0".equals(str(ap, "status"))) continue;
                    if (!c.key.endsWith("allAgree") && !str(ap, "id").equals(c.p("groupChatApplicationId")) && !str(ap, "userId").equals(c.p("applyUserId"))) continue;
                    ap.addProperty("status", agree ? 1 : 2);
                    if (agree) join(s, g, ap.get("userId").getAsLong());
                }
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** The caller's chat user: the chat id the app sends as userId, else the one bound to its app user. */
    static JsonObject chatMe(Store s, Call c) {
        if (nz(c.p.get("userId")) && c.key.startsWith("v1/")) {
            JsonObject cu = s.find("chatUser", Api.num(c.p.get("userId"), -1));
            if (cu != null) return cu;
        }
        return c.me == null ? null : s.chatUserOf(c.me);
    }

    /** Messages with me below this id are in a conversation I removed. */
    static long removedUpTo(Store s, long me, long peer) {
        long upTo = 0;
        for (JsonObject r : s.coll("chatRemoved"))
            if (r.get("userId").getAsLong() == me && r.get("peerId").getAsLong() == peer) upTo = Math.max(upTo, r.get("upTo").getAsLong());
        return upTo;
    }

    static List<JsonObject> myGroups(Store s, long chatUserId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.coll("group")) if (member(s, g, chatUserId) != null) out.add(g);
        return out;
    }

    static JsonObject member(Store s, JsonObject g, long chatUserId) {
        for (JsonObject m : s.coll("member"))
            if (str(m, "groupChatId").equals(str(g, "id")) && m.get("userId").getAsLong() == chatUserId) return m;
        return null;
    }

    static JsonObject memberById(Store s, JsonObject g, String memberId) {
        for (JsonObject m : s.coll("member"))
            if (str(m, "groupChatId").equals(str(g, "id")) && (str(m, "id").equals(memberId) || str(m, "userId").equals(memberId))) return m;
        return null;
    }

    static JsonObject join(Store s, JsonObject g, long chatUserId) {
        JsonObject m = member(s, g, chatUserId);
        if (m != null || s.find("chatUser", chatUserId) == null) return m;
        m = new JsonObject();
        m.addProperty("groupChatId", str(g, "id"));
        m.addProperty("userId", chatUserId);
        m.addProperty("isManager", 0);
        m.addProperty("isMangerBan", 0);
        m.addProperty("isPush", 1);
        m.addProperty("unreadNum", 0);
        return s.add("member", m);
    }

    static JsonObject memberView(Store s, JsonObject g, JsonObject m) {
        JsonObject v = m.deepCopy();
        v.addProperty("isGroupOwner", str(g, "ownerId").equals(str(m, "userId")) ? 1 : 0);
        v.add("user", s.find("chatUser", m.get("userId").getAsLong()));
        return v;
    }

    /** A group as the app's ChatListGroup: with "me" (the caller's membership) and "users" (managers, members). */
    static JsonObject group(Store s, JsonObject g, JsonObject me) {
        JsonObject v = g.deepCopy();
        JsonArray managers = new JsonArray(), members = new JsonArray();
        for (JsonObject m : s.coll("member")) {
            if (!str(m, "groupChatId").equals(str(g, "id"))) continue;
            JsonObject mv = memberView(s, g, m);
            if (mv.get("isGroupOwner").getAsInt() == 1 || mv.get("isManager").getAsInt() == 1) managers.add(mv);
            else members.add(mv);
        }
        JsonObject users = new JsonObject();
        users.addProperty("totalNum", managers.size() + members.size());
        users.add("managers", managers);
        users.add("members", members);
        v.add("users", users);
        JsonObject mine = me == null ? null : member(s, g, me.get("id").getAsLong());
        if (mine != null) v.add("me", memberView(s, g, mine));
        JsonArray applications = new JsonArray(); // pending join requests, shown to the owner
        for (JsonObject ap : s.coll("application"))
            if (me != null && str(g, "ownerId").equals(str(me, "id")) && str(ap, "groupChatId").equals(str(g, "id")) && "0".equals(str(ap, "status"))) {
                JsonObject av = ap.deepCopy();
                av.add("user", s.find("chatUser", ap.get("userId").getAsLong()));
                applications.add(av);
            }
        v.add("applicationList", applications);
        v.addProperty("groupOwner", me != null && str(g, "ownerId").equals(str(me, "id")) ? 1 : 0);
        boolean waits = false; // "0": the caller's join request waits; no flag for one who never applied
        for (JsonObject ap : s.coll("application"))
            waits |= me != null && str(ap, "groupChatId").equals(str(g, "id")) && str(ap, "userId").equals(str(me, "id")) && "0".equals(str(ap, "status"));
        if (mine != null || waits) v.addProperty("joinFlag", mine != null ? "1" : "0");
        v.addProperty("isInvite", 0);
        v.addProperty("joinUser", managers.size() + members.size());
        v.addProperty("shareUrl", "zaiuk://group/" + str(g, "id"));
        v.addProperty("groupChatIdShareUrl", "zaiuk://group/" + str(g, "id"));
        JsonObject last = null;
        for (JsonObject m : s.coll("groupMsg")) if (str(m, "groupChatId").equals(str(g, "id"))) { last = m; break; }
        v.addProperty("lastContent", last == null ? "" : str(last, "content"));
        v.addProperty("lastSendTime", last == null ? String.valueOf(g.get("addTime").getAsLong() / 1000) : str(last, "sendTime"));
        if (last != null) v.add("lastSendId", last.get("senderUserId"));
        return v;
    }

    /** A new QR code of the group: a PNG in the object store of the link the app's scanner opens. */
    static void newQr(Store s, JsonObject g, String base) {
        String png = "qr/group-" + str(g, "id") + "-" + s.nextId() + ".png";
        s.objects.put(png, Kinds.qrPng(base + "/africa-chat/api/start?groupChatId=" + str(g, "id") + "&v=" + s.nextId()));
        g.addProperty("groupChatQRCode", base + "/" + png);
    }

    /** Stores a one-to-one message (ChatMessageBean fields) and answers it as the peers will see it. */
    static JsonObject saveSingle(Store s, JsonObject m) {
        JsonObject from = s.find("chatUser", m.get("senderUserId").getAsLong());
        JsonObject to = s.find("chatUser", m.get("receiverUserId").getAsLong());
        if (from == null || to == null) return null;
        m.remove("id");
        m.addProperty("sendTime", System.currentTimeMillis() / 1000); // seconds, as the chat adapters read it
        m.addProperty("read", 0);
        m.addProperty("andId", str(from, "id") + "&" + str(to, "id"));
        m.add("senderUser", from);
        m.add("receiverUser", to);
        return s.add("chatMsg", m);
    }

    /** Stores a group message of a member who is not muted; unread counters of the other members go up. */
    static JsonObject saveGroup(Store s, JsonObject m) {
        String gid = nz(str(m, "groupChatId")) ? str(m, "groupChatId") : str(m, "groupId");
        JsonObject g = s.find("group", Api.num(gid, -1));
        if (g == null) return null;
        JsonObject mem = member(s, g, m.get("senderUserId").getAsLong());
        if (mem == null || "1".equals(str(mem, "isMangerBan"))) return null; // not a member, or muted
        m.remove("id");
        m.addProperty("groupChatId", str(g, "id"));
        m.addProperty("groupChatUserId", str(mem, "id"));
        m.addProperty("sendTime", System.currentTimeMillis() / 1000); // seconds, as the chat adapters read it
        m.add("senderId", m.get("senderUserId"));
        m.add("sender", memberView(s, g, mem));
        m.add("membersBean", m.get("sender"));
        m.add("senderUser", s.find("chatUser", m.get("senderUserId").getAsLong()));
        for (JsonObject x : s.coll("member"))
            if (str(x, "groupChatId").equals(str(g, "id")) && x != mem) x.addProperty("unreadNum", x.get("unreadNum").getAsInt() + 1);
        return s.add("groupMsg", m);
    }

    /** Chat ids of a group's members. */
    static List<Long> memberIds(Store s, String groupChatId) {
        List<Long> out = new ArrayList<>();
        for (JsonObject m : s.coll("member")) if (str(m, "groupChatId").equals(groupChatId)) out.add(m.get("userId").getAsLong());
        return out;
    }

    /** The group chat of a post (a meet-up's group), made on first use with the post's author as owner. */
    static JsonObject ofPublish(Store s, String publishId) {
        for (JsonObject x : s.coll("group")) if (publishId.equals(str(x, "publishId"))) return x;
        JsonObject p = s.find("publish", Api.num(publishId, -1));
        if (p == null || !p.has("userId")) return null;
        JsonObject owner = s.chatUserOf(s.find("user", p.get("userId").getAsLong()));
        JsonObject g = new JsonObject();
        g.addProperty("title", str(p, "title").isEmpty() ? str(owner, "nickname") + "的局" : str(p, "title"));
        g.addProperty("type", "BUREAU");
        g.addProperty("publishId", publishId);
        g.add("ownerId", owner.get("id"));
        g.addProperty("announcement", "");
        g.addProperty("portrait", "");
        s.add("group", g);
        join(s, g, owner.get("id").getAsLong());
        return g;
    }

    /** Joins the city's group chat (made on first use); answers its id. */
    static long joinLocal(Store s, JsonObject me, String city) {
        JsonObject g = null;
        for (JsonObject x : s.coll("group")) if ("LOCAL".equals(str(x, "type")) && city.equals(str(x, "city"))) g = x;
        if (g == null) {
            g = new JsonObject();
            g.addProperty("title", city + "同城群");
            g.addProperty("type", "LOCAL");
            g.addProperty("city", city);
            g.addProperty("ownerId", -1);
            g.addProperty("announcement", "");
            g.addProperty("portrait", "");
            s.add("group", g);
        }
        join(s, g, s.chatUserOf(me).get("id").getAsLong());
        return g.get("id").getAsLong();
    }
}
