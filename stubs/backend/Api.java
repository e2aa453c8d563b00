// Stand-in for the app's servers, which can't be had: the REST side of the local replacement backend. A table maps
// each path (after the service prefix) to a kind of operation, a collection and options; one generic handler per
// kind does the work on the Store, a few special handlers cover sign-in, codes, chat, geocoding and uploads.
// Answers use the app's envelope {"code":1,"message":..,"result":..} (+ "page" for paged lists).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static backend.Store.str;

final class Api {
    /** Params that are not record data. */
    private static final Set<String> META = new HashSet<>(Arrays.asList("sign", "access_token", "app_key", "visittoken",
            "time_stamp", "page", "size", "vcode", "password", "_file"));
    private static final String[] ID_PARAMS = {"publishId", "publish_id", "id", "goods_id", "goodsId", "sellerId", "seller_id",
            "questionId", "answerId", "newsId", "warnId", "groupChatId", "groupId", "couponId", "userCouponId", "commentId",
            "note_id", "question_id", "answer_id", "news_id", "secondcar_id", "motor_id", "park_id", "job_id", "activity_id",
            "business_id", "service_id", "otherservice_id", "houseneed_id", "houserent_id", "activityId", "businessId", "jobId",
            "parkId", "motorId", "secondCarId", "houseNeedId", "houseRentId", "otherserviceId", "noteId", "serviceId"};
    private static final int OK = 1, EXPIRED = -200, NO_ACCOUNT = 100, NOT_FOUND = 404;

    final Store s;
    ChatRelay relay;
    private final Map<String, String[]> routes = new HashMap<>();
    private final Random random = new Random();

    Api(Store s) {
        this.s = s;
        for (String line : Routes.TABLE) {
            String[] f = line.trim().split("\\s+");
            routes.put(f[0], f);
        }
    }

    boolean serves(String key) {
        return route(key) != null;
    }

    /** Exact path first, then "*" in place of the first segment (the typed families: market/like, job/comments, ...). */
    private String[] route(String key) {
        String[] r = routes.get(key);
        if (r == null && key.indexOf('/') > 0) r = routes.get("*" + key.substring(key.indexOf('/')));
        return r;
    }

    String handle(String key, Map<String, String> p, JsonObject json, String base) {
        String[] r = route(key);
        if (r == null) {
            System.out.println("[backend] not served: " + key + " " + p);
            return fail(0, "not served: " + key).toString();
        }
        Map<String, String> o = new HashMap<>();
        for (int i = 2; i < r.length; i++) {
            int eq = r[i].indexOf('=');
            o.put(eq < 0 ? (i == 2 ? "coll" : r[i]) : r[i].substring(0, eq), eq < 0 ? r[i] : r[i].substring(eq + 1));
        }
        // The caller is the access_token's user; visittoken names the caller only where it does not name a target user.
        boolean target = r[1].startsWith("USER") || o.containsKey("u") || o.containsKey("of");
        String token = nz(p.get("access_token")) ? p.get("access_token") : target ? null : p.get("visittoken");
        JsonObject me = s.userByToken(token);
        if (nz(token) && me == null && !key.startsWith("auth/") && !r[1].equals("GEO"))
            return env(EXPIRED, "登录已过期，请重新登录", null, null).toString();
        String coll = o.get("coll");
        if ("*".equals(coll)) {
            coll = key.substring(0, key.indexOf('/'));
            String[] fam = Routes.FAMILIES.getOrDefault(coll, new String[]{coll + "s", coll});
            if ("@list".equals(o.get("k"))) o.put("k", fam[0]);
            if ("@detail".equals(o.get("k"))) o.put("k", fam[1]);
        }
        Call c = new Call(key, p, o, coll, me, json, base);
        JsonObject out = Kinds.run(this, r[1], c);
        if (o.containsKey("sec")) seconds(out);
        System.out.println("[backend] " + key + " -> " + out.get("code"));
        return out.toString();
    }

