// Stand-in for the app's servers, which can't be had: the handlers of the local replacement backend, one per kind
// of operation in Routes.TABLE (generic: PAGE, LIST, GET, ADD, SET, DEL, REL, USERS, ME, USER, REF, OK; special:
// sign-in, codes, uploads, geocoding, chat, alarms, news authors).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Api.Call;
import static backend.Api.expired;
import static backend.Api.fail;
import static backend.Api.nz;
import static backend.Api.ok;
import static backend.Store.str;

/**
 * Answers one backend operation per kind from the in-memory Store. run switches on the kind
 * string, reads the route's options (c.o) and the request's params (c.p), and reads or changes the
 * store's collections. It returns Api's success, failure or expired envelope, or for a few kinds a
 * raw object. The static helpers shape records into views and paged lists, record relations,
 * comments, coupons, points and sign-ins, and match filters. Kinds the switch doesn't name go to
 * Chat.run and then Alarm.run, and fail with "no handler" when both give null.
 */
final class Kinds {
    private Kinds() {
    }

    static JsonObject run(Api a, String kind, Call c) {
        Store s = a.s;
        switch (kind) {
            case "PAGE": {
                JsonObject pg = Api.pageOf(views(a, c, a.select(c)), c);
                JsonObject result = new JsonObject();
                result.addProperty("haveMore", pg.get("haveMore").getAsInt());
                result.addProperty("otherFlg", 0);
                if (c.o.containsKey("k")) result.add(c.o.get("k"), pg.get("records")); // PublishListBean reads the list from result
                return Api.env(1, "success", result, pg);
            }
            case "LIST":
                if (c.o.containsKey("asPage")) return ok(Api.pageOf(views(a, c, a.select(c)), c));
                return ok(listResult(c, views(a, c, a.select(c))));
            case "LIKERS": {
                String on = c.o.getOrDefault("on", c.key.substring(0, c.key.indexOf('/')));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject u : s.relUsers("like", on + ":" + c.id())) out.add(s.userView(u, c.me));
                if (c.o.containsKey("k")) return ok(listResult(c, out));
                return Api.env(1, "success", new JsonObject(), Api.pageOf(out, c));
            }
            case "MY": {
                if (c.me == null) return expired();
                JsonObject r = new JsonObject();
                for (JsonObject x : s.coll(c.coll))
                    if (x.has("userId") && x.get("userId").getAsLong() == c.myId()) {
                        r.add(c.o.get("k"), view(a, c, x));
                        break;
                    }
                return ok(r);
            }
            case "QR": {
                if (c.me == null) return expired();
                if (c.key.endsWith("judgeQRCode")) // a card's code holds while its owner has not reset it
                    return s.userBy("qrCode", c.p("url")) != null ? ok(null) : fail(0, "二维码已失效");
                JsonObject r = new JsonObject();
                // The card's code is the link the app's scanner opens (qrCode/toMyInfo?visittoken=..); a reset makes a new one.
                if (c.key.contains("reset") || !c.me.has("qrCode"))
                    c.me.addProperty("qrCode", c.base + "/africa/api/qrCode/toMyInfo?visittoken=" + str(c.me, "visittoken") + "&v=" + s.nextId());
                String png = "qr/" + str(c.me, "id") + "-" + s.nextId() + ".png";
                s.objects.put(png, qrPng(str(c.me, "qrCode")));
                r.addProperty("qrCodeUrl", c.base + "/" + png);
                r.addProperty("shareUrl", c.base + "/share/user/" + str(c.me, "id"));
                return ok(r);
            }
            case "READ":
                if (c.me == null) return expired();
                for (JsonObject n : s.coll("notice")) if (n.get("toUserId").getAsLong() == c.myId()) n.addProperty("read", 1);
                return ok(null);
            case "MSGHOME": {
                if (c.me == null) return expired();
                JsonObject r = new JsonObject();
                String[][] groups = {{"likeMessage", "like", "collection"}, {"comMessage", "comment"}, {"atMessage", "at"},
                        {"sysMessage", "system", "follow"}, {"publishMessage", "publish"}};
                for (String[] g : groups) {
                    JsonObject m = new JsonObject();
                    int unread = 0;
                    for (JsonObject n : s.coll("notice")) {
                        if (n.get("toUserId").getAsLong() != c.myId() || !java.util.Arrays.asList(g).contains(str(n, "kind"))) continue;
                        if (!m.has("content")) {
                            m.addProperty("content", str(n, "content"));
                            m.add("addTime", n.get("addTime"));
                        }
                        if ("0".equals(str(n, "read"))) unread++;
                    }
                    m.addProperty("num", unread);
                    m.addProperty("unreadNum", unread);
                    m.addProperty("haveNew", unread > 0 ? 1 : 0);
                    r.add(g[0], m);
                }
                r.add("chatUsers", new JsonArray());
                return ok(r);
            }
            case "GET": {
                JsonObject rec = s.find(c.coll, Api.num(c.id(), -1));
                if (rec == null) return Api.notFound();
                rec.addProperty("lookNum", Api.num(str(rec, "lookNum"), 0) + 1);
                return ok(wrap(c, view(a, c, rec)));
            }
            case "ADD":
                return add(a, c);
            case "SET": {
                JsonObject rec = s.find(c.coll, Api.num(c.id(), -1));
                if (rec == null) return Api.notFound();
                JsonObject in = Api.fromParams(c.p);
                if (c.o.containsKey("as")) // as=param:field, the field a param sets (shelfFlg's type is the shelf state)
                    for (String kv : c.o.get("as").split(",")) if (in.has(kv.split(":")[0])) in.add(kv.split(":")[1], in.remove(kv.split(":")[0]));
                for (Map.Entry<String, JsonElement> e : in.entrySet())
                    if (!e.getKey().equals("id")) rec.add(e.getKey(), e.getValue());
                put(c, rec);
                return ok(c.o.containsKey("nil") ? null : wrap(c, view(a, c, rec)));
            }
            case "DEL": {
                JsonObject rec = s.find(c.coll, Api.num(c.id(), -1));
                if (rec == null) return Api.notFound();
                s.coll(c.coll).remove(rec);
                String target = c.coll + ":" + str(rec, "id");
                s.coll("rel").removeIf(r -> target.equals(str(r, "target")));
                return ok(null);
            }
            case "REL":
                return rel(a, c);
            case "CLASSIFY": { // the top categories, or with pid the sub-categories of one
                JsonObject all = s.reference.getAsJsonObject("classify").deepCopy();
                if (Api.num(c.p.get("pid"), 0) == 0) return ok(all);
                JsonArray children = new JsonArray();
                for (JsonElement e : all.getAsJsonArray("classify"))
                    if (str(e.getAsJsonObject(), "id").equals(c.p("pid")) && e.getAsJsonObject().has("children"))
                        children = e.getAsJsonObject().getAsJsonArray("children");
                JsonObject r = new JsonObject();
                r.add("classify", children);
                return ok(r);
            }
            case "HOMEINFO": { // a city's home: the caller's posts and meet-ups there, and the city's meet-ups ("非洲" = every city)
                JsonObject r = s.reference.getAsJsonObject("homeInfo").deepCopy();
                String city = c.p("city");
                int posts = 0, mine = 0;
                JsonArray bureaus = new JsonArray();
                for (JsonObject p : s.coll("publish")) {
                    if ("1".equals(str(p, "draft")) || (nz(city) && !"非洲".equals(city) && !city.equals(str(p, "city")))) continue;
                    boolean own = str(p, "userId").equals(str(c.me, "id"));
                    if (!"3".equals(str(p, "type"))) {
                        if (own) posts++;
                        continue;
                    }
                    if (own || s.has("join", c.me, "publish:" + str(p, "id"))) mine++;
                    bureaus.add(a.view("publish", p, c.me));
                }
                r.addProperty("publishNum", posts);
                r.addProperty("bureauNum", mine);
                r.add("hotBureau", bureaus);
                return ok(r);
            }
            case "LABELCOUNT": { // a topic page's counters: the posts carrying the label and how often they were viewed
                int posts = 0, views = 0;
                for (JsonObject p : s.coll("publish"))
                    if (c.p("label").equals(str(p, "label")) && !"1".equals(str(p, "draft"))) {
                        posts++;
                        views += Api.num(str(p, "lookNum"), 0);
                    }
                JsonObject r = new JsonObject();
                r.addProperty("publishNum", posts);
                r.addProperty("pvNum", views);
                return ok(r);
            }
            case "UNJOIN": { // a meet-up's owner removes members (visittoken, or visittokens a,b) from it and from its group chat
                if (c.me == null) return expired();
                for (String t : (c.p.containsKey("visittokens") ? c.p("visittokens") : c.p("visittoken")).split(",")) {
                    JsonObject u = s.userByToken(t.trim());
                    if (u == null) return Api.notFound();
                    s.setRel("join", u, "publish:" + c.id(), false);
                    JsonObject g = Chat.ofPublish(s, c.id());
                    if (g != null) s.coll("member").remove(Chat.member(s, g, s.chatUserOf(u).get("id").getAsLong()));
                }
                return ok(null);
            }
            case "USERS": {
                JsonObject owner = nz(c.p.get("visittoken")) ? s.userByToken(c.p.get("visittoken")) : c.me;
                if (owner == null) return expired();
                String kindName = c.o.get("coll");
                List<JsonObject> users = new ArrayList<>();
                if ("in".equals(c.o.get("dir"))) users.addAll(s.relUsers(kindName, "user:" + str(owner, "id")));
                else for (String t : s.relTargets(kindName, owner.get("id").getAsLong())) if (s.byTarget(t) != null) users.add(s.byTarget(t));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject u : users) out.add(s.userView(u, c.me));
                return ok(listResult(c, out));
            }
            case "NEAR": {
                List<JsonObject> out = new ArrayList<>();
                String la = nz(c.p.get("latitude")) ? c.p.get("latitude") : str(c.me, "latitude"), lo = nz(c.p.get("longitude")) ? c.p.get("longitude") : str(c.me, "longitude");
                boolean placed = c.o.containsKey("placed"); // people nearby: those who shared a position, nearest first
                for (JsonObject u : s.coll("user")) if (u != c.me && (!placed || nz(str(u, "latitude")) && nz(str(u, "longitude")))) {
                    JsonObject v = s.userView(u, c.me);
                    v.addProperty("distance", metres(la, lo, str(u, "latitude"), str(u, "longitude")));
                    out.add(v);
                }
                if (placed) out.sort(java.util.Comparator.comparingLong(v -> Long.parseLong(str(v, "distance"))));
                return ok(listResult(c, out));
            }
            case "ME": {
                if (c.me == null) return expired();
                for (Map.Entry<String, JsonElement> e : Api.fromParams(c.p).entrySet()) c.me.add(e.getKey(), e.getValue());
                if (c.me.has("introduce")) c.me.add("introduction", c.me.remove("introduce")); // setting/introduceEdit's name for it
                if (c.o.containsKey("void")) return ok(null);
                if (c.o.containsKey("k")) return ok(wrap(c, s.userView(c.me, c.me)));
                return ok(userResult(s, c.me, c.me));
            }
            case "USER": {
                JsonObject u = nz(c.p.get("visittoken")) ? s.userByToken(c.p.get("visittoken")) : c.me;
                if (u == null) return Api.notFound();
                JsonObject r = userResult(s, u, c.me);
                String state = ""; // UserInfoBean: "" = never applied, else the application's state (0 in review, 1 passed, 2 refused)
                for (JsonObject x : s.coll("seller")) if (str(x, "userId").equals(str(u, "id"))) state = nz(str(x, "state")) ? str(x, "state") : "0";
                r.getAsJsonObject("user").addProperty("sellerState", state);
                return ok(r);
            }
            case "REF": {
                JsonElement e = s.reference.get(c.coll == null ? c.key : c.coll);
                if (e != null && c.o.containsKey("by")) // by=param: the entry the param names, else the "*" entry
                    e = e.getAsJsonObject().has(c.p(c.o.get("by"))) ? e.getAsJsonObject().get(c.p(c.o.get("by"))) : e.getAsJsonObject().get("*");
                e = e == null ? new JsonObject() : e.deepCopy();
                if (c.o.containsKey("u")) e.getAsJsonObject().add("user", s.userView(s.userByToken(c.p("visittoken")), c.me)); // the greeted user
                return ok(e);
            }
            case "OK":
                return ok(null);
            case "PUSHID":
                // The device's push client id, kept on the signed-in user (pushes go to it); log-out clears it.
                if (c.me != null && c.key.contains("clear")) c.me.remove("deviceToken");
                else if (c.me != null) c.me.addProperty("deviceToken", c.p("device_token"));
                return ok(null);
            case "MAILFLAG": // isBundEmail: "1" while the user has no e-mail, no result once one is bound
                if (c.me == null) return expired();
                return ok(nz(str(c.me, "email")) ? null : new com.google.gson.JsonPrimitive("1"));
            case "BUMP": { // inc=field: one more (a share of the record)
                JsonObject rec = s.find(c.coll, Api.num(c.id(), -1));
                if (rec == null) return Api.notFound();
                rec.addProperty(c.o.get("inc"), Api.num(str(rec, c.o.get("inc")), 0) + 1);
                return ok(null);
            }
            case "POINTS": { // integral/increasePoints: the points the operator gives for the action (type)
                if (c.me == null) return expired();
                JsonObject rule = s.reference.getAsJsonObject("integral/increase").getAsJsonObject(c.p("type"));
                if (rule == null) return fail(0, "未知的积分类型");
                earn(s, c.me, rule.get("name").getAsString(), rule.get("integral").getAsInt());
                return ok(null);
            }
            case "LEVEL": { // user/pointUp: the level the user's points reach (integral/rules); "up" when it rose
                if (c.me == null) return expired();
                int level = 0, points = Api.num(str(c.me, "points"), 0);
                JsonArray rules = s.reference.getAsJsonObject("integral/rules").getAsJsonArray("rules");
                for (int i = 0; i < rules.size(); i++) if (points >= rules.get(i).getAsJsonObject().get("point").getAsInt()) level = i + 1;
                JsonObject r = new JsonObject();
                if (level > Api.num(str(c.me, "level"), 1)) {
                    c.me.addProperty("level", level);
                    r.add("up", rules.get(level - 1));
                }
                return ok(r);
            }
            case "MYCOMMENTS": {
                // My comments on one kind (on=): each post with my comment under "comment", or (k=) my comment with its target under k.
                if (c.me == null) return expired();
                String on = c.o.get("on");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject cm : s.coll("comment")) {
                    JsonObject rec = str(cm, "target").startsWith(on + ":") ? s.byTarget(str(cm, "target")) : null;
                    if (rec == null || !str(cm, "userId").equals(str(c.me, "id"))) continue;
                    JsonObject cv = a.view("comment", cm, c.me), rv = a.view(on, rec, c.me);
                    if (c.o.containsKey("k")) cv.add(c.o.get("k"), rv);
                    else rv.add("comment", cv);
                    out.add(c.o.containsKey("k") ? cv : rv);
                }
                JsonObject pg = Api.pageOf(out, c), result = new JsonObject();
                result.addProperty("haveMore", pg.get("haveMore").getAsInt());
                return Api.env(1, "success", result, pg);
            }
            case "PUSHFLAG": {
                // setting/settingEdit: type 1..5 names the push switch, value 0 = on, 1 = off (PushSettingBean).
                if (c.me == null) return expired();
                String[] flags = {"", "atFlg", "commentFlg", "chatFlg", "attentionPublishFlg", "sysFlg"};
                c.me.addProperty(flags[Api.num(c.p.get("type"), 0)], Api.num(c.p.get("value"), 0));
                return ok(wrap(c, s.userView(c.me, c.me)));
            }
            case "COUNT":
                return counts(s, c);
            case "LOGIN": {
                String acc = nz(c.p.get("account")) ? c.p.get("account") : c.p("email");
                JsonObject u = nz(acc) ? s.userBy("mobile", acc) : null;
                if (u == null) u = s.userBy("email", acc);
                if (u == null) return fail(0, "账号不存在");
                if (!c.p("password").equals(str(u, "password"))) return fail(0, "账号或密码错误");
                return ok(userResult(s, u, u));
            }
            case "AUTO":
                return c.me == null ? expired() : ok(userResult(s, c.me, c.me));
            case "QUICK": {
                if (!a.checkCode(c.p("account"), c.p("vcode"))) return fail(0, "验证码错误");
                JsonObject u = s.userBy("mobile", c.p("account"));
                return u == null ? Api.noAccount() : ok(userResult(s, u, u));
            }
            case "REGISTER": {
                String acc = c.p("account");
                if (nz(acc) && s.userBy("mobile", acc) != null) return fail(0, "账号已注册");
                JsonObject u = s.newUser(nz(acc) ? acc : null, c.p.get("country_code"));
                for (Map.Entry<String, JsonElement> e : Api.fromParams(c.p).entrySet())
                    if (!e.getKey().equals("account") && !e.getKey().equals("accesstokens")) u.add(e.getKey(), e.getValue());
                u.addProperty("password", c.p("password"));
                if (nz(c.p.get("third_id"))) u.addProperty(thirdField(c.p("type")), c.p("third_id"));
                for (String t : c.p("accesstokens").split(",")) {
                    JsonObject f = s.userByToken(t.trim());
                    if (f != null) s.setRel("follow", u, "user:" + str(f, "id"), true);
                }
                return ok(userResult(s, u, u));
            }
            case "FORGET": {
                JsonObject u = s.userBy("mobile", c.p("account"));
                if (u == null) u = s.userBy("email", c.p("account"));
                if (u == null) return fail(0, "账号不存在");
                if (!a.checkCode(c.p("account"), c.p("vcode"))) return fail(0, "验证码错误");
                u.addProperty("password", c.p("password"));
                return ok(userResult(s, u, u));
            }
            case "THIRD": {
                JsonObject u = s.userBy(thirdField(c.p("type")), c.p("third_id"));
                return u == null ? Api.noAccount() : ok(userResult(s, u, u));
            }
            case "THIRDBIND": {
                String acc = nz(c.p.get("mobile")) ? c.p.get("mobile") : c.p("account");
                if (c.me == null && !a.checkCode(acc, c.p("vcode"))) return fail(0, "验证码错误");
                JsonObject u = c.me != null ? c.me : s.userBy("mobile", acc);
                if (u == null) return Api.noAccount(); // the app goes on to a password and auth/thirdRegister
                String field = thirdField(c.p("type"));
                if (c.key.equals("auth/cleanThirdBind")) u.remove(field);
                else u.addProperty(field, c.p("third_id"));
                return ok(c.o.containsKey("void") ? null : userResult(s, u, u));
            }
            case "PWD": {
                if (c.me == null) return expired();
                String old = nz(c.p.get("old_password")) ? c.p.get("old_password") : c.p.get("oldPassword");
                if (nz(old) && !old.equals(str(c.me, "password"))) return fail(0, "原密码错误");
                String pw = c.p.get("new_password") != null ? c.p.get("new_password") : c.p.get("password");
                if (pw == null) pw = c.p.get("newPassword");
                c.me.addProperty("password", pw);
                return ok(null);
            }
            case "MOBILE": {
                if (c.me == null) return expired();
                String acc = nz(c.p.get("mobile")) ? c.p.get("mobile") : nz(c.p.get("email")) ? c.p.get("email") : c.p("account");
                String code = nz(c.p.get("vcode")) ? c.p.get("vcode") : c.p.get("code"); // the phone screens send "code"
                if (nz(code) && !a.checkCode(nz(acc) ? acc : str(c.me, "mobile"), code)) return fail(0, "验证码错误");
                if (c.key.endsWith("newMobileBind")) {
                    c.me.addProperty("mobile", acc);
                    if (nz(c.p.get("country_code"))) c.me.addProperty("countryCode", c.p.get("country_code"));
                }
                if (c.key.endsWith("emailEdit") || c.key.endsWith("checkEmail")) c.me.addProperty("email", c.p("email"));
                return ok(null);
            }
            case "VCODE": {
                String acc = nz(c.p.get("mobile")) ? c.p.get("mobile") : nz(c.p.get("email")) ? c.p.get("email") : c.p("account");
                a.newCode(acc);
                return ok(new com.google.gson.JsonPrimitive("sent"));
            }
            case "CHECKVCODE": {
                String acc = nz(c.p.get("mobile")) ? c.p.get("mobile") : nz(c.p.get("email")) ? c.p.get("email") : c.p("account");
                return a.checkCode(acc, c.p("vcode")) ? ok(null) : fail(0, "验证码错误");
            }
            case "UPLOAD": {
                JsonObject r = new JsonObject();
                r.addProperty("fileUrl", c.base + "/" + c.p("_file"));
                if (c.me != null && c.key.equals("common/fileUpload")) c.me.addProperty("portrait", str(r, "fileUrl"));
                return ok(r);
            }
            case "GEO":
                return Geo.answer(s, c.p("latlng"));
            case "WXTOKEN": {
                // WeChat's answer, not the app's envelope; one WeChat user per sign-in code.
                JsonObject r = new JsonObject();
                // WeChat's OAuth access_token reply also carries refresh_token and scope and
                // rejects an invalid code with an errcode. Here every code succeeds, even an empty
                // one, and each field is only the code with a fixed prefix, so there is no
                // refresh_token or scope.
                r.addProperty("access_token", "at-" + c.p("code"));
                r.addProperty("openid", "wx-" + c.p("code"));
                r.addProperty("unionid", "wxu-" + c.p("code"));
                r.addProperty("expires_in", 7200);
                return r;
            }
            case "ATTEND":
                return attend(a, c);
            case "COMMENT":
                return comment(a, c);
            case "COMMENTS":
                return commentList(a, c);
            case "NOTICES": {
                if (c.me == null) return expired();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject n : s.coll("notice")) {
                    if (n.get("toUserId").getAsLong() != c.myId() || (c.o.containsKey("t") && !c.o.get("t").contains(str(n, "kind")))) continue;
                    n.addProperty("read", 1);
                    JsonObject rec = s.byTarget(str(n, "target"));
                    JsonObject v = rec != null && !str(n, "target").startsWith("user:") ? a.view(str(n, "target").split(":")[0], rec, c.me) : new JsonObject();
                    v.add("user", s.userView(s.find("user", n.get("userId").getAsLong()), c.me));
                    v.addProperty("noticeType", str(n, "kind"));
                    v.addProperty("noticeContent", str(n, "content"));
                    v.addProperty("noticeTime", str(n, "addTime"));
                    JsonObject act = new JsonObject(); // UserActionBean: who did it, when (seconds)
                    act.add("user", v.get("user"));
                    act.addProperty("userContent", str(n, "content"));
                    act.addProperty("addTime", n.get("addTime").getAsLong() / 1000);
                    v.add("userAction", act);
                    if ("comment".equals(str(n, "kind")) || "at".equals(str(n, "kind")))
                        for (JsonObject cm : a.comments(str(n, "target")))
                            if (str(cm, "userId").equals(str(n, "userId")) && str(cm, "content").equals(str(n, "content"))) {
                                v.add("comment", commentView(a, cm, c.me));
                                v.add("commentId", cm.get("id"));
                                break;
                            }
                    if ("follow".equals(str(n, "kind"))) v.addProperty("title", str(v.getAsJsonObject("user"), "userName") + "关注了你"); // SystemMessageBean
                    if (!v.has("id")) v.add("id", n.get("id"));
                    v.addProperty("time", str(n, "addTime"));
                    out.add(v);
                }
                if (c.o.containsKey("k")) return ok(listResult(c, out));
                JsonObject result = new JsonObject();
                return Api.env(1, "success", result, Api.pageOf(out, c));
            }
            default:
                JsonObject r = Chat.run(a, kind, c);
                if (r == null) r = Alarm.run(a, kind, c);
                return r != null ? r : fail(0, "no handler " + kind);
        }
    }

    /**
     * A PNG picture of the QR code of the text, as the server draws a user's card. zxing's reader misses a few
     * clean codes, so the first error-correction level whose picture it reads back is drawn.
     */
    static byte[] qrPng(String text) {
        try {
            java.awt.image.BufferedImage img = null;
            for (com.google.zxing.qrcode.decoder.ErrorCorrectionLevel level : com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.values()) {
                com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300,
                        java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.ERROR_CORRECTION, level));
                img = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                int[] pixels = img.getRGB(0, 0, 300, 300, null, 0, 300);
                try {
                    new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                            new com.google.zxing.RGBLuminanceSource(300, 300, pixels))));
                    break;
                } catch (com.google.zxing.NotFoundException missed) {
                    // drawn again at the next level
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The route's fixed values ("put=saleFlg:1,status:0") written onto a record. */
    static void put(Call c, JsonObject rec) {
        if (!c.o.containsKey("put")) return;
        for (String kv : c.o.get("put").split(",")) rec.addProperty(kv.split(":")[0], kv.split(":")[1]);
    }

    static String thirdField(String type) {
        switch (type) {
            case "1": return "qqId";
            case "2": return "wxId";
            case "3": return "sinaId";
            case "4": return "facebookId";
            default: return "insId";
        }
    }

    /** Distance in whole metres between two points (haversine, as Alarm.km), "0" when either is unknown. */
    static String metres(String la1, String lo1, String la2, String lo2) {
        if (!nz(la1) || !nz(lo1) || !nz(la2) || !nz(lo2)) return "0";
        return String.valueOf(Math.round(1000 * Alarm.km(new double[]{Double.parseDouble(la1), Double.parseDouble(lo1)},
                new double[]{Double.parseDouble(la2), Double.parseDouble(lo2)})));
    }

    static JsonObject userResult(Store s, JsonObject u, JsonObject viewer) {
        JsonObject r = new JsonObject();
        r.add("user", s.userView(u, viewer));
        return r;
    }

    static JsonObject view(Api a, Call c, JsonObject rec) {
        return "user".equals(c.coll) ? a.s.userView(rec, c.me) : a.view(c.coll, rec, c.me);
    }

    static List<JsonObject> views(Api a, Call c, List<JsonObject> recs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : recs) out.add(view(a, c, r));
        return out;
    }

    /** {k: record} when the route names a key, else the record itself. */
    static JsonElement wrap(Call c, JsonObject v) {
        if (!c.o.containsKey("k")) return v;
        JsonObject r = new JsonObject();
        r.add(c.o.get("k"), v);
        return r;
    }

    /** {k: [page of items], haveMore, total, page}; k may list several keys ("goods,motors"). */
    static JsonObject listResult(Call c, List<JsonObject> all) {
        JsonObject pg = Api.pageOf(all, c);
        JsonObject r = new JsonObject();
        for (String k : (c.o.containsKey("k") ? c.o.get("k") : "records").split(",")) r.add(k, pg.get("records"));
        r.addProperty("haveMore", pg.get("haveMore").getAsInt());
        r.addProperty("total", all.size());
        r.addProperty("page", c.page());
        return r;
    }

    static JsonObject add(Api a, Call c) {
        Store s = a.s;
        if (c.me == null && !c.o.containsKey("anon")) return expired();
        String[] code = c.o.containsKey("code") ? c.o.get("code").split(":") : null;
        if (code != null && !a.checkCode(c.p(code[0]), c.p(code[1]))) return fail(0, "验证码错误");
        JsonObject rec = Api.fromParams(c.p);
        if (c.o.containsKey("html")) { // the lists show the text, the detail page the HTML
            rec.addProperty("realContent", c.p("content"));
            rec.addProperty("content", c.p("content").replaceAll("(?s)<style.*?</style>|<[^>]*>", ""));
        }
        String editId = c.o.containsKey("id") ? c.id() : nz(c.p.get("publishId")) ? c.p.get("publishId") : c.p.get("id");
        JsonObject old = nz(editId) && !c.o.containsKey("new") ? s.find(c.coll, Api.num(editId, -1)) : null;
        if (old != null && old.has("userId") && old.get("userId").getAsLong() == c.myId() && !"1".equals(str(old, "draft"))) {
            for (Map.Entry<String, JsonElement> e : rec.entrySet()) if (!e.getKey().equals("id")) old.add(e.getKey(), e.getValue());
            rec = old;
        } else {
            rec.remove("id");
            if (old != null && "1".equals(str(old, "draft"))) s.coll(c.coll).remove(old);
            if (c.me != null) rec.addProperty("userId", c.myId());
            if (c.o.containsKey("t")) rec.addProperty("type", c.o.get("t"));
            if (c.me != null && !rec.has("city")) rec.addProperty("city", str(c.me, "city"));
            rec.addProperty("draft", c.o.containsKey("draft") ? 1 : 0);
            put(c, rec);
            s.add(c.coll, rec);
        }
        if (nz(c.p.get("publishdraftId"))) s.coll(c.coll).removeIf(r -> c.p.get("publishdraftId").equals(str(r, "id")));
        if (c.o.containsKey("k")) return ok(wrap(c, view(a, c, rec)));
        if (c.o.containsKey("void")) return ok(null);
        return ok(new com.google.gson.JsonPrimitive(str(rec, c.o.getOrDefault("ret", "id"))));
    }

    static JsonObject rel(Api a, Call c) {
        Store s = a.s;
        if (c.me == null) return expired();
        String kind = c.o.get("coll");
        String target;
        if (c.o.containsKey("u")) {
            JsonObject u = s.userByToken(c.p("visittoken"));
            if (u == null || u == c.me) return Api.notFound();
            target = "user:" + str(u, "id");
        } else {
            target = c.o.getOrDefault("on", c.key.substring(0, c.key.indexOf('/'))) + ":" + c.id();
        }
        Boolean want = null;
        String st = c.o.get("st");
        if (st != null && nz(c.p.get(st))) want = !"0".equals(c.p.get(st));
        if (c.o.containsKey("set")) want = "1".equals(c.o.get("set"));
        boolean now = s.setRel(kind, c.me, target, want);
        if ("join".equals(kind) && target.startsWith("publish:")) {
            JsonObject g = Chat.ofPublish(s, c.id());
            JsonObject cu = s.chatUserOf(c.me);
            if (g != null) g.addProperty("extend", "{\"publishId\":" + c.id() + "}"); // GroupExtendBean: the meet-up of the group
            if (g != null && now) Chat.join(s, g, cu.get("id").getAsLong());
            if (g != null && !now) s.coll("member").remove(Chat.member(s, g, cu.get("id").getAsLong()));
        }
        JsonObject rec = s.byTarget(target);
        if (now && rec != null) {
            long owner = target.startsWith("user:") ? rec.get("id").getAsLong() : rec.has("userId") ? rec.get("userId").getAsLong() : -1;
            if (owner >= 0) a.notify(owner, c.me, kind, target, "");
        }
        JsonObject r = new JsonObject();
        r.addProperty("status", now ? 1 : 0);
        r.addProperty("num", s.count(kind, target));
        // A like on a service that hands out a coupon (published with have_coupon=1) gives the liker one (userCoupon).
        if (now && "like".equals(kind) && rec != null && "1".equals(str(rec, "haveCoupon")) && !str(rec, "userId").equals(str(c.me, "id")))
            r.add("userCoupon", coupon(s, c.me, rec, target));
        return ok(r);
    }

    /** The user's coupon from a service, made on the first like: the service's coupon terms and its seller. */
    static JsonObject coupon(Store s, JsonObject user, JsonObject service, String target) {
        for (JsonObject x : s.coll("coupon"))
            if (target.equals(str(x, "from")) && str(x, "userId").equals(str(user, "id"))) return x;
        JsonObject cp = new JsonObject();
        cp.addProperty("userId", user.get("id").getAsLong());
        cp.addProperty("from", target);
        cp.addProperty("type", 0);
        for (String k : new String[]{"explain", "cost", "useTimeStart", "useTimeEnd", "getTimeStart", "getTimeEnd"}) cp.addProperty(k, str(service, k));
        cp.addProperty("sellerName", nz(str(service, "name")) ? str(service, "name") : str(service, "title"));
        cp.addProperty("sellerAddress", str(service, "address"));
        return s.add("coupon", cp);
    }

    static JsonObject comment(Api a, Call c) {
        Store s = a.s;
        if (c.me == null) return expired();
        String on = c.o.getOrDefault("on", c.key.substring(0, c.key.indexOf('/')));
        String id = c.id();
        JsonObject cm = Api.fromParams(c.p);
        cm.addProperty("target", on + ":" + id);
        cm.addProperty("userId", c.myId());
        String parent = nz(c.p.get("commentId")) ? c.p.get("commentId") : nz(c.p.get("comment_id")) ? c.p.get("comment_id") : c.p.get("parentId");
        if (nz(parent) && !parent.equals(id)) cm.addProperty("parentId", Api.num(parent, -1));
        if (nz(c.p.get("pic_url"))) cm.addProperty("picUrl", c.p.get("pic_url"));
        s.add("comment", cm);
        JsonObject rec = s.byTarget(on + ":" + id);
        if (rec != null && rec.has("userId")) a.notify(rec.get("userId").getAsLong(), c.me, "comment", on + ":" + id, c.p("content"));
        for (String t : c.p("quote_users").split(",")) // the @-mentioned users
            if (s.userByToken(t) != null) a.notify(s.userByToken(t).get("id").getAsLong(), c.me, "at", on + ":" + id, c.p("content"));
        if (c.o.containsKey("one")) return ok(wrap(c, commentView(a, cm, c.me))); // {k: the comment}
        if (c.o.containsKey("k")) {
            List<JsonObject> one = new ArrayList<>();
            one.add(commentView(a, cm, c.me));
            JsonObject r = new JsonObject();
            r.add(c.o.get("k"), Store.arr(one));
            return ok(r);
        }
        return ok(commentView(a, cm, c.me));
    }

    static JsonObject commentView(Api a, JsonObject cm, JsonObject viewer) {
        JsonObject v = a.view("comment", cm, viewer);
        JsonArray second = new JsonArray();
        for (JsonObject r : a.s.coll("comment"))
            if (r.has("parentId") && r.get("parentId").getAsLong() == cm.get("id").getAsLong()) second.add(a.view("comment", r, viewer));
        v.add("secondComments", second);
        v.add("replys", second);
        return v;
    }

    static JsonObject commentList(Api a, Call c) {
        String on = c.o.getOrDefault("on", c.key.substring(0, c.key.indexOf('/')));
        List<JsonObject> out = new ArrayList<>();
        String parent = "0".equals(c.p.get("commentId")) ? null : c.p.get("commentId"); // asked with a comment: its replies
        for (JsonObject cm : a.comments(on + ":" + c.id()))
            if (nz(parent) ? parent.equals(str(cm, "parentId")) : !cm.has("parentId")) out.add(commentView(a, cm, c.me));
        if (c.o.containsKey("k")) return ok(listResult(c, out));
        JsonObject r = new JsonObject();
        return Api.env(1, "success", r, Api.pageOf(out, c));
    }

    static JsonObject attend(Api a, Call c) {
        Store s = a.s;
        if (c.me == null) return expired();
        String today = java.time.LocalDate.now().toString();
        boolean done = false;
        int days = 0;
        StringBuilder month = new StringBuilder(); // the month's signed days, as AttendListResult reads them
        for (JsonObject r : s.coll("attend"))
            if (r.get("userId").getAsLong() == c.myId()) {
                days++;
                if (today.equals(str(r, "date"))) done = true;
                if (str(r, "date").startsWith(c.p.getOrDefault("month", today.substring(0, 7))))
                    month.append(month.length() == 0 ? "" : ",").append(str(r, "date"));
            }
        if (c.key.equals("user/attend")) {
            if (done) return fail(0, "今天已签到");
            JsonObject r = new JsonObject();
            r.addProperty("userId", c.myId());
            r.addProperty("date", today);
            r.addProperty("integral", 5);
            s.add("attend", r);
            earn(s, c.me, "签到", 5);
            done = true;
            days++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("attendFlag", done ? 1 : 0);
        r.addProperty("integral", 5);
        r.addProperty("point", 5);
        r.addProperty("days", days);
        r.addProperty("points", Api.num(str(c.me, "points"), 0));
        r.addProperty("attends", month.toString());
        return ok(r);
    }

    /** publish/filterList: the areas (ids of the city's areas, matched in the post's address) and filters (filterJson) chosen. */
    static boolean matches(Api a, Call c, JsonObject rec) {
        JsonObject areas = a.s.reference.getAsJsonObject("publish/getArea");
        List<String> names = new ArrayList<>();
        if (areas.has(c.p("city")))
            for (JsonElement e : areas.getAsJsonObject(c.p("city")).getAsJsonArray("areaList"))
                if (java.util.Arrays.asList(c.p("area").split(",")).contains(str(e.getAsJsonObject(), "areaId"))) names.add(str(e.getAsJsonObject(), "areaName"));
        if (!names.isEmpty() && names.stream().noneMatch(n -> str(rec, "address").contains(n))) return false;
        if (!nz(c.p.get("filterJson"))) return true;
        for (JsonElement chosen : com.google.gson.JsonParser.parseString(c.p("filterJson")).getAsJsonArray()) {
            JsonObject f = null; // the filter's configuration: filterKeyword is the field it reads
            for (Map.Entry<String, JsonElement> e : a.s.reference.getAsJsonObject("publish/filterData").entrySet())
                for (JsonElement x : e.getValue().getAsJsonArray()) if (str(x.getAsJsonObject(), "id").equals(str(chosen.getAsJsonObject(), "filterId"))) f = x.getAsJsonObject();
            if (f == null) continue;
            String[] value = str(chosen.getAsJsonObject(), "value").split(","), field = {str(rec, str(f, "filterKeyword"))};
            if ("CONTENT_BETWEEN".equals(str(f, "filterType"))) {
                double v = Api.num(field[0], -1);
                if (v < Api.num(value[0], 0) || (value.length > 1 && v > Api.num(value[1], Integer.MAX_VALUE))) return false;
            } else if (java.util.Arrays.stream(value).noneMatch(o -> field[0].contains(o))) return false;
        }
        return true;
    }

    /** Adds points to a user and to the points ledger (integral/flow): type 1 = earned, 2 = spent. */
    static void earn(Store s, JsonObject user, String name, int points) {
        user.addProperty("points", Api.num(str(user, "points"), 0) + points);
        JsonObject flow = new JsonObject();
        flow.addProperty("userId", user.get("id").getAsLong());
        flow.addProperty("name", name);
        flow.addProperty("integral", points);
        flow.addProperty("type", 1);
        s.add("flow", flow);
    }

    static JsonObject counts(Store s, Call c) {
        if (c.me == null) return expired();
        Map<String, Integer> n = new LinkedHashMap<>();
        for (String k : new String[]{"like", "collection", "comment", "follow", "at", "system"}) n.put(k, 0);
        for (JsonObject x : s.coll("notice"))
            if (x.get("toUserId").getAsLong() == c.myId() && "0".equals(str(x, "read"))) n.merge(str(x, "kind"), 1, Integer::sum);
        int chat = 0;
        JsonObject cu = s.chatUserOf(c.me);
        for (JsonObject m : s.coll("chatMsg"))
            if (str(m, "receiverUserId").equals(str(cu, "id")) && "0".equals(str(m, "read"))) chat++;
        JsonObject r = new JsonObject();
        r.addProperty("likeAndCollectionNum", n.get("like") + n.get("collection"));
        r.addProperty("commentNum", n.get("comment"));
        r.addProperty("attentionNum", n.get("follow"));
        r.addProperty("atNum", n.get("at"));
        r.addProperty("messageNum", n.get("like") + n.get("collection") + n.get("comment") + n.get("follow") + n.get("system"));
        r.addProperty("mySystemNum", n.get("system"));
        r.addProperty("chatNum", chat);
        r.addProperty("unreadNum", chat);
        r.addProperty("chatSenderNum", chat);
        if (c.o.containsKey("k")) {
            JsonObject w = new JsonObject();
            w.add(c.o.get("k"), r);
            return ok(w);
        }
        return ok(r);
    }
}
