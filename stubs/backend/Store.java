// Stand-in for the app's servers (main, chat, alarm and news APIs), which can't be had: the in-memory store
// behind the local replacement backend. Records are JSON objects kept per collection; what one call writes,
// the next call reads.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {
    final Map<String, List<JsonObject>> data = new LinkedHashMap<>();
    /** account (mobile, e-mail) -> last code sent to it */
    final Map<String, String> codes = new HashMap<>();
    /** chat user id -> pushes kept for a user who had no bound socket */
    final Map<Long, List<JsonObject>> pushes = new HashMap<>();
    /** OSS objects: "bucket/key" -> bytes */
    final Map<String, byte[]> objects = new HashMap<>();
    final JsonObject reference;
    private long seq = 1000;

    Store() {
        JsonObject ref = new JsonObject();
        try (InputStream in = Store.class.getResourceAsStream("reference.json")) {
            InputStream src = in != null ? in : new java.io.FileInputStream("stubs/backend/reference.json");
            ref = JsonParser.parseReader(new InputStreamReader(src, StandardCharsets.UTF_8)).getAsJsonObject();
            src.close();
        } catch (Exception e) {
            System.err.println("[backend] reference.json not found: " + e);
        }
        reference = ref;
    }

    synchronized long nextId() {
        return ++seq;
    }

    List<JsonObject> coll(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String coll, long id) {
        for (JsonObject o : coll(coll)) if (o.has("id") && o.get("id").getAsLong() == id) return o;
        return null;
    }

    JsonObject add(String coll, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId());
        if (!o.has("addTime")) o.addProperty("addTime", System.currentTimeMillis());
        coll(coll).add(0, o);
        return o;
    }

    // ---- users ----

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject u : coll("user"))
            if (token.equals(str(u, "visittoken")) || token.equals(str(u, "accesstoken"))) return u;
        return null;
    }

    JsonObject userBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : coll("user")) if (value.equals(str(u, field))) return u;
        return null;
    }

    JsonObject newUser(String mobile, String countryCode) {
        JsonObject u = new JsonObject();
        long id = nextId();
        u.addProperty("id", id);
        u.addProperty("visittoken", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("accesstoken", UUID.randomUUID().toString().replace("-", ""));
        if (mobile != null) u.addProperty("mobile", mobile);
        if (countryCode != null) u.addProperty("countryCode", countryCode);
        u.addProperty("userName", "user" + id);
        u.addProperty("portrait", "");
        u.addProperty("sex", "");
        u.addProperty("introduction", "");
        u.addProperty("auth", 0);
        u.addProperty("appAdmin", 0);
        u.addProperty("level", 1);
        u.addProperty("points", 0);
        u.addProperty("inviteCode", Long.toString(id, 36).toUpperCase());
        for (String s : new String[]{"switchPrivateMsg", "switchGroupMsg", "switchComment", "switchLike", "switchAttention"})
            u.addProperty(s, 1);
        return add("user", u);
    }

    /** What other users (and the owner) see of a user. */
    JsonObject userView(JsonObject u, JsonObject viewer) {
        if (u == null) return null;
        JsonObject v = u.deepCopy();
        v.remove("password");
        boolean self = viewer != null && viewer.get("id").equals(u.get("id"));
        if (!self) for (String k : new String[]{"accesstoken", "mobile", "email", "warnAuth"}) v.remove(k);
        String target = "user:" + u.get("id").getAsLong();
        v.addProperty("name", str(u, "userName"));
        v.addProperty("nickname", str(u, "userName"));
        v.addProperty("nickName", str(u, "userName"));
        v.addProperty("avatar", str(u, "portrait"));
        v.addProperty("gender", str(u, "sex"));
        v.addProperty("areaCode", str(u, "countryCode"));
        v.addProperty("fansNum", count("follow", target));
        v.addProperty("attentionNum", countBy("follow", u.get("id").getAsLong()));
        long id = u.get("id").getAsLong();
        int likes = 0;
        for (JsonObject p : coll("publish"))
            if (p.has("userId") && p.get("userId").getAsLong() == id)
                likes += count("like", "publish:" + p.get("id")) + count("collection", "publish:" + p.get("id"));
        v.addProperty("publishNum", countOwned("publish", id));
        v.addProperty("noteNum", countOwned("publish", id));
        v.addProperty("questionNum", countOwned("question", id));
        v.addProperty("secondHandNum", countOwned("market", id));
        v.addProperty("likeAndCollectionNum", likes);
        v.addProperty("grade", "Lv" + str(u, "level"));
        v.addProperty("isAttention", viewer != null && has("follow", viewer, target) ? 1 : 0);
        v.addProperty("isBlacked", viewer != null && has("black", viewer, target) ? 1 : 0);
        v.addProperty("isSelf", self ? 1 : 0);
        return v;
    }

    // ---- relations (like, collection, follow, black, dislike, join, ...) ----

    boolean has(String kind, JsonObject user, String target) {
        if (user == null) return false;
        long uid = user.get("id").getAsLong();
        for (JsonObject r : coll("rel"))
            if (kind.equals(str(r, "kind")) && uid == r.get("userId").getAsLong() && target.equals(str(r, "target")))
                return true;
        return false;
    }

    /** Sets (on = true), clears (false) or flips (null) a relation; answers whether it now holds. */
    boolean setRel(String kind, JsonObject user, String target, Boolean on) {
        boolean now = has(kind, user, target);
        boolean want = on == null ? !now : on;
        if (want == now) return now;
        long uid = user.get("id").getAsLong();
        if (want) {
            JsonObject r = new JsonObject();
            r.addProperty("kind", kind);
            r.addProperty("userId", uid);
            r.addProperty("target", target);
            add("rel", r);
        } else {
            coll("rel").removeIf(r -> kind.equals(str(r, "kind")) && uid == r.get("userId").getAsLong()
                    && target.equals(str(r, "target")));
        }
        return want;
    }

    int count(String kind, String target) {
        int n = 0;
        for (JsonObject r : coll("rel")) if (kind.equals(str(r, "kind")) && target.equals(str(r, "target"))) n++;
        return n;
    }

    int countBy(String kind, long userId) {
        int n = 0;
        for (JsonObject r : coll("rel")) if (kind.equals(str(r, "kind")) && userId == r.get("userId").getAsLong()) n++;
        return n;
    }

    int countOwned(String coll, long userId) {
        int n = 0;
        for (JsonObject o : coll(coll)) if (o.has("userId") && o.get("userId").getAsLong() == userId) n++;
        return n;
    }

    /** Users holding a relation to a target, or targets a user holds (as "coll:id" strings). */
    List<JsonObject> relUsers(String kind, String target) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : coll("rel"))
            if (kind.equals(str(r, "kind")) && target.equals(str(r, "target"))) {
                JsonObject u = find("user", r.get("userId").getAsLong());
                if (u != null) out.add(u);
            }
        return out;
    }

    List<String> relTargets(String kind, long userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : coll("rel"))
            if (kind.equals(str(r, "kind")) && userId == r.get("userId").getAsLong()) out.add(str(r, "target"));
        return out;
    }

    JsonObject byTarget(String target) {
        int i = target.lastIndexOf(':');
        return find(target.substring(0, i), Long.parseLong(target.substring(i + 1)));
    }

    // ---- chat users (the chat service's own ids, one per app user, keyed by thirdId = visittoken) ----

    JsonObject chatUser(String thirdId, JsonObject fields) {
        for (JsonObject c : coll("chatUser")) if (thirdId.equals(str(c, "thirdId"))) return c;
        JsonObject c = new JsonObject();
        c.addProperty("thirdId", thirdId);
        c.addProperty("userType", "USER");
        JsonObject u = userByToken(thirdId);
        c.addProperty("nickname", u != null ? str(u, "userName") : "");
        c.addProperty("avatar", u != null ? str(u, "portrait") : "");
        c.addProperty("auth", 0);
        if (fields != null) for (Map.Entry<String, JsonElement> e : fields.entrySet()) c.add(e.getKey(), e.getValue());
        add("chatUser", c);
        if (u != null) u.addProperty("chatUserId", c.get("id").getAsLong());
        return c;
    }

    JsonObject chatUserOf(JsonObject user) {
        return user == null ? null : chatUser(str(user, "visittoken"), null);
    }

    void push(long chatUserId, JsonObject payload) {
        pushes.computeIfAbsent(chatUserId, k -> new ArrayList<>()).add(payload);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }
}
