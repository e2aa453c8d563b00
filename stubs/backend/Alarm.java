// Stand-in for the app's emergency-help server (africa-warn/api/), which can't be had: alarms with their events,
// helpers (who joined) and live locations, real-name authorisation, for the local replacement backend.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Api.Call;
import static backend.Api.nz;
import static backend.Api.ok;
import static backend.Store.str;

final class Alarm {
    private Alarm() {
    }

    static JsonObject run(Api a, String kind, Call c) {
        Store s = a.s;
        if (!kind.startsWith("W")) return null;
        if (c.me == null) return Api.expired();
        JsonObject r = new JsonObject();
        switch (kind) {
            case "WAUTH":
                if (c.key.equals("warn/auth")) {
                    if (!a.checkCode(c.p("phone"), c.p("vcode"))) return Api.fail(0, "验证码错误");
                    JsonObject auth = Api.fromParams(c.p);
                    auth.addProperty("authFlg", "1"); // reviewed as a news author's certification is: passed when filed
                    c.me.add("warnAuth", auth);
                }
                if (c.key.equals("warn/authInfo")) {
                    r.add("userAuth", c.me.has("warnAuth") ? c.me.get("warnAuth") : new JsonObject());
                    return ok(r);
                }
                r.addProperty("authFlg", c.me.has("warnAuth") ? str(c.me.getAsJsonObject("warnAuth"), "authFlg") : "-1"); // -1 none, 0 under review, 1 passed, 2 failed
                return ok(r);
            case "WDICT": {
                JsonObject all = s.reference.getAsJsonObject("warn/dictionary");
                JsonElement l = all == null ? null : all.get(c.p("code"));
                r.add("dictionarys", l == null ? new JsonArray() : l.deepCopy());
                return ok(r);
            }
            case "WADD": {
                JsonObject w = Api.fromParams(c.p);
                w.addProperty("userId", c.myId());
                w.addProperty("status", 0);
                if (!w.has("level")) w.addProperty("level", 1);
                if (!w.has("type")) w.addProperty("type", 1); // a user's help request (WarnBean.type)
                w.addProperty("city", str(c.me, "city"));
                s.add("warn", w);
                w.add("warnId", w.get("id"));
                s.setRel("join", c.me, "warn:" + str(w, "id"), true);
                location(c);
                r.addProperty("warnId", str(w, "id"));
                return ok(r);
            }
            case "WFLAG": {
                JsonObject w = myActive(s, c.myId());
                if (w != null) r.addProperty("warnId", w.get("id").getAsInt());
                return ok(r);
            }
            case "WHOME": {
                JsonObject w = null;
                for (JsonObject x : s.coll("warn")) if ("0".equals(str(x, "status"))) { w = x; break; }
                if (w != null) r.add("warnInfo", warn(a, w, c));
                return ok(r);
            }
            case "WLIST": {
                JsonArray l = new JsonArray();
                for (JsonObject x : s.coll("warn")) l.add(warn(a, x, c));
                r.add("warnList", l);
                r.add("warns", l);
                return ok(r);
            }
            case "WCITY": { // the running alarms within CITY_KM of the position sent
                JsonArray l = new JsonArray();
                double[] here = at(Api.fromParams(c.p), c.me);
                for (JsonObject x : s.coll("warn"))
                    if ("0".equals(str(x, "status")) && km(here, at(x, null)) <= CITY_KM)
                        l.add(around(s, s.find("user", x.get("userId").getAsLong()), x, here, c.base));
                r.add("cityArounds", l);
                return ok(r);
            }
            case "WLOC":
                location(c);
                return ok(null);
            default:
                break;
        }
        JsonObject w = s.find("warn", Api.num(c.p("warnId"), -1));
        if (w == null && nz(c.p.get("chatId"))) for (JsonObject x : s.coll("warn")) if (c.p.get("chatId").equals(str(x, "chatId"))) w = x; // nearbyChat names the bound chat
        if (w == null) return Api.notFound();
        String target = "warn:" + str(w, "id");
        switch (kind) {
            case "WINFO":
                r.add("warnInfo", warn(a, w, c));
                return ok(r);
            case "WSET":
                for (Map.Entry<String, JsonElement> e : Api.fromParams(c.p).entrySet())
                    if (!e.getKey().equals("warnId")) w.add(e.getKey(), e.getValue());
                if (c.key.endsWith("warnOver")) w.addProperty("status", 1);
                return ok(null);
            case "WJOIN": { // a helper is also a member of the alarm's group chat while joined
                boolean in = !c.key.endsWith("exitWarn");
                s.setRel("join", c.me, target, in);
                location(c);
                JsonObject g = s.find("group", Api.num(str(w, "chatId"), -1));
                long chatUser = s.chatUserOf(c.me).get("id").getAsLong();
                if (g != null && in) Chat.join(s, g, chatUser);
                if (g != null && !in) s.coll("member").remove(Chat.member(s, g, chatUser));
                return ok(null);
            }
            case "WEVENT": {
                JsonObject e = Api.fromParams(c.p);
                e.addProperty("userId", c.myId());
                e.addProperty("userName", str(c.me, "userName"));
                e.addProperty("avatar", str(c.me, "portrait"));
                if (!c.key.endsWith("warnSupply")) s.add("warnEvent", e);
                else {
                    if (nz(c.p.get("content"))) w.addProperty("content", c.p.get("content"));
                    if (nz(c.p.get("picVideo"))) w.addProperty("picVideo", c.p.get("picVideo"));
                    if (nz(c.p.get("eventLevel"))) w.addProperty("level", c.p.get("eventLevel"));
                }
                return ok(null);
            }
            case "WEVENTS": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject e : s.coll("warnEvent")) if (str(e, "warnId").equals(str(w, "id"))) l.add(e);
                r.add("events", Store.arr(l));
                return ok(r);
            }
            case "WAROUND": { // the owner first (the map's centre), then the helpers; distance: the nearest helper's, in km
                JsonArray l = new JsonArray();
                double[] here = at(c.me, w);
                Double nearest = null;
                String owner = str(w, "userId");
                List<JsonObject> people = s.relUsers("join", target);
                people.sort((x, y) -> Boolean.compare(!owner.equals(str(x, "id")), !owner.equals(str(y, "id"))));
                for (JsonObject u : people) {
                    l.add(around(s, u, w, here, c.base));
                    double d = km(here, at(u, w));
                    if (u != c.me && !owner.equals(str(u, "id")) && (nearest == null || d < nearest)) nearest = d;
                }
                r.add("userList", l);
                if (nearest != null) r.addProperty("distance", nearest);
                return ok(r);
            }
            case "WCHAT": {
                if (c.key.endsWith("bindChat")) {
                    w.addProperty("chatId", c.p("chatId"));
                    return ok(null);
                }
                JsonArray l = new JsonArray();
                for (JsonObject u : s.relUsers("join", target)) l.add(around(s, u, w, at(c.me, w), c.base));
                r.add("userList", l);
                if (c.key.endsWith("infoChat")) {
                    JsonObject g = s.find("group", Api.num(str(w, "chatId"), -1));
                    JsonArray chats = new JsonArray();
                    if (g != null) chats.add(Chat.group(s, g, s.chatUserOf(c.me)));
                    r.add("chatList", chats);
                }
                return ok(r);
            }
            default:
                return null;
        }
    }

    static void location(Call c) {
        if (nz(c.p.get("latitude"))) c.me.addProperty("latitude", c.p.get("latitude"));
        if (nz(c.p.get("longitude"))) c.me.addProperty("longitude", c.p.get("longitude"));
    }

    static JsonObject myActive(Store s, long userId) {
        for (JsonObject x : s.coll("warn"))
            if (x.get("userId").getAsLong() == userId && "0".equals(str(x, "status"))) return x;
        return null;
    }

    static JsonObject warn(Api a, JsonObject w, Call c) {
        JsonObject v = w.deepCopy(), viewer = c.me;
        JsonObject owner = a.s.find("user", w.get("userId").getAsLong());
        v.add("warnId", w.get("id"));
        v.addProperty("userName", str(owner, "userName"));
        v.addProperty("avatar", portrait(a.s, owner, c.base));
        v.addProperty("visittoken", str(owner, "visittoken"));
        v.addProperty("userType", viewer != null && viewer == owner ? 1 : a.s.has("join", viewer, "warn:" + str(w, "id")) ? 2 : 3); // 3: not joined (join dialog)
        v.addProperty("num", a.s.count("join", "warn:" + str(w, "id")));
        v.addProperty("pastTime", System.currentTimeMillis() - w.get("addTime").getAsLong()); // ms, as the clock counts
        v.addProperty("distance", round(km(at(viewer, w), at(w, null))));
        if (!v.has("type")) v.addProperty("type", "1"); // "1": a user's help request (WarnBean.type)
        if (!v.has("title")) v.addProperty("title", "求助"); // the alarm list shows "<distance>km|<title>"
        return v;
    }

    /** A person on the alarm map (AroundMsgBean / PersonBean), with the distance from a position in km. */
    static JsonObject around(Store s, JsonObject u, JsonObject w, double[] from, String base) {
        JsonObject v = new JsonObject();
        if (u == null) return v;
        v.add("id", u.get("id"));
        v.addProperty("visittoken", str(u, "visittoken"));
        v.addProperty("nickName", str(u, "userName"));
        v.addProperty("avatar", portrait(s, u, base));
        v.addProperty("phone", str(u, "mobile"));
        v.addProperty("latitude", nz(str(u, "latitude")) ? str(u, "latitude") : str(w, "latitude"));
        v.addProperty("longitude", nz(str(u, "longitude")) ? str(u, "longitude") : str(w, "longitude"));
        v.add("warnId", w.get("id"));
        v.addProperty("userType", str(w, "userId").equals(str(u, "id")) ? 1 : 2);
        v.addProperty("type", str(w, "type"));
        v.addProperty("distance", round(km(from, at(u, w))));
        return v;
    }

    /** How far the city map reaches. */
    static final double CITY_KM = 50;
    static final String DEFAULT_PORTRAIT = "zaiuk/default-portrait.png";

    /** A position's latitude and longitude, else the fallback's (null: none). */
    static double[] at(JsonObject o, JsonObject fallback) {
        if (nz(str(o, "latitude")) && nz(str(o, "longitude")))
            return new double[]{Double.parseDouble(str(o, "latitude")), Double.parseDouble(str(o, "longitude"))};
        return fallback == null ? null : at(fallback, null);
    }

    /** Kilometres between two positions (haversine); unknown positions are infinitely far. */
    static double km(double[] p, double[] q) {
        if (p == null || q == null) return Double.POSITIVE_INFINITY;
        double dLa = Math.toRadians(q[0] - p[0]), dLo = Math.toRadians(q[1] - p[1]);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(Math.toRadians(p[0])) * Math.cos(Math.toRadians(q[0])) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static String round(double km) {
        return Double.isInfinite(km) ? "" : String.format(java.util.Locale.ROOT, "%.2f", km);
    }

    /** A user's portrait, or the object store's default one (a grey disc) for a user who has none. */
    static String portrait(Store s, JsonObject u, String base) {
        if (nz(str(u, "portrait"))) return str(u, "portrait");
        if (!s.objects.containsKey(DEFAULT_PORTRAIT)) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) if (Math.hypot(x - 31.5, y - 31.5) < 32) img.setRGB(x, y, 0xFFBDBDBD);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            s.objects.put(DEFAULT_PORTRAIT, out.toByteArray());
        }
        return base + "/" + DEFAULT_PORTRAIT;
    }
}
