/*
 * Part of the stand-in course backend (stubs/server): accounts and what hangs on a user. Sign-in,
 * registration (email, phone with captcha, third party), captchas, profile and password changes,
 * avatar upload, token check, my courses (list, enrol, hide), red envelopes, balance records,
 * tags, messages; and the app-wide invitation, feedback and version endpoints.
 */
package stub;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
final class Account {

    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private final Store store;
    /** phone -> the captcha last sent to it. */
    private final Map<String, String> captchas = new HashMap<>();

    Account(Store store) {
        this.store = store;
    }

    Object answer(StubServer.Req r) {
        switch (r.seg(1)) {
            case "user":
                return user(r);
            case "captcha":
                return captcha(r);
            case "message":
                return messages(r);
            case "invitation": {
                String code = r.seg(2);
                for (Map<String, Object> inv : store.list("invitations")) {
                    if (inv.get("code").equals(code) && Store.num(inv, "used") < Store.num(inv, "max")) {
                        inv.put("used", Store.num(inv, "used") + 1);
                        return Store.obj("code", code, "valid", true);
                    }
                }
                throw new StubServer.Fail(403, 40);
            }
            case "feedback": {
                Map<String, Object> f = Store.obj("_id", store.newId("fb"), "userId", r.p("userId"), "contact", r.p("contact"),
                        "content", r.need("content"), "time", System.currentTimeMillis());
                store.list("feedback").add(f);
                return Store.obj("_id", f.get("_id"));
            }
            case "version":
                return version(r);
            case "tag": {
                Set<Object> tags = new LinkedHashSet<>();
                tags.add("all");
                for (Map<String, Object> c : store.list("categories")) {
                    if (store.data.get("rootCategory").equals(c.get("parent"))) tags.add(c.get("_id"));
                }
                return Store.obj("tags", new ArrayList<>(tags));
            }
            default:
                throw new StubServer.Fail(404, 404);
        }
    }