    /** Times kept in milliseconds, answered in seconds (route option sec: its readers multiply by 1000). */
    static void seconds(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) seconds(x);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (f.getKey().equals("addTime") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsLong() > 99999999999L)
                f.setValue(new com.google.gson.JsonPrimitive(v.getAsLong() / 1000));
            else seconds(v);
        }
    }

    /** One request: path, params, route options, collection, caller. */
    static final class Call {
        final String key, coll, base;
        final Map<String, String> p, o;
        final JsonObject me, json;

        Call(String key, Map<String, String> p, Map<String, String> o, String coll, JsonObject me, JsonObject json, String base) {
            this.key = key;
            this.p = p;
            this.o = o;
            this.coll = coll;
            this.me = me;
            this.json = json;
            this.base = base;
        }

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int page() {
            if (num(p.get("lastId"), 0) > 0) return 1;
            return Math.max(1, num(p.get("page"), num(p.get("current"), 1)));
        }

        int size() {
            return Math.max(1, num(p.get("size"), num(p.get("pageSize"), 10)));
        }

        /** The record id this call is about: the option id=, else the first id-like param present. */
        String id() {
            if (o.containsKey("id")) {
                for (String k : o.get("id").split(",")) if (nz(p.get(k)) && !"0".equals(p.get(k))) return p.get(k);
                return "";
            }
            // Unset ids arrive as "0" (the app's param classes send every id field), so "0" names no record.
            for (String k : ID_PARAMS) if (nz(p.get(k)) && !"0".equals(p.get(k))) return p.get(k);
            return "";
        }

        long myId() {
            return me == null ? -1 : me.get("id").getAsLong();
        }
    }

    // ---- envelope ----

    static JsonObject env(int code, String message, JsonElement result, JsonObject page) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        if (result != null) e.add("result", result);
        if (page != null) e.add("page", page);
        return e;
    }

    static JsonObject ok(JsonElement result) {
        return env(OK, "success", result, null);
    }

    static JsonObject fail(int code, String message) {
        return env(code, message, null, null);
    }

    static JsonObject expired() {
        return fail(EXPIRED, "请先登录");
    }

    static JsonObject notFound() {
        return fail(NOT_FOUND, "内容不存在或已删除");
    }

    static JsonObject noAccount() {
        return fail(NO_ACCOUNT, "账号未绑定");
    }

    /** One page of a list, as BasePageBean {records,total,size,current,haveMore}. */
    static JsonObject pageOf(List<JsonObject> all, Call c) {
        int from = Math.min(all.size(), (c.page() - 1) * c.size()), to = Math.min(all.size(), from + c.size());
        JsonObject pg = new JsonObject();
        pg.add("records", Store.arr(all.subList(from, to)));
        pg.addProperty("total", all.size());
        pg.addProperty("size", c.size());
        pg.addProperty("current", c.page());
        pg.addProperty("pages", (all.size() + c.size() - 1) / c.size());
        pg.addProperty("haveMore", to < all.size() ? 1 : 0);
        pg.addProperty("otherFlg", 0);
        return pg;
    }

    // ---- records ----

    /** A record built from the request's params: snake_case keys become camelCase, JSON-looking values are parsed. */
    static JsonObject fromParams(Map<String, String> p) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (META.contains(e.getKey()) || e.getValue() == null || e.getValue().isEmpty()) continue;
            o.add(camel(e.getKey()), value(e.getValue()));
        }
        return o;
    }

    static JsonElement value(String v) {
        String t = v == null ? "" : v.trim();
        if ((t.startsWith("[") && t.endsWith("]")) || (t.startsWith("{") && t.endsWith("}"))) {
            try {
                return JsonParser.parseString(t);
            } catch (Exception ignored) {
                // not JSON: kept as text
            }
        }
        return new com.google.gson.JsonPrimitive(v == null ? "" : v);
    }

    static String camel(String k) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < k.length(); i++) {
            char ch = k.charAt(i);
            if (ch == '_' && i + 1 < k.length() && i > 0) b.append(Character.toUpperCase(k.charAt(++i)));
            else b.append(ch);
        }
        return b.toString();
    }

    /** Fields the app's beans read as lists or objects; text stored under them is turned into that shape. */
    private static final Set<String> LIST_FIELDS = new HashSet<>(Arrays.asList("labels", "users", "likeUsers", "commentList",
            "list", "commentUsers", "commentLabels", "pics", "picList"));

    /** What a viewer sees of a stored record: the owner as "user", counters and the viewer's own flags. */
    JsonObject view(String coll, JsonObject rec, JsonObject viewer) {
        JsonObject v = rec.deepCopy();
        String target = coll + ":" + str(rec, "id");
        if (rec.has("userId")) {
            JsonObject owner = s.find("user", rec.get("userId").getAsLong());
            if (owner != null) {
                v.add("user", s.userView(owner, viewer));
                v.addProperty("isSelf", viewer != null && owner == viewer ? 1 : 0);
                v.addProperty("isBlacked", s.has("black", viewer, "user:" + str(owner, "id")) ? 1 : 0);
                if (!v.has("phone")) v.addProperty("phone", str(owner, "mobile")); // the number the detail screens dial
            }
        }
        for (String f : LIST_FIELDS) {
            JsonElement e = v.get(f);
            if (e == null || e.isJsonArray()) continue;
            JsonArray a = new JsonArray();
            if (f.equals("labels") && e.isJsonPrimitive())
                for (String name : e.getAsString().split("[,，#\\s]+"))
                    if (!name.isEmpty()) {
                        JsonObject l = new JsonObject();
                        l.addProperty("name", name);
                        l.addProperty("labelName", name);
                        a.add(l);
                    }
            if (e.isJsonPrimitive()) v.addProperty(f + "S", e.getAsString());
            v.add(f, a);
        }
        if (rec.has("welfareName")) { // a job's perks, as the publish form sent their names
            JsonArray w = new JsonArray();
            for (String name : str(rec, "welfareName").split(",")) {
                JsonObject x = new JsonObject();
                x.addProperty("name", name);
                w.add(x);
            }
            v.add("welfares", w);
        }
        if (rec.has("facilitiesIds") || rec.has("furnitureIds")) { // a house's amenities, from the reference lists by id
            JsonArray m = new JsonArray();
            for (String[] kind : new String[][]{{"facilitiesIds", "house/facilities", "facilities"}, {"furnitureIds", "house/furniture", "furnitures"}})
                for (JsonElement x : s.reference.getAsJsonObject(kind[1]).getAsJsonArray(kind[2]))
                    if (Arrays.asList(str(rec, kind[0]).split(",")).contains(str(x.getAsJsonObject(), "id"))) m.add(x);
            v.add("matings", m);
        }
        v.addProperty("likeNum", s.count("like", target));
        v.addProperty("collectionNum", s.count("collection", target));
        v.addProperty("commentNum", comments(target).size());
        v.addProperty("isLike", s.has("like", viewer, target) ? 1 : 0);
        v.addProperty("isCollection", s.has("collection", viewer, target) ? 1 : 0);
        v.addProperty("joinedFlag", s.has("join", viewer, target) ? 1 : 0);
        v.addProperty("joinUser", s.count("join", target));
        if ("question".equals(coll)) { // the question screen's "all n answers", the lists' "n answers"
            long answers = s.coll("answer").stream().filter(x -> str(rec, "id").equals(str(x, "questionId"))).count();
            v.addProperty("answerCount", answers);
            v.addProperty("answerNum", answers);
        }
        if ("answer".equals(coll)) // the answer rows show addTime as it comes: the date, not the stored milliseconds
            v.addProperty("addTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(rec.get("addTime").getAsLong())));
        JsonArray likeUsers = new JsonArray();
        for (JsonObject u : s.relUsers("like", target)) likeUsers.add(s.userView(u, viewer));
        v.add("likeUsers", likeUsers);
        if ("article".equals(coll) && !v.has("coverImage")) v.addProperty("coverImage", ""); // news cards split it
        if ("article".equals(coll)) v.addProperty("shareUrl", "zaiuk://news/" + str(rec, "id")); // the long picture's QR code
        if ("publish".equals(coll) && "5".equals(str(rec, "type"))) { // a good: its price and its seller's store
            JsonObject goods = new JsonObject();
            goods.addProperty("price", str(rec, "price"));
            v.add("goods", goods);
            for (JsonObject st : s.coll("seller")) if (str(st, "userId").equals(str(rec, "userId"))) v.add("sellerAuthSample", st.deepCopy());
            if (v.has("sellerAuthSample")) v.getAsJsonObject("sellerAuthSample").addProperty("goodsNum", goodsOf(str(rec, "userId")));
        }
        if ("storePoint".equals(coll)) { // a store review: the store it is about
            JsonObject st = s.find("seller", num(str(rec, "sellerAuthId"), -1));
            if (st != null) {
                v.add("sellerAuthSample", st.deepCopy());
                v.getAsJsonObject("sellerAuthSample").addProperty("goodsNum", goodsOf(str(st, "userId")));
            }
        }
        if ("seller".equals(coll)) { // a store: its bound user, its goods and its review score
            if (v.has("user")) v.add("users", v.get("user"));
            if (!v.has("name")) v.addProperty("name", str(rec, "companyName")); // the store lists' name
            // the certification form's SellerBean: its id, the logo filed as portrait, the intro picture's size (none: a tiny seller, its intro text)
            v.addProperty("sellerAuthId", str(rec, "id"));
            if (rec.has("portrait")) v.addProperty("logo", str(rec, "portrait"));
            v.addProperty("introWidth", num(str(rec, "introWeithd"), 0));
            v.addProperty("isTiny", rec.has("introWeithd") || rec.has("introHeight") ? 0 : 1);
            JsonObject store = s.find("seller", num(str(rec, "storeId"), -1)); // the linked store
            if (store != null) v.addProperty("storeName", nz(str(store, "name")) ? str(store, "name") : str(store, "companyName"));
            int n = 0;
            double sum = 0;
            for (JsonObject pt : s.coll("storePoint")) if (str(pt, "sellerAuthId").equals(str(rec, "id"))) {
                sum += Double.parseDouble(str(pt, "point"));
                n++;
            }
            v.addProperty("publishGoodsNum", rec.has("userId") ? goodsOf(str(rec, "userId")) : 0);
            v.addProperty("pointNum", n);
            v.addProperty("point", n == 0 ? 0 : sum / n);
        }
        if ("publish".equals(coll) && "3".equals(str(rec, "type"))) v.add("bureau", bureau(rec, target, viewer));
        return v;
    }

    /** A meet-up's state (ZanJuBean): its limits from the post, the users who joined, the viewer's flag. */
    JsonObject bureau(JsonObject rec, String target, JsonObject viewer) {
        JsonObject b = new JsonObject();
        for (String f : new String[]{"limitNumFlag", "limitGenderFlag", "userNum", "maleNum", "femaleNum", "completedFlag"})
            b.addProperty(f, num(str(rec, f), 0));
        JsonArray users = new JsonArray();
        int male = 0;
        for (JsonObject u : s.relUsers("join", target)) {
            users.add(s.userView(u, viewer));
            if ("男".equals(str(u, "sex"))) male++;
        }
        b.add("users", users);
        b.addProperty("vacancyNum", num(str(rec, "userNum"), 0) - users.size());
        b.addProperty("maleVacancyNum", num(str(rec, "maleNum"), 0) - male);
        b.addProperty("femaleVacancyNum", num(str(rec, "femaleNum"), 0) - (users.size() - male));
        b.addProperty("joinedFlag", s.has("join", viewer, target) ? 1 : 0);
        for (JsonObject g : s.coll("group")) if (str(rec, "id").equals(str(g, "publishId"))) b.addProperty("groupChatId", str(g, "id"));
        return b;
    }

    /** How many goods (posts of type 5) a user has published. */
    private int goodsOf(String userId) {
        int n = 0;
        for (JsonObject p : s.coll("publish")) if ("5".equals(str(p, "type")) && userId.equals(str(p, "userId"))) n++;
        return n;
    }

    List<JsonObject> comments(String target) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : s.coll("comment")) if (target.equals(str(cm, "target"))) out.add(cm);
        return out;
    }

    /** The records of a collection a call selects (owner, relation, equality filters, keyword), newest first. */
    List<JsonObject> select(Call c) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject owner = c.me;
        if (c.o.containsKey("of") && nz(c.p.get("visittoken"))) owner = s.userByToken(c.p.get("visittoken"));
        if (c.o.containsKey("of") && nz(c.p.get("userId"))) owner = s.find("user", num(c.p.get("userId"), -1));
        boolean own = c.o.containsKey("mine") || c.o.containsKey("of");
        if (own && owner == null) return out;
        List<String> targets = c.o.containsKey("rel") ? s.relTargets(c.o.get("rel"), owner.get("id").getAsLong()) : null;
        List<String> followed = c.o.containsKey("follow") && c.me != null ? s.relTargets("follow", c.myId()) : null;
        String[] filters = c.o.containsKey("f") ? c.o.get("f").split(",") : new String[0];
        String kw = c.o.containsKey("kw") ? c.p.get(c.o.get("kw")) : nz(c.p.get("keyword")) ? c.p.get("keyword") : c.p.get("key");
        String[] via = c.o.containsKey("via") ? c.o.get("via").split(":") : null; // field:coll, a record of coll the caller owns
        boolean hot = c.o.containsKey("sort") && "1".equals(c.p.get(c.o.get("sort"))); // 1 = hot, 2 = new
        if (hot) c.p.remove("lastId"); // a hot list pages by number
        String today = java.time.LocalDate.now().toString();
        for (JsonObject rec : s.coll(c.coll)) {
            if ("coupon".equals(c.coll)) { // 0 = usable, 1 = used or its period ended
                rec.addProperty("type", "1".equals(str(rec, "used")) || (nz(str(rec, "useTimeEnd")) && today.compareTo(str(rec, "useTimeEnd")) > 0) ? 1 : 0);
                if (c.p.containsKey("type") && !c.p("type").equals(str(rec, "type"))) continue;
            }
            if (c.o.containsKey("other") && str(rec, "id").equals(c.id())) continue;
            if (via != null) {
                JsonObject of = s.find(via[1], num(str(rec, via[0]), -1));
                if (of == null || c.me == null || !str(of, "userId").equals(str(c.me, "id"))) continue;
            }
            if (c.o.containsKey("filter") && !Kinds.matches(this, c, rec)) continue;
            if (targets != null) {
                if (!targets.contains(c.coll + ":" + str(rec, "id"))) continue;
            } else if (followed != null) {
                if (!followed.contains("user:" + str(rec, "userId"))) continue;
            } else if (own && (!rec.has("userId") || rec.get("userId").getAsLong() != owner.get("id").getAsLong())) continue;
            if (num(c.p.get("lastId"), 0) > 0 && rec.get("id").getAsLong() >= num(c.p.get("lastId"), 0)) continue;
            if (!c.o.containsKey("draft") && "1".equals(str(rec, "draft"))) continue;
            if (c.o.containsKey("draft") && !"1".equals(str(rec, "draft"))) continue;
            if (c.o.containsKey("t") && !c.o.get("t").equals(str(rec, "type"))) continue;
            boolean keep = true;
            for (String f : filters) {
                String want = c.p.get(f);
                if (nz(want) && !"0".equals(want) && !"非洲".equals(want) && !want.equals(str(rec, camel(f)))) keep = false; // "非洲": every city
            }
            if (nz(kw) && !(str(rec, "title") + str(rec, "content") + str(rec, "name") + str(rec, "userName") + str(rec, "companyName")).contains(kw)) keep = false;
            if (keep) out.add(rec);
        }
        if (c.me != null && c.o.containsKey("feed"))
            out.removeIf(rec -> rec.has("userId") && s.has("black", c.me, "user:" + str(rec, "userId")));
        if (hot) out.sort(java.util.Comparator.comparingInt(this::heat).reversed());
        return out;
    }

    /** How much a post is seen and taken up: views, likes, collections and comments. */
    private int heat(JsonObject rec) {
        String target = "publish:" + str(rec, "id");
        return num(str(rec, "lookNum"), 0) + s.count("like", target) + s.count("collection", target) + comments(target).size();
    }

    /** Adds a notice for the owner of a record (likes, collections, comments, follows), read by the message lists. */
    void notify(long toUser, JsonObject from, String kind, String target, String content) {
        if (from == null || toUser == from.get("id").getAsLong()) return;
        JsonObject n = new JsonObject();
        n.addProperty("toUserId", toUser);
        n.addProperty("userId", from.get("id").getAsLong());
        n.addProperty("kind", kind);
        n.addProperty("target", target);
        n.addProperty("content", content);
        n.addProperty("read", 0);
        s.add("notice", n);
    }

    String newCode(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        s.codes.put(account, code);
        System.out.println("[backend] verification code for " + account + ": " + code);
        return code;
    }

    boolean checkCode(String account, String code) {
        return nz(code) && code.equals(s.codes.get(account));
    }

    static boolean nz(String v) {
        return v != null && !v.isEmpty();
    }

    static int num(String v, int def) {
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