    private Object user(StubServer.Req r) {
        String id = r.seg(2);
        if (id == null) return signIn(r);
        if ("email".equals(id) && "resetpwd".equals(r.seg(3))) {
            if (store.userByLogin("email", r.need("email")) == null) throw new StubServer.Fail(404, 5);
            return Store.obj("sent", true);
        }
        if ("phone".equals(id) && "newpwd".equals(r.seg(3))) {
            Map<String, Object> u = store.userByLogin("phone", r.need("phone"));
            if (u == null) throw new StubServer.Fail(404, 45);
            checkCaptcha(r.p("phone"), r.p("captcha"));
            u.put("password", r.need("newpwd"));
            return Store.obj("_id", u.get("_id"));
        }
        String what = r.seg(3);
        if ("phoneV".equals(what)) {
            Map<String, Object> u = store.get("users", id);
            if (u == null) u = store.userByLogin("phone", id);
            if (u == null) throw new StubServer.Fail(404, 45);
            checkCaptcha(Store.str(u, "phone"), r.p("captcha"));
            u.put("phoneV", true);
            return loginResult(u, false, 0);
        }
        if ("pwd".equals(what) && r.p("oldpwd") != null) {
            Map<String, Object> u = store.get("users", id);
            if (u == null) throw new StubServer.Fail(404, 45);
            if (!passwordMatches(u, r.p("oldpwd"))) throw new StubServer.Fail(403, 14);
            u.put("password", r.need("newpwd"));
            return Store.obj("_id", id);
        }
        Map<String, Object> u = store.user(id, r.p("token"));
        if (what == null) {
            if (!"GET".equals(r.method)) {
                for (String k : new String[] {"avatarUrl", "intro", "job", "username"}) {
                    if (r.p(k) != null) u.put("avatarUrl".equals(k) ? "avatar" : k, r.p(k));
                }
                if (r.p("age") != null) u.put("age", (long) r.intP("age", 0));
                if (r.p("gender") != null) u.put("gender", "1".equals(r.p("gender")));
            }
            return store.userJson(u);
        }
        switch (what) {
            case "token":
                return Store.obj("_id", id, "valid", true);
            case "gender":
                u.put("gender", "1".equals(r.need("gender")));
                return store.userJson(u);
            case "email": {
                if (!r.need("email").matches(EMAIL)) throw new StubServer.Fail(400, 28);
                Map<String, Object> other = store.userByLogin("email", r.p("email"));
                if (other != null && other != u) throw new StubServer.Fail(409, 5);
                if (other == u && Store.flag(u, "emailV")) throw new StubServer.Fail(409, 42);
                u.put("email", r.p("email"));
                u.put("emailV", false);
                return store.userJson(u);
            }
            case "phone": {
                Map<String, Object> other = store.userByLogin("phone", r.need("phone"));
                if (other != null && other != u) throw new StubServer.Fail(409, 10);
                checkCaptcha(r.p("phone"), r.p("captcha"));
                u.put("phone", r.p("phone"));
                u.put("phoneV", true);
                return store.userJson(u);
            }
            case "pwd":
                if (u.get("password") != null) throw new StubServer.Fail(409, 14);
                u.put("password", r.need("newpwd"));
                return Store.obj("_id", id);
            case "avatar": {
                byte[] img = r.files.get("avatar");
                if (img == null || img.length == 0) throw new StubServer.Fail(400, 400);
                String name = store.newId(id);
                ((Map<String, Object>) store.data.computeIfAbsent("avatars", k -> new HashMap<>())).put(name, img);
                u.put("avatar", Store.HTTP_ROOT + "/img/avatar/" + name + ".png");
                return Store.obj("avatarUrl", u.get("avatar"));
            }
            case "redEnvelope": {
                long total = 0;
                for (Map<String, Object> e : envelopes(u)) {
                    if (!expired(e)) total += Store.num(e, "balance");
                }
                return Store.obj("total_balance", total);
            }
            case "redEnvelopeList": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> e : Store.page(envelopes(u), r)) {
                    out.add(Store.obj("_id", e.get("_id"), "amount", e.get("amount"), "balance", e.get("balance"),
                            "getTime", e.get("getTime"), "endTime", e.get("endTime"), "expired", expired(e)));
                }
                return Store.obj("red_envelopes", out);
            }
            case "balance": {
                List<Map<String, Object>> paid = new ArrayList<>();
                for (Map<String, Object> o : store.list("orders")) {
                    if (id.equals(o.get("userId")) && "paid".equals(o.get("status"))) paid.add(0, o);
                }
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> o : Store.page(paid, r)) {
                    out.add(Store.obj("_id", o.get("_id"), "amount", o.get("amount"), "payTime", o.get("payTime"), "oType", o.get("oType")));
                }
                return Store.obj("orders", out, "balance", u.get("balance"));
            }
            case "tags": {
                Set<Object> tags = new LinkedHashSet<>();
                tags.add("all");
                for (Map<String, Object> e : (List<Map<String, Object>>) u.get("courses")) {
                    Map<String, Object> c = store.get("courses", Store.str(e, "courseId"));
                    if (c != null) tags.add(c.get("category"));
                }
                return Store.obj("tags", new ArrayList<>(tags));
            }
            case "course":
                return myCourses(r, u);
            case "message":
                return message(r, u);
            default:
                throw new StubServer.Fail(404, 404);
        }
    }

    /** POST {account}: m=login, m=regis (p=email|phone), or a third-party sign-in (p=platform, pId). */
    private Object signIn(StubServer.Req r) {
        String p = r.need("p");
        if ("login".equals(r.p("m"))) {
            String kind = "phone".equals(p) || "email".equals(p) ? p : "username";
            Map<String, Object> u = store.userByLogin(kind, r.p(p));
            if (u == null) throw new StubServer.Fail(404, "username".equals(kind) ? 12 : 45);
            if (!passwordMatches(u, r.p("pwd"))) throw new StubServer.Fail(403, 36);
            if ("phone".equals(kind) && !Store.flag(u, "phoneV")) throw new StubServer.Fail(403, 41);
            return loginResult(u, false, 0);
        }
        if ("regis".equals(r.p("m"))) {
            String account = r.need(p);
            if ("email".equals(p)) {
                if (!account.matches(EMAIL)) throw new StubServer.Fail(400, 28);
                if (store.userByLogin("email", account) != null) throw new StubServer.Fail(409, 5);
            } else if ("phone".equals(p)) {
                if (!account.matches("1\\d{10}")) throw new StubServer.Fail(400, 26);
                if (store.userByLogin("phone", account) != null) throw new StubServer.Fail(409, 10);
                checkCaptcha(account, r.p("captcha"));
            } else {
                throw new StubServer.Fail(400, 28);
            }
            Map<String, Object> u = newUser("email".equals(p) ? account.substring(0, account.indexOf('@')) : account, r.need("pwd"));
            u.put(p, account);
            u.put(p + "V", "phone".equals(p));
            return loginResult(u, true, grantRedEnvelope(u));
        }
        String pId = r.need("pId");
        for (Map<String, Object> u : store.list("users")) {
            if (pId.equals(((Map<String, Object>) u.get("thirdParty")).get(p))) return loginResult(u, false, 0);
        }
        Map<String, Object> u = newUser(r.p("pToken") == null ? p + "-" + pId : r.p("pToken"), null);
        ((Map<String, Object>) u.get("thirdParty")).put(p, pId);
        return loginResult(u, true, grantRedEnvelope(u));
    }

    private Map<String, Object> newUser(String name, String password) {
        Map<String, Object> u = Store.obj("_id", store.newId("u"), "username", name, "password", password,
                "tokens", new ArrayList<>(), "balance", 0L, "courses", new ArrayList<>(), "progress", new HashMap<>(),
                "thirdParty", new HashMap<>());
        store.list("users").add(u);
        return u;
    }

    private long grantRedEnvelope(Map<String, Object> u) {
        long amount = Store.num(store.data, "newUserRedEnvelope");
        if (amount > 0) {
            long now = System.currentTimeMillis();
            store.list("redEnvelopes").add(Store.obj("_id", store.newId("re"), "userId", u.get("_id"), "amount", amount,
                    "balance", amount, "getTime", now, "endTime", now + 30L * 24 * 3600 * 1000));
        }
        return amount;
    }

    private Object loginResult(Map<String, Object> u, boolean isNew, long redEnvelope) {
        return Store.obj("_id", u.get("_id"), "token", store.issueToken(u), "isNewUser", isNew, "redEnvelope", redEnvelope);
    }

    /** The password as stored, or its MD5 (the app encodes passwords before sending them). */
    private static boolean passwordMatches(Map<String, Object> u, String given) {
        String stored = Store.str(u, "password");
        return stored != null && given != null && (given.equals(stored) || given.equalsIgnoreCase(md5(stored)));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** POST captcha: phone, cType=register|verify|reset. The code sent is data.json's "captcha". */
    private Object captcha(StubServer.Req r) {
        String phone = r.need("phone");
        String type = r.need("cType");
        if (!phone.matches("1\\d{10}")) throw new StubServer.Fail(400, 26);
        Map<String, Object> owner = store.userByLogin("phone", phone);
        if ("register".equals(type) && owner != null && (r.p("userId") == null || !owner.get("_id").equals(r.p("userId")))) {
            throw new StubServer.Fail(409, 10);
        }
        if ("register".equals(type) && owner != null && Store.flag(owner, "phoneV")) throw new StubServer.Fail(409, 42);
        if ("reset".equals(type) && owner == null) throw new StubServer.Fail(404, 28);
        if (!"register".equals(type) && owner == null && r.p("userId") == null) throw new StubServer.Fail(404, 45);
        captchas.put(phone, Store.str(store.data, "captcha"));
        return Store.obj("phone", phone, "sent", true);
    }

    private void checkCaptcha(String phone, String captcha) {
        String sent = captchas.get(phone);
        if (sent == null || !sent.equals(captcha)) throw new StubServer.Fail(403, 27);
        captchas.remove(phone);
    }

    private List<Map<String, Object>> envelopes(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : store.list("redEnvelopes")) {
            if (u.get("_id").equals(e.get("userId"))) out.add(e);
        }
        return out;
    }

    static boolean expired(Map<String, Object> e) {
        return Store.num(e, "endTime") < System.currentTimeMillis();
    }

    /** user/{id}/course: GET the list (finished=1: progress 1), POST enrol; course/{cid}/hidden: PUT hide, DELETE show. */
    private Object myCourses(StubServer.Req r, Map<String, Object> u) {
        if (r.seg(4) != null) {
            Map<String, Object> e = store.enrolment(u, r.seg(4));
            if (e == null || !"hidden".equals(r.seg(5))) throw new StubServer.Fail(404, 404);
            e.put("hidden", !"DELETE".equals(r.method));
            return Store.obj("courseId", r.seg(4), "hidden", e.get("hidden"));
        }
        if ("POST".equals(r.method)) {
            Map<String, Object> c = store.find("courses", r.need("courseId"));
            if (Store.num(c, "price") != 0 && store.enrolment(u, Store.str(c, "_id")) == null) throw new StubServer.Fail(403, 403);
            store.enrol(u, c);
            return Store.obj("success", true, "courseId", c.get("_id"), "_id", c.get("_id"));
        }
        boolean finished = "1".equals(r.p("finished"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> e : (List<Map<String, Object>>) u.get("courses")) {
            Map<String, Object> c = store.find("courses", Store.str(e, "courseId"));
            if (!Store.flag(e, "hidden") && (store.progress(u, c) >= 1) == finished) mine.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Store.page(mine, r)) out.add(store.courseJson(c, u));
        return Store.obj("courses", out);
    }

    private List<Map<String, Object>> messagesOf(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.list("messages")) {
            List<Object> deleted = (List<Object>) m.computeIfAbsent("deletedBy", k -> new ArrayList<>());
            if ((m.get("userId") == null || u.get("_id").equals(m.get("userId"))) && !deleted.contains(u.get("_id"))) out.add(0, m);
        }
        return out;
    }

    /** GET message?userId&token&start&end: the user's and everyone's messages, newest first. */
    private Object messages(StubServer.Req r) {
        Map<String, Object> u = store.user(r.p("userId"), r.p("token"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : Store.page(messagesOf(u), r)) {
            Map<String, Object> content = new java.util.LinkedHashMap<>((Map<String, Object>) m.get("content"));
            content.remove("page");
            if (Store.num(m, "mType") == 13) content.put("activityUrl", Store.HTTP_ROOT + "/activity/" + m.get("_id"));
            List<Object> read = (List<Object>) m.computeIfAbsent("readBy", k -> new ArrayList<>());
            out.add(Store.obj("_id", m.get("_id"), "time", m.get("time"), "mType", m.get("mType"), "title", m.get("title"),
                    "iconUrl", Store.HTTP_ROOT + "/img/message/" + m.get("_id") + ".png", "read", read.contains(u.get("_id")),
                    "content", content));
        }
        return Store.obj("messages", out);
    }

    /** user/{id}/message/{msgId}: DELETE removes it for the user, any other method marks it read. */
    private Object message(StubServer.Req r, Map<String, Object> u) {
        for (Map<String, Object> m : messagesOf(u)) {
            if (m.get("_id").equals(r.seg(4))) {
                String list = "DELETE".equals(r.method) ? "deletedBy" : "readBy";
                List<Object> who = (List<Object>) m.computeIfAbsent(list, k -> new ArrayList<>());
                if (!who.contains(u.get("_id"))) who.add(u.get("_id"));
                return Store.obj("_id", m.get("_id"), "deleted", "deletedBy".equals(list));
            }
        }
        throw new StubServer.Fail(404, 404);
    }

    /** version/apk?packageName: the base (forced below it) and latest versions, each with its APK URL. */
    private Object version(StubServer.Req r) {
        if (!"apk".equals(r.seg(2))) throw new StubServer.Fail(404, 404);
        String pkg = r.need("packageName");
        Map<String, Object> v = (Map<String, Object>) ((Map<String, Object>) store.data.get("versions")).get(pkg);
        if (v == null) throw new StubServer.Fail(404, 404);
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        for (String k : new String[] {"base", "latest"}) {
            Map<String, Object> one = new java.util.LinkedHashMap<>((Map<String, Object>) v.get(k));
            one.put("url", Store.HTTP_ROOT + "/apk/" + pkg + "/" + one.get("_id") + ".apk");
            out.put(k + "Version", one);
        }
        return out;
    }
}
